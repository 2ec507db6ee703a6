/*
 * Builds and sends the contract calls of one mining pool screen: an approval, two amount-based
 * pool calls and a reward call. loadData parses a MiningBean from the launch intent, fills titles
 * and icons, and points the shared SwapEntity at the pool contract and LP token. getChainData then
 * reads allowance status, both balances, the earned amount and the gas price on the app thread
 * pool, and shows them on the UI thread. Each button sets transactionType and the entity's type.
 * showBottomPop then opens a confirm popup whose callback sends in the background and stores the
 * returned hash. While the screen is resumed, a Timer hands that hash to getHashStatus every 1.5 s
 * until a receipt appears. The receipt clears the hash and refreshes the figures.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.MiningBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.FontTextView;
import com.FenroTix.io.widget.pop.PopSetCount;
import com.FenroTix.io.widget.transfer.PopTransferConfirm;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Function;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public class MiningTransferActivity extends BaseActivity {
    @BindView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_approve)
    TextView mTvApprove;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    @BindView(R.id.tv_lp_title)
    TextView mTvLpTitle;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_count1)
    FontTextView mTvCount1;
    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.tv_output)
    TextView mTvOutput;
    @BindView(R.id.tv_lp_balance)
    TextView mTvLpBalance;
    @BindView(R.id.tv_count2)
    FontTextView mTvCount2;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.tv3)
    FontTextView mTv3;
    @BindView(R.id.tv1)
    FontTextView mTv1;
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.iv_msg1)
    ImageView mIvMsg1;
    @BindView(R.id.iv_msg2)
    ImageView mIvMsg2;
    @BindView(R.id.iv_index1)
    ImageView mIvIndex1;
    @BindView(R.id.iv_index2)
    ImageView mIvIndex2;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.rl_msgbnb)
    RelativeLayout mRlMsgbnb;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mining_transfer;
    }

    /**
     * Both are ABI functions with no arguments and no outputs, built once and encoded on each
     * reward click. tv_reward uses getReward for the one fixed token address and collectReward for
     * every other pool.
     */
    private Function rewardFunction = new Function("getReward", Arrays.asList(), Arrays.asList());
    private Function collectRewardFunction = new Function("collectReward", Arrays.asList(), Arrays.asList());
    /**
     * A new popup is built on every showBottomPop call. checkEstimateGas writes its error into
     * whichever instance this field holds when the estimate finishes.
     */
    private PopTransferConfirm popTransferConfirm;
    private ChainNetBean defaultNetwork;
    /**
     * One SwapEntity serves every action for the activity's life. Clicks rewrite its type, and
     * worker threads store the gas price and gas limit. Every confirm popup is built on this same
     * object, so values set for one action carry over to the next.
     */
    private SwapEntity swapEntity = new SwapEntity();

    /**
     * The caller passes a MiningBean as JSON text, which loadData parses back with JsonUtils.
     */
    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, MiningTransferActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.bg_light_blue));
    }

    /**
     * The empty starting instance only supplies the class that loadData parses the intent JSON
     * into, and is then replaced.
     */
    private MiningBean miningBean = new MiningBean();

    @Override
    protected void loadData() {
        String data = getIntent().getStringExtra("data");
        miningBean = JsonUtils.jsonToObject(data, miningBean.getClass());
        // The fixed address keeps the message text and balance row. Any other pool gets the
        // literal title with mTvMsg and mLlBalance hidden. The same address test later picks the
        // deposit pool selector and the reward function.
        if (miningBean.getTokenAddress().equalsIgnoreCase("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495")) {
            mCustomNavBar.setMidTitle(getResources().getString(R.string.msg_pool));
        } else {
            mCustomNavBar.setMidTitle("RBK复利池");
            mTvMsg.setVisibility(View.GONE);
            mLlBalance.setVisibility(View.GONE);
        }

        mTv1.setText(miningBean.getTitle());
        mTv3.setText(miningBean.getRewardSymbol());

        // An empty or null icon URL shows the default drawable. Otherwise Glide loads the URL with
        // a circle crop, full disk caching and a signature keyed by the URL, showing the default
        // drawable as placeholder.
        if (TextUtils.isEmpty(miningBean.getTokenIcon())) {
            mIvMsg1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {
            //MSG
            Glide
                    .with(getActivity())
                    .load(miningBean.getTokenIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().signature(new ObjectKey(miningBean.getTokenIcon())).dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvMsg1);
        }

        //MSG / BNB
        if (TextUtils.isEmpty(miningBean.getTokenIcon())) {
            mIvMsg2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {
            // Shows the token icon when isOutputToken is true and the output icon otherwise, with
            // 200 px rounded corners. The test above this branch looks only at the token icon.
            Glide
                    .with(getActivity())
                    .load(miningBean.isOutputToken() ? miningBean.getTokenIcon() : miningBean.getOutputIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().signature(new ObjectKey(miningBean.getTokenIcon())).dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvMsg2);
        }
        // Every Web3jUtils in this class is built from defaultNetwork.getChainNet(), so this
        // lookup must precede getChainData and any send.
        defaultNetwork = ChainUtils.getSingleton().getDefaultNetwork(miningBean.getChainId());
        mTvMsg.setText(miningBean.getMsg());
        // The router is the pool contract and the approval target is the LP token, the same pair
        // getChainData passes to getApproveStatus. The value stays "0" for every action here.
        swapEntity.setRouter(miningBean.getContractAddress());
        swapEntity.setApproveAddress(miningBean.getLpAddress());
        swapEntity.setValue("0");

        getChainData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a second Timer when onResume repeats. onPause cancels and nulls it,
        // so polling halts in the background and restarts with a fresh Timer on return.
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

    /**
     * The Timer fires at once, then every 1500 ms on its own thread. An empty hash makes a tick do
     * nothing, so polling idles until a send stores a hash. Each lookup runs on the thread pool,
     * so lookups overlap when the node answers slowly.
     */
    private void initThread() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(hash)) return;
                getHashStatus();
            }
        }, 0, 1500);
    }

    private Timer timer;
    /**
     * getChainData's worker fills these, and they stay null until its first pass ends. The
     * tv_input and tv_output clicks stop early while their value is null. eamed is the amount
     * shown in mTvCount2.
     */
    private BigDecimal lpbalance;
    private BigDecimal balance;
    private BigDecimal eamed;
    private String approveStatus;
    /**
     * An empty hash means nothing is pending. The send thread writes it, the Timer thread reads it
     * and the UI thread clears it; volatile makes each write visible across those threads.
     */
    private volatile String hash = "";

    /**
     * For the estimate results "3" and "-32000", posts the outMinError or balanceError message to
     * the current popup on the UI thread and returns true. Every other value returns false, and
     * the caller keeps the estimate.
     */
    private boolean checkEstimateGas(String limit) {
        switch (limit) {
            case "3":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popTransferConfirm.showError(true, getResources().getString(R.string.outMinError));
                    }
                });
                return true;
            case "-32000":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popTransferConfirm.showError(true, getResources().getString(R.string.balanceError));
                    }
                });
                return true;
            default:
                return false;
        }
    }

    /**
     * Estimates on the thread pool and falls back to 700000 when checkEstimateGas flags the
     * result. It then adds 30% and rounds up to a whole number. For example, 100000 gives 130000,
     * 100001 gives 130001.3 and then 130002, and a flagged result gives 910000. Any exception is
     * swallowed, so the entity keeps its previous gas limit. Only the reward click calls this.
     */
    private void getGasLimit(Function function) {
        AppApplication.getInstance().getThreadPoolExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BigInteger limit = new Web3jUtils(defaultNetwork.getChainNet()).getTransactionGasLimit(swapEntity, WalletDaoUtils.getCurrent(), function, 1);
                            String value = checkEstimateGas(limit.toString()) ? "700000" : limit.toString();
                            value = BigDecimalUtils.multipliy(value, "1.3");
                            value = new BigDecimal(value).setScale(0, BigDecimal.ROUND_UP).toPlainString();
                            swapEntity.setGasLimit(value);
                        } catch (Exception e) {

                        }
                    }
                }
        );
    }

    /**
     * The entity type is 4 for approval and 7 for the other actions. The send thread in
     * showBottomPop branches on that 4.
     */
    @OnClick({R.id.tv_input, R.id.tv_output, R.id.tv_reward, R.id.tv_approve, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                LiquidityActivity.start(getActivity());
                break;
            // Approval passes empty call data, because the type-4 path in showBottomPop calls
            // getApprove and never reads it.
            case R.id.tv_approve: {
                transactionType = 0;
                swapEntity.setType(4);
                WalletDaoUtils.getCurrent();
                showBottomPop("");
            }
            break;
            case R.id.tv_input: {
                transactionType = 1;
                swapEntity.setType(7);
                // Until getChainData has stored lpbalance, the click stops here, with
                // transactionType and the entity type already set.
                if (lpbalance == null) break;
                // The popup gets the LP balance as fetched, before weiToEth, and mode 0. confirm
                // skips empty input and the exact text "0" and converts the amount to wei. It
                // passes pool selector 1 for the fixed token address or 2 for any other, then
                // hands the encoded call to showBottomPop.
                new XPopup.Builder(getActivity())
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new PopSetCount(getActivity(), lpbalance.toPlainString(), 0, miningBean.getTitle(), new PopSetCount.Callback() {
                            @Override
                            public void confirm(int type, String count) {
                                if (!TextUtils.isEmpty(count) && !count.equalsIgnoreCase("0")) {
                                    Web3jUtils web3jUtils = new Web3jUtils(defaultNetwork.getChainNet());
                                    Function sendLPToRewardPool = web3jUtils.sendLPToRewardPool(BigDecimalUtils.ethToWei(count),
                                            miningBean.getTokenAddress().equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495") ? 1 : 2);
                                    showBottomPop(FunctionEncoder.encode(sendLPToRewardPool));
                                }
                            }
                        }))
                        .show();
            }
            break;
            case R.id.tv_output:
                transactionType = 2;
                swapEntity.setType(7);
                if (balance == null) break;
                // Mirrors tv_input with the staked balance, mode 1 and getLPFromRewardPool, which
                // takes no pool selector.
                new XPopup.Builder(getActivity())
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new PopSetCount(getActivity(), balance.toPlainString(), 1, miningBean.getTitle(), new PopSetCount.Callback() {
                            @Override
                            public void confirm(int type, String count) {
                                if (!TextUtils.isEmpty(count) && !count.equalsIgnoreCase("0")) {
                                    Web3jUtils web3jUtils = new Web3jUtils(defaultNetwork.getChainNet());
                                    Function sendLPToRewardPool = web3jUtils.getLPFromRewardPool(BigDecimalUtils.ethToWei(count));
                                    showBottomPop(FunctionEncoder.encode(sendLPToRewardPool));
                                }
                            }
                        }))
                        .show();
                break;
            case R.id.tv_reward:
                transactionType = 3;
                swapEntity.setType(7);
                // The gas estimate runs in the background while the popup opens, so the entity's
                // gas limit can change after the popup is shown. The other actions do not
                // re-estimate and keep whatever limit this class last stored.
                if (miningBean.getTokenAddress().equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495")) {
                    getGasLimit(rewardFunction);
                    showBottomPop(FunctionEncoder.encode(rewardFunction));
                } else {
                    getGasLimit(collectRewardFunction);
                    showBottomPop(FunctionEncoder.encode(collectRewardFunction));
                }

                break;
        }
    }

    /**
     * Opens nothing when no wallet is current. On confirm, the progress dialog shows at once and
     * the send runs on the thread pool. The dialog stays until getHashStatus finds a receipt or
     * the send returns no 0x hash.
     */
    private void showBottomPop(String encode) {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) return;
        popTransferConfirm = new PopTransferConfirm(getActivity(), swapEntity);
        popTransferConfirm.setCallback(new PopTransferConfirm.Callback() {
            @Override
            public void back(SwapEntity swapEntity) {
                LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
                AppApplication.getInstance().getThreadPoolExecutor().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Branches on the SwapEntity the popup hands back. Type 4 approves
                                // the approve address and toasts as soon as a non-empty result
                                // returns. transactionType 0 has no case in getHashStatus, so the
                                // receipt brings no second toast.
                                if (swapEntity.getType() == 4) {
                                    hash = new Web3jUtils(defaultNetwork.getChainNet()).getApprove(swapEntity.getApproveAddress(),
                                            swapEntity, current);
                                    if (!TextUtils.isEmpty(hash)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.Successful_operation));
                                            }
                                        });
                                    }
                                } else {
                                    SpUtil.getChainNet();
                                    // Other types send the encoded call with the pool's chain id.
                                    // The returned text becomes hash, which the Timer then polls.
                                    hash = new Web3jUtils(defaultNetwork.getChainNet()).tokenTransfer(encode, swapEntity, current, defaultNetwork.getChainID());
                                }
                                // A send that fails returns null or the node's error text
                                // instead of a hash; nothing is pending then, so the dialog goes.
                                if (TextUtils.isEmpty(hash) || !hash.startsWith("0x")) {
                                    hash = "";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogUtils.getUtils().dismissDialog();
                                        }
                                    });
                                }
                            }
                        }
                );
            }
        });
        new XPopup.Builder(getActivity()).asCustom(popTransferConfirm).show();
    }

    /**
     * With no current wallet address it toasts and stops, leaving every figure null. Otherwise
     * five node reads run one after another on one worker, each with a fresh Web3jUtils, before a
     * single UI update. getHashStatus runs this again after each receipt.
     */
    private void getChainData() {
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            showToast(getResources().getString(R.string.importWallet));
            return;
        }
        String address = WalletDaoUtils.getCurrent().getAddress();
        AppApplication.getInstance().getThreadPoolExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        approveStatus = new Web3jUtils(defaultNetwork.getChainNet()).getApproveStatus(miningBean.getLpAddress(), miningBean.getContractAddress());
                        balance = new Web3jUtils(defaultNetwork.getChainNet()).getBalance(miningBean.getContractAddress(), address);
                        lpbalance = new Web3jUtils(defaultNetwork.getChainNet()).getBalance(miningBean.getLpAddress(), address);
                        eamed = new Web3jUtils(defaultNetwork.getChainNet()).getEarned(miningBean.getContractAddress(), address);

                        BigInteger gas = new Web3jUtils(defaultNetwork.getChainNet()).getGas();
                        swapEntity.setGasPrice(gas.toString());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A case-insensitive match with this literal shows the approve
                                // button and hides the buy row. Any other value swaps them.
                                if (approveStatus.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                    mTvApprove.setVisibility(View.VISIBLE);
                                    mLlBuy.setVisibility(View.GONE);
                                } else {
                                    mTvApprove.setVisibility(View.GONE);
                                    mLlBuy.setVisibility(View.VISIBLE);
                                }

                                // Each figure is set only when its read returned non-null, so a
                                // null read keeps the earlier text. Both balances go through
                                // weiToEth, while the earned amount uses the token's own decimals.
                                if (lpbalance != null) {
                                    mTvLpBalance.setText(BigDecimalUtils.weiToEth(lpbalance.toPlainString()));
                                }
                                if (balance != null) {
                                    mTvCount1.setText(BigDecimalUtils.weiToEth(balance.toPlainString()));
                                }
                                if (eamed != null) {
                                    mTvCount2.setText(BigDecimalUtils.toNumber(BigDecimalUtils.weiToEthWithDecimal(eamed.toPlainString(), miningBean.getTokenDecimal())));
                                    // compareTo ignores scale, so 0 and 0.00 both count as zero,
                                    // where equals would not. A zero amount gets the gray
                                    // background.
                                    if (eamed.compareTo(new BigDecimal("0")) == 0) {
                                        mTvCount2.setBackground(getResources().getDrawable(R.drawable.bg_deep_gray_60));
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Holds the last clicked action: 0 approval, 1 and 2 the amount calls, 3 reward. getHashStatus
     * reads it on the UI thread to choose the toast.
     */
    private int transactionType = 0;

    /**
     * Copies hash into pending before querying, and the UI step acts only if hash still equals
     * that copy. A newer hash is therefore never cleared by an older lookup. When overlapping
     * lookups both see the receipt, the first clears hash and the rest do nothing. Clearing hash
     * also idles the Timer.
     */
    private void getHashStatus() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String pending = hash;
                        // A null receipt changes nothing, and the next tick asks again.
                        TransactionReceipt transactionReceipt = new Web3jUtils(defaultNetwork.getChainNet()).getTransactionByHash(pending);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (transactionReceipt != null && pending.equals(hash)) {
                                    hash = "";
                                    LoadingDialogUtils.getUtils().dismissDialog();
                                    // Types 1 to 3 show the same toast; 0 shows none here.
                                    // getChainData then reloads every figure.
                                    switch (transactionType) {
                                        case 1:
                                            ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.Successful_operation));
                                            break;
                                        case 2:
                                            ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.Successful_operation));
                                            break;
                                        case 3:
                                            ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.Successful_operation));
                                            break;
                                    }
                                    getChainData();
                                }
                            }
                        });

                    }
                }
        );
    }

}
