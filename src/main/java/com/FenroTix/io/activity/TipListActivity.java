/*
 * Tip list screen. initView builds a RecyclerView of TipItemBean rows; a click on a row opens
 * TipInfoActivity with that tip serialized to JSON. loadData posts one request for the first page
 * of up to 50 announcements and passes the results straight to the adapter. An error shows a
 * message, and a missing or empty list leaves the screen unchanged.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.itemBean.TipItemBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;

import java.util.ArrayList;

public class TipListActivity extends BaseActivity {


    @BindView(R.id.rv_tip) RecyclerView mRvTip;


    /**
     * Empty list handed to the adapter when it is created.
     */
    private ArrayList<TipBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<TipBean> tipAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tip_list;
    }

    public static void start(Context context){
        Intent intent = new Intent(context , TipListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvTip.setLayoutManager(new LinearLayoutManager(getActivity()));
        tipAdapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<TipBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new TipItemBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TipBean data, View convertView) {
                TipItemBean bean = (TipItemBean) convertView;
                bean.setData(data);
            }
        });
        // A click passes the whole tip as JSON rather than an id, so the detail screen needs no
        // second request.
        tipAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TipBean>() {
            @Override
            public void onItemClick(int position, TipBean tipBean, View view) {
                String json = JsonUtils.objectToJson(tipBean);
                TipInfoActivity.start(getActivity(), json);
            }
        });
        mRvTip.setAdapter(tipAdapter);
    }

    @Override
    protected void loadData() {
        // pageId 1 with pageSize 50 fetches at most 50 announcements; this class requests no
        // further pages.
        params.put("pageId" ,1);
        params.put("pageSize", 50);
        OKHttpManager.postAsynRequest(URLConstant.getAnnouncementAll, params, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TipBean>>>() {
            @Override
            public void onError(int errorCode, String errorLog, String msg) {
                showError(msg);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<TipBean>> response) {
                // Null data, null items or zero items all return early, so no rows are added.
                if (response.getData() == null || response.getData().getItems() == null || response.getData().getItems().size() == 0) {
                    return;
                }
                tipAdapter.addList(response.getData().getItems() , page);
            }
        }, this);
    }


}
