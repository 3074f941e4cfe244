/*
 * Base activity that reacts to ad-close events from EventBus, registered from onCreate to
 * onDestroy. The static currentAdClass names the screen class waiting for an ad to close. On an
 * AdCloseEvent, a subscriber whose class name matches clears it and runs onAdDismissed.
 */
package tool.local.player.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.local.player.base.BaseActivity;

public abstract class ModuleAdActivity extends BaseActivity {
    /**
     * Shared with ModuleAdFragment. The first matching subscriber sets it to null, so later
     * instances of the same class see no match and do not also fire.
     */
    public static String currentAdClass;
    protected boolean adDialogShowing = false;

    protected void resetAd() {
        onAdDismissed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        String name = this.getClass().getName();
        if (name.equals(currentAdClass)) {
            currentAdClass = null;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
