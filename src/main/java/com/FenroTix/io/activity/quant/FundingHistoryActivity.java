/*
 * Lists the user's deposit and withdrawal records on two tabs. The pager adapter builds each tab
 * page with its own refresh layout and list adapter and auto-refreshes it on creation; refresh and
 * load-more call loadDataList with the tab position, which picks the deposit or withdrawal
 * endpoint, maps each record to a shared FundingItem and replaces or appends the rows. finishLoad
 * then ends the refresh or load-more state, marking no more data once a page returns fewer than 20
 * rows. loadData stays empty because pages load themselves when built, and without a login token
 * every load ends as failed without a request.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.billing.BillingAmounts;
import com.FenroTix.io.entity.billing.BillingPageBean;
import com.FenroTix.io.entity.billing.DepositRecordBean;
import com.FenroTix.io.entity.billing.WithdrawRecordBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FundingHistoryActivity extends BaseActivity {

    /**
     * Filled by FundingHistoryActivity_ViewBinding, which assigns the fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.funding_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.funding_viewpager)
    ViewPager viewPager;

    private FundingPagerAdapter pagerAdapter;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, FundingHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_funding_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        pagerAdapter = new FundingPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from the pager adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Left empty because each tab page starts its own first load through autoRefresh in
     * instantiateItem.
     */
    @Override
    protected void loadData() {}

    /**
     * Position 0 loads deposits and any other position loads withdrawals; page is 1-based; refresh
     * decides both whether rows are replaced or appended and which refresh-layout call ends the
     * load.
     */
    private void loadDataList(int position, int page, boolean refresh, SmartRefreshLayout refreshLayout, FundingAdapter adapter) {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            // No login token ends the current refresh or load-more as failed, leaving the rows as
            // they were.
            finishLoad(refreshLayout, refresh, false, false);
            return;
        }
        if (position == 0) {
            // Deposit tab
            OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/deposit/records?page=" + page
                    + "&pageSize=20", new OKHttpManager.ResultCallback<BaseBean<BillingPageBean<DepositRecordBean>>>() {
                @Override
                public void onError(int code, String msg, String result) {
                    // A failed request keeps the rows already shown and only ends the spinner as
                    // failed.
                    finishLoad(refreshLayout, refresh, false, false);
                }

                @Override
                public void onResponse(BaseBean<BillingPageBean<DepositRecordBean>> response) {
                    BillingPageBean<DepositRecordBean> data = response != null ? response.getEffectiveData() : null;
                    // A null response, payload or record list all become an empty list, so a
                    // refresh then clears the tab.
                    List<DepositRecordBean> records = (data != null && data.getRecords() != null)
                            ? data.getRecords() : new ArrayList<>();
                    List<FundingItem> items = new ArrayList<>();
                    for (DepositRecordBean item : records) {
                        // isDeposit true gives these rows a plus sign and the yellow amount color
                        // in the list.
                        items.add(new FundingItem(item.getOrderId(), item.getAmount(), item.getChain(),
                                item.getCreatedAt(), item.getStatus(), true));
                    }
                    if (refresh) {
                        adapter.setItems(items);
                    } else {
                        adapter.addItems(items);
                    }
                    // More may follow only when the page was full: 20 rows keeps load-more on, 7
                    // rows ends it. If the last page holds exactly 20, one further load returns 0
                    // rows and only then ends with no more data.
                    boolean hasMore = records.size() == 20;
                    finishLoad(refreshLayout, refresh, true, hasMore);
                }
            }, this, true);
        } else {
            // Withdraw tab
            OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/withdraw/records?page=" + page
                    + "&pageSize=20", new OKHttpManager.ResultCallback<BaseBean<BillingPageBean<WithdrawRecordBean>>>() {
                @Override
                public void onError(int code, String msg, String result) {
                    finishLoad(refreshLayout, refresh, false, false);
                }

                @Override
                public void onResponse(BaseBean<BillingPageBean<WithdrawRecordBean>> response) {
                    BillingPageBean<WithdrawRecordBean> data = response != null ? response.getEffectiveData() : null;
                    List<WithdrawRecordBean> records = (data != null && data.getRecords() != null)
                            ? data.getRecords() : new ArrayList<>();
                    List<FundingItem> items = new ArrayList<>();
                    for (WithdrawRecordBean item : records) {
                        items.add(new FundingItem(item.getOrderId(), item.getAmount(), item.getChain(),
                                item.getCreatedAt(), item.getStatus(), false));
                    }
                    if (refresh) {
                        adapter.setItems(items);
                    } else {
                        adapter.addItems(items);
                    }
                    boolean hasMore = records.size() == 20;
                    finishLoad(refreshLayout, refresh, true, hasMore);
                }
            }, this, true);
        }
    }

    /**
     * A refresh ends with finishRefresh(success); a load-more ends as failed, as succeeded with
     * more to come, or with no more data, and hasMore is read only on success.
     */
    private void finishLoad(SmartRefreshLayout refreshLayout, boolean refresh, boolean success, boolean hasMore) {
        if (refresh) {
            refreshLayout.finishRefresh(success);
        } else {
            if (success) {
                if (hasMore) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    // ---- PagerAdapter ----

    private class FundingPagerAdapter extends PagerAdapter {

        /**
         * Title order must match loadDataList's mapping: index 0 is deposits, index 1 withdrawals.
         */
        private final String[] titles = { getString(R.string.billing_tab_deposit), getString(R.string.billing_tab_withdraw) };

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated View itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_funding_page, container, false);
            SmartRefreshLayout refreshLayout = pageView.findViewById(R.id.page_refresh);
            RecyclerView recycler = pageView.findViewById(R.id.page_recycler);
            // Each page gets a fresh adapter, so a page the ViewPager destroys and builds again
            // starts empty and reloads from page 1.
            FundingAdapter adapter = new FundingAdapter();
            recycler.setLayoutManager(new LinearLayoutManager(FundingHistoryActivity.this));
            recycler.setAdapter(adapter);

            // A one-element array so the listener lambdas can update the page number; refresh
            // always requests page 1.
            int[] page = { 1 };
            refreshLayout.setOnRefreshListener(rl -> {
                page[0] = 1;
                loadDataList(position, 1, true, refreshLayout, adapter);
            });
            refreshLayout.setOnLoadMoreListener(rl -> {
                // The next page follows the rows already shown (page size 20), so a failed
                // load-more asks for the same page again.
                page[0] = adapter.getItemCount() / 20 + 1;
                // Example: with 40 rows shown this requests page 40 / 20 + 1 = 3.
                loadDataList(position, page[0], false, refreshLayout, adapter);
            });
            // Triggers the refresh listener, so the page's first load starts as soon as it is
            // built.
            refreshLayout.autoRefresh();
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page View from instantiateItem, so removing it from the container
            // undoes the add.
            container.removeView((View) object);
        }
    }

    // ---- Adapter ----

    public static class FundingItem {
        /**
         * Common row shape for both record types; values stay as the server sent them and are
         * formatted only when bound.
         */
        public String orderId;
        public String amount;
        public String chain;
        public String createdAt;
        public String status;
        public boolean isDeposit;

        public FundingItem(String orderId, String amount, String chain, String createdAt, String status, boolean isDeposit) {
            this.orderId = orderId;
            this.amount = amount;
            this.chain = chain;
            this.createdAt = createdAt;
            this.status = status;
            this.isDeposit = isDeposit;
        }
    }

    private class FundingAdapter extends RecyclerView.Adapter<FundingAdapter.VH> {

        private final List<FundingItem> items = new ArrayList<>();

        /**
         * Replaces all rows, and a null list just clears them; used for refresh results.
         */
        public void setItems(List<FundingItem> data) {
            items.clear();
            if (data != null) items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends load-more results and notifies only the inserted range; a null list changes
         * nothing.
         */
        public void addItems(List<FundingItem> data) {
            if (data != null) {
                int start = items.size();
                items.addAll(data);
                notifyItemRangeInserted(start, data.size());
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_funding_history, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            FundingItem item = items.get(position);
            holder.orderId.setText(item.orderId);

            String sign = item.isDeposit ? "+" : "-";
            // An empty amount is shown as 0; text BigDecimal cannot parse keeps its raw form, e.g.
            // a withdrawal of "abc" shows "-abc USDT".
            String amt = TextUtils.isEmpty(item.amount) ? "0" : item.amount;
            try { amt = BillingAmounts.formatDisplayAmount(new BigDecimal(amt)); } catch (Exception ignored) {}
            holder.amount.setText(sign + amt + " USDT");
            if (item.isDeposit) {
                holder.amount.setTextColor(Color.parseColor("#FFC510"));
            } else {
                holder.amount.setTextColor(Color.parseColor("#333333"));
            }

            // Chain and time are joined by two spaces; a null chain leaves the line starting with
            // those spaces.
            String meta = (item.chain != null ? item.chain : "") + "  " + formatTimeMs(item.createdAt);
            holder.meta.setText(meta);

            holder.status.setText(translateStatus(item.status, item.isDeposit));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Unlike the detail screen's formatter, empty input gives "" and unparseable input is
         * shown as is; "0" formats as the epoch start in local time.
         */
        private String formatTimeMs(String ms) {
            if (TextUtils.isEmpty(ms)) return "";
            try {
                long t = Long.parseLong(ms.trim());
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(t));
            } catch (Exception e) {
                return ms;
            }
        }

        /**
         * Status codes are matched ignoring case; CREDITED and SUCCESS share one label, PENDING
         * and PROCESSING another, and any unmatched code is shown raw.
         */
        private String translateStatus(String status, boolean isDeposit) {
            if (TextUtils.isEmpty(status)) return "";
            if ("CREDITED".equalsIgnoreCase(status) || "SUCCESS".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_success);
            } else if ("PENDING".equalsIgnoreCase(status) || "PROCESSING".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_processing);
            } else if ("REVIEW".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_review);
            } else if ("APPROVED".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_approved);
            } else if ("BROADCAST".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_broadcast);
            } else if ("REJECTED".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_rejected);
            } else if ("CANCELLED".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_cancelled);
            } else if ("FAILED".equalsIgnoreCase(status)) {
                return getString(R.string.withdraw_status_failed);
            }
            return status;
        }

        /**
         * Holds the four row views so binding does not look them up again.
         */
        class VH extends RecyclerView.ViewHolder {
            TextView amount, status, meta, orderId;

            public VH(View itemView) {
                super(itemView);
                amount = itemView.findViewById(R.id.tv_funding_amount);
                status = itemView.findViewById(R.id.tv_funding_status);
                meta = itemView.findViewById(R.id.tv_funding_meta);
                orderId = itemView.findViewById(R.id.tv_funding_order);
            }
        }
    }
}
