/*
 * Binds the five views MediaAddFragment uses by resource id; each lookup is required and fails
 * with that field's name in the message when the layout lacks it.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lxyybfq.com.ewoiun.R;

public class MediaAddFragment_ViewBinding implements Unbinder {
    @UiThread
    public MediaAddFragment_ViewBinding(MediaAddFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The btnList view is the horizontal tab strip kept in checkList.
        target.checkList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'checkList'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qibRefresh = Utils.findRequiredViewAsType(source, R.id.qib_refresh, "field 'qibRefresh'", QMUIAlphaTextView.class);
    }

    /**
     * unbind does not clear the bound fields.
     */
    @Override
    public void unbind() {
    }
}
