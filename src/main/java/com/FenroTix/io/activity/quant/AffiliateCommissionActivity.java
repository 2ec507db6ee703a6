/*
 * Shows the signed-in user's commission ledger as a paged list fetched from the server, where each
 * record is either a vest credit, a withdrawal or some other type. Initial load and
 * pull-to-refresh both go through reloadRecordsFresh, which resets the page, total and list and
 * then requests page 1. Load-more goes through loadNextPageRecords, which first checks the login,
 * any request already in flight and whether the known total has been reached. The fetch callback
 * appends records, stores the server total and advances the page; updateLoadMoreEnabled then
 * decides whether more pages may be requested. The inner adapter reads the shared items list
 * directly and binds each row by record type, clearing recycled row state first.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.billing.BillingAmounts;
import com.FenroTix.io.billing.BillingPressEffects;
import com.FenroTix.io.billing.BillingWithdrawStatus;
import com.FenroTix.io.entity.billing.BillingPageBean;
import com.FenroTix.io.entity.billing.CommissionRecordBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Affiliate commission — server-backed ledger (VEST, WITHDRAW). Supports pull-refresh and infinite scroll.
 */
public class AffiliateCommissionActivity extends BaseActivity {

    /**
     * Sent as pageSize on every records request.
     */
    private static final int PAGE_SIZE = 20;
    private static final String TAG = "AffiliateCommission";

    private final List<CommissionRecordBean> items = new ArrayList<>();
    private final CommissionAdapter adapter = new CommissionAdapter();

