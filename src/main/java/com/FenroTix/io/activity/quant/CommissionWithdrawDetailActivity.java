/*
 * Shows one commission withdrawal order. start() puts the order id in the intent, initView labels
 * the nine detail rows and wires the hash and explorer clicks, and loadData fetches the record
 * with the login token and hands it to bindDetail. The fetched record stays in the detail field,
 * which copyHash and openExplorer read later; until the response arrives that field is null and
 * both handlers only show a "hash unavailable" toast. A missing order id closes the screen
 * silently, while a missing login, network error or empty payload shows a toast and then closes.
 * Amounts and timestamps fall back to "--" when absent.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.billing.BillingAmounts;
import com.FenroTix.io.billing.BillingBlockExplorer;
import com.FenroTix.io.billing.BillingPressEffects;
import com.FenroTix.io.billing.BillingWithdrawStatus;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.billing.CommissionRecordBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommissionWithdrawDetailActivity extends BaseActivity {

    /**
     * Intent extra key; start() writes it and loadData() reads it, so both must use this same
     * constant.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    private TextView tvStatusValue;
    private TextView tvAmount;
    private TextView tvReject;
    private TextView tvHash;
    private LinearLayout hashCard;
    private LinearLayout rowReject;
    private View rejectDivider;
    private ProgressBar progress;

    /**
     * Record from the last successful response, or null before one arrives; the click handlers
     * check for null.
     */
    private CommissionRecordBean detail;

    /**
     * A null or empty orderId is accepted here, but loadData then closes the screen without a
     * request.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CommissionWithdrawDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billing_withdraw_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        setTitle(getString(R.string.billing_withdraw_detail_title));

        tvAmount = findViewById(R.id.wd_detail_tv_amount);
        // The status value view is looked up once and kept so bindDetail can set both text and
        // color on it; the other rows' value views are found again on each write through
        // setDetailRowValue.
        tvStatusValue = findDetailValue(R.id.wd_detail_row_status);
        rowReject = findViewById(R.id.wd_detail_row_reject);
        rejectDivider = findViewById(R.id.wd_detail_reject_divider);
        tvReject = findViewById(R.id.wd_detail_tv_reject);
        hashCard = findViewById(R.id.wd_detail_hash_card);
        tvHash = findViewById(R.id.wd_detail_tv_hash);
        progress = findViewById(R.id.wd_detail_progress);

        // Every row uses the same label and value view ids inside its own container, so labels are
        // set by searching within each row id; a row missing from the layout is skipped.
        setupDetailRow(R.id.wd_detail_row_status, R.string.billing_withdraw_detail_label_status);
        setupDetailRow(R.id.wd_detail_row_order, R.string.billing_withdraw_detail_label_order);
        setupDetailRow(R.id.wd_detail_row_chain, R.string.billing_withdraw_detail_label_chain);
        setupDetailRow(R.id.wd_detail_row_address, R.string.billing_withdraw_detail_label_address);
        setupDetailRow(R.id.wd_detail_row_fee, R.string.billing_withdraw_detail_label_fee);
        setupDetailRow(R.id.wd_detail_row_payout, R.string.billing_withdraw_detail_label_payout);
        setupDetailRow(R.id.wd_detail_row_created, R.string.billing_withdraw_detail_label_created);
        setupDetailRow(R.id.wd_detail_row_broadcast, R.string.billing_withdraw_detail_label_broadcast);
        setupDetailRow(R.id.wd_detail_row_finalized, R.string.billing_withdraw_detail_label_finalized);

        View hashCardEl = findViewById(R.id.wd_detail_ll_hash);
        View explorerEl = findViewById(R.id.wd_detail_ll_explorer);
        BillingPressEffects.disable(hashCardEl);
        BillingPressEffects.disable(explorerEl);
        hashCardEl.setOnClickListener(v -> copyHash());
        explorerEl.setOnClickListener(v -> openExplorer());
    }

    @Override
    protected void loadData() {
        // No order id means nothing to fetch, so the screen closes before any request or toast.
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // An empty stored login token stops the request: the user gets a toast and the screen
        // closes.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
            finish();
            return;
        }
        // The spinner is shown before the request, and both callbacks hide it before doing
        // anything else.
        setLoading(true);
        OKHttpManager.getAsynWithToken(URLConstant.billingWithdrawDetail(orderId),
                new OKHttpManager.ResultCallback<BaseBean<CommissionRecordBean>>() {
                    @Override
                    public void onError(int code, String msg, String result) {
                        setLoading(false);
                        ToastUtil.toastShortCenter(CommissionWithdrawDetailActivity.this,
                                TextUtils.isEmpty(result) ? getString(R.string.billing_network_error) : result);
                        finish();
                    }

                    @Override
                    public void onResponse(BaseBean<CommissionRecordBean> response) {
                        setLoading(false);
                        // A null response and a response with no effective data are treated alike:
                        // toast and close.
                        detail = response != null ? response.getEffectiveData() : null;
                        if (detail == null) {
                            ToastUtil.toastShortCenter(CommissionWithdrawDetailActivity.this,
                                    getString(R.string.billing_network_error));
                            finish();
                            return;
                        }
                        bindDetail();
                    }
                }, this, true);
    }

    private void setLoading(boolean v) {
        // Null check so a layout without the progress view does not crash.
        if (progress != null) {
            progress.setVisibility(v ? View.VISIBLE : View.GONE);
        }
    }

    private void setupDetailRow(int rowId, int labelResId) {
        View row = findViewById(rowId);
        if (row == null) return;
        TextView label = row.findViewById(R.id.billing_detail_tv_label);
        if (label != null) {
            label.setText(labelResId);
        }
    }

    private void setDetailRowValue(int rowId, String text) {
        TextView tv = findDetailValue(rowId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * Returns null when the row is missing, and setDetailRowValue then writes nothing.
     */
    private TextView findDetailValue(int rowId) {
        View row = findViewById(rowId);
        if (row == null) return null;
        return row.findViewById(R.id.billing_detail_tv_value);
    }

    private void bindDetail() {
        // The total is shown with a leading minus since it leaves the balance; a missing total
        // gives "-" plus "--", i.e. "---".
        tvAmount.setText(getString(R.string.billing_withdraw_detail_amount_usdt,
                "-" + formatAmount(detail.getTotalAmount())));

        // A null status becomes "" so the label and color lookups always receive a non-null
        // string.
        String rawStatus = detail.getStatus() != null ? detail.getStatus() : "";
        String statusDesc = statusLabel(rawStatus);

        if (tvStatusValue != null) {
            tvStatusValue.setText(statusDesc);
            tvStatusValue.setTextColor(BillingWithdrawStatus.color(this, rawStatus));
        }

        setDetailRowValue(R.id.wd_detail_row_order,
                detail.getOrderId() != null ? detail.getOrderId() : "--");
        // The same chain value feeds this row and the explorer URL; upper-casing with Locale.US
        // keeps the result independent of the device language, e.g. "trc20" becomes "TRC20".
        String chain = detail.explorerChain();
        setDetailRowValue(R.id.wd_detail_row_chain,
                !TextUtils.isEmpty(chain) ? chain.toUpperCase(Locale.US) : "--");
        setDetailRowValue(R.id.wd_detail_row_address,
                detail.getToAddress() != null ? detail.getToAddress() : "--");
        setDetailRowValue(R.id.wd_detail_row_fee,
                getString(R.string.billing_withdraw_detail_fee_usdt, formatAmount(detail.getFee())));
        setDetailRowValue(R.id.wd_detail_row_payout,
                getString(R.string.billing_withdraw_detail_payout_usdt, formatAmount(detail.getPayoutAmount())));
        setDetailRowValue(R.id.wd_detail_row_created, formatTimeMs(detail.getCreatedAt()));
        setDetailRowValue(R.id.wd_detail_row_broadcast, formatTimeMs(detail.getBroadcastAt()));
        setDetailRowValue(R.id.wd_detail_row_finalized, formatTimeMs(detail.getFinalizedAt()));

        // The reject row and its divider are shown or hidden together, and both branches set
        // visibility explicitly.
        if (!TextUtils.isEmpty(detail.getRejectReason())) {
            rejectDivider.setVisibility(View.VISIBLE);
            rowReject.setVisibility(View.VISIBLE);
            tvReject.setText(detail.getRejectReason());
        } else {
            rejectDivider.setVisibility(View.GONE);
            rowReject.setVisibility(View.GONE);
        }

        // The hash card appears only when a transaction hash exists; its copy and explorer actions
        // re-check the hash anyway.
        String hash = detail.effectiveTxHash();
        if (!TextUtils.isEmpty(hash)) {
            hashCard.setVisibility(View.VISIBLE);
            tvHash.setText(hash);
        } else {
            hashCard.setVisibility(View.GONE);
        }
    }

    private void copyHash() {
        if (detail == null || TextUtils.isEmpty(detail.effectiveTxHash())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_tx_hash_unavailable));
            return;
        }
        CopyUtils.copyToClipboard(detail.effectiveTxHash());
    }

    /**
     * Needs both a hash and a URL built from chain and hash; an empty URL shows the network error
     * toast instead of opening the in-app browser.
     */
    private void openExplorer() {
        if (detail == null || TextUtils.isEmpty(detail.effectiveTxHash())) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_tx_hash_unavailable));
            return;
        }
        String url = BillingBlockExplorer.txUrl(detail.explorerChain(), detail.effectiveTxHash());
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastShortCenter(this, getString(R.string.billing_network_error));
            return;
        }
        H5Activity.start(this, url, getString(R.string.billing_open_in_explorer));
    }

    private String statusLabel(String status) {
        return BillingWithdrawStatus.label(this, status);
    }

    /**
     * Empty input shows "--"; numeric text is trimmed, parsed as a double and passed to formatSix;
     * anything unparseable, e.g. "abc", is shown unchanged.
     */
    private static String formatAmount(String v) {
        if (TextUtils.isEmpty(v)) return "--";
        try {
            return BillingAmounts.formatSix(Double.parseDouble(v.trim()));
        } catch (Exception e) {
            return v;
        }
    }

    /**
     * Takes epoch milliseconds as text and formats them to the minute in the device's default time
     * zone; empty, "0" (after trimming, so " 0 " too) and unparseable values all show "--".
     */
    private static String formatTimeMs(String ms) {
        if (TextUtils.isEmpty(ms) || "0".equals(ms.trim())) return "--";
        try {
            long t = Long.parseLong(ms.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(t));
        } catch (Exception e) {
            return "--";
        }
    }
}
