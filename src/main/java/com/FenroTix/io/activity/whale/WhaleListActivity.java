/*
 * Shows the entries fetched for the current wallet's address, and from there opens an entry's
 * detail screen or the input screen. initView wires the nav bar's back action and builds the
 * adapter. onResume fetches again each time the screen returns to the front and replaces the
 * adapter's list when the result is non-empty. A tapped entry goes to WhaleDetailActivity as JSON,
 * and the input button passes the list size plus one to WhaleInputActivity.
 */
package com.FenroTix.io.activity.whale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.WhaleBean;
import com.FenroTix.io.itemBean.WhaleListItemBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.ArrayList;

public class WhaleListActivity extends BaseActivity {
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_input_whale)
    TextView mBtnInputWhale;

    /**
     * The empty list the adapter starts with; fetched results reach the adapter through setList
     * rather than being added here.
     */
    private ArrayList<WhaleBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<WhaleBean> whaleAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, WhaleListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_whale_list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getListData and onBindClick both use whaleAdapter, so it must be built before either of
        // them runs.
        initAdapter();
    }

    private void initAdapter() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        whaleAdapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<WhaleBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // Every row is a new WhaleListItemBean, and bindViewData casts back to that type,
                // so the two methods must agree on it.
                return new WhaleListItemBean(getActivity());
            }

            @Override
            public void bindViewData(int position, WhaleBean data, View view) {
                WhaleListItemBean itemBean = (WhaleListItemBean) view;
                itemBean.setData(data);
            }
        });

        whaleAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<WhaleBean>() {
            @Override
            public void onItemClick(int position, WhaleBean data, View view) {
                // The entry is turned into a JSON string, and that string is what the detail
                // screen receives.
                WhaleDetailActivity.start(getActivity(), JsonUtils.objectToJson(data));
            }
        });

        mRecyclerView.setAdapter(whaleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in the empty loadData refreshes the list after the user returns
        // from the input or detail screen.
        getListData();
    }

    private void getListData() {
        // params is shared and reused, so it is cleared to keep keys from an earlier request from
        // being sent.
        params.clear();
        // With no current wallet or an empty address, no request is sent and the list keeps
        // whatever it showed before.
        if (WalletDaoUtils.getCurrent() != null && !TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            params.put("userAddress", WalletDaoUtils.getCurrent().getAddress());
            OKHttpManager.postAsynRequest(URLConstant.whaleList, params, new OKHttpManager.ResultCallback<BaseListBean<WhaleBean>>() {
                @Override
                public void onError(int code, String result, String message) {
                    // An error leaves the adapter's current rows in place and only shows the error
                    // state and a toast.
                    showError("not data");
                    showToast("onError: " + message);
                }

                @Override
                public void onResponse(BaseListBean<WhaleBean> response) {
                    hideError();
                    // A null or empty result shows the error state but does not clear the adapter;
                    // only a non-empty result replaces the list.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        whaleAdapter.setList(response.getData());
                    } else {
                        showError("not data");
                    }
                }
            }, this);
        }
    }

    @OnClick(R.id.btn_input_whale)
    public void onBindClick(View view) {
        if (view.getId() == R.id.btn_input_whale) {
            // Passes the adapter's current count plus one; for example, three listed entries pass
            // 4.
            WhaleInputActivity.start(getActivity(), whaleAdapter.getList().size() + 1);
        }
    }
}