    private RecyclerView recyclerView;
    /**
     * One-based page for the next fetch; it is advanced only in a successful response, so a failed
     * request leaves it on the same page for the next attempt.
     */
    private int nextPageToRequest = 1;
    /**
     * Long.MAX_VALUE means the server total is not yet known; while it holds, load-more stays
     * enabled for a signed-in user whatever items.size() is.
     */
    private long commissionLedgerTotal = Long.MAX_VALUE;
    /**
     * Set when a request starts and cleared in both callbacks; load-more checks it so two page
     * requests do not overlap.
     */
    private boolean loadingRecords;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AffiliateCommissionActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commission_affiliate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.affiliate_recycler);
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        setTitle(getString(R.string.affiliate_hub_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // mRefreshLayout comes from the base class and may be null, so every use of it is guarded.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void loadData() {
        reloadRecordsFresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadRecordsFresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPageRecords();
    }

    /**
     * Clears and redraws the list before the login check, so old rows disappear even when no
     * request is made; with the total reset, load-more is re-enabled for a signed-in user.
     */
    private void reloadRecordsFresh() {
        nextPageToRequest = 1;
        commissionLedgerTotal = Long.MAX_VALUE;
        items.clear();
        adapter.notifyDataSetChanged();
        updateLoadMoreEnabled();
        // An empty stored login value means no session, so the spinner is stopped and a toast is
        // shown instead of requesting.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            finishRefresh();
            ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
            return;
        }
        fetchRecordsPage(nextPageToRequest, true);
    }

    private void loadNextPageRecords() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            finishRefresh();
            ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
            return;
        }
        // The refresh indicator is still finished, so the load-more footer does not keep spinning
        // while the earlier request completes.
        if (loadingRecords) {
            finishRefresh();
            return;
        }
        // With total 45 after pages of 20, 20 and 5, items.size() is 45 >= 45, so load-more is
        // switched off and nothing is requested.
        if (commissionLedgerTotal != Long.MAX_VALUE && items.size() >= commissionLedgerTotal) {
            finishRefresh();
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        fetchRecordsPage(nextPageToRequest, false);
    }

    private void fetchRecordsPage(int pg, boolean isFirstPageRefresh) {
        loadingRecords = true;
        // For page 2 this appends "billing/commission/records?page=2&pageSize=20" to BASE_URL.
        String url = URLConstant.BASE_URL + "billing/commission/records?page=" + pg + "&pageSize=" + PAGE_SIZE;
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<BaseBean<BillingPageBean<CommissionRecordBean>>>() {
            @Override
            public void onError(int code, String msg, String bodyString) {
                loadingRecords = false;
                finishRefresh();
                // The raw error body is shown when present; otherwise a generic network message is
                // shown.
                String err = TextUtils.isEmpty(bodyString) ? getString(R.string.billing_network_error) : bodyString;
                ToastUtil.toastShortCenter(AffiliateCommissionActivity.this, err);
            }

            @Override
            public void onResponse(BaseBean<BillingPageBean<CommissionRecordBean>> response) {
                // The loading flag is cleared and the spinner stopped before parsing, so a parse
                // failure cannot leave the screen stuck loading.
                loadingRecords = false;
                finishRefresh();
                try {
                    BillingPageBean<CommissionRecordBean> pageData = response != null ? response.getEffectiveData() : null;
                    if (pageData != null) {
                        // When the response has no page data, the previous total is kept.
                        commissionLedgerTotal = pageData.getTotal();
                    }
                    // On a first-page result the list is cleared again, so it holds only this
                    // response's records.
                    if (isFirstPageRefresh) {
                        items.clear();
                    }
                    // The page advances even when the response holds no records.
                    nextPageToRequest = pg + 1;
                    if (pageData != null && pageData.getRecords() != null) {
                        for (CommissionRecordBean record : pageData.getRecords()) {
                            // Null entries are dropped because onBindViewHolder dereferences each
                            // record without a null check.
                            if (record != null) {
                                items.add(record);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    updateLoadMoreEnabled();
                } catch (Exception e) {
                    Log.e(TAG, "records", e);
                    updateLoadMoreEnabled();
                }
            }
        }, this, true);
    }

    /**
     * Signed in with total 45: 40 items gives true and 45 gives false; signed out always gives
     * false.
     */
    private void updateLoadMoreEnabled() {
        if (mRefreshLayout == null) {
            return;
        }
        boolean logged = !TextUtils.isEmpty(SpUtil.getFreeLogin());
        boolean canLoadMore = logged
                && (commissionLedgerTotal == Long.MAX_VALUE || items.size() < commissionLedgerTotal);
        mRefreshLayout.setEnableLoadMore(canLoadMore);
    }

    /**
     * Values shorter than 13 characters are returned unchanged (null becomes ""); a 42-character
     * address becomes its first 10 characters, "..." and its last 6, which is 19 characters.
     */
    private static String shortAddr(String a) {
        if (TextUtils.isEmpty(a) || a.length() < 13) {
            return a == null ? "" : a;
        }
        int n = a.length();
        return a.substring(0, 10) + "..." + a.substring(n - 6);
    }

    /**
     * Same threshold as shortAddr but keeps the last 8 characters, so a 64-character hash shrinks
     * to 21.
     */
    private static String shortHash(String h) {
        if (TextUtils.isEmpty(h) || h.length() < 13) {
            return h == null ? "" : h;
        }
        int n = h.length();
        return h.substring(0, 10) + "..." + h.substring(n - 8);
    }

    /**
     * Non-static, so it can read the activity's items list and resources.
     */
    private final class CommissionAdapter extends RecyclerView.Adapter<CommissionVH> {

        @NonNull
        @Override
        public CommissionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.item_commission_record, parent, false);
            return new CommissionVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CommissionVH h, int position) {
            // Null type, order id and other text fields are replaced by "" so the string building
            // below never sees null.
            CommissionRecordBean r = items.get(position);
            String type = r.getType() != null ? r.getType() : "";
            String orderId = r.getOrderId() != null ? r.getOrderId() : "";
            String timeStr = formatRecordTime(r.getCreatedAt());

            // Holders are recycled, so the row is reset first; each branch then turns on only the
            // views and listeners it needs.
            resetRow(h);
            BillingPressEffects.disable(h.itemView);
            BillingPressEffects.disable(h.hashLine);
            BillingPressEffects.disable(h.copyHash);

            if ("VEST".equals(type)) {
                String amt = r.getVestAmount() != null ? r.getVestAmount() : "";
                try {
                    // If the amount is empty or not numeric, parsing throws and the raw text is
                    // kept, so an empty amount shows as just "+".
                    amt = BillingAmounts.formatSix(Double.parseDouble(amt));
                } catch (Exception ignored) {
                }
                String from = r.getFromUid() != null ? r.getFromUid() : "";
                h.title.setText(getString(R.string.commission_record_vest_title, "+" + amt, from));
                h.subtitle.setVisibility(View.VISIBLE);
                h.subtitle.setText(getString(R.string.commission_record_vest_cycle,
                        r.getCycleId() != null ? r.getCycleId() : ""));
                h.bottom.setText(orderId + "  " + timeStr);
                // Credits are drawn in the accent green; the other branches set or span their own
                // colours, so nothing is inherited from a recycled row.
                h.title.setTextColor(ContextCompat.getColor(AffiliateCommissionActivity.this, R.color.quant_accent_green));
            } else if ("WITHDRAW".equals(type)) {
                String amt = r.getTotalAmount() != null ? r.getTotalAmount() : "";
                try {
                    amt = BillingAmounts.formatSix(Double.parseDouble(amt));
                } catch (Exception ignored) {
                }
                String st = r.getStatus() != null ? r.getStatus() : "";
                String statusLabel = BillingWithdrawStatus.label(AffiliateCommissionActivity.this, st);
                String chain = r.getChain() != null ? r.getChain().toUpperCase(Locale.US) : "";
                // Withdrawals carry a "-" prefix; the status code chooses both the label and its
                // colour.
                bindWithdrawTitle(h, "-" + amt, statusLabel, st);
                h.bottom.setText(orderId + "  " + timeStr);
                h.hashRow.setVisibility(View.VISIBLE);
                h.subtitle.setVisibility(View.GONE);
                String txHash = r.effectiveTxHash();
                if (!TextUtils.isEmpty(txHash)) {
                    h.hashLine.setText(chain + "  " + shortHash(txHash));
                    // The hash text and the copy icon share one listener, so a tap on either
                    // copies the full hash rather than the shortened one.
                    View.OnClickListener copyListener = v -> CopyUtils.copyToClipboard(txHash);
                    h.hashLine.setOnClickListener(copyListener);
                    h.copyHash.setOnClickListener(copyListener);
                } else {
                    // Without a hash, the shortened destination address is shown and taps only
                    // report that the hash is unavailable.
                    String addrShort = shortAddr(r.getToAddress());
                    h.hashLine.setText(chain + "  " + addrShort);
                    View.OnClickListener unavailableListener = v -> ToastUtil.toastShortCenter(
                            AffiliateCommissionActivity.this, getString(R.string.billing_tx_hash_unavailable));
                    h.hashLine.setOnClickListener(unavailableListener);
                    h.copyHash.setOnClickListener(unavailableListener);
                }
                String clickOrder = orderId;
                // Setting a click listener makes the row clickable again after resetRow; the
                // detail screen opens only when an order id exists.
                h.itemView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(clickOrder)) {
                        CommissionWithdrawDetailActivity.start(AffiliateCommissionActivity.this, clickOrder);
                    }
                });
            } else {
                // Unknown types show the order id and raw type in black, with a visible but empty
                // subtitle and only the time below.
                h.title.setText(orderId + " · " + type);
                h.subtitle.setVisibility(View.VISIBLE);
                h.subtitle.setText("");
                h.bottom.setText(timeStr);
                h.title.setTextColor(ContextCompat.getColor(AffiliateCommissionActivity.this, R.color.black));
            }
        }

        /**
         * Splits the title at the first full-width parenthesis, or else an ASCII one: for "-5
         * (Pending)" the index is 3, so "-5 " gets the amount colour and "(Pending)" the status
         * colour.
         */
        private void bindWithdrawTitle(@NonNull CommissionVH h, @NonNull String amountText,
                @NonNull String statusLabel, @NonNull String status) {
            String fullTitle = getString(R.string.commission_record_withdraw_title, amountText, statusLabel);
            SpannableString span = new SpannableString(fullTitle);
            int parenIndex = fullTitle.indexOf('（');
            if (parenIndex < 0) {
                parenIndex = fullTitle.indexOf('(');
            }
            int amountColor = ContextCompat.getColor(AffiliateCommissionActivity.this, R.color.color_33);
            int statusColor = BillingWithdrawStatus.color(AffiliateCommissionActivity.this, status);
            if (parenIndex >= 0) {
                span.setSpan(new ForegroundColorSpan(amountColor), 0, parenIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(statusColor), parenIndex, fullTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                h.title.setText(span);
            } else {
                // Without any parenthesis, the whole title takes the status colour.
                h.title.setText(fullTitle);
                h.title.setTextColor(statusColor);
            }
        }

        /**
         * Hides the hash row and subtitle, drops all three listeners and makes the row
         * non-clickable, so a vest or other row reusing a withdrawal's holder does not keep its
         * tap actions.
         */
        private void resetRow(@NonNull CommissionVH h) {
            h.hashRow.setVisibility(View.GONE);
            h.subtitle.setVisibility(View.GONE);
            h.hashLine.setOnClickListener(null);
            h.copyHash.setOnClickListener(null);
            h.itemView.setOnClickListener(null);
            h.itemView.setClickable(false);
            h.itemView.setFocusable(false);
        }

        /**
         * createdAt is read as epoch milliseconds and shown in the default locale's time zone;
         * null is parsed as "0", and non-numeric text is returned unchanged.
         */
        private String formatRecordTime(String createdAt) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                long ms = Long.parseLong(createdAt != null ? createdAt : "0");
                return sdf.format(new Date(ms));
            } catch (NumberFormatException ignored) {
                return createdAt != null ? createdAt : "";
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared items list, so every change to it must be followed by a notify
            // call.
            return items.size();
        }
    }

    /**
     * Looks up the row views once per holder so binding does not search the view tree again.
     */
    private static final class CommissionVH extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView subtitle;
        final TextView bottom;
        final LinearLayout hashRow;
        final TextView hashLine;
        final ImageView copyHash;

        CommissionVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_comm_tv_title);
            subtitle = itemView.findViewById(R.id.item_comm_tv_subtitle);
            bottom = itemView.findViewById(R.id.item_comm_tv_bottom);
            hashRow = itemView.findViewById(R.id.item_comm_hash_row);
            hashLine = itemView.findViewById(R.id.item_comm_tv_hash);
            copyHash = itemView.findViewById(R.id.item_comm_btn_copy_hash);
        }
    }
}
