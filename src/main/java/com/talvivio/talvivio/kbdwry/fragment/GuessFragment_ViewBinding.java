/*
 * Binds the two views GuessFragment uses by resource id; each lookup is required and fails with
 * that field's name in the message when the layout lacks it.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxyybfq.com.ewoiun.R;

public class GuessFragment_ViewBinding implements Unbinder {
    @UiThread
    public GuessFragment_ViewBinding(GuessFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.guess_start = Utils.findRequiredViewAsType(source, R.id.guess_start, "field 'guess_start'", TextView.class);
    }

    /**
     * unbind leaves the bound fields set.
     */
    @Override
    public void unbind() {
    }
}
