/*
 * Lists a whale's token transfers in a RecyclerView of WhaleTransferView rows and opens a row's
 * chain-scan page in H5Activity on tap. initView builds the adapter over whatever list setData has
 * stored so far. Later setData calls hand the new list to that adapter and toggle the empty state.
 * Unlike the sibling fragments, setData also hides the error view for a non-empty list before the
 * adapter exists.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.itemBean.whale.WhaleTransferView;

import java.util.ArrayList;

/**
 * 转账列表
 */
public class WhaleTransferFragment extends BaseFragment {

    @BindView(R.id.rv_transaction)
    RecyclerView mRvTransaction;
    private BaseRecyclerViewAdapter<WhaleDetailListBean.WhaleTransferDTO> adapter;
    /**
     * Defaults to 18 and is overwritten by each setData call.
     */
    private int decimal = 18;
    private ArrayList<WhaleDetailListBean.WhaleTransferDTO> TransactionInfos = new ArrayList<>();


    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        mRvTransaction.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (TransactionInfos.size() == 0) {
            showError("not data");
        } else {
            hideError();
        }
        adapter = new BaseRecyclerViewAdapter<>(getContext(), TransactionInfos,
                new BaseRecyclerViewAdapter.Delegate<WhaleDetailListBean.WhaleTransferDTO>() {
                    @Override
                    public View buildView(ViewGroup parent, int viewType) {
                        return new WhaleTransferView(getActivity());
                    }

                    @Override
                    public void bindViewData(int position, WhaleDetailListBean.WhaleTransferDTO data, View view) {
                        WhaleTransferView whaleTransferView = ((WhaleTransferView) view);
                        // Every row is bound with its entry and the constant 1 as the second
                        // argument.
                        whaleTransferView.setData(data, 1);
                    }
                });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<WhaleDetailListBean.WhaleTransferDTO>() {
            @Override
            public void onItemClick(int position, WhaleDetailListBean.WhaleTransferDTO data, View view) {
                H5Activity.start(getActivity(),data.getChainScanUrl(),"");
            }
        });
        mRvTransaction.setAdapter(adapter);
        // Turns off the overscroll edge effect for this list.
        mRvTransaction.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<WhaleDetailListBean.WhaleTransferDTO> list, int decimal) {
        this.TransactionInfos = list;
        this.decimal = decimal;
        // Non-empty data hides the error view immediately, even before initView; an empty list
        // only shows it once the adapter exists.
        if (list.size() > 0) {
            hideError();
        }
        // Without an adapter the list is only stored, and initView renders it later.
        if (adapter != null) {
            if (list.size() == 0) {
                showError("not data");
            } else {
                hideError();
            }
            adapter.setList(list);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_whale_transfer;
    }
}
