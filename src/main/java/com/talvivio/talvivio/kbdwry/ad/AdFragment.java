/*
 * Base fragment that sends ad requests to AdActivity's static helpers and gives subclasses the
 * context, the host activity, toasts and loading-dialog dismissal. A subclass puts its pending
 * work in onResumeAfterAd.
 */
package com.talvivio.talvivio.kbdwry.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvivio.talvivio.kbdwry.base.BaseActivity;
import com.talvivio.talvivio.kbdwry.base.BaseFragment;

/**
 * 带广告的页面片段：信息流和插屏，广告关闭后调用 onResumeAfterAd
 */
public abstract class AdFragment extends BaseFragment {
    protected Context context;
    protected Context mContext;
    protected FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        // The host is cached here so that hideLoading can reach BaseActivity.hideLoading later.
        this.activity = requireActivity();
    }

    protected void loadFeedAd(ViewGroup container) {
        AdActivity.showBanner(container);
    }

    /**
     * 先展示插屏，广告关闭后执行页面记下的操作（onResumeAfterAd）
     */
    protected void openPendingAction() {
        // onResumeAfterAd runs at once when ads are off or throttled, and otherwise on the next
        // main-loop pass.
        AdActivity.showAd(this::onResumeAfterAd);
    }

    protected void onResumeAfterAd() {
    }

    protected void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void hideLoading() {
        // A host that is not a BaseActivity is left alone.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }
}
