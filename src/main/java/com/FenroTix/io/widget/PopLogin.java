/*
 * Center popup for phone login, with a slide-verification web page. Tapping tv_code reveals the
 * web view. The page reports the slide result through the testInterface JavaScript bridge, and a
 * non-empty result asks the Callback to send a code for the typed phone. btn_login checks that
 * phone and code are non-empty before calling Callback.login, and btn_sign calls Callback.sign.
 * The host updates the code label through setCount and reveals the error tip through showError.
 * With no Callback set, slide results, sign and login requests go nowhere.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PopLogin extends CenterPopupView {

    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.web)
    X5WebView mWeb;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;

    public PopLogin(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        // Fits the page to the view width and turns caching off, so every load fetches the
        // verification page afresh.
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Every navigation is loaded inside this same web view, and returning true marks it as
        // handled here.
        mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWeb.getSettings().setJavaScriptEnabled(true);
        // The page reaches getSlideData under the name testInterface.
        mWeb.addJavascriptInterface(new testJsInterface(), "testInterface");
        mWeb.loadUrl("https://verify.example/#/slideVerify");
    }


    public class testJsInterface {

        @JavascriptInterface
        public void getSlideData(String slideData) {
            Log.e("PopLogin", "getSlideData: " + slideData);
            if (callback != null) {
                // Empty slide data only shows a toast; nothing is forwarded.
                if (TextUtils.isEmpty(slideData)) {
                    ToastUtil.toastShortCenter(mWeb.getContext(), "验证信息错误");
                    return;
                } else {
                    if (callback!=null){
                        // A code is requested only while the label still holds the exact literal
                        // compared here. Once setCount has changed the label, later slide results
                        // are ignored.
                        if (mTvCode.getText().toString().equals("获取验证码")){
                            callback.code(mEdPhone.getText().toString(),slideData);
                        }
                    }
                }

            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_login;
    }


    public void setCount(String data) {
        mTvCode.setText(data);
    }

    public void showError() {
        mTvTip.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_code, R.id.btn_login,R.id.btn_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                if (callback!=null){
                    callback.sign();
                }
                break;
            case R.id.tv_code:
                // Only reveals the web view; the code request itself waits for the page's slide
                // result.
                mWeb.setVisibility(View.VISIBLE);
                hideKeyboard(mEdCode);
                break;
            case R.id.btn_login:
                hideKeyboard(mEdCode);
                if (TextUtils.isEmpty(mEdPhone.getText().toString())) {
                    ToastUtil.toastShortCenter(mEdPhone.getContext(), "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                    ToastUtil.toastShortCenter(mEdCode.getContext(), "验证码不能为空");
                    return;
                }
                if (callback!=null){
                    callback.login(mEdPhone.getText().toString(), mEdCode.getText().toString());
                }
                break;
        }
    }

    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that v belongs to.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public interface Callback {
        /**
         * The second argument carries the slide result in code and the typed verification code in
         * login.
         */
        void code(String account, String position);

        void login(String account, String position);

        void sign();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
