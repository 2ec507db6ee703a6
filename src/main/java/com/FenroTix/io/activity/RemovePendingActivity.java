/*
 * Polls the chain while the screen is visible and lets the user send a cancel transaction. A Timer
 * ticks every 1.5 seconds and hands the network calls to the app's thread pool. That work
 * refreshes the pending and latest nonces, shows their difference and caches a gas price raised by
 * 30 percent. The cancel button reuses those cached values, so nothing is sent until a gas price
 * has been fetched. onPause stops the timer and onResume recreates it.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomNavBar;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RemovePendingActivity extends BaseActivity {
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_Cancel)
    TextView mTvCancel;
    private BaseRecyclerViewAdapter<String> adapter;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Scaled gas price as a decimal string; null until the first successful fetch, which is what
     * sendCancel checks.
     */
    private String strGas;
    /**
     * Null while paused, which tells onResume to build a new Timer, since a cancelled Timer cannot
     * be rescheduled.
     */
    private Timer timer;
    /**
     * Both nonces are written by pool threads and read by UI runnables and sendCancel, so each
     * reader sees whatever the latest poll left.
     */
    private String pendingNonce;
    private String lastNonce;


    public static void start(Context context) {
        Intent intent = new Intent(context, RemovePendingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remove_pending;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sendCancel();
            }
        });
        initThread();
    }

    private void initThread() {
        timer = new Timer();
        // Zero delay makes the first poll immediate; each tick only queues a pool task.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGas();
            }
        }, 0, 1500);

    }


    @Override
    protected void loadData() {

    }

    private void getGas() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                pendingNonce = new Web3jUtils().getPendingNonce();
                lastNonce = new Web3jUtils().getLastNonce();
                setAdapterData();
                // A null reply keeps the previous strGas; otherwise the value is multiplied by
                // 1.3, so a reported 10 becomes 13.
                BigInteger bigInteger = new Web3jUtils().getGas();
                if (bigInteger != null) {
                    strGas = BigDecimalUtils.multipliy(bigInteger.toString(), "1.3");
                }
            }
        });

    }

    private void setAdapterData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String subtract = BigDecimalUtils.subtract(lastNonce, pendingNonce);
                mTvCount.setText(subtract);
            }
        });
    }

    private void sendCancel() {
        if (TextUtils.isEmpty(strGas)) {
            hideLoading();
            showToast(getResources().getString(R.string.data_loading));
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String gasPrice = BigDecimalUtils.roundUp(strGas);
                // Uses the current wallet and the nonce one above pendingNonce, so a pending nonce
                // of 7 sends nonce 8 with the rounded-up gas price.
                String cancelSwap = new Web3jUtils().cancelSwap(WalletDaoUtils.getCurrent(), BigDecimalUtils.add(pendingNonce, "1"), gasPrice);
                Log.i("getNonce", "取消成功====: " + cancelSwap);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A reply starting with 0x is treated as a transaction hash; anything else
                        // is shown as the failure text.
                        if (cancelSwap.startsWith("0x")) {
                            ToastUtil.toastShortCenter(getActivity(), "取消成功 hash: " + cancelSwap);
                        } else {
                            ToastUtil.toastShortCenter(getActivity(), "取消失败 失败内容: " + cancelSwap);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timer == null) {
            initThread();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
