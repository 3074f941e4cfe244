package com.talvivio.talvivio.kbdwry.ad;

/**
 * 插屏广告预加载：adType 为 2 时由主页加载，加载后可直接展示
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private AdActivity activity;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(AdActivity activity) {
        this.activity = activity;
    }

    /**
     * The stand-in SDK has the ad at once, so loading is only needed when it is shown now.
     */
    public void loadAd(boolean showNow) {
        if (showNow && activity != null) {
            activity.showInterstitialAd();
        }
    }
}
