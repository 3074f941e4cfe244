/*
 * Tests the launcher's start-up config request against an in-process HTTP server on loopback, and
 * also the main screen the launcher opens. Each launch sets the JSON reply, runs LauncherActivity
 * until it finishes and starts MainActivity, then reads the static AdConfig and AdActivity fields
 * the config set. The server can fail a chosen number of leading requests, so the test can count
 * the retries. The static settings persist between launches within a test, so each test resets
 * what it changes.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;
import com.talvivio.talvivio.kbdwry.MainActivity;
import com.talvivio.talvivio.kbdwry.StubServer;
import com.talvivio.talvivio.kbdwry.ad.AdActivity;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;
import com.talvivio.talvivio.kbdwry.fragment.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import lxyybfq.com.ewoiun.R;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /** The config server's answer to api/queryConfigByKey, after `failures` failed requests. */
    private HttpServer server;
    /**
     * Counts every request, failed or not, across launches until a test resets it.
     */
    private final AtomicInteger calls = new AtomicInteger();
    /**
     * Requests numbered up to this value get a 500. Both this field and reply are volatile because
     * the server thread reads what the test thread writes.
     */
    private volatile int failures;
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            // For example, with failures 2, calls 1 and 2 fail and call 3 succeeds.
            boolean fail = calls.incrementAndGet() <= failures;
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body. A 200 answer sends the reply with its exact byte
            // length.
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : body.length);
            exchange.getResponseBody().write(fail ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        // RxHttp is pointed at the server's ephemeral port, so the launcher's request reaches this
        // handler.
        RxHttp.init("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Each test starts with ads enabled, mode 1, the splash on and no ad delay.
        AdConfig.closeAd = false;
        AdConfig.adMode = 1;
        AdConfig.showSplash = true;
        AdActivity.adDelayMillis = 0;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs the launcher with this config until it opens the main screen; returns its splash container, visible once an ad showed. */
    private FrameLayout launch(int closeAd, String obj) throws Exception {
        // vacation is always 2. closeAd sits at the top level, and obj is inserted as raw text, so
        // it must be valid JSON.
        reply = "{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":2,\"obj\":" + obj + "}";
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        StubServer.idleUntil(launcher::isFinishing);
        // Every launch, with or without a config, must end by starting the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        return launcher.findViewById(R.id.splash_container);
    }

    @Test
    public void configRulesCloseAdsAndSetModeAndDelay() throws Exception {
        // Status "0" closes ads, the mode ends at 2 without an adMode entry, and the splash
        // container stays hidden.
        FrameLayout splash = launch(0, "{\"status\":\"0\",\"huawei\":\"1.3\"}");
        assertTrue(AdConfig.closeAd);
        assertEquals(2, AdConfig.adMode);
        assertEquals(View.GONE, splash.getVisibility());

        AdConfig.closeAd = false;
        // Status "1" keeps ads on and adMode 4 is taken. adDelay 2 becomes 120000 ms, which is 2 ×
        // 60000, so the delay is read in minutes.
        launch(0, "{\"status\":\"1\",\"huawei\":\"1.3\",\"adMode\":\"4\",\"adDelay\":\"2\"}");
        assertFalse(AdConfig.closeAd);
        assertEquals(4, AdConfig.adMode);
        assertEquals(120_000, AdActivity.adDelayMillis);

        // closeAd 1 at the top level closes ads. Mode 9 ends at 2, and the non-numeric delay
        // leaves the 120000 ms from the previous launch.
        launch(1, "{\"adMode\":\"9\",\"adDelay\":\"soon\"}");
        assertTrue(AdConfig.closeAd);
        assertEquals(2, AdConfig.adMode);
        assertEquals(120_000, AdActivity.adDelayMillis);
    }

    @Test
    public void splashShowsUnlessTheZoneRuleHidesIt() throws Exception {
        // An empty zol keeps the splash, and the container turns visible once the ad shows.
        FrameLayout splash = launch(0, "{\"zol\":\"\",\"adMode\":\"2\"}");
        assertTrue(AdConfig.showSplash);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // With this static setting given, zol "cn" hides the splash. The setting is cleared
        // afterwards so later tests don't inherit it.
        AdConfig.setHuawei("1.3");
        splash = launch(0, "{\"zol\":\"cn\",\"adMode\":\"2\"}");
        assertFalse(AdConfig.showSplash);
        assertEquals(View.GONE, splash.getVisibility());
        AdConfig.setHuawei(null);
    }

    @Test
    public void retriesThreeAttemptsInAllThenGoesOn() throws Exception {
        // Two failures and then a success give three requests, and the reply's mode 5 is applied.
        failures = 2;
        launch(0, "{\"adMode\":\"5\"}");
        assertEquals(3, calls.get());
        assertEquals(5, AdConfig.adMode);

        calls.set(0);
        // Three failures use all three attempts and no reply is read, so the mode set just before
        // stays at 1. The launcher still moves on to the main screen.
        failures = 3;
        AdConfig.adMode = 1;
        launch(0, "{\"adMode\":\"4\"}");
        assertEquals(3, calls.get());
        assertEquals(1, AdConfig.adMode);
    }

    @Test
    public void mainShowsFivePagesInTabOrderWithSwipingOffAndTheBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // Selecting tab i must show pager page i, and the adapter's item at i must be this
        // fragment class.
        Class<?>[] pages = {HomeFragment.class, Tab2Fragment.class, MediaAddFragment.class, GuessFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.selectTab(i);
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // The pager's private mIsSwipeable flag is read by reflection; false means only the tabs
        // change pages.
        Field swipeable = pager.getClass().getDeclaredField("mIsSwipeable");
        swipeable.setAccessible(true);
        assertFalse((boolean) swipeable.get(pager));
        // One child in bannerView means a banner was added. With adDisable set, a fresh
        // MainActivity adds none, and the flag is reset so later tests see ads enabled.
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());

        AdConfig.adDisable = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());
        AdConfig.adDisable = false;
    }
}
