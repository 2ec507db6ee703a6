/*
 * Lists a whale's swap trades in a RecyclerView of WhaleSwapView rows, with headers for price in
 * USDT and count in the token named by countName, plus two WhaleRecordView summaries for buy and
 * sell totals. Tapping a row opens its chain-scan page in H5Activity. setListData replaces the
 * backing list, updates the count header and fills both summaries. It writes to bound views
 * directly, so it needs the view to exist, while the list hand-off to the adapter happens only
 * once initView has created it. getAdapterList exposes the adapter's current list, or an empty one
 * before initView.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.itemBean.whale.WhaleSwapView;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.widget.WhaleRecordView;

import java.util.ArrayList;

/**
 * 成交列表
 */
public class WhaleSwapFragment extends BaseFragment {

    /**
     * Null until initView runs; setListData and getAdapterList both branch on this.
     */
    private BaseRecyclerViewAdapter<WhaleDetailListBean.WhaleSwapDTO> transactionAdapter;
    private ArrayList<WhaleDetailListBean.WhaleSwapDTO> transactionBeans = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_deal)
    LinearLayout mLlDeal;
    @BindView(R.id.view_record1)
    WhaleRecordView mViewRecord1;
    @BindView(R.id.view_record2)
    WhaleRecordView mViewRecord2;
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    private String title;
    /**
     * Token name shown in the count header; set it through setCountName before the view is built,
     * because initView reads it once, and Java string concatenation renders an unset value as the
     * text null.
     */
    private String countName;
    @BindView(R.id.tv_deal_price)
    TextView mTvDealPrice;
    @BindView(R.id.tv_deal_count)
    TextView mTvDealCount;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_whale_swap;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The price unit is fixed to USDT, so only the count header depends on countName.
        mTvDealPrice.setText(mTvDealPrice.getContext().getResources().getString(R.string.Price) + "(USDT)");
        mTvDealCount.setText(mTvDealPrice.getContext().getResources().getString(R.string.Count) + "(" + countName + ")");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (transactionBeans.size() == 0) {
            showError("not data");
        } else {
            hideError();
        }
        transactionAdapter = new BaseRecyclerViewAdapter<>(getActivity(), transactionBeans, new BaseRecyclerViewAdapter.Delegate<WhaleDetailListBean.WhaleSwapDTO>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new WhaleSwapView(getActivity());
            }

            @Override
            public void bindViewData(int position, WhaleDetailListBean.WhaleSwapDTO data, View view) {
                WhaleSwapView whaleSwapView = ((WhaleSwapView) view);
                whaleSwapView.setData(data);
            }
        });
        transactionAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<WhaleDetailListBean.WhaleSwapDTO>() {
            @Override
            public void onItemClick(int position, WhaleDetailListBean.WhaleSwapDTO data, View view) {
                H5Activity.start(getActivity(),data.getChainScanUrl(),"");
            }
        });
        mRecyclerView.setAdapter(transactionAdapter);
    }

    public ArrayList<WhaleDetailListBean.WhaleSwapDTO> getAdapterList() {
        // Before initView this returns a new empty list rather than null.
        return transactionAdapter == null ? new ArrayList<>() : transactionAdapter.getList();
    }


    /**
     * total_count and total_amount feed the buy summary, sell_count and sell_amount the sell
     * summary; price is used only when formatting the two counts.
     */
    public void setListData(ArrayList<WhaleDetailListBean.WhaleSwapDTO> data,
                            String countName,
                            String total_count,
                            String total_amount,
                            String sell_count,
                            String sell_amount,
                            String price) {
        this.transactionBeans = data;
        this.countName = countName;
        // Runs even when the adapter is not yet created, so mTvDealPrice and mTvDealCount must
        // already be bound when this is called.
        mTvDealCount.setText(mTvDealPrice.getContext().getResources().getString(R.string.Count) + "(" + countName + ")");
        if (transactionAdapter != null) {
            if (data.size() == 0) {
                showError("not data");
            } else {
                hideError();
            }
            transactionAdapter.setList(data);
        }
        // Buy summary: the count text comes from BigDecimalUtils.setCountFunction with total_count
        // and price, and the amount from saveDecimals on total_amount with 0 as the second
        // argument. The trailing true here versus false on the next line is the only flag that
        // differs between the buy and sell views.
        mViewRecord1.setData("买入数量", BigDecimalUtils.setCountFunction(total_count, price), "买入金额", BigDecimalUtils.saveDecimals(total_amount, 0), true);
        mViewRecord2.setData("卖出数量", BigDecimalUtils.setCountFunction(sell_count, price), "卖出金额", BigDecimalUtils.saveDecimals(sell_amount, 0), false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountName() {
        return countName;
    }

    public void setCountName(String countName) {
        this.countName = countName;
    }
}
