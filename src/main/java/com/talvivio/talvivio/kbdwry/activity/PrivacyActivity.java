/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts in the intent. Each loader asks the getPolicyInfo endpoint for a page path
 * under this build's channel id. On a 200 reply it loads policy_base_url plus that path; on any
 * other code or on error it falls back to a bundled asset page. After a page finishes loading, the
 * company and app names are pushed into it through JavaScript.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.talvivio.talvivio.kbdwry.base.BaseActivity;
import com.talvivio.talvivio.kbdwry.entity.ChannelIdConfig;
import com.talvivio.talvivio.kbdwry.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import lxyybfq.com.ewoiun.R;

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        // The umengid field selects the document: this package-style key for the policy, and the
        // same key with ".UserRule" appended for the agreement.
        request.add("umengid", "lxyybfq.com.ewoiun");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel e) {
                System.out.println("onNext: " + e);
                // The loading indicator is hidden in onNext, onError and onComplete, so it is
                // cleared whichever callback ends the request.
                hideLoading();
                if (e.getCode() == 200) {
                    // On a 200 reply the URL is the policy_base_url string resource followed by
                    // the returned page path; any other code loads the bundled assets page.
                    webView.loadUrl(getString(R.string.policy_base_url) + e.getObj().getPageUrl() );
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }

    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "lxyybfq.com.ewoiun.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel e) {
                System.out.println("onNext: " + e);
                hideLoading();
                if (e.getCode() == 200) {
                    webView.loadUrl(getString(R.string.policy_base_url) + e.getObj().getPageUrl() );
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // A missing extra reads as 0, which shows the privacy policy; any nonzero value shows the
        // user agreement.
        int type = getIntent().getIntExtra("type", 0);

        // JavaScript is enabled so the page scripts and the evaluateJavascript calls in
        // onPageFinished can run.
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置文字编码集合
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);

    }
}
