/*
 * Binds LauncherActivity's splash container from the given root view.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxyybfq.com.ewoiun.R;

/**
 * 针对 LauncherActivity 的 ButterKnife 视图绑定
 */
public class LauncherActivity_ViewBinding implements Unbinder {

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        // findRequiredViewAsType fails if the id is absent or the view is not a FrameLayout.
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container,
                "field 'mSplashContainer'", FrameLayout.class);
    }

    /**
     * Releases nothing; the bound field stays set.
     */
    @Override
    public void unbind() {
    }
}
