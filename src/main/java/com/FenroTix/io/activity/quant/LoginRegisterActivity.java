/*
 * Runs a phone-number login and registration screen that switches between a login tab and a
 * register tab on the same form. Requesting an SMS code goes handleGetCode → showSlideVerify
 * (slide-captcha popup) → sendCode (code request) → startCountDown, which locks the get-code text
 * for 60 seconds. Submitting goes through handleSubmit to doLogin or doRegister. A successful
 * login stores the returned data and token, connects the WebSocket with that token and finishes
 * with RESULT_OK. A successful registration clears the code fields and returns to the login tab.
 * The isLogin flag, the one countdown timer and the popup references are shared by these methods
 * and released in onDestroy.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.SlideVerifyBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.pop.PopSlideVerify;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.regex.Pattern;

public class LoginRegisterActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.login_tab)
    TextView mLoginTab;
    @BindView(R.id.register_tab)
    TextView mRegisterTab;
    @BindView(R.id.login_method_container_top)
    LinearLayout mLoginMethodContainerTop;
    @BindView(R.id.phone_login_btn_top)
    LinearLayout mPhoneLoginBtnTop;
    @BindView(R.id.email_login_btn_top)
    LinearLayout mEmailLoginBtnTop;
    @BindView(R.id.phone_card)
    LinearLayout mPhoneCard;
    @BindView(R.id.email_card)
    LinearLayout mEmailCard;
    @BindView(R.id.phone_login_btn_bottom)
    LinearLayout mPhoneLoginBtnBottom;
    @BindView(R.id.email_login_btn_bottom)
    LinearLayout mEmailLoginBtnBottom;
    @BindView(R.id.login_method_container_bottom)
    LinearLayout mLoginMethodContainerBottom;
    @BindView(R.id.phone_input)
    EditText mPhoneInput;
    @BindView(R.id.sms_card)
    LinearLayout mSmsCard;
    @BindView(R.id.sms_code_input)
    EditText mSmsCodeInput;
    @BindView(R.id.get_code_text)
    TextView mGetCodeText;
    @BindView(R.id.email_code_card)
    LinearLayout mEmailCodeCard;
    @BindView(R.id.email_code_input)
    EditText mEmailCodeInput;
    @BindView(R.id.send_email_btn)
    Button mSendEmailBtn;
    @BindView(R.id.email_input)
    EditText mEmailInput;
    @BindView(R.id.invite_card)
    LinearLayout mInviteCard;
    @BindView(R.id.invite_input)
    EditText mInviteInput;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    private boolean isLogin = true;  // true = login, false = register
    private String loginMethod = "phone"; // phone only
    private static final int SMS_CODE_COUNT_DOWN_SECONDS = 60; // count down seconds for sms code
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$"); // phone validation pattern

    /**
     * Holds at most one live timer, because every path that starts or resets the countdown cancels
     * and nulls the previous one first. It is null whenever no countdown is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Launches the screen with no extras, so it always opens on the login tab with the phone
     * method.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Light status bar background with dark icons, so the icons stay readable against the pale
        // color.
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(getActivity(), true);
        if (mCustomNavBar != null) {
            // The navigation bar's left action simply closes the screen without setting a result.
            mCustomNavBar.setOnLelftClickListener(v -> finish());
        }

        // Must run here so the first frame already reflects the default isLogin = true state.
        updateUI();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick/onFinish callbacks from touching views after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Dismissing an open popup here keeps it from outliving the activity. Both references are
        // then nulled so the popup and its callback, which captures this activity, are released.
        if (popSlideVerifyView != null && popSlideVerifyView.isShow()) {
            popSlideVerifyView.dismiss();
        }
        popSlideVerifyView = null;
        popSlideVerify = null;
        super.onDestroy();
    }

    @OnClick({R.id.login_tab, R.id.register_tab, R.id.submit_btn, R.id.get_code_text})
    public void onViewClicked(View view) {
        // Switching tabs only flips the mode and redraws. Typed input and a running countdown are
        // kept across tab changes.
        switch (view.getId()) {
            case R.id.login_tab:
                isLogin = true;
                loginMethod = "phone";
                updateUI();
                break;
            case R.id.register_tab:
                isLogin = false;
                loginMethod = "phone";
                updateUI();
                break;
            case R.id.get_code_text:
                handleGetCode();
                break;
            case R.id.submit_btn:
                handleSubmit();
                break;
        }
    }

    /**
     * handle get code click
     */
    private void handleGetCode() {
        // The phone is validated before the popup opens, so the slide captcha is never shown for
        // an empty or malformed number.
        String phone = mPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShortCenter(this, "请输入手机号");
            return;
        }
        if (!PHONE_PATTERN.matcher(phone).matches()) {
            ToastUtil.toastShortCenter(this, "请输入正确的手机号");
            return;
        }
        showSlideVerify();
    }
    /**
     * show slide verification popup
     * on slide success the captcha result is passed to sendCode to request an sms code
     */
    private BasePopupView popSlideVerifyView; // track popup view instance
    /**
     * Paired with popSlideVerifyView: this is the popup content, and that is the shown popup
     * wrapper used for isShow and dismiss checks.
     */
    private PopSlideVerify popSlideVerify;
    private void showSlideVerify() {
        // Repeats the checks from handleGetCode, so the popup never opens for an invalid number
        // whichever caller reaches this method.
        String phone = mPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShortCenter(this, "请输入手机号");
            return;
        }
        if (!PHONE_PATTERN.matcher(phone).matches()) {
            ToastUtil.toastShortCenter(this, "请输入正确的手机号");
            return;
        }
        // A new popup content instance is created for each show and reused only while it is open.
        // Its callback is reset on every call.
        if (popSlideVerify == null || !popSlideVerify.isShow()) {
            popSlideVerify = new PopSlideVerify(this);
        }
        popSlideVerify.setCallback(new PopSlideVerify.Callback() {
            @Override
            public void onVerifySuccess(String captchaVerifyParamJson) {
                // The phone field is re-read and re-validated when the captcha succeeds rather
                // than reusing the earlier value, since the text may have changed while the popup
                // was open.
                String currentPhone = "";
                if (mPhoneInput != null) {
                    currentPhone = mPhoneInput.getText().toString().trim();
                }
                if (TextUtils.isEmpty(currentPhone) || !PHONE_PATTERN.matcher(currentPhone).matches()) {
                    ToastUtil.toastShortCenter(LoginRegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                sendCode(currentPhone, captchaVerifyParamJson);
            }
        });

        // If the popup is already on screen, only its callback has been refreshed above and no
        // second popup is stacked.
        if (popSlideVerifyView != null && popSlideVerifyView.isShow()) {
            return;
        }
        // Any running countdown is cancelled before a new popup opens. A fresh countdown starts
        // only after sendCode succeeds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The popup is destroyed on dismiss and ignores outside touches, so it closes through
        // sendCode's success or error path or the popup's own controls.
        popSlideVerifyView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(popSlideVerify)
                .show();
    }

    /**
     * call sendCode API after slide verification success
     * if success: close popup, show success message and start countdown
     * if fail: show error message and close popup
     */
    private void sendCode(String phone, String captchaVerifyParamJson) {
        // The captcha result arrives as JSON. Only its captchaVerifyParam field is forwarded. If
        // parsing fails or that field is empty, the method returns without dismissing the popup.
        SlideVerifyBean slideVerifyBean = JsonUtils.jsonToObject(captchaVerifyParamJson, SlideVerifyBean.class);
        if (slideVerifyBean == null || TextUtils.isEmpty(slideVerifyBean.getCaptchaVerifyParam())) {
            ToastUtil.toastShortCenter(this, "验证信息错误，请重新验证");
            return;
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("captchaVerifyParam", slideVerifyBean.getCaptchaVerifyParam());
        // The type tells the server which flow the code is for: 2 on the login tab, 1 on the
        // register tab.
        params.put("type", isLogin ? 2 : 1);

        OKHttpManager.postAsynRequest(URLConstant.miningGetCode, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int code, String msg, String errorMessage) {
                // The server's error text is shown when present, otherwise a generic send-failed
                // message. The popup is closed either way, so retrying means sliding again.
                final String displayMessage = TextUtils.isEmpty(errorMessage) ? "验证码发送失败，请重试" : errorMessage;
                ToastUtil.toastShortCenter(LoginRegisterActivity.this, displayMessage);
                if (popSlideVerifyView != null) {
                    popSlideVerifyView.dismiss();
                }
            }

            @Override
            public void onResponse(BaseBean<String> response) {
                // The popup is dismissed before the toast and countdown, so the user returns to
                // the form while the timer runs.
                if (popSlideVerifyView != null) {
                    popSlideVerifyView.dismiss();
                }
                ToastUtil.toastShortCenter(LoginRegisterActivity.this, "验证码已发送");
                // start countdown after send success
                startCountDown();
            }
        }, this);
    }

    /**
     * start countdown for 60 seconds, update UI every second
     * then if countdown finishes, reset to "get code" state
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 60 × 1000 = 60000 ms total with a 1000 ms tick interval, giving roughly one update per
        // second.
        countDownTimer = new CountDownTimer(SMS_CODE_COUNT_DOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // update UI every second
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mGetCodeText != null) {
                            // Integer division truncates. For example, 59500 ms left gives 59 and
                            // the text shows "59s". Making the text unclickable on each tick
                            // blocks new code requests for the whole countdown.
                            long secondsLeft = millisUntilFinished / 1000;
                            mGetCodeText.setText(secondsLeft + "s");
                            mGetCodeText.setClickable(false);
                            mGetCodeText.setTextColor(ContextCompat.getColor(LoginRegisterActivity.this, R.color.deep_gray_text));
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // countdown finished, reset to "get code" state
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mGetCodeText != null) {
                            mGetCodeText.setText("获取验证码");
                            mGetCodeText.setClickable(true);
                            mGetCodeText.setTextColor(ContextCompat.getColor(LoginRegisterActivity.this, R.color.blue_text));
                        }
                    }
                });
                // Nulling the finished timer keeps the rule that a non-null countDownTimer means a
                // countdown is in progress.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * handle submit click (login or register)
     */
    private void handleSubmit() {
        // Both flows need the phone and the SMS code. The invite code is read only for
        // registration and is optional.
        String phone = mPhoneInput.getText().toString().trim();
        String smsCode = mSmsCodeInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            ToastUtil.toastShortCenter(this, "请输入手机号和验证码");
            return;
        }

        // The pattern requires exactly 11 digits, starting with 1 and then a digit from 3 to 9. A
        // leading "12" or a 10-digit entry is rejected.
        if (!PHONE_PATTERN.matcher(phone).matches()) {
            ToastUtil.toastShortCenter(this, "请输入正确的手机号");
            return;
        }

        // validate sms code length (4-8 characters)
        if (smsCode.length() < 4 || smsCode.length() > 8) {
            ToastUtil.toastShortCenter(this, "请输入正确的验证码");
            return;
        }
        // Reached only when the code is 4 to 8 characters after trimming. For example, "123" is
        // rejected and "123456" passes.
        if (isLogin) {
            doLogin(phone, smsCode);
        } else {
            // A missing invite field becomes an empty string, which doRegister then leaves out of
            // the request.
            String inviteCode = mInviteInput != null ? mInviteInput.getText().toString().trim() : "";
            doRegister(phone, smsCode, inviteCode);
        }
    }

    /**
     * do login with phone and sms code
     */
    private void doLogin(String phone, String smsCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("smsCode", smsCode);

        // Parses the reply as a FreeIncome payload. Every UI update from this callback is posted
        // with runOnUiThread.
        OKHttpManager.postAsynRequest(URLConstant.miningLogin, params, new OKHttpManager.ResultCallback<BaseBean<FreeIncome>>() {
            @Override
            public void onError(int code, String msg, String result) {
                // notify UI that login failed
                runOnUiThread(() -> ToastUtil.toastShortCenter(LoginRegisterActivity.this,
                        TextUtils.isEmpty(result) ? "登录失败" : result));
            }
            @Override
            public void onResponse(BaseBean<FreeIncome> response) {
                // notify UI in main thread
                if (response == null || response.getData() == null) {
                    runOnUiThread(() -> ToastUtil.toastShortCenter(LoginRegisterActivity.this,
                            response != null ? response.getMessage() : "登录失败"));
                    return;
                }
                runOnUiThread(() -> onLoginOrRegisterSuccess(response.getData()));
            }
        }, this);
    }

    /**
     * do register with phone, sms code and invite code
     * after register success, switch to login tab and show success message
     */
    private void doRegister(String phone, String smsCode, String inviteCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("smsCode", smsCode);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitationCode", inviteCode);
        }
        // invitationCode is optional, include only if present

        OKHttpManager.postAsynRequest(URLConstant.miningRegister, params, new OKHttpManager.ResultCallback<BaseBean<FreeIncome>>() {
            @Override
            public void onError(int code, String msg, String result) {
                // notify UI that register failed
                runOnUiThread(() -> ToastUtil.toastShortCenter(LoginRegisterActivity.this,
                        TextUtils.isEmpty(result) ? "注册失败" : result));
            }

            @Override
            public void onResponse(BaseBean<FreeIncome> response) {
                // notify UI in main thread
                runOnUiThread(() -> {
                    // Any non-null reply counts as success here, whatever its data. Registration
                    // does not log the user in: it only moves the user to the login tab.
                    if (response != null) {
                        ToastUtil.toastShortCenter(LoginRegisterActivity.this, "注册成功，请登录");
                        // switch to login tab after register success
                        switchToLoginAfterRegister();
                    } else {
                        ToastUtil.toastShortCenter(LoginRegisterActivity.this, "注册失败");
                    }
                });
            }
        }, this);
    }

    /**
     * switch to login tab after register success
     * reset UI state and clear input fields
     */
    private void switchToLoginAfterRegister() {
        // The phone input is not cleared, so the registered number carries over to the login form.
        // Only the code and invite fields are emptied.
        isLogin = true;
        loginMethod = "phone";

        // clear sms code input and invite code input
        if (mSmsCodeInput != null) {
            mSmsCodeInput.setText("");
        }
        if (mInviteInput != null) {
            mInviteInput.setText("");
        }

        // reset countdown if running
        if (countDownTimer != null) {
            // CountDownTimer.cancel does not invoke onFinish, so the get-code text is reset by
            // hand below instead of waiting for the timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (mGetCodeText != null) {
            mGetCodeText.setText("获取验证码");
            mGetCodeText.setClickable(true);
            mGetCodeText.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
        }

        updateUI();
    }

    /**
     * Called only from the login response in the code shown. It requires a non-empty token, and
     * without one it stores nothing and keeps the screen open.
     */
    private void onLoginOrRegisterSuccess(FreeIncome freeIncome) {
        if (freeIncome == null || TextUtils.isEmpty(freeIncome.getToken())) {
            ToastUtil.toastShortCenter(this, "响应异常");
            return;
        }
        String token = freeIncome.getToken();
        // save user data to local storage
        SpUtil.setFreeIncomeData(JsonUtils.objectToJson(freeIncome));
        // save token as login flag
        SpUtil.setFreeLogin(token);

        // connect WebSocket after login
        WsManager.getInstance().enableReconnect();
        // connect websocket with user token
        WsManager.getInstance().connect(token);

        ToastUtil.toastShortCenter(this, "成功");
        // RESULT_OK lets a caller that started this screen for a result tell a completed login
        // apart from a back press, which finishes with no result set.
        setResult(RESULT_OK);
        finish();
    }
    /**
     * Redraws the form from isLogin alone. Both branches hide the method selector and the email
     * cards and show the phone and SMS cards. They differ in tab text colors, the invite card's
     * visibility and the submit button label. The bound views must already exist, because only
     * mGetCodeText is null-checked.
     */
    private void updateUI() {
        if (isLogin) {
            // Login tab - transparent background, black text
            mLoginTab.setBackgroundColor(Color.TRANSPARENT);
            mLoginTab.setTextColor(ContextCompat.getColor(this, R.color.black));
            // Register tab - transparent background, gray text
            mRegisterTab.setBackgroundColor(Color.TRANSPARENT);
            mRegisterTab.setTextColor(ContextCompat.getColor(this, R.color.deep_gray_text));
            // Login form: hide invite code, show login button
            mInviteCard.setVisibility(View.GONE);
            mSubmitBtn.setText("登录");
            // Hide login method selector container (phone/email tabs)
            mLoginMethodContainerTop.setVisibility(View.GONE);
            mLoginMethodContainerBottom.setVisibility(View.GONE);
            // Show phone and sms code cards, hide email cards
            mPhoneCard.setVisibility(View.VISIBLE);
            mSmsCard.setVisibility(View.VISIBLE);
            mEmailCard.setVisibility(View.GONE);
            mEmailCodeCard.setVisibility(View.GONE);
            // Show get code text
            if (mGetCodeText != null) {
                mGetCodeText.setVisibility(View.VISIBLE);
            }
        } else {
            // Login tab - transparent background, gray text
            mLoginTab.setBackgroundColor(Color.TRANSPARENT);
            mLoginTab.setTextColor(ContextCompat.getColor(this, R.color.deep_gray_text));
            // Register tab - transparent background, black text
            mRegisterTab.setBackgroundColor(Color.TRANSPARENT);
            mRegisterTab.setTextColor(ContextCompat.getColor(this, R.color.black));
            // Hide login method selector container (phone/email tabs)
            mLoginMethodContainerTop.setVisibility(View.GONE);
            mLoginMethodContainerBottom.setVisibility(View.GONE);
            // Show phone and sms code cards, hide email cards
            mPhoneCard.setVisibility(View.VISIBLE);
            mSmsCard.setVisibility(View.VISIBLE);
            mEmailCard.setVisibility(View.GONE);
            mEmailCodeCard.setVisibility(View.GONE);
            // Register form: show invite code, show register button
            mInviteCard.setVisibility(View.VISIBLE);
            mSubmitBtn.setText("注册");
            // Show get code text
            if (mGetCodeText != null) {
                mGetCodeText.setVisibility(View.VISIBLE);
            }
        }
    }
}
