/*
 * Shows the pending swap records stored for one pair address and lets the user cancel the pending
 * one by sending a replacement transaction. While the screen is resumed, a Timer fires every 1500
 * ms and hands getGas to the app's thread pool, which refreshes pendingNonce and strGas.
 * sendCancel reads those two fields on another pool thread and calls cancelSwap. Back on the UI
 * thread it marks the first listed record cancelled in the database and removes it from the list.
 * The cancel button therefore does nothing useful until at least one gas poll has set strGas.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.itemBean.TransferHistoryBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomNavBar;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CancelPendingActivity extends BaseActivity {


    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_Cancel)
    TextView mTvCancel;
    /**
     * Written by each gas poll and passed unchanged to cancelSwap as the nonce.
     */
    private String pendingNonce;
    private Timer timer;
    /**
     * Gas value multiplied by the 1.5 factor, as a string; it stays null until a poll returns a
     * gas value, and sendCancel refuses to run while it is empty.
     */
    private String strGas;
    private BaseRecyclerViewAdapter<TransferHistory> adapter;
    private ArrayList<TransferHistory> list = new ArrayList<>();
    private ArrayList<TransferHistory> pairPendingTransferAll;
    private String pairAddress;


    /**
     * The caller passes the pair whose pending records are listed; loadData reads the pair back
     * from the same extra key.
     */
    public static void start(Activity context, String pairAddress) {
        Intent intent = new Intent(context, CancelPendingActivity.class);
        intent.putExtra("pairAddress", pairAddress);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancle_pending;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        initAdapter();
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                sendCancel();
            }
        });
        initThread();
    }

    private void initThread() {
        timer = new Timer();
        // A delay of 0 and a period of 1500 mean the first poll runs at once and then every 1.5
        // seconds; the timer thread only enqueues work, so a slow network call does not hold up
        // the schedule.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGas();
            }
        }, 0, 1500);
    }

    /**
     * 获取gas相关信息
     */
    private void getGas() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                pendingNonce = new Web3jUtils().getPendingNonce();
                BigInteger bigInteger = new Web3jUtils().getGas();
                // A null gas leaves strGas at its previous value, so one failed read does not
                // block a cancel that an earlier poll made possible.
                if (bigInteger != null) {
                    strGas = BigDecimalUtils.multipliy(bigInteger.toString(), "1.5");
                }
            }
        });

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), list, new BaseRecyclerViewAdapter.Delegate<TransferHistory>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new TransferHistoryBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TransferHistory data, View view) {
                ((TransferHistoryBean) view).setData(data, false, 1);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        pairAddress = getIntent().getStringExtra("pairAddress");
        pairPendingTransferAll = WalletDaoUtils.getPairPendingTransferAll(pairAddress);
        // With no stored records, or before the adapter exists, the adapter keeps the empty list
        // it was created with.
        if (adapter != null && pairPendingTransferAll != null && pairPendingTransferAll.size() > 0) {
            adapter.setList(pairPendingTransferAll);
        }
    }

    /**
     * 发起取消操作
     */
    private void sendCancel() {
        // TextUtils.isEmpty covers both null and "", so a tap before the first successful poll
        // just hides the loader and shows an error toast.
        if (TextUtils.isEmpty(strGas)) {
            hideLoading();
            showToast(getResources().getString(R.string.loadData_error));
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread with whatever strGas and pendingNonce the latest poll
                // left.
                String decimal = BigDecimalUtils.roundUp(strGas);
                String result = new Web3jUtils().cancelSwap(WalletDaoUtils.getCurrent(), pendingNonce, decimal);
                Log.i("getNonce", "取消成功====: " + result);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Only a result starting with "0x", the form of a transaction hash, counts
                        // as success; any other text is shown to the user after the failure
                        // message.
                        if (result.startsWith("0x")) {
                            showToast(getResources().getString(R.string.cancle_plan_success) + result);
                            if (adapter.getList().isEmpty()) {
                                return;
                            }
                            // The record treated as cancelled is the first in the list; status 2
                            // is written to the database before the record leaves the screen.
                            TransferHistory pendingHistoryTransfer = adapter.getList().get(0);
                            pendingHistoryTransfer.setStatus(2);
                            WalletDaoUtils.updataPairTransfer(pendingHistoryTransfer);
                            // This local list is the adapter's own list, not the field of the same
                            // name; setList is called again so the view redraws without the
                            // removed item.
                            ArrayList<TransferHistory> list = adapter.getList();
                            list.remove(pendingHistoryTransfer);
                            adapter.setList(list);
                        } else {
                            showToast(getResources().getString(R.string.cancle_plan_fail) + result);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a resume from starting a second timer while one already exists.
        if (timer == null) {
            initThread();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so it is dropped and onResume builds a new
            // one.
            timer.cancel();
            timer = null;
        }
    }
}
