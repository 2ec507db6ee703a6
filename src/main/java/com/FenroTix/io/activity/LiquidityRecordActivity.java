/*
 * Lists liquidity records for one address and opens a tapped record's transaction page. initView
 * reads the address from the launch intent and loads records through
 * WalletDaoUtils.getPairLiquidity. It then either shows the empty-status view or builds a list
 * whose rows are LPHistoryBean views filled by setData. Tapping a row starts H5Activity with a
 * bscscan.com transaction URL built from the record's hash.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.itemBean.LPHistoryBean;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.ArrayList;

public class LiquidityRecordActivity extends BaseActivity {
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    /**
     * Backing list handed to the adapter; filled once in initView.
     */
    private ArrayList<TransferHistory> pairList = new ArrayList<>();

    private BaseRecyclerViewAdapter<TransferHistory> adapter;

    /**
     * The address travels as the "address" extra that initView reads back.
     */
    public static void start(Activity activity, String address) {
        Intent intent = new Intent(activity, LiquidityRecordActivity.class);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_liquidity_record;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the activity was started without that extra; it is passed on as is.
        String address = getIntent().getStringExtra("address");

        // Tapping the empty-status view closes the screen.
        mLlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ArrayList<TransferHistory> pairLiquidity = WalletDaoUtils.getPairLiquidity(address);
        // With no records the method returns before any layout manager or adapter is set, so
        // adapter stays null.
        if (pairLiquidity == null || pairLiquidity.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLlStatus.setVisibility(View.VISIBLE);
            return;
        }
        pairList.addAll(pairLiquidity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every row uses the same view type, so buildView ignores viewType and bindViewData only
        // refills the recycled LPHistoryBean.
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), pairList, new BaseRecyclerViewAdapter.Delegate<TransferHistory>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new LPHistoryBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TransferHistory data, View view) {
                LPHistoryBean historyBean = (LPHistoryBean) view;
                historyBean.setData(data, false);
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TransferHistory>() {
            @Override
            public void onItemClick(int position, TransferHistory object, View view) {
                // The URL is the fixed bscscan.com transaction path plus the record's hash; the
                // empty second argument goes to H5Activity.start.
                H5Activity.start(getActivity(), "https://bscscan.com/tx/" + object.getHash(), "");
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
