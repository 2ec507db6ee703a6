/*
 * Drives a screen that adds liquidity to a two-token pool and removes it again. bean.getGold()
 * marks which of token0/token1 is the "gold" side, and the other side is the "token" side. A Timer
 * started in onResume and cancelled in onPause runs setData on the UI thread every 5 seconds;
 * setData reloads the pair, starts background reads of balances, reserves, LP supply and gas
 * through onThread, requests a server price, and reads router allowances once per resume. Two
 * amount fields mirror each other through pairPrice, and the seek bar fills them by percentage.
 * The confirm button walks through token approval, gold approval and add in buy mode, or LP
 * approval and remove in sell mode; each step fills the shared SwapEntity and opens
 * PopTransferConfirm, whose callback sends on a pool thread and stores a TransferHistory with
 * status 0 that later ticks resolve from its receipt in getHashStatus.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.transfer.ChangePairActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.MiningBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.PointBean;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.market.MarketInfoBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.itemBean.LPHistoryBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.MiningUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.MarketLiquidityView;
import com.FenroTix.io.widget.pop.PopTip;
import com.FenroTix.io.widget.seek.BubbleSeekBar;
import com.FenroTix.io.widget.transfer.PopMinConfirm;
import com.FenroTix.io.widget.transfer.PopTransferConfirm;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

/**
 * @Description: 流动性
 */
public class LiquidityActivity extends BaseActivity {

