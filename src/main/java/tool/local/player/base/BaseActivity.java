/*
 * Base activity built on QMUIActivity, in which onCreate runs a fixed sequence. The sequence is
 * status-bar mode, the context and activity fields, the enter animation, initBeforeContent,
 * setContentView with getLayoutId, ButterKnife binding, then init, so subclasses fill in hooks
 * instead of overriding onCreate. It also keeps one tip dialog and one loading dialog and splits
 * activity results between two hooks. onDestroy unregisters from EventBus and cancels both
 * dialogs.
 */
package tool.local.player.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import tool.local.player.R;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both point at this instance once onCreate has run and are null before that.
     */
    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;


    private void dismissTipDialog(QMUITipDialog tipDialog) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Does nothing before any loading dialog has been created.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 展示提示
     */
    protected void showTipDelayed(View view, String msg) {
        // Each call replaces tipDialog; the delayed dismiss acts on the tip created by this call.
        QMUITipDialog.Builder tip = new QMUITipDialog.Builder(this);
        tip.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tip.setTipWord(msg);
        tipDialog = tip.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    /**
     * 加载框
     */
    protected void showLoadingTip(String msg) {
        // The previous loading dialog is dismissed first, so replacing the field never leaves an
        // earlier one on screen.
        dismissLoadingDialog();
        QMUITipDialog.Builder dialog = new QMUITipDialog.Builder(this);
        dialog.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        dialog.setTipWord(msg);
        loadingDialog = dialog.create();
        loadingDialog.show();
    }

    /**
     * 打开/关闭系统权限归来实现
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        //切换动画
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 goes only to onSystemPermissionBack. Every other code goes, with its
        // result code and data, to onOtherActivityResult.
        if (requestCode == 1025) {
            //打开设置页面后回来
            onSystemPermissionBack();
        } else {
            onOtherActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理ActivityResult实现（除普通调用没有处理的）
     */
    protected void onOtherActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    protected abstract int getLayoutId();

    /**
     * Returning true picks the light status-bar mode in onCreate and false picks the dark one.
     * Subclasses override this to switch.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarEnabled()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        //新Activity 从右侧进入，旧Activity从左侧退出
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        initBeforeContent();
        //加载布局
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just set. init then runs with them bound.
        ButterKnife.bind(this);
        //初始化视图、数据等操作
        init();
    }

    /**
     * 在setContentView()之前执行
     */
    protected void initBeforeContent() {

    }

    /**
     * 初始化视图、数据
     */
    protected abstract void init();


    @Override
    protected void onDestroy() {
        // The isRegistered check lets subclasses that never registered with EventBus skip the
        // unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The dialogs are cancelled and the fields cleared, so the destroyed activity keeps no
        // dialog references.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
