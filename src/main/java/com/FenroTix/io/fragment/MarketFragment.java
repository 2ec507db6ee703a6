/*
 * Drives a swap screen for one saved pair. It loads the pair, shows its price, pool depth and
 * wallet balances, and turns the two amount fields into a SwapEntity that is estimated, confirmed
 * and signed through Web3jUtils. Data flows from SpUtil (saved pair, slippage, chain) and the
 * pollInfo service into shared fields such as pairPrice, balance0/balance1 and jumpList. From
 * there it reaches the amount watchers, setCanUsed and checkImpact, while chain reads run on the
 * application thread pool and post results back with runOnUiThread. A trade needs getminCount,
 * then setAmountInB, then getLimit, in that order, before the confirm sheet built by showBottomPop
 * sends it or, in plan mode, stores it as a SwapPlan. Approvals, pending-hash checks and favourite
 * groups are handled in the same fragment.
 */
package com.FenroTix.io.fragment;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.BuyVipActivity;
import com.FenroTix.io.activity.HistoryActivity;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.activity.LiquidityActivity;
import com.FenroTix.io.activity.RemovePendingActivity;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.activity.transfer.ChangePairActivity;
import com.FenroTix.io.activity.wallet.WalletSettingActivity;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.GroupListBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.PointBean;
import com.FenroTix.io.entity.SwapPlan;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.init.DexListBean;
import com.FenroTix.io.entity.market.MarketInfoBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.entity.wallet.TokenInfo;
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
import com.FenroTix.io.widget.pop.PopPlanTip;
import com.FenroTix.io.widget.pop.PopProbation;
import com.FenroTix.io.widget.pop.PopTip;
import com.FenroTix.io.widget.seek.BubbleSeekBar;
import com.FenroTix.io.widget.transfer.PopMinConfirm;
import com.FenroTix.io.widget.transfer.PopTransferConfirm;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Function;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

/**
 * Inherits params, TAG, showToast, isSupportVisible and the loading and error helpers from its
 * base class chain, since none are declared here. params is one shared map: each request method
 * clears and refills it right before posting, so a request must be posted before the next one
 * clears it.
 */
public class MarketFragment extends LazyLoadBaseFragment {
    /**
     * Reloaded from WalletDaoUtils before balance reads and on each send path. When true, onThread
     * skips the balance query and the approve, confirm and submit paths stop with a toast.
     */
    private boolean currentIsObserve;
    /**
     * Raw balances of the pair's token0 and token1 in smallest units, as plain strings from
     * BigDecimal.toPlainString. onThread refreshes only the side being spent: the gold side when
     * buying and the traded token when selling. The other side can therefore be stale, and every
     * reader converts with weiToEthWithDecimal and that side's decimals.
     */
    private String balance0 = "0";
    private String balance1 = "0";
    /**
     * Gold-token units per traded token, used in count/spend conversions, in minimum-out when
     * selling native and in trade history. It is set from nowPrice by getServiceData, from
     * reserves by getPairPrice only while still "0", from the typed price in plan mode, and by
     * showSelectList. resetFragment returns it to "0".
     */
    private String pairPrice = "0";
    /**
     * Gold units per traded token as last read from the service or the pool reserves. Typed plan
     * prices never change it, so setGoldData can copy it back into pairPrice when the gold token
     * is chosen again.
     */
    private String pairGoldPrice = "0";
    private boolean isBuy = true;
    private boolean hasBNB = false;//交易对中是否有ETH


    private boolean isGoldBNB = false;//本位币是否为ETH
    /**
     * True only while the seek bar reads 100. The count watcher then sets count to the whole
     * spend-side balance instead of the typed figure, and setAmountInB sends jumpBalance or the
     * full token balance rather than the rounded field value.
     */
    private boolean isAll = false;
    /**
     * Router allowance answers from getApproveStatus: approveBuy for the gold token, approveSell
     * for the traded token. checkTokenApprove treats empty text, or the address literal it
     * compares against, as not approved. Native tokens are given a non-empty placeholder so they
     * always pass.
     */
    private String approveBuy;
    private String approveSell;
    /**
     * Single parameter object for the current trade. setData fills router, pair and factory;
     * getminCount sets type, T0 and minimum out; setAmountInB sets amountIn and value; getLimit
     * adds the gas limit; the confirm sheet and Web3jUtils read it. Pool threads write to it as
     * well, and each new trade overwrites the previous one's fields rather than getting a fresh
     * object.
     */
    private SwapEntity swapEntity = new SwapEntity();
    /**
     * Manual slippage percent as text. It is replaced by the saved PointBean value when there is
     * one, by the PopMinConfirm choice, and by "0" in resetFragment, and is read instead of
     * swapImpact whenever isAuto is false.
     */
    private String getMin = "5";
    /**
     * Automatic slippage percent. checkImpact stores the lowest route impact here, or tax plus a
     * margin when that is empty; resetEditext and resetFragment set it back to "0".
     */
    private String swapImpact = "0";
    private String jumpSwapPerson = "0.001";
    private String tokenPoolCount = "0";
    private String goldPoolCount = "0";
    /**
     * Deadline window in minutes. tv_confirm adds it times 60 to the current epoch seconds, so the
     * default "20" gives now + 1200. The PointBean saved by the slippage dialog keeps it.
     */
    private String getTime = "20";
    /**
     * Traded-token amount typed in the count field, or the whole spend-side balance while isAll
     * holds. setAmountInB and getminCount scale it to smallest units.
     */
    private BigDecimal count = new BigDecimal("0");
    /**
     * Last non-zero count field value, on which getminCount bases the buy-side minimum out.
     * countUStr below does the same for the spend field and feeds amountIn or value when the user
     * pays.
     */
    private BigDecimal countStr = new BigDecimal("0");
    private BigDecimal countUStr = new BigDecimal("0");
    private BigDecimal countU = new BigDecimal("0");//输入的钱数
    private ArrayList<TransferHistory> pairList = new ArrayList<>();

    private BasePopupView bottomPopView;
    private MarketInfoBean data;
    private int selectTV = 0;
    /**
     * Set by both amount fields' key listeners right before they move the seek bar to 0, so the
     * seek listener does not write a 0% amount over what is being typed. The listener clears it
     * after each change.
     */
    private boolean isKeyInput = false;
    private PopTransferConfirm popTransferConfirm;
    private ETHWallet current;
    private int targetPosition = -1;
    private String ethBalance = "0";
    private boolean isShowBnbToast = false;
    private BasePopupView loadingPopup;
    /**
     * Favourite state from the pollInfo response. addCollection and removeGroupPair change it only
     * once their request answers, while the star icon is swapped at click time.
     */
    private boolean isCollection;
    private boolean isApproveLoad = false;
    private boolean initApprove = true;
    /**
     * Pair being traded, parsed from SpUtil by getTransferBean. Almost every method dereferences
     * it, and tv_buy and tv_sell write its buy flag back to SpUtil so the direction survives the
     * next initData.
     */
    private PairBean.PairItemBean bean;
    /**
     * Intermediate route token chosen by checkImpact as the jumpList entry with the lowest impact;
     * the V2 encoders in getLimit and getEncodeFunction receive it. It stays null until
     * checkImpact runs with a non-empty jumpList.
     */
    private MarketInfoBean.TokenListBean jumpBean;

    private ChainNetBean chainNet;
    /**
     * True in plan-order mode (changeStatus position 0). The price field becomes editable, amounts
     * follow the typed price, and the confirm sheet stores a SwapPlan instead of sending a
     * transaction.
     */
    private boolean isPlan = false;//现在为当前交易
    /**
     * jumpName, jumpBalance (raw smallest units), jumpToken and jumpDecimal describe the payment
     * token. setGoldData points them at the gold token and showSelectList at the chosen jumpList
     * entry.
     */
    private String jumpName = "";
    private String jumpBalance = "";
    private String jumpToken = "";
    private String jumpApprove = "";
    private String goldToken = "";
    /**
     * True while the payment token is the pair's own gold token. showSelectList sets it from the
     * chosen address, and resetFragment and setGoldData restore it. When false, labels, balances
     * and prices come from the jump fields.
     */
    private boolean isGoldTransfer = true;
    /**
     * Selects automatic slippage (swapImpact) over the manual getMin, for both the minimum-out
     * amount and the slippage label; resetFragment turns it back on.
     */
    private boolean isAuto = true;
    private int jumpDecimal = 18;
    /**
     * Pair address seen by the previous setData. When the saved pair has a different address,
     * resetFragment clears the old pair's prices, approvals and amounts.
     */
    private String lastPair = "";
    private int seekIndex = 0;
    /**
     * Index 0 holds a HistoryFragment and index 1 a PlanListFragment. Later code casts by these
     * positions, so the order built in initFragment must stay.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Checked by showChangePlanBottom; when null or not above zero, plan access goes through the
     * VIP record checks.
     */
    private BigDecimal vipBalanceLP;
    private ArrayList<String> collectionList = new ArrayList<>();
    private String goldPrice;

