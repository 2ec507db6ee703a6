/*
 * Collects exchange credentials, a starting amount and a compound flag, and posts them to
 * "user/config". On success it writes them to SpUtil and then posts "strategy/start". In
 * amount-only mode it posts just the amount and the flag, then closes after saving. initView fills
 * the form from SpUtil and routes the stored exchange and account type through selectExchange and
 * selectAccountType, which pick the highlighted tabs and the passphrase card. mExchangeType,
 * mAccountType and mModifyAmount are shared by the tab handlers and the save path. SpUtil is
 * written only inside the server's success callback, so a failed save keeps the earlier values.
 */
package com.FenroTix.io.activity.quant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 实盘 API 设置页面
 * 选择交易所（OKX / Binance / Gate）和账户类型（USDT / 币本位），填写 API Key、Secret、Passphrase、
 * 本金和复利模式。保存时提交到服务器，成功后写入本地并开启实盘策略。
 * startForModifyAmount 打开同一页面，只显示本金和复利模式，保存后只更新配置。
 */
public class ApiSettingsActivity extends BaseActivity {

    /**
     * Intent boolean key; when it is absent, getBooleanExtra returns false and the full form is
     * shown.
     */
    private static final String EXTRA_MODIFY_AMOUNT = "modify_amount";

    /**
     * Values stored under SpUtil EXCHANGE_TYPE and ACCOUNT_TYPE, whose defaults are "okx" and
     * "usdt".
     */
    private static final String EXCHANGE_OKX = "okx";
    private static final String EXCHANGE_BINANCE = "binance";
    private static final String EXCHANGE_GATE = "gate";
    private static final String ACCOUNT_USDT = "usdt";
    private static final String ACCOUNT_COIN = "coin";

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.card_exchange)
    LinearLayout mCardExchange;
    @BindView(R.id.tab_okx)
    TextView mTabOkx;
    @BindView(R.id.tab_binance)
    TextView mTabBinance;
    @BindView(R.id.tab_gate)
    TextView mTabGate;
    @BindView(R.id.card_account_type)
    LinearLayout mCardAccountType;
    @BindView(R.id.tab_usdt)
    TextView mTabUsdt;
    @BindView(R.id.tab_coin)
    TextView mTabCoin;
    @BindView(R.id.card_api_key)
    LinearLayout mCardApiKey;
    @BindView(R.id.card_secret_key)
    LinearLayout mCardSecretKey;
    @BindView(R.id.card_passphrase)
    LinearLayout mCardPassphrase;
    @BindView(R.id.card_amount)
    LinearLayout mCardAmount;
    @BindView(R.id.api_key_input)
    EditText mApiKeyInput;
    @BindView(R.id.secret_key_input)
    EditText mSecretKeyInput;
    @BindView(R.id.passphrase_input)
    EditText mPassphraseInput;
    @BindView(R.id.amount_input)
    EditText mAmountInput;
    @BindView(R.id.card_compound_mode)
    LinearLayout mCardCompoundMode;
    @BindView(R.id.switch_compound_mode)
    SwitchCompat mSwitchCompoundMode;
    @BindView(R.id.save_api_settings_btn)
    TextView mSaveApiSettingsBtn;

    /**
     * Starting values only; initView replaces both with the stored values before any tab is shown.
     */
    private String mExchangeType = EXCHANGE_OKX;
    private String mAccountType = ACCOUNT_USDT;
    /**
     * True when opened through startForModifyAmount: only the amount and compound mode are shown
     * and posted, and no strategy start follows the save.
     */
    private boolean mModifyAmount = false;

    /**
     * Opens the full form, whose successful save leads on to the strategy start.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ApiSettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 修改本金：打开同一页面，只编辑本金（和复利模式）
     */
    public static void startForModifyAmount(Context context) {
        Intent intent = new Intent(context, ApiSettingsActivity.class);
        intent.putExtra(EXTRA_MODIFY_AMOUNT, true);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_api_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(getActivity(), true);
        // Read first because the title, selectExchange's passphrase step and every branch of
        // saveApiSettings depend on it.
        mModifyAmount = getIntent().getBooleanExtra(EXTRA_MODIFY_AMOUNT, false);
        if (mCustomNavBar != null) {
            mCustomNavBar.setMidTitle(getString(mModifyAmount
                    ? R.string.api_settings_modify_amount_title : R.string.api_settings_title));
        }

        // 回填本地保存的配置
        mExchangeType = SpUtil.getExchangeType();
        // Whatever comes back here goes through selectExchange and selectAccountType below, so
        // only the declared constants end up in these fields.
        mAccountType = SpUtil.getAccountType();
        mApiKeyInput.setText(SpUtil.getApiKey());
        mSecretKeyInput.setText(SpUtil.getSecretKey());
        mPassphraseInput.setText(SpUtil.getPassphrase());
        mAmountInput.setText(SpUtil.getApiAmount());
        mSwitchCompoundMode.setChecked(SpUtil.getCompoundMode());

        mTabOkx.setOnClickListener(v -> selectExchange(EXCHANGE_OKX));
        mTabBinance.setOnClickListener(v -> selectExchange(EXCHANGE_BINANCE));
        mTabGate.setOnClickListener(v -> selectExchange(EXCHANGE_GATE));
        mTabUsdt.setOnClickListener(v -> selectAccountType(ACCOUNT_USDT));
        mTabCoin.setOnClickListener(v -> selectAccountType(ACCOUNT_COIN));

        // Setting a listener does not fire it, so the restored choices are applied here to
        // highlight the tabs and set the passphrase card.
        selectExchange(mExchangeType);
        selectAccountType(mAccountType);

        if (mModifyAmount) {
            // 只保留本金和复利模式
            mCardExchange.setVisibility(View.GONE);
            mCardAccountType.setVisibility(View.GONE);
            mCardApiKey.setVisibility(View.GONE);
            mCardSecretKey.setVisibility(View.GONE);
            mCardPassphrase.setVisibility(View.GONE);
            mCardAmount.setVisibility(View.VISIBLE);
            mCardCompoundMode.setVisibility(View.VISIBLE);
            // Focuses the amount and puts the caret after the restored text, for example at index
            // 4 for "1000".
            mAmountInput.requestFocus();
            mAmountInput.setSelection(mAmountInput.getText().length());
        }
    }

    /**
     * Nothing is fetched; the form comes only from local storage.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Unknown stored values fall back to OKX. The passphrase card is shown for OKX only, the one
     * exchange of the three whose API keys carry a passphrase.
     */
    private void selectExchange(String exchange) {
        // The equals checks are case sensitive, so "binance" and "gate" are kept but "Binance",
        // null or "" all become "okx".
        if (!EXCHANGE_BINANCE.equals(exchange) && !EXCHANGE_GATE.equals(exchange)) {
            exchange = EXCHANGE_OKX;
        }
        mExchangeType = exchange;
        setTabSelected(mTabOkx, EXCHANGE_OKX.equals(exchange));
        setTabSelected(mTabBinance, EXCHANGE_BINANCE.equals(exchange));
        setTabSelected(mTabGate, EXCHANGE_GATE.equals(exchange));
        // In amount-only mode the passphrase card stays hidden whatever exchange is stored.
        if (!mModifyAmount) {
            mCardPassphrase.setVisibility(EXCHANGE_OKX.equals(exchange) ? View.VISIBLE : View.GONE);
        }
    }

    private void selectAccountType(String accountType) {
        // Only the exact string "coin" is kept; null, "" or "COIN" become "usdt".
        if (!ACCOUNT_COIN.equals(accountType)) {
            accountType = ACCOUNT_USDT;
        }
        mAccountType = accountType;
        setTabSelected(mTabUsdt, ACCOUNT_USDT.equals(accountType));
        setTabSelected(mTabCoin, ACCOUNT_COIN.equals(accountType));
    }

    /**
     * The selected tab gets the filled shape and white text, the others the normal shape and the
     * main text colour.
     */
    private void setTabSelected(TextView tab, boolean selected) {
        tab.setBackgroundResource(selected ? R.drawable.shape_quant_tab_selected : R.drawable.shape_quant_tab_normal);
        tab.setTextColor(getResources().getColor(selected ? R.color.white : R.color.quant_detail_text_main));
    }

    @OnClick(R.id.save_api_settings_btn)
    public void onViewClicked(View view) {
        saveApiSettings();
    }

    /**
     * 校验并提交配置
     */
    private void saveApiSettings() {
        // The trimmed values are used both for the checks below and as the posted and stored
        // values.
        String apiKey = mApiKeyInput.getText().toString().trim();
        String secretKey = mSecretKeyInput.getText().toString().trim();
        // The passphrase only applies to OKX; for the other exchanges an empty one is stored.
        String passphrase = EXCHANGE_OKX.equals(mExchangeType) ? mPassphraseInput.getText().toString().trim() : "";
        String amountText = mAmountInput.getText().toString().trim();
        boolean compoundMode = mSwitchCompoundMode.isChecked();

        // In amount-only mode the credential cards are hidden, so their checks are skipped and
        // their values are not posted.
        if (!mModifyAmount) {
            if (TextUtils.isEmpty(apiKey)) {
                ToastUtil.toastShortCenter(this, getString(R.string.api_settings_api_key_empty));
                return;
            }
            if (TextUtils.isEmpty(secretKey)) {
                ToastUtil.toastShortCenter(this, getString(R.string.api_settings_secret_key_empty));
                return;
            }
            if (EXCHANGE_OKX.equals(mExchangeType) && TextUtils.isEmpty(passphrase)) {
                ToastUtil.toastShortCenter(this, getString(R.string.api_settings_passphrase_empty));
                return;
            }
        }
        // Empty or unparsable text stays 0 and is rejected with the other non-positive values.
        double amount = 0d;
        try {
            // Example: "1e3" parses to 1000.0. "1,000" and "abc" throw and leave 0. "-5" parses
            // but fails the check below.
            amount = TextUtils.isEmpty(amountText) ? 0 : Double.parseDouble(amountText);
        } catch (NumberFormatException ignored) {
        }
        if (amount <= 0) {
            ToastUtil.toastShortCenter(this, getString(R.string.api_settings_amount_invalid));
            return;
        }
        // The login token is checked after the input checks, so input errors are reported first.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            ToastUtil.toastShortCenter(this, getString(R.string.api_settings_login_required));
            return;
        }

        // Only the fields this mode edits are sent; amount-only mode posts just availableMargin
        // and compoundMode.
        Map<String, Object> params = new HashMap<>();
        if (!mModifyAmount) {
            params.put("exchangeType", mExchangeType);
            params.put("accountType", mAccountType);
            params.put("apiKey", apiKey);
            params.put("secretKey", secretKey);
            params.put("passphrase", passphrase);
        }
        // The parsed double is posted, but the raw text is what gets stored; "0100" posts 100.0
        // and stores "0100".
        params.put("availableMargin", amount);
        params.put("compoundMode", compoundMode);

        // Disabled while the request is pending so a second tap cannot post twice.
        mSaveApiSettingsBtn.setEnabled(false);
        String url = URLConstant.BASE_URL + "user/config";
        // Typed with BaseBean so an answer whose code is not 200 (or 0) arrives in onError.
        OKHttpManager.postAsynRequestWithToken(url, params, new OKHttpManager.ResultCallback<BaseBean<Object>>() {
            @Override
            public void onError(int code, String json, String message) {
                Log.e(TAG, "saveApiSettings onError: " + message);
                // The button is re-enabled before the isFinishing check, so it can be used again
                // whenever the page stays open.
                if (mSaveApiSettingsBtn != null) {
                    mSaveApiSettingsBtn.setEnabled(true);
                }
                if (isFinishing()) return;
                // An empty server message falls back to the generic network error text.
                String errorMsg = TextUtils.isEmpty(message) ? getString(R.string.api_settings_network_error) : message;
                ToastUtil.toastShortCenter(ApiSettingsActivity.this, errorMsg);
            }

            @Override
            public void onResponse(BaseBean<Object> bean) {
                if (mSaveApiSettingsBtn != null) {
                    mSaveApiSettingsBtn.setEnabled(true);
                }
                // 服务器保存成功后再写入本地
                if (!mModifyAmount) {
                    SpUtil.setExchangeType(mExchangeType);
                    SpUtil.setAccountType(mAccountType);
                    SpUtil.setApiKey(apiKey);
                    SpUtil.setSecretKey(secretKey);
                    SpUtil.setPassphrase(passphrase);
                }
                // The trimmed text is saved rather than the double, so the form shows exactly what
                // was typed when it is next opened.
                SpUtil.setApiAmount(amountText);
                SpUtil.setCompoundMode(compoundMode);
                // Storage is written even when the page is closing; only the toast and the next
                // step are skipped.
                if (isFinishing()) return;
                if (mModifyAmount) {
                    ToastUtil.toastShortCenter(ApiSettingsActivity.this, getString(R.string.api_settings_saved));
                    finish();
                } else {
                    // 配置成功后开启实盘策略
                    startRealStrategy();
                }
            }
        }, this);
    }

    /**
     * 开启实盘策略
     * The page closes only when the start succeeds; on error it stays open and a new save posts
     * the config again.
     */
    private void startRealStrategy() {
        // The body is empty; the request carries only the token.
        String url = URLConstant.BASE_URL + "strategy/start";
        Map<String, Object> params = new HashMap<>();
        OKHttpManager.postAsynRequestWithToken(url, params, new OKHttpManager.ResultCallback<BaseBean<Object>>() {
            @Override
            public void onError(int code, String json, String message) {
                // At this point the new config is already stored on the server and in SpUtil; only
                // the strategy start failed.
                Log.e(TAG, "startRealStrategy onError: " + message);
                if (isFinishing()) return;
                String errorMsg = TextUtils.isEmpty(message) ? getString(R.string.api_settings_network_error) : message;
                ToastUtil.toastShortCenter(ApiSettingsActivity.this, errorMsg);
            }

            @Override
            public void onResponse(BaseBean<Object> bean) {
                if (isFinishing()) return;
                ToastUtil.toastShortCenter(ApiSettingsActivity.this, getString(R.string.api_settings_strategy_started));
                finish();
            }
        }, this);
    }
}
