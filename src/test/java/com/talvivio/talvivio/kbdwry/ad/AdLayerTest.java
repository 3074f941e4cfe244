/*
 * Tests how AdActivity decides whether to show an interstitial or video ad, and when it calls
 * adCloseCallBack. Screen is a minimal subclass with an empty layout that counts hook calls. setUp
 * resets the static config flags, the ad delay and the last show and close times, because static
 * values carry over between tests in the same run. The tests cover three cases: ads switched off,
 * an ad that is shown and then closed, and an ad that is suppressed because the last one closed
 * too recently.
 */
package com.talvivio.talvivio.kbdwry.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lxyybfq.com.ewoiun.R;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    /**
     * Overrides only the layout, init and the close hook, so any hook call counted comes from
     * AdActivity itself.
     */
    public static class Screen extends AdActivity {
        /**
         * Each path under test must raise this to exactly 1, whether or not an ad was actually
         * shown.
         */
        int hooks;

        @Override
        protected int getLayoutId() {
            return R.layout.empty_layout;
        }

        @Override
        protected void init() { }

        @Override
        protected void adCloseCallBack() {
            hooks++;
        }
    }

    private Screen screen;

    @Before
    public void setUp() {
        AdConfig.adDisable = false;
        AdConfig.closeAd = false;
        AdActivity.adDelayMillis = 0;
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void adsOffRunTheHookAtOnceWithoutAnAd() {
        AdConfig.closeAd = true;
        screen.showInterstitialAd();
        assertEquals(1, screen.hooks);
        // A lastShowTime still at 0 proves that no ad was shown even though the hook ran.
        assertEquals(0, AdActivity.lastShowTime);
    }

    @Test
    public void shownAdRunsTheHookOnceItCloses() {
        screen.showVideoAd();
        assertEquals(0, screen.hooks);
        assertTrue(AdActivity.lastShowTime > 0);
        // The close is delivered through the main looper, so the hook count stays 0 until the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.hooks);
        assertTrue(AdActivity.lastCloseTime >= AdActivity.lastShowTime);
    }

    @Test
    public void noAdWithinTheDelayOfTheLastClose() {
        // The last close is "now" and the delay is 60 s, so the gap of about 0 ms is inside the
        // delay. The ad is skipped and the hook runs at once.
        AdActivity.adDelayMillis = 60_000;
        AdActivity.lastCloseTime = System.currentTimeMillis();
        screen.showInterstitialAd();
        assertEquals(1, screen.hooks);
        assertEquals(0, AdActivity.lastShowTime);
    }

    @Test
    public void personalAdFlagIsStoredAndHandedToTheSdk() {
        // Before anything is stored, the flag defaults to enabled.
        assertTrue(AdSdkHelper.isPersonalAdEnabled());
        AdSdkHelper.setPersonalAdEnabled(false);
        Context context = RuntimeEnvironment.getApplication();
        // The choice is persisted in the "ad_settings" preferences under "personal_ad"; the
        // default of true in the read shows that false was really written.
        assertFalse(context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE).getBoolean("personal_ad", true));
        AdSdkHelper.init(new TTAdSdk.Callback() {
            @Override
            public void success() { }

            @Override
            public void fail(int code, String msg) { }
        });
        // After init, the SDK itself must report the stored choice, and AdSdkHelper must report
        // the SDK as ready.
        assertFalse(TTAdSdk.isPersonalAdEnabled());
        assertTrue(AdSdkHelper.isSdkReady());
    }
}
