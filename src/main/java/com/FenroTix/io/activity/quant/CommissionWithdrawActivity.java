/*
 * Lets the user request a commission withdrawal to an address. initView parses the optional cached
 * summary and shows its withdrawable amount, or "--". loadData requires a login token, or the page
 * closes. Otherwise it refreshes the summary from "billing/commission/summary". submitWithdraw
 * checks the amount and address against the latest summary and posts them to
 * "billing/withdraw/apply". On success it opens the detail screen for the returned order id when
 * there is one, and closes.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.billing.BillingAmounts;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.billing.CommissionRecordBean;
import com.FenroTix.io.entity.billing.CommissionSummaryBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * Commission withdrawal request: shows the withdrawable commission and posts an amount and a
 * receiving address. A cached summary (Gson JSON of CommissionSummaryBean) is shown at once; the
 * summary is always fetched again. Fee, payout and status are decided by the server and shown on
 * the detail screen afterwards.
 */
public class CommissionWithdrawActivity extends BaseActivity {

    /**
     * Intent key for the cached CommissionSummaryBean JSON string.
     */
    private static final String EXTRA_SUMMARY_CACHE = "summary_cache";

    @BindView(R.id.withdraw_tv_available)
    TextView tvAvailable;
    @BindView(R.id.withdraw_et_amount)
    EditText etAmount;
    @BindView(R.id.withdraw_et_address)
    EditText etAddress;
    @BindView(R.id.withdraw_btn_submit)
    TextView btnSubmit;

    /** Last summary shown; null until one is known. */
    private CommissionSummaryBean summary;

    /**
     * Opens without a cache, so "--" is shown until the summary arrives.
     */
    public static void start(Context context) {
        startWithCache(context, null);
    }

    /**
     * summaryCache may be null, then the screen waits for the request.
     */
    public static void startWithCache(Context context, String summaryCache) {
        Intent intent = new Intent(context, CommissionWithdrawActivity.class);
        intent.putExtra(EXTRA_SUMMARY_CACHE, summaryCache);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commission_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        setTitle(getString(R.string.billing_withdraw_title));

        String cache = getIntent().getStringExtra(EXTRA_SUMMARY_CACHE);
        // A missing or malformed cache leaves summary null; the amount-limit check below is then
        // skipped until the request answers.
        if (!TextUtils.isEmpty(cache)) {
            try {
                summary = new Gson().fromJson(cache, CommissionSummaryBean.class);
            } catch (Exception ignored) {
                summary = null;
            }
        }
        bindSummary();
    }

    @Override
    protected void loadData() {
        // Without a login token the page closes before any request.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
            finish();
            return;
        }
        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/commission/summary",
                new OKHttpManager.ResultCallback<BaseBean<CommissionSummaryBean>>() {
                    @Override
                    public void onError(int code, String result, String message) {
                        ToastUtil.toastShortCenter(CommissionWithdrawActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.billing_network_error) : message);
                    }

                    @Override
                    public void onResponse(BaseBean<CommissionSummaryBean> response) {
                        CommissionSummaryBean data = response != null ? response.getEffectiveData() : null;
                        // A null result keeps the summary already shown rather than clearing it.
                        if (data != null) {
                            summary = data;
                            bindSummary();
                        }
                    }
                }, this, true);
    }

    /**
     * With no summary the label shows "--"; otherwise BillingAmounts.formatSix formats the
     * withdrawable value.
     */
    private void bindSummary() {
        tvAvailable.setText(getString(R.string.billing_withdraw_available,
                summary != null ? BillingAmounts.formatSix(summary.getWithdrawable()) : "--"));
    }

    @OnClick(R.id.withdraw_btn_submit)
    public void onSubmitClicked(View v) {
        submitWithdraw();
    }

    private void submitWithdraw() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
            return;
        }
        BigDecimal amount;
        try {
            // BigDecimal takes the exact typed text: "12.50" parses, while "", "abc" and "1,5"
            // throw and become null.
            amount = new BigDecimal(etAmount.getText().toString().trim());
        } catch (Exception e) {
            amount = null;
        }
        // signum rejects both zero and negatives, for example "0" and "-1".
        if (amount == null || amount.signum() <= 0) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_withdraw_amount_invalid));
            return;
        }
        // Only a hint against the last known summary; the server checks the real balance.
        if (summary != null && amount.compareTo(BigDecimal.valueOf(summary.getWithdrawable())) > 0) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_withdraw_amount_exceeds));
            return;
        }
        // The address is only checked for being non-empty; its format is left to the server.
        String toAddress = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(toAddress)) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_withdraw_address_empty));
            return;
        }

        // Disabled while pending so a second tap cannot post the request twice.
        btnSubmit.setEnabled(false);
        // Cleared first so keys put into this shared map earlier are not posted again.
        params.clear();
        // toPlainString sends no exponent; a typed "1E+2" is posted as "100".
        params.put("amount", amount.toPlainString());
        params.put("toAddress", toAddress);
        OKHttpManager.postAsynRequestWithToken(URLConstant.BASE_URL + "billing/withdraw/apply", params,
                new OKHttpManager.ResultCallback<BaseBean<CommissionRecordBean>>() {
                    @Override
                    public void onError(int code, String result, String message) {
                        // Re-enabled so the user can correct the input and submit again.
                        btnSubmit.setEnabled(true);
                        ToastUtil.toastShortCenter(CommissionWithdrawActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.billing_network_error) : message);
                    }

                    @Override
                    public void onResponse(BaseBean<CommissionRecordBean> response) {
                        btnSubmit.setEnabled(true);
                        ToastUtil.toastShortCenter(CommissionWithdrawActivity.this,
                                getString(R.string.billing_withdraw_submitted));
                        // The created request is shown with the server's status when an order id
                        // comes back.
                        CommissionRecordBean record = response != null ? response.getEffectiveData() : null;
                        // Without an order id the page still closes; only the toast confirms the
                        // request.
                        if (record != null && !TextUtils.isEmpty(record.getOrderId())) {
                            CommissionWithdrawDetailActivity.start(CommissionWithdrawActivity.this, record.getOrderId());
                        }
                        finish();
                    }
                }, this);
    }
}
