/*
 * Checks which page the privacy screen's WebView loads for each "type" extra, and that the top-bar
 * back button finishes the screen. One StubServer is started for the whole class and serves a
 * policy page. pageOf builds the activity with the requested type, waits until the WebView reports
 * a loaded URL, and returns that URL. Each test points RxHttp either at the stub server
 * (useForApp) or at an address with no server, which selects between the remote page and the
 * bundled asset.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.talvivio.talvivio.kbdwry.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lxyybfq.com.ewoiun.R;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    /**
     * Shared by every test in the class; it is created in startServer before any test runs and
     * closed in stopServer after all of them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer("ConfigServer.java",
                StubServer.dataFile("policy.lxyybfq.com.ewoiun=privacy_policy.html").getPath());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static String pageOf(int type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(context, PrivacyActivity.class).putExtra("type", type)).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The URL is set only after asynchronous work, so reading it straight after setup could
        // give null; polling until it is non-null avoids that race.
        StubServer.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void knownPolicyLoadsTheRemotePageUnknownOneTheBundledAgreement() throws Exception {
        server.useForApp();
        // Type 0 gets the page served by the stub, while type 1 resolves to a bundled asset even
        // though the server is up.
        assertEquals("http://127.0.0.1:18080/m/privacy_policy.html", pageOf(0));
        assertEquals("file:///android_asset/user_agreement.html", pageOf(1));
    }

    @Test
    public void serverDownLoadsTheBundledPolicy() throws Exception {
        // Points the client at a local port where the test expects no server, so the request fails
        // and the screen falls back to its bundled copy of the policy.
        RxHttp.init("http://127.0.0.1:9/");
        assertEquals("file:///android_asset/privacy_policy.html", pageOf(0));
    }

    @Test
    public void backButtonCloses() {
        Context context = RuntimeEnvironment.getApplication();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(context, PrivacyActivity.class)).setup().get();
        activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
