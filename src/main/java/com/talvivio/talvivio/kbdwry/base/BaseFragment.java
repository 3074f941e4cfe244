/*
 * Base fragment that inflates getLayoutId without a parent, binds views to it, registers with
 * EventBus only when it has public @Subscribe methods, and then runs initView. The registration
 * ends in onDestroyView.
 */
package com.talvivio.talvivio.kbdwry.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected abstract int getLayoutId();

    /**
     * Runs once the view is created and bound, so requireView() works inside it.
     */
    protected abstract void initView();

    @Override
    protected View onCreateView() {
        // With a null parent, the root's layout params from the layout file are dropped.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        BaseActivity.registerIfSubscriber(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
