/*
 * Shows a paged vertical list of CommunityPointBean records fetched from the
 * getCurrentGroupBalance endpoint. initView attaches a BaseRecyclerViewAdapter to the
 * RecyclerView, and its delegate renders each bean in a CommunityItem. loadData then posts the
 * inherited page number with a page size of 30. The returned items go to the adapter together with
 * that page number.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.CommunityPointBean;
import com.FenroTix.io.itemBean.CommunityItem;
import com.FenroTix.io.network.OKHttpManager;

import java.util.ArrayList;

public class CommunityPointListActivity extends BaseActivity {
    @BindView(R.id.recyler_view)
    RecyclerView mRecylerView;

    private ArrayList<CommunityPointBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<CommunityPointBean> adapter;

    /**
     * Starts the screen with an explicit intent and no extras, so callers pass nothing but a
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommunityPointListActivity.class);

        context.startActivity(intent);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_community_point_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initAdapter();

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecylerView.setLayoutManager(linearLayoutManager);
        // The adapter works on the beans field. Every row has one type, so viewType is ignored and
        // each row is a new CommunityItem; bindViewData later fills it by casting the row view
        // back.
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<CommunityPointBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                CommunityItem communityItem = new CommunityItem(getActivity());
                return communityItem;
            }

            @Override
            public void bindViewData(int position, CommunityPointBean data, View view) {
                CommunityItem item = (CommunityItem) view;
                item.setData(data);
            }
        });
        mRecylerView.setAdapter(adapter);
    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        hideError();
        // params is inherited shared state, so it is cleared first to drop keys left by an earlier
        // request. Only then are the current page and the fixed size of 30 added.
        params.clear();
        params.put("page", page);
        params.put("pageSize", 30);

        OKHttpManager.postAsynRequest(URLConstant.getCurrentGroupBalance, params, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<CommunityPointBean>>>() {
            @Override
            public void onError(int code, String status, String msg) {
                finishRefresh();
                // Only a failure on the first page replaces the screen with the error message. For
                // a later page, e.g. page 2, only the refresh indicator stops and the rows already
                // shown stay.
                if (page == 0) {
                    showError(msg);
                }
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<CommunityPointBean>> response) {
                ArrayList<CommunityPointBean> beans = response.getData().getItems();
                // The page number is passed along with the new items, leaving it to the adapter's
                // addList to decide how they join the current list.
                adapter.addList(beans, page);
            }
        }, this);
    }

    @Override
    protected void getData() {
        // Runs the inherited data step first and stops the refresh indicator afterwards.
        super.getData();

        finishRefresh();
    }

}
