/*
 * Base screen whose onCreate sets light status-bar mode, inflates getLayoutId, binds views,
 * registers with EventBus if the class has subscriber methods, and then calls init. It owns at
 * most one loading dialog at a time and shows short tip dialogs that dismiss themselves. onDestroy
 * unregisters and dismisses the loading dialog.
 */
package com.talvivio.talvivio.kbdwry.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public abstract class BaseActivity extends QMUIActivity {
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * 初始化视图、数据
     */
    protected abstract void init();

    /**
     * Only classes that declare @Subscribe methods may register with EventBus.
     */
    public static void registerIfSubscriber(Object subscriber) {
        // getMethods lists public methods, inherited ones included, so only public @Subscribe
        // methods trigger registration; the first one found is enough.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        registerIfSubscriber(this);
        // init runs last, so subclasses see bound views and an active subscription.
        init();
    }

    /**
     * 加载框
     */
    public void showLoading(String msg) {
        // Dismissing first keeps only one loading dialog on screen before the reference is
        // replaced.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示，1 秒后关闭
     */
    public void showTopBarMessage(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    public void showErrorTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    private void showTip(View view, int iconType, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        tip.show();
        // Dismissal is posted on the given view, so it waits 1000 ms on that view's queue.
        view.postDelayed(tip::dismiss, 1000);
    }

    @Override
    protected void onDestroy() {
        // Only subscriber classes were registered, so the check skips the rest.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        super.onDestroy();
    }
}
