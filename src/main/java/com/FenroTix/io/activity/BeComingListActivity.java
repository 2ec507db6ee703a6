package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import com.FenroTix.io.entity.IDoBean;
import com.FenroTix.io.itemBean.IDOView;
import com.FenroTix.io.network.OKHttpManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The IDO projects still to come (getIdos type 1, the discover screen's "all"), listed as
 * NowOnlineListActivity lists the ones online.
 */
public class BeComingListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private ArrayList<IDoBean> pairBean = new ArrayList<>();
    private BaseRecyclerViewAdapter<IDoBean> adapter;

    public static void start(Activity context) {
        Intent intent = new Intent(context, BeComingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.bg_gray_color));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), pairBean, new BaseRecyclerViewAdapter.Delegate<IDoBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new IDOView(getActivity());
            }

            @Override
            public void bindViewData(int position, IDoBean itemData, View convertView) {
                ((IDOView) convertView).setData(itemData);
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<IDoBean>() {
            @Override
            public void onItemClick(int position, IDoBean data, View view) {
                IDoInfoActivity.start(getActivity(), data.getId());
            }
        });
        mRvList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageId", page);
        map.put("pageSize", 50);
        map.put("type", 1);
        OKHttpManager.postAsynRequest(URLConstant.getIdos, map, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<IDoBean>>>() {
            @Override
            public void onError(int code, String result, String errorDescription) {
                showError(errorDescription);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<IDoBean>> response) {
                if (response == null || response.getData() == null
                        || response.getData().getItems() == null
                        || response.getData().getItems().size() == 0) {
                    showError("not data");
                    return;
                }
                adapter.addList(response.getData().getItems(), page);
            }
        }, this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_now_online_list;
    }
}
