/*
 * Base fragment built on QMUIFragment. onCreateView inflates the subclass layout, binds it with
 * ButterKnife and calls initViews each time a view is created. onViewCreated calls initData only
 * the first time for each fragment instance. It routes request code 1025 to
 * onSystemPermissionBack, and on destroy it unregisters from EventBus and cancels its dialogs.
 */
package tool.local.player.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    protected FragmentActivity hostActivity;

    /**
     * This stays true until the first onViewCreated. After that, a rebuilt view reruns initViews
     * but not initData.
     */
    private boolean firstLoad = true;

    protected abstract int getLayoutId();

    // 创建根视图并绑定控件
    @Override
    protected View onCreateView() {
        hostActivity = getActivity();
        // The layout is inflated with no parent, so the layout params on its root are not resolved
        // against a container.
        View view = LayoutInflater.from(hostActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    // 仅在首次创建视图时加载数据
    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if (firstLoad) {
            initData();
            firstLoad = false;
        }
    }

    protected void initViews() {

    }

    protected void initData() {

    }

    /**
     * 打开/关闭系统权限归来实现
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            //打开设置页面后回来
            onSystemPermissionBack();
        }
    }


    @Override
    public void onDestroy() {
        // Guarded as in BaseActivity, so fragments that never registered skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
