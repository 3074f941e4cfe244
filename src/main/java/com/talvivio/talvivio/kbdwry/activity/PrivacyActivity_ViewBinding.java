/*
 * Binds PrivacyActivity's WebView and top bar from the given root view.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lxyybfq.com.ewoiun.R;

/**
 * 隐私政策视图绑定
 */
public class PrivacyActivity_ViewBinding implements Unbinder {

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        // Each lookup fails if its id is missing or the view found there has a different type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView,
                "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,
                "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Nothing is released on unbind; both fields stay set.
     */
    @Override
    public void unbind() {
    }
}
