/*
 * Shows a list of transactions in a RecyclerView. Each row is rendered with the shared gold and
 * block-time values, and tapping a row opens a choice popup. The owner feeds data through
 * setListData, and the adapter is refreshed only while the page is marked visible, either at that
 * call or later in setUserVisibleHint. setCountName should be called before the view is built,
 * since initView puts it into the count header. The popup's outcome goes to the Callback or opens
 * H5Activity.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.FenroTix.io.entity.TransactionBean;
import com.FenroTix.io.itemBean.TransactionViewBean;
import com.FenroTix.io.widget.pop.PopSelectWatch;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class DealFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_deal)
    LinearLayout mLlDeal;
    @BindView(R.id.tv_deal_price)
    TextView mTvDealPrice;
    @BindView(R.id.tv_deal_count)
    TextView mTvDealCount;
    private String title;
    private String countName;
    /**
     * Shared by every row at bind time, so a setListData call changes how all rows render once the
     * list is reset.
     */
    private int gold = 0;
    private int blockTime;
    /**
     * Mirrors the last user-visible hint; it gates adapter refreshes so a hidden page does not
     * rebuild its rows.
     */
    private boolean isShow;

    private ArrayList<TransactionBean> transactionBeans;
    private BaseRecyclerViewAdapter<TransactionBean> transactionAdapter;
    private Callback callback;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvDealPrice.setText(mTvDealPrice.getContext().getResources().getString(R.string.Price) + "($)");
        mTvDealCount.setText(
                mTvDealPrice.getContext().getResources().getString(R.string.Count) + "(" + countName + ")");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts from whatever list setListData has stored so far; later data arrives
        // through setList.
        transactionAdapter = new BaseRecyclerViewAdapter<>(getActivity(), transactionBeans, new BaseRecyclerViewAdapter.Delegate<TransactionBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new TransactionViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TransactionBean data, View view) {
                ((TransactionViewBean) view).setData(data, gold, blockTime);
            }
        });
        transactionAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TransactionBean>() {
            @Override
            public void onItemClick(int position, TransactionBean data, View view) {
                showSelectPop(data);
            }
        });
        mRecyclerView.setAdapter(transactionAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        // Applies data that arrived while the page was hidden; before initView the adapter is null
        // and nothing happens.
        if (isShow && transactionAdapter != null && transactionBeans != null) {
            transactionAdapter.setList(transactionBeans);
        }
    }

    private void showSelectPop(TransactionBean data) {
        PopSelectWatch selectWatch = new PopSelectWatch(getActivity());
        selectWatch.setCallback(new PopSelectWatch.Callback() {
            @Override
            public void confirm(int type) {
                // Type 1 hands the row's sender address to the owner through the callback; any
                // other type opens H5Activity with the transaction hash.
                if (type == 1) {
                    if (callback != null) {
                        callback.toDetail(data.getFrom());
                    }
                } else {
                    H5Activity.start(getActivity(), data.getTransactionHash(), "");
                }
            }
        });
        new XPopup.Builder(getActivity()).autoDismiss(true).asCustom(selectWatch).show();
    }

    /**
     * Returns an empty list instead of null before the view is built, so callers can read its size
     * without a null check.
     */
    public ArrayList<TransactionBean> getAdapterList() {
        if (transactionAdapter == null) {
            return new ArrayList<>();
        }
        return transactionAdapter.getList();
    }

    /**
     * Stores the list and the two shared values even while hidden. They are shown at once only if
     * the page is visible and built; otherwise setUserVisibleHint pushes them later.
     */
    public void setListData(ArrayList<TransactionBean> list, int g, int b) {
        transactionBeans = list;
        gold = g;
        blockTime = b;
        if (isShow && transactionAdapter != null) {
            Log.e(TAG, "setUserVisibleHint: 执行");
            transactionAdapter.setList(transactionBeans);
        }
    }


    @Override
    protected void loadData() {

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void toDetail(String address);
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
