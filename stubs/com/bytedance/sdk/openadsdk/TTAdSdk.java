// Stand-in for the ad SDK's entry point (the ad SDK is not served): init always succeeds, with no
// network; the personal-ad switch is kept as given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;
    private static boolean personalAd = true;

    private TTAdSdk() {
    }

    public static void init(Context context, String appId, boolean personalAdEnabled, Callback callback) {
        personalAd = personalAdEnabled;
        manager = new TTAdManager();
        callback.success();
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static void setPersonalAdEnabled(boolean enabled) {
        personalAd = enabled;
    }

    public static boolean isPersonalAdEnabled() {
        return personalAd;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
