/*
 * Presents a centered login popup with phone and code inputs, a login button, a sign button and an
 * embedded web view that shows a verification page loaded from the app's assets. Tapping the code
 * text reveals the web view. When the page calls getSlideData through the registered JavaScript
 * interface, the callback's code method receives the phone and the returned token, but only while
 * the code text still reads the get-code label. Tapping login checks both inputs and passes them
 * to callback.login. The host feeds state back through setCount, which changes the code text, and
 * showError, which shows a tip for a numeric error code.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.IOException;
import java.io.InputStream;

public class PopLogin extends CenterPopupView {
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.web)
    X5WebView mWeb;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private Callback callback;

    public PopLogin(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        // All settings are applied before the page is loaded at the end of onCreate, so the
        // script-enabled, no-cache configuration is in force for the first load.
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // 允许内容访问
        webSettings.setAllowContentAccess(true);
        // Wrapping these setters means an exception from the web engine here does not stop the
        // rest of the setup.
        try {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        } catch (Exception e) {
            // 忽略
        }
        // 设置混合内容模式（兼容模式，HTTPS 页面可加载 HTTP 图片等被动资源）
        try {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } catch (Exception e) {
            // 忽略
        }
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url); //在当前的webview中跳转到新的url
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient());
        // The page reaches getSlideData through the name testInterface, so that name must match
        // what the page's script calls.
        mWeb.addJavascriptInterface(new testJsInterface(), "testInterface");
        // 优先从 assets 读取，失败则直接加载 asset 文件地址
        loadCaptchaPage();
    }
    
    /**
     * Reads the whole asset into memory and loads it as HTML against an HTTPS base URL. Any
     * exception while reading, including a missing asset, goes to the fallback branch.
     */
    private void loadCaptchaPage() {
        try {
            // 从 assets 读取并设置 baseURL 为阿里云 CDN
            InputStream input = getContext().getAssets().open("verify/verify.html");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            String htmlContent = new String(buffer, "UTF-8");
            // 使用 HTTPS baseURL 加载本地 HTML
            mWeb.loadDataWithBaseURL("https://g.alicdn.com/", htmlContent, "text/html", "UTF-8", null);
        } catch (Exception e) {
            Log.e("PopLogin", "loadCaptchaPage failed", e);
            // 读取失败时直接加载 asset 文件地址
            mWeb.loadUrl("file:///android_asset/verify/verify.html");
        }
    }

    /**
     * If the resource cannot be opened, or is empty (a read of a zero-length buffer returns 0),
     * the error is logged and an empty string is returned. Otherwise the bytes are decoded with
     * the platform default charset.
     */
    public static String loadFile(Context context, int resfile_id) {
        byte[] buffer = new byte[0];
        try (InputStream in = context.getResources().openRawResource(resfile_id)) {
            buffer = new byte[in.available()];
            int len = in.read(buffer);
            if (len < 1) {
                throw new IOException("Nothing is read.");
            }
        } catch (Exception ex) {
            Log.e("READ_JS_TAG", "Ex", ex);
        }
        return new String(buffer);
    }

    @OnClick({R.id.btn_sign,R.id.tv_code, R.id.btn_login, R.id.iv_close})
    public void onViewClicked(View view) {
        // All four bound ids share this one handler, which dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_sign:
                if (callback != null) {
                    callback.sign();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_login:
                // The keyboard is hidden first so that it goes away even when validation stops
                // below.
                hideKeyboard(mEdCode);
                // The phone is checked before the code, so with both empty only the phone message
                // shows; login is called only when both fields are non-empty and a callback is
                // set.
                if (TextUtils.isEmpty(mEdPhone.getText().toString())) {
                    ToastUtil.toastShortCenter(mEdPhone.getContext(), "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                    ToastUtil.toastShortCenter(mEdCode.getContext(), "验证码不能为空");
                    return;
                }
                if (callback != null) {
                    callback.login(mEdPhone.getText().toString(), mEdCode.getText().toString());
                }
                break;
            case R.id.tv_code:
                // Revealing the web view lets the user complete the verification page, whose
                // result comes back through getSlideData.
                mWeb.setVisibility(View.VISIBLE);
                hideKeyboard(mEdCode);
                break;
        }
    }

    /**
     * Null or empty text is ignored, as is any call made before the views are bound. Because
     * getSlideData compares this text with the get-code label, any other text here blocks new code
     * requests until the label is set again.
     */
    public void setCount(String count) {
        if (mTvCode == null) {
            return;
        }
        if (TextUtils.isEmpty(count)) {
            return;
        }
        mTvCode.setText(count);
    }

    /**
     * An unmatched code such as 6003 leaves whatever text the tip already had but still makes the
     * tip visible; calls made before binding do nothing.
     */
    public void showError(int error) {
        if (mTvTip == null) {
            return;
        }
        switch (error) {
            case 6000:
                mTvTip.setText("请求频率过高,请重试");
                break;

            case 6001:
                mTvTip.setText("滑动行为校验失败,请重试");
                break;

            case 6002:
                mTvTip.setText("短信验证码发送失败,请重试");
                break;

            case 6005:
                mTvTip.setText("短信验证码错误");
                break;

            case 6006:
                mTvTip.setText("当前手机号暂未注册,请前往注册");
                break;

            case 6007:
                mTvTip.setText("请确认手机号是否正确");
                break;

            case 6009:
                mTvTip.setText("验证码5分钟内有效,请使用当前验证码");
                break;
        }
        mTvTip.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard(View view) {
        // Works through the window token of the view passed in, not through the focused view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Registered on the web view under the name testInterface; only its annotated method can be
     * called from the page's script.
     */
    public class testJsInterface {
        @JavascriptInterface
        public void getSlideData(String data) {
            Log.e("PopLogin", "getSlideData: " + data);
            if (callback != null) {
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.toastShortCenter(mWeb.getContext(), "验证信息错误");
                } else {
                    // The label comparison is what stops a request while the code text shows
                    // anything other than the get-code label.
                    if (callback != null && mTvCode.getText().toString().equals(getResources().getString(R.string.get_code))) {
                        callback.code(mEdPhone.getText().toString(), data);
                    }
                }
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_login;
    }

    /**
     * The callback may be null; every use above checks it first.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void login(String phone, String code);

        void sign();

        void code(String phone, String token);
    }
}