    /**
     * ButterKnife binds these views from activity_liquidity. In this class mEdCount and
     * mTvCountName always stand for the token side, and mEdUCount and mTvUCountName for the gold
     * side.
     */
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_pool)
    TextView mTvPool;
    @BindView(R.id.ed_count)
    EditText mEdCount;
    @BindView(R.id.ll_count)
    RelativeLayout mLlCount;
    @BindView(R.id.tv_count_name)
    TextView mTvCountName;
    @BindView(R.id.tv_u_count_name)
    TextView mTvUCountName;
    /**
     * mMlT0 is the gold-side pool panel and mMlT1 the token-side one. setData titles them that
     * way, and setLiquidityCount and getServiceData fill their counts in the same order.
     */
    @BindView(R.id.ml_t0)
    MarketLiquidityView mMlT0;
    @BindView(R.id.ml_t1)
    MarketLiquidityView mMlT1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Progress runs from 0 to 100 and is read as a percentage. A value of exactly 100 sets isAll,
     * which makes the token watcher take count from a full wallet balance.
     */
    @BindView(R.id.seek)
    BubbleSeekBar mSeek;
    @BindView(R.id.pro_approve)
    ProgressBar mProApprove;
    /**
     * mTvConfirm, mLlApprove and the mProApprove spinner together form the multi-step action
     * button, and setApproveStatus rewrites its text, background and spinner.
     */
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_approve)
    LinearLayout mLlApprove;
    @BindView(R.id.tv_has_c)
    TextView mTvHasC;
    @BindView(R.id.tv_has_u)
    TextView mTvHasU;
    @BindView(R.id.ed_u_count)
    EditText mEdUCount;
    @BindView(R.id.ll_u_count)
    RelativeLayout mLlUCount;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    /**
     * In sell mode setCanDoVisible shows mTvCost (LP held) with mTvGetC and mTvGetU (redeemable
     * amounts from setLP). In buy mode it shows mTvHasC and mTvHasU (spendable balances from
     * setCanUsed) instead.
     */
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_get_c)
    TextView mTvGetC;
    @BindView(R.id.tv_get_u)
    TextView mTvGetU;
    @BindView(R.id.tv_lp_count)
    TextView mTvLpCount;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_dex_name)
    TextView mTvDexName;


    /**
     * Raw wallet balances of pair token0 and token1 in smallest units, held as plain strings. They
     * follow token0/token1 order, not gold/token order, so every reader picks one with
     * bean.getGold(). Both stay "0" until the first onThread read returns.
     */
    private String balance0 = "0";
    private String balance1 = "0";
    /**
     * Gold amount per one token, as a decimal string. getServiceData sets it from the server's
     * nowPrice, or getPairPrice sets it from the pair reserves. The token field times this value
     * gives the gold field, and the gold field divided by it gives the token field.
     */
    private String pairPrice = "0";
    /**
     * Pair being shown. It is rebuilt from SpUtil JSON on every setData tick, and onThread also
     * overwrites its D0 and D1 with on-chain decimals.
     */
    private PairBean.PairItemBean bean;
    /**
     * hasBNB is true when ChainUtils.isETH reports either side as the chain's native coin, and it
     * selects the ETH variants of the add and remove functions. isGoldBNB applies the same check
     * to ChainUtils.getToken(bean) alone.
     */
    private boolean hasBNB = false;
    private boolean isGoldBNB = false;
    /**
     * The seek listener sets this on every callback, and it is true only while progress is exactly
     * 100.
     */
    private boolean isAll = false;
    /**
     * One SwapEntity is reused for every approve, add and remove. Each action overwrites only the
     * fields it needs, so the router, gas price and pair price carry over between actions.
     */
    private SwapEntity swapEntity = new SwapEntity();
    /**
     * These three fields, with approveLP, hold getApproveStatus results for the gold side, the
     * token side and the pair token. setApproveStatus and addLP treat an empty value or the
     * initial literal as not approved, so the button starts at step ① until getAllApproveStatus
     * returns.
     */
    private String approveGold = "0x0000000000000000000000000000000000000000";
    private String approveToken = "0x0000000000000000000000000000000000000000";
    /**
     * Defaults for the min setting and for the deadline in minutes. setData replaces them from the
     * stored PointBean when its fields are non-empty, and the iv_min popup writes min back.
     */
    private String getMin = "5";
    private String getTime = "20";
    /**
     * count is the amount addLP tests for zero. countStr and countUStr are the parsed token and
     * gold field amounts, which getMinCount and setAmountIn convert to smallest units.
     */
    private BigDecimal count = new BigDecimal("0");
    private BigDecimal countStr = new BigDecimal("0");
    private BigDecimal countUStr = new BigDecimal("0");
    private PopTransferConfirm popTransferConfirm;
    private BasePopupView bottomPopView;
    private ArrayList<TransferHistory> pairList = new ArrayList<>();
    private BaseRecyclerViewAdapter<TransferHistory> adapter;
    private boolean isRefresh = false;
    private int selectTV = 0;
    /**
     * A key press in either field sets this just before its handler resets the seek bar to 0. The
     * resulting progress callback then leaves the typed text alone.
     */
    private boolean isKeyInput = false;
    private int targetPosition = -1;
    private String ethBalance = "0";
    /**
     * True when the gold balance, converted at pairPrice, covers more tokens than the token
     * balance holds. setEDPercent then takes the percentage of the token balance, the side that
     * runs out first.
     */
    private boolean isGoldMore = false;
    /**
     * Chooses between the add and remove functions in getLimit and in the popup callback, and
     * picks the amountIn path in setAmountIn.
     */
    private boolean isAdd = true;
    /**
     * Which approval is in flight: 0 for token, 1 for gold, 2 for LP, -1 for none.
     * setApproveStatus branches on it, and getHashStatus uses it to pick which allowance to read
     * again after an approval receipt.
     */
    private int approveType = -1;
    private BigDecimal countU = new BigDecimal("0");
    private boolean hasApprovePending = false;
    /**
     * setData clears this right after its allowance read, and onResume sets it again.
     */
    private boolean initApprove = true;
    /**
     * True while an approval or a transaction waits for a receipt. It gives the button its pending
     * look and makes the button, approveT0, approveT1 and approveLP ignore taps.
     */
    private boolean isApproveLoad;
    /**
     * The buy tab adds liquidity, and the sell tab removes it.
     */
    private boolean isBuy = true;
    /**
     * Wallet's redeemable token and gold amounts in whole units, computed by setLP from the LP
     * share. setEDPercent and getMinRemove use them in sell mode.
     */
    private String divideToken;
    private String divideGold;
    /**
     * LP total supply in smallest units. onThread sets it before posting the update that calls
     * setLP, which reads it.
     */
    private BigInteger lpToatal;
    /**
     * Raw pool reserves split by side. The pair contract's token0, compared with the gold token,
     * decides which reserve slot goes to which field.
     */
    private String reservesToken;
    private String reservesGold;
    /**
     * setData copies isGoldBNB here when a side is native and sets false otherwise. setAmountIn
     * uses it to decide which field's amount goes into value.
     */
    private boolean isTokenETH;
    private String approveLP;
    /**
     * Non-null only between onResume and onPause; onResume starts a new timer only when this is
     * null.
     */
    private Timer timer;
    /**
     * Wallet's LP balance in smallest units, used by setLP and getMinRemove.
     */
    private BigDecimal balanceLP;
    private ETHWallet current;
    /**
     * Tells a list row that the data changed. The first bindViewData after it is set passes it on
     * and clears it, so only that row sees true.
     */
    private boolean isChange = false;
    private String getApproveHash;

    /**
     * Starts the screen without extras; the pair comes from the transfer bean saved in SpUtil.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiquidityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_liquidity;
    }


    /**
     * Left empty, because all loading happens in setData, driven by the timer.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before the first timer tick, since setData calls adapter.setList.
        initRecyclerView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces a fresh allowance read on the next setData after each return to the screen.
        initApprove = true;
        // Clears both fields and the seek bar on every return.
        resetEditext();
        // The first timer run has delay 0, so setData runs right after resume.
        if (timer == null) {
            initThread();
        }

    }

    /**
     * Re-reads the pair and settings and redraws everything. It runs on the UI thread every 5
     * seconds, and again after each send in the popup callback.
     */
    private void setData() {
        String transferBean = SpUtil.getTransferBean();
        // The stored min and deadline settings replace the defaults only when they are non-empty.
        PointBean pointBean = JsonUtils.jsonToObject(SpUtil.getPointBean(), PointBean.class);
        if (pointBean != null) {
            if (!TextUtils
                    .isEmpty(pointBean.getMin())) {
                getMin = pointBean.getMin();
            }
            if (!TextUtils
                    .isEmpty(pointBean.getTime())) {
                getTime = pointBean.getTime();
            }
        }
        // With no stored pair JSON, a fixed pair is built with 18 decimals on both sides, gold = 0
        // (token0 is the gold side), chain type 3 and buy "1".
        if (TextUtils.isEmpty(transferBean)) {
            bean = new PairBean.PairItemBean();
            bean.setToken1("0x43f10fb99dbb8a80d1394cf452f255d4814e6495");
            bean.setToken1Symbol("MSG");
            bean.setToken0("0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c");
            bean.setToken0Symbol("BNB");
            bean.setFactoryAddress("0xcA143Ce32Fe78f1f7019d7d551a6402fC5350c73");
            bean.setChainType(3);
            bean.setGold(0);
            bean.setD1(18);
            bean.setD0(18);
            bean.setBuy("1");
            bean.setPairAddress("0x52a41a28652421b7ffcce77d88da8fb9f16fefc8");
        } else {
            bean = JsonUtils.jsonToObject(transferBean, PairBean.PairItemBean.class);
            // A stored pair without a buy value gets "1", like the fixed pair.
            if (bean.getBuy() == null) {
                bean.setBuy("1");
            }
        }
        if (bean == null) {
            return;
        }
        // When either side is native, isGoldBNB records whether the getToken side is the native
        // one; with no native side both flags are false.
        if (ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken0()) || ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken1())) {
            hasBNB = true;
            isGoldBNB = ChainUtils.getSingleton().isETH(bean.getChainType(), ChainUtils.getSingleton().getToken(bean));
        } else {
            hasBNB = false;
            isGoldBNB = false;
        }
        // Pairs holding either of two fixed token addresses use a fixed router and show the pool
        // link with its label. Any other pair uses its own router and hides the link.
        if (bean.getToken0().equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495") ||
                bean.getToken1().equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495")) {
            swapEntity.setRouter("0x9104A63EC87a0ea5A015b31151B42C69c069C175");
            mTvPool.setText(getResources().getString(R.string.to_mining));
            mTvPool.setVisibility(View.VISIBLE);
        } else if (bean.getToken0().equalsIgnoreCase("0x4a54d4b138996bf44e12c8cd6217e39b50f91e74") || bean.getToken1().equalsIgnoreCase("0x4a54d4b138996bf44e12c8cd6217e39b50f91e74")) {
            swapEntity.setRouter("0x880837f351e6F98179c1846F6a99E9dA6425Bc3C");
            mTvPool.setText("复利池");
            mTvPool.setVisibility(View.VISIBLE);
        } else {
            swapEntity.setRouter(bean.getRouter());
            mTvPool.setVisibility(View.GONE);
        }
        // decimals0 is the gold side's decimals and decimals1 the token side's. For example, gold
        // = 1 with D0 = 18 and D1 = 6 gives decimals0 = 6 and decimals1 = 18.
        swapEntity.setDecimals0(bean.getGold() == 0 ? bean.getD0() : bean.getD1());
        swapEntity.setDecimals1(bean.getGold() == 1 ? bean.getD0() : bean.getD1());
        swapEntity.setPairAddress(bean.getPairAddress());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(getActivity()).load(bean.getIcon()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop().dontTransform()
                    .signature(new ObjectKey(bean.getIcon())))
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvHeard);
        } else {
            mIvHeard.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }
        setPairName();
        // The token field is labelled with the non-gold symbol, and the gold field with the gold
        // symbol.
        mTvCountName.setText(bean.getGold() == 0 ? bean.getToken1Symbol() : bean.getToken0Symbol());
        mTvUCountName.setText(bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol());

        // Starts the background refresh and the receipt check for the newest pending record.
        onThread();
        // Allowances are read once after each resume, and only after the router above is
        // set.
        if (initApprove) {
            getAllApproveStatus();
            initApprove = false;
        }
        initIv();
        mMlT1.setBackground(getResources().getDrawable(R.drawable.view_pink_top_6));
        mMlT0.setBackground(getResources().getDrawable(R.drawable.view_green_bottom_6));
        mMlT0.setTitle(bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol());
        mMlT1.setTitle(bean.getGold() == 0 ? bean.getToken1Symbol() : bean.getToken0Symbol());

        // Loads the stored history for the pair. The empty-state check below reads pairList before
        // it is refreshed, so it reflects the previous tick.
        ArrayList<TransferHistory> pairLiquidity = WalletDaoUtils.getPairLiquidity(this.bean.getPairAddress());
        if (pairList.size() == 0) {
            showError("not data");
        } else {
            hideError();
        }

        // isTokenETH is set before the size check below, because that check can end the method
        // early.
        if (hasBNB) {
            isTokenETH = isGoldBNB;
        } else {
            isTokenETH = false;
        }
        // When the stored count equals the shown count, the list is left as it is. Status changes
        // that keep the count reach the adapter through getHashStatus instead.
        if (pairList.size() == pairLiquidity.size()) {
            return;
        }
        pairList.clear();
        if (pairLiquidity != null && pairLiquidity.size() != 0) {
            pairList.addAll(pairLiquidity);
            adapter.setList(pairList);
        }
    }

    private void initListener() {
        mSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {


            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // isAll follows the current progress on every callback, whether the user moved the
                // bar or code did.
                isAll = mSeek.getProgress() == 100;
                // After a key press, progress 0 is skipped so the typed value survives. Any other
                // progress, or any change without a prior key press, fills the fields; for
                // example, progress 25 gives 25 / 100 = 0.25.
                if (isKeyInput) {
                    if (mSeek.getProgress() != 0) {
                        BigDecimal a = new BigDecimal(mSeek.getProgress());
                        BigDecimal b = new BigDecimal("100");
                        BigDecimal result = a.divide(b);
                        setEDPercent(result);
                    }
                } else {
                    BigDecimal a = new BigDecimal(mSeek.getProgress());
                    BigDecimal b = new BigDecimal("100");
                    BigDecimal result = a.divide(b);
                    setEDPercent(result);
                }
                // The flag lasts for one callback only.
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
                // Each field writes the other only while it has focus. The setText on the
                // unfocused field fires its watcher without a write back. A blank, "0" or "." entry
                // zeroes the other field and the stored amounts.
                String s = unNumberFormat(charSequence.toString());
                s = s.replaceAll(",", "");
                if (TextUtils.isEmpty(s) || s.equals("0") || s.equals(".")) {
                    countStr = BigDecimal.ZERO;
                    count = BigDecimal.ZERO;
                    if (mEdCount.isFocused()) {
                        mEdUCount.setText("0");
                    }
                    return;
                }
                // countStr is the token amount as typed. The gold side is this amount times
                // pairPrice, so 1500 tokens at 0.02 give 30.
                countStr = new BigDecimal(s);
                String result = BigDecimalUtils.multipliy(s,
                        pairPrice);
                if (mEdCount.isFocused()) {
                    result = numberFormat(result);
                    mEdUCount.setText(result);
                }

                // At 100%, count is a full wallet balance in whole units: the token balance when
                // isGoldMore is false, the gold balance otherwise. Below 100% it is the typed
                // amount.
                if (isAll) {
                    String gold = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, bean.getGold() == 1 ? bean.getD1() : bean.getD0());
                    String token = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, bean.getGold() == 0 ? bean.getD1() : bean.getD0());
                    token = !isGoldMore ? token : gold;
                    count = new BigDecimal(token);

                } else {
                    count = new BigDecimal(s);
                }
                // The cleaned token text is also stored on swapEntity as its show count.
                swapEntity.setShowCount(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEdUCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the token field the other way: the token side is the gold amount divided
                // by pairPrice, so 30 gold at 0.02 give 1500 tokens. A blank entry zeroes
                // countUStr here, and count is zeroed only when the focused field writes "0" into
                // mEdCount and the token watcher runs.
                String s = unNumberFormat(charSequence.toString());
                s = s.replaceAll(",", "");
                if (TextUtils.isEmpty(s) || s.equals("0") || s.equals(".")) {
                    countUStr = BigDecimal.ZERO;
                    if (mEdUCount.isFocused()) {
                        mEdCount.setText("0");
                    }
                    return;
                }
                countUStr = new BigDecimal(s);
                String u = BigDecimalUtils.divide(s,
                        pairPrice);

                if (mEdUCount.isFocused()) {
                    u = numberFormat(u);
                    mEdCount.setText(u);

                }
                countU = new BigDecimal(s);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Any key press in a field marks keyboard input and resets the seek bar to 0. Returning
        // false lets the field still handle the key. Key code 67 is Android's KEYCODE_DEL;
        // deleting in text that contains a parenthesis clears the whole field.
        mEdUCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                isKeyInput = true;
                mSeek.setProgress(0);
                if (i == 67 && mEdUCount.getText().toString().contains(")")) {
                    mEdUCount.setText("");
                }
                return false;
            }
        });
        mEdCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                isKeyInput = true;
                mSeek.setProgress(0);
                if (i == 67 && mEdCount.getText().toString().contains("(")) {
                    mEdCount.setText("");
                }
                return false;
            }
        });
        // Tapping the pair name opens ChangePairActivity.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePairActivity.start(getActivity());
            }
        });
    }

    /**
     * The name puts the token symbol first and the gold symbol second. For example, gold = 0 with
     * token0 "BNB" and token1 "MSG" gives "MSG/BNB".
     */
    private void setPairName() {
        String name;
        if (bean.getGold() == 0) {
            name = bean.getToken1Symbol() + "/" + bean.getToken0Symbol();
        } else {
            name = bean.getToken0Symbol() + "/" + bean.getToken1Symbol();
        }
        SpannableString spannableString = new SpannableString(name);
        mTvName.setText(spannableString);
    }

    /**
     * Shows the exchange icon and name. Without an icon URL, the default drawable is loaded
     * through Glide.
     */
    private void initIv() {
        if (!TextUtils.isEmpty(bean.getDexIcon())) {
            Glide.with(getActivity()).load(bean.getDexIcon()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop().signature(new ObjectKey(bean.getDexIcon()))
                    .dontTransform()).apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgIcon);
        } else {
            Glide.with(getActivity())
                    .load(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgIcon);
        }
        mTvDexName.setText(bean.getDexName());
    }

    /**
     * Starts four pieces of work: the receipt check on the current thread, three pool tasks
     * (native balance, pair state, gas price), and the server price request. The pool tasks finish
     * in any order, and of the three only the pair-state task posts view updates.
     */
    private void onThread() {
        getHashStatus();
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Native coin balance of the current wallet, kept in ethBalance as a plain string;
                // a null result keeps the old value.
                ETHWallet current = WalletDaoUtils.getCurrent();
                if (current != null) {
                    String address = current.getAddress();
                    if (TextUtils.isEmpty(current.getAddress())) {
                        return;
                    }
                    Web3jUtils utils = new Web3jUtils(SpUtil.getChainNet().getChainNet());
                    BigDecimal balance = utils.getBalance(address);
                    if (balance != null) {
                        ethBalance = balance.toPlainString();
                    }
                }
            }
        });
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    current = WalletDaoUtils.getCurrent();
                    if (current == null) {
                        return;
                    }
                    // Every read here blocks on the network. Any failure before the UI post is
                    // logged, and that tick's pair refresh is skipped.
                    lpToatal = new Web3jUtils(SpUtil.getChainNet().getChainNet()).totalSupply(bean.getPairAddress());
                    balanceLP = new Web3jUtils().getBalance(bean.getPairAddress(), current.getAddress());
                    String decimals0c = new Web3jUtils(SpUtil.getChainNet().getChainNet()).decimals(bean.getToken0()).toString();
                    String decimals1c = new Web3jUtils(SpUtil.getChainNet().getChainNet()).decimals(bean.getToken1()).toString();
                    String decimalsLPc = new Web3jUtils(SpUtil.getChainNet().getChainNet()).decimals(bean.getPairAddress()).toString();
                    // On-chain decimals replace the stored ones, so later conversions use the
                    // contract values.
                    bean.setD0(Integer.parseInt(decimals0c));
                    bean.setD1(Integer.parseInt(decimals1c));
                    // A side with an empty address, or one that ChainUtils marks as native, is
                    // read with getEthBalance. Other sides use the token balance call.
                    BigDecimal t0 = !TextUtils.isEmpty(bean.getToken0()) && !ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken0()) ? new Web3jUtils().getBalance(bean.getToken0(), current.getAddress())
                            : new Web3jUtils().getEthBalance(current.getAddress());
                    BigDecimal t1 = !TextUtils.isEmpty(bean.getToken1()) && !ChainUtils.getSingleton().isETH(bean.getChainType(), bean.getToken1()) ? new Web3jUtils().getBalance(bean.getToken1(), current.getAddress())
                            : new Web3jUtils().getEthBalance(current.getAddress());
                    String token0 = new Web3jUtils(SpUtil.getChainNet().getChainNet()).token0(bean.getPairAddress());
                    List<Type> reserves = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getReserves(bean.getPairAddress());
                    BigDecimal finalT = t1;
                    BigDecimal finalT2 = t0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {


                                // With no reserves the UI update is skipped, and balances keep
                                // their last values.
                                if (reserves == null || reserves.size() == 0) {
                                    return;
                                }

                                String reservesToken0 = reserves.get(0).getValue() + "";
                                String reservesToken1 = reserves.get(1).getValue() + "";

                                if (token0 == null || bean == null) {
                                } else {
                                    // The pair contract's token0 decides the slot order: if it is
                                    // the gold token, slot 0 holds the gold reserve, otherwise
                                    // slot 1 does.
                                    if (token0.equalsIgnoreCase(ChainUtils.getSingleton().getGoldToken(bean))) {
                                        reservesToken = reserves.get(1).getValue() + "";
                                        reservesGold = reserves.get(0).getValue() + "";
                                    } else {
                                        reservesToken = reserves.get(0).getValue() + "";
                                        reservesGold = reserves.get(1).getValue() + "";
                                    }
                                }
                                // Order matters here. setLP needs reservesGold, reservesToken and
                                // lpToatal; setGold needs the new balances and pairPrice;
                                // setCanUsed formats the new balances.
                                balance0 = finalT2.toPlainString();
                                balance1 = finalT.toPlainString();
                                setLP(balanceLP.toPlainString(), Integer.parseInt(decimalsLPc));
                                setGold();
                                setCanUsed();
                            } catch (Exception e) {
                                Log.i("TAG", "run: " + e.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.i("Exception", "Exception: " + e.getMessage());
                }
            }
        });
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The gas price is stored on swapEntity; a failure keeps the previous value.
                    BigInteger gas = new Web3jUtils().getGas();
                    swapEntity.setGasPrice(gas.toString());
                } catch (Exception e) {
                }

            }
        });
        getServiceData();
    }

    /**
     * Converts the LP balance and reserves to whole units, then derives what the wallet could
     * redeem as its LP amount times each reserve per LP. For example, 2 LP held of 100 total, with
     * 5000 tokens and 100 gold in reserve, gives divideToken 2 × 50 = 100 and divideGold 2 × 1 =
     * 2.
     */
    private void setLP(String balanceLPc, int d) {
        String balanceLP = BigDecimalUtils.weiToEthWithDecimal(balanceLPc, d);
        String lp = getResources().getString(R.string.hold) + "LP : " + numberFormat(balanceLP);
        mTvCost.setText(lp);
        String reservesT0 = BigDecimalUtils.weiToEthWithDecimal(reservesGold, bean.getGold() == 0 ? bean.getD0() : bean.getD1());
        String reservesT1 = BigDecimalUtils.weiToEthWithDecimal(reservesToken, bean.getGold() == 1 ? bean.getD0() : bean.getD1());
        String totalLP = BigDecimalUtils.weiToEthWithDecimal(lpToatal.toString(), d);
        String divide = BigDecimalUtils.divide(reservesT0, totalLP);
        String divideT = BigDecimalUtils.divide(reservesT1, totalLP);
        divideToken = BigDecimalUtils.multipliy(balanceLP, divideT);
        divideGold = BigDecimalUtils.multipliy(balanceLP, divide);
        // Each label pairs its share with the matching symbol.
        String tokenShare = numberFormat(divideToken);
        String goldShare = numberFormat(divideGold);
        mTvGetC.setText(getResources().getString(R.string.canRedemption) + " : " + tokenShare + "(" + ChainUtils.getSingleton().getTokenSymbol(bean) + ")");
        mTvGetU.setText(getResources().getString(R.string.canRedemption) + " : " + goldShare + "(" + ChainUtils.getSingleton().getGoldSymbol(bean) + ")");
    }

    /**
     * Finds the last stored record for this pair that is still at status 0 and resolves it from
     * its receipt. setData calls this on every tick, so a pending record is checked every 5
     * seconds until a receipt appears.
     */
    private void getHashStatus() {
        TransferHistory pairPendingTransfer = null;
        List<TransferHistory> records = WalletDaoUtils.getPairLiquidity(bean.getPairAddress());
        // Later matches overwrite earlier ones, so the last status-0 record in list order is the
        // one checked. With none, nothing changes.
        for (TransferHistory tr : records) {
            if (tr.getStatus() == 0) {
                pairPendingTransfer = tr;
            }
        }
        if (pairPendingTransfer == null) {
            return;
        }
        // Puts the button into its pending state before the network read.
        isApproveLoad = true;
        setApproveStatus();
        TransferHistory finalPairPendingTransfer = pairPendingTransfer;
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A record whose hash is "-1" is set to status 2, and the list is refreshed.
                if (finalPairPendingTransfer.getHash().equalsIgnoreCase("-1")) {
                    isApproveLoad = false;
                    setApproveStatus();
                    finalPairPendingTransfer.setStatus(2);
                    WalletDaoUtils.updataPairTransfer(finalPairPendingTransfer);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<TransferHistory> pairLiquidity = WalletDaoUtils.getPairLiquidity(bean.getPairAddress());
                            isChange = true;
                            adapter.setList(pairLiquidity);
                        }
                    });
                }
                TransactionReceipt transactionByHash = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getTransactionByHash(finalPairPendingTransfer.getHash());
                // No receipt yet, so the record stays at status 0 and isApproveLoad stays true.
                // The button remains pending until a later tick finds the receipt.
                if (transactionByHash == null) {
                    finalPairPendingTransfer.setStatus(0);
                    finalPairPendingTransfer.setHash(finalPairPendingTransfer.getHash());
                    WalletDaoUtils.updataPairTransfer(finalPairPendingTransfer);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProApprove.setVisibility(View.GONE);
                    }
                });
                // After an approval receipt, only the allowance named by approveType is read
                // again, on this pool thread. Each of those reads posts setApproveStatus itself.
                if (swapEntity.getType() == 4) {
                    switch (approveType) {
                        case 0:
                            getTokenApprove();
                            break;
                        case 1:
                            getGoldApprove();
                            break;
                        case 2:
                            getLPApprove();
                    }
                }
                // A receipt with an OK status becomes status 1, and any other receipt becomes 2.
                // Either way the pending state is cleared and the list reloads with isChange set.
                if (transactionByHash.isStatusOK()) {
                    isApproveLoad = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setApproveStatus();
                        }
                    });
                    finalPairPendingTransfer.setStatus(1);
                } else {
                    isApproveLoad = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setApproveStatus();

                        }
                    });

                    finalPairPendingTransfer.setStatus(2);
                }
                WalletDaoUtils.updataPairTransfer(finalPairPendingTransfer);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<TransferHistory> pairLiquidity = WalletDaoUtils.getPairLiquidity(bean.getPairAddress());
                        isChange = true;
                        adapter.setList(pairLiquidity);

                    }
                });
            }
        });
    }

    /**
     * Computes prices from chain reserves when the server gives none. Through the factory it first
     * finds the pair of the gold token with a fixed second address. tokenPrice is that address's
     * reserve (at 18 decimals) over the gold reserve; without such a pair tokenPrice is 1, and a
     * failed read leaves it at 0.
     */
    private void getPairPrice() {
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String pair = new Web3jUtils().getPair(bean.getFactoryAddress(), bean.getGold() == 1 ? bean.getToken1() : bean.getToken0(), "0x55d398326f99059ff775485246999027b3197955");
                String tokenPrice = "0";
                if (!TextUtils.isEmpty(pair) && !pair.equals("0x0000000000000000000000000000000000000000")) {
                    String token0 = new Web3jUtils(SpUtil.getChainNet().getChainNet()).token0(pair);
                    List<Type> reserves2 = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getReserves(pair);
                    try {
                        String reservesToken1 = reserves2.get(0).getValue() + "";
                        String reservesToken2 = reserves2.get(1).getValue() + "";
                        if (token0.equalsIgnoreCase(bean.getGold() == 1 ? bean.getToken1() : bean.getToken0())) {
                            // For example, a gold reserve of 10 and 2000 on the other side give
                            // tokenPrice 2000 / 10 = 200.
                            tokenPrice = BigDecimalUtils.divide(BigDecimalUtils.weiToEthWithDecimal(reservesToken2, 18), BigDecimalUtils.weiToEthWithDecimal(reservesToken1, bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                        } else {
                            String reservesT1 = BigDecimalUtils.weiToEthWithDecimal(reservesToken2, bean.getGold() == 1 ? bean.getD1() : bean.getD0());
                            tokenPrice = BigDecimalUtils.divide(BigDecimalUtils.weiToEthWithDecimal(reservesToken1, 18), reservesT1);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    tokenPrice = "1";
                }

                // Then the shown pair's own reserves are read to set pairPrice.
                String token0 = new Web3jUtils(SpUtil.getChainNet().getChainNet()).token0(bean.getPairAddress());
                List<Type> reserves = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getReserves(bean.getPairAddress());

                String finalTokenPrice = tokenPrice;
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (null == reserves || reserves.size() == 0) {
                                return;
                            }

                            String reservesToken0 = reserves.get(0).getValue() + "";
                            String reservesToken1 = reserves.get(1).getValue() + "";
                            String t1 = BigDecimalUtils.weiToEthWithDecimal(reservesToken1, bean.getD1());
                            String t0 = BigDecimalUtils.weiToEthWithDecimal(reservesToken0, bean.getD0());

                            // If token0 is the gold token, pairPrice is the gold reserve over the
                            // token reserve in whole units, for example 1000 / 50000 = 0.02 gold
                            // per token; otherwise the slots swap.
                            if (token0 == null || bean == null) {
                            } else {
                                if (token0.equalsIgnoreCase(ChainUtils.getSingleton().getGoldToken(bean))) {
                                    reservesToken = reserves.get(1).getValue() + "";
                                    reservesGold = reserves.get(0).getValue() + "";
                                    pairPrice = BigDecimalUtils.divide(t0, t1);

                                } else {
                                    reservesToken = reserves.get(0).getValue() + "";
                                    reservesGold = reserves.get(1).getValue() + "";
                                    pairPrice = BigDecimalUtils.divide(t1, t0);
                                }
                                swapEntity.setPairPrice(pairPrice);
                                // An open confirmation popup is given the updated entity, so it
                                // shows the new price.
                                if (bottomPopView != null && bottomPopView.isShow()) {
                                    popTransferConfirm.setSwapEntity(swapEntity);
                                }
                                mTvCount.setText(numberFormat(pairPrice));
                                // The displayed price is tokenPrice × pairPrice, for example 200 ×
                                // 0.02 = 4.
                                mTvPrice.setText(numberFormat(BigDecimalUtils.multipliy(finalTokenPrice, pairPrice)));
                            }
                            setLiquidityCount(reservesToken0, reservesToken1);
                            // Both panels show the same value: the raw gold reserve times
                            // tokenPrice, converted with the gold side's decimals and formatted by
                            // toNumber3.
                            String q = BigDecimalUtils.multiplication(finalTokenPrice, reservesToken1);
                            String c = BigDecimalUtils.multiplication(finalTokenPrice, reservesToken0);
                            String gold1 = BigDecimalUtils.toNumber3(BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? c : q, bean.getGold() == 0 ? bean.getD0() : bean.getD1()));
                            mMlT0.setPrice("$ " + gold1);
                            mMlT1.setPrice("$ " + gold1);
                            setCanUsed();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * c and q are raw reserves in pair slot order (token0, token1). Each is converted with its own
     * decimals, then sent to the gold panel mMlT0 or the token panel mMlT1 by bean.getGold().
     */
    private void setLiquidityCount(String c, String q) {
        String t0 = BigDecimalUtils.toNumber3(BigDecimalUtils.weiToEthWithDecimal(c, bean.getD0()));
        String t1 = BigDecimalUtils.toNumber3(BigDecimalUtils.weiToEthWithDecimal(q, bean.getD1()));

        mMlT0.setCount(bean.getGold() == 0 ? t0 : t1);
        mMlT1.setCount(bean.getGold() == 1 ? t0 : t1);
    }

    /**
     * Shortens a decimal string for display. The integer part is compared with "1" as a string:
     * "25.123" goes to save4Valid with 4, "1234.5" (four or more digits) goes to toNumber3, and
     * "0.00012" or "1.5" (equal to "1") go to numberFormat2. Strings without a dot come back
     * unchanged, and an empty string comes back as "0".
     */
    private String numberFormat(String s) {
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        if (s.contains(".")) {
            String[] split = s.split("\\.");
            int i = split[0].compareTo("1");
            if (i > 0 && split[0].length() < 4) {
                s = BigDecimalUtils.save4Valid(s, 4);
            } else if (i > 0 && split[0].length() >= 4) {
                s = BigDecimalUtils.toNumber3(s);
            } else if (i <= 0) {
                s = BigDecimalUtils.numberFormat2(s);
            }
        }
        return s;
    }


    /**
     * Turns displayed text back into a plain decimal string. It drops "$", the spaces at both ends
     * and the commas, and it expands the parenthesised form. Empty input, or input that is only
     * "$", gives "0"; text with just one parenthesis is returned otherwise unchanged.
     */
    public static String unNumberFormat(String s) {
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        String replace = s.replace("$", "").trim();
        if (TextUtils.isEmpty(replace)) {
            return "0";
        }
        replace = replace.replaceAll(",", "");
        if (replace.contains("(") && replace.contains(")")) {

            int length = replace.length();
            int openParen = replace.indexOf("(");
            int closeParen = replace.indexOf(")");
            // digits is everything after ")", and when nothing follows it the result is "0".
            String digits = replace.substring(closeParen + 1, length);
            if (closeParen == length - 1) {
                return "0";
            }
            // "(n)digits" means n leading zeros after the decimal point
            if (openParen + 1 != closeParen && openParen != -1 && closeParen != -1) {
                // Worked number: "0.(3)12" gives digits = "12" and scale = 3 + 2 = 5, so "12" is
                // scaled by five decimals to 0.00012. The count must be a decimal integer, or
                // parseInt throws NumberFormatException.
                String zeroCount = replace.substring(openParen + 1, closeParen);
                int scale = Integer.parseInt(zeroCount);
                scale = scale + digits.length();
                return BigDecimalUtils.weiToEthWithDecimal(digits, scale);
            }
            // Empty parentheses put the digits straight after the point, so "0.()5" gives "0.5".
            replace = "0." + digits;
        }
        return replace;
    }

    /**
     * Sets the action button's text, background and spinner from approveType, isApproveLoad, isBuy
     * and the three allowance strings. Every pending case shows the gray pending look. Otherwise
     * the buy flow checks token then gold: step ① without the token approval, step ② with token
     * but no gold, and add liquidity with both; the sell flow shows either approve LP or remove
     * liquidity.
     */
    private void setApproveStatus() {

        String tokenSymbol;
        String goldSymbol;
        // tokenSymbol is the non-gold side's symbol and goldSymbol the gold side's; for example,
        // gold = 0 gives goldSymbol = token0Symbol.
        tokenSymbol = bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol();
        goldSymbol = bean.getGold() == 0 ? bean.getToken0Symbol() : bean.getToken1Symbol();
        // Cases 0 and 1 apply after an approval was started, and case 1 only checks the gold
        // approval. Case 2 is the LP path. Case -1 chooses by isBuy.
        switch (approveType) {
            case 0:
                if (isApproveLoad) {
                    mProApprove.setVisibility(View.VISIBLE);
                    mTvConfirm.setText(getResources().getString(R.string.pending));
                    mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                } else {
                    mProApprove.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(approveToken) && !approveToken.equals("0x0000000000000000000000000000000000000000")) {
                        mTvConfirm.setText("② " + getResources().getString(R.string.approve) + goldSymbol);
                        mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                        if (!TextUtils.isEmpty(approveGold) && !approveGold.equals("0x0000000000000000000000000000000000000000")) {
                            mTvConfirm.setText(getResources().getString(R.string.addLiquidity));
                            mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                        }
                    } else {
                        mTvConfirm.setText("① " + getResources().getString(R.string.approve) + tokenSymbol);
                        mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                    }
                }
                break;
            case 1:
                if (isApproveLoad) {
                    mProApprove.setVisibility(View.VISIBLE);
                    mTvConfirm.setText(getResources().getString(R.string.pending));
                    mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));

                } else {
                    mProApprove.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(approveGold) && !approveGold.equals("0x0000000000000000000000000000000000000000")) {
                        mTvConfirm.setText(getResources().getString(R.string.addLiquidity));
                        mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                    } else {
                        mTvConfirm.setText("② " + getResources().getString(R.string.approve) + goldSymbol);
                        mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                    }
                }
                break;
            case 2:
                if (isApproveLoad) {
                    mProApprove.setVisibility(View.VISIBLE);
                    mTvConfirm.setText(getResources().getString(R.string.pending));
                    mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                } else {
                    mProApprove.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(approveLP) && !approveLP.equals("0x0000000000000000000000000000000000000000")) {
                        mTvConfirm.setText(getResources().getString(R.string.removeLiquidity));
                        mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
                    } else {
                        mTvConfirm.setText(getResources().getString(R.string.approve) + " LP");
                        mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                    }
                }
                break;
            case -1:
                if (isApproveLoad) {
                    mProApprove.setVisibility(View.VISIBLE);
                    mTvConfirm.setText(getResources().getString(R.string.pending));
                    mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_deep_gray_6));
                } else {
                    if (isBuy) {
                        if (!TextUtils.isEmpty(approveToken) && !approveToken.equals("0x0000000000000000000000000000000000000000")) {
                            if (!TextUtils.isEmpty(approveGold) && !approveGold.equals("0x0000000000000000000000000000000000000000")) {
                                mTvConfirm.setText(getResources().getString(R.string.addLiquidity));
                                mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_green_6));
                            } else {
                                mTvConfirm.setText("② " + getResources().getString(R.string.approve) + goldSymbol);
                                mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                            }
                        } else {
                            mTvConfirm.setText("① " + getResources().getString(R.string.approve) + tokenSymbol);
                            mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                        }
                    } else {
                        if (!TextUtils.isEmpty(approveLP) && !approveLP.equals("0x0000000000000000000000000000000000000000")) {
                            mTvConfirm.setText(getResources().getString(R.string.removeLiquidity));
                            mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_red_6));
                        } else {
                            mTvConfirm.setText(getResources().getString(R.string.approve) + " LP");
                            mLlApprove.setBackground(getResources().getDrawable(R.drawable.shape_light_blue_6));
                        }
                    }

                }
        }
    }

    /**
     * mTvHasC shows the gold side's spendable balance and mTvHasU the token side's, each converted
     * with its own decimals. %S prints the symbol in upper case. Any exception leaves the old text
     * in place.
     */
    private void setCanUsed() {
        try {
            String c = String.format(getString(R.string.canUse) + " : %s (%S)", numberFormat(BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, bean.getGold() == 1 ? bean.getD1() : bean.getD0())), bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol());
            mTvHasC.setText(c);
            String u = String.format(getString(R.string.canUse) + " : %s (%S)", numberFormat(BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, bean.getGold() == 0 ? bean.getD1() : bean.getD0())), bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol());
            mTvHasU.setText(u);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_pool, R.id.ll_approve, R.id.tv_sell, R.id.ll_lp,
            R.id.tv_buy, R.id.iv_search, R.id.iv_min, R.id.iv_kline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                SearchActivity.start(getActivity(), 2);
                break;
            // Saves the chosen min with the current deadline into PointBean, which setData reads
            // back on the next tick.
            case R.id.iv_min:

                PopMinConfirm popMinConfirm = new PopMinConfirm(getActivity(), getMin);
                popMinConfirm.setCallback(new PopMinConfirm.Callback() {
                    @Override
                    public void back(String min, boolean isAuto) {
                        getMin = min;
                        PointBean pointBean = new PointBean();
                        pointBean.setMin(min);
                        pointBean.setTime(getTime);
                        SpUtil.setPointBean(JsonUtils.objectToJson(pointBean));
                    }
                });
                new XPopup.Builder(getActivity()).asCustom(popMinConfirm).show();

                break;
            case R.id.iv_kline:
                KLineActivity.start(getActivity(), JsonUtils.objectToJson(bean));
                break;
            // Buy and sell both need a wallet. Buy resets approveType to -1, so setApproveStatus
            // follows its buy branch; sell keeps approveType as it is.
            case R.id.tv_buy:
                current = WalletDaoUtils.getCurrent();
                if (current == null) {
                    showToast(getResources().getString(R.string.importWallet));
                    return;
                }
                isBuy = true;
                mTvBuy.setTextColor(getResources().getColor(R.color.green_text));
                mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_gray_6));
                mTvSell.setTextColor(getResources().getColor(R.color.gray_text));
                mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_white_6));
                approveType = -1;
                setApproveStatus();
                setCanDoVisible();
                break;
            case R.id.tv_sell:
                current = WalletDaoUtils.getCurrent();
                if (current == null) {
                    showToast(getResources().getString(R.string.importWallet));
                    return;
                }
                isBuy = false;
                mTvSell.setTextColor(getResources().getColor(R.color.red_text));
                mTvSell.setBackground(getResources().getDrawable(R.drawable.shape_gray_6));
                mTvBuy.setTextColor(getResources().getColor(R.color.gray_text));
                mTvBuy.setBackground(getResources().getDrawable(R.drawable.shape_white_6));
                setApproveStatus();
                setCanDoVisible();
                break;
            case R.id.ll_lp:
                LiquidityRecordActivity.start(getActivity(), bean.getPairAddress());
                break;
            case R.id.ll_approve:
                current = WalletDaoUtils.getCurrent();
                if (current == null) {
                    showToast(getResources().getString(R.string.importWallet));
                    return;
                }
                // Taps are ignored while a receipt is pending.
                if (isApproveLoad) {
                    return;
                }
                // Buy walks the approvals in order, token then gold, before adding, and after
                // addLP opens its popup approveType returns to -1. Sell approves the LP token
                // first and removes liquidity once it is approved.
                if (isBuy) {
                    if (approveToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                        approveT0();
                    } else if (approveGold.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                        approveT1();
                    } else {
                        addLP();
                        approveType = -1;
                        setApproveStatus();
                    }
                } else {
                    if (approveLP.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                        approveLP();
                    } else {
                        removeLP();
                    }
                }

                break;
            case R.id.tv_pool:
                // The pool link uses the non-gold side's address. One fixed address opens
                // MiningActivity, other addresses look up MiningUtils data, and a miss shows a
                // loading toast.
                String address;
                if (bean.getGold() == 1) {
                    address = bean.getToken0();
                } else {
                    address = bean.getToken1();
                }
                if (address.equalsIgnoreCase("0x43f10fb99dbb8a80d1394cf452f255d4814e6495")) {
                    MiningActivity.start(getActivity(), address);
                } else {
                    MiningBean dataByAddress = MiningUtils.getInstance().getDataByAddress(address);
                    if (dataByAddress != null) {
                        MiningTransferActivity.start(getActivity(), JsonUtils.objectToJson(dataByAddress));
                    } else {
                        showToast("数据加载中");
                    }
                }
                break;
        }
    }


    /**
     * Creates a new confirmation popup over the shared swapEntity and keeps it in bottomPopView,
     * which the callers show right after. Its callback runs when the user confirms.
     */
    private void showSwapPop() {
        popTransferConfirm = new PopTransferConfirm(getActivity(), swapEntity);
        popTransferConfirm.setCallback(new PopTransferConfirm.Callback() {
            private Function function;

            @Override
            public void back(SwapEntity swapEntity) {
                // Sends an analytics event with the pair name and the gold field text.
                MobclickAgent.onEvent(getActivity(), "swap", "TokenName: " + mTvName.getText() + "  TokenCount: " + mEdUCount.getText().toString() + "(" + mTvUCountName.getText() + ")");
                // Total time is 600 ms and the tick interval 10 s, so only onFinish acts. After
                // about 600 ms it dismisses the loading dialog and shows a toast, whether or not
                // the send below has finished.
                new CountDownTimer(600, 10 * 1000) {
                    @Override
                    public void onTick(long l) {


                    }

                    @Override
                    public void onFinish() {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        ToastUtil.toastShortCenter(getActivity(), "已广播");

                    }
                }.start();
                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        ETHWallet current = WalletDaoUtils.getCurrent();
                        // Both the recipient and the sender become the current wallet address.
                        swapEntity.setTo(current.getAddress());
                        swapEntity.setWallsetAddress(current.getAddress());
                        // Type 4 is an approval, sent with getApprove. Any other type is an add or
                        // remove call encoded from a web3j Function.
                        if (swapEntity.getType() != 4) {
                            String s = null;
                            if (isAdd) {
                                if (hasBNB) {
                                    function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).addETHLiquidityFunction(swapEntity, isTokenETH);
                                } else {
                                    function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).addTokenLiquidityFunction(swapEntity);
                                }
                                s = FunctionEncoder.encode(function);
                            } else {
                                // Remove needs the liquidity amount that getMinRemove sets;
                                // without it, nothing is sent.
                                if (TextUtils.isEmpty(swapEntity.getLiquidity())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TextUtils.isEmpty(swapEntity.getLiquidity())) {
                                                showToast("流动性份额异常");
                                            }
                                        }
                                    });
                                    return;
                                }
                                if (hasBNB) {
                                    function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).removeETHLiquidityFunction(swapEntity, isTokenETH);
                                } else {
                                    function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).removeTokenLiquidityFunction(swapEntity);
                                }
                                s = FunctionEncoder.encode(function);
                            }
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            ChainNetBean chainNet1 = SpUtil.getChainNet();
                            // tokenTransfer sends the encoded call with the saved network's chain
                            // ID. The result counts as a hash only if it starts with "0x".
                            String transfer = new Web3jUtils(SpUtil.getChainNet().getChainNet()).tokenTransfer(s, swapEntity, current, chainNet1.getChainID());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!transfer.startsWith("0x")) {
                                        showToast("交易失败:请检查交易信息");
                                    } else {

                                        swapEntity.setHash(transfer);
                                        // A status-0 record is stored for the pair so
                                        // getHashStatus picks it up on later ticks, and setData
                                        // then redraws with isChange set.
                                        TransferHistory transferHistory = new TransferHistory();
                                        transferHistory.setCount(mEdCount.getText().toString());
                                        transferHistory.setName(mTvName.getText().toString());
                                        transferHistory.setIsBuy(true);
                                        transferHistory.setGoldPrice(mTvPrice.getText().toString());
                                        transferHistory.setIsApprove(false);
                                        transferHistory.setOnePrice(pairPrice);
                                        transferHistory.setTime(System.currentTimeMillis());
                                        if (TextUtils.isEmpty(transfer)) {
                                            transferHistory.setHash("-1");
                                        } else {
                                            transferHistory.setHash(transfer);
                                        }
                                        transferHistory.setGoldCount(swapEntity.getGoldCount());
                                        transferHistory.setTokenCount(swapEntity.getTokenCount());
                                        transferHistory.setType(swapEntity.getType());
                                        transferHistory.setPairAddress(bean.getPairAddress());
                                        String price = BigDecimalUtils.multipliy(mEdCount.getText().toString().
                                                        replaceAll(",", ""),
                                                pairPrice);
                                        transferHistory.setPrice(numberFormat(price));
                                        transferHistory.setStatus(0);
                                        targetPosition = 0;
                                        WalletDaoUtils.addNewTransfer(transferHistory);
                                    }
                                    isChange = true;

                                    setData();
                                }
                            });
                        } else {
                            String transfer1 = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApprove(swapEntity.getApproveAddress(), swapEntity, current);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The button goes into its pending state as soon as the
                                    // approval call returns.
                                    isApproveLoad = true;

                                    swapEntity.setHash(transfer1);
                                    if (TextUtils.isEmpty(transfer1)) {
                                        showToast("授权失败:请检查授权内容");
                                    } else {
                                        TransferHistory transferHistory = new TransferHistory();
                                        transferHistory.setCount(mEdCount.getText().toString());
                                        // The record is named after the side still waiting for
                                        // approval: the token symbol, else the gold symbol, else
                                        // the pair name plus " LP".
                                        if (isBuy) {
                                            if (approveToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                                transferHistory.setName(bean.getGold() == 0 ? bean.getToken1Symbol() : bean.getToken0Symbol());
                                            } else if (approveGold.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                                transferHistory.setName(bean.getGold() == 1 ? bean.getToken1Symbol() : bean.getToken0Symbol());
                                            }
                                        } else {
                                            if (approveLP.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                                transferHistory.setName(mTvName.getText().toString() + " LP");
                                            }
                                        }
                                        transferHistory.setIsBuy(true);
                                        transferHistory.setGoldPrice(mTvPrice.getText().toString());
                                        transferHistory.setIsApprove(true);
                                        transferHistory.setOnePrice(pairPrice);
                                        transferHistory.setType(swapEntity.getType());
                                        if (TextUtils.isEmpty(swapEntity.getHash())) {
                                            transferHistory.setHash("-1");
                                        } else {
                                            transferHistory.setHash(swapEntity.getHash());
                                        }
                                        transferHistory.setPairAddress(bean.getPairAddress());
                                        String price = BigDecimalUtils.multipliy(mEdCount.getText().toString(),
                                                pairPrice);
                                        transferHistory.setPrice(numberFormat(price));
                                        transferHistory.setTime(System.currentTimeMillis());
                                        transferHistory.setStatus(0);
                                        targetPosition = 0;
                                        WalletDaoUtils.addNewTransfer(transferHistory);

                                    }
                                    setData();

                                }
                            });
                        }
                    }
                });
            }
        });
        // The popup is built here, and the caller shows it.
        bottomPopView = new XPopup.Builder(getActivity()).asCustom(popTransferConfirm);
    }

    /**
     * Estimates gas for the add or remove call on a pool thread, then dismisses the loading dialog
     * and passes the updated entity to the popup. swapEntity must already hold the amounts,
     * minimums and deadline, because the function is built from it.
     */
    private void getLimit() {
        String walletAddress = WalletDaoUtils.getCurrent().getAddress();
        swapEntity.setWallsetAddress(walletAddress);
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BigInteger gasPrice = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getGas();
                swapEntity.setGasPrice(gasPrice + "");
                BigInteger gasLimit = new BigInteger("1000000");
                Function function;

                if (isAdd) {
                    if (hasBNB) {
                        function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).addETHLiquidityFunction(swapEntity, isTokenETH);
                    } else {
                        function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).addTokenLiquidityFunction(swapEntity);
                    }
                } else {
                    if (hasBNB) {
                        function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).removeETHLiquidityFunction(swapEntity, isTokenETH);
                    } else {
                        function = new Web3jUtils(SpUtil.getChainNet().getChainNet()).removeTokenLiquidityFunction(swapEntity);
                    }
                }

                gasLimit = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getTransactionGasLimit(swapEntity, WalletDaoUtils.getCurrent(),
                        function,
                        1);
                // An estimate of "3" or "-32000" is read as an error code: the popup shows an
                // error and 700000 is used instead. The limit is then raised by 30% and rounded up
                // (mode 0 is ROUND_UP), so 123457 × 1.3 = 160494.1 becomes 160495, and 700000
                // becomes 910000.
                String limit = checkEstimateGas(gasLimit.toString()) ? "700000" : gasLimit.toString();
                String r2 = "1.3";
                String multipliy = BigDecimalUtils.multipliy(limit, r2);
                BigDecimal r3 = new BigDecimal(multipliy);
                BigDecimal r4 = r3.setScale(0, 0);
                String toPlainString = r4.toPlainString();
                swapEntity.setGasLimit(toPlainString);
                // This post runs only after the UI-thread caller returns, so by then showSwapPop
                // has created popTransferConfirm.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        if (null != popTransferConfirm) {
                            popTransferConfirm.setSwapEntity(swapEntity);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills value and amountIn in smallest units for an add: the native side's amount goes into
     * value (only when hasBNB), and the other side's into amountIn. With isTokenETH the token
     * field is the native side. For example, gold = 0, D0 = 18, isTokenETH false and 30 gold typed
     * give value 30 × 10^18. Remove sets both to "0".
     */
    private void setAmountIn() {
        swapEntity.setValue("0");
        if (isAdd) {
            if (isTokenETH) {
                if (hasBNB) {
                    swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(countStr.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
                }
                swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
            } else {
                if (hasBNB) {
                    swapEntity.setValue(BigDecimalUtils.ethToWeiWithDecimal(countUStr.toPlainString(), bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
                }
                swapEntity.setAmountIn(BigDecimalUtils.ethToWeiWithDecimal(countStr.toPlainString(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
            }
        } else {
            swapEntity.setAmountIn("0");
        }
    }

    /**
     * Sets T0 to the gold token and T1 to the token side. Both minimums come from the typed
     * amounts and the min setting through BigDecimalUtils.getMin, converted with each side's
     * decimals.
     */
    private void getMinCount() {
        swapEntity.setT0(bean.getGold() == 1 ? bean.getToken1() : bean.getToken0());
        swapEntity.setT1(bean.getGold() == 0 ? bean.getToken1() : bean.getToken0());
        String tokenMin = BigDecimalUtils.getMin(countStr.toPlainString(), getMin);
        String goldMin = BigDecimalUtils.getMin(countUStr.toPlainString(), getMin);
        swapEntity.setTokenMin(BigDecimalUtils.ethToWeiWithDecimal(tokenMin, bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
        swapEntity.setGoldMin(BigDecimalUtils.ethToWeiWithDecimal(goldMin, bean.getGold() == 1 ? bean.getD1() : bean.getD0()));

    }

    private void getMinRemove() {
        // Uses the same token order and minimum rule as getMinCount, but reads the amounts again
        // from the field text.
        swapEntity.setT0(bean.getGold() == 1 ? bean.getToken1() : bean.getToken0());
        swapEntity.setT1(bean.getGold() == 0 ? bean.getToken1() : bean.getToken0());
        String tokenMin = BigDecimalUtils.getMin(unNumberFormat(mEdCount.getText().toString()), getMin);
        String goldMin = BigDecimalUtils.getMin(unNumberFormat(mEdUCount.getText().toString()), getMin);
        // This is the share of the redeemable token amount being withdrawn, applied to the raw LP
        // balance. Worked number: with 1000 redeemable, 250 typed and 2e18 LP held, the share is
        // 0.25 and the liquidity is 5e17. The field text is read back through unNumberFormat,
        // like the minimums above.
        String divide = BigDecimalUtils.divide(unNumberFormat(mEdCount.getText().toString()), divideToken);
        String multipliy = BigDecimalUtils.multipliy(balanceLP.toPlainString(), divide);
        swapEntity.setLiquidity(BigDecimalUtils.toNumber4(multipliy));
        swapEntity.setTokenMin(BigDecimalUtils.ethToWeiWithDecimal(tokenMin, bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
        swapEntity.setGoldMin(BigDecimalUtils.ethToWeiWithDecimal(goldMin, bean.getGold() == 1 ? bean.getD1() : bean.getD0()));
    }

    /**
     * Clears count and both fields; onResume calls this on every return.
     */
    private void resetEditext() {
        count = new BigDecimal("0");
        mEdUCount.setText("");
        mSeek.setProgress(0);
        mEdCount.setText("");
    }

    private void showTipPop(String msg) {
        PopTip popTip = new PopTip(getActivity(), msg);
        new XPopup.Builder(getActivity()).asCustom(popTip).show();
    }


    /**
     * Fills both fields from a fraction between 0 and 1 of the spendable amounts (buy) or the
     * redeemable amounts (sell).
     */
    private void setEDPercent(BigDecimal percent) {
        if (bean == null) {
            return;
        }
        BigDecimal nums = new BigDecimal("0");
        String goldAmount;
        if (isBuy) {
            // The percentage is taken of the token-side balance, and the gold field gets the result
            // times pairPrice. Worked number: 50% of 3000 tokens is 1500, and 1500 times 0.02 is 30
            // gold.
            if (isGoldMore) {
                String tokenBalance = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 0 ? balance1 : balance0, bean.getGold() == 0 ? bean.getD1() : bean.getD0());
                BigDecimal bigDecimal = new BigDecimal(tokenBalance);
                nums = percent.multiply(bigDecimal);
                String c = nums.toPlainString();
                goldAmount = BigDecimalUtils.multipliy(numberFormat(c), pairPrice);
                mEdUCount.setText(goldAmount);
                String uNmaeSymbol = bean.getGold() == 0 ? bean.getToken0Symbol() : bean.getToken1Symbol();
                mTvUCountName.setText(uNmaeSymbol);
                if (TextUtils.isEmpty(c) || c.equals("0")) {
                    nums = new BigDecimal("0");
                } else {
                    nums = new BigDecimal(c);
                }
            } else {
                // Otherwise the percentage is taken of the gold balance, and the token side is
                // that amount divided by pairPrice; for example, 50% of 30 gold is 15, and 15 /
                // 0.02 = 750 tokens. A gold balance of "0" leaves the gold field unchanged and
                // puts "0" in the token field.
                String goldBalance = BigDecimalUtils.weiToEthWithDecimal(bean.getGold() == 1 ? balance1 : balance0, bean.getGold() == 1 ? bean.getD1() : bean.getD0());
                if (!TextUtils.isEmpty(goldBalance) && !goldBalance.equals("0")) {
                    BigDecimal multiply = percent.multiply(new BigDecimal(goldBalance));
                    String numberFormat = numberFormat(BigDecimalUtils.divide(multiply.toPlainString(), pairPrice));
                    nums = new BigDecimal(unNumberFormat(numberFormat));
                    goldAmount = multiply.toPlainString();

                    if (new BigDecimal(goldAmount).compareTo(BigDecimal.ZERO) == 0) {
                        mEdUCount.setText("0");
                    } else {
                        mEdUCount.setText(goldAmount);
                    }

                }
            }
            // The token amount is trimmed for the field. An integer part of "1" or above (string
            // comparison) goes through save4Valid with 7, a shorter one through save4Valid with 4,
            // and a zero result is written as "0".
            String m;
            m = nums.toPlainString();
            if (m.contains(".")) {
                String[] s1 = m.split("\\.");
                if (s1[0].compareTo("1") >= 0) {
                    m = BigDecimalUtils.save4Valid(m, 7);

                } else if (s1[0].length() >= 8) {
                    m = s1[0];
                } else {
                    m = BigDecimalUtils.save4Valid(m, 4);
                }
            }

            if (new BigDecimal(m).compareTo(
                    new BigDecimal("0")) == 0) {
                mEdCount.setText("0");
            } else {
                mEdCount.setText(m);
            }
            // Moves the cursor to the end of the new text.
            mEdCount.setSelection(mEdCount.getText().length());
        } else {
            // In sell mode the fields get the same fraction of the redeemable amounts; for
            // example, 50% of a divideToken of 100 gives 50.
            mEdUCount.setText(BigDecimalUtils.multipliy(divideGold, percent.toPlainString()));
            mEdCount.setText(BigDecimalUtils.multipliy(divideToken, percent.toPlainString()));
        }
    }

    /**
     * Decides isGoldMore by converting the gold balance to tokens at pairPrice. For example, 10
     * gold at 0.02 is 500 tokens, so with 300 tokens held isGoldMore is true; equal amounts give
     * false.
     */
    private void setGold() {
        String goldBalanceWei = bean.getGold() == 0 ? balance0 : balance1;
        String tokenBalanceWei = bean.getGold() == 1 ? balance0 : balance1;
        int goldDecimals = bean.getGold() == 0 ? bean.getD0() : bean.getD1();
        int tokenDecimals = bean.getGold() == 1 ? bean.getD0() : bean.getD1();
        String goldInTokens = BigDecimalUtils.divide(BigDecimalUtils.weiToEthWithDecimal(goldBalanceWei, goldDecimals), pairPrice);
        if (new BigDecimal(goldInTokens).compareTo(new BigDecimal(BigDecimalUtils.weiToEthWithDecimal(tokenBalanceWei, tokenDecimals))) > 0) {
            isGoldMore = true;
        } else {
            isGoldMore = false;
        }
    }


    /**
     * Ticks start at once and repeat every 5 seconds. TimerTask runs on the Timer's own thread, so
     * setData is posted to the UI thread.
     */
    private void initThread() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData();

                    }
                });
            }
        }, 0, 5 * 1000);
    }

    /**
     * Cancelling here stops the polling while the screen is hidden. The field is nulled because a
     * cancelled Timer cannot be scheduled again, and onResume then creates a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Needs a wallet with an address, then reads all three allowances against the current router
     * on a pool thread. Afterwards it clears isApproveLoad and redraws the button, which also
     * clears a pending state set earlier in the same tick.
     */
    private void getAllApproveStatus() {
        if (WalletDaoUtils.getCurrent() == null) {
            return;
        }
        if (WalletDaoUtils.getCurrent().getAddress() == null) {
            return;
        }
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                approveGold = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApproveStatus(bean.getGold() == 1 ? bean.getToken1() : bean.getToken0(), swapEntity.getRouter());
                approveToken = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApproveStatus(bean.getGold() == 0 ? bean.getToken1() : bean.getToken0(), swapEntity.getRouter());
                approveLP = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApproveStatus(bean.getPairAddress(), swapEntity.getRouter());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isApproveLoad = false;
                        setApproveStatus();
                    }
                });
            }
        });

    }

    /**
     * Runs on the calling thread, a pool thread when called from getHashStatus, and blocks on the
     * read; only the view update is posted.
     */
    private void getTokenApprove() {
        approveToken = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApproveStatus(ChainUtils.getSingleton().getToken(bean), swapEntity.getRouter());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isApproveLoad = false;
                setApproveStatus();
            }
        });
    }

    /**
     * Same pattern for the gold token's allowance.
     */
    private void getGoldApprove() {
        approveGold = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApproveStatus(ChainUtils.getSingleton().getGoldToken(bean), swapEntity.getRouter());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isApproveLoad = false;
                setApproveStatus();
            }
        });
    }


    /**
     * Same pattern for the pair token's allowance.
     */
    private void getLPApprove() {
        approveLP = new Web3jUtils(SpUtil.getChainNet().getChainNet()).getApproveStatus(bean.getPairAddress(), swapEntity.getRouter());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isApproveLoad = false;
                setApproveStatus();
            }
        });
    }


    /**
     * Checks both approvals, a nonzero count and a wallet, then builds the add request. Type 5 and
     * the field texts are set before the checks, so they change even when a check fails.
     */
    private void addLP() {
        isAdd = true;
        swapEntity.setType(5);
        swapEntity.setGoldCount(mEdUCount.getText().toString());
        swapEntity.setTokenCount(mEdCount.getText().toString());
        swapEntity.setGoldName(mTvUCountName.getText().toString());
        swapEntity.setTokenName(mTvCountName.getText().toString());
        if (TextUtils.isEmpty(approveGold) || approveGold.equals("0x0000000000000000000000000000000000000000") || TextUtils.isEmpty(approveToken) ||
                approveToken.equals("0x0000000000000000000000000000000000000000")) {

            showToast("请先授权当前两个Token");
            return;
        }
        if (count.compareTo(new BigDecimal("0")) == 0) {
            showToast("购买数量为0");
            return;
        }
        if (WalletDaoUtils.getCurrent() == null) {
            showToast("请导入钱包");
            return;
        }
        // The deadline is now in seconds plus getTime minutes, so getTime "20" puts it 1200
        // seconds ahead; getTime must parse as an integer.
        long time = System.currentTimeMillis() / 1000;
        long time2 = time + Integer.parseInt(getTime) * 60;
        swapEntity.setDeadline(time2 + "");


        // Order matters: minimums and amounts go onto swapEntity before getLimit builds the
        // function from it, and showSwapPop creates the popup that getLimit's posted update refers
        // to.
        getMinCount();
        setAmountIn();
        getLimit();
        showSwapPop();
        bottomPopView.show();

    }

    /**
     * Builds a remove request (type 6) once the LP approval is present and a wallet exists. The
     * amounts come from the field text through getMinRemove.
     */
    private void removeLP() {
        if (TextUtils.isEmpty(approveLP) || approveLP.equals("0x0000000000000000000000000000000000000000")) {
            Toast.makeText(getActivity(), "请先授权LP", Toast.LENGTH_LONG).show();
            return;
        }
        isAdd = false;
        swapEntity.setType(6);
        swapEntity.setGoldName(mTvUCountName.getText().toString());
        swapEntity.setTokenName(mTvCountName.getText().toString());
        if (WalletDaoUtils.getCurrent() == null) {
            showToast("请导入钱包");
            return;
        }
        if (TextUtils.isEmpty(approveLP) || approveLP.equals("0x0000000000000000000000000000000000000000")) {
            showToast("请先授权lp");
            return;
        }
        long time = System.currentTimeMillis() / 1000;
        long time2 = time + Integer.parseInt(getTime) * 60;
        swapEntity.setDeadline(time2 + "");
        getMinRemove();
        // These counts come from the min amounts that getMinRemove has just set.
        swapEntity.setGoldCount(BigDecimalUtils.weiToEthWithDecimal(swapEntity.getGoldMin(), bean.getGold() == 0 ? bean.getD0() : bean.getD1()));
        swapEntity.setTokenCount(BigDecimalUtils.weiToEthWithDecimal(swapEntity.getTokenMin(), bean.getGold() == 0 ? bean.getD1() : bean.getD0()));
        // With isAdd false, setAmountIn sets both value and amountIn to "0".
        setAmountIn();
        getLimit();
        showSwapPop();
        bottomPopView.show();

    }

    /**
     * Starts an LP approval (type 4, approveType 2) unless one is pending or the LP is already
     * approved. approveType and the approve address are set before the wallet check.
     */
    private void approveLP() {
        if (isApproveLoad) {
            Toast.makeText(getActivity(), "正在确认其他授权", Toast.LENGTH_LONG).show();
            return;
        }
        if (!TextUtils.isEmpty(approveLP) && !approveLP.equals("0x0000000000000000000000000000000000000000")) {
            return;
        }
        swapEntity.setType(4);
        approveType = 2;
        swapEntity.setApproveAddress(bean.getPairAddress());
        current = WalletDaoUtils.getCurrent();
        if (current == null) {
            showToast("请导入钱包");
            return;
        }
        showSwapPop();
        bottomPopView.show();


    }

    /**
     * Same flow for the gold token, with approveType 1.
     */
    private void approveT1() {
        if (isApproveLoad) {
            Toast.makeText(getActivity(), "正在确认其他授权", Toast.LENGTH_LONG).show();
            return;
        }
        if (!TextUtils.isEmpty(approveGold) && !approveGold.equals("0x0000000000000000000000000000000000000000")) {

            return;
        }
        swapEntity.setType(4);
        approveType = 1;
        swapEntity.setApproveAddress(ChainUtils.getSingleton().getGoldToken(bean));
        current = WalletDaoUtils.getCurrent();
        if (current == null) {
            showToast("请导入钱包");
            return;
        }
        showSwapPop();
        bottomPopView.show();


    }

    /**
     * Same flow for the side ChainUtils.getToken returns, with approveType 0.
     */
    private void approveT0() {
        if (isApproveLoad) {
            Toast.makeText(getActivity(), "正在确认其他授权", Toast.LENGTH_LONG).show();
            return;
        }
        if (!TextUtils.isEmpty(approveToken) && !approveToken.equals("0x0000000000000000000000000000000000000000")) {
            return;
        }
        swapEntity.setType(4);
        approveType = 0;
        swapEntity.setApproveAddress(ChainUtils.getSingleton().getToken(bean));
        current = WalletDaoUtils.getCurrent();
        if (current == null) {
            showToast("请导入钱包");
            return;
        }
        showSwapPop();
        bottomPopView.show();


    }

    /**
     * Rows are LPHistoryBean views over pairList, and a tap opens the row's transaction in the
     * chain's explorer.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), pairList, new BaseRecyclerViewAdapter.Delegate<TransferHistory>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new LPHistoryBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TransferHistory data, View view) {
                LPHistoryBean historyBean = (LPHistoryBean) view;
                historyBean.setData(data, isChange);
                isChange = false;
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TransferHistory>() {
            @Override
            public void onItemClick(int position, TransferHistory data, View view) {
                // The explorer pattern from ChainInfo has its "?" replaced by the hash. When no
                // ChainInfo matches the saved chain ID, a fixed base address is opened as it is.
                ChainInfo chainByID = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID() + "");
                String s = "https://bscscan.com/tx/";
                if (chainByID != null) {
                    s = chainByID.getBrowser();
                    s = s.replace("?", data.getHash());
                }
                H5Activity.start(getActivity(), s, "");
            }
        });
        mRecyclerView.setAdapter(adapter);


    }

    /**
     * Buy mode shows spendable balances, and sell mode shows LP held and the redeemable amounts.
     * mTvCost is INVISIBLE rather than GONE in buy mode, so it keeps its space in the layout.
     */
    private void setCanDoVisible() {
        if (isBuy) {
            mTvGetC.setVisibility(View.GONE);
            mTvGetU.setVisibility(View.GONE);
            mTvCost.setVisibility(View.INVISIBLE);
            mTvHasC.setVisibility(View.VISIBLE);
            mTvHasU.setVisibility(View.VISIBLE);

        } else {
            mTvGetC.setVisibility(View.VISIBLE);
            mTvGetU.setVisibility(View.VISIBLE);
            mTvCost.setVisibility(View.VISIBLE);
            mTvHasC.setVisibility(View.GONE);
            mTvHasU.setVisibility(View.GONE);

        }
    }

    /**
     * Maps the two estimate results read as error codes to popup messages and returns true for
     * them. It runs on getLimit's pool thread, so the message is posted to the UI thread.
     */
    private boolean checkEstimateGas(String code) {
        boolean flag = false;
        switch (code) {
            case "3":
                flag = true;
                if (getActivity() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            popTransferConfirm.showError(true, "此次交易预计会失败，请检查滑点。");
                        }
                    });
                }
                break;
            case "-32000":
                flag = true;
                if (getActivity() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            popTransferConfirm.showError(true, "此次交易预计会失败，请检查余额及手续费余额。");

                        }
                    });
                }
                break;
        }
        return flag;
    }


    /**
     * A nonzero server price replaces pairPrice on every response. A missing or zero price falls
     * back to getPairPrice. params
     * is shared, so it is cleared first.
     */
    private void getServiceData() {
        params.clear();
        params.put("chainType", bean.getChainType());
        params.put("pairAddress", bean.getPairAddress());
        String requestUrl = URLConstant.pollInfo;
        OKHttpManager.ResultCallback<BaseBean<MarketInfoBean>> callback = new OKHttpManager.ResultCallback<BaseBean<MarketInfoBean>>() {
            @Override
            public void onError(int flag, String errorMag, String request) {
                // Request errors fall back to the chain reserves on a pool thread.
                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        getPairPrice();
                    }
                });
            }

            @Override
            public void onResponse(BaseBean<MarketInfoBean> response) {
                MarketInfoBean marketInfoBean = response.getData();

                if (marketInfoBean != null) {
                    String nowPrice = marketInfoBean.getNowPrice();
                    if (nowPrice != null && !nowPrice.equalsIgnoreCase("0")) {
                        pairPrice = (marketInfoBean.getNowPrice().trim());
                    } else {
                        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                getPairPrice();
                            }
                        });
                    }
                    // These views are filled from the response whether or not nowPrice was usable,
                    // and getPairPrice overwrites them when it runs.
                    swapEntity.setPairPrice(marketInfoBean.getNowPrice());
                    mTvCount.setText(numberFormat(marketInfoBean.getNowPrice()));
                    // goldPrice must be a numeric string, because BigDecimal throws otherwise.
                    BigDecimal price = new BigDecimal(marketInfoBean.getGoldPrice());
                    mTvPrice.setText(numberFormat(price.toPlainString()));
                    // The response's own gold flag decides which counts and prices go to the gold
                    // panel mMlT0 and which to the token panel mMlT1.
                    mMlT0.setCount(marketInfoBean.getGold() == 0 ? marketInfoBean.getToken0Count() : marketInfoBean.getToken1Count());
                    mMlT1.setCount(marketInfoBean.getGold() == 0 ? marketInfoBean.getToken1Count() : marketInfoBean.getToken0Count());
                    mMlT0.setPrice("$ " + (marketInfoBean.getGold() == 0 ? marketInfoBean.getToken0Price() : marketInfoBean.getToken1Price()));
                    mMlT1.setPrice("$ " + (marketInfoBean.getGold() == 0 ? marketInfoBean.getToken1Price() : marketInfoBean.getToken0Price()));

                }
            }
        };
        OKHttpManager.postAsynRequest(requestUrl, params, callback, this);
    }
}
