/*
 * Starts the TTAdSdk with the app key and the stored personalised-ads choice. That choice is kept
 * in private SharedPreferences, so it survives restarts and applies at the next init.
 */
package com.talvivio.talvivio.kbdwry.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talvivio.talvivio.kbdwry.App;

/**
 * 广告 SDK 初始化与个性化广告开关（开关保存在 SharedPreferences 中）
 */
public class AdSdkHelper {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONAL = "personal_ad";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getInstance(), AdConfig.appKey, isPersonalAdEnabled(), callback);
    }

    public static boolean isSdkReady() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalAdEnabled() {
        // Defaults to true when never set.
        return prefs().getBoolean(KEY_PERSONAL, true);
    }

    public static void setPersonalAdEnabled(boolean enabled) {
        // apply writes asynchronously; the SDK is updated at once, so the running session and the
        // next init agree.
        prefs().edit().putBoolean(KEY_PERSONAL, enabled).apply();
        TTAdSdk.setPersonalAdEnabled(enabled);
    }
}
