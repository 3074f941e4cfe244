/*
 * Fragment counterpart of ModuleAdActivity. It is registered with EventBus from onCreate to
 * onDestroy and checks each AdCloseEvent against the shared ModuleAdActivity.currentAdClass. On a
 * class-name match it clears that field and calls onAdDismissed.
 */
package tool.local.player.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.local.player.base.BaseFragment;

public abstract class ModuleAdFragment extends BaseFragment {
    private boolean adDialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        String name = this.getClass().getName();
        if (name.equals(ModuleAdActivity.currentAdClass)) {
            ModuleAdActivity.currentAdClass = null;
            onAdDismissed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    protected void onAdDismissed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register needs at least one @Subscribe method, and adClose and adDialogClose supply
        // them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
