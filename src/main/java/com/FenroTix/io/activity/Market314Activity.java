/*
 * Trading screen for one token pair, which arrives as JSON through start(). It shows the pair's
 * prices and pool sizes and the wallet's spendable balances, and it converts between a token
 * amount and a quote amount as the user types or drags the slider. It then builds, estimates and
 * sends buy or sell transactions on chain. initView parses the pair, fills the views, builds the
 * history and plan tabs and wires the listeners. From onResume a 2.5 s timer calls onThread, which
 * refreshes the pending transaction's status, the server prices and the on-chain balances. The
 * confirm button fills the shared swapEntity, estimates gas on a pool thread and opens a confirm
 * popup whose callback signs, sends and records the transaction.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.wallet.WalletSettingActivity;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.GroupListBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.entity.market.MarketInfoBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.fragment.HistoryFragment;
import com.FenroTix.io.fragment.PlanListFragment;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.MarketLiquidityView;
import com.FenroTix.io.widget.pop.PopEdit;
import com.FenroTix.io.widget.pop.PopGroupList;
import com.FenroTix.io.widget.pop.PopLoading;
import com.FenroTix.io.widget.pop.PopTip;
import com.FenroTix.io.widget.seek.BubbleSeekBar;
import com.FenroTix.io.widget.transfer.PopTransferConfirm;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

/**
 * Most state sits in fields that UI-thread code and thread-pool tasks both read and write.
 * balance0 and balance1 hold raw integer balances, pairPrice and pairGoldPrice hold
 * quote-per-token ratios, and swapEntity collects every value the transaction needs before it is
 * sent.
 */
public class Market314Activity extends BaseActivity {

