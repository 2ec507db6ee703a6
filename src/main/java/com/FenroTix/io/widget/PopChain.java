/*
 * Shows a list of ChainBean entries in a popup, one ChainViewBean row per entry, inside a
 * RecyclerView. initData builds the adapter, attaches it to the list and makes a click on the root
 * layout dismiss the popup. setData and setOnItemClickRecyclerListener both go through that
 * adapter, so they must come after initData: setData would dereference a null adapter, while a
 * listener set earlier is silently dropped. The size of the last list passed to setData is cached
 * for getListSize.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BasePop;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.itemBean.ChainViewBean;

import java.util.ArrayList;

public class PopChain extends BasePop {


    @BindView(R.id.pop_account_list)
    RecyclerView mPopAccountList;
    private BaseRecyclerViewAdapter<ChainBean> adapter;

    @BindView(R.id.ll_pop_root)
    LinearLayout mLlPopRoot;

    /**
     * Stays 0 until setData runs, and is not refreshed if the adapter's list is changed elsewhere.
     */
    private int listSize = 0;

    public PopChain(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pop_chain_view;
    }

    @Override
    public void initData(View view, Context mContext) {
        // Starts with a null list, so rows appear only after setData hands the adapter a list.
        adapter = new BaseRecyclerViewAdapter<ChainBean>(mContext, null, new BaseRecyclerViewAdapter.Delegate<ChainBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new ChainViewBean(mContext);
            }

            @Override
            public void bindViewData(int position, ChainBean item, View view) {
                // The cast holds because buildView only ever creates ChainViewBean rows.
                ChainViewBean bean = (ChainViewBean) view;
                bean.setData(item);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mPopAccountList.setLayoutManager(layoutManager);
        mPopAccountList.setAdapter(adapter);
        mLlPopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public void setData(ArrayList<ChainBean> list) {
        // A null list throws here, before the adapter is touched.
        listSize = list.size();
        adapter.setList(list);
    }

    public void setOnItemClickRecyclerListener(OnItemClickRecyclerListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickRecyclerListener(listener);
        }
    }

    public int getListSize() {
        return listSize;
    }
}
