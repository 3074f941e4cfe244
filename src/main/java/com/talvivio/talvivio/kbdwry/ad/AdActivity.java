/*
 * Base screen for ads. Showing an ad is gated by the local and server switches and by the time
 * since the last close, and each finished interstitial or video ad runs the screen's
 * adCloseCallBack. The timing state sits in static fields shared by all screens and by AdFragment.
 * Banners insert an empty zero-height view.
 */
package com.talvivio.talvivio.kbdwry.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talvivio.talvivio.kbdwry.base.BaseActivity;

/**
 * 带广告的页面：横幅、插屏和激励视频。广告关闭后（或不展示广告时）调用 adCloseCallBack。
 */
public abstract class AdActivity extends BaseActivity {
    /** 两次插屏之间的最短间隔 */
    public static int adDelayMillis = 0;
    public static long lastShowTime = 0;
    public static long lastCloseTime = 0;
    public static boolean firstLaunch = true;

    protected AdActivity mActivity;
    protected AdActivity baseActivity;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These are set before super.onCreate because BaseActivity.onCreate calls init(), where
        // subclasses may already use these fields.
        mActivity = this;
        baseActivity = this;
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    static boolean adsOff() {
        return AdConfig.adDisable || AdConfig.closeAd;
    }

    /**
     * Shows the stand-in interstitial, which closes on the next pass of the main loop, then runs
     * afterAd. With ads off, or within adDelayMillis of the last close, afterAd runs at once.
     */
    static void showAd(Runnable afterAd) {
        long now = System.currentTimeMillis();
        // With adDelayMillis 0 this check passes unless the clock moved backward. With 30000, a
        // call 10 s after the last close runs afterAd at once.
        if (adsOff() || now - lastCloseTime < adDelayMillis) {
            afterAd.run();
            return;
        }
        lastShowTime = now;
        // afterAd runs later on the main thread, not inside this call, so callers cannot rely on
        // it having run when showAd returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            lastCloseTime = System.currentTimeMillis();
            firstLaunch = false;
            afterAd.run();
        });
    }

    /**
     * 横幅/信息流：替身 SDK 的广告是一个不占高度的空白视图
     */
    public static void showBanner(ViewGroup container) {
        if (adsOff() || container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(new View(container.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    public void showBannerAd(ViewGroup container, ViewGroup container2) {
        showBanner(container);
        showBanner(container2);
    }

    public void showInterstitialAd() {
        showAd(this::adCloseCallBack);
    }

    public void showVideoAd() {
        showAd(this::adCloseCallBack);
    }

    /**
     * 广告关闭后执行页面的待办操作
     */
    protected void adCloseCallBack() {
    }

    /**
     * 数据加载完成的回调，子类按需实现
     */
    protected void loadData() {
    }
}
