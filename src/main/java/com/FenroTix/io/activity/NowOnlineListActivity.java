/*
 * Shows a vertical list of IDO items fetched from the getIdos endpoint, and opens an item's detail
 * screen when a row is tapped. initView builds the adapter over pairBean; the base activity's
 * loadData then calls getData, which posts the current page with a page size of 50 and the
 * idoType() filter. A successful, non-empty response is passed to adapter.addList together with
 * the page. A null or empty response, or a request error, goes to showError instead. Subclasses
 * can override idoType to reuse the screen with another type.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
 * items 列表
 */
public class NowOnlineListActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Backing list handed to the adapter; rows come from here, filled through adapter.addList.
     */
    private ArrayList<IDoBean> pairBean = new ArrayList<>();
    private BaseRecyclerViewAdapter<IDoBean> adapter;

    public static void start(Activity context) {
        Intent intent = new Intent(context, NowOnlineListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.bg_gray_color));
        initAdapter();
    }

    /**
     * Must run before any response arrives, since onResponse uses adapter without a null check.
     */
    private void initAdapter() {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // buildView ignores viewType, so every row is an IDOView; bindViewData casts the recycled
        // view back to IDOView and fills it from the item.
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
                // Only the item's id is passed on; the detail screen loads the rest itself.
                IDoInfoActivity.start(getActivity(), data.getId());
            }
        });

        mRvList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getData();
    }

    /**
     * Requests one page of 50 items with the idoType() filter. page is inherited from the base
     * activity.
     */
    @Override
    protected void getData() {
        super.getData();
        //获取项目列表
        HashMap map = new HashMap();
        map.put("pageId", page);
        map.put("pageSize", 50);
        map.put("type", idoType());
        OKHttpManager.postAsynRequest(URLConstant.getIdos, map, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<IDoBean>>>() {
            @Override
            public void onError(int code, String result, String errorDescription) {
                showError(errorDescription);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<IDoBean>> response) {
                // Checked level by level so no getter runs on null; an empty page counts as "not
                // data", and the list is left as it was.
                if (response == null || response.getData() == null
                        || response.getData().getItems() == null
                        || response.getData().getItems().size() == 0) {
                    showError("not data");
                    return;
                }
                ArrayList<IDoBean> items = response.getData().getItems();
                // The current page goes along with the items, so the adapter receives the page
                // number with every batch.
                adapter.addList(items, page);
            }
        }, this);

    }

    /** The getIdos type filter: 2, the IDOs online. */
    protected int idoType() {
        // An override changes only the "type" parameter; page and pageSize are still sent as
        // above.
        return 2;
    }

    /**
     * Back arrow in the toolbar just closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        // This layout must contain rl_toolbar, rv_list and iv_back, or the view binding fails when
        // the screen opens.
        return R.layout.activity_now_online_list;
    }
}