    @BindView(R.id.iv_point)
    ImageView mIvPoint;
    @BindView(R.id.tv_selectType)
    TextView mTvSelectType;
    @BindView(R.id.iv_dex)
    ImageView mIvDex;
    @BindView(R.id.vp_list)
    ViewPager mVpList;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;
    @BindView(R.id.iv_info)
    ImageView mIvInfo;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_path)
    TextView mTvPath;
    @BindView(R.id.ml_t1)
    MarketLiquidityView mMlT1;
    @BindView(R.id.ml_t0)
    MarketLiquidityView mMlT0;
    @BindView(R.id.tv_price_name)
    TextView mTvPriceName;

    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.ed_price)
    EditText mEdPrice;

    @BindView(R.id.tv_approve)
    TextView mTvApprove;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.ed_count)
    EditText mEdCount;
    @BindView(R.id.tv_count_name)
    TextView mTvCountName;
    @BindView(R.id.ed_u_count)
    EditText mEdUCount;

    @BindView(R.id.tv_u_count_name)
    TextView mTvUCountName;

    @BindView(R.id.seek)
    BubbleSeekBar mSeek;

    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.ll_liquidity)
    LinearLayout mLlLiquidity;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_has_u)
    TextView mTvHasU;
    @BindView(R.id.tv_has_c)
    TextView mTvHasC;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.pro_approve)
    ProgressBar mProApprove;
    @BindView(R.id.ll_approve)
    LinearLayout mLlApprove;
    @BindView(R.id.tv_add_liquidity)
    TextView mTvAddLiquidity;
    @BindView(R.id.rl_select)
    RelativeLayout mRlSelect;

    /**
     * Exchange list from the pollInfo response: candidate payment tokens and route hops.
     * getApproveStatus addresses an entry as index + 1, checkImpact writes every entry's impact,
     * and getPairPrice prices the gold token against entry 0.
     */
    private ArrayList<MarketInfoBean.TokenListBean> jumpList = new ArrayList<>();
    /**
     * Payment token the spend field is quoted in. initData and setGoldData build one for the gold
     * side, and showSelectList replaces it with a jumpList entry. The type and decimal choices in
     * getminCount and setAmountInB compare its address with ethAddress.
     */
    private MarketInfoBean.TokenListBean jumpFinalBean;
    private ArrayList<String> jumpTitles = new ArrayList<>();
    private ArrayList<GroupBean> groupList = new ArrayList<>();
    /**
     * Address that ChainUtils.getETH returns for the chain type. Comparing token addresses with it
     * selects the native-currency branches in balances, approvals and swap types.
     */
    private String ethAddress = "";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_market;
    }

    /**
     * Empty here; UploadVipData still calls it after a successful upload.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Order matters: initData parses the saved pair into bean, which setData, initFragment and the
     * listeners all dereference. setData returns early while the fragment is not visible, and
     * onResume repeats it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initData();

        setData();
        initFragment();
        initListener();
    }

    /**
     * Parses the pair, styles the buy/sell toggle and confirm label from its buy flag, sets the
     * approval address, and starts the allowance query, pool fee read and group list load. Returns
     * at once when not attached. Tax example: a buyTax of 0.06 times 100 gives 6, which goes
     * through roundUp into the percent shown on the confirm button.
     */
    public void initData() {
        if (!isAdded())
            return;
        getTransferBean();
        // Cached for the native-token comparisons later; goldToken is the gold side's address from
        // ChainUtils.
        ethAddress = ChainUtils.getSingleton().getETH(bean.getChainType());
        goldToken = ChainUtils.getSingleton().getGoldToken(bean);
        if (bean.getBuy().equals("1")) {
            isBuy = true;
            if (bean.getBuyTax() != 0) {
                String tax = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy("" + bean.getBuyTax(), "100"));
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
        } else {//卖出
            isBuy = false;
            if (bean.getSellTax() != 0) {
                String tax = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy("" + bean.getSellTax(), "100"));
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

        // -1 asks for the gold-token allowance when buying and 0 for the traded-token allowance
        // when selling; jumpList indexes start at 1 in getApproveStatus.
        getApproveStatus(isBuy ? -1 : 0);

        getFee();
        // Replaces the bar's section labels with 0% to 100% in five steps. The progress listener
        // reads raw progress and treats 100 as the whole balance.
        mSeek.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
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
        });
        getGroupList();
        //初始化当前的输出框
        MarketInfoBean.TokenListBean tokenListBean = new MarketInfoBean.TokenListBean();
        // Default payment token is the gold side: gold == 1 means token1 is the gold token,
        // otherwise token0.
        tokenListBean.setMoneySymbol(bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol());
        tokenListBean.setMoneyAddress(bean.getGold() == 1 ? bean.getToken1() : bean.getToken0());
        tokenListBean.setMoneyDecimals(bean.getGold() == 1 ? bean.getD1() : bean.getD0());
        jumpFinalBean = tokenListBean;
    }

    /**
     * Only V3 pairs read a fee. Web3jUtils.getFee on the pair address runs on the pool thread and
     * lands in swapEntity as text, falling back to "0" when the call throws. V2 pairs leave the
     * fee untouched.
     */
    private void getFee() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (bean.getDexVersion() == 3) {

                    try {
                        BigInteger fee =
                                new Web3jUtils(chainNet.getChainNet()).getFee(bean.getPairAddress());
                        swapEntity.setFee(fee.toString());
                        Log.e(TAG, "fee: " + fee);

                    } catch (Exception e) {
                        swapEntity.setFee("0");

                    }


                }
            }
        });
    }

    /**
     * Loads the saved slippage and deadline (PointBean) first, keeping the defaults for missing
     * fields. It then parses the saved pair into bean and records the chain ID for its chain type
     * in swapEntity.
     */
    private void getTransferBean() {
        String beanData = SpUtil.getTransferBean();

        Log.e(TAG, "存储: " + beanData);
        String DATA = SpUtil.getPointBean();
        PointBean pointBean = JsonUtils.jsonToObject(DATA, PointBean.class);
        if (pointBean != null) {
            if (!TextUtils.isEmpty(pointBean.getMin())) {
                getMin = pointBean.getMin();
            }
            if (!TextUtils.isEmpty(pointBean.getTime())) {
                getTime = pointBean.getTime();
            }
        }

        // Empty storage, or the literal text "null", falls back to the built-in pair JSON, so a
        // pair is always parsed from some text.
        bean = JsonUtils.jsonToObject(TextUtils.isEmpty(beanData) || beanData.equalsIgnoreCase("null") ? "{\n" +
                "                \"tokenName\": \"MsgSender\",\n" +
                "                \"token0Symbol\": \"MSG\",\n" +
                "                \"token1Symbol\": \"BNB\",\n" +
                "                \"gold\": 1,\n" +
                "                \"price\": \"0.03085\",\n" +
                "                \"newPrice\": \"0.0308522050895851130836065616372828984662\",\n" +
                "                \"range\": \"-2.58\",\n" +
                "                \"pairAddress\": \"0x52a41a28652421b7ffcce77d88da8fb9f16fefc8\",\n" +
                "                \"dexType\": 1,\n" +
                "                \"chainType\": 3,\n" +
                "                \"token0\": \"0x43f10fb99dbb8a80d1394cf452f255d4814e6495\",\n" +
                "                \"token1\": \"0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c\",\n" +
                "                \"count0\": \"1,035,125\",\n" +
                "                \"count1\": \"54\",\n" +
                "                \"auth\": 1,\n" +
                "                \"dexUrl\": \"https://pancakeswap.finance/\",\n" +
                "                \"factoryAddress\": \"0xca143ce32fe78f1f7019d7d551a6402fc5350c73\",\n" +
                "                \"totalSupply\": \"9484693250928499983054781\",\n" +
                "                \"holders\": \"5495\",\n" +
                "                \"icon\": \"https://files.example/icon.jpg\",\n" +
                "                \"avgHolders\": \"21676.52\",\n" +
                "                \"decimals\": 18,\n" +
                "                \"newCount\": 13,\n" +
                "                \"top\": 0,\n" +
                "                \"sort\": 96,\n" +
                "                \"totalLiquidity\": \"63,872\",\n" +
                "                \"newTotalLiquidity\": \"63,872\",\n" +
                "                \"status\": 0,\n" +
                "                \"router\": \"0x10ED43C718714eb63d5aA57B78B54704E256024E\",\n" +
                "                \"d0\": 18,\n" +
                "                \"d1\": 18,\n" +
                "                \"dexIcon\": \"https://files.example/dex.png\",\n" +
                "                \"dexName\": \"Pancake\",\n" +
                "                \"chainIcon\": \"https://files.example/chain.png\",\n" +
                "                \"buyTax\": 0.06,\n" +
                "                \"sellTax\": 0.06,\n" +
                "                \"dexVersion\": 2,\n" +
                "                \"tokenAddress\": \"0x43f10fb99dbb8a80d1394cf452f255d4814e6495\",\n" +
                "                \"moneyAddress\": \"0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c\"\n" +
                "            }" : beanData, PairBean.PairItemBean.class);
        // An empty buy flag counts as buy, which initData then shows.
        if (TextUtils.isEmpty(bean.getBuy())) {
            bean.setBuy("1");
        }
        swapEntity.setChanID(ChainUtils.getSingleton().getIDByType(bean.getChainType()));

    }

    /**
     * Runs only when visible. It reloads chain and wallet, re-parses the saved pair, clears the
     * amounts and refreshes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, " onResume: fm4");
        if (!isSupportVisible()) {
            return;
        }
        chainNet = SpUtil.getChainNet();
        current = WalletDaoUtils.getCurrent();
        currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
        initData();
        resetEditext();
        setData();

    }

    /**
     * Refreshes the screen for the current bean. It detects a pair change, syncs the confirm
     * button with the approve label, records whether native currency is in the pair, fills the
     * swapEntity addresses, loads icons and labels, then calls onThread for prices and balances.
     */
    private void setData() {
        //初始化数据
        if (!isSupportVisible()) {
            return;
        }
        if (bean == null) {
            return;
        }

        // On the first call fragments is still null, so only the address is recorded; later calls
        // with another pair run resetFragment.
        if (TextUtils.isEmpty(lastPair) || !lastPair.equalsIgnoreCase(bean.getPairAddress())) {
            lastPair = bean.getPairAddress();
            if (fragments != null && fragments.size() > 0) {
                resetFragment();
            }
        }
        // Confirm follows the approve label text, which checkTokenApprove sets to the approved
        // string once the allowance is found.
        if (mTvApprove.getText().toString().equals(getResources().getString(R.string.approved))) {
            mTvConfirm.setEnabled(true);
        } else {
            mTvConfirm.setEnabled(false);
        }
        /*确定是不是ETH 交易对*/
        if (ChainUtils.getSingleton().hasETH(bean.getChainType(), bean)) {
            hasBNB = true;
            isGoldBNB = ChainUtils.getSingleton().isETH(bean.getChainType(), ChainUtils.getSingleton().getGoldToken(bean));
        } else {
            hasBNB = false;
            isGoldBNB = false;
        }
        swapEntity.setRouter(bean.getRouter());
        swapEntity.setPairAddress(bean.getPairAddress());
        swapEntity.setFactoryAddress(bean.getFactoryAddress());
        Log.e(TAG, "头像: " + bean.getIcon());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(getActivity())
                    .load(bean.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()         // 防止过渡闪烁问题
                            .centerCrop()
                            .signature(new ObjectKey(bean.getIcon()))//防止同名图标不变
                            .dontTransform()
                    )
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))//圆角半径
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvHeard);
        } else {
            mIvHeard.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }

        setPairName();

        // With the gold token as payment, both labels show the gold symbol; otherwise they show
        // the chosen token's jumpName.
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
        // onThread starts the async price, hash and balance refresh. The liquidity views are then
        // titled gold side on mMlT0 and traded token on mMlT1, matching setLiquidityCount.
        onThread();
        initIv();
        mMlT1.setBackground(getResources().getDrawable(R.drawable.view_pink_top_6));
        mMlT0.setBackground(getResources().getDrawable(R.drawable.view_green_bottom_6));
        mMlT0.setTitle(ChainUtils.getSingleton().getGoldSymbol(bean));
        mMlT1.setTitle(ChainUtils.getSingleton().getTokenSymbol(bean));
    }

    private void setPairName() {
        String pairName = ChainUtils.getSingleton().getTokenSymbol(bean) + "/" + ChainUtils.getSingleton().getGoldSymbol(bean);
        mTvName.setText(pairName);
    }


    /**
     * Builds the history and plan tabs once; later calls return because fragments is non-empty.
     * The history tab is pointed at the current pair address and re-pointed whenever page 0 is
     * selected.
     */
    private void initFragment() {
        if (fragments != null && fragments.size() != 0) {
            return;
        }

        fragments = new ArrayList<>();
        ArrayList<String> listFragmentTitles = new ArrayList<>();
        HistoryFragment historyFragment = new HistoryFragment();
        historyFragment.setAddress(bean.getPairAddress(), false);
        PlanListFragment planListFragment = new PlanListFragment();
        planListFragment.setData(0);
        fragments.add(historyFragment);
        fragments.add(planListFragment);
        listFragmentTitles.add(getResources().getString(R.string.dealRecord));
        listFragmentTitles.add(getResources().getString(R.string.nowPlan));
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getActivity(), getChildFragmentManager(),
                fragments, listFragmentTitles);
        mVpList.setAdapter(fragmentPagerAdapter);
        // ViewPager raises values below 1 to 1, so one neighbouring page is still kept.
        mVpList.setOffscreenPageLimit(0);//左右预加载页面的个数
        mVpList.setCurrentItem(0);
        mVpList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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

    /**
     * Wires the seek bar and both amount fields so that changing any one of them rewrites the
     * other and recomputes impact. Also wires the slippage dialog, price field and tab clicks.
     */
    private void initListener() {
        mSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Progress is read from the bar, not from the callback argument; 100 marks a
                // whole-balance trade for the count watcher and setAmountInB.
                isAll = mSeek.getProgress() == 100;
                // When a key press caused this change, the reset to 0 must not wipe the typed
                // value, so 0 is skipped; any other value still fills the fields. Example:
                // progress 50 divides to 0.5, so half the balance is used. Dividing by 100 always
                // terminates, so BigDecimal.divide without a scale cannot throw here.
                if (isKeyInput) {
                    if (mSeek.getProgress() != 0) {
                        setEDPercent(new BigDecimal(mSeek.getProgress()).divide(new BigDecimal("100")));
                    }
                } else {
                    setEDPercent(new BigDecimal(mSeek.getProgress()).divide(new BigDecimal("100")));
                }
                checkImpact();
                isKeyInput = false;
                Log.e(TAG, "测试滑点数值是否正确: " + swapImpact);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Drops formatting and the bracket notation before parsing. Empty or exactly "0"
                // leaves count and countStr unchanged.
                String cl = unNumberFormat(s.toString()).replaceAll(",", "");
                if (!TextUtils.isEmpty(cl) && !cl.equals("0")) {//数量
                    countStr = new BigDecimal(cl);
                    String result1 = BigDecimalUtils.multipliy(cl, unNumberFormat(mEdPrice.getText().toString()));
                    // Only the focused field writes the other, so the spend watcher's own setText
                    // on this field does not bounce back. Example: count 100 at price 0.5 puts 50
                    // into the spend field.
                    if (mEdCount.isFocused()) {
                        mEdUCount.setText(numberFormat(result1));
                    }
                    // With the bar at 100, count is the whole balance: gold or jumpBalance when
                    // buying (a spend amount), or the traded token when selling, each converted
                    // with its own decimals. Otherwise it is the typed token amount.
                    if (isAll) {//最大值处理
                        if (isGoldTransfer) {
                            String balance = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0,
                                    ChainUtils.getSingleton().getGoldDecimal(bean));
                            String balance2 = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0,
                                    ChainUtils.getSingleton().getTokenDecimal(bean));

                            MarketFragment.this.count = new BigDecimal(!isBuy ? balance2 : balance);
                        } else {//需要考虑卖出的情况
                            String balanceJump = BigDecimalUtils.weiToEthWithDecimal(jumpBalance, jumpDecimal);
                            String balance2 = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0,
                                    ChainUtils.getSingleton().getTokenDecimal(bean));

                            MarketFragment.this.count = new BigDecimal(!isBuy ? balance2 : balanceJump);
                        }
                    } else {
                        MarketFragment.this.count = new BigDecimal(cl);
                    }
                    // The shown count goes into swapEntity for the plan record, then route impact
                    // is recomputed from the new amount.
                    swapEntity.setShowCount(cl);
                    checkImpact();
                } else {
                    // Clearing the count field zeroes the spend field only while the user is
                    // editing this field.
                    if (mEdCount.isFocused()) {
                        mEdUCount.setText("0");
                    }
                }

                Log.e(TAG, "测试滑点数值是否正确: " + swapImpact);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdUCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the count watcher: spend divided by the price field gives the token
                // count, written only while this field has focus. Example: 50 spent at price 0.5
                // puts 100 into the count field. countUStr and countU keep the spend value.
                String cl = unNumberFormat(s.toString()).replaceAll(",", "");//花费的usdt
                if (!TextUtils.isEmpty(cl) && !cl.equals("0")) {
                    countUStr = new BigDecimal(cl);
                    String value = unNumberFormat(mEdPrice.getText().toString());//价格
                    String result1 = BigDecimalUtils.divide(cl, value);
                    if (mEdUCount.isFocused()) {
                        mEdCount.setText(numberFormat(result1));
                    }
                    countU = new BigDecimal(cl);
                    checkImpact();//校验滑点
                } else {
                    if (mEdUCount.isFocused()) {
                        mEdCount.setText("0");
                    }
                }
                Log.e(TAG, "测试滑点数值是否正确: " + swapImpact);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvUCountName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getDexVersion() == 3) {
                    showToast("V3暂不支持其他币种兑换");
                    return;
                }
                showSelectList();
            }
        });

        mEdUCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key resets the seek bar to 0 and marks the change as typed, so the bar stops
                // showing a percentage the user has overridden.
                isKeyInput = true;
                mSeek.setProgress(0);
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //监控删除键
                    if (mEdUCount.getText().toString().contains(")")) {
                        mEdUCount.setText("");
                    }
                }
                return false;
            }
        });

        mEdCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                isKeyInput = true;
                mSeek.setProgress(0);
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //监控删除键
                    if (mEdCount.getText().toString().contains("(")) {
                        mEdCount.setText("0");
                    }
                }
                return false;
            }
        });

        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePairActivity.start(getActivity());
            }
        });

        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePairActivity.start(getActivity());
            }
        });

        mTvMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the manual percent, the current automatic one and the mode.
                // Its answer either fixes getMin or switches back to swapImpact, and the label
                // follows.
                PopMinConfirm pop = new PopMinConfirm(getActivity(), getMin, swapImpact, isAuto);
                pop.setCallback(new PopMinConfirm.Callback() {
                    @Override
                    public void back(String min, boolean isAuto) {
                        if (!isAuto) {
                            getMin = min;
                            mTvMin.setText(getResources().getString(R.string.outMin) + "(" + getMin + "%)");
                        } else {
                            mTvMin.setText(getResources().getString(R.string.auto_min) + "(" + swapImpact + "%)");
                        }
                        MarketFragment.this.isAuto = isAuto;
                        // The chosen min and the unchanged deadline minutes are saved as a
                        // PointBean, which getTransferBean reads on the next load.
                        PointBean pointBean = new PointBean();
                        pointBean.setMin(min);
                        pointBean.setTime(getTime);
                        SpUtil.setPointBean(JsonUtils.objectToJson(pointBean));
                    }
                });
                new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(pop)
                        .show();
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
                // Only in plan mode does typing a price move pairPrice. When the payment token
                // address equals the gold side, the typed value is used as is if isGoldTransfer,
                // or divided by goldPrice otherwise; for other payment tokens it is used as is.
                if (isPlan) {
                    String price = unNumberFormat(mEdPrice.getText().toString());
                    //如果要兑换的就是主流币
                    if (jumpToken.equalsIgnoreCase(bean.getGold() == 0 ? bean.getToken0() : bean.getToken1())) {
                        if (isGoldTransfer) {//如果输入价格
                            pairPrice = price;
                        } else {
                            String p = BigDecimalUtils.divide(price, goldPrice);
                            pairPrice = p;
                        }
                    } else {
                        pairPrice = price;
                    }
                }
                // A non-zero spend is then converted at the new price. Example: 50 at 0.25 writes
                // 200 to the count field.
                if (isPlan && !TextUtils.isEmpty(mEdUCount.getText().toString()) && !mEdUCount.getText().toString().equalsIgnoreCase("0")) {//设置了价格
                    String divide = BigDecimalUtils.divide(unNumberFormat(mEdUCount.getText().toString()), pairPrice);
                    mEdCount.setText(numberFormat(divide));
                }
            }
        });


        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvHistory.setTextColor(getResources().getColor(R.color.index_text));
                mTvPlan.setTextColor(getResources().getColor(R.color.index_text_defult));
                mVpList.setCurrentItem(0);
            }
        });
        mTvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvHistory.setTextColor(getResources().getColor(R.color.index_text_defult));
                mTvPlan.setTextColor(getResources().getColor(R.color.index_text));
                mVpList.setCurrentItem(1);
            }
        });

    }

    /**
     * Prefers the pair's own DEX icon; otherwise it searches the chain's DEX list for entries
     * whose router matches the pair's and loads their icon or the default. Any exception, such as
     * a list that fails to parse, shows the default. With no matching router, the view keeps its
     * previous image.
     */
    private void initIv() {
        if (!TextUtils.isEmpty(bean.getDexIcon())) {
            Glide.with(getActivity())
                    .load(bean.getDexIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()         // 防止过渡闪烁问题
                            .signature(new ObjectKey(bean.getDexIcon()))//防止同名图标不变
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))//圆角半径
                    .placeholder(getResources().getDrawable(R.mipmap.icon_dex_default))
                    .into(mIvDex);
        } else {
            try {
                ChainInfo chainInfo = ChainUtils.getSingleton().getChainByType(bean.getChainType());
                if (chainInfo != null) {
                    Type listType = new TypeToken<List<DexListBean>>() {
                    }.getType();
                    ArrayList<DexListBean> dexList = new Gson().fromJson(chainInfo.getDexList(), listType);
                    for (DexListBean dex : dexList) {
                        if (dex.getRouter().equalsIgnoreCase(bean.getRouter())) {
                            if (!TextUtils.isEmpty(dex.getIcon())) {
                                Glide.with(getActivity())
                                        .load(dex.getIcon())
                                        .apply(new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .dontAnimate()         // 防止过渡闪烁问题
                                                .signature(new ObjectKey(dex.getIcon()))//防止同名图标不变
                                                .centerCrop()
                                                .dontTransform())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))//圆角半径
                                        .placeholder(getResources().getDrawable(R.mipmap.icon_dex_default))
                                        .into(mIvDex);
                            } else {
                                Glide.with(getActivity()).load(getResources().getDrawable(R.mipmap.icon_dex_default)).into(mIvDex);

                            }
                        }
                    }
                }
            } catch (Exception e) {
                Glide.with(getActivity()).load(getResources().getDrawable(R.mipmap.icon_dex_default)).into(mIvDex);
            }
        }
    }


    /**
     * Refreshes chain-dependent data. It settles this pair's pending hash and requests service
     * data, then on the pool thread reads the gas price and the spend-side balance and posts the
     * balance back to setCanUsed on the UI thread. Does nothing while the fragment is hidden.
     */
    private void onThread() {

        Log.e(TAG, "当前页面是否展示: " + isSupportVisible());
        if (!isSupportVisible()) {
            return;
        }
        chainNet = SpUtil.getChainNet();

        getHashStatus();

        getServiceData();
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BigInteger gas = new Web3jUtils(chainNet.getChainNet()).getGas();
                    String price = gas.toString();
                    String price2;
                    // Chain type 10 pays 1.2 times the node's gas price, e.g. 100 becomes 120.0
                    // before roundUp; other chains use it unchanged.
                    if (bean.getChainType() == 10) {
                        price2 = BigDecimalUtils.multipliy(gas.toString(), "1.2");
                    } else {
                        price2 = price;
                    }
                    swapEntity.setGasPrice(BigDecimalUtils.roundUp(price2));
                    Log.e("MarketActivity", "swapEntity======: " + swapEntity.getGasPrice());
                    current = WalletDaoUtils.getCurrent();
                    currentIsObserve = WalletDaoUtils.getCurrentIsObserve();

                    // The gas price is stored even with no wallet or a watch wallet; only the
                    // balance reads are skipped then.
                    if (current == null) {
                        return;
                    }
                    if (currentIsObserve) {
                        return;
                    }
                    //获取余额
                    final BigDecimal token0;
                    final BigDecimal token1;
                    // Only the balance being spent is read: the gold side when buying, the traded
                    // token when selling. An empty address or the native address reads the
                    // account's native balance, any other address an ERC-20 balance. The unread
                    // variable stays null, so its balance field keeps its old value.
                    if (isBuy) {//购买 计算本位币余额
                        if (bean.getGold() == 0) {//只需要计算币0的余额
                            if (TextUtils.isEmpty(bean.getToken0())
                                    || ChainUtils.getSingleton().getETH(bean.getChainType()).equalsIgnoreCase(bean.getToken0())
                            ) {
                                token0 = new Web3jUtils().getEthBalance(current.getAddress());
                                token1 = null;
                            } else {
                                token0 = new Web3jUtils().getBalance(bean.getToken0(), current.getAddress());
                                token1 = null;
                            }
                        } else {
                            if (TextUtils.isEmpty(bean.getToken1()) ||
                                    ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken1())) {
                                token1 = new Web3jUtils().getEthBalance(current.getAddress());
                                token0 = null;
                            } else {
                                token1 = new Web3jUtils().getBalance(bean.getToken1(), current.getAddress());
                                token0 = null;
                            }
                        }
                    } else {//出售  就得计算token
                        if (bean.getGold() == 0) {//得计算token1
                            if (TextUtils.isEmpty(bean.getToken1())
                                    || ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken1())) {
                                token1 = new Web3jUtils().getEthBalance(current.getAddress());
                                token0 = null;
                            } else {
                                token1 = new Web3jUtils().getBalance(bean.getToken1(), current.getAddress());
                                token0 = null;
                            }
                        } else {//得计算token0
                            if (TextUtils.isEmpty(bean.getToken0())
                                    || ChainUtils.getSingleton().getETH(bean.getChainType()).equalsIgnoreCase(bean.getToken0())
                            ) {
                                token0 = new Web3jUtils().getEthBalance(current.getAddress());
                                token1 = null;
                            } else {
                                token0 = new Web3jUtils().getBalance(bean.getToken0(), current.getAddress());
                                token1 = null;
                            }
                        }
                    }
                    Log.e("MarketActivity", "balance=获取开始=time: " + System.currentTimeMillis());

                    // Balance fields are written on the UI thread, where setCanUsed reads them; a
                    // detached fragment drops the result.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    Log.e("MarketActivity", "balance=获取结束=time: " + System.currentTimeMillis());
                                    if (token0 != null) {
                                        balance0 = token0.toPlainString();
                                    }
                                    if (token1 != null) {

                                        balance1 = token1.toPlainString();
                                    }
                                    setCanUsed();
                                } catch (Exception exception) {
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
     * Posts the chain type, the pair and, when a wallet exists, the account to pollInfo. The reply
     * sets prices, favourite state, jumpList and the liquidity views. On error or a zero price,
     * the price is rebuilt from reserves by getPairPrice on the pool thread.
     */
    private void getServiceData() {
        params.clear();
        params.put("chainType", bean.getChainType());
        params.put("pairAddress", bean.getPairAddress());
        if (WalletDaoUtils.getCurrent() != null && !TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        }
        OKHttpManager.postAsynRequest(URLConstant.pollInfo, params,
                new OKHttpManager.ResultCallback<BaseBean<MarketInfoBean>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                        Log.e(TAG, "onError: " + result);
                        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                getPairPrice();
                            }
                        });
                    }

                    @Override
                    public void onResponse(BaseBean<MarketInfoBean> response) {
                        data = response.getData();


                        if (data != null) {
                            // A non-zero nowPrice seeds goldPrice, pairGoldPrice and swapEntity;
                            // the reserve fallback below recomputes them when a price is still
                            // zero.
                            if (data.getNowPrice() != null && !data.getNowPrice().equalsIgnoreCase("0")) {
                                goldPrice = data.getNowPrice().trim();
                                pairGoldPrice = data.getNowPrice().trim();
                                swapEntity.setPairPrice(data.getNowPrice().trim());
                            }
                            ethAddress = ChainUtils.getSingleton().getETH(bean.getChainType());
                            if (!data.getGoldPrice().equalsIgnoreCase("0")) {
                                mTvPrice.setText("$" + numberFormat(new BigDecimal(data.getGoldPrice()).toPlainString()));
                            }

                            if (!data.getNowPrice().equalsIgnoreCase("0")) {
                                pairPrice = data.getNowPrice().trim();

                            }

                            isCollection = data.isCollect();
                            if (isCollection) {
                                mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection));

                            } else {
                                mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection_default));
                            }

                            // Either price still at "0" starts the reserve-based fallback on the
                            // pool thread, which returns early while jumpList is empty.
                            if (pairPrice.equalsIgnoreCase("0") || data.getGoldPrice().equalsIgnoreCase("0")) {
                                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        getPairPrice();
                                    }
                                });
                            }

                            // Titles follow jumpList order, so a position picked in showSelectList
                            // indexes jumpList directly.
                            jumpList = data.getExchangeList();
                            jumpTitles.clear();
                            for (int i = 0; i < jumpList.size(); i++) {
                                jumpTitles.add(jumpList.get(i).getMoneySymbol());
                            }
                            if (!data.getGoldPrice().equalsIgnoreCase(unNumberFormat(mTvPrice.getText().toString()))) {
                                if (data.getGoldPrice().compareTo(unNumberFormat(mTvPrice.getText().toString())) >= 0) {
                                    mTvPrice.setTextColor(getResources().getColor(R.color.green_text));
                                } else {
                                    mTvPrice.setTextColor(getResources().getColor(R.color.red_text));
                                }
                            }
                            // Now mode always resets the price field: gold payment shows
                            // pairGoldPrice, native payment shows the displayed $ price divided by
                            // ethPrice, and other tokens show the $ price. Plan mode fills the
                            // field only when it is empty or "0", so a typed plan price survives
                            // refreshes.
                            if (!isPlan) {
                                //选择的是实时交易
                                if (isGoldTransfer) {//购买的是本位币
                                    mEdPrice.setText(numberFormat(pairGoldPrice));
                                } else {//购买的不是本位币
                                    if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {//判断是否为bnb
                                        String price = mTvPrice.getText().toString().replaceAll("\\$", "");

                                        String divide = BigDecimalUtils.divide(unNumberFormat(price), data.getEthPrice());
                                        Log.e(TAG, "设置数值1: " + divide + "  bnb: " + data.getEthPrice() + "  tv" + mTvPrice.getText().toString());
                                        mEdPrice.setText(numberFormat(divide));
                                    } else {
                                        mEdPrice.setText(numberFormat(mTvPrice.getText().toString()));
                                    }
                                }
                            } else {//选择的是计划委托
                                String price = mEdPrice.getText().toString();
                                if (TextUtils.isEmpty(price) || price.equalsIgnoreCase("0")) {
                                    mEdPrice.setText(numberFormat(isGoldTransfer ? pairGoldPrice : mTvPrice.getText().toString()));

                                }
                            }

                            // mMlT0 is the gold side and mMlT1 the traded token, matching their
                            // titles from setData.
                            mMlT0.setCount(data.getGold() == 0 ? data.getToken0Count() : data.getToken1Count());
                            mMlT1.setCount(data.getGold() == 0 ? data.getToken1Count() : data.getToken0Count());
                            mMlT0.setPrice("$ " + (data.getGold() == 0 ? data.getToken0Price() : data.getToken1Price()));
                            mMlT1.setPrice("$ " + (data.getGold() == 0 ? data.getToken1Price() : data.getToken0Price()));

                        }
                    }
                }, this);
    }

    /**
     * Settles the pair's stored pending transfer. A missing or non-0x hash is marked status 2 at
     * once; otherwise the receipt is fetched on the pool thread. No receipt keeps status 0 for the
     * next refresh, success sets 1 and failure sets 2. When a receipt exists, the allowance for
     * the current side is re-queried and the history tab refreshed.
     */
    private void getHashStatus() {
        TransferHistory transfer = WalletDaoUtils.getPairPendingTransfer(bean.getPairAddress());
        Log.e(TAG, "getHashStatus: 链上hash是否为空: " + (transfer == null));
        if (transfer == null) {
            return;
        }

        Log.e(TAG, "getHashStatus: 链上hash: " + transfer.getHash());

        if (TextUtils.isEmpty(transfer.getHash()) || !transfer.getHash().startsWith("0x")) {
            transfer.setStatus(2);
            WalletDaoUtils.updataPairTransfer(transfer);
            return;
        }

        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "getHashStatus: 链上执行---------");

                TransactionReceipt transaction = new Web3jUtils().getTransactionByHash(transfer.getHash());
                // No receipt yet: the transfer stays at status 0 and is checked again on the next
                // refresh.
                if (null == transaction) {
                    transfer.setStatus(0);
                    transfer.setHash(transfer.getHash());
                    WalletDaoUtils.updataPairTransfer(transfer);
                    Log.e(TAG, "getHashStatus: 链上执行3");

                    return;
                }
                Log.e(TAG, "getHashStatus: 链上执行1");

                boolean result = transaction.isStatusOK();
                // Buying with another token finds its jumpList index by symbol and queries index +
                // 1; buying with gold uses -1 and selling uses 0, matching getApproveStatus.
                if (isBuy) {

                    if (!isGoldTransfer) {
                        for (int i = 0; i < jumpList.size(); i++) {
                            if (jumpName.equalsIgnoreCase(jumpList.get(i).getMoneySymbol())) {
                                getApproveStatus(i + 1);
                                break;
                            }
                        }

                    } else {
                        getApproveStatus(-1);
                    }
                } else {
                    getApproveStatus(0);
                }
                Log.e(TAG, "getHashStatus: 链上执行2");

                // Receipt status alone decides success (1) or failure (2).
                if (result) {
                    transfer.setStatus(1);

                    // After a successful type 1 swap (where the received side is native) on a V3
                    // pair that contains the native token, any balance the account holds of the
                    // ethAddress token is passed to a withdraw call sent to that token's contract.
                    if (hasBNB && transfer.getType() == 1 && bean.getDexVersion() == 3) {
                        BigDecimal ethBalance = new Web3jUtils(chainNet.getChainNet())
                                .getBalance(ethAddress, current.getAddress());

                        if (ethBalance != null && ethBalance.compareTo(new BigDecimal("0")) > 0) {
                            Function ethWithdraw = new Web3jUtils(chainNet.getChainNet())
                                    .ethWithdraw(ethBalance.toPlainString());

                            new Web3jUtils(chainNet.getChainNet())
                                    .tokenTransfer(
                                            FunctionEncoder.encode(ethWithdraw),
                                            swapEntity,
                                            current,
                                            chainNet.getChainID(),
                                            ethAddress);
                        }

                    }

                } else {
                    transfer.setStatus(2);
                }
                Log.e(TAG, "getHashStatus: 链上hash结果: " + transfer.getStatus());

                WalletDaoUtils.updataPairTransfer(transfer);


                // History tab 0 reloads on the UI thread so the new status shows.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ((HistoryFragment) fragments.get(0)).setAddress(bean.getPairAddress(), false);
                            Log.e(TAG, "getHashStatus: 更新数据: " + transfer.getStatus());
                        }
                    });
                }

            }
        });


    }

    /**
     * 获取配对价格
     */
    private void getPairPrice() {
        // Runs on a pool thread. It first prices the gold token in jumpList entry 0 from their
        // pool's reserves, or uses 1 when no such pool exists. It then reads this pair's reserves
        // and, on the UI thread, derives gold per token, the $ price, the price field and pool
        // liquidity. Returns at once while jumpList is empty.
        if (jumpList.size() == 0) {
            return;
        }
        //获取BNB兑换价格
        String gold = new Web3jUtils(chainNet.getChainNet())
                .getPair(bean.getFactoryAddress(), ChainUtils.getSingleton().getGoldToken(bean), jumpList.get(0).getMoneyAddress());
        String price = "0";

        // A pool address that is empty or equal to the literal compared here means no pool, and
        // the price becomes "1".
        if (!TextUtils.isEmpty(gold) && !gold.equals("0x0000000000000000000000000000000000000000")) {
            String token0 = new Web3jUtils().token0(gold);
            List list0 = new Web3jUtils().getReserves(gold);
            try {
                String reserve0 = "" + ((org.web3j.abi.datatypes.Type) list0.get(0)).getValue();
                String reserve1 = "" + ((org.web3j.abi.datatypes.Type) list0.get(1)).getValue();
                //BNB相关性
                if (token0.equalsIgnoreCase(ChainUtils.getSingleton().getGoldToken(bean))) {
                    // Both branches yield entry-0 units per gold token, whichever side token0 is.
                    // Example: gold is token0 with reserves of 2 gold and 600 of entry 0 after
                    // decimals, so 600 / 2 = 300.
                    String floatReserve0 = BigDecimalUtils.weiToEthWithDecimal(reserve1, jumpList.get(0).getMoneyDecimals());
                    String floatReserve1 = BigDecimalUtils.weiToEthWithDecimal(reserve0, ChainUtils.getSingleton().getGoldDecimal(bean));
                    price = BigDecimalUtils.divide(floatReserve0, floatReserve1);
                } else {
                    String floatReserve0 = BigDecimalUtils.weiToEthWithDecimal(reserve1, ChainUtils.getSingleton().getGoldDecimal(bean));
                    String floatReserve1 = BigDecimalUtils.weiToEthWithDecimal(reserve0, jumpList.get(0).getMoneyDecimals());
                    price = BigDecimalUtils.divide(floatReserve1, floatReserve0);
                }
            } catch (Exception e) {
                Log.e("TAG", "getPairPrice: " + e.getMessage());
            }

        } else {
            price = "1";
        }


        String token0 = new Web3jUtils(chainNet.getChainNet())
                .token0(bean.getPairAddress());
        List reserves = new Web3jUtils(chainNet.getChainNet())
                .getReserves(bean.getPairAddress());

        // goldPrice now means entry-0 units per gold token and is multiplied into the $ price
        // below.
        goldPrice = price;

        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing changes when the reserves call returned nothing.
                        if (reserves != null && reserves.size() != 0) {
                            String reserve0 = "" + ((org.web3j.abi.datatypes.Type) reserves.get(0)).getValue();
                            String reserve1 = "" + ((org.web3j.abi.datatypes.Type) reserves.get(1)).getValue();
                            String floatReserve1 = BigDecimalUtils.weiToEthWithDecimal(reserve1, bean.getD1());
                            String floatReserve0 = BigDecimalUtils.weiToEthWithDecimal(reserve0, bean.getD0());

                            //流动性相关性
                            if (token0 != null && bean != null) {
                                String result;

                                // Gold per token is the gold reserve over the token reserve.
                                // Example: 54 gold against 1,000,000 tokens gives 0.000054, and
                                // with goldPrice 300 the display becomes $ followed by
                                // numberFormat of 0.0162.
                                if (token0.equalsIgnoreCase(ChainUtils.getSingleton().getGoldToken(bean))) {
                                    result = BigDecimalUtils.divide(floatReserve0, floatReserve1);
                                } else {

                                    result = BigDecimalUtils.divide(floatReserve1, floatReserve0);
                                }

                                // pairPrice is filled only when unset, so a service or typed price
                                // wins; pairGoldPrice and swapEntity always take the reserve
                                // value.
                                if (pairPrice.equalsIgnoreCase("0")) {
                                    pairPrice = result;
                                }

                                pairGoldPrice = result;
                                swapEntity.setPairPrice(result);
                                String multipliy = BigDecimalUtils.multipliy(goldPrice, result);

                                // Green when the new value is at or above the displayed text under
                                // String.compareTo, red otherwise; equal text keeps the colour.
                                if (!multipliy.equalsIgnoreCase(unNumberFormat(mTvPrice.getText().toString()))) {
                                    if (multipliy.compareTo(unNumberFormat(mTvPrice.getText().toString())) >= 0) {
                                        mTvPrice.setTextColor(getResources().getColor(R.color.green_text));
                                    } else {
                                        mTvPrice.setTextColor(getResources().getColor(R.color.red_text));
                                    }
                                }
                                mTvPrice.setText("$" + numberFormat(multipliy));

                                // Now mode shows pairGoldPrice for gold payment and the $ price
                                // otherwise. Plan mode rewrites the field by payment type,
                                // dividing by ethPrice from the last service data for native
                                // payment.
                                if (!isPlan) {
                                    mEdPrice.setText(numberFormat(isGoldTransfer ? pairGoldPrice : mTvPrice.getText().toString()));
                                } else {//选择的是计划委托

                                    String price = mEdPrice.getText().toString();
                                    if (isGoldTransfer) {//购买的是本位币
                                        mEdPrice.setText(numberFormat(pairGoldPrice));
                                    } else {//购买的不是本位币
                                        if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {//判断是否为bnb
                                            String divide = BigDecimalUtils.divide(unNumberFormat(mTvPrice.getText().toString()), data.getEthPrice());

                                            mEdPrice.setText(numberFormat(divide));
                                        } else {
                                            mEdPrice.setText(numberFormat(mTvPrice.getText().toString()));
                                        }
                                    }
                                }


                            }

                            //Liquidity计算
                            setLiquidityCount(reserve0, reserve1);
                            // Pool value is goldPrice times the raw gold reserve, scaled by gold
                            // decimals and formatted, and both views show this same figure.
                            // Example: 54 gold at 300 gives 16200 before toNumber3.
                            String multiplication1 = BigDecimalUtils.multiplication(goldPrice, reserve1);
                            String multiplication0 = BigDecimalUtils.multiplication(goldPrice, reserve0);
                            String liquidity = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? multiplication0 : multiplication1, ChainUtils.getSingleton().getGoldDecimal(bean));
                            String liquidity1 = BigDecimalUtils.toNumber3(unNumberFormat(liquidity));
                            mMlT0.setPrice("$ " + liquidity1);
                            mMlT1.setPrice("$ " + liquidity1);

                            setCanUsed();
                        }

                    }
                });
            }
        } catch (Exception e) {
            Log.i("TAG", "getPairPrice: " + e.getMessage());
        }


    }


    /**
     * Converts both raw reserves with their own decimals, putting the gold-side amount on mMlT0
     * and the traded-token amount on mMlT1. With gold == 1, token1's amount T1 goes to mMlT0 and
     * T0 to mMlT1.
     */
    private void setLiquidityCount(String reserve0, String reserve1) {
        String liquidityT0 = BigDecimalUtils.weiToEthWithDecimal(reserve0, bean.getD0());
        String T0 = BigDecimalUtils.toNumber3(liquidityT0);
        String liquidityT1 = BigDecimalUtils.weiToEthWithDecimal(reserve1, bean.getD1());
        String T1 = BigDecimalUtils.toNumber3(liquidityT1);
        mMlT0.setCount(bean.getGold() == 0 ? T0 : T1);
        mMlT1.setCount(bean.getGold() == 1 ? T0 : T1);
    }

    /**
     * Queries a router allowance on the pool thread, then refreshes the approve UI through
     * checkTokenApprove on the UI thread. type 0 is the traded token (sell), -1 the gold token
     * (buy), and n ≥ 1 the jumpList entry at n - 1, whose approve flag is set. Without a wallet
     * address nothing is queried.
     */
    private void getApproveStatus(int type) {
        if (WalletDaoUtils.getCurrent() == null || WalletDaoUtils.getCurrent().getAddress() == null) {
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                        // Native currency needs no allowance, so a non-empty placeholder marks it
                        // approved.
                        if (ChainUtils.getSingleton().getToken(bean).equalsIgnoreCase(ethAddress)) {
                            approveSell = "11111111";
                        } else {
                            approveSell = new Web3jUtils().
                                    getApproveStatus(ChainUtils.getSingleton().getToken(bean), bean.getRouter());
                        }
                        break;
                    case -1:
                        // Waits 200 ms before the gold-token query; an interrupt only ends the
                        // wait early.
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException interruptedException) {
                        }

                        if (ChainUtils.getSingleton().getGoldToken(bean).equalsIgnoreCase(ethAddress)) {
                            approveBuy = "11111111";
                        } else {
                            approveBuy = new Web3jUtils().
                                    getApproveStatus(ChainUtils.getSingleton().getGoldToken(bean), bean.getRouter());
                        }
                        break;
                    // The entry index is type - 1; an empty answer or the address literal compared
                    // here counts as not approved.
                    default: {
                        MarketInfoBean.TokenListBean jumpBean = jumpList.get(type - 1);
                        String jumpApprove = new Web3jUtils(SpUtil.getChainNet().getChainNet())
                                .getApproveStatus(jumpBean.getMoneyAddress(), bean.getRouter());
                        if (!TextUtils.isEmpty(jumpApprove) &&
                                !jumpApprove.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            jumpList.get(type - 1).setApprove(true);
                        } else {
                            jumpList.get(type - 1).setApprove(false);
                        }
                    }
                    break;
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "授权执行  " + approveSell);
                            checkTokenApprove();
                        }
                    });
                }
            }
        });


    }

    /**
     * Routes all bound clicks. The trading cases are approve, confirm and the buy/sell toggle; the
     * rest open screens, tips, favourites or the plan/now chooser.
     */
    @OnClick({R.id.tv_cancle, R.id.iv_dex, R.id.iv_vip, R.id.iv_search, R.id.tv_buy, R.id.tv_approve, R.id.tv_confirm,
            R.id.tv_sell, R.id.iv_collection, R.id.iv_price_tip, R.id.tv_liquidity_tip, R.id.iv_kline, R.id.tv_add_liquidity,
            R.id.tv_toList, R.id.iv_info, R.id.rl_select})
    public void onViewClicked(View view) {
        Log.i("TAG123", "onViewClicked: 点击这里走了");
        switch (view.getId()) {
            case R.id.rl_select:
                showToast(getResources().getString(R.string.plan_time_tip));
                showChangePlanBottom();
                break;
            case R.id.iv_kline:
                KLineActivity.start(getActivity(), JsonUtils.objectToJson(bean));
                break;
            case R.id.iv_info:
                openBrowser("https://docs.example/guide/plan-order");
                break;
            case R.id.tv_toList:
                HistoryActivity.start(getActivity(), bean.getPairAddress());
                break;
            // A favourite is removed straight away; otherwise the group picker adds the pair to
            // the chosen group or opens the create-group editor.
            case R.id.iv_collection:
                if (isCollection) {
                    mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection_default));
                    removeGroupPair();
                } else {
                    PopGroupList groupPop = new PopGroupList(getActivity(), groupList);
                    groupPop.setCallBack(new PopGroupList.CallBack() {
                        @Override
                        public void inputGroup(int group) {

                            mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_market_collection));
                            //添加到自选
                            addCollection(group, bean.getPairAddress());
                        }

                        @Override
                        public void groupAdd() {
                            //创建新的分组
                            showEditView();
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .isDestroyOnDismiss(true)
                            .asCustom(groupPop)
                            .show();
                }


                break;

            case R.id.iv_search:
                SearchActivity.start(getActivity(), 1);
                break;

            case R.id.iv_vip:
                if (WalletDaoUtils.getCurrent() == null) {
                    ToastUtil.toastShortCenter(getActivity(), getResources().getString(R.string.createImport_wallet));
                    return;
                }
                BuyVipActivity.start(getActivity());
                break;
            case R.id.iv_dex:
                showToast(SpUtil.getChainNet().getChainName() + "链" + bean.getDexName() + "交易所");
                break;
            case R.id.tv_liquidity_tip:
                showTipPop("去中心化交易所创新了流动池（资金池）以允许任何人为该交易对添加流动性，但目前不支持订单簿");
                break;
            case R.id.iv_price_tip:
                showTipPop("因DEX使用了AMM机制，只能提供市价交易，无法手动选择价格或预挂单。");
                break;
            case R.id.tv_add_liquidity:
                if (WalletDaoUtils.getCurrentIsObserve()) {
                    showToast("当前选中钱包为观察钱包");
                    return;
                }
                // For the one token address literal below, on either side, the button stays closed
                // with a toast until a fixed epoch-millisecond time; all other pairs open
                // LiquidityActivity.
                boolean isFly = bean.getGold() == 0 ? bean.getToken1().equalsIgnoreCase("0x4a54d4b138996bf44e12c8cd6217e39b50f91e74") :
                        bean.getToken0().equalsIgnoreCase("0x4a54d4b138996bf44e12c8cd6217e39b50f91e74");
                if (System.currentTimeMillis() < 1674301500000L && isFly) {

                    showToast("2023年1月21日 19:45 准时开放");
                    return;
                }
                LiquidityActivity.start(getActivity());
                break;
            // Needs a wallet that is neither type 4 (which gets the backup prompt) nor a watch
            // wallet. When checkTokenApprove already finds the allowance, nothing happens;
            // otherwise swapEntity type 4 makes the confirm sheet send an approval instead of a
            // swap.
            case R.id.tv_approve:
                current = WalletDaoUtils.getCurrent();
                if (current == null) {
                    showToast(getResources().getString(R.string.importWallet));
                    return;
                }
                if (WalletDaoUtils.getCurrent().getType() == 4) {
                    showWalletErrorView();
                    return;
                }
                currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
                if (currentIsObserve) {
                    showToast("当前选中钱包为观察钱包");
                    return;
                }
                if (checkTokenApprove()) {
                    return;
                }
                swapEntity.setType(4);

                // On chain ID 10001 the pending-transaction warning comes first and opens the
                // sheet only when ignored.
                if (SpUtil.getChainNet().getChainID() == 10001){
                    showPendingView();
                    return;
                }
                showBottomPop();
                // The sheet is rebuilt by showBottomPop on each click, shown only if not already
                // on screen, and then handed the current swapEntity.
                if (bottomPopView != null) {
                    if (!bottomPopView.isShow()) {
                        bottomPopView.show();
                    }
                }

                if (bottomPopView != null && bottomPopView.isShow()) {
                    Log.e("MarketActivity", "isShow: " + bottomPopView.isShow() + " bottomPopView   " + (bottomPopView == null));
                    popTransferConfirm.setSwapEntity(swapEntity);
                }

                break;
            case R.id.tv_confirm:

                // A numberCompare of either field with "0" returning 0 blocks the trade, as does a
                // missing or watch wallet.
                double b1 = BigDecimalUtils.numberCompare(mEdCount.getText().toString(), "0");
                double c = BigDecimalUtils.numberCompare(mEdUCount.getText().toString(), "0");
                if (b1 == 0 || c == 0) {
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
                // Balances and prices are refreshed in the background while the trade is
                // assembled.
                onThread();
                // The deadline is epoch seconds plus getTime minutes, e.g. 20 minutes adds 1200.
                long l = System.currentTimeMillis() / 1000;
                l = l + Integer.parseInt(getTime) * 60;
                swapEntity.setDeadline("" + l);
                // Order is required. getminCount sets swapEntity's type (1 native out, 2 native
                // in, 3 token to token) and returns minimum out. setAmountInB switches on that
                // type to fill amountIn and value. getLimit then estimates gas from the finished
                // entity on the pool thread.
                String min = getminCount();
                swapEntity.setAmountOutMin(min);
                boolean isBuy = this.isBuy;
                swapEntity.setBuy(isBuy);
                setAmountInB();

                //获取限制以后
                getLimit();

                // Same pending-warning branch as approve. Otherwise the sheet opens with a loading
                // popup that getLimit dismisses once the gas limit is set.
                if (SpUtil.getChainNet().getChainID() == 10001){
                    showPendingView();
                }else {
                    showBottomPop();
                    if (bottomPopView != null) {
                        bottomPopView.show();
                    }
                    loadingPopup = new XPopup.Builder(getActivity())
                            .dismissOnBackPressed(false)
                            .isLightNavigationBar(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new PopLoading(getActivity(), "正在链上查询"));

                    loadingPopup.show();
                    if (bottomPopView != null && bottomPopView.isShow()) {
                        Log.e("MarketActivity", "isShow: " + bottomPopView.isShow() + " bottomPopView   " + (bottomPopView == null));
                        popTransferConfirm.setSwapEntity(swapEntity);
                    }
                }


                break;
            // Switching to sell stores the direction in the saved pair, clears amounts, restyles,
            // reloads the token balance, resets payment to the gold token and asks for the traded
            // token's allowance (type 0).
            case R.id.tv_sell:
                this.isBuy = false;
                bean.setBuy("0");

                //设置手续费
                if (bean.getSellTax() != 0) {
                    String tax = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy("" + bean.getSellTax(), "100"));
                    mTvConfirm.setText(getResources().getString(R.string.toSell) + " (" + getResources().getString(R.string.tax) + tax + "%)");
                } else {
                    mTvConfirm.setText(getResources().getString(R.string.toSell));
                }

                // Saved so that getTransferBean keeps the direction when initData runs again on
                // resume.
                SpUtil.setTransferBean(JsonUtils.objectToJson(bean));

                resetEditext();

                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
                mTvBuy.setTextColor(getResources().getColor(R.color.deep_gray_text));
                mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_transparent));
                mTvSell.setTextColor(getResources().getColor(R.color.white));
                mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_red_6));

                onThread();

                setGoldData();
                getApproveStatus(0);
                break;
            // Buy mirror of the sell case: stores the direction, clears amounts, reloads the gold
            // balance, sets gold payment and asks for the gold-token allowance (type -1).
            case R.id.tv_buy:
                this.isBuy = true;
                bean.setBuy("1");

                //设置手续费
                if (bean.getBuyTax() != 0) {
                    String tax = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy("" + bean.getBuyTax(), "100"));
                    mTvConfirm.setText(getResources().getString(R.string.toBuy) + " (" + getResources().getString(R.string.tax) + tax + "%)");
                } else {
                    mTvConfirm.setText(getResources().getString(R.string.toBuy));
                }

                SpUtil.setTransferBean(JsonUtils.objectToJson(bean));

                resetEditext();

                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                mTvBuy.setTextColor(getResources().getColor(R.color.white));
                mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_transparent));
                mTvSell.setTextColor(getResources().getColor(R.color.deep_gray_text));

                onThread();
                setGoldData();
                getApproveStatus(-1);

                break;
            case R.id.tv_cancle:
                // Deletes the pending transfer saved for this pair. With none saved, nothing is
                // deleted.
                TransferHistory pairTransfer = WalletDaoUtils.getPairPendingTransfer(bean.getPairAddress());
                if (pairTransfer != null) {
                    WalletDaoUtils.deleteTransfer(pairTransfer.getId());
                }


                break;

        }
    }

    /**
     * Returns true when the allowance the current trade needs is present, and sets the approve and
     * confirm views to match. On false it also sets swapEntity's approval address to the token
     * that needs approving. Buying with gold reads approveBuy, buying with another token reads
     * that jumpList entry's flag, and selling reads approveSell.
     */
    private boolean checkTokenApprove() {
        if (isBuy) {//购买Token1 或 购买 token
            if (isGoldTransfer) {

                if (TextUtils.isEmpty(approveBuy)
                        || approveBuy.equals("0x0000000000000000000000000000000000000000")) {
                    swapEntity.setApproveAddress(ChainUtils.getSingleton().getGoldToken(bean));
                    mTvApprove.setText(getResources().getString(R.string.approve));
                    mProApprove.setVisibility(View.GONE);
                    //设置授权地址
                    mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                    mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                    mTvConfirm.setEnabled(false);
                    return false;
                } else {//以授权
                    mTvApprove.setText(getResources().getString(R.string.approved));
                    mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                    mProApprove.setVisibility(View.GONE);
                    return true;
                }
            } else {//代币购买
                // Looks up the payment token by address; when no entry matches, the loop ends and
                // true is returned without touching the views.
                for (int i = 0; i < jumpList.size(); i++) {
                    if (jumpToken.equalsIgnoreCase(jumpList.get(i).getMoneyAddress())) {
                        if (!jumpList.get(i).isApprove()) {//没有授权
                            swapEntity.setApproveAddress(jumpToken);
                            mTvApprove.setText(getResources().getString(R.string.approve));
                            mProApprove.setVisibility(View.GONE);
                            mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                            mTvConfirm.setEnabled(false);
                            return false;

                        } else {

                            mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                            mTvConfirm.setEnabled(true);
                            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                            mProApprove.setVisibility(View.GONE);
                            mTvApprove.setText(getResources().getString(R.string.approved));
                            return true;
                        }
                    }
                }
                return true;
            }
        } else {

            Log.i("TAG123", "checkTokenApprove: " + approveSell);
            // Selling approves the traded side: token1 when gold == 0, token0 otherwise.
            if (TextUtils.isEmpty(approveSell) || approveSell.equals("0x0000000000000000000000000000000000000000")) {
                swapEntity.setApproveAddress(bean.getGold() == 0 ? bean.getToken1() : bean.getToken0());

                //设置授权地址

                mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                mTvApprove.setText(getResources().getString(R.string.approve));
                mTvConfirm.setEnabled(false);
                return false;
            } else {//以授权

                mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                mTvConfirm.setEnabled(true);
                mTvApprove.setText(getResources().getString(R.string.approved));
                mProApprove.setVisibility(View.GONE);
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
                return true;
            }
        }
    }

    /**
     * @param position 0计划 1 当前交易
     */
    private void changeStatus(int position, String text) {
        // Position 0 is plan mode and anything else is now mode. Both reset the price field from
        // pairPrice; plan mode also unlocks it, shows the info icons and switches to the plan tab.
        isPlan = position == 0;
        mTvSelectType.setText(text);
        mEdPrice.setEnabled(position == 0);
        if (isPlan) {// 选择的是计划委托
            mTvHistory.setTextColor(getResources().getColor(R.color.index_text_defult));
            mTvPlan.setTextColor(getResources().getColor(R.color.index_text));
            mVpList.setCurrentItem(1);
            mIvInfo.setVisibility(View.VISIBLE);
            mIvPoint.setVisibility(View.VISIBLE);
            mEdPrice.setText(numberFormat(pairPrice));
        } else {
            //选择的是实时交易
            mTvHistory.setTextColor(getResources().getColor(R.color.index_text));
            mTvPlan.setTextColor(getResources().getColor(R.color.index_text_defult));
            mVpList.setCurrentItem(0);
            mIvInfo.setVisibility(View.GONE);
            mIvPoint.setVisibility(View.GONE);
            mEdPrice.setText(numberFormat(pairPrice));
        }
    }

    /**
     * 调用合约方式 paraments;
     */
    private void setAmountIn() {
        // Alternative amount builder keyed on isGoldTransfer, swap type and isBuy. It clears value
        // and amountIn, then puts either a native amount into value or a token amount into
        // amountIn, scaled by the decimals the chosen branch names.
        swapEntity.setValue("0");
        swapEntity.setAmountIn("0");
        if (isGoldTransfer) {//选择的本位货币
            if (swapEntity.getType() == 2) {//购买token   value=amountin
                if (isGoldBNB) {//代币存在BNB
                    swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                    swapEntity.setAmountIn("0");
                } else {//代币不存在BNB
                    swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
                    swapEntity.setAmountIn("0");
                }
            } else {
                //代币购买和出售
                if (isBuy) {//代币购买
                    // A whole-balance buy sends count, which then holds the gold balance;
                    // otherwise count times pairPrice converts the token count into gold.
                    if (isAll) {
                        swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                    } else {
                        swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(BigDecimalUtils.multipliy(count.toPlainString(), pairPrice), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                    }
                    swapEntity.setValue("0");
                } else {//代币出售
                    swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(),
                            bean.getGold() == 0 ? bean.getD1() : bean.getD0()));

                    swapEntity.setValue("0");
                }
            }
        } else {//选择的其他货币
            //1、判断其他货币是不是Eth
            String ethToken = bean.getGold() == 1 ? bean.getToken0() : bean.getToken1();
            if (ChainUtils.getSingleton().isETH(bean.getChainType(), ethToken)) {
                swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), ChainUtils.getSingleton().getTokenDecimal(bean)));
                swapEntity.setAmountIn("0");
            } else {
                //代币购买和出售
                if (isBuy) {//代币购买
                    //jumpBalance
                    swapEntity.setAmountIn(isAll ? jumpBalance : BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), jumpDecimal));
                    swapEntity.setValue("0");
                } else {//代币出售
                    String tokenBalance = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0,
                            ChainUtils.getSingleton().getTokenDecimal(bean));

                    swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(isAll ? tokenBalance : count.toPlainString(),
                            ChainUtils.getSingleton().getTokenDecimal(bean)));

                    swapEntity.setValue("0");
                }
            }
        }
    }

    /**
     * 买入需要兑换的币种 卖出需要pair Amount
     */
    private void setAmountInB() {
        // Fills amountIn and value from the type getminCount just set: type 1 puts the spent
        // amount in amountIn, type 2 puts native input in value, and type 3 puts the spent token
        // in amountIn. gold == 1 ? d1 : d0 picks the gold side's decimals and gold == 0 ? d1 : d0
        // the traded token's. Other types leave both at "0".
        swapEntity.setValue("0");
        swapEntity.setAmountIn("0");
        switch (swapEntity.getType()) {
            case 1:
                swapEntity.setValue("0");

                // Type 1 when the traded token is native: a native payment sends count in token
                // decimals, any other payment sends the spend figure in gold decimals. When the
                // traded token is not native, native payment sends the spend figure when buying
                // and count when selling; otherwise count is sent.
                String token = bean.getGold() == 1 ? bean.getToken0() : bean.getToken1();
                //手选的就是主币
                if (token.equalsIgnoreCase(ethAddress)) {
                    if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {//自定义转主币时
                        //如果手选的主币
                        swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
                    } else {
                        swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                    }
                } else {//不是主币
                    if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {//转出到主币
                        if (isBuy) {    //买入
                            swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                        } else {
                            //卖出
                            swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
                        }
                    } else {
                        swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));

                    }
                }

                break;
            // Native input travels as value: the spend figure in gold decimals when paying
            // natively, otherwise count in token decimals. amountIn stays "0", and getLimit copies
            // value into it only for the estimate.
            case 2:
                swapEntity.setAmountIn("0");
                //兑换成主币
                if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {//转出到主币时
                    swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                } else {
                    swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(count.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
                }

                break;
            // Token to token: buying spends jumpBalance as is at 100%, or the spend figure scaled
            // by the payment token's decimals; selling spends the whole token balance at 100% or
            // count, in token decimals.
            case 3:
                //代币购买和出售
                if (isBuy) {//代币购买
                    //jumpBalance
                    swapEntity.setAmountIn(isAll ? jumpBalance :
                            BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), jumpFinalBean.getMoneyDecimals()));        //手动输入买入价
                    swapEntity.setValue("0");
                } else {//代币出售
                    String tokenBalance = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0,
                            ChainUtils.getSingleton().getTokenDecimal(bean));
                    swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(isAll ? tokenBalance : count.toPlainString(),
                            ChainUtils.getSingleton().getTokenDecimal(bean)));    //手动输入卖出币种
                    swapEntity.setValue("0");
                }

                break;
        }
    }


    /**
     * 获取最小数值
     */
    private String getminCount() {
        //买入
        if (isBuy) {
            //手选T0可以为主币或
            swapEntity.setType(3);
            // Sets swap type and T0 and returns minimum out in smallest units. Buying starts at
            // type 3; a native traded token makes it 1, and a native payment token then overrides
            // that to 2. Minimum out comes from countStr and the slippage percent (swapImpact when
            // isAuto, getMin otherwise), scaled by the traded token's decimals.
            swapEntity.setT0(ChainUtils.getSingleton().getToken(bean));
            swapEntity.setT0ETH(false);

            if (ChainUtils.getSingleton().getToken(bean).equalsIgnoreCase(ethAddress)) {//token 为主币
                swapEntity.setType(1);
                swapEntity.setT0(ChainUtils.getSingleton().getToken(bean));
                swapEntity.setT0ETH(true);
            }
            if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {//自定义为主币
                //手选T0可以为主币或币1
                swapEntity.setType(2);
                swapEntity.setT0(ChainUtils.getSingleton().getToken(bean));
                swapEntity.setT0ETH(false);
            }


            return BigDecimalUtils.ethToWeiWithDecimal(
                    BigDecimalUtils.getMin(countStr.toPlainString(), isAuto ? swapImpact : getMin),
                    bean.getGold() == 1 ? bean.getD0() : bean.getD1());
        } else {   //卖出
            //手选T0可以为主币或币1
            swapEntity.setType(3);
            swapEntity.setT0(ChainUtils.getSingleton().getToken(bean));
            swapEntity.setT0ETH(false);

            // Selling starts at type 3; native payment makes it 1, and a native traded token
            // overrides that to 2 with an early return.
            if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress)) {
                swapEntity.setType(1);
                swapEntity.setT0(ChainUtils.getSingleton().getToken(bean));
                swapEntity.setT0ETH(false);

            }
            // Native traded token: minimum out is priced in gold as count times pairPrice with
            // slippage applied, scaled by gold decimals.
            if (ChainUtils.getSingleton().getToken(bean).equalsIgnoreCase(ethAddress)) {//token 为主币
                //手选T0可以为主币或币1
                swapEntity.setType(2);
                swapEntity.setT0(ChainUtils.getSingleton().getToken(bean));
                swapEntity.setT0ETH(true);

                return BigDecimalUtils.ethToWeiWithDecimal(
                        BigDecimalUtils.getMin(BigDecimalUtils.multipliy(count.toPlainString(), pairPrice), isAuto ? swapImpact : getMin),
                        //不是数量了，而是本位币的数值
                        bean.getGold() == 1 ? bean.getD1() : bean.getD0());
            }
            Log.e(TAG, "function: 滑点: 执行1");
            // Otherwise minimum out is count times the price field text with slippage applied,
            // scaled by the payment token's decimals.
            return BigDecimalUtils.ethToWeiWithDecimal(
                    BigDecimalUtils.getMin(BigDecimalUtils.multipliy(count.toPlainString(), mEdPrice.getText().toString()), isAuto ? swapImpact : getMin),
                    jumpFinalBean.getMoneyDecimals());
        }
    }


    /**
     * Plain one-message tip; the two-argument form below also turns further tips off through its
     * notShow callback.
     */
    private void showTipPop(String msg) {
        PopTip pop = new PopTip(getActivity(), msg);
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    private void showTipPop(String title, String msg) {
        PopTip pop = new PopTip(getActivity(), msg, title);
        pop.setCallback(new PopTip.Callback() {
            @Override
            public void notShow() {
                SpUtil.setShowTip(false);
            }

            @Override
            public void confirm() {

            }
        });
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }


    /**
     * Plan-order tip. Its link opens the guide in a browser, and confirming turns the tip off in
     * SpUtil, so showChangePlanBottom stops showing it.
     */
    private void showTipPop() {
        PopPlanTip pop = new PopPlanTip(getActivity());
        pop.setCallback(new PopPlanTip.Callback() {
            @Override
            public void toURL() {
                openBrowser("https://docs.example/guide/plan-order");
            }

            @Override
            public void confirm() {
                SpUtil.setShowTip(false);
            }
        });
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show();
    }

    /**
     * Writes the available balance, and the amount it can buy or sell, under the amount fields. It
     * uses the spend-side balance and the price that matches the mode and payment token.
     * Exceptions, such as unparsable text, leave the labels as they were.
     */
    private void setCanUsed() {


        try {

            if (isBuy) {
                if (isGoldTransfer) {
                    String price;
                    if (isPlan) {
                        price = unNumberFormat(mEdPrice.getText().toString());
                    } else {
                        price = pairPrice;
                    }
                    String b = numberFormat(BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, ChainUtils.getSingleton().getGoldDecimal(bean)));
                    // %S upper-cases the symbol, so symbols are always shown in capitals.
                    mTvHasU.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canUse), b, ChainUtils.getSingleton().getGoldSymbol(bean)));
                    mTvHasC.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canBuy), BigDecimalUtils.canBuy(bean.getGold() == 1 ? balance1 : balance0,
                            price, ChainUtils.getSingleton().getGoldDecimal(bean)), ChainUtils.getSingleton().getTokenSymbol(bean)));
                } else {

                    // Non-gold buying: plan mode and native payment use the price field, other
                    // payment tokens the displayed $ price.
                    boolean isBnb = jumpFinalBean.getMoneyAddress().equalsIgnoreCase(ethAddress);
                    String price = unNumberFormat(isPlan ? mEdPrice.getText().toString() : (isBnb ? unNumberFormat(mEdPrice.getText().toString()) : mTvPrice.getText().toString()));
                    mTvHasU.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canUse), numberFormat(BigDecimalUtils.weiToEthWithDecimal(jumpBalance, jumpDecimal)), jumpName));
                    mTvHasC.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canBuy), BigDecimalUtils.canBuy(jumpBalance, price, jumpDecimal), ChainUtils.getSingleton().getTokenSymbol(bean)));
                }

            } else {
                // Selling always uses the price field and the traded-token balance; only the label
                // of what is received changes with the payment token.
                if (isGoldTransfer) {
                    String price = unNumberFormat(mEdPrice.getText().toString());
                    String b = numberFormat(BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean)));
                    mTvHasU.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canUse), b, ChainUtils.getSingleton().getTokenSymbol(bean)));
                    mTvHasC.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canSell), BigDecimalUtils.canSell(bean.getGold() == 0 ? balance1 : balance0,
                            price, ChainUtils.getSingleton().getTokenDecimal(bean)), ChainUtils.getSingleton().getGoldSymbol(bean)));
                } else {
                    String price = unNumberFormat(mEdPrice.getText().toString());
                    mTvHasU.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canUse),
                            numberFormat(BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, ChainUtils.getSingleton().getTokenDecimal(bean))), ChainUtils.getSingleton().getTokenSymbol(bean)));
                    mTvHasC.setText(String.format("%s : %s (%S)", getResources().getString(R.string.canSell), BigDecimalUtils.canSell(bean.getGold() == 0 ? balance1 : balance0,
                            price, ChainUtils.getSingleton().getTokenDecimal(bean)), jumpName));
                }

            }
        } catch (Exception exception) {
        }

        Log.e("MarketActivity", "balance=计算结束=time: " + System.currentTimeMillis());
    }

    /**
     * 根据百分比设置输入框
     *
     * @param percent 所占余额的比例
     */
    private void setEDPercent(BigDecimal percent) {
        // Turns a seek fraction into both amounts. Buying multiplies the spend balance (gold or
        // jumpBalance) and divides by the price field to get the count. Selling multiplies the
        // token balance and multiplies by the price to get the spend field. The count is then
        // trimmed and written.
        BigDecimal finalCount = new BigDecimal("0");
        String unValue = unNumberFormat(mEdPrice.getText().toString());

        if (isBuy) {
            if (isGoldTransfer) {
                String balance1 = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? this.balance1 : balance0,
                        bean.getGold() == 1 ? bean.getD1() : bean.getD0());
                // Example: a gold balance of 2 at 0.25 gives 0.50 for the spend field; at a price
                // of 0.001 the count is 500.
                String unValue1 = percent.multiply(new BigDecimal(balance1)).toPlainString();
                mEdUCount.setText(numberFormat(unValue1));
                if (!TextUtils.isEmpty(unValue1) && !unValue1.equals("0")) {
                    String lastResult = BigDecimalUtils.divide(unValue1, unValue);
                    finalCount = new BigDecimal(lastResult);
                }
            } else {//选择是手动准备购买的币
                String balance1 = BigDecimalUtils.weiToEthWithDecimal(jumpBalance, jumpDecimal);
                String unValue1 = percent.multiply(new BigDecimal(balance1)).toPlainString();
                mEdUCount.setText(numberFormat(unValue1));
                if (!TextUtils.isEmpty(unValue1) && !unValue1.equals("0")) {
                    String lastResult = BigDecimalUtils.divide(unValue1, unValue);
                    finalCount = new BigDecimal(lastResult);
                }
            }
        } else {
            String balance1 = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? this.balance1 : balance0,
                    ChainUtils.getSingleton().getTokenDecimal(bean));
            if (!TextUtils.isEmpty(balance1) && !balance1.equals("0")) {
                finalCount = percent.multiply(new BigDecimal(balance1));

            }
            String unValue1 = BigDecimalUtils.multipliy(finalCount.toPlainString(), unValue);
            mEdUCount.setText(numberFormat(unValue1));
        }
        // The integer part is compared as text: at or above "1" (e.g. "500") save4Valid keeps 7,
        // smaller values get 4. Numbers without a dot are written after formatting only.
        String cl = finalCount.toPlainString();
        if (cl.contains(".")) {
            String[] s = cl.split("\\.");
            if (s[0].compareTo("1") >= 0) {
                cl = BigDecimalUtils.save4Valid(cl, 7);
            } else {
                if (s[0].length() >= 8) {
                    cl = s[0];
                } else {
                    cl = BigDecimalUtils.save4Valid(cl, 4);
                }
            }
        }
        // Zero in any scale, such as 0.00, shows as "0".
        if (new BigDecimal(cl).compareTo(new BigDecimal("0")) == 0) {
            mEdCount.setText("0");
        } else {
            mEdCount.setText(numberFormat(cl));
        }
    }

    /**
     * Builds a fresh confirm sheet around swapEntity. On confirm, the traded token is added to the
     * wallet and usage is reported. A pool task then sends an approval (type 4), stores a plan
     * order, or encodes and sends the swap. A successful hash becomes a pending TransferHistory
     * that getHashStatus settles later.
     */
    private void showBottomPop() {
        hideKeyboard();
        popTransferConfirm = new PopTransferConfirm(getActivity(),swapEntity);
        popTransferConfirm.setCallback(new PopTransferConfirm.Callback() {
            @Override
            public void back(SwapEntity swapEntity) {
                inputWalletToken();
                upDataUser();
                MobclickAgent.onEvent(getActivity(), "swap",
                        "TokenName: " + mTvName.getText() +
                                "  TokenCount: "
                                + mEdUCount.getText().toString() + "("
                                + mTvUCountName.getText() + ")");
                // The timer finishes about 600 ms after start, dismisses the loading dialog and
                // shows the submitted or broadcast toast; it runs on its own, not after the pool
                // task below.
                new CountDownTimer(600, 10000) {
                    // 构造CountDownTimer对象
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 计时过程显示
                    }

                    @Override
                    public void onFinish() {
                        // 计时完毕时触发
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
                        // Reads the wallet again on the pool thread; a watch wallet stops here.
                        ETHWallet current = WalletDaoUtils.getCurrent();
                        currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
                        if (currentIsObserve) {
                            showToast("当前选中钱包为观察钱包");
                            return;
                        }
                        swapEntity.setTo(current.getAddress());
                        swapEntity.setWallsetAddress(current.getAddress());

                        // Plan orders get a 30-day deadline: epoch seconds plus 86400 × 30 =
                        // 2,592,000.
                        if (isPlan) {
                            long l = System.currentTimeMillis() / 1000;
                            l = l + 86400 * 30;
                            swapEntity.setDeadline("" + l);
                            Log.i("TAG", "run: 时间" + swapEntity.getDeadline());
                        }

                        // Type 4 comes from the approve button: the sheet approves swapEntity's
                        // approval address. On a 0x hash it records an approval entry with status
                        // 0 for this pair and reloads history; any other answer shows the approval
                        // error. setData then refreshes the screen and balances.
                        if (swapEntity.getType() == 4) {//授权
                            String approve = new Web3jUtils(chainNet.getChainNet())
                                    .getApprove(swapEntity.getApproveAddress(), swapEntity, current);
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvConfirm.setEnabled(true);
                                        if (!TextUtils.isEmpty(approve) && approve.startsWith("0x")) {

                                            swapEntity.setHash(approve);
                                            TransferHistory transferHistory = new TransferHistory();
                                            transferHistory.setCount(unNumberFormat(mEdCount.getText().toString()));
                                            transferHistory.setName(isBuy ? jumpName : ChainUtils.getSingleton().getTokenSymbol(bean));
                                            transferHistory.setIsBuy(isBuy);
                                            transferHistory.setGoldPrice(unNumberFormat(mTvPrice.getText().toString()));
                                            transferHistory.setIsApprove(true);
                                            transferHistory.setOnePrice(pairPrice);
                                            transferHistory.setHash(approve);
                                            String multipliy = BigDecimalUtils.multipliy(unNumberFormat(mEdCount.getText().toString()), pairPrice);
                                            transferHistory.setPrice(numberFormat(multipliy));
                                            transferHistory.setTime(System.currentTimeMillis());
                                            transferHistory.setStatus(0);
                                            //当前交易对hash获取信息
                                            transferHistory.setPairAddress(swapEntity.getPairAddress());

                                            targetPosition = 0;
                                            String s = JsonUtils.objectToJson(transferHistory);
                                            WalletDaoUtils.addNewTransfer(transferHistory);
                                            ((HistoryFragment) fragments.get(0)).setAddress(bean.getPairAddress(), true);

                                        } else {
                                            showToast(getResources().getString(R.string.approveError));
                                        }
                                        setData();
                                    }
                                });
                        } else {//兑换

                            // Other types encode the call with getEncodeFunction; an empty
                            // encoding ends the task without a record.
                            String s = getEncodeFunction();

                            if (TextUtils.isEmpty(s)) {
                                return;
                            }

                            swapEntity.setEncodedFunction(s);
                            //兑换币种
                            swapEntity.setGoldName(ChainUtils.getSingleton().getGoldSymbol(bean));
                            swapEntity.setTokenName(ChainUtils.getSingleton().getTokenSymbol(bean));

                            // Plan mode converts the entity into a SwapPlan, stores it and
                            // refreshes the plan tab; now mode signs and sends the encoded call on
                            // the current chain.
                            if (isPlan) {
                                //添加计划委托
                                WalletDaoUtils.addNewPlan(changeEntity(swapEntity));
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((PlanListFragment) fragments.get(1)).refreshData();
                                        }
                                    });
                            } else {
                                //立即委托
                                ChainNetBean chainNet = SpUtil.getChainNet();
                                String hash = new Web3jUtils(chainNet.getChainNet())
                                        .tokenTransfer(s, swapEntity, current, chainNet.getChainID());


                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A 0x hash is saved as a pending history entry
                                            // carrying the swap type, which getHashStatus uses to
                                            // decide the post-swap withdraw.
                                            if (!TextUtils.isEmpty(hash) && hash.startsWith("0x")) {

                                                swapEntity.setHash(hash);
                                                TransferHistory transferHistory = new TransferHistory();
                                                transferHistory.setCount(unNumberFormat(mEdCount.getText().toString()));
                                                transferHistory.setName(swapEntity.getTokenName() + "/" + jumpFinalBean.getMoneySymbol());
                                                transferHistory.setIsBuy(isBuy);
                                                transferHistory.setGoldPrice(unNumberFormat(mTvPrice.getText().toString()));

                                                // The recorded unit price is pairPrice for gold
                                                // payment and the price field text for other tokens.
                                                if (isGoldTransfer) {
                                                    transferHistory.setOnePrice(pairPrice);
                                                } else {
                                                    transferHistory.setOnePrice(mEdPrice.getText().toString().trim());
                                                }
                                                transferHistory.setIsApprove(false);
                                                transferHistory.setTime(System.currentTimeMillis());
                                                transferHistory.setHash(hash);
                                                transferHistory.setType(swapEntity.getType());
                                                String cl = mEdCount.getText().toString().replaceAll(",", "");
                                                String multipliy = BigDecimalUtils.multipliy(unNumberFormat(cl), pairPrice);
                                                transferHistory.setPrice(numberFormat(multipliy));
                                                transferHistory.setStatus(0);
                                                //当前交易对hash获取信息
                                                transferHistory.setPairAddress(swapEntity.getPairAddress());

                                                targetPosition = 0;
                                                WalletDaoUtils.addNewTransfer(transferHistory);
                                                ((HistoryFragment) fragments.get(0)).setAddress(bean.getPairAddress(), true);
                                            } else {
                                                showToast(getResources().getString(R.string.transferError));
                                            }
                                            setData();

                                        }
                                    });
                            }

                        }

                    }
                });
            }
        });
        // Built without auto focus or keyboard; callers decide when to show it.
        bottomPopView = new XPopup.Builder(getActivity()).autoFocusEditText(false).autoOpenSoftInput(false)
                .asCustom(popTransferConfirm);
    }

    /**
     * Formats a number string for display by its integer part, compared as text with "1". Above
     * "1" with under four digits keeps 4 places via save4Valid, four or more digits go through
     * toNumber3, and "1" or below goes through numberFormat2. Example: "12.3456" takes save4Valid,
     * "1234.5" toNumber3 and "1.5" numberFormat2. Empty text gives "0", and whole numbers always
     * go to toNumber3.
     */
    private String numberFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        if (str.contains(".")) {
            String[] s = str.split("\\.");
            if (s[0].compareTo("1") > 0 && s[0].length() < 4) {
                return BigDecimalUtils.save4Valid(unNumberFormat(str), 4);
            }

            if (s[0].compareTo("1") > 0 && s[0].length() >= 4) {
                return BigDecimalUtils.toNumber3(unNumberFormat(str));
            }

            if (s[0].compareTo("1") <= 0) {
                return BigDecimalUtils.numberFormat2(unNumberFormat(str));
            }

            return str;
        } else {
            return BigDecimalUtils.toNumber3(unNumberFormat(str));
        }
    }

    /**
     * Reverses display formatting: drops "$", spaces and commas, turns empty text into "0", and
     * expands the bracket notation in which the bracketed number counts hidden zeros. Example:
     * "0.0(4)123" takes the digits 123 and scales them down by 4 + 3 = 7 places, giving 0.0000123;
     * "$1,234.5" gives 1234.5.
     */
    private String unNumberFormat(String str) {
        String s = str.replace("$", "");
        s = s.trim();
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        s = s.replaceAll(",", "");
        if (s.contains("(") && s.contains(")")) {
            int length = s.length();
            //开始
            int start = s.indexOf("(");
            //结束
            int end = s.indexOf(")");
            //消耗的位数
            String value = s.substring(end + 1, length);
            // Text ending at the closing bracket has no digits left and reads as 0; empty brackets
            // just join "0." to the digits after them.
            if (end == length - 1) {
                return "0";
            }
            if (start + 1 == end || start == -1 || end == -1) {
                return "0." + value;
            } else {
                int orin = Integer.parseInt(s.substring(start + 1, end)) +
                        value.length();
                String s1 = BigDecimalUtils.weiToEthWithDecimal(value, orin);

                return s1;
            }

        } else {
            return s;
        }
    }

    /**
     * Clears slippage, count, both fields and the seek bar; the watchers then see "0" and leave
     * countStr and countUStr as they were.
     */
    private void resetEditext() {
        swapImpact = "0";
        mTvHasC.setVisibility(View.VISIBLE);
        mTvHasU.setVisibility(View.VISIBLE);

        count = new BigDecimal("0");
        mEdUCount.setText("0");
        mSeek.setProgress(0);
        mEdCount.setText("0");
    }

    /**
     * Called when setData sees another pair. It drops the old pair's prices, liquidity, balance
     * labels, allowances and slippage, returns to gold payment and auto slippage, and repoints
     * history. It needs fragments to exist, which setData checks.
     */
    private void resetFragment() {
        swapImpact = "0";
        getMin = "0";
        resetEditext();
        mMlT0.setPrice("0");
        mMlT0.setCount("0");
        mMlT1.setPrice("0");
        mMlT1.setCount("0");
        mTvPrice.setText("0");
        mEdPrice.setText("0");
        mTvHasU.setText("");
        mTvHasC.setText("");
        approveSell = "";
        approveBuy = "";
        pairPrice = "0";
        pairGoldPrice = "0";
        isGoldTransfer = true;
        if (fragments.get(0) != null) {
            ((HistoryFragment) fragments.get(0)).setAddress(bean.getPairAddress(), false);
        }
        isAuto = true;
    }

    /**
     * Estimates gas for the finished swapEntity on the pool thread. It encodes the same call
     * getEncodeFunction would, asks Web3jUtils for the limit, and stores 1.3 times that, rounded
     * up. An estimate of "3" or "-32000" shows an error in the sheet and falls back to 700000.
     * Types other than 1 to 3 leave the gas limit unchanged, and a current wallet is needed.
     */
    private void getLimit() {
        swapEntity.setWallsetAddress(WalletDaoUtils.getCurrent().getAddress());
        String address = WalletDaoUtils.getCurrent().getAddress();
        swapEntity.setWallsetAddress(address);
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BigInteger gasPriceBI = new BigInteger("1000000");

                int chainType = ChainUtils.getSingleton().getTypeByID(SpUtil.getChainNet().getChainID());


                int type = swapEntity.getType();
                /*
                 * 1 主币 等于币1；
                 * 2 主币 等于 币0
                 * 3 主币在swapCakeV2交易中不存在
                 * */
                BigInteger limitBigInt = null;
                switch (type) {
                    case 1://返回主币 bnb
                        String s = "";

                        if (bean.getDexVersion() == 3) {
                            s = new Web3jUtils(chainNet.getChainNet()).v3Swap(swapEntity, jumpFinalBean, false);
                        } else {
                            s = new Web3jUtils(chainNet.getChainNet()).exactTokensForETH(swapEntity, jumpBean, jumpFinalBean);
                        }
                        limitBigInt = new Web3jUtils(chainNet.getChainNet()).getTransactionGasLimit(
                                swapEntity, WalletDaoUtils.getCurrent(), s, 1);
                        String price = "700000";
                        // Example: an estimate of 150001 times 1.3 is 195001.3, rounded up to
                        // 195002; an error code gives 700000 × 1.3 = 910000.
                        String s1 = BigDecimalUtils.multipliy(!checkEstimateGas(limitBigInt.toString())
                                ? limitBigInt.toString() : price, "1.3");
                        s1 = new BigDecimal(s1).setScale(0, RoundingMode.UP).toPlainString();

                        swapEntity.setGasLimit(s1);

                        break;
                    case 2:
                        // The estimate sees the native amount in amountIn too; afterwards amountIn
                        // goes back to "0" as setAmountInB left it.
                        swapEntity.setAmountIn(swapEntity.getValue());
                        if (bean.getDexVersion() == 3) {
                            s = new Web3jUtils(chainNet.getChainNet()).v3Swap(swapEntity, jumpFinalBean, true);
                        } else {
                            s = new Web3jUtils(chainNet.getChainNet()).exactETHForTokens(swapEntity, jumpBean, jumpFinalBean);
                        }

                        limitBigInt = new Web3jUtils(chainNet.getChainNet()).getTransactionGasLimit(
                                swapEntity, WalletDaoUtils.getCurrent(), s, 2);
                        String price1 = "700000";
                        String s2 = BigDecimalUtils.multipliy(!checkEstimateGas(limitBigInt.toString())
                                ? limitBigInt.toString() : price1, "1.3");
                        s2 = new BigDecimal(s2).setScale(0, RoundingMode.UP).toPlainString();
                        swapEntity.setGasLimit(s2);
                        swapEntity.setAmountIn("0");

                        break;
                    case 3:
                        /*
                         *  function swapExactTokensForTokensSupportingFeeOnTransferTokens(
                         *      uint amountIn,
                         *      uint amountOutMin,
                         *      address[] calldata path,
                         *      address to,
                         *      uint deadline
                         *  ) external;
                         * */

                        if (bean.getDexVersion() == 3) {
                            s = new Web3jUtils(chainNet.getChainNet()).v3Swap(swapEntity, jumpFinalBean, swapEntity.isBuy());
                        } else {
                            s = new Web3jUtils(chainNet.getChainNet()).exactTokensForTokens(swapEntity, jumpBean, jumpFinalBean);
                        }

                        limitBigInt = new Web3jUtils(chainNet.getChainNet()).getTransactionGasLimit(
                                swapEntity, WalletDaoUtils.getCurrent(), s, 3);
                        String price2 = "700000";
                        String s3 = BigDecimalUtils.multipliy(!checkEstimateGas(limitBigInt.toString())
                                ? limitBigInt.toString() : price2, "1.3");
                        s3 = new BigDecimal(s3).setScale(0, RoundingMode.UP).toPlainString();

                        swapEntity.setGasLimit(s3);
                        break;
                }
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading popup, when the confirm handler created one, is
                            // dismissed. The confirm sheet then gets the entity with the gas limit
                            // filled in.
                            if (loadingPopup != null) {
                                loadingPopup.dismiss();
                            }
                            if (popTransferConfirm != null) {
                                popTransferConfirm.setSwapEntity(swapEntity);
                            }
                        }
                    });
            }
        });
    }


    /**
     * Public refresh hook; does nothing unless the fragment is visible and attached.
     */
    public void upData() {
        if (isSupportVisible() && isAdded()) {
            setData();
        }
    }


    /**
     * Copies the entity into a SwapPlan for storage, adding chain, decimals, token addresses,
     * field texts and prices. Its deadline is epoch milliseconds plus 30 days (86400 × 30 × 1000 =
     * 2,592,000,000).
     */
    private SwapPlan changeEntity(SwapEntity swapEntity) {
        SwapPlan plan = new SwapPlan();
        ChainNetBean chainNetBean = SpUtil.getChainNet();
        plan.setChainID(chainNetBean.getChainID());
        plan.setChainNet(chainNetBean.getChainNet());
        plan.setAmountIn(swapEntity.getAmountIn());
        plan.setAmountOutMin(swapEntity.getAmountOutMin());
        plan.setDeadline("" + (System.currentTimeMillis() + 86400L * 30 * 1000));
        plan.setDecimals0(ChainUtils.getSingleton().getTokenDecimal(bean));
        plan.setDecimals1(ChainUtils.getSingleton().getGoldDecimal(bean));
        plan.setEncodedFunction(swapEntity.getEncodedFunction());
        plan.setGasLimit(swapEntity.getGasLimit());
        plan.setGasPrice(swapEntity.getGasPrice());
        plan.setT0(ChainUtils.getSingleton().getToken(bean));
        plan.setT1(ChainUtils.getSingleton().getGoldToken(bean));
        plan.setGoldCount(mEdUCount.getText().toString());
        plan.setGoldMin(swapEntity.getGoldMin());
        plan.setGoldName(jumpName);
        plan.setIsBuy(isBuy);
        plan.setPlanStatus(swapEntity.getPlanStatus());
        plan.setRouter(swapEntity.getRouter());
        plan.setTo(swapEntity.getTo());
        plan.setTokenCount(unNumberFormat(mEdCount.getText().toString()));
        plan.setTokenMin(swapEntity.getTokenMin());
        plan.setTokenName(swapEntity.getTokenName());
        plan.setType(swapEntity.getType());
        plan.setValue(swapEntity.getValue());
        plan.setWallsetAddress(swapEntity.getWallsetAddress());
        plan.setShowCount(swapEntity.getShowCount());
        plan.setPairAddress(swapEntity.getPairAddress());
        String price = unNumberFormat(mEdPrice.getText().toString());
        Log.e("TAG", "\n" +
                "\t输入价格 :" + price);

        Log.e("TAG", "\n" +
                "\t当前交易对价格 :" + goldPrice);
        Log.e("TAG", "\n" +
                "\t当前交易对价格 :" + goldPrice);
        // divide is the displayed $ price over pairPrice, i.e. $ units per gold unit; e.g. $0.6
        // over 0.002 is 300, so a typed price of 0.0025 becomes 0.75. Gold payment with native
        // gold stores that product as gold price and pairPrice as pair price. Other gold payment
        // swaps the two roles, and other payment tokens store the typed price and pairPrice.
        String divide = BigDecimalUtils.divide(unNumberFormat(mTvPrice.getText().toString()), unNumberFormat(pairPrice));

        if (isGoldTransfer) {
            if (isGoldBNB && hasBNB) {
                Log.e("TAG", "\n" +
                        "\t当前交divide :" + divide);
                plan.setGoldPrice(BigDecimalUtils.multipliy(divide, unNumberFormat(mEdPrice.getText().toString())));

                plan.setPairPrice(pairPrice);
            } else {
                Log.e("TAG", "\n" +
                        "\t当前交divide :" + divide);
                plan.setGoldPrice(price);
                plan.setPairPrice(BigDecimalUtils.multipliy(divide, unNumberFormat(mEdPrice.getText().toString())));

            }
        } else {
            plan.setGoldPrice(price);
            plan.setPairPrice(pairPrice);
        }

        plan.setFactoryAddress(swapEntity.getFactoryAddress());
        plan.setTime(System.currentTimeMillis());
        String count = unNumberFormat(mEdCount.getText().toString().replaceAll(",", ""));
        BigDecimalUtils.multipliy(count, price);
        plan.setPrice(unNumberFormat(price));

        return plan;

    }


    /**
     * Opens the URL through a chooser; an empty URL or a failed start shows a toast instead.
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
        } catch (Exception exception) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

    /**
     * Lets the user pay with a jumpList token; picking the traded token itself is refused. The
     * choice updates jumpFinalBean, decimals, labels, the approval address and a placeholder type
     * (-1 buy, -2 sell) that getminCount replaces. It then loads the token's balance and allowance
     * asynchronously, clears amounts, and resets the price field and pairPrice. data is set
     * whenever titles exist, since they come only from a response.
     */
    private void showSelectList() {
        new XPopup.Builder(getContext()).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asBottomList("", jumpTitles.toArray(new String[jumpTitles.size()]),
                        new OnSelectListener() {
                            @Override
                            public void onSelect(final int position, String text) {

                                String goldToken = ChainUtils.getSingleton().getGoldToken(bean);
                                if (data.getTokenAddress().equalsIgnoreCase(jumpList.get(position).getMoneyAddress())) {
                                    showToast("买卖双方不能为同一币种");
                                    return;
                                }
                                jumpFinalBean = jumpList.get(position);
                                Log.e(TAG, "jumpBean : " + JsonUtils.objectToJson(jumpBean));

                                if (TextUtils.isEmpty(jumpFinalBean.getBalance())) {
                                    jumpFinalBean.setBalance("0");
                                }

                                swapEntity.setJumpToken(jumpFinalBean.getMoneyAddress());
                                jumpDecimal = jumpFinalBean.getMoneyDecimals();
                                swapEntity.setType(isBuy ? -1 : -2);
                                mTvUCountName.setText(jumpFinalBean.getMoneySymbol());
                                mTvPriceName.setText(jumpFinalBean.getMoneySymbol());
                                jumpName = jumpFinalBean.getMoneySymbol();
                                getJumpBalance(jumpList.get(position));
                                jumpToken = jumpFinalBean.getMoneyAddress();
                                // Picking the gold token's own entry switches back to gold-payment
                                // behaviour.
                                isGoldTransfer = goldToken.equalsIgnoreCase(jumpFinalBean.getMoneyAddress());

                                // Buying approves the chosen token and selling the traded token;
                                // getApproveStatus(position + 1) addresses the same entry because
                                // it subtracts 1.
                                if (isBuy) {
                                    swapEntity.setApproveAddress(jumpFinalBean.getMoneyAddress());
                                } else {
                                    swapEntity.setApproveAddress(ChainUtils.getSingleton().getToken(bean));
                                }
                                //查询改币代币是否授权
                                getApproveStatus(position + 1);
                                resetEditext();
                                setCanUsed();
                                String s = mTvPrice.getText().toString().replaceAll("\\$", "");
                                // Native payment: the price field shows pairGoldPrice (gold
                                // payment) or the $ price, each divided by ethPrice. Other tokens
                                // show pairGoldPrice or the $ price. pairPrice becomes
                                // pairGoldPrice in plan mode and the $ price otherwise.
                                if (jumpList.get(position).getMoneyAddress().equalsIgnoreCase(ethAddress)) {
                                    String divide = BigDecimalUtils.divide(unNumberFormat(s), data.getEthPrice());
                                    Log.e(TAG, "设置数值2: " + divide + "  bnb: " + data.getEthPrice() + "  tv" + mTvPrice.getText().toString());
                                    mEdPrice.setText(isGoldTransfer ?
                                            numberFormat(BigDecimalUtils.divide(pairGoldPrice, data.getEthPrice())) : numberFormat(divide));

                                    pairPrice = unNumberFormat(isPlan ? pairGoldPrice : mTvPrice.getText().toString());
                                } else {
                                    mEdPrice.setText(isGoldTransfer ? numberFormat(pairGoldPrice) : numberFormat(s));
                                    pairPrice = unNumberFormat(isPlan ? pairGoldPrice : mTvPrice.getText().toString());
                                }
                            }
                        }).show();
    }

    /**
     * Points every payment field back at the gold token after a direction switch: pairPrice from
     * pairGoldPrice, jumpBalance from the gold-side balance, the labels, the approval address and
     * a fresh jumpFinalBean for the gold side.
     */
    private void setGoldData() {

        pairPrice = pairGoldPrice;
        swapEntity.setJumpToken(ChainUtils.getSingleton().getGoldToken(bean));
        swapEntity.setType(isBuy ? -1 : -2);
        mTvUCountName.setText(ChainUtils.getSingleton().getGoldSymbol(bean));
        jumpName = ChainUtils.getSingleton().getGoldSymbol(bean);
        jumpBalance = bean.getGold() == 1 ? balance1 : balance0;
        jumpToken = ChainUtils.getSingleton().getGoldToken(bean);
        isGoldTransfer = true;
        mTvPriceName.setText(ChainUtils.getSingleton().getGoldSymbol(bean));
        mEdPrice.setText(numberFormat(isGoldTransfer ? pairGoldPrice : mTvPrice.getText().toString()));
        if (isBuy) {//买入
            swapEntity.setApproveAddress(ChainUtils.getSingleton().getGoldToken(bean));

        } else {//卖出
            swapEntity.setApproveAddress(ChainUtils.getSingleton().getToken(bean));
        }
        //初始化当前的输出框
        MarketInfoBean.TokenListBean tokenListBean = new MarketInfoBean.TokenListBean();
        tokenListBean.setMoneySymbol(bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol());
        tokenListBean.setHasPair(true);
        tokenListBean.setBalance(bean.getGold() == 1 ? bean.getCount0() : bean.getCount1());
        tokenListBean.setMoneyAddress(bean.getGold() == 1 ? bean.getToken1() : bean.getToken0());
        tokenListBean.setMoneyDecimals(bean.getGold() == 1 ? bean.getD1() : bean.getD0());
        jumpFinalBean = tokenListBean;
    }


    /**
     * Maps the estimate's error codes: "3" shows the slippage error in the sheet (now mode only)
     * and "-32000" shows the balance error. Both return true, so getLimit uses its fallback limit;
     * any other text, including a real estimate, returns false.
     */
    private boolean checkEstimateGas(String result) {
        switch (result) {
            case "3":
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPlan) {
                                if (popTransferConfirm != null)
                                    popTransferConfirm.showError(true, getResources().getString(R.string.outMinError));
                            }
                        }
                    });
                }
                return true;
            case "-32000":
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (popTransferConfirm != null)
                                popTransferConfirm.showError(true, getResources().getString(R.string.balanceError));
                        }
                    });
                }
                return true;
        }
        return false;
    }

    /**
     * After a confirm, adds the traded token to the current wallet's token list, skipping watch
     * wallets and addresses for which tokenAddressChecking reports true.
     */
    private void inputWalletToken() {
        currentIsObserve = WalletDaoUtils.getCurrentIsObserve();
        if (currentIsObserve) {
            showToast("当前选中钱包为观察钱包");
            return;
        }


        String tokenAddress = ChainUtils.getSingleton().getToken(bean);
        if (WalletDaoUtils.tokenAddressChecking(tokenAddress)) {
            return;
        }
        String tokenName = ChainUtils.getSingleton().getTokenSymbol(bean);
        ETHWallet current = WalletDaoUtils.getCurrent();
        String address = current.getAddress();
        Long id = current.getId();
        int decimals = ChainUtils.getSingleton().getTokenDecimal(bean);

        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setWalletAddress(address);
        tokenInfo.setAddress(tokenAddress);
        tokenInfo.setWalletId(id);
        tokenInfo.setSymbol(tokenName);
        tokenInfo.setChainID(ChainUtils.getSingleton().getIDByType(bean.getChainType()));

        tokenInfo.setDecimals(decimals + "");
        WalletDaoUtils.insertNewToken(tokenInfo);

    }

    /**
     * Looks up the newest VIP record on the server (size 1). With none, a local record is
     * uploaded, or else a probation popup offers one whose upload switches to plan mode. With one,
     * it is stored locally when missing, or otherwise checked by setServiceStatus.
     */
    private void checkVip() {
        params.clear();
        params.put("address", WalletDaoUtils.getCurrent().getAddress());
        params.put("size", 1);
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        OKHttpManager.postAsynRequest(URLConstant.getViPRecords, params,
                new OKHttpManager.ResultCallback<BaseListBean<VIPTransaction>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                        showError(error);
                        hideLoading();
                        finishRefresh();
                    }

                    @Override
                    public void onResponse(BaseListBean<VIPTransaction> response) {
                        hideLoading();
                        hideError();
                        VIPTransaction currentVipTransaction =
                                WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
                        if (response.getData() == null || response.getData().size() == 0) {
                            if (currentVipTransaction != null) {
                                UploadVipData(currentVipTransaction);
                            } else {
                                PopProbation pop = new PopProbation(getActivity(),
                                        "试用期7天",
                                        "计划委托新用户专享", true);
                                pop.setCallback(new PopProbation.Callback() {
                                    @Override
                                    public void upLoad(VIPTransaction data) {
                                        UploadVipData(data);
                                        //改成计划委托
                                        changeStatus(0, "计划委托");

                                    }
                                });
                                new XPopup.Builder(getContext()).hasShadowBg(true)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(pop).show();
                            }
                        } else {
                            VIPTransaction vip =
                                    response.getData().get(0);
                            if (currentVipTransaction == null) {
                                WalletDaoUtils.insertVipTransaction(vip);
                            } else {
                                setServiceStatus(vip);
                            }

                        }

                    }
                }, this);

    }

    /**
     * Posts the record's fields to the server, filling the hash parameter from getBlockHash.
     * Success dismisses the progress dialog that checkVip opened.
     */
    private void UploadVipData(VIPTransaction data) {
        params.clear();
        params.put("address", data.getAddress());
        params.put("duration", data.getDuration());
        params.put("endTime", data.getEndTime());
        params.put("paymentAmount", data.getPaymentAmount());
        params.put("startTime", data.getStartTime());
        params.put("transactionHash", data.getBlockHash());
        params.put("type", data.getType());
        OKHttpManager.postAsynRequest(URLConstant.setVipRecord, params,
                new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                        showError(error);
                        hideLoading();
                        finishRefresh();
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {
                        hideLoading();
                        LoadingDialogUtils.getUtils().dismissDialog();
                        hideError();
                        loadData();
                    }
                }, this);
    }

    /**
     * endTime and now (epoch seconds) are compared as strings. A later end time enters plan mode;
     * otherwise the expired popup shows.
     */
    private void setServiceStatus(VIPTransaction data) {
        String time = System.currentTimeMillis() / 1000 + "";
        if (data.getEndTime().compareTo(time) > 0) {
            changeStatus(0, "计划委托");
        } else {
            PopProbation pop = new PopProbation(getActivity(),
                    "服务已到期",
                    "计划委托服务", false);

            new XPopup.Builder(getContext()).hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(pop)
                    .show();
        }
    }

    /**
     * Chooser between plan (position 0) and now (position 1). For plan mode it may first set the
     * price field and show the plan tip. Plan mode is then granted by a positive vipBalanceLP or
     * by the VIP record checks: a missing local record goes to checkVip, an existing one to
     * setServiceStatus.
     */
    private void showChangePlanBottom() {
        new XPopup.Builder(getContext()).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asBottomList("", new String[]{getResources().getString(R.string.dealPlan), getResources().getString(R.string.dealNow)},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {

                                if (position == 1) {
                                    changeStatus(position, text);
                                } else {
                                    if (SpUtil.getShowTip()){
                                        mEdPrice.setText(numberFormat(isGoldTransfer ? pairGoldPrice : mTvPrice.getText().toString()));
                                        showTipPop();
                                    }
                                    if (vipBalanceLP != null) {
                                        String s = BigDecimalUtils.weiToEth(vipBalanceLP.toPlainString());

                                        if (s.compareTo("0")>0){
                                            changeStatus(position, text);
                                        }else {
                                            VIPTransaction currentVipTransaction =
                                                    WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
                                            if (currentVipTransaction == null) {
                                                //不存在去提交添加的方法
                                                checkVip();
                                            } else {
                                                //存在检查是否需要开启vip
                                                setServiceStatus(currentVipTransaction);
                                            }
                                        }
                                    } else {
                                        VIPTransaction currentVipTransaction =
                                                WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
                                        if (currentVipTransaction == null) {
                                            //不存在去提交添加的方法
                                            checkVip();
                                        } else {
                                            //存在检查是否需要开启vip
                                            setServiceStatus(currentVipTransaction);
                                        }
                                    }
                                }
                            }
                        })
                .show();
    }


    /**
     * Warns about a transaction stuck pending. Ignoring it continues to the confirm sheet just
     * like the normal approve path; confirming opens RemovePendingActivity.
     */
    private void showPendingView(){
        PopTip pop = new PopTip(getActivity(), "当前存在未确认交易（卡pending），继续交易可能会被阻塞。", "存在未确认交易", "忽略", "去解决", true);
        pop.setCallback(new PopTip.Callback() {
            @Override
            public void notShow() {
                showBottomPop();
                if (bottomPopView != null) {
                    if (!bottomPopView.isShow()) {
                        bottomPopView.show();
                    }

                }

                if (bottomPopView != null && bottomPopView.isShow()) {
                    Log.e("MarketActivity", "isShow: " + bottomPopView.isShow() + " bottomPopView   " + (bottomPopView == null));

                    Log.e("MarketActivity", "swapEntity: " + swapEntity.getGasPrice());
                    popTransferConfirm.setSwapEntity(swapEntity);
                }
            }

            @Override
            public void confirm() {
                RemovePendingActivity.start(getActivity());
            }
        });
        new XPopup.Builder(getContext()).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    /**
     * Hides the soft keyboard for the focused view, unless the window's soft input mode is exactly
     * SOFT_INPUT_STATE_HIDDEN or nothing has focus.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
            if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getActivity().getCurrentFocus() != null)
                    manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Reports use of the swap (type 2) for the current wallet; results and errors are ignored.
     */
    private void upDataUser() {
        params.clear();
        params.put("type", 2);
        params.put("wallet", current.getAddress());
        OKHttpManager.postAsynRequest(URLConstant.useReport, params,
                new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {

                    }
                }, this);
    }

    /**
     * Reads the chosen payment token's raw balance on the pool thread, using the native balance
     * when its address is ethAddress. On the UI thread it stores the balance on the entry and in
     * jumpBalance and refreshes setCanUsed. Failures are logged and leave the old values.
     */
    private void getJumpBalance(MarketInfoBean.TokenListBean jumpBean) {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    final BigDecimal token0;
                    token0 = jumpBean.getMoneyAddress().equalsIgnoreCase(ethAddress) ? new Web3jUtils(chainNet.getChainNet()).getEthBalance(current.getAddress())
                            : new Web3jUtils(chainNet.getChainNet()).getBalance(jumpBean.getMoneyAddress(), current.getAddress());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    if (token0 != null) {
                                        jumpBean.setBalance(token0.toPlainString());
                                        jumpBalance = token0.toPlainString();
                                    }
                                    setCanUsed();
                                } catch (Exception exception) {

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
     * Adds the pair to the chosen favourite group for the current wallet; isCollection follows the
     * answer, and an error is shown as a toast.
     */
    private void addCollection(int group, String pairAddress) {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        params.clear();
        params.put("accountAddress", current.getAddress());
        params.put("pairAddress", pairAddress);
        params.put("groupNumber", group);
        OKHttpManager.postAsynRequest(URLConstant.groupPairAdd, params,
                new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                        showError(error);
                        hideLoading();
                        finishRefresh();
                        showToast("添加失败: " + error);
                        isCollection = false;

                    }

                    @Override
                    public void onResponse(BaseBean<GroupListBean> response) {
                        hideLoading();
                        hideError();
                        isCollection = true;
                        showToast("添加成功");

                    }
                }, this);
    }

    /**
     * Removes the pair from favourites; isCollection becomes false only on success and stays true
     * on failure.
     */
    private void removeGroupPair() {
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
        OKHttpManager.postAsynRequest(URLConstant.groupPairDelete, params,
                new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                        showToast("删除失败: " + error);
                        isCollection = true;
                    }

                    @Override
                    public void onResponse(BaseBean<GroupListBean> response) {
                        showToast("删除成功");
                        isCollection = false;
                    }
                }, this);

    }

    /**
     * Creates a favourite group and, when the reply lists groups, replaces groupList so the next
     * picker shows it.
     */
    private void createGroup(String groupName) {
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            showToast(getResources().getString(R.string.createImport_wallet));
            return;
        }
        params.clear();
        params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        params.put("groupName", groupName);
        OKHttpManager.postAsynRequest(URLConstant.groupCreate, params,
                new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
                    @Override
                    public void onError(int code, String result, String error) {
                        showToast(error);
                    }

                    @Override
                    public void onResponse(BaseBean<GroupListBean> response) {
                        ArrayList<GroupBean> groupings = response.getData().getGroupings();
                        if (groupings != null && groupings.size() > 0) {
                            groupList = groupings;
                        }
                    }
                }, this);

    }

    /**
     * Loads the wallet's favourite groups for the picker. A non-empty reply replaces groupList and
     * saves the total count; errors keep the previous list.
     */
    private void getGroupList() {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        if (TextUtils.isEmpty(current.getAddress())) {
            return;
        }
        params.clear();
        params.put("accountAddress", current.getAddress());

        OKHttpManager.postAsynRequest(URLConstant.groupPairList, params,
                new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
                    @Override
                    public void onError(int code, String result, String error) {

                    }

                    @Override
                    public void onResponse(BaseBean<GroupListBean> response) {

                        ArrayList<GroupBean> groupings = response.getData().getGroupings();
                        if (groupings != null && groupings.size() > 0) {
                            groupList = groupings;
                            SpUtil.setCollectionSize(response.getData().getTotal());
                        }
                    }
                }, AppApplication.getInstance());
    }

    /**
     * Name editor for a new group; confirm passes the text to createGroup.
     */
    private void showEditView() {
        PopEdit pop = new PopEdit(getActivity(), "", "请输入分组名称", "取消", "确认", true);
        pop.setCallback(new PopEdit.Callback() {
            @Override
            public void confirm(String name) {
                createGroup(name);
            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    /**
     * Backup prompt for type 4 wallets; confirm opens WalletSettingActivity.
     */
    private void showWalletErrorView() {
        PopTip pop = new PopTip(getActivity(), "使用默认钱包请先备份助记词/私钥", "备份钱包", "取消", "去设置", true);
        pop.setCallback(new PopTip.Callback() {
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
                .asCustom(pop)
                .show();
    }

    /**
     * Picks the cheapest route and the automatic slippage. Every jumpList entry gets an impact
     * from the count text and its reverse token, using the direction's tax, plus 0.003 for entries
     * other than the payment token. The lowest becomes jumpBean and swapImpact, and the path label
     * shows it as a middle hop when it differs from the payment token. Returns at once while
     * jumpList is empty.
     */
    private void checkImpact() {
        if (jumpList == null || jumpList.size() == 0) {
            return;
        }


        // With no payment token yet, the entry whose address is the gold side is used.
        if (jumpFinalBean == null) {
            for (MarketInfoBean.TokenListBean jumpBean : jumpList) {
                if (jumpBean.getMoneyAddress().equalsIgnoreCase(bean.getGold() == 0 ? bean.getToken0() : bean.getToken1())) {
                    jumpFinalBean = jumpBean;
                    break;
                }
            }
        }

        String tax = "";
        if (isBuy) {
            tax = "" + bean.getBuyTax();
        } else {
            tax = "" + bean.getSellTax();
        }
        Log.e(TAG, "--------------------------计算滑点开始-------------------------- ");
        for (int i = 0; i < jumpList.size(); i++) {
            if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(jumpList.get(i).getMoneyAddress())) {
                jumpList.get(i).setTokenImpact(BigDecimalUtils.getBuyImpact(mEdCount.getText().toString(), jumpList.get(i).getReverseToken(), tax, false));
            } else {
                jumpList.get(i).setTokenImpact(BigDecimalUtils.getBuyImpact(mEdCount.getText().toString(), jumpList.get(i).getReverseToken(), BigDecimalUtils.add(tax, "0.003"), false));
            }

            Log.e(TAG, "计算滑点: " + jumpList.get(i).getTokenImpact() + "   " + jumpList.get(i).getMoneySymbol());
        }
        Log.e(TAG, "--------------------------计算滑点结束-------------------------- ");
        MarketInfoBean.TokenListBean min = null;


        // The <= test keeps the later entry on ties, so the last of several equal impacts wins.
        for (int i = 0; i < jumpList.size(); i++) {
            if (min == null) {
                min = jumpList.get(i);
            } else {
                boolean isMin = BigDecimalUtils.numberCompare(jumpList.get(i).getTokenImpact(), min.getTokenImpact()) <= 0;
                if (isMin) {
                    min = jumpList.get(i);
                }
            }

        }

        jumpBean = min;
        Log.e("测试", "打印数据7: " + JsonUtils.objectToJson(jumpBean));
        swapImpact = min.getTokenImpact();

        if (isBuy) {//币路线

            if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(min.getMoneyAddress())) {
                mTvPath.setText(getResources().getString(R.string.path) + jumpFinalBean.getMoneySymbol() + ">" + (bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol()));
            } else {
                mTvPath.setText(getResources().getString(R.string.path) + jumpFinalBean.getMoneySymbol() + ">" + min.getMoneySymbol() + ">" + (bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol()));
            }
        } else {//币交易路线
            if (jumpFinalBean.getMoneyAddress().equalsIgnoreCase(min.getMoneyAddress())) {
                mTvPath.setText(getResources().getString(R.string.path) + (bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol()) + ">" + jumpFinalBean.getMoneySymbol());
            } else {
                mTvPath.setText(getResources().getString(R.string.path) + (bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol()) + ">" + min.getMoneySymbol() + ">" + jumpFinalBean.getMoneySymbol());

            }

        }
        // Auto mode with an empty impact falls back to tax plus 0.01 (plus 0 on V3) as a percent.
        // Example: buyTax 0.06 on V2 gives 0.07 × 100 = 7, shown with one decimal. Manual mode
        // shows getMin.
        if (isAuto) {
            if (TextUtils.isEmpty(swapImpact)){
                if (isBuy) {
                    swapImpact = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy(BigDecimalUtils.add(bean.getBuyTax()+"",bean.getDexVersion()!=3?"0.01":"0"),"100"),1);

                } else {
                    swapImpact = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy(BigDecimalUtils.add(bean.getSellTax()+"",bean.getDexVersion()!=3?"0.01":"0"),"100"),1);
                }
            }
            mTvMin.setText(getResources().getString(R.string.auto_min) + "(" + BigDecimalUtils.saveDecimals(swapImpact,1) + "%)");
        } else {
            mTvMin.setText(getResources().getString(R.string.outMin) + "(" + getMin + "%)");
        }
    }

    /**
     * Encodes the swap call for swapEntity's type: 1 native out (exactTokensForETH), 2 native in
     * (exactETHForTokens), 3 token to token (exactTokensForTokens). V3 pairs use v3Swap with a
     * flag that is false for type 1, true for type 2 and the buy direction for type 3. Any other
     * type returns an empty string, which stops the send in showBottomPop.
     */
    private String getEncodeFunction(){
        int chainType = ChainUtils.getSingleton().getTypeByID(SpUtil.getChainNet().getChainID());


        int type = swapEntity.getType();
        /*
         * 1 主币 等于币1；
         * 2 主币 等于 币0
         * 3 主币在swapCakeV2交易中不存在
         * */
        String s = "";
        switch (type) {
            case 1://返回主币 bnb
                if (bean.getDexVersion() == 3) {
                    s = new Web3jUtils(chainNet.getChainNet()).v3Swap(swapEntity, jumpFinalBean, false);
                } else {
                    s = new Web3jUtils(chainNet.getChainNet()).exactTokensForETH(swapEntity, jumpBean, jumpFinalBean);
                }
                break;
            case 2:
                if (bean.getDexVersion() == 3) {
                    s = new Web3jUtils(chainNet.getChainNet()).v3Swap(swapEntity, jumpFinalBean, true);
                } else {
                    s = new Web3jUtils(chainNet.getChainNet()).exactETHForTokens(swapEntity, jumpBean, jumpFinalBean);
                }
                break;
            case 3:

                if (bean.getDexVersion() == 3) {
                    s = new Web3jUtils(chainNet.getChainNet()).v3Swap(swapEntity, jumpFinalBean, swapEntity.isBuy());
                } else {
                    s = new Web3jUtils(chainNet.getChainNet()).exactTokensForTokens(swapEntity, jumpBean, jumpFinalBean);
                }

                break;
        }


        return s;
    }


}
