/*
 * Centered popup that hosts a web page for a slide verification and hands its result to a
 * callback. onCreate configures the web view, limits which URLs it follows, registers a JavaScript
 * bridge and loads the page. The page then sends its result through the bridge to getSlideData. A
 * non-empty result goes to the callback set with setCallback and an empty one shows a toast; with
 * no callback set, the result is only logged.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.X5WebView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;

public class PopSlideVerify extends CenterPopupView {

    private static final String BASE_URL = "https://g.alicdn.com/";
    private static final String ASSET_PAGE = "file:///android_asset/verify/verify.html";

    public PopSlideVerify(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // Failures of these two settings are swallowed so the rest of the setup still runs.
        try {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Exception ignored) {
        }
        try {
            webSettings.setMixedContentMode(0);
        } catch (Exception ignored) {
        }
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case stops the web view from following links by itself.
                // Only URLs that pass isPageUrl are loaded here; all others are dropped.
                if (isPageUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient());
        // Page scripts reach getSlideData under the name testInterface.
        mWeb.addJavascriptInterface(new testJsInterface(), "testInterface");
        loadCaptchaPage();
    }

    /**
     * Reads the bundled HTML and loads it with the base URL, so relative references in the page
     * resolve against that host. If reading fails, the same asset is loaded by its file URL
     * instead, without that base.
     */
    private void loadCaptchaPage() {
        try {
            InputStream inputStream = getContext().getAssets().open("verify/verify.html");
            // The buffer is sized from available() and filled with a single read.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String html = new String(buffer, "UTF-8");
            mWeb.loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null);
        } catch (Exception e) {
            Log.e("PopSlideVerify", "loadCaptchaPage failed", e);
            mWeb.loadUrl(ASSET_PAGE);
        }
    }

    private static boolean isPageUrl(String url) {
        // A null URL returns false; any other URL passes if it starts with the base URL or equals
        // the asset page URL exactly.
        return url != null && (url.startsWith(BASE_URL) || url.equals(ASSET_PAGE));
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public class testJsInterface {
        @JavascriptInterface
        public void getSlideData(String data) {
            Log.e("PopSlideVerify", "getSlideData: " + data);
            if (callback != null) {
                // Null or empty data counts as a failed verification and only shows a toast.
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.toastShortCenter(mWeb.getContext(), "验证信息错误");
                } else {
                    callback.onVerifySuccess(data);
                }
            }
        }
    }

    @BindView(R.id.web)
    X5WebView mWeb;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_slide_verify;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onVerifySuccess(String slideverifyinfo);
    }

}
