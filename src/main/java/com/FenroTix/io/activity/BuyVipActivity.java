/*
 * Runs a membership purchase screen for the current wallet: it shows the wallet's MSG token
 * balance, works out which kind of membership to display, and lets the user pay for one with an
 * on-chain token transfer. loadData reads the token balance off the UI thread and fetches the
 * latest server membership record, reconciling it with the record that WalletDaoUtils stores on
 * the device; checkLPVIP then checks a second token balance. Paying goes through a confirm popup
 * and sendTransfer, which puts the returned hash with status 0 into the transaction field. A Timer
 * that lives between onResume and onPause polls that pending hash every 1.5 seconds. When a
 * VipTransfer event arrives, the stored record is uploaded, and a successful upload calls loadData
 * again to refresh the screen.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomVipPayView;
import com.FenroTix.io.widget.transfer.PopVipLPConfirm;
import com.FenroTix.io.widget.transfer.PopVipMsgConfirm;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends BaseActivity {

    /**
     * Read once when the activity object is created. loadData, checkLPVIP and the pay flow use it
     * directly, so a current wallet must already exist at that point; other methods ask
     * WalletDaoUtils again.
     */
    private ETHWallet currentWallet = WalletDaoUtils.getCurrent();
    /**
     * Selected plan: 0 for the LP option, 1 and 2 for the two MSG options. sendTransfer stores it
     * in the record, and the poll passes it to getTransfer.
     */
    private int type = 0;
    /**
     * Plan length handed to the MSG confirm popup. The option clicks set it to 12, 3 or 30; it
     * starts at 30 while type starts at 0.
     */
    private int count = 30;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.Tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_none_vip)
    TextView mTvNoneVip;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.select_lp)
    CustomVipPayView mSelectLp;
    @BindView(R.id.select_y)
    CustomVipPayView mSelectY;
    @BindView(R.id.select_m)
    CustomVipPayView mSelectM;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    /**
     * Raw token balances as returned by getBalance, written on a pool thread and read on the UI
     * thread. balanceMSG stays null until its lookup returns, and the pay button checks for that.
     */
    private BigDecimal balanceMSG;
    private BigDecimal balanceLP;
    @BindView(R.id.tv_restore)
    TextView mTvRestore;
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Non-null only while the activity is resumed, so polling stops whenever the screen is not in
     * front.
     */
    private Timer timer;
    /**
     * Record the screen treats as the current membership. It holds the server's first record, the
     * pending purchase set by sendTransfer, or the device record reloaded by onVipCallback. The
     * poll thread reads it, and setVipStatus cases 1 and 3 need it to be non-null.
     */
    private VIPTransaction transaction;

    public static void start(Context context) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onVipCallback receives events for the
        // whole life of the screen, including while it is paused.
        EventBus.getDefault().register(this);
        setStatusColor(getColor(R.color.yellow));

        mTv2.setText(
                "1 开通会员后即可使用计划委托。\n" +
                        "2 如已质押过(MSG/BNB)矿池达到30LP，可在质押期无限期使用。赎回后会员自动到期。\n" +
                        "3 如已开通过会员，可点击恢复购买查询。\n"
        );
        // Each getCurrent call queries again. The name and address labels stay empty when no
        // wallet is selected.
        if (WalletDaoUtils.getCurrent() != null) {
            mTvName.setText(WalletDaoUtils.getCurrent().getName());
            mTvAddress.setText(WalletDaoUtils.getCurrent().getAddress());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a second Timer from being started if onResume runs without a
        // matching onPause.
        if (timer == null) {
            initThread();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
        // onResume builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initThread() {
        timer = new Timer();
        // Runs on the Timer thread at once and then every 1500 ms. The check passes only for a
        // stored hash whose status is still 0, that is, a purchase that was sent but has not yet
        // been confirmed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (transaction != null &&
                        !TextUtils.isEmpty(transaction.getTransactionHash()) &&
                        transaction.getStatus() == 0) {
                    // The hash lookup is handed to the app's shared pool instead of running on the
                    // Timer thread itself.
                    AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "transaction2222222      : " + JsonUtils.objectToJson(transaction));
                            Web3jUtils web3jUtils = new Web3jUtils();
                            web3jUtils.getTransfer(transaction.getTransactionHash(), transaction.getType());
                        }
                    });

                }
            }
        }, 0, 1500);
    }

    @Override
    protected void loadData() {
        // The balance lookup runs on the pool, and the label is set only on the UI thread. A null
        // result leaves the label unchanged.
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Web3jUtils web3jUtils = new Web3jUtils();
                balanceMSG = web3jUtils.getBalance("0x43f10fb99dbb8a80d1394cf452f255d4814e6495", currentWallet.getAddress());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (balanceMSG != null) {
                            // weiToEth scales the raw integer amount down to whole tokens before
                            // the result is formatted for display.
                            String s = BigDecimalUtils.weiToEth(balanceMSG.toPlainString());
                            mTvBalance.setText("余额:" + BigDecimalUtils.walletCount(s) + "MSG");
                        }
                    }
                });
            }
        });
        // params is shared with UploadVipData, so it is cleared before each request. size 1 asks
        // the server for one record.
        params.clear();
        params.put("address", WalletDaoUtils.getCurrent().getAddress());
        params.put("size", 1);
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
                // This local variable holds the record stored on the device and shadows the field;
                // below, the field holds the server record.
                VIPTransaction transaction;
                if (WalletDaoUtils.getCurrent() != null) {
                    transaction = WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
                } else {
                    transaction = null;
                }
                // When the server has nothing, a local record is uploaded, and that upload's
                // success calls loadData again. When neither side has a record, nothing changes
                // here and checkLPVIP decides the status.
                if (response.getData() == null || response.getData().size() == 0) {
                    if (transaction != null) {
                        //本地有数据  向后台提交
                        UploadVipData(transaction);
                    }
                } else {
                    // The server record is taken only when the field is empty, so a pending
                    // purchase set by sendTransfer is not overwritten.
                    if (BuyVipActivity.this.transaction == null) {
                        BuyVipActivity.this.transaction = response.getData().get(0);
                    }
                    // With no record on the device, the server record is stored and the method
                    // returns early. That skips checkLPVIP and leaves the status views as they
                    // were.
                    if (transaction == null) {
                        //本地没数据  直接写库
                        WalletDaoUtils.insertVipTransaction(BuyVipActivity.this.transaction);
                        return;
                    } else {
                        // An empty hash marks a trial membership. The end time is compared as a
                        // string against the current time in milliseconds, also turned into a
                        // string, so the order follows String.compareTo.
                        if (TextUtils.isEmpty(BuyVipActivity.this.transaction.getTransactionHash())) {
                            //体验会员
                            if (BuyVipActivity.this.transaction.getEndTime().compareTo(System.currentTimeMillis() + "") > 0) {
                                setVipStatus(1);
                            } else {
                                setVipStatus(0);
                            }
                        } else {
                            // Only confirmed paid records (status 1) count here. A later server
                            // end time replaces the stored record, and status 3 is shown only
                            // while that end time is still ahead; otherwise the views are left for
                            // checkLPVIP.
                            if (BuyVipActivity.this.transaction.getStatus() == 1) {
                                if (BuyVipActivity.this.transaction.getEndTime().compareTo(transaction.getEndTime()) > 0) {
                                    WalletDaoUtils.updateVipTransaction(BuyVipActivity.this.transaction);
                                }
                                if (BuyVipActivity.this.transaction.getEndTime().compareTo(System.currentTimeMillis() + "") > 0) {
                                    setVipStatus(3);
                                }
                            }
                        }
                    }
                    Log.e(TAG, "onResponse: " + JsonUtils.objectToJson(response));
                }
                // Runs after the server record is handled, so a positive LP balance can override
                // any status set above.
                checkLPVIP();
            }
        }, this);
    }

    /**
     * Shows the member layout, then multiplies the end time by 1000 before formatting. endTime is
     * therefore taken as seconds and turned into milliseconds, so "1700000000" becomes
     * 1700000000000. The date line is filled in only on API 26 and above; on older versions it
     * keeps whatever visibility it had.
     */
    private void setDate(String endTime) {
        mTvNoneVip.setVisibility(View.GONE);
        mLlVip.setVisibility(View.VISIBLE);
        endTime = BigDecimalUtils.multipliy(endTime, "1000");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String date = DateUtil.formatDate(Long.parseLong(endTime), "yyyy-MM-dd");
            mTvDate.setText(date + "到期");
            mTvDate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The option clicks only change type, count and the highlight state. tv_pay acts on the last
     * selection, and tv_restore opens the record list screen.
     */
    @OnClick({R.id.iv_back, R.id.select_lp, R.id.select_m, R.id.select_y, R.id.tv_pay, R.id.tv_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.select_lp:
                type = 0;
                mSelectLp.setSelect(true);
                mSelectM.setSelect(false);
                mSelectY.setSelect(false);
                count = 12;
                break;
            case R.id.select_m:
                type = 1;
                count = 3;
                mSelectM.setSelect(true);
                mSelectY.setSelect(false);
                mSelectLp.setSelect(false);
                break;
            case R.id.select_y:
                type = 2;
                count = 30;
                mSelectY.setSelect(true);
                mSelectLp.setSelect(false);
                mSelectM.setSelect(false);
                break;
            case R.id.tv_pay:
                // The LP plan takes no payment here: its popup only offers a link to the tutorial
                // page.
                if (type == 0) {
                    PopVipLPConfirm vipLPConfirm = new PopVipLPConfirm(getActivity());
                    vipLPConfirm.setCallback(new PopVipLPConfirm.Callback() {
                        @Override
                        public void back() {
                            openBrowser("https://docs.app-guide.example/zh/3.5-order-tutorial");
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .isDestroyOnDismiss(true)
                            .asCustom(vipLPConfirm)
                            .show();
                } else {
                    // Until loadData's balance lookup has returned, pressing pay for an MSG plan
                    // does nothing.
                    if (balanceMSG != null) {
                        String s = BigDecimalUtils.weiToEth(balanceMSG.toPlainString());
                        PopVipMsgConfirm vipMsgConfirm = new PopVipMsgConfirm(getActivity(), count,
                                s, type, currentWallet.getAddress());
                        vipMsgConfirm.setCallback(new PopVipMsgConfirm.Callback() {
                            @Override
                            public void back(int type) {
                                // "1" 代表一个MSG
                                Transfer transfer = new Transfer();
                                // The transfer goes from the current wallet to a fixed address for
                                // the amount "1", whatever plan length the popup showed.
                                // sendTransfer records the activity's type field in the stored
                                // record.
                                transfer.setGetAddress("0x000000000000000000000000000000000000dEaD");
                                transfer.setPayAddress(currentWallet.getAddress());
                                transfer.setDecimals(18);
                                transfer.setCount("1");
                                transfer.setTokenAddress("0x43f10fb99dbb8a80d1394cf452f255d4814e6495");
                                transfer.setGasLimit("1000000");
                                // The gas price is given in gwei and converted to wei, so 5.5 gwei
                                // becomes 5,500,000,000 wei.
                                transfer.setGasPrice(BigDecimalUtils.gweiTowei("5.5"));
                                transfer.setTime(System.currentTimeMillis() + "");
                                sendTransfer(transfer);
                            }
                        });
                        new XPopup.Builder(getActivity())
                                .isDestroyOnDismiss(true)
                                .asCustom(vipMsgConfirm)
                                .show();
                    }
                }
                break;
            case R.id.tv_restore:
                VIPRecordActivity.start(getActivity());
                break;
        }
    }


    /**
     * Signs and sends the transfer on the pool. Back on the UI thread, it turns a returned hash
     * into a pending record that the timer then polls.
     */
    private void sendTransfer(Transfer transfer) {
        //对方地址 ， 转账金额 ，币种合约地址
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Web3jUtils web3jUtils = new Web3jUtils();
                // tokenDeal signs with the wallet's private key. Its result is either a hash, an
                // empty value, or an error text, and the branches below tell these apart.
                String hash = web3jUtils.tokenDeal(transfer, current.getPrivateKey(), 56);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(hash)) {
                            showToast(getString(R.string.error_transfer));
                            LoadingDialogUtils.getUtils().dismissDialog();
                        } else {
                            // Any result that does not start with 0x is treated as an error
                            // message from tokenDeal and shown to the user.
                            if (!hash.startsWith("0x")) {
                                showToast(getString(R.string.error_transfer) + "\n error: " + hash);
                                Log.e(TAG, "run: " + hash);
                                LoadingDialogUtils.getUtils().dismissDialog();
                            } else {
                                // After a good hash the dialog stays up. onVipCallback dismisses
                                // it when the VipTransfer event arrives.
                                LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
                                VIPTransaction vipTransaction = WalletDaoUtils.getCurrentVipTransaction(current.getAddress());
                                // When no record is stored, one is created and inserted first, so
                                // the update below has a row to write to.
                                if (vipTransaction == null) {
                                    vipTransaction = new VIPTransaction();
                                    vipTransaction.setAddress(current.getAddress());
                                    WalletDaoUtils.insertVipTransaction(vipTransaction);
                                }
                                // Status 0 together with a hash is exactly what the timer's check
                                // looks for, so putting this record in the field starts the
                                // polling.
                                vipTransaction.setStatus(0);
                                vipTransaction.setType(type);
                                vipTransaction.setTransactionHash(hash);
                                WalletDaoUtils.updateVipTransaction(vipTransaction);
                                transaction = vipTransaction;
                                Log.e(TAG, "currentVipTransaction      : " + JsonUtils.objectToJson(vipTransaction));
                                Log.e(TAG, "transaction      : " + JsonUtils.objectToJson(transaction));
                                Log.e(TAG, "run: " + hash);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends every field of the record to the server. On success it reloads the screen through
     * loadData, which then finds the server record; a failure only shows the error.
     */
    private void UploadVipData(VIPTransaction transaction) {
        params.clear();
        params.put("address", transaction.getAddress());
        params.put("duration", transaction.getDuration());
        params.put("endTime", transaction.getEndTime());
        params.put("paymentAmount", transaction.getPaymentAmount());
        params.put("startTime", transaction.getStartTime());
        params.put("status", transaction.getStatus());
        params.put("transactionHash", transaction.getTransactionHash());
        params.put("type", transaction.getType());
        OKHttpManager.postAsynRequest(URLConstant.setVipRecord, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int code, String result, String message) {
                showError(message);
                hideLoading();
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<String> response) {
                hideLoading();
                hideError();
                loadData();
            }
        }, this);

    }

    /**
     * Delivered on the main thread, so the dialog and views can be touched directly. The record is
     * read again from the device instead of reusing the field, so the upload carries the stored
     * copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipCallback(Event event) {
        if (event.getMessgae().equalsIgnoreCase("VipTransfer")) {
            LoadingDialogUtils.getUtils().dismissDialog();
            transaction = WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
            UploadVipData(transaction);
            ToastUtil.toastShortCenter(getActivity(), "开通VIP成功");
        }
    }

    /**
     * Any LP token balance above zero means LP membership, and that takes precedence over the
     * status loadData may have set.
     */
    private void checkLPVIP() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Web3jUtils web3jUtils = new Web3jUtils();
                balanceLP = web3jUtils.getBalance("0x5117a295afc9233f6f5935826973a83152d8445b", currentWallet.getAddress());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (balanceLP != null && balanceLP.compareTo(new BigDecimal("0")) > 0) {
                            setVipStatus(2);
                        } else {
                            // Below API 24 nothing changes when there is no LP balance. On newer
                            // versions, a missing local record shows the non-member view, and so
                            // does one whose end time sorts before the current millisecond string.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                VIPTransaction currentVipTransaction = WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
                                if (currentVipTransaction != null) {
                                    if (currentVipTransaction.getEndTime().compareTo(System.currentTimeMillis() + "") < 0) {
                                        setVipStatus(0);
                                    }
                                } else {
                                    setVipStatus(0);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps a status code to the views: 0 non-member, 1 trial, 2 LP member with no date, 3 paid MSG
     * member. Codes 1 and 3 take the date from the transaction field, so it must be set first; any
     * other code changes nothing.
     */
    private void setVipStatus(int status) {
        switch (status) {
            case 0:
                // 非会员
                mTvDate.setVisibility(View.GONE);
                mLlVip.setVisibility(View.GONE);
                mTvNoneVip.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 体验会员
                mTvVip.setText("体验会员");
                setDate(transaction.getEndTime());
                break;
            case 2:
                //LP会员
                mTvVip.setText("LP会员");
                mTvDate.setVisibility(View.GONE);
                mTvNoneVip.setVisibility(View.GONE);
                mLlVip.setVisibility(View.VISIBLE);
                break;
            case 3:
                //正常付费会员
                mTvVip.setText("MSG会员");
                setDate(transaction.getEndTime());
                break;
        }
    }

    /**
     * Opens the link through a chooser. An empty url, or any exception while starting the chooser,
     * only shows a toast.
     */
    public void openBrowser(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }
}
