/*
 * Lists the pending transfers stored for one token and lets the user cancel the pending one by
 * sending a replacement transaction. The token arrives as JSON in the start intent. loadData
 * parses it into tokenInfo, which selects the records to show and supplies the decimals each row
 * is drawn with. While the screen is resumed, a Timer triggers getGas every 1500 ms on the app's
 * thread pool to refresh pendingNonce and strGas. sendCancel uses those values on another pool
 * thread, then updates the database and the list on the UI thread.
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
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.itemBean.wallet.TransferView;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomNavBar;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CancelTransferPendingActivity extends BaseActivity {


    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_Cancel)
    TextView mTvCancel;
    /**
     * Written by each gas poll and handed unchanged to cancelSwap as the nonce.
     */
    private String pendingNonce;
    private Timer timer;
    /**
     * Gas value multiplied by the 1.3 factor, as a string; it stays null until a poll returns a
     * gas value, and sendCancel refuses to run while it is empty.
     */
    private String strGas;
    private BaseRecyclerViewAdapter<Transfer> adapter;
    private ArrayList<Transfer> transfers=new ArrayList<>();
    private ArrayList<Transfer> pairPendingTransferAll;
    /**
     * Parsed from the start intent in loadData and read by every row bind for the token's
     * decimals.
     */
    private TokenInfo tokenInfo;

    /**
     * data must be the JSON form of a TokenInfo, since loadData parses the extra with that class.
     */
    public static void start(Activity context, String data) {
        Intent intent = new Intent(context, CancelTransferPendingActivity.class);
        intent.putExtra("data", data);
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
        // The first poll runs immediately, then one runs every 1500 ms until onPause cancels the
        // timer.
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
                // A null gas keeps the previous strGas, so one failed read does not undo an
                // earlier successful one.
                if (bigInteger != null) {
                    strGas = BigDecimalUtils.multipliy(bigInteger.toString(), "1.3");
                }
            }
        });

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), transfers, new BaseRecyclerViewAdapter.Delegate<Transfer>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new TransferView(getActivity());
            }

            @Override
            public void bindViewData(int position, Transfer data, View view) {
                ((TransferView) view).setData(data,tokenInfo.getDecimals(),2);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The id of the parsed token picks which stored pending transfers are shown.
        tokenInfo = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), TokenInfo.class);
        pairPendingTransferAll = WalletDaoUtils.getCurrentTransferPendingList(tokenInfo.getId());
        // Without stored pending transfers, the adapter keeps the empty list it started with.
        if (adapter != null && pairPendingTransferAll != null && pairPendingTransferAll.size() > 0) {
            adapter.setList(pairPendingTransferAll);
        }
    }

    /**
     * 发起取消操作
     */
    private void sendCancel() {
        // Both null and "" count as not ready: the user is told data is still loading and no
        // transaction is sent.
        if (TextUtils.isEmpty(strGas)) {
            hideLoading();
            showToast(getResources().getString(R.string.data_loading));
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread with whatever gas and nonce the most recent poll left.
                String decimal = BigDecimalUtils.roundUp(strGas);
                String result = new Web3jUtils().cancelSwap(WalletDaoUtils.getCurrent(), pendingNonce, decimal);
                Log.i("getNonce", "取消成功====: " + result);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A result starting with "0x" is treated as a transaction hash and as
                        // success; any other text is shown after the failure message.
                        if (result.startsWith("0x")) {
                            ToastUtil.toastShortCenter(getActivity(),"取消成功 hash: " + result);
                            if (adapter.getList().isEmpty()) {
                                return;
                            }
                            // The first transfer in the list is the one marked cancelled: pay
                            // status 2 is saved through updataInTransfer, then the transfer is
                            // removed and setList redraws the rest.
                            Transfer pendingHistoryTransfer = adapter.getList().get(0);
                            pendingHistoryTransfer.setPayStatus(2);
                            WalletDaoUtils.updataInTransfer(pendingHistoryTransfer);
                            ArrayList<Transfer> list = adapter.getList();
                            list.remove(pendingHistoryTransfer);
                            adapter.setList(list);
                        } else {
                            ToastUtil.toastShortCenter(getActivity(),"取消失败 失败内容: " + result);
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
            // A cancelled Timer cannot be reused, so it is dropped and onResume creates a fresh
            // one.
            timer.cancel();
            timer = null;
        }
    }
}
