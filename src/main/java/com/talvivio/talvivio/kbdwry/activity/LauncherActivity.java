/*
 * Splash-screen flow that decides whether ads run and then opens the main screen. On start, init
 * picks one of two config requests to the queryConfigByKey endpoint. Each request writes its
 * result into static AdConfig and AdActivity fields (closeAd, adMode, showSplash, adDelayMillis),
 * then calls startAdFlowDelayed, either on success or after its retries run out. That method waits
 * 500 ms and calls initAdSdk, which either opens the main screen directly or initializes analytics
 * and the ad SDK and then requests a splash ad. Ads being closed, SDK init failure, splash load or
 * render failure, and the ad being closed each lead to openMainAndFinish.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.talvivio.talvivio.kbdwry.MainActivity;
import com.talvivio.talvivio.kbdwry.ad.AdActivity;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;
import com.talvivio.talvivio.kbdwry.ad.AdSdkHelper;
import com.talvivio.talvivio.kbdwry.ad.ScreenUtil;
import com.talvivio.talvivio.kbdwry.base.BaseActivity;
import com.talvivio.talvivio.kbdwry.entity.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

import lxyybfq.com.ewoiun.R;

/**
 * 启动页 
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Host for the splash ad view, assigned by LauncherActivity_ViewBinding and made visible only
     * once an ad has rendered.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Retry counter shared by loadAdConfig and fetchAppConfig. It starts at 1, and a failed
     * request retries while the counter is 1 or 2 (1→2, then 2→3). At 3 the check 3 > 2 gives up,
     * so a request is tried at most three times.
     */
    private int retryCount = 1;

    /**
     * 跳转到主页面并关闭当前 Activity
     */
    private void openMainAndFinish() {
        // The main screen is started before this one finishes, and clearing the container detaches
        // the splash ad view before the activity goes away.
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * 从服务器获取广告配置信息
     */
    private void loadAdConfig() {
        // Sends the key from AdConfig.getConfigKey(); fetchAppConfig calls the same endpoint with
        // a fixed key instead.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getConfigKey());

        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle.
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel e) {
                        Log.i("广告TAG", "http--" + e.toString());
                        if (e.getCode() == 200) {
                            Map<String, String> params = e.getObj();
                            if (params != null) {
                                // Ads are turned off when status is "0" and the entry keyed by
                                // this build's channel string equals "1.3", ignoring case. A
                                // closeAd flag of 1 in the response also turns them off. Neither
                                // check sets closeAd back to false.
                                if (
                                        "0".equals(params.get("status"))
                                                && "1.3".equalsIgnoreCase(params.get(getString(R.string.channel)))
                                ) {
                                    AdConfig.closeAd = true;
                                }

                                if (e.getCloseAd() == 1) {
                                    AdConfig.closeAd = true;
                                }

                                // adMode starts from the response's vacation value and is replaced
                                // only when the adMode entry is exactly "1" to "5". For example,
                                // "7" or a missing entry leaves AdConfig.adMode equal to
                                // getVacation().
                                AdConfig.adMode = e.getVacation();
                                String showAd = params.get("adMode");
                                if ("1".equals(showAd)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(showAd)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(showAd)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(showAd)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(showAd)) {
                                    AdConfig.adMode = 5;
                                }

                                // adDelay is read as minutes and stored as milliseconds: "5"
                                // becomes 5 * 60 * 1000 = 300000. A non-numeric value is logged
                                // and the previous adDelayMillis is kept; an empty or missing
                                // value leaves it untouched.
                                String adDelay = params.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException exception) {
                                        exception.printStackTrace();
                                    }
                                }

                                // The splash is shown outright when the zol entry is empty and
                                // adMode is not 3. Otherwise it is shown only if
                                // AdConfig.checkAdZone() returns false.
                                if (TextUtils.isEmpty(params.get("zol")) && AdConfig.adMode != 3) {
                                    AdConfig.showSplash = true;
                                } else {
                                    if (AdConfig.checkAdZone()) {
                                        AdConfig.showSplash = false;
                                    } else {
                                        AdConfig.showSplash = true;
                                    }
                                }
                            } else {
                                // Without a config map, or on a non-200 code, closeAd is assigned
                                // straight from the response flag, so here it can also become
                                // false.
                                AdConfig.closeAd = e.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.closeAd = e.getCloseAd() == 1;
                        }
                        // Every delivered response continues the flow, whatever its code.
                        startAdFlowDelayed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the retries are used up, the flow continues with whatever AdConfig
                        // already holds.
                        if (retryCount > 2) {
                            startAdFlowDelayed();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化友盟统计
     */
    private void initAnalytics() {
        // 初始化友盟 SDK，使用渠道号由字符串资源提供
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化穿山甲广告 SDK
     */
    private void initAdSdk() {
        // Analytics and the ad SDK are initialized only while ads are not closed.
        if (!AdConfig.closeAd) {
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            // The screen change is wrapped in runOnUiThread so it happens on the main thread
            // whichever thread the SDK calls back on. Init failure also records closeAd = true in
            // the shared config.
            AdSdkHelper.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    AdConfig.closeAd = true;
                    runOnUiThread(() -> openMainAndFinish());
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // showSplash was decided by the config response; when it is false the SDK
                    // stays initialized but no splash is requested.
                    if (AdConfig.showSplash) {
                        showSplashAd();
                    } else {
                        runOnUiThread(() -> openMainAndFinish());
                    }
                }
            });
        } else {
            openMainAndFinish();
        }
    }

    /**
     * 请求并展示开屏广告
     */
    private void showSplashAd() {
        // Returns without making a request when the SDK helper reports it is not ready.
        if (!AdSdkHelper.isSdkReady()) {
            return;
        }
        // The full screen size is accepted for image ads and ScreenUtil's express size for express
        // ads, with the express height derived from the screen height.
        int width = ScreenUtil.getScreenWidth(this);
        int height = ScreenUtil.getScreenHeight(this);
        float expressViewWidth = ScreenUtil.getExpressWidth(this);
        float expressViewHeight = ScreenUtil.getExpressHeight(this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative splashAdNative = AdSdkHelper.getTTAdManager().createAdNative(this);
        // The ad is shown only after it has rendered, so load success does nothing. Load failure
        // and render failure both go straight to the main screen.
        splashAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());
                openMainAndFinish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad on render success is ignored.
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible and given the ad view. Closing the ad, with any
                // close type, opens the main screen.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        openMainAndFinish();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                openMainAndFinish();
            }
        }, 5000);
    }

    /**
     * 通过服务器获取应用名称等配置信息
     */
    private void fetchAppConfig() {
        // Same request as loadAdConfig but with a fixed key. Besides the ad fields, it stores the
        // app name and the huawei, vivo, xiaomi, oppo and three entries into AdConfig. It skips
        // loadAdConfig's status/channel check, while its adMode, adDelay and showSplash rules
        // match.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "lxyybfq.com.ewoiun");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel e) {
                        if (e.getCode() == 200) {
                            Map<String, String> params = e.getObj();
                            if (params != null) {
                                /**
                                 * 获取渠道AppName
                                 */
                                AdConfig.setAppName(params.get("appName"));
                                AdConfig.setHuawei(params.get("huawei"));
                                AdConfig.setVivo(params.get("vivo"));
                                AdConfig.setXiaomi(params.get("xiaomi"));
                                AdConfig.setOppo(params.get("oppo"));
                                AdConfig.setThree(params.get("three"));
                                if (e.getCloseAd() == 1) {
                                    AdConfig.closeAd = true;
                                }

                                AdConfig.adMode = e.getVacation();
                                String showAd = params.get("adMode");
                                if ("1".equals(showAd)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(showAd)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(showAd)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(showAd)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(showAd)) {
                                    AdConfig.adMode = 5;
                                }

                                String adDelay = params.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                if (TextUtils.isEmpty(params.get("zol")) && AdConfig.adMode != 3) {
                                    AdConfig.showSplash = true;
                                } else {
                                    if (AdConfig.checkAdZone()) {
                                        AdConfig.showSplash = false;
                                    } else {
                                        AdConfig.showSplash = true;
                                    }
                                }
                            } else {
                                AdConfig.closeAd = e.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.closeAd = e.getCloseAd() == 1;
                        }
                        startAdFlowDelayed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            startAdFlowDelayed();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 延迟启动广告流程
     */
    private void startAdFlowDelayed() {
        // An empty code id forces ads off after either config request, so initAdSdk then goes
        // straight to the main screen.
        Log.i("广告TAG", "showMain--" + AdConfig.closeAd);
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.closeAd = true;
        }
        // initAdSdk runs 500 ms later on the calling thread's looper, which is the main thread
        // when reached from the RxLife observers.
        new Handler().postDelayed(
                () -> initAdSdk(), 500
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so finishing after the splash
        // does not animate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When the intent only brings an existing task to the front, this instance finishes at
        // once so the running task shows instead of the splash flow restarting.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's static ad timing state so each fresh launch counts as a first
        // launch.
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.firstLaunch = true;
        if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getCodeId())) {
            fetchAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            loadAdConfig();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 进入全屏模式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before any content view is set, so both window changes
        // precede super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this activity's pause to Umeng, paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
