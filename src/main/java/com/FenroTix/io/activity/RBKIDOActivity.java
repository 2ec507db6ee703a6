/*
 * Runs a screen for a token sale contract on a chain network: it buys a share, approves USDT for
 * the sale contract and binds a referrer. A repeating timer, active only while the screen is
 * resumed, calls getData on a pool thread. getData reads referral text from the clipboard and
 * checks receipts for pending transaction hashes. It then refreshes balances, approval state, the
 * bound referrer and the gas price, and updates the UI on the main thread. Button clicks check
 * those cached values, then getGasLimit estimates gas and opens showBottomPop, whose callback
 * sends a transaction through setApprove, setIDO or setRelation. The returned hash is stored in a
 * field that the next poll picks up, and isRelation must be set before getGasLimit so the estimate
 * and the callback take the same path.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.transfer.PopIDOConfirm;
import com.FenroTix.io.widget.wallet.PopIDOMsgConfirm;
import com.FenroTix.io.widget.wallet.PopIDORelation;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Function;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public class RBKIDOActivity extends BaseActivity{
    /**
     * Chain configuration taken from ChainUtils at index 3 in initView; every Web3jUtils instance
     * on this screen is built from its chain net.
     */
    private ChainNetBean defaultNetwork;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_ido)
    TextView mTvIdo;
    @BindView(R.id.tv_ido_share)
    TextView mTvIdoShare;
    @BindView(R.id.tv_ido_count)
    TextView mTvIdoCount;
    @BindView(R.id.tv_Relation)
    TextView mTvRelation;
    private PopIDOConfirm popTransferConfirm;
    private BasePopupView bottomPopView;
    private BasePopupView popupView;
    private Timer timer;
    /**
     * Result of the last getApproveStatus poll; the UI step counts a non-empty value other than
     * the all-zero address as approved.
     */
    private String approveStatus;
    /**
     * The three hash fields hold pending transactions: a non-empty value is checked on every poll
     * until a receipt appears, then it is reset to "".
     */
    private String approveHash;
    private String transferHash;
    private String relationHash;
    /**
     * Sale contract: the router for buying, the second argument to getApproveStatus and the
     * contract queried by getIDOCount.
     */
    private String contractAddress = "0xa48003Ec77C63Da90cdeC6e3293Cf5Ebb18e9765";
    private String usdtAddress = "0x55d398326f99059fF775485246999027B3197955";
    /**
     * Contract used as the router for binding a referrer and queried by getIDORelation.
     */
    private String recommendAddress = "0xeC3ec41505EFbf4ab74F82bec52664Ed4b633127";
    /**
     * Referrer address accepted from the relation popup; getGasLimit and setRelation read it to
     * build the binding call.
     */
    private String peopleAddress = "";
    /**
     * Text after "referer=" in the clipboard, refreshed on each poll and passed to the relation
     * popup for prefilling.
     */
    private String clipboardStr;
    /**
     * Single entity shared by all three flows: the router switches between the two contracts, the
     * poll writes the gas price and getGasLimit writes the gas limit.
     */
    private SwapEntity swapEntity = new SwapEntity();
    /**
     * Starts true and is overwritten by each poll's UI step; the buy click reads it to choose
     * between buying and approving first.
     */
    private boolean isApproved = true;
    /**
     * Selects the referrer-binding path in getGasLimit and in the confirmation callback instead of
     * the buy or approve path.
     */
    private boolean isRelation = false;
    /**
     * Stays empty until the first poll returns; the relation click treats empty as still loading.
     */
    private String relationAddress = "";
    /**
     * Both balances stay zero until the first poll, so the click checks fail until chain data has
     * arrived.
     */
    private BigDecimal ethBalance = new BigDecimal("0");
    private BigDecimal usdtBalance = new BigDecimal("0");
    /**
     * Stops getData runs from overlapping when chain calls take longer than the 1.5 s timer
     * period; a run that loses compareAndSet returns at once.
     */
    private final AtomicBoolean isPolling = new AtomicBoolean(false);
    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RBKIDOActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        defaultNetwork = ChainUtils.getSingleton().getDefaultNetwork(3);
        // Defaults for the buy flow: the router is the sale contract, the type is 7 and no native
        // coin is sent.
        swapEntity.setRouter(contractAddress);
        swapEntity.setType(7);
        swapEntity.setValue("0");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvIdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks use values cached by the last poll. For example, a native balance of
                // 0.005 gives compareTo -1 against 0.01, so a tip is shown and nothing is sent;
                // USDT below 100 is rejected the same way.
                if (ethBalance.compareTo(new BigDecimal("0.01"))<0) {
                    showTipMsg("BNB少于0.01");
                    return;
                }
                if (usdtBalance.compareTo(new BigDecimal("100"))<0) {
                    showTipMsg("USDT余额不足100");
                    return;
                }
                // The gas price is empty until getData first sets it, so this blocks clicks made
                // before the first poll finishes.
                if (TextUtils.isEmpty(swapEntity.getGasPrice())) {
                    showTipMsg("数据加载中 请稍后...");
                    return;
                }
                ETHWallet LastUsedOrNull = WalletDaoUtils.getCurrent();
                if (LastUsedOrNull == null || TextUtils.isEmpty(LastUsedOrNull.getAddress())) {
                    showTipMsg("请先导入钱包");
                    return;
                }
                // The router is reset because the relation click switches it to recommendAddress,
                // and isRelation is cleared so getGasLimit and the confirmation callback take the
                // buy or approve path.
                swapEntity.setRouter(contractAddress);
                isRelation = false;
                // When approved, gas is estimated before confirming. Otherwise the confirmation
                // opens directly with whatever gas limit is already stored, and its callback sends
                // the approval.
                if (isApproved) {
                    //授权成功，直接买入
                    getGasLimit();
                } else {
                    //还未授权，先授权
                    swapEntity.setMsg("");
                    swapEntity.setShowTip(false);
                    showBottomPop();
                }
            }
        });
        mTvRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ETHWallet LastUsedOrNull = WalletDaoUtils.getCurrent();
                if (LastUsedOrNull == null || TextUtils.isEmpty(LastUsedOrNull.getAddress())) {
                    showTipMsg("请先导入钱包");
                    return;
                }
                // Checks run in order: wallet, native balance, gas price, referrer data loaded,
                // then no referrer already bound.
                if (ethBalance.compareTo(new BigDecimal("0.01"))<0) {
                    showTipMsg("BNB少于0.01");
                    return;
                }
                if (TextUtils.isEmpty(swapEntity.getGasPrice())) {
                    showTipMsg("数据加载中 请稍后...");
                    return;
                }
                if (TextUtils.isEmpty(relationAddress)) {
                    //没有数据
                    showTipMsg("数据加载中 请稍后...");
                    return;
                }
                // Anything other than the all-zero address means a referrer is already recorded on
                // chain for this wallet.
                if (!relationAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                    //有邀请人
                    showTipMsg("已有邀请人");
                    return;
                }
                // The router stays on the referral contract until the next buy click resets it.
                swapEntity.setRouter(recommendAddress);             //切换成邀请地址
                // The toast only reports that the clipboard yielded a referrer; the popup receives
                // clipboardStr and does the prefilling.
                if (!TextUtils.isEmpty(clipboardStr)) {
                    showToast("剪切板中已发现上级地址，已帮你自动填入");
                }
                showRelationView();
            }
        });
        mTvIdoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies a referral link whose parameter is the current wallet address; other
                // screens read that parameter back through the clipboard parsing in getData.
                if(WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())){
                    showTipMsg("请先导入钱包");
                }else{
                    CopyUtils instance = CopyUtils.getInstance();
                    instance.copyToClipboard("https://www.referral-site.example?referer="+WalletDaoUtils.getCurrent().getAddress());
                }

            }
        });
    }
    /**
     * The popup callback rejects empty input and the wallet's own address, compared
     * case-insensitively because hex addresses may differ only in letter case. It then sets
     * isRelation and peopleAddress before starting the gas estimate; failed does nothing.
     */
    private void showRelationView() {
        PopIDORelation popIDORelation = new PopIDORelation(getActivity(), WalletDaoUtils.getCurrent(),clipboardStr);
        popIDORelation.setCallBack(new PopIDORelation.CallBack() {
            @Override
            public void succeeded(String relationAddress) {
                if (TextUtils.isEmpty(relationAddress)) {
                    //推荐地址不能为空
                    showTipMsg("推荐地址不能为空");
                    return;
                }
                if (relationAddress.equalsIgnoreCase(WalletDaoUtils.getCurrent().getAddress())) {
                    //自己不能输入自己
                    showTipMsg("自己不能邀请自己");
                    return;
                }
                isRelation = true;                      //进入绑定邀请人流程
                peopleAddress = relationAddress;        //输入的上级地址
                getGasLimit();
            }

            @Override
            public void failed() {

            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(popIDORelation).show();

    }
    /**
     * Shows a loader, then estimates gas on a pool thread for the flow chosen by isRelation and
     * stores the padded limit in swapEntity before the confirmation popup opens.
     */
    private void getGasLimit() {
        if (isRelation) {
            showLoad("查询链上数据");
        } else {
            showLoad("查询购买资格");
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String gasLimit = "";
                if (isRelation) {
                    Function function = new Web3jUtils(defaultNetwork.getChainNet()).getIDORelationFunction(peopleAddress);
                    // A null function is reported as an invalid referrer address and nothing is
                    // estimated.
                    if (function == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoad();
                                showToast("邀请人地址错误");
                            }
                        });
                        return;
                    }
                    // The binding estimate targets the referral contract; the buy estimate uses
                    // the router, which the buy click set to the sale contract.
                    gasLimit = new Web3jUtils(defaultNetwork.getChainNet()).getIDOGasLimit(recommendAddress, swapEntity, WalletDaoUtils.getCurrent(),function,1);
                } else {
                    Function function = new Web3jUtils(defaultNetwork.getChainNet()).getIDOFunction();
                    gasLimit = new Web3jUtils(defaultNetwork.getChainNet()).getIDOGasLimit(swapEntity.getRouter(), swapEntity, WalletDaoUtils.getCurrent(),function,1);
                }
                // Only an all-digit result counts as a gas amount; anything else is taken as error
                // text. The amount gets a 30% margin rounded up, for example 123457 × 1.3 =
                // 160494.1, stored as 160495.
                if (!TextUtils.isEmpty(gasLimit)&&gasLimit.matches("[0-9]+")) {
                    String gas = BigDecimalUtils.multipliy(gasLimit, "1.3");
                    BigDecimal limit = new BigDecimal(gas);
                    String roundUp = limit.setScale(0, BigDecimal.ROUND_UP).toPlainString();
                    swapEntity.setGasLimit(roundUp);
                    swapEntity.setShowTip(false);
                    swapEntity.setMsg("");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoad();
                            showBottomPop();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoad();
                        }
                    });
                    // Known revert texts turn into tips, while an unmatched result only closes the
                    // loader. The fallback 700000 × 1.3 = 910000 is stored, but no confirmation
                    // opens on this path.
                    checkEstimateGas(gasLimit);
                    String gas = BigDecimalUtils.multipliy("700000", "1.3");
                    BigDecimal limit = new BigDecimal(gas);
                    String roundUp = limit.setScale(0, BigDecimal.ROUND_UP).toPlainString();
                    swapEntity.setGasLimit(roundUp);
                }
            }
        });
    }
    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancels the timer and sets it to null, so each resume creates exactly one new
        // timer.
        if (timer == null) {
            initThread();
        }
    }

    private void initThread() {
        timer = new Timer();
        // Each tick only submits a task to the thread pool, so the tick itself never blocks on
        // chain calls.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        }, 0, 1500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_r_b_k_i_d_o;
    }
    @Override
    public void getData() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isPolling.compareAndSet(false, true)) {
                    return;
                }
                try {
                // The clipboard text is split on "referer=" and kept only when exactly two parts
                // result. For example, "x?referer=0xabc" gives "0xabc", while "abc referer=" gives
                // one part after trailing empty strings are dropped, so it becomes "".
                String str = CopyUtils.getClipboardContent();
                if (TextUtils.isEmpty(str)) {
                    clipboardStr = "";
                } else {
                    if (str.contains("referer=")) {
                        String[] split = str.split("referer=");
                        if (split.length == 2) {
                            clipboardStr = split[1];
                        } else {
                            clipboardStr = "";
                        }
                    } else {
                        clipboardStr = "";
                    }
                }
                // A null receipt means the transaction is not yet mined, so the hash is kept for
                // the next tick. Once a receipt exists, the result is shown and the hash cleared;
                // status 1 is a successful approve or buy and 2 a failure.
                if (!TextUtils.isEmpty(approveHash)) {
                    showLoading(true, 0);
                    TransactionReceipt receipt = new Web3jUtils(defaultNetwork.getChainNet()).getTransactionByHash(approveHash);
                    if (receipt != null) {
                        showLoading(false, receipt.isStatusOK() ? 1 : 2);
                        approveHash = "";
                    }
                }
                if (!TextUtils.isEmpty(transferHash)) {
                    showLoading(true, 0);
                    TransactionReceipt receipt = new Web3jUtils(defaultNetwork.getChainNet()).getTransactionByHash(transferHash);
                    if (receipt != null) {
                        showLoading(false, receipt.isStatusOK() ? 1 : 2);
                        transferHash = "";
                    }
                }
                if (!TextUtils.isEmpty(relationHash)) {
                    showLoading(true, 0);
                    TransactionReceipt receipt = new Web3jUtils(defaultNetwork.getChainNet()).getTransactionByHash(relationHash);
                    if (receipt != null) {
                        // Status 3 lets showLoading report a successful referrer binding
                        // separately from a buy.
                        showLoading(false, receipt.isStatusOK() ? 3 : 2);
                        relationHash = "";
                    }
                }
                // Without a wallet, the count stays zero and the balances, approval and referrer
                // keep their previous values.
                BigInteger tokenOut = new BigInteger("0");
                if (!(WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress()))) {
                    tokenOut = new Web3jUtils(defaultNetwork.getChainNet()).getIDOCount
                            (contractAddress,WalletDaoUtils.getCurrent().getAddress());
                    ethBalance = new Web3jUtils(defaultNetwork.getChainNet()).getEthBalance(WalletDaoUtils.getCurrent().getAddress());
                    usdtBalance = new Web3jUtils(defaultNetwork.getChainNet()).getBalance(usdtAddress,WalletDaoUtils.getCurrent().getAddress());
                    approveStatus = new Web3jUtils(defaultNetwork.getChainNet()).getApproveStatus(usdtAddress,contractAddress);
                    relationAddress = new Web3jUtils(defaultNetwork.getChainNet()).getIDORelation(recommendAddress,WalletDaoUtils.getCurrent().getAddress());
                }
                // The gas price gets a 30% margin and is rounded up by BigDecimalUtils; a null
                // result keeps the previous price.
                BigInteger order = new Web3jUtils(defaultNetwork.getChainNet()).getGas();
                if (order != null) {
                    swapEntity.setGasPrice(BigDecimalUtils.roundUp(BigDecimalUtils.multipliy(order.toString(), "1.3")));
                }
                // Copied into an effectively final local so the UI runnable can read it.
                BigInteger finalTokenOut = tokenOut;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //approve有结果
                        if (!TextUtils.isEmpty(approveStatus) && !approveStatus.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            isApproved = true;
                            mTvIdo.setText("购买 IDO");
                        } else {
                            mTvIdo.setText(getResources().getString(R.string.approve)+" IDO");
                            isApproved = false;
                        }
                        //显示推荐的IDO数量
                        if(finalTokenOut == null){
                            mTvIdoCount.setText("你推荐的IDO数量：0");

                        }else {
                            mTvIdoCount.setText("你推荐的IDO数量："+finalTokenOut.toString());
                        }

                    }
                });
                } finally {
                    // Released in finally so a throwing chain call does not block every later
                    // tick.
                    isPolling.set(false);
                }
            }
        });
    }

    /**
     * Sends the approval on a pool thread. Only a result starting with "0x" is stored as the
     * pending approveHash for getData to poll; any other result leaves the state unchanged.
     */
    private void setApprove(SwapEntity swapEntity) {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ETHWallet current = WalletDaoUtils.getCurrent();
                String approveHash = new Web3jUtils(defaultNetwork.getChainNet()).getApprove(usdtAddress,swapEntity, current);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(approveHash)) {
                            if (approveHash.startsWith("0x")) {
                                RBKIDOActivity.this.approveHash = approveHash;
                                showLoad("确认交易中");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Encodes the buy function and sends it as a transaction built from swapEntity; a "0x" result
     * becomes the pending transferHash for the poll.
     */
    private void setIDO(SwapEntity swapEntity) {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ETHWallet current = WalletDaoUtils.getCurrent();
                Function function = new Web3jUtils(defaultNetwork.getChainNet()).getIDOFunction();
                String transferHash = new Web3jUtils(defaultNetwork.getChainNet()).tokenTransfer(FunctionEncoder.encode(function), swapEntity, current, 56);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (transferHash.startsWith("0x")) {
                            RBKIDOActivity.this.transferHash = transferHash;
                            showLoad("确认交易中");
                        }
                    }
                });

            }
        });
    }
    /**
     * Forces value to "0" so the binding sends no native coin, and stores the hash in relationHash
     * so the poll reports it with status 3.
     */
    private void setRelation(SwapEntity swapEntity) {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ETHWallet current = WalletDaoUtils.getCurrent();
                swapEntity.setValue("0");
                Function function = new Web3jUtils(defaultNetwork.getChainNet()).getIDORelationFunction(peopleAddress);
                String transferHash = new Web3jUtils(defaultNetwork.getChainNet()).tokenTransfer(FunctionEncoder.encode(function), swapEntity, current, 56);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (transferHash.startsWith("0x")) {
                            RBKIDOActivity.this.relationHash = transferHash;
                            showLoad("确认交易中");
                        }
                    }
                });
            }
        });
    }

    /**
     * Matches the whole estimate result exactly against known revert messages and shows a matching
     * tip on the main thread. It returns true on a match and false otherwise.
     */
    private boolean checkEstimateGas(String result) {
        switch (result) {
            case "execution reverted: BEP20: transfer amount exceeds balance":
            case "execution reverted: spendUsdt must be greater than 0":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipMsg("USDT余额不足");
                    }
                });
                return true;
            case "execution reverted: contract is not allowed":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipMsg("未授权USDT");
                    }
                });
                return true;
            case "execution reverted: you have bought":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipMsg("您已经参加过IDO");
                    }
                });
                return true;
            case "execution reverted: you must have a relationship":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipMsg("没有邀请人");
                    }
                });
                return true;
            case "execution reverted: not in whitelist":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipMsg("不在白名单");
                    }
                });
                return true;

        }
        return false;
    }

    /**
     * Opens the confirmation popup over the shared swapEntity. Its callback runs on a pool thread
     * and chooses the transaction by isRelation, then by isApproved. isRelation is cleared before
     * sending so the next confirmation does not repeat the binding.
     */
    private void showBottomPop() {
        popTransferConfirm = new PopIDOConfirm(getActivity(), swapEntity);
        popTransferConfirm.setCallback(new PopIDOConfirm.Callback() {
            @Override
            public void back(SwapEntity swapEntity) {
                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isRelation) {
                            isRelation = false;
                            setRelation(swapEntity);

                        } else {
                            if (isApproved) {
                                if (!TextUtils.isEmpty(swapEntity.getGasPrice())) {
                                    setIDO(swapEntity);
                                } else {
                                    showTipMsg("数据正在加载中");
                                }
                            } else {
                                if (!TextUtils.isEmpty(swapEntity.getGasPrice())) {
                                    setApprove(swapEntity);
                                } else {
                                    showTipMsg("数据正在加载中");
                                }
                            }
                        }

                    }
                });
            }
        });
        bottomPopView = new XPopup.Builder(getActivity())
                .asCustom(popTransferConfirm).show();
    }
    /**
     * Status 1 means the receipt succeeded, status 3 means a referrer binding succeeded, and any
     * other value is shown as failure. For status 1 the success text depends on isApproved when
     * the receipt arrives.
     */
    private void showLoading(boolean isShow,int status){
        // popupView is the loader most recently created by showLoad; a final result dismisses it
        // before the tip is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    popupView.show();
                } else {
                    popupView.dismiss();
                    if (status == 1 || status == 3) {
                        hideLoad();
                        if (isApproved && status == 1) {
                            showTipMsg("IDO购买成功");
                        } else {
                            showTipMsg("交易成功");
                        }
                    } else {
                        hideLoad();
                        showTipMsg("交易失败");
                    }
                }

            }
        });

    }
    /**
     * Each call replaces popupView, so hideLoad and showLoading always act on the most recent
     * loader; tapping outside does not close it.
     */
    private void showLoad(String msg) {
        popupView = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asLoading(msg).show();

    }

    private void hideLoad() {
        // popupView stays null until the first showLoad call.
        if (popupView != null) {
            popupView.dismiss();
        }
    }
    private void showTipMsg(String content) {
        // Each tip is a new popup that is destroyed when dismissed, so repeated tips do not reuse
        // state.
        PopIDOMsgConfirm popIDOMsgConfirm = new PopIDOMsgConfirm(getActivity(),content);
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(popIDOMsgConfirm)
                .show();
    }
}
