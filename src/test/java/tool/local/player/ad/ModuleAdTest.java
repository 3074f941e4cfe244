/*
 * Tests how ModuleAdActivity and ModuleAdFragment react to AdCloseEvent posts on the default
 * EventBus. A screen or page runs onAdDismissed only when ModuleAdActivity.currentAdClass equals
 * its own class name, and a match clears that field, so a repeated event does nothing. A destroyed
 * screen no longer reacts at all. AdScreen also exercises the loading and tip dialogs: a new
 * loading dialog closes the previous one, and each tip closes itself after a second.
 */
package tool.local.player.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import tool.local.player.R;

@RunWith(RobolectricTestRunner.class)
public class ModuleAdTest {

    /**
     * Counts dismiss-hook calls and exposes the loading and tip helpers for the dialog test.
     */
    public static class AdScreen extends ModuleAdActivity {
        int dismissed;

        @Override
        protected int getLayoutId() {
            return R.layout.empty_layout;
        }

        @Override
        protected void init() { }

        @Override
        protected void onAdDismissed() {
            dismissed++;
        }

        /**
         * Loadings are shown before tips, so the shown-dialog list is ordered loading 1, loading
         * 2, tip 1, tip 2.
         */
        void showTwoLoadingsAndTwoTips() {
            showLoadingTip("1");
            showLoadingTip("2");
            showTipDelayed(getWindow().getDecorView(), "1");
            showTipDelayed(getWindow().getDecorView(), "2");
        }
    }

    /**
     * A subclass of AdScreen with a different class name, used to show that matching goes by exact
     * class name and not by inheritance.
     */
    public static class OtherAdScreen extends AdScreen { }

    public static class AdPage extends ModuleAdFragment {
        int dismissed;

        @Override
        protected int getLayoutId() {
            return R.layout.empty_layout;
        }

        @Override
        protected void onAdDismissed() {
            dismissed++;
        }
    }

    @Test
    public void adCloseRunsTheHookOnlyForTheAwaitedScreenOnce() {
        ActivityController<AdScreen> controller = Robolectric.buildActivity(AdScreen.class).setup();
        AdScreen screen = controller.get();
        OtherAdScreen other = Robolectric.buildActivity(OtherAdScreen.class).setup().get();

        // Names the screen awaiting the close, as would be set before an ad is shown.
        ModuleAdActivity.currentAdClass = AdScreen.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        EventBus.getDefault().post(new AdCloseEvent());
        // Only the first event counts, because the match clears currentAdClass; the subclass is
        // never called.
        assertEquals(1, screen.dismissed);
        assertEquals(0, other.dismissed);
        assertNull(ModuleAdActivity.currentAdClass);

        // After destroy, the screen must not react even when the name matches again, so the count
        // stays 1.
        controller.destroy();
        ModuleAdActivity.currentAdClass = AdScreen.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        assertEquals(1, screen.dismissed);
    }

    @Test
    public void aNewLoadingClosesTheOldOneAndEachTipClosesAfterASecond() {
        Robolectric.buildActivity(AdScreen.class).setup().get().showTwoLoadingsAndTwoTips();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The second loading closed the first, the second loading is still showing, and both tips
        // closed within the second that was idled.
        assertEquals(Arrays.asList(false, true, false, false), shown.stream().map(Dialog::isShowing).collect(Collectors.toList()));
    }

    @Test
    public void adCloseRunsTheFragmentHookOnlyWhenItIsAwaited() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdPage page = new AdPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // A name belonging to neither class leaves the fragment hook untouched.
        ModuleAdActivity.currentAdClass = "other.Screen";
        EventBus.getDefault().post(new AdCloseEvent());
        assertEquals(0, page.dismissed);

        ModuleAdActivity.currentAdClass = AdPage.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        EventBus.getDefault().post(new AdCloseEvent());
        // As with the activity, only the first matching event runs the hook, and the match clears
        // the field.
        assertEquals(1, page.dismissed);
        assertNull(ModuleAdActivity.currentAdClass);
    }
}
