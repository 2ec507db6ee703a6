/*
 * Shows a popup with a vertical list of ChainBean rows, each drawn by a ChainViewBean, and
 * dismisses when the root layout is tapped. initData builds the adapter with no list, so setData
 * and setOnItemClickRecyclerListener only take effect once it has run. listSize records how many
 * items the last setData call passed in.
 */
package com.FenroTix.io.widget.pop;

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
    @BindView(R.id.ll_pop_root)
    LinearLayout mLlPopRoot;

    /**
     * Created in initData; stays null until then.
     */
    private BaseRecyclerViewAdapter<ChainBean> adapter;

    /**
     * Stays 0 until setData is called and is not updated by any other change to the adapter's
     * list.
     */
    private int listSize = 0;


    public PopChain(Context context) {
        super(context);
    }


    @Override
    public void initData(View view, final Context context) {
        // Starts with a null list; rows appear only after setData supplies one.
        adapter = new BaseRecyclerViewAdapter<>(context, null, new BaseRecyclerViewAdapter.Delegate<ChainBean>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
                // Each row view is a new ChainViewBean, filled from its ChainBean by bindViewData.
                return new ChainViewBean(context);
            }

            @Override
            public void bindViewData(int position, ChainBean data, View view) {
                ((ChainViewBean) view).setData(data);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mPopAccountList.setLayoutManager(manager);

        mPopAccountList.setAdapter(adapter);

        mLlPopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    /**
     * Expects a non-null list and an adapter already created by initData, since both are
     * dereferenced.
     */
    public void setData(ArrayList<ChainBean> list) {
        listSize = list.size();
        adapter.setList(list);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pop_chain_view;
    }

    public void setOnItemClickRecyclerListener(OnItemClickRecyclerListener onItemClickRecyclerListener) {
        // Before initData the listener is dropped rather than kept for later.
        if (adapter != null) {
            adapter.setOnItemClickRecyclerListener(onItemClickRecyclerListener);
        }
    }

    public int getListSize() {
        return listSize;
    }
}
