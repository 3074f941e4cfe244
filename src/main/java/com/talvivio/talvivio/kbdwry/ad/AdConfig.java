/*
 * Holds ad settings in static fields set at runtime, plus a per-channel record of the version
 * under review. checkAdZone compares this build's channel string resource and installed version
 * name with that record. The channel setters fill the record, and a later call replaces an earlier
 * one for the same channel.
 */
package com.talvivio.talvivio.kbdwry.ad;

import android.content.pm.PackageManager;

import com.talvivio.talvivio.kbdwry.App;

import java.util.HashMap;
import java.util.Map;

import lxyybfq.com.ewoiun.R;

/**
 * 广告配置：开关、模式和各渠道审核版本
 */
public class AdConfig {
    public static String umengKey = "5fbde64895ed271aa3c10c20";
    public static String appKey = "5fbde64895ed271aa3c10c20";
    /** 本地总开关，关闭后不再展示任何广告 */
    public static boolean adDisable = false;
    /** 2 = 由 AdManager 预加载插屏 */
    public static int adType = 1;
    /** 服务器下发的关闭广告 */
    public static boolean closeAd = false;
    public static int adMode = 1;
    public static boolean showSplash = true;

    private static String appName;
    /** 渠道名 -> 该渠道正在审核的版本 */
    private static final Map<String, String> reviewVersions = new HashMap<>();

    public static String getConfigKey() {
        return "lxyybfq.com.ewoiun.ad";
    }

    public static String getCodeId() {
        return "887421551";
    }

    /**
     * True while this version is the one under review in this build's channel: the splash then
     * stays hidden.
     */
    public static boolean checkAdZone() {
        App app = App.getInstance();
        // A channel with no recorded version gives null, and so false.
        String version = reviewVersions.get(app.getString(R.string.channel));
        try {
            // An exact string match against the installed versionName; a missing package gives
            // false.
            return version != null
                    && version.equals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuawei(String version) {
        reviewVersions.put("huawei", version);
    }

    public static void setVivo(String version) {
        reviewVersions.put("vivo", version);
    }

    public static void setXiaomi(String version) {
        reviewVersions.put("xiaomi", version);
    }

    public static void setOppo(String version) {
        reviewVersions.put("oppo", version);
    }

    public static void setThree(String version) {
        reviewVersions.put("three", version);
    }
}
