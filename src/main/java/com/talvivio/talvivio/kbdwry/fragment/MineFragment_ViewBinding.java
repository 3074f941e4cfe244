/*
 * Connects MineFragment to its inflated layout in a single constructor pass: four views go into
 * the fragment's fields, then seven ids get listeners that forward the tapped view to the
 * fragment.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lxyybfq.com.ewoiun.R;

/**
 * Binds the fields by id and sends every @OnClick id to viewClick. unbind leaves the fields set.
 */
public class MineFragment_ViewBinding implements Unbinder {
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.clAdvice = Utils.findRequiredViewAsType(source, R.id.clAdvice, "field 'clAdvice'", ConstraintLayout.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
        target.qib_user_notice = Utils.findRequiredViewAsType(source, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        int[] ids = {R.id.qib_advice, R.id.qib_close, R.id.qib_submit, R.id.qib_private, R.id.qib_user, R.id.tv_icp, R.id.qib_user_notice};
        for (int id : ids) {
            // The debouncing listener ignores taps that follow one another before the main
            // thread's next turn, so a fast double tap calls viewClick once.
            Utils.findRequiredView(source, id, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.viewClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