    /**
     * Raw on-chain balance for the token0 side of the pair, in the token's smallest unit, as a
     * plain string. Each onThread pass refreshes only the side that the current buy or sell mode
     * spends, so the other side keeps its last value. The default "0" lets the formatting in
     * setCanUsed run before the first poll returns.
     */
    private String balance0 = "0";
    /**
     * Raw on-chain balance for the token1 side, kept the same way as balance0. With getGold() ==
     * 1, token1 is the quote (gold) side, so buy mode reads this field.
     */
    private String balance1 = "0";
    /**
     * True in buy mode. initData sets it from bean.getBuy() being "1", and the buy and sell
     * buttons flip it together with bean.setBuy, so the two always agree.
     */
    private boolean isBuy = true;
    /**
     * Set while the slider sits at 100. In sell mode setAmountInB then takes the raw balance
     * string as amountIn instead of parsing the formatted text field, so the whole balance is sent
     * rather than the rounded figure on screen.
     */
    private boolean isAll = false;
    private PairBean.PairItemBean bean;
    private SwapEntity swapEntity = new SwapEntity();
    /**
     * Quote tokens per traded token. It comes from the server's nowPrice or from the pool reserve
     * ratio. "0" means not yet known: getServiceData then asks the chain, and getPairPrice fills
     * it only while it is still "0".
     */
    private String pairPrice = "0";
    /**
     * Same ratio as pairPrice, but getPairPrice always overwrites it. It is what the price field
     * shows when isGoldTransfer is true.
     */
    private String pairGoldPrice = "0";
    private String goldToken = "";
    private ETHWallet current;
    private BasePopupView bottomPopView;
    /**
     * Deadline offset in minutes. The confirm handler adds getTime × 60 seconds to the current
     * time in seconds, so "20" gives 1200 s.
     */
    private String getTime = "20";
    /**
     * Amount the order is built from; a value of zero makes the confirm button refuse. The
     * mEdCount watcher sets it to the typed value, or to a full balance while isAll is set.
     * resetEditext puts it back to zero.
     */
    private BigDecimal count = new BigDecimal("0");
    private BigDecimal countStr = new BigDecimal("0");
    private BigDecimal countUStr = new BigDecimal("0");
    private BigDecimal countU = new BigDecimal("0");
    private ArrayList<Fragment> fragments;
    /**
     * Set by the key listeners on both amount fields, which also force the slider to 0. The slider
     * listener reads it so that this forced 0 does not overwrite what was just typed, then clears
     * it.
     */
    private boolean isKeyInput = false;
    /**
     * Plan mode. When true, the price field is read as the user's limit price: the mEdPrice
     * watcher copies it into pairPrice, and setCanUsed uses it instead of the market price.
     */
    private boolean isPlan = false;
    /**
     * Display name, raw balance, decimals and address of an alternative quote token. These are
     * read instead of the pair's gold token whenever isGoldTransfer is false.
     */
    private String jumpName = "";
    private String jumpBalance = "";
    private String jumpToken = "";
    private String jumpApprove = "";
    private String goldPrice;
    /**
     * True when amounts are quoted in the pair's own gold token. False switches labels, balances
     * and prices to the jump* fields and to the USD figure in mTvPrice. resetFragment restores it
     * to true.
     */
    private boolean isGoldTransfer = true;
    private boolean isAuto = true;
    private int jumpDecimal = 18;
    /**
     * Pair address last shown. setData compares it case-insensitively with bean's address to
     * notice a pair change and reset the screen.
     */
    private String lastPair = "";
    /**
     * Last poll result from the server. getServiceData reads nowPrice, goldPrice, the collect flag
     * and the per-token pool counts and prices from it.
     */
    private MarketInfoBean data;
    private boolean isCollection;
    /**
     * Loading popup shown over the confirm popup until getLimit has an estimate; getLimit's UI
     * callback dismisses it.
     */
    private BasePopupView loadingPopup;
    private boolean currentIsObserve;
    private int seekIndex = 0;
    private ArrayList<String> collectionList = new ArrayList<>();
    private ArrayList<GroupBean> groupList = new ArrayList<>();
    /**
     * Single polling timer; initTimer creates it and onDestroy cancels it.
     */
    private Timer timer;
    @BindView(R.id.rl_Top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_point)
    ImageView mIvPoint;
    @BindView(R.id.tv_selectType)
    TextView mTvSelectType;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.iv_kline)
    ImageView mIvKline;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.tv_price_name)
    TextView mTvPriceName;
    @BindView(R.id.iv_price_tip)
    ImageView mIvPriceTip;
    @BindView(R.id.tv_count_name)
    TextView mTvCountName;
    @BindView(R.id.tv_u_count_name)
    TextView mTvUCountName;
    @BindView(R.id.tv_has_u)
    TextView mTvHasU;
    @BindView(R.id.tv_has_c)
    TextView mTvHasC;
    @BindView(R.id.tv_0)
    TextView mTv0;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ed_price)
    EditText mEdPrice;
    @BindView(R.id.tv_8)
    TextView mTv8;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.ed_count)
    EditText mEdCount;
    @BindView(R.id.tv_9)
    TextView mTv9;
    @BindView(R.id.ed_u_count)
    EditText mEdUCount;
    @BindView(R.id.seek)
    BubbleSeekBar mSeek;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_dex)
    ImageView mIvDex;
    @BindView(R.id.ml_t1)
    MarketLiquidityView mMlT1;
    @BindView(R.id.ml_t0)
    MarketLiquidityView mMlT0;
    @BindView(R.id.tv_add_liquidity)
    TextView mTvAddLiquidity;
    @BindView(R.id.tv_liquidity_tip)
    TextView mTvLiquidityTip;
    @BindView(R.id.ll_input_min)
    RelativeLayout mLlInputMin;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_toList)
    TextView mTvToList;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R.id.rl_select)
    RelativeLayout mRlSelect;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.ll_liquidity)
    LinearLayout mLlLiquidity;
    @BindView(R.id.ll_count)
    RelativeLayout mLlCount;
    @BindView(R.id.ll_u_count)
    RelativeLayout mLlUCount;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.vp_list)
    ViewPager mVpList;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;

    /**
     * Network settings for bean's chain type. onThread reassigns it on every pass before any task
     * starts, and the gas, balance, reserve and receipt lookups on pool threads all read it.
     */
    private ChainNetBean chainNet;
    /**
     * Confirm popup. showBottomPop creates a new one on each confirm tap. getLimit and
     * checkEstimateGas push the estimate or error messages into it from the UI thread.
     */
    private PopTransferConfirm popTransferConfirm;

    /**
     * Serializes nothing itself: the caller passes the pair as JSON, and getTransferBean reads it
     * back from the same "pair" extra.
     */
    public static void start(Activity context, String json) {
        Intent intent = new Intent(context, Market314Activity.class);
        intent.putExtra("pair", json);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters here. initData parses bean, which everything after it reads. setData runs
        // before initFragment, so its pair-change check sees fragments still null and skips
        // resetFragment on the first load.
        initData();
        setData();
        initFragment();
        initListener();
    }

    @Override
    protected void loadData() {
        // Both branches set the same label; the stored 314 flag only chooses which icon mIvDex
        // shows.
        if (SpUtil.get314Flag() == 1) {
            mTvMin.setText("转账协议");
            mIvDex.setImageDrawable(getResources().getDrawable(R.mipmap.icon_628));
        } else {
            mTvMin.setText("转账协议");
            mIvDex.setImageDrawable(getResources().getDrawable(R.mipmap.icon_314));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The polling timer is created only once. The timer thread posts onThread to the UI
        // thread at once and then every 2500 ms. Only onDestroy cancels it, so polling goes on
        // while the screen is paused.
        initTimer();
    }

    /**
     * Scheduling happens on the Timer's own thread. The task hops to the UI thread because
     * onThread touches views, reads UI-thread fields and starts network requests tied to the
     * activity. The null check stops later onResume calls from starting a second timer.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onThread();
                        }
                    });
                }
            }, 0, 2500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field back to null lets initTimer build a new timer if the screen is shown
        // again.
        timer.cancel();
        timer = null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market314;
    }

    @OnClick({2131296871, 2131296954, 2131298898, 2131299211, 2131296845, 2131296881, 2131299069, 2131298926,
            2131299148, 2131298948, 2131298931})
    public void onViewClicked(View view) {
        Log.i("TAG123", "onViewClicked: 点击这里走了");
        // All click targets are bound through ButterKnife. The switch matches on R.id constants,
        // so each case runs only for the view whose id it names.
        switch (view.getId()) {
            //切换sell
            case R.id.tv_sell:
                // Switching to sell. The confirm label shows the sell tax as a percentage, e.g. a
                // sellTax of 0.05 × 100 gives 5 before BigDecimalUtils.roundUp. Inputs are cleared
                // because amounts typed for the buy side no longer apply, and onThread then
                // fetches the balance of the token being sold.
                isBuy = false;
                bean.setBuy("0");
                if (bean.getSellTax() != 0) {
                    String sell = BigDecimalUtils.multipliy("" + bean.getSellTax(), "100");
                    String tax = BigDecimalUtils.roundUp(sell);
                    mTvConfirm.setText(getResources().getString(R.string.toSell) + " (" + getResources().getString(R.string.tax) + tax + "%)");
                } else {
                    mTvConfirm.setText(getResources().getString(R.string.toSell));
                }
                resetEditext();
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
                mTvBuy.setTextColor(getResources().getColor(R.color.deep_gray_text));
                mTvSell.setTextColor(getResources().getColor(R.color.white));
                mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
                mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_transparent));
                onThread();
                break;
            //切换buy
            case R.id.tv_buy:
                // Switching to buy mirrors the sell case. The buy tax goes on the green confirm
                // button, amounts are reset, and onThread fetches the balance of the quote token
                // that buying spends.
                isBuy = true;
                bean.setBuy("1");

                if (bean.getBuyTax() != 0) {
                    String buy = BigDecimalUtils.multipliy("" + bean.getBuyTax(), "100");
                    String tax = BigDecimalUtils.roundUp(buy);
                    mTvConfirm.setText(getResources().getString(R.string.toBuy) + " (" + getResources().getString(R.string.tax) + tax + "%)");
                } else {
                    mTvConfirm.setText(getResources().getString(R.string.toBuy));
                }
                resetEditext();
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                mTvBuy.setTextColor(getResources().getColor(R.color.white));
                mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_transparent));
                mTvSell.setTextColor(getResources().getColor(R.color.deep_gray_text));
                onThread();
                break;
            //会员
            case R.id.iv_vip:
                // The membership screen needs a wallet; without one a toast is shown and nothing
                // opens.
                ETHWallet wallet=WalletDaoUtils.getCurrent();
                if(wallet==null){
                    ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.createImport_wallet));
                    return;
                }
                BuyVipActivity.start(getActivity());
                break;
            //查看交易明细列表
            case R.id.tv_toList:
                // Opens the transaction detail list for this pair's address.
                HistoryActivity.start(getActivity(), bean.getPairAddress());
                break;
            //执行操作
            case R.id.tv_confirm:
                //检查输入数据是否合法
                if (count.compareTo(new BigDecimal("0")) == 0) {
                    // A zero amount stops the order before anything else, so no gas lookup or
                    // popup starts. The wallet and observe-wallet checks below block signing from
                    // a missing or watch-only wallet.
                    showToast(getResources().getString(R.string.buy0));
                    return;
                }
                if (current == null) {
                    showToast(getResources().getString(R.string.importWallet));
                    return;
                }
                currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
                if (currentIsObserve) {
                    showToast("当前选中钱包为观察钱包");
                    return;
                }
                //刷新链上数据
                onThread();
                //拼装流通兑换实体信息
                long currentTimeMillis = System.currentTimeMillis() / 1000 + Integer.parseInt(getTime) * 60;
                // currentTimeMillis holds seconds here: the current time in seconds plus getTime
                // minutes. With getTime "20" and a clock of 1,700,000,000 s, the deadline becomes
                // 1,700,001,200.
                swapEntity.setDeadline(currentTimeMillis + "");
                swapEntity.setBuy(isBuy);
                swapEntity.setType(2);
                // Fills value and amountIn from the text fields. This must come before getLimit,
                // because the sell estimate encodes amountIn into its transfer call.
                setAmountInB();
                //获取限制的Gas额度
                getLimit();
                //展示底部弹窗
                showBottomPop();
                // The confirm popup opens at once, even though getLimit is still running on a pool
                // thread. The non-dismissable loading popup below covers it until getLimit's UI
                // callback dismisses the loading popup and passes in the gas limit.
                bottomPopView.show();
                //loading弹窗 燃气额度获取需要时间 等待获取到后关闭 展示转账金额等信息的弹窗
                loadingPopup = new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(false)
                        .isLightNavigationBar(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new PopLoading(getActivity(), "正在链上查询"));
                loadingPopup.show();

                if (bottomPopView != null && bottomPopView.isShow()) {
                    Log.e("MarketActivity", "isShow: " + bottomPopView.isShow() + " bottomPopView   " + (bottomPopView == null));
                    // Gives the open popup the current swapEntity so it shows the deadline,
                    // amounts and gas price set above.
                    popTransferConfirm.setSwapEntity(swapEntity);
                }
                break;
            //收藏或取消收藏
            case R.id.iv_collection:
                // The icon changes before the server answers. removeGroupPair puts the collected
                // icon back if deletion fails, and adding goes through a group picker whose
                // inputGroup callback sets the icon and posts the pair to the chosen group index.
                if (isCollection) {
                    mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection_default));
                    removeGroupPair();
                } else {
                    PopGroupList groupList1 = new PopGroupList(getActivity(), groupList);
                    groupList1.setCallBack(new PopGroupList.CallBack() {
                        @Override
                        public void groupAdd() {
                            showEditView();
                        }

                        @Override
                        public void inputGroup(int index) {
                            mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection));
                            addCollection(index, bean.getPairAddress());
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .isDestroyOnDismiss(true)
                            .asCustom(groupList1)
                            .show();
                }
                break;
            //查看k线
            case R.id.iv_kline:
                KLineActivity.start(getActivity(), JsonUtils.objectToJson(bean));
                break;
            // Opens an external help page through openBrowser's chooser.
            case R.id.iv_info:
                openBrowser("https://docs.example/tutorial/3.5-gua-dan-jiao-cheng");
                break;
            // Both tip buttons only open a text popup through showTipPop; liquidity can't be added
            // from this screen.
            case R.id.iv_price_tip:
                showTipPop("因DEX使用了AMM机制，只能提供市价交易，无法手动选择价格或预挂单。");
                break;
            case R.id.tv_liquidity_tip:
                showTipPop("去中心化交易所创新了流动池（资金池）以允许任何人为该交易对添加流动性，但目前不支持订单簿");
                break;
            case R.id.tv_add_liquidity:
                showToast("暂未开放");
                break;
            //撤销挂单
            case R.id.tv_cancle:
                // Removes the pair's pending record from the local database only. No transaction
                // is sent or replaced on chain.
                TransferHistory history = WalletDaoUtils.getPairPendingTransfer(bean.getPairAddress());
                if (history != null) {
                    WalletDaoUtils.deleteTransfer(history.getId());
                }
                break;
        }
    }

    //获取燃气额度信息
    private void getLimit() {
        // Estimates the gas limit off the UI thread because the web3j calls block. A buy estimates
        // from swapEntity directly. A sell first ABI-encodes transfer(router, amountIn), where
        // router is the traded token's own address set in setData, and stores the encoding in the
        // entity. The limit is the estimate, or 700000 when checkEstimateGas matches an error
        // code, times 1.3 rounded up: 150000 becomes 195000, and the fallback becomes 910000.
        swapEntity.setWallsetAddress(WalletDaoUtils.getCurrent().getAddress());
        String walletAddress = WalletDaoUtils.getCurrent().getAddress();
        swapEntity.setWallsetAddress(walletAddress);
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Starting value only; both branches below replace it with the estimator's result.
                BigInteger bigInteger = new BigInteger("1000000");
                if (isBuy) {
                    bigInteger = new Web3jUtils(chainNet.getChainNet()).get314BuyGasLimit(swapEntity, WalletDaoUtils.getCurrent(), swapEntity.getGasPrice());
                } else {
                    String data = "";
                    Function function = new Function(
                            "transfer",
                            Arrays.asList(new Address(swapEntity.getRouter()), new Uint256(new BigDecimal(swapEntity.getAmountIn()).toBigInteger())),
                            Collections.<TypeReference<?>>singletonList(new TypeReference<Type>() {
                            }));
                    data = FunctionEncoder.encode(function);
                    swapEntity.setEncodedFunction(data);
                    bigInteger = new Web3jUtils(chainNet.getChainNet()).get314SellGasLimit(swapEntity, WalletDaoUtils.getCurrent(), swapEntity.getGasPrice());
                }

                // checkEstimateGas returns true when the estimate string equals one of its error
                // codes. In that case the fixed 700000 is used instead, so the popup can still
                // show a limit.
                String bitTemp = "700000";
                if (!checkEstimateGas(bigInteger.toString())) {
                    bitTemp = bigInteger.toString();
                }
                String transferValueNew = BigDecimalUtils.multipliy(bitTemp, "1.3");
                // setScale(0, UP) keeps the limit a whole number, e.g. 1.3 × 123457 = 160494.1,
                // which becomes 160495.
                transferValueNew = new BigDecimal(transferValueNew).setScale(0, RoundingMode.UP).toPlainString();
                swapEntity.setGasLimit(transferValueNew);

                // getActivity() is checked because this task can finish after the screen has gone.
                // The loading popup is dismissed only if a confirm popup exists to receive the
                // limit.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (popTransferConfirm != null) {
                                loadingPopup.dismiss();
                                popTransferConfirm.setSwapEntity(swapEntity);
                            }
                        }
                    });
                }
            }
        });
    }

    //设置实际交易额度
    private void setAmountInB() {
        // Turns the two text fields back into integer amounts with the decimals of their side.
        // getGold() == 0 means token0 is the quote side, so quote amounts use d0 and token amounts
        // use d1, and the reverse for getGold() == 1. In buy mode value is the quote paid and
        // amountIn the tokens expected. In sell mode amountIn is the tokens sold and value the
        // expected quote. With 18 decimals, "1.5" becomes 1500000000000000000.
        if (isBuy) {
            //eth买入 兑换数量/兑换金额一个是精度 另外一个是占位精度
            swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(unNumberFormat(mEdUCount.getText().toString()), bean.getGold() == 0 ? bean.getD0() : bean.getD1()));
            String gold = BigDecimalUtils.ethToWeiWithDecimal(unNumberFormat(mEdCount.getText().toString()), bean.getGold() == 1 ? bean.getD0() : bean.getD1());
            swapEntity.setAmountIn(gold);
        } else {
            String amount = "0";
            if (isAll) {
                // At 100 % the raw balance of the token side is sent as is: balance1 when token0
                // is the gold side, otherwise balance0.
                amount = bean.getGold() == 0 ? balance1 : balance0;
            } else {
                amount = BigDecimalUtils.ethToWeiWithDecimal(unNumberFormat(mEdCount.getText().toString()), bean.getGold() == 1 ? bean.getD0() : bean.getD1());
            }
            swapEntity.setAmountIn(amount);
            String gold = BigDecimalUtils.ethToWeiWithDecimal(unNumberFormat(mEdUCount.getText().toString()), bean.getGold() == 0 ? bean.getD0() : bean.getD1());
            swapEntity.setValue(gold);
        }
    }

    //展示弹窗
    private void showBottomPop() {
        //隐藏键盘
        hideKeyboard();
        // Builds a new popup for this order; the caller shows it. The callback runs when the user
        // confirms inside the popup. It adds the traded token to the wallet's list, reports usage,
        // logs an analytics event, starts a 600 ms countdown and hands the signing to a pool
        // thread.
        popTransferConfirm = new PopTransferConfirm(getActivity(),swapEntity);
        popTransferConfirm.setCallback(new PopTransferConfirm.Callback() {
            @Override
            public void back(SwapEntity swapEntity) {
                inputWalletToken();
                upDataUser();

                MobclickAgent.onEvent(getActivity(),"swap","TokenName: "+mTvName.getText()+"  TokenCount: "+mEdUCount.getText().toString()+"("+mTvUCountName.getText()+")");

                // CountDownTimer(600, 10000) with an empty onTick only matters for onFinish. About
                // 0.6 s after confirming, the loading dialog closes and a toast says the order was
                // submitted or broadcast, whether or not the send below has finished.
                new CountDownTimer(6 * 100, 1000 * 10) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        if (isPlan) {
                            ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.submittedPlan));
                        } else {
                            ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.broadcast));
                        }
                    }
                }.start();
                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The current wallet is read again on this thread, so signing uses
                        // whichever wallet is selected at confirm time. A watch-only wallet stops
                        // here before anything is signed.
                        ETHWallet current = WalletDaoUtils.getCurrent();
                        currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
                        if (currentIsObserve) {
                            showToast("当前选中钱包为观察钱包");
                            return;
                        }
                        swapEntity.setTo(current.getAddress());
                        swapEntity.setWallsetAddress(current.getAddress());
                        swapEntity.setGoldName(ChainUtils.getSingleton().getGoldSymbol(bean));
                        swapEntity.setTokenName(ChainUtils.getSingleton().getTokenSymbol(bean));
                        ChainNetBean network = ChainUtils.getSingleton().getDefaultNetwork(bean.getChainType());
                        String hash = "";
                        //根据买卖状态调用对应方法
                        if (isBuy) {
                            hash = new Web3jUtils(network.getChainNet()).token314Buy(swapEntity, current, network.getChainID());
                        } else {
                            hash = new Web3jUtils(network.getChainNet()).token314Sell(swapEntity, current, network.getChainID());
                        }
                        if (!TextUtils.isEmpty(hash) && hash.startsWith("0x")) {
                            swapEntity.setHash(hash);
                            //将当前交易的记录存入数据库 为了在展示的时候更方便看见
                            TransferHistory transferHistory = new TransferHistory();
                            transferHistory.setCount(unNumberFormat(mEdCount.getText().toString()));
                            transferHistory.setName(bean.getTokenName() + "/" + (bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol()));
                            transferHistory.setIsBuy(isBuy);
                            transferHistory.setGoldPrice(unNumberFormat(mTvPrice.getText().toString()));
                            if (isGoldTransfer) {
                                transferHistory.setOnePrice(pairPrice);
                            } else {
                                transferHistory.setOnePrice(mEdPrice.getText().toString().trim());
                            }
                            transferHistory.setIsApprove(false);
                            transferHistory.setTime(System.currentTimeMillis());
                            transferHistory.setHash(hash);
                            String mEdCountPrice = mEdCount.getText().toString().replaceAll(",", "");
                            // Quote value of the order: amount times pairPrice, e.g. 100 tokens ×
                            // 0.002 gives 0.2, which is then formatted with numberFormat.
                            String goldNumber = BigDecimalUtils.multipliy(unNumberFormat(mEdCountPrice), pairPrice);
                            transferHistory.setPrice(numberFormat(goldNumber));
                            transferHistory.setStatus(0);
                            transferHistory.setPairAddress(swapEntity.getPairAddress());
                            WalletDaoUtils.addNewTransfer(transferHistory);
                        }

                        // The anonymous Runnable can only capture effectively final locals, and
                        // hash is reassigned above, so a final copy is taken.
                        String finalHash = hash;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(finalHash) || !finalHash.startsWith("0x")) {
                                        showToast(getResources().getString(R.string.transferError));
                                    } else {
                                        // On success the history tab reloads for this pair with
                                        // the flag set to true. In both cases setData refreshes
                                        // the labels and starts another onThread pass.
                                        HistoryFragment historyFragment = (HistoryFragment) fragments.get(0);
                                        historyFragment.setAddress(bean.getPairAddress(), true);
                                    }
                                    setData();
                                }
                            });
                        }
                    }
                });
            }
        });
        // Keyboard and soft-input auto-opening are turned off so that showing the popup does not
        // bring the keyboard back.
        bottomPopView = new XPopup.Builder(getActivity())
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(popTransferConfirm); //加载布局，类似于setContentView
    }

    /**
     * Parses the pair first through getTransferBean, since every later line reads bean. The
     * initial side follows bean.getBuy(): "1" means buy, which approves the gold token; anything
     * else means sell, which approves the traded token. The buttons and confirm label are set the
     * same way the click handlers set them.
     */
    public void initData() {
        getTransferBean();
        goldToken = ChainUtils.getSingleton().getGoldToken(bean);
        if (bean.getBuy().equals("1")) {
            isBuy = true;
            if (bean.getBuyTax() != 0) {
                String buy = BigDecimalUtils.multipliy("" + bean.getBuyTax(), "100");
                String tax = BigDecimalUtils.roundUp(buy);
                mTvConfirm.setText(getResources().getString(R.string.toBuy) + " (" + getResources().getString(R.string.tax) + tax + "%)");
            } else {
                mTvConfirm.setText(getResources().getString(R.string.toBuy));
            }
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
            mTvBuy.setTextColor(getResources().getColor(R.color.white));
            mTvSell.setTextColor(getResources().getColor(R.color.deep_gray_text));
            mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
            mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_transparent));
            swapEntity.setApproveAddress(goldToken);
        } else {
            isBuy = false;
            if (bean.getSellTax() != 0) {
                String sell = BigDecimalUtils.multipliy("" + bean.getSellTax(), "100");
                String tax = BigDecimalUtils.roundUp(sell);
                mTvConfirm.setText(getResources().getString(R.string.toSell) + " (" + getResources().getString(R.string.tax) + tax + "%)");
            } else {
                mTvConfirm.setText(getResources().getString(R.string.toSell));
            }
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
            mTvBuy.setTextColor(getResources().getColor(R.color.deep_gray_text));
            mTvSell.setTextColor(getResources().getColor(R.color.white));
            mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
            mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_transparent));
            swapEntity.setApproveAddress(ChainUtils.getSingleton().getToken(bean));
        }
        
        // Replaces the slider's computed section labels: section indices 0 to 4 map to 0 %, 25 %,
        // 50 %, 75 % and 100 %.
        BubbleSeekBar.CustomSectionTextArray sectionTextArray = new BubbleSeekBar.CustomSectionTextArray() {

            @Override
            public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {

                array.clear();
                array.put(0, "0%");
                array.put(1, "25%");
                array.put(2, "50%");
                array.put(3, "75%");
                array.put(4, "100%");

                return array;
            }
        };
        mSeek.setCustomSectionTextArray(sectionTextArray);

        // Loads the wallet's favourite groups so the group picker has them when the collect icon
        // is tapped; without a wallet nothing is requested.
        getGroupList();
    }

    //设置所有数据
    private void setData() {
        // Refreshes everything that depends on bean. When the pair address differs from lastPair,
        // it records the new address and, once the tabs exist, clears prices, amounts and history
        // through resetFragment. It then points swapEntity at the traded token (router), the pair
        // and the factory, loads the icon and labels, and starts an onThread refresh.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(lastPair) || !lastPair.equalsIgnoreCase(bean.getPairAddress())) {
            lastPair = bean.getPairAddress();
            if (fragments != null && fragments.size() > 0) {
                resetFragment();
            }
        }
        // getGold() == 0 means token0 is the quote side, so the router becomes token1, the traded
        // token, and the reverse for getGold() == 1.
        swapEntity.setRouter(bean.getGold() == 0 ? bean.getToken1() : bean.getToken0());
        swapEntity.setPairAddress(bean.getPairAddress());
        swapEntity.setFactoryAddress(bean.getFactoryAddress());
        Log.e(TAG, "头像: " + bean.getIcon());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            // The cache signature is the icon URL itself, so a changed URL misses the disk cache
            // while the same URL is reused.
            Glide.with(getActivity())
                    .load(bean.getIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().signature(new ObjectKey(bean.getIcon())).dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200))) //圆角
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvHeard);

        } else {
            mIvHeard.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }
        setPairName();
        // Price and quote labels name the gold token's symbol, or jumpName when an alternative
        // quote token is in use.
        if (isGoldTransfer) {
            mTvPriceName.setText(ChainUtils.getSingleton().getGoldSymbol(bean));
        } else {
            mTvPriceName.setText(jumpName);
        }
        mTvCountName.setText(ChainUtils.getSingleton().getTokenSymbol(bean));
        if (isGoldTransfer) {
            mTvUCountName.setText(ChainUtils.getSingleton().getGoldSymbol(bean));
        } else {
            mTvUCountName.setText(jumpName);
        }

        onThread();
        mMlT1.setBackground(getResources().getDrawable(R.drawable.view_pink_top_6));
        mMlT0.setBackground(getResources().getDrawable(R.drawable.view_green_bottom_6));
        mMlT0.setTitle(ChainUtils.getSingleton().getGoldSymbol(bean));
        mMlT1.setTitle(ChainUtils.getSingleton().getTokenSymbol(bean));
    }

    /**
     * Shows the pair as token symbol, slash, gold symbol, e.g. "ABC/XYZ".
     */
    private void setPairName() {
        String tokenSymbol = ChainUtils.getSingleton().getTokenSymbol(bean);
        String goldSymbol = ChainUtils.getSingleton().getGoldSymbol(bean);
        mTvName.setText(tokenSymbol + "/" + goldSymbol);
    }

    //获取用户部分数据线程
    private void onThread() {
        //先获取当前的链信息
        chainNet = ChainUtils.getSingleton().getDefaultNetwork(bean.getChainType());
        //查询挂起交易的链上状态
        getHashStatus();
        //获取服务端数据线程
        getServiceData();
        // chainNet was assigned before getHashStatus and getServiceData run, because both, and
        // this task, read it. This task stores the gas price first, so swapEntity has one even
        // without a wallet. It then returns silently for no wallet or a watch-only wallet.
        // Otherwise it fetches the one balance the current mode spends and posts it to the UI
        // thread.
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取链上燃气费用 并存入实体 用于转账
                    BigInteger gasP = new Web3jUtils(chainNet.getChainNet()).getGas();
                    String gasPrice = gasP.toString();
                    // Chain type 10 gets a 1.2 × margin: a node price of 5,000,000,000 becomes
                    // 6,000,000,000 before roundUp.
                    if (bean.getChainType() == 10) {
                        gasPrice = BigDecimalUtils.multipliy(gasP.toString(), "1.2");
                    }
                    swapEntity.setGasPrice(BigDecimalUtils.roundUp(gasPrice));
                    Log.e("MarketActivity", "swapEntity======: " + swapEntity.getGasPrice());
                    //获取当前选用的钱包 无钱包则不执行后续操作
                    current = WalletDaoUtils.getCurrent();
                    // The flags are refreshed on every pass, so switching wallets elsewhere is
                    // picked up within one 2.5 s cycle.
                    currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
                    if (current == null) {
                        return;
                    }
                    if (currentIsObserve) {
                        return;
                    }
                    // Locals with the field names; only the side fetched below is non-null, and
                    // only that side is copied back into the fields on the UI thread.
                    BigDecimal balance0 = null;
                    BigDecimal balance1 = null;
                    // Buy mode spends the quote side and sell mode the traded side. The side is
                    // token1 when (buy and getGold() != 0) or (sell and getGold() == 0), otherwise
                    // token0. An empty address, or one equal to the chain's native coin, is read
                    // as a native balance instead of a token balance.
                    if (isBuy) {
                        if (bean.getGold() != 0) {
                            if (!TextUtils.isEmpty(bean.getToken1()) && !ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken1())) {
                                balance1 = new Web3jUtils(chainNet.getChainNet()).getBalance(bean.getToken1(), current.getAddress());
                            } else {
                                balance1 = new Web3jUtils(chainNet.getChainNet()).getEthBalance(current.getAddress());
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getToken0()) && !ChainUtils.getSingleton().getETH(bean.getChainType()).equalsIgnoreCase(bean.getToken0())) {
                                balance0 = new Web3jUtils(chainNet.getChainNet()).getBalance(bean.getToken0(), current.getAddress());
                            } else {
                                balance0 = new Web3jUtils(chainNet.getChainNet()).getEthBalance(current.getAddress());
                            }
                        }
                    } else {
                        if (bean.getGold() == 0) {
                            if (!TextUtils.isEmpty(bean.getToken1()) && !ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken1())) {
                                balance1 = new Web3jUtils(chainNet.getChainNet()).getBalance(bean.getToken1(), current.getAddress());
                            } else {
                                balance1 = new Web3jUtils(chainNet.getChainNet()).getEthBalance(current.getAddress());
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getToken0()) && !ChainUtils.getSingleton().getETH(bean.getChainType()).equalsIgnoreCase(bean.getToken0())) {
                                balance0 = new Web3jUtils(chainNet.getChainNet()).getBalance(bean.getToken0(), current.getAddress());
                            } else {
                                balance0 = new Web3jUtils(chainNet.getChainNet()).getEthBalance(current.getAddress());
                            }
                        }
                    }

                    Log.e("MarketActivity", "balance=获取开始=time: " + System.currentTimeMillis());
                    BigDecimal finalBalance = balance0;
                    BigDecimal finalBalance1 = balance1;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.e("MarketActivity", "balance=获取结束=time: " + System.currentTimeMillis());
                                    // Null checks keep the untouched side's last value. setCanUsed
                                    // then redraws both balance lines from the fields.
                                    if (finalBalance != null) {
                                        Market314Activity.this.balance0 = finalBalance.toPlainString();
                                    }
                                    if (finalBalance1 != null) {
                                        Market314Activity.this.balance1 = finalBalance1.toPlainString();
                                    }
                                    setCanUsed();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.i("Exception", "Exception: " + e.getMessage());
                }
            }
        });
    }

    /**
     * params is the request map shared through the base class. Clearing it first keeps keys from
     * an earlier request out of this one. The account address is sent only when a wallet with an
     * address exists.
     */
    private void getServiceData() {
        params.clear();
        params.put("chainType", bean.getChainType());
        params.put("pairAddress", bean.getPairAddress());
        if (WalletDaoUtils.getCurrent() != null && !TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        }
        OKHttpManager.postAsynRequest(URLConstant.pollInfo, params, new OKHttpManager.ResultCallback<BaseBean<MarketInfoBean>>() {
            @Override
            public void onError(int code, String result, String errMsg) {
                Log.e(TAG, "onError: " + result);
                // On a server error, the price is worked out from the pool reserves instead.
                // getPairPrice makes blocking web3j calls, so it goes to the thread pool.
                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        getPairPrice();
                    }
                });
            }

            @Override
            public void onResponse(BaseBean<MarketInfoBean> bean) {
                data = bean.getData();
                if (data != null) {
                    // A nowPrice of "0" or null keeps the previous ratio, so a bad poll does not
                    // wipe a known price.
                    if (data.getNowPrice() != null && !data.getNowPrice().equalsIgnoreCase("0")) {
                        goldPrice = data.getNowPrice().trim();
                        pairGoldPrice = data.getNowPrice().trim();
                        swapEntity.setPairPrice(data.getNowPrice().trim());
                    }
                    if (!data.getGoldPrice().equalsIgnoreCase("0")) {
                        mTvPrice.setText("$" + numberFormat(new BigDecimal(data.getGoldPrice()).toPlainString()));
                    }
                    if (data.getNowPrice() != null && !data.getNowPrice().equalsIgnoreCase("0")) {
                        pairPrice = data.getNowPrice().trim();
                    }
                    isCollection = data.isCollect();
                    if (isCollection) {
                        mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection));
                    } else {
                        mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection_default));
                    }
                    // If either the ratio or the USD gold price is still "0" after this response,
                    // the reserves are read on chain to fill the gap.
                    if (pairPrice.equalsIgnoreCase("0") || data.getGoldPrice().equalsIgnoreCase("0")) {
                        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                getPairPrice();
                            }
                        });
                    }
                    if (!data.getGoldPrice().equalsIgnoreCase(unNumberFormat(mTvPrice.getText().toString()))) {
                        if (data.getGoldPrice().compareTo(unNumberFormat(mTvPrice.getText().toString())) >= 0) {
                            mTvPrice.setTextColor(getResources().getColor(R.color.green_text));
                        } else {
                            mTvPrice.setTextColor(getResources().getColor(R.color.red_text));
                        }
                    }
                    // The price field shows the quote ratio in gold-token mode, or the USD figure
                    // from mTvPrice otherwise.
                    if (isGoldTransfer) {
                        mEdPrice.setText(numberFormat(pairGoldPrice));
                    } else {
                        mEdPrice.setText(numberFormat(mTvPrice.getText().toString()));
                    }
                    // Pool rows always show the gold side in mMlT0 and the traded side in mMlT1,
                    // choosing token0 or token1 fields by the server's gold flag.
                    mMlT0.setCount(data.getGold() == 0 ? data.getToken0Count() : data.getToken1Count());
                    mMlT1.setCount(data.getGold() == 0 ? data.getToken1Count() : data.getToken0Count());
                    mMlT0.setPrice("$ " + (data.getGold() == 0 ? data.getToken0Price() : data.getToken1Price()));
                    mMlT1.setPrice("$ " + (data.getGold() == 0 ? data.getToken1Price() : data.getToken0Price()));

                }
            }
        }, this);
    }

    //获取链上配对池当前的比例
    private void getPairPrice() {
        // Runs on a pool thread because the token0 and getReserves calls block. goldPrice becomes
        // "1" when the pair address is empty or equals the literal checked here, otherwise "0".
        // The view work below then runs on the UI thread, reading the two reserves captured here.
        String weiToEthWithDecimal;
        if (!TextUtils.isEmpty(bean.getPairAddress()) && !bean.getPairAddress().equals("0x0000000000000000000000000000000000000000")) {
            new Web3jUtils(chainNet.getChainNet()).token0(bean.getPairAddress());
            List reserves0 = new Web3jUtils(chainNet.getChainNet()).getReserves(bean.getPairAddress());
            try {
                ((Type) reserves0.get(0)).getValue();
                ((Type) reserves0.get(1)).getValue();
            } catch (Exception e) {
                Log.e("TAG", "getPairPrice: "+e.getMessage() );
            }
            weiToEthWithDecimal = "0";
        } else {
            weiToEthWithDecimal = "1";
        }
        // These are the reserves used below. Index 0 belongs to token0 and index 1 to token1, each
        // scaled by its own decimals.
        String token0 = new Web3jUtils(chainNet.getChainNet()).token0(bean.getPairAddress());
        List reserves = new Web3jUtils(chainNet.getChainNet()).getReserves(bean.getPairAddress());
        goldPrice = weiToEthWithDecimal;
        Log.e(TAG,"mEdPrice2222      "+goldPrice);
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or empty reserve list leaves every view untouched, so a failed
                        // chain read cannot index into nothing.
                        if (reserves == null || reserves.size() == 0) {
                            return;
                        }
                        String amount0 = "" + ((Type) reserves.get(0)).getValue();
                        String amount1 = "" + ((Type) reserves.get(1)).getValue();
                        String token1Amount = BigDecimalUtils.weiToEthWithDecimal(amount1, bean.getD1());
                        String token0Amount = BigDecimalUtils.weiToEthWithDecimal(amount0, bean.getD0());
                        if (token0 != null && bean != null) {
                            String finalW1;
                            // The ratio is always gold per traded token. If token0 is the gold
                            // token it is reserve0 / reserve1, otherwise the reverse, e.g. 2 gold
                            // over 1000 tokens gives 0.002.
                            if (token0.equalsIgnoreCase(ChainUtils.getSingleton().getGoldToken(bean))) {
                                finalW1 = BigDecimalUtils.divide(token0Amount, token1Amount);
                            } else {
                                finalW1 = BigDecimalUtils.divide(token1Amount, token0Amount);
                            }

                            // pairPrice takes the chain ratio only while it is still "0", so a
                            // server price already stored wins. pairGoldPrice and swapEntity
                            // always take the chain value.
                            if (pairPrice.equalsIgnoreCase("0")) {
                                pairPrice = finalW1;
                            }
                            pairGoldPrice = finalW1;
                            swapEntity.setPairPrice(finalW1);

                            Log.e(TAG, "线程获取链上数据时: " + goldPrice + "       " + finalW1 + "   " + numberFormat(BigDecimalUtils.multipliy(goldPrice, finalW1)));

                            // The shown USD price is goldPrice times the ratio. The text colour
                            // turns green when the new value compares at or above the displayed
                            // text, red otherwise, and stays as is when they are equal.
                            finalW1 = BigDecimalUtils.multipliy(goldPrice, finalW1);

                            if (!finalW1.equalsIgnoreCase(unNumberFormat(mTvPrice.getText()
                                    .toString()))) {
                                if (finalW1.compareTo(unNumberFormat(mTvPrice.getText().toString())) >= 0) {
                                    mTvPrice.setTextColor(getResources().getColor(R.color.green_text));
                                } else {
                                    mTvPrice.setTextColor(getResources().getColor(R.color.red_text));
                                }
                            }
                            mTvPrice.setText("$" + numberFormat(finalW1));
                            Log.e(TAG, "getGoldPrice1111" + mTvPrice.getText().toString());
                            if (!isPlan) {
                                mEdPrice.setText(isGoldTransfer ? numberFormat(pairGoldPrice) : numberFormat(mTvPrice.getText().toString()));
                            } else {
                                mEdPrice.getText().toString();
                                if (isGoldTransfer) {
                                    mEdPrice.setText(numberFormat(pairGoldPrice));
                                } else {
                                    mEdPrice.setText(numberFormat(mTvPrice.getText().toString()));
                                }
                            }
                        }

                        //获取池内总额度
                        setLiquidityCount(amount0, amount1);
                        // Pool value per side is goldPrice times the raw reserve. Only the gold
                        // side's figure is scaled by the gold decimals, shortened by toNumber3 and
                        // shown on both pool rows.
                        String value1 = BigDecimalUtils.multiplication(goldPrice, amount1);
                        String value0 = BigDecimalUtils.multiplication(goldPrice, amount0);
                        //获取池内代币和金币的价值总额
                        String c = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? value0 : value1, ChainUtils.getSingleton().getGoldDecimal(bean));
                        c = BigDecimalUtils.toNumber3(unNumberFormat(c));
                        c = "$ " + c;
                        mMlT0.setPrice(c);
                        mMlT1.setPrice(c);

                        setCanUsed();

                    }
                });
            }

        } catch (Exception e) {
            Log.i("TAG", "getPairPrice: " + e.getMessage());
        }
    }

    //设置某些剩余加购金额
    private void setCanUsed() {
        // Draws two lines: what can be spent, and what it buys or sells for. The price is
        // pairPrice, or the USD figure when isGoldTransfer is false, unless plan mode is on, in
        // which case the typed price is used. Buy mode spends the gold balance or jumpBalance;
        // sell mode spends the traded-token balance. Any parse failure is swallowed, so the lines
        // keep their previous text.
        try {
            if (isBuy) {
                if (isGoldTransfer) {
                    String gold = "";
                    if (!isPlan) {
                        gold = pairPrice;
                    } else {
                        gold = unNumberFormat(mEdPrice.getText().toString());
                    }
                    String amount = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, ChainUtils.getSingleton().getGoldDecimal(bean));
                    amount = numberFormat(amount);
                    // %S upper-cases its argument in Java formatting, so the token symbol always
                    // appears in capitals.
                    amount = String.format("%s : %s (%S)", getResources().getString(R.string.canUse), amount, ChainUtils.getSingleton().getGoldSymbol(bean));
                    mTvHasU.setText(amount);
                    // canBuy gets the raw gold balance, the price and the gold decimals. The token
                    // count it returns is labelled with the traded token's symbol.
                    String result = BigDecimalUtils.canBuy(bean.getGold() == 1 ? balance1 : balance0, gold, ChainUtils.getSingleton().getGoldDecimal(bean));
                    result = String.format("%s : %s (%S)", getResources().getString(R.string.canBuy), result, ChainUtils.getSingleton().getTokenSymbol(bean));
                    mTvHasC.setText(result);
                } else {
                    String gold = "";
                    if (!isPlan) {
                        gold = unNumberFormat(mTvPrice.getText().toString());
                    } else {
                        gold = unNumberFormat(mEdPrice.getText().toString());
                    }
                    String amount = BigDecimalUtils.weiToEthWithDecimal(jumpBalance, jumpDecimal);
                    amount = numberFormat(amount);
                    amount = String.format("%s : %s (%S)", getResources().getString(R.string.canUse), amount, jumpName);
                    mTvHasU.setText(amount);
                    String result = BigDecimalUtils.canBuy(jumpBalance, gold, jumpDecimal);
                    result = String.format("%s : %s (%S)", getResources().getString(R.string.canBuy), result, ChainUtils.getSingleton().getTokenSymbol(bean));
                    mTvHasC.setText(result);
                }
            } else {
                if (isGoldTransfer) {
                    String gold = "";
                    if (!isPlan) {
                        gold = pairPrice;
                    } else {
                        gold = unNumberFormat(mEdPrice.getText().toString());
                    }
                    String amount = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean));
                    amount = numberFormat(amount);
                    amount = String.format("%s : %s (%S)", getResources().getString(R.string.canUse), amount, ChainUtils.getSingleton().getTokenSymbol(bean));
                    mTvHasU.setText(amount);
                    // canSell gets the raw traded-token balance, the price and the token decimals.
                    // Its result is labelled with the gold symbol here and with jumpName in the
                    // next branch.
                    String result = BigDecimalUtils.canSell(bean.getGold() == 0 ? balance1 : balance0, gold, ChainUtils.getSingleton().getTokenDecimal(bean));
                    result = String.format("%s : %s (%S)", getResources().getString(R.string.canSell), result, ChainUtils.getSingleton().getGoldSymbol(bean));
                    mTvHasC.setText(result);
                } else {
                    String gold = "";
                    if (!isPlan) {
                        gold = unNumberFormat(mTvPrice.getText().toString());
                    } else {
                        gold = unNumberFormat(mEdPrice.getText().toString());
                    }
                    String amount = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean));
                    amount = numberFormat(amount);
                    amount = String.format("%s : %s (%S)", getResources().getString(R.string.canUse), amount, ChainUtils.getSingleton().getTokenSymbol(bean));
                    mTvHasU.setText(amount);
                    String result = BigDecimalUtils.canSell(bean.getGold() == 0 ? balance1 : balance0, gold, ChainUtils.getSingleton().getTokenDecimal(bean));
                    result = String.format("%s : %s (%S)", getResources().getString(R.string.canSell), result, jumpName);
                    mTvHasC.setText(result);
                }
            }
        } catch (Exception e) {
        }
        Log.e("MarketActivity", "balance=计算结束=time: " + System.currentTimeMillis());
    }

    //设置池总额度展示
    private void setLiquidityCount(String amount0, String amount1) {
        // Converts each reserve with its own decimals, shortens both with toNumber3 and puts the
        // gold side's amount on mMlT0 and the traded side on mMlT1, using getGold() to tell which
        // token is which.
        String gold = BigDecimalUtils.weiToEthWithDecimal(amount0, bean.getD0());
        String tokenD = BigDecimalUtils.weiToEthWithDecimal(amount1, bean.getD1());

        gold = BigDecimalUtils.toNumber3(gold);
        tokenD = BigDecimalUtils.toNumber3(tokenD);

        mMlT0.setCount(bean.getGold() == 0 ? gold : tokenD);
        mMlT1.setCount(bean.getGold() == 1 ? gold : tokenD);
    }

    //查询挂起交易的链上状态
    private void getHashStatus() {
        // Looks up the local pending record for this pair; without one, nothing is done. A record
        // whose hash is empty or lacks "0x" is marked 2 at once, so it is never queried. Otherwise
        // the receipt is fetched on a pool thread: no receipt keeps status 0, while a receipt sets
        // 1 when isStatusOK is true and 2 when it is false. Because onThread runs every 2.5 s, a
        // pending record is polled until it is settled.
        TransferHistory transferHistory = WalletDaoUtils.getPairPendingTransfer(bean.getPairAddress());
        Log.e(TAG, "getHashStatus: 链上hash是否为空: " + (transferHistory == null));
        if (transferHistory == null) {
            return;
        }
        Log.e(TAG, "getHashStatus: 链上hash: " + transferHistory.getHash());
        if (TextUtils.isEmpty(transferHistory.getHash()) || !transferHistory.getHash().startsWith("0x")) {
            transferHistory.setStatus(2);
            WalletDaoUtils.updataPairTransfer(transferHistory);
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "getHashStatus: 链上执行---------");
                TransactionReceipt resultList = new Web3jUtils(chainNet.getChainNet())
                        .getTransactionByHash(transferHistory.getHash());
                // A missing receipt means the transaction is not mined yet. The record is saved
                // unchanged as 0 and the history tab is not reloaded.
                if (resultList == null) {
                    transferHistory.setStatus(0);
                    transferHistory.setHash(transferHistory.getHash());
                    WalletDaoUtils.updataPairTransfer(transferHistory);
                    Log.e(TAG, "getHashStatus: 链上执行3" );
                    return;
                }
                Log.e(TAG, "getHashStatus: 链上执行1" );
                boolean finalStatus = resultList.isStatusOK();
                Log.e(TAG, "getHashStatus: 链上执行2" );
                if (finalStatus) {
                    transferHistory.setStatus(1);
                }else {
                    transferHistory.setStatus(2);
                }
                Log.e(TAG, "getHashStatus: 链上hash结果: "+transferHistory.getStatus() );
                WalletDaoUtils.updataPairTransfer(transferHistory);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a settled status is saved, the history tab, always at index 0,
                            // reloads so the row shows the final result.
                            HistoryFragment historyFragment = (HistoryFragment) fragments.get(0);
                            historyFragment.setAddress(bean.getPairAddress(), false);
                            Log.e(TAG, "getHashStatus: 更新数据: "+transferHistory.getStatus() );
                        }
                    });
                }
            }
        });
    }

    //初始化tab列表切换效果
    private void initFragment() {
        // Builds the two tabs only once: history at index 0 and plans at index 1. Other methods
        // cast fragments.get(0) to HistoryFragment, so this order must stay.
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();

            HistoryFragment historyFragment = new HistoryFragment();
            historyFragment.setAddress(bean.getPairAddress(), false);
            PlanListFragment planListFragment = new PlanListFragment();
            planListFragment.setData(0);

            fragments.add(historyFragment);
            fragments.add(planListFragment);

            titles.add(getResources().getString(R.string.dealRecord));
            titles.add(getResources().getString(R.string.nowPlan));

            CommonFragmentPagerAdapter commonFragmentPagerAdapter =
                    new CommonFragmentPagerAdapter(getActivity(), getSupportFragmentManager(), fragments, titles);
            mVpList.setAdapter(commonFragmentPagerAdapter);
            // ViewPager raises an offscreen limit below 1 to 1, so the neighbouring tab stays
            // created anyway.
            mVpList.setOffscreenPageLimit(0);
            mVpList.setCurrentItem(0);
            mVpList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each time the history page is selected it reloads for the current pair, so
                    // the list follows pair changes made while the plan tab was open.
                    if (position == 0) {
                        historyFragment.setAddress(bean.getPairAddress(), false);
                        mTvPlan.setTextColor(getResources().getColor(R.color.index_text_defult));
                        mTvHistory.setTextColor(getResources().getColor(R.color.index_text));
                    } else {
                        mTvHistory.setTextColor(getResources().getColor(R.color.index_text_defult));
                        mTvPlan.setTextColor(getResources().getColor(R.color.index_text));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    //池子改变时 重置Fragment
    private void resetFragment() {
        // Clears everything tied to the previous pair. Prices return to "0" so getServiceData and
        // getPairPrice treat them as unknown and fill them again. isGoldTransfer and isAuto return
        // to their defaults, and the history tab reloads for the new address.
        resetEditext();
        mMlT0.setPrice("0");
        mMlT0.setCount("0");
        mMlT1.setPrice("0");
        mMlT1.setCount("0");
        mTvPrice.setText("0");
        mEdPrice.setText("0");
        mTvHasU.setText("");
        mTvHasC.setText("");
        pairPrice = "0";
        pairGoldPrice = "0";
        isGoldTransfer = true;
        if (fragments.get(0) != null) {
            HistoryFragment historyFragment = (HistoryFragment) fragments.get(0);
            historyFragment.setAddress(bean.getPairAddress(), false);
        }
        isAuto = true;
    }

    //重置输入框 恢复默认
    private void resetEditext() {
        // count goes back to zero, which makes confirm refuse until a new amount is entered. Both
        // amount fields and the slider return to 0, and the balance lines are made visible again.
        mTvHasC.setVisibility(View.VISIBLE);
        mTvHasU.setVisibility(View.VISIBLE);
        count = new BigDecimal("0");
        mEdUCount.setText("0");
        mSeek.setProgress(0);
        mEdCount.setText("0");
    }

    //绑定所有事件监听
    private void initListener() {
        // The slider's 0 to 100 progress becomes a fraction, e.g. 25 gives 0.25, passed to
        // setEDPercent. A 0 that arrives right after a key press is ignored, because the key
        // listeners force the slider to 0 and would otherwise wipe the typed value. isKeyInput is
        // cleared after each change.
        mSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                isAll = mSeek.getProgress() == 100;
                if (isKeyInput) {
                    if (mSeek.getProgress() == 0) {
                    } else {
                        setEDPercent(new BigDecimal(mSeek.getProgress()).divide(new BigDecimal("100")));
                    }
                } else {
                    setEDPercent(new BigDecimal(mSeek.getProgress()).divide(new BigDecimal("100")));
                }
                isKeyInput = false;
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        mEdCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Strips "$", commas and the bracket notation first. Empty, "0" and "." are not
                // treated as amounts, and the other field is reset only while this one has focus.
                String temp = unNumberFormat(charSequence.toString()).replaceAll(",", "");
                if (!TextUtils.isEmpty(temp) && !temp.equals("0") && !temp.equals(".")) {
                    countStr = new BigDecimal(temp);
                    String compute = BigDecimalUtils.multipliy(temp, unNumberFormat(mEdPrice.getText().toString()));
                    // Only the focused field writes into the other one. Without this check each
                    // watcher would fire the other's and they would loop. Example: "1,000" at a
                    // price of 0.002 writes "2" into mEdUCount.
                    if (mEdCount.isFocused()) {
                        mEdUCount.setText(numberFormat(compute));
                    }
                    // While isAll is set, count becomes a full balance instead of the typed
                    // number. In gold mode that is the gold balance when buying and the
                    // traded-token balance when selling; in jump mode it is jumpBalance when
                    // buying and the traded-token balance when selling.
                    if (isAll) {
                        if (isGoldTransfer) {
                            String gold_y = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, ChainUtils.getSingleton().getGoldDecimal(bean));
                            String token_y = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean));
                            count = new BigDecimal(isBuy ? gold_y : token_y);
                        } else {
                            String token_y = BigDecimalUtils.weiToEthWithDecimal(jumpBalance, jumpDecimal);
                            String gold_y = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean));
                            count = new BigDecimal(isBuy ? token_y : gold_y);
                        }
                    } else {
                        count = new BigDecimal(temp);
                    }
                    swapEntity.setShowCount(temp);
                } else {
                    if (mEdCount.isFocused()) {
                        mEdUCount.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        mEdUCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //根据金额和价格计算数量
                String temp = unNumberFormat(charSequence.toString()).replaceAll(",", "");
                if (!TextUtils.isEmpty(temp) && !temp.equals("0") && !temp.equals(".")) {
                    countUStr = new BigDecimal(temp);
                    // Quote amount divided by the price in mEdPrice gives the token count, e.g. 2
                    // ÷ 0.002 = 1000. As above, the count field is written only while this field
                    // has focus.
                    String compute = BigDecimalUtils.divide(temp, unNumberFormat(mEdPrice.getText().toString()));
                    if (mEdUCount.isFocused()) {
                        mEdCount.setText(numberFormat(compute));
                    }
                    countU = new BigDecimal(temp);
                } else {
                    if (mEdUCount.isFocused()) {
                        mEdCount.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEdUCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Any key in this field marks keyboard input and forces the slider to 0, so the
                // slider stops controlling the amount. Backspace on text in bracket notation
                // clears the whole field, since deleting one character would break the notation.
                // Returning false lets the key reach the field.
                isKeyInput = true;
                mSeek.setProgress(0);
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (mEdUCount.getText().toString().contains(")")) {
                        mEdUCount.setText("");
                    }
                }
                return false;
            }
        });

        mEdCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Same as the quote field's key listener, except backspace on bracket notation
                // resets the field to "0" instead of empty.
                isKeyInput = true;
                mSeek.setProgress(0);
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (mEdCount.getText().toString().contains("(")) {
                        mEdCount.setText("0");
                    }
                }
                return false;
            }
        });

        mEdPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only in plan mode does the price field drive pairPrice. When jumpToken is the
                // pair's gold token and isGoldTransfer is false, the typed USD price is divided by
                // goldPrice, e.g. 0.5 ÷ 250 = 0.002. Otherwise the typed value is the ratio
                // itself.
                if (isPlan) {
                    String change = unNumberFormat(mEdPrice.getText().toString());
                    if (jumpToken.equalsIgnoreCase(bean.getGold() == 0 ? bean.getToken0() : bean.getToken1())) {
                        if (isGoldTransfer) {
                            pairPrice = change;
                        } else {
                            pairPrice = BigDecimalUtils.divide(change, goldPrice);
                        }
                    } else {
                        pairPrice = change;
                    }
                }
                // In plan mode a new price recalculates the token count from the quote amount
                // already entered, e.g. 2 ÷ 0.002 = 1000.
                if (isPlan) {
                    if (!TextUtils.isEmpty(mEdUCount.getText().toString()) && !mEdUCount.getText().toString().equalsIgnoreCase("0")) {
                        String divide = BigDecimalUtils.divide(unNumberFormat(mEdUCount.getText().toString()), pairPrice);
                        mEdCount.setText(numberFormat(divide));
                    }
                }
            }
        });

        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvHistory.setTextColor(getResources().getColor(R.color.index_text));
                mTvPlan.setTextColor(getResources().getColor(R.color.index_text_defult));
                mVpList.setCurrentItem(0);
            }
        });

        mTvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvHistory.setTextColor(getResources().getColor(R.color.index_text_defult));
                mTvPlan.setTextColor(getResources().getColor(R.color.index_text));
                mVpList.setCurrentItem(1);
            }
        });
    }

    //设置可用百分比 除以总额等于百分比
    private void setEDPercent(BigDecimal percent) {
        // Fills both amount fields from a slider fraction. Buy mode takes the fraction of the
        // spendable quote balance (gold or jump) as the quote amount and divides by the price to
        // get tokens: 25 % of 4 at 0.002 gives 1 and 500. Sell mode takes the fraction of the
        // traded-token balance as tokens and multiplies by the price to get the quote amount.
        BigDecimal buyCount = new BigDecimal("0");
        String price = unNumberFormat(mEdPrice.getText().toString());
        if (isBuy) {
            if (isGoldTransfer) {
                String bCount = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, bean.getGold() == 1 ? bean.getD1() : bean.getD0());
                String v = percent.multiply(new BigDecimal(bCount)).toPlainString();
                mEdUCount.setText(numberFormat(v));
                if (!TextUtils.isEmpty(v) && !v.equals("0")) {
                    buyCount = new BigDecimal(BigDecimalUtils.divide(v, price));
                }
            } else {
                String bCount = BigDecimalUtils.weiToEthWithDecimal(jumpBalance, jumpDecimal);
                String v = percent.multiply(new BigDecimal(bCount)).toPlainString();
                mEdUCount.setText(numberFormat(v));
                if (!TextUtils.isEmpty(v) && !v.equals("0")) {
                    buyCount = new BigDecimal(BigDecimalUtils.divide(v, price));
                }
            }
        } else {
            if (isGoldTransfer) {
                String bCount = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean));
                if (!TextUtils.isEmpty(bCount) && !bCount.equals("0")) {
                    buyCount = percent.multiply(new BigDecimal(bCount));
                }
                String v = BigDecimalUtils.multipliy(buyCount.toPlainString(), price);
                mEdUCount.setText(numberFormat(v));
            } else {
                String bCount = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean));
                if (!TextUtils.isEmpty(bCount) && !bCount.equals("0")) {
                    buyCount = percent.multiply(new BigDecimal(bCount));
                }
                String v = BigDecimalUtils.multipliy(buyCount.toPlainString(), price);
                mEdUCount.setText(numberFormat(v));
            }
        }

        // Rounds the token count for display. The integer part is compared as a string, so "0"
        // sorts below "1": values under 1 such as 0.123456 get save4Valid with 4, and values such
        // as 12.5 get 7. A result equal to zero is shown as plain "0".
        String s = buyCount.toPlainString();
        if (s.contains(".")) {
            String[] a = s.split("\\.");
            if (a[0].compareTo("1") >= 0) {
                s = BigDecimalUtils.save4Valid(s, 7);
            } else if (a[0].length() >= 8) {
                s = a[0];
            } else {
                s = BigDecimalUtils.save4Valid(s, 4);
            }
        }
        if (new BigDecimal(s).compareTo(new BigDecimal("0")) == 0) {
            mEdCount.setText("0");
        } else {
            mEdCount.setText(numberFormat(s));
        }
    }

    //首页跳转的必要数据
    private void getTransferBean() {
        // Reads the pair JSON that start() put in the intent. The wallet address is copied only
        // when a current wallet exists.
        String json = getIntent().getStringExtra("pair");
        // The JSON extra must be present and parse into a PairItemBean; every method that follows
        // reads bean without a null check except setData.
        bean = JsonUtils.jsonToObject(json, PairBean.PairItemBean.class);
        current = WalletDaoUtils.getCurrent();
        if (current != null) {
            swapEntity.setTo(current.getAddress());
            swapEntity.setWallsetAddress(current.getAddress());
        }
        swapEntity.setGoldName(ChainUtils.getSingleton().getGoldSymbol(bean));
        swapEntity.setTokenName(ChainUtils.getSingleton().getTokenSymbol(bean));
        swapEntity.setPairAddress(bean.getPairAddress());
        swapEntity.setFactoryAddress(bean.getFactoryAddress());
    }

    private void addCollection(int index, String address) {
        // Sends the pair address and the chosen group index for the current wallet; without a
        // wallet no request is made. The outcome only updates isCollection and shows a toast.
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current != null) {
            params.clear();
            params.put("accountAddress", current.getAddress());
            params.put("pairAddress", address);
            params.put("groupNumber", index);
            OKHttpManager.postAsynRequest(URLConstant.groupPairAdd, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
                @Override
                public void onError(int code, String result, String errMsg) {
                    showError(errMsg);
                    hideLoading();
                    finishRefresh();
                    showToast("添加失败: " + errMsg);
                    isCollection = false;
                }

                @Override
                public void onResponse(BaseBean<GroupListBean> bean) {
                    hideLoading();
                    hideError();
                    isCollection = true;
                    showToast("添加成功");
                }
            }, this);
        }
    }

    private void removeGroupPair() {
        // Needs a wallet with an address. The icon was already cleared by the click handler, so a
        // failed delete puts back both the collected icon and isCollection.
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        if (TextUtils.isEmpty(current.getAddress())) {
            return;
        }
        params.clear();
        params.put("accountAddress", current.getAddress());
        params.put("pairAddress", bean.getPairAddress());
        OKHttpManager.postAsynRequest(URLConstant.groupPairDelete, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errMsg) {
                showToast("删除失败: " + errMsg);
                isCollection = true;
                mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection));
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> bean) {
                showToast("删除成功");
                isCollection = false;
            }
        }, this);
    }

    private void createGroup(String text) {
        // Creates a named group for the current wallet. When the reply's group list is non-empty
        // it replaces groupList, so the next picker shows the new group; an empty list keeps the
        // old one.
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            showToast(getResources().getString(R.string.createImport_wallet));
            return;
        }

        params.clear();
        params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        params.put("groupName", text);
        OKHttpManager.postAsynRequest(URLConstant.groupCreate, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> bean) {
                ArrayList<GroupBean> groupings = bean.getData().getGroupings();
                if (groupings != null && groupings.size() > 0) {
                    groupList = groupings;
                }
            }
        }, this);
    }

    private void getGroupList() {
        // Loads the wallet's groups into groupList, keeping the old list when the reply is empty.
        // Errors are ignored, so the picker may open with an empty list.
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        if (TextUtils.isEmpty(current.getAddress())) {
            return;
        }
        params.clear();
        params.put("accountAddress", current.getAddress());
        OKHttpManager.postAsynRequest(URLConstant.groupPairList, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String errMsg) {

            }

            @Override
            public void onResponse(BaseBean<GroupListBean> bean) {
                ArrayList<GroupBean> groupings = bean.getData().getGroupings();
                if (groupings != null && groupings.size() > 0) {
                    groupList = groupings;
                }
            }
        }, AppApplication.getInstance());
    }

    private void showEditView() {
        // Text-input popup whose confirm passes the entered name straight to createGroup;
        // cancelling does nothing.
        PopEdit popEdit = new PopEdit(getActivity(), "", "请输入分组名称", "取消", "确认", true);
        popEdit.setCallback(new PopEdit.Callback() {
            @Override
            public void confirm(String edit) {
                createGroup(edit);
            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popEdit)
                .show();
    }

    private void showWalletErrorView() {
        // Tip popup whose confirm opens the wallet settings screen.
        PopTip popTip = new PopTip(getActivity(), "使用默认钱包请先备份助记词/私钥", "备份钱包", "取消", "去设置", true);
        popTip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                WalletSettingActivity.start(getActivity());
            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popTip)
                .show();
    }

    //数字简化
    private String numberFormat(String str) {
        // Chooses a format by the integer part, compared as a string with "1". An integer part
        // above "1" with 1 to 3 characters gets save4Valid with 4, e.g. "12.3456789". Four or more
        // characters get toNumber3, and "1" or "0" get numberFormat2, e.g. "1.5" or "0.00012".
        // Text without a point always goes to toNumber3, and empty text gives "0".
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        if (str.contains(".")) {
            String[] a = str.split("\\.");
            if (a[0].compareTo("1") > 0 && a[0].length() < 4) {
                return BigDecimalUtils.save4Valid(unNumberFormat(str), 4);
            } else if (a[0].compareTo("1") > 0 && a[0].length() >= 4) {
                return BigDecimalUtils.toNumber3(unNumberFormat(str));
            } else if (a[0].compareTo("1") <= 0) {
                return BigDecimalUtils.numberFormat2(unNumberFormat(str));
            } else {
                return str;
            }
        } else {
            return BigDecimalUtils.toNumber3(unNumberFormat(str));
        }
    }

    //数字格式解析 括号内为小数点后省略的零的个数
    private String unNumberFormat(String str) {
        // Inverse of the display formats. "$" is removed and the text trimmed, and empty text
        // returns "0" so callers can always build a BigDecimal.
        str = str.replace("$", "");
        str = str.trim();
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        str = str.replaceAll(",", "");
        // Compact notation: the number inside the parentheses counts the zeros dropped after the
        // decimal point, and the digits after ")" follow them. For "0.(3)12", digits is "12" and
        // zeroCount is "3", so 12 is scaled down by 2 + 3 decimals to give 0.00012. In this branch
        // anything written before "(" is ignored.
        if (str.contains("(")&&str.contains(")")) {
            int index = str.length();
            int openParen = str.indexOf("(");
            int closeParen = str.indexOf(")");
            String digits = str.substring(closeParen + 1, index);
            // Text ending in ")" has no digits after the bracket and reads as "0". Empty brackets
            // such as "0.()5" read as "0.5".
            if (closeParen ==index-1){
                str = "0";
            }else if (((openParen + 1) == closeParen) || openParen == -1 || closeParen == -1) {
                str = "0." + digits;
            } else {
                String zeroCount = str.substring(openParen + 1, closeParen);
                return BigDecimalUtils.weiToEthWithDecimal(digits, digits.length() + Integer.parseInt(zeroCount));
            }
        }
        return str;
    }

    //简单跳转浏览器方法
    public void openBrowser(String url) {
        // Opens the address through a system chooser. An empty address or a failure to start the
        // chooser shows a toast instead of throwing.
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

    //隐藏键盘
    public void hideKeyboard() {
        // Hides the keyboard only when a view has focus, since its window token is needed. The
        // call is also skipped when the window's soft-input mode is exactly the hidden state.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    //添加代币进用户数据库
    private void inputWalletToken() {
        // Adds the traded token to the current wallet's token list after an order is confirmed, so
        // it shows up in the wallet. Watch-only wallets and tokens already stored are skipped. The
        // stored decimals are the traded token's and the chain ID comes from the pair's chain
        // type.
        currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
        if (currentIsObserve) {
            showToast("当前选中钱包为观察钱包");
            return;
        }
        String fToen = ChainUtils.getSingleton().getToken(bean);
        boolean b = WalletDaoUtils.tokenAddressChecking(fToen);
        if (b) {
            return;
        }
        String toentsumbol = ChainUtils.getSingleton().getTokenSymbol(bean);
        ETHWallet wallet = WalletDaoUtils.getCurrent();
        String address = wallet.getAddress();
        Long walletId = wallet.getId();
        int goldDecimal = ChainUtils.getSingleton().getTokenDecimal(bean);
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setWalletAddress(address);
        tokenInfo.setAddress(fToen);
        tokenInfo.setWalletId(walletId);
        tokenInfo.setSymbol(toentsumbol);
        tokenInfo.setChainID(ChainUtils.getSingleton().getIDByType(bean.getChainType()));
        tokenInfo.setDecimals("" + goldDecimal);
        WalletDaoUtils.insertNewToken(tokenInfo);
    }

    //上报使用记录
    private void upDataUser() {
        // Reports a use of type 2 for the current wallet. It reads the current field without a
        // null check, which holds in practice because confirm already refused a null wallet.
        // Replies are ignored.
        params.clear();
        params.put("type", 2);
        params.put("wallet", current.getAddress());
        OKHttpManager.postAsynRequest(URLConstant.useReport
                , params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int code, String result, String errMsg) {

                    }

                    @Override
                    public void onResponse(BaseBean<String> bean) {

                    }
                }, this);
    }

    private void showTipPop(String tip){
        // Shows plain tip text in a popup that is destroyed when dismissed.
        PopTip popTip = new PopTip(getActivity(), tip);
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .asCustom(popTip)
                .show();
    }
    //检查燃气额度估算结果
    private boolean checkEstimateGas(String code) {
        // Compares the estimator's result string with two literal codes. On a match it shows an
        // error in the confirm popup on the UI thread (the second code only outside plan mode) and
        // returns true, so getLimit falls back to its fixed limit. Any other string counts as a
        // real estimate.
        switch (code) {
            case "-32000":
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (popTransferConfirm != null) {
                                popTransferConfirm.showError(true, getResources().getString(R.string.balanceError));
                            }
                        }
                    });
                }
                return true;
            case "3":
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPlan) {
                                if (popTransferConfirm != null) {
                                    popTransferConfirm.showError(true, getResources().getString(R.string.outMinError));
                                }
                            }
                        }
                    });
                }
                return true;
        }
        return false;
    }
}
