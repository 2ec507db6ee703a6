/*
 * Lists the current wallet's VIP records and opens a web page for a tapped record's transaction.
 * initView builds the adapter over the shared beans list. loadData then posts a request carrying
 * the wallet address and a size of 100. The callback either shows the error or replaces the
 * adapter's list with the returned records. The adapter must exist before a response arrives,
 * because onResponse writes into it.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.itemBean.VIPRecordItem;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class VIPRecordActivity extends BaseActivity {


    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private BaseRecyclerViewAdapter<VIPTransaction> adapter;
    /**
     * Backing list handed to the adapter when it is built. It starts empty, so nothing is shown
     * until a response fills it.
     */
    private ArrayList<VIPTransaction> beans = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, VIPRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecylerView.setLayoutManager(manager);

        // The delegate creates a new VIPRecordItem for each view holder, then fills it with the
        // record at that position.
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<VIPTransaction>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new VIPRecordItem(getActivity());
            }

            @Override
            public void bindViewData(int position, VIPTransaction data, View view) {
                VIPRecordItem vipRecordItem = (VIPRecordItem) view;
                // Data is set only on API level 26 (O) or later. On older devices the item view
                // stays as it was built.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vipRecordItem.setData(data);
                }
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<VIPTransaction>() {
            @Override
            public void onItemClick(int position, VIPTransaction data, View view) {
                // A tap opens H5Activity on a fixed explorer prefix followed by the record's
                // transaction hash, with an empty second argument.
                H5Activity.start(getActivity(), "https://bscscan.com/tx/" + data.getTransactionHash(), "");
            }
        });
        mRecylerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        // The base getData runs first. Then the shared params map is cleared, so keys from an
        // earlier request are not sent again.
        super.getData();
        params.clear();
        params.put("size", 100);
        // Records are requested for the address of the wallet WalletDaoUtils reports as current.
        params.put("address", WalletDaoUtils.getCurrent().getAddress());
        OKHttpManager.postAsynRequest(URLConstant.getViPRecords, params, new OKHttpManager.ResultCallback<BaseListBean<VIPTransaction>>() {
            @Override
            public void onError(int code, String result, String message) {
                showError(message);
                hideLoading();
                finishRefresh();
            }

            @Override
            public void onResponse(BaseListBean<VIPTransaction> response) {
                hideLoading();
                hideError();
                // An empty result leaves the list already shown untouched. A non-empty one
                // replaces it through setList.
                if (response.getData().size() != 0)
                    adapter.setList(response.getData());
            }
        }, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_v_i_p_record;
    }
}
