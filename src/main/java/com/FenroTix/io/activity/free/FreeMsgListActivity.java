/*
 * Shows notices from the mining notices endpoint in a list and opens a detail screen for the
 * tapped one. loadData calls getData, which after super.getData() adds the inherited page counter
 * and a page size of 50 to the inherited params and posts them. Results go to the adapter through
 * addList with that page. Tapping a row serializes its TipBean to JSON and starts
 * FreeMsgInfoActivity with it.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.itemBean.FreeMsgItemBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class FreeMsgListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private ArrayList<TipBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<TipBean> tipAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FreeMsgListActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_msg_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Load more is turned off on the refresh layout, so it does not ask for further pages.
        mRefreshLayout.setEnableLoadMore(false);
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row is a FreeMsgItemBean view bound to its TipBean through setData.
        tipAdapter = new BaseRecyclerViewAdapter<TipBean>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<TipBean>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
                return new FreeMsgItemBean(FreeMsgListActivity.this.getActivity());
            }

            @Override
            public void bindViewData(int position, TipBean bean, View view) {
                ((FreeMsgItemBean) view).setData(bean);
            }
        });
        tipAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TipBean>() {
            @Override
            public void onItemClick(int position, TipBean bean, View v) {
                // The detail screen receives the whole bean as a JSON string and parses it back
                // with JsonUtils.
                FreeMsgInfoActivity.start(getActivity(), JsonUtils.objectToJson(bean));
            }
        });
        mRecyclerView.setAdapter(tipAdapter);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        // The same page value goes to the server as pageId and to addList below, so the rows
        // arrive tagged with the page they came from.
        params.put("pageId", page);
        params.put("pageSize", 50);
        OKHttpManager.postAsynRequest(URLConstant.miningNotices, params, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TipBean>>>() {
            @Override
            public void onError(int code, String info, String tip) {
                // finishRefresh is called on error as well as on success; the server's tip text is
                // passed to showError.
                finishRefresh();
                showError(tip);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<TipBean>> baseBean) {
                finishRefresh();
                if (baseBean.getData() != null) {
                    // A null or empty item list returns early, so the rows already shown stay put.
                    if (baseBean.getData().getItems() == null || baseBean.getData().getItems().size() == 0)
                        return;
                    tipAdapter.addList(baseBean.getData().getItems(), page);
                }
            }
        }, this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        this.finish();
    }

}
