/*
 * Shows one trading pair: a candlestick chart, a header of price, liquidity, holder and tax
 * figures, and tabs for transactions, liquidity records and holders, plus buy, sell, favourite and
 * control actions. The pair arrives as JSON in the "data" extra and is kept in the static
 * pairData, which nearly every method reads. initView sets up the chart and header, and loadData
 * fetches the control record, the holder count from the token's explorer page and the favourite
 * groups. While the screen is resumed, a Timer calls sendData about every 2500 ms. The status
 * field steers chart requests: 1 asks for a full history, and once a full load returns it becomes
 * 2, after which polls ask only from the last shown time slot.
 */
package com.FenroTix.io.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.activity.wallet.TokenMessageActivity;
import com.FenroTix.io.activity.whale.WhaleDetailActivity;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.ControlBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.FloatBean;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.GroupListBean;
import com.FenroTix.io.entity.Kline3;
import com.FenroTix.io.entity.MABean;
import com.FenroTix.io.entity.OkInfoBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.TransactionBean;
import com.FenroTix.io.entity.TypeBean;
import com.FenroTix.io.entity.WhaleBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.kline.KChartBean;
import com.FenroTix.io.entity.kline.KLineBaseBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.fragment.DealFragment;
import com.FenroTix.io.fragment.HolderFragment;
import com.FenroTix.io.fragment.InfoFragment;
import com.FenroTix.io.itemBean.TypeViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.ScreenshotUtil;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.DateTimeFormatter;
import com.FenroTix.io.widget.LiquidityPoolView;
import com.FenroTix.io.widget.pop.PopChangePoolList;
import com.FenroTix.io.widget.pop.PopEdit;
import com.FenroTix.io.widget.pop.PopGroupList;
import com.FenroTix.io.widget.pop.PopKLineTime;
import com.FenroTix.io.widget.pop.PopKlineControl;
import com.FenroTix.io.widget.pop.PopShare;
import com.FenroTix.io.widget.pop.PopTip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.formatter.ValueFormatter;
import com.icechao.klinelib.model.KLineEntity;
import com.icechao.klinelib.utils.Constants;
import com.icechao.klinelib.utils.Status;
import com.icechao.klinelib.view.KChartView;
import com.icechao.klinelib.view.ScrollView;
import com.lxj.xpopup.XPopup;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class KLineActivity extends BaseActivity {
    @BindView(R.id.sv_root)
    ScrollView mScrollView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(R.id.tv_Control)
    TextView mTvControl;
    @BindView(R.id.iv_lineType)
    ImageView mIvLineType;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.rl_top_info)
    RelativeLayout mRlTopInfo;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title_deal)
    TextView mTvTitleDeal;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_price_mark)
    TextView mTvPriceMark;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_upDown_now)
    TextView mTvUpDownNow;
    @BindView(R.id.tv_price_now)
    TextView mTvPriceNow;
    @BindView(R.id.tv_robot)
    TextView mTvRobot;
    @BindView(R.id.tv_liquidity)
    TextView mTvLiquidity;
    @BindView(R.id.tv_address_count)
    TextView mTvAddressCount;
    @BindView(R.id.tv_buy_tax)
    TextView mTvBuyTax;
    @BindView(R.id.tv_sell_tax)
    TextView mTvSellTax;
    @BindView(R.id.iv_robot)
    ImageView mIvRobot;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_amount_us_now)
    TextView mTvAmountUsNow;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.vp_info)
    ViewPager mVpInfo;
    @BindView(R.id.kLine)
    KChartView mKLine;
    @BindView(R.id.tv_deal_count)
    TextView mTvDealCount;
    @BindView(R.id.tv_deal_price)
    TextView mTvDealPrice;
    @BindView(R.id.cl_to_trade)
    LinearLayout mClToTrade;
    @BindView(R.id.rl_kLine)
    LinearLayout mRlKLine;
    @BindView(R.id.tv_mine_1)
    TextView mTvMine1;
    @BindView(R.id.tv_mine_5)
    TextView mTvMine5;
    @BindView(R.id.tv_mine_15)
    TextView mTvMine15;
    @BindView(R.id.tv_1h)
    TextView mTv1h;
    @BindView(R.id.tv_2h)
    TextView mTv2h;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.lp_pool)
    LiquidityPoolView mLpPool;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;

    private ArrayList<TextView> subTexts = new ArrayList<>();

    private int mainIndex = 0;
    private int subIndex = -1;
    private ArrayList<TextView> views = new ArrayList<>();
    public static final int REQUEST_CODE = 123;
    public static final int RESULT_CODE = 321;

    /**
     * Puts the argument under the "data" extra. initView parses that extra as JSON of
     * PairBean.PairItemBean, so the string passed here must be a pair serialized that way,
     * whatever the parameter is called.
     */
    public static void start(Context context, String transferAddress) {
        Intent intent = new Intent(context, KLineActivity.class);
        intent.putExtra("data", transferAddress);
        context.startActivity(intent);
    }

    private long checkTime;
    private String pairAddress;

    /**
     * Chart adapter built in initKline and handed to mKLine. Later code reads and replaces candles
     * through mKLine.getAdapter().
     */
    private KLineChartAdapter adapter;

    private ArrayList<KLineEntity> datas;
    /**
     * Block time of the first row in the transaction tab. sendData captures it before each poll
     * and passes it to DealFragment.setListData with the new transactions. It is only refreshed
     * when that list holds at least two rows; otherwise the previous value is sent again.
     */
    private int blockTime;
    private String m30;
    private String h4;
    private String h6;
    private String h12;
    private String d1;
    private String d3;
    private String w1;
    /**
     * Labels shown by the "more" period popup, in the order m30, h4, h6, h12, d1, d3, w1. The
     * label the user picks is compared by string equality with those fields to choose the period
     * code.
     */
    private ArrayList<String> strTimes;
    /**
     * Period code sent as "type" in every chart request and saved through SpUtil. The quick
     * buttons map tv_mine_1 to 11, tv_mine_5 to 1, tv_mine_15 to 2, tv_1h to 4 and tv_2h to 5. The
     * popup maps min_30 to 3, hour_4 to 12, hour_6 to 6, hour_12 to 7, day_1 to 8, day_3 to 9 and
     * week_1 to 10. Replies whose type differs from this value are discarded.
     */
    private int type = 1;
    private boolean isCollection = false;
    private boolean isReset = true;
    private boolean isRefreshKline = true;
    /**
     * Set to 1 while the ScrollView reports a changed vertical offset and to 0 when a callback
     * reports no change. Each timer tick resets it to 0 before polling. Both the poll callback and
     * setKlineData drop a reply while it is 1, so an update that arrives mid-scroll is lost and a
     * later tick fetches it again.
     */
    private int scrollStatus = 0;
    private ArrayList<Fragment> fragments;
    private long lastTime = 0;
    /**
     * Static so that the static readHolders can write into it from the pool thread in
     * getETHUpData. Being static, it is shared by every instance of this activity. Each initView
     * and each pool change replaces it.
     */
    private static PairBean.PairItemBean pairData;
    /**
     * Polling timer, set to null whenever the activity is paused or destroyed. onResume creates a
     * fresh one because a cancelled java.util.Timer cannot be scheduled again.
     */
    private Timer timer;
    private String POP_TAG = "KLinePopList";
    /**
     * First record returned by getControl for this pair. It is only set for the four wallets
     * getControl accepts, and tv_Control does nothing until it is set.
     */
    private ControlBean controlBean;
    private boolean isLoadingKline = false;
    /**
     * A value of 1 means the next chart request asks for full history: getKlineBeforeData with
     * size 100, or sendData with startTime and checkTime 0. A value of 2 means sendData asks only
     * from the last candle's time slot. It becomes 2 after a full load returns, and period or pool
     * changes set it back to 1.
     */
    private int status = 1;
    private long sendTime = System.currentTimeMillis();
    private long lastSendTime = 0;

    /**
     * "%S" here is not a format specifier. getControl replaces it with replaceAll, inserting the
     * pair address, lowercased unless dexVersion is 101.
     */
    private String url = URLConstant.BASE_URL + "prod-api/vue-element-admin/article/list?sortType=2&page=1&limit=20&address=%S&sort=-1";
    /**
     * Favourite groups offered by PopGroupList. getGroupList, createGroup and removeGroupPair
     * replace it only when the server returns a non-empty list, so an empty reply keeps the
     * previous groups.
     */
    private ArrayList<GroupBean> groupList = new ArrayList<>();

    private BigInteger tokenTotalSupply;
    private CountDownTimer countDownTimer;
    /**
     * Set from pairData status 1, the same condition that shows the warning label. While true, the
     * default buy or sell branch shows the warning popup instead of leaving the screen, and
     * confirming that popup clears it.
     */
    private boolean isShowTip = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e(TAG, "initStartTime_: " + System.currentTimeMillis());
        // Registered here and unregistered in onDestroy; onPopEvent is the subscriber.
        EventBus.getDefault().register(this);
        initKline();
        initTime();
        setAndroidNativeLightStatusBar(getActivity(), false);
        // The extra is parsed on every creation, replacing any pairData left by an earlier
        // instance, since the field is static.
        pairData = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), PairBean.PairItemBean.class);
        setData();
        initListener();
    }

    private void setData() {
        // Status 1 also drives the warning label further down, so the tip popup and the label
        // always go together.
        isShowTip = pairData.getStatus() == 1;
        // Tax is stored as a fraction: a buy tax of 0.05 times 100 gives 5, which
        // BigDecimalUtils.roundUp formats before it is shown with a percent sign. A tax of exactly
        // 0 leaves the label at its layout visibility.
        if (pairData.getBuyTax() != 0) {
            String buyTax = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy(pairData.getBuyTax() + "", "100"));
            mTvBuyTax.setText("(" + getResources().getString(R.string.tax) + buyTax + "%)");
            mTvBuyTax.setVisibility(View.VISIBLE);
        }
        if (pairData.getSellTax() != 0) {
            String sellTax = BigDecimalUtils.roundUp(BigDecimalUtils.multipliy(pairData.getSellTax() + "", "100"));
            mTvSellTax.setText("(" + getResources().getString(R.string.tax) + sellTax + "%)");
            mTvSellTax.setVisibility(View.VISIBLE);
        }
        // Glide keys the cache on the icon URL through ObjectKey, so a changed URL loads a fresh
        // image while the same URL is served from the disk cache. The circle crop comes from the
        // second apply call.
        if (!TextUtils.isEmpty(pairData.getIcon())) {
            Glide.with(getActivity()).load(pairData.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(pairData.getIcon()))
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default_black))
                    .into(mIvImg);
            // The text fallback tv_info is only visible when the pair has no icon.
            mTvInfo.setVisibility(View.GONE);
        } else {
            mTvInfo.setVisibility(View.VISIBLE);
            mIvImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default_black));
        }
        if (!TextUtils.isEmpty(pairData.getChainIcon())) {
            Glide.with(getActivity()).load(pairData.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .signature(new ObjectKey(pairData.getChainIcon()))
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvChain);
        } else {
            // Without a chain icon, the bundled default drawable is loaded through Glide into the
            // same view.
            Glide.with(getActivity())
                    .load(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvChain);
        }


        if (pairData.getStatus() == 1) {
            mTvTarget.setText(getString(R.string.honey));
            mTvTarget.setVisibility(View.VISIBLE);
            mTvTarget.setTextColor(getResources().getColor(R.color.light_red));
            mTvTarget.setBackground(getResources().getDrawable(R.drawable.shape_light_red_2));
        } else {
            mTvTarget.setVisibility(View.GONE);
        }
        if (pairData == null) {
            finish();
        }
        // Builds a new fragment list and pager adapter on every call, so switching pools through
        // lp_pool also rebuilds the three tabs for the new pair.
        initfragment();
        setStatusColor(getResources().getColor(R.color.black_kline));
        String token0;
        String token1;
        // A gold value of 1 puts token0 first as the traded token and token1 as the quote; a value
        // of 0 swaps them. The same rule picks the title, the copied address, the holder token and
        // the whale token throughout this class.
        if (pairData.getGold() == 1) {
            token0 = pairData.getToken0Symbol();
            token1 = pairData.getToken1Symbol();
        } else {
            token0 = pairData.getToken1Symbol();
            token1 = pairData.getToken0Symbol();
        }
        mTvDealCount.setText(getResources().getString(R.string.Count) + "(" + token0 + ")");
        mTvDealPrice.setText(getResources().getString(R.string.Price) + "(" + token1 + ")");
        // Holder count from the list data. initTopData and upData overwrite it as newer counts
        // arrive.
        mTvAddressCount.setText(BigDecimalUtils.toNumber3(pairData.getHolders() + ""));
        // Quick period buttons that setTimeColor and the popup callback reset to grey before one
        // is highlighted.
        views.add(mTvMine1);
        views.add(mTvMine5);
        views.add(mTvMine15);
        views.add(mTv1h);
        views.add(mTv2h);
        // The pool widget starts from the list data; each poll in sendData then overwrites it with
        // fresh pool values.
        mLpPool.setData(pairData);
        String pairSymbol;
        if (pairData.getGold() == 1) {
            pairSymbol = pairData.getToken0Symbol() + "/" + pairData.getToken1Symbol();
        } else {
            pairSymbol = pairData.getToken1Symbol() + "/" + pairData.getToken0Symbol();
        }
        mTvTitle.setText(pairSymbol);
        // Address of the traded token (token0 when gold is 1, token1 when gold is 0). tv3 copies
        // the same address to the clipboard.
        String s = pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0();
        mTvCopy.setText(s);
        // Placeholder quote price of zero, replaced by initTopData on the first poll that carries
        // a day line.
        String uptoken = BigDecimalUtils.numberFormat2("0");
        mTvAmountUsNow.setText(uptoken + "(" + (pairData.getGold() == 0 ? pairData.getToken0Symbol() : pairData.getToken1Symbol()) + ")");
        checkFloatStatus();
    }

    private void initTime() {
        // The labels are kept in fields so the popup callback can compare the chosen title against
        // them.
        m30 = getResources().getString(R.string.min_30);
        h4 = getResources().getString(R.string.hour_4);
        h6 = getResources().getString(R.string.hour_6);
        h12 = getResources().getString(R.string.hour_12);
        d1 = getResources().getString(R.string.day_1);
        d3 = getResources().getString(R.string.day_3);
        w1 = getResources().getString(R.string.week_1);
        strTimes = new ArrayList<>(Arrays.asList(
                getResources().getString(R.string.min_30),
                getResources().getString(R.string.hour_4),
                getResources().getString(R.string.hour_6),
                getResources().getString(R.string.hour_12),
                getResources().getString(R.string.day_1),
                getResources().getString(R.string.day_3),
                getResources().getString(R.string.week_1)
        ));
        // Restores the period saved by setTimeColor or the popup callback, overwriting the field's
        // initial value.
        type = SpUtil.getKLineTimeType();
        // The "more" label starts grey with the default arrow. Only a period from the popup list
        // turns it yellow below.
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_sort_down_default);
        nav_up.setBounds(0, 4, 20, 20);
        mTvMore.setCompoundDrawables(null, null, nav_up, null);
        mTvMore.setTextColor(getResources().getColor(R.color.light_gray_text));
        // Quick-button codes 1, 2, 4, 5 and 11 highlight their own button; for example, a saved 4
        // turns tv_1h yellow.
        switch (type) {
            case 1:
                mTvMine5.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case 2:
                mTvMine15.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case 4:
                mTv1h.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case 5:
                mTv2h.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case 11:
                mTvMine1.setTextColor(getResources().getColor(R.color.yellow));
                break;
            // Any other code is treated as a popup period: the matching label replaces the text,
            // and the arrow and text turn yellow. A code with no case here still turns the label
            // yellow but keeps its text.
            default:
                // every other period is chosen from the "more" list
                switch (type) {
                    case 3:
                        mTvMore.setText(m30);
                        break;
                    case 12:
                        mTvMore.setText(h4);
                        break;
                    case 6:
                        mTvMore.setText(h6);
                        break;
                    case 7:
                        mTvMore.setText(h12);
                        break;
                    case 8:
                        mTvMore.setText(d1);
                        break;
                    case 9:
                        mTvMore.setText(d3);
                        break;
                    case 10:
                        mTvMore.setText(w1);
                        break;
                }
                Drawable nav_up1 = getResources().getDrawable(R.mipmap.icon_sort_down);
                nav_up1.setBounds(0, 4, 20, 20);
                mTvMore.setCompoundDrawables(null, null, nav_up1, null);
                mTvMore.setTextColor(getResources().getColor(R.color.yellow));
                break;

        }
    }

    @Override
    protected void loadData() {
        initMoreList();
        // getControl does nothing unless the current wallet is one of four fixed addresses.
        getControl();
        if (pairData != null) {
            // Traded token address: token1 when gold is 0, otherwise token0.
            String token = pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0();
            ChainInfo chainByType = ChainUtils.getSingleton().getChainByType(pairData.getChainType());
            if (chainByType != null) {
                // In the chain's browser template, every "address" is replaced by "token" and
                // every "?" by the token address, giving that token's explorer page for
                // getETHUpData to scrape. A chain that ChainUtils does not know skips the scrape.
                getETHUpData(chainByType.getBrowserToken().replace("address", "token").replace("?", token));
            }
        }

        // Loads the favourite groups up front so PopGroupList has them when the star is tapped.
        // Without a wallet, groupList stays empty.
        getGroupList();
    }

    /**
     * Fetches the control record for this pair and, when one exists, reveals tv_Control and
     * prepares its popup. It returns early for a missing wallet, an empty address, or any address
     * other than the four listed, compared without regard to case.
     */
    private void getControl() {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }

        if (TextUtils.isEmpty(current.getAddress())) {
            return;
        }
        if (current.getAddress().equalsIgnoreCase("0x1111111111111111111111111111111111111111") ||
                current.getAddress().equalsIgnoreCase("0x2222222222222222222222222222222222222222") ||
                current.getAddress().equalsIgnoreCase("0x3333333333333333333333333333333333333333") ||
                current.getAddress().equalsIgnoreCase("0x4444444444444444444444444444444444444444")) {

        } else {
            return;
        }

        // The pair address is lowercased unless dexVersion is 101, the same rule that
        // delete24kline, pairAndTokenSymbolSync and hotDismiss use. The request is tagged with
        // this activity so that onDestroy can cancel it.
        OKHttpManager.getAsyn(url.replaceAll("%S", pairData.getDexVersion() == 101 ? pairData.getPairAddress() : pairData.getPairAddress().toLowerCase()), new OKHttpManager.ResultCallback<BaseBean<BaseListBean<ControlBean>>>() {
            @Override
            public void onError(int resultCode, String data, String info) {
                Log.e(TAG, "onError: " + info);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<ControlBean>> response) {
                // Only the first item is used. An empty or null list leaves controlBean null and
                // tv_Control untouched.
                ArrayList<ControlBean> data = response.getData().getItems();
                controlBean = (data != null && data.size() > 0) ? data.get(0) : null;
                if (controlBean != null) {
                    mTvControl.setVisibility(View.VISIBLE);
                    popKlineControl = new PopKlineControl(getActivity());
                }
            }
        }, KLineActivity.this);
    }

    private PopKlineControl popKlineControl;

    /**
     * Sends the status and type chosen in PopKlineControl for this pair to the update endpoint and
     * reports the outcome as a toast.
     */
    private void setControl(int status, int type) {
        // params is a field shared by every request method here. Clearing it first keeps keys from
        // the previous request out of this one.
        params.clear();
        params.put("chainType", pairData.getChainType());
        params.put("pairAddress", pairData.getPairAddress());
        params.put("status", status);
        params.put("type", type);
        OKHttpManager.postAsynRequest(URLConstant.BASE_URL + "vue-element-admin/article/update"
                , params, new OKHttpManager.ResultCallback<BaseBean<ArrayList<KChartBean>>>() {
                    @Override
                    public void onError(int resultCode, String data, String info) {
                        showToast(info);

                    }

                    @Override
                    public void onResponse(BaseBean<ArrayList<KChartBean>> response) {
                        showToast(getResources().getString(R.string.Successful_operation));
                    }
                }, KLineActivity.this);
    }

    /**
     * Posts the traded token's address with status 1 to the token book endpoint and reports the
     * outcome as a toast.
     */
    private void setholdersWatch() {
        params.clear();
        params.put("chainType", pairData.getChainType());
        params.put("tokenAddress", pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0());
        params.put("status", 1);
        OKHttpManager.postAsynRequest(URLConstant.BASE_URL + "prod-api/vue-element-admin/tokenBook/modify"
                , params, new OKHttpManager.ResultCallback<BaseBean<ArrayList<KChartBean>>>() {
                    @Override
                    public void onError(int resultCode, String data, String info) {
                        showToast(info);
                    }

                    @Override
                    public void onResponse(BaseBean<ArrayList<KChartBean>> response) {
                        showToast(getResources().getString(R.string.Successful_operation));
                    }
                }, KLineActivity.this);
    }

    /**
     * Posts the chain type and pair address to the delete24 kline endpoint.
     */
    private void delete24kline() {
        params.clear();
        params.put("chainType", pairData.getChainType());
        params.put("pairAddress", pairData.getDexVersion() == 101 ? pairData.getPairAddress() : pairData.getPairAddress().toLowerCase());
        OKHttpManager.postAsynRequest(URLConstant.BASE_URL + "prod-api/vue-element-admin/pair/kline/delete24"
                , params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int resultCode, String data, String info) {
                        // An error callback with resultCode 0 gets the same success toast as
                        // onResponse; other codes show the server's message.
                        if (resultCode == 0) {
                            showToast(getResources().getString(R.string.Successful_operation));
                        } else {
                            showToast(info);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {
                        showToast(getResources().getString(R.string.Successful_operation));
                    }
                }, KLineActivity.this);
    }

    /**
     * Posts the chain type and pair address to the symbol sync endpoint. Callback handling matches
     * delete24kline.
     */
    private void pairAndTokenSymbolSync() {
        params.clear();
        params.put("chainType", pairData.getChainType());
        params.put("pairAddress", pairData.getDexVersion() == 101 ? pairData.getPairAddress() : pairData.getPairAddress().toLowerCase());
        OKHttpManager.postAsynRequest(URLConstant.BASE_URL + "prod-api/vue-element-admin/pairAndTokenSymbolSync"
                , params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int resultCode, String data, String info) {
                        if (resultCode == 0) {
                            showToast(getResources().getString(R.string.Successful_operation));
                        } else {
                            showToast(info);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {
                        showToast(getResources().getString(R.string.Successful_operation));
                    }
                }, KLineActivity.this);
    }

    /**
     * Posts only the chain type and pair address to an article update endpoint. Results are
     * handled as in delete24kline.
     */
    private void hotDismiss() {
        params.clear();
        params.put("chainType", pairData.getChainType());
        params.put("pairAddress", pairData.getDexVersion() == 101 ? pairData.getPairAddress() : pairData.getPairAddress().toLowerCase());
        OKHttpManager.postAsynRequest(URLConstant.BASE_URL + "prod-api/vue-element-admin/article/update"
                , params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int resultCode, String data, String info) {
                        if (resultCode == 0) {
                            showToast(getResources().getString(R.string.Successful_operation));
                        } else {
                            showToast(info);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {
                        showToast(getResources().getString(R.string.Successful_operation));
                    }
                }, KLineActivity.this);
    }

    private void initListener() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Equal offsets mean the view has come to rest, so polled updates are accepted
                // again. Any movement sets 1, which makes sendData and setKlineData drop replies.
                if (scrollY == (oldScrollY)) {
                    scrollStatus = 0;
                } else {
                    scrollStatus = 1;
                }
            }
        });
        // Tapping the line-type icon opens the screenshot share popup.
        mIvLineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }

        });

    }

    /**
     * Starts polling. The first sendData runs at once on the Timer's own thread, and later runs
     * follow at a fixed delay of 2500 ms, so a slow run pushes the next one back.
     */
    private void initThread() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Clearing scrollStatus here means a reply is only discarded if scrolling happens
                // again after this tick started.
                scrollStatus = 0;
                sendData();
            }
        }, 0, 2500);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kline;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancels the requests that were given this activity as their tag, so their callbacks do
        // not reach views after destruction.
        OKHttpManager.cancelTag(KLineActivity.this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Configures the chart view once: grid, logo, padding, price and volume formatting, the
     * selection labels and the MA lines.
     */
    private void initKline() {
        adapter = new KLineChartAdapter();
        mKLine.setAdapter(adapter)
                .setAnimLoadData(false)
                .setDateTimeFormatter(new DateTimeFormatter())
                .setGridColumns(4)
                .setGridRows(4)
                .setMaxMinCalcModel(Status.MaxMinCalcModel.CALC_NORMAL_WITH_SHOW)
                .setLogoResouce(R.mipmap.img_kline_logo)
                .setLogoMargin(33, 550)
                .setLogoAlpha(30)
                .setChartPaddingTop(100)
                .setOverScrollRange(getWindowManager().getDefaultDisplay().getWidth() / 5)
                .setPriceLabelRightTextColor(getResources().getColor(R.color.yellow))
                .setValueFormatter(new ValueFormatter() {
                    @Override
                    public String format(float value) {
                        return getPrecision(value);
                    }
                })
                .setVolFormatter(new ValueFormatter() {
                    @Override
                    public String format(float value) {
                        // Volume always shows three decimals, so 1234.5 becomes "1234.500".
                        // String.format uses the default locale, so the decimal separator may be a
                        // comma.
                        return String.format("%.03f", value);
                    }
                });

        // Labels for the selected-candle panel, each padded with two trailing spaces.
        String[] informationLabels = new String[]{
                getActivity().getString(R.string.Time_lable) + "  ",
                getActivity().getString(R.string.open) + "  ",
                getActivity().getString(R.string.high) + "  ",
                getActivity().getString(R.string.low) + "  ",
                getActivity().getString(R.string.close) + "  ",
                getActivity().getString(R.string.amount) + "  ",
                getActivity().getString(R.string.applies) + "  ",
                getActivity().getString(R.string.amplitude) + "  ",
                getActivity().getString(R.string.volume) + "  ",
                getActivity().getString(R.string.turnover) + "  "
        };
        mKLine.setSelectedInfoLabels(informationLabels);

        // With no saved settings, MA periods 5, 10, 20 and 30 are all shown. setMaData needs four
        // entries, and this default provides them.
        ArrayList<MABean> maList = SpUtil.getMAData();
        if (maList == null || maList.size() == 0) {
            maList = new ArrayList<>();
            maList.add(new MABean(5, true));
            maList.add(new MABean(10, true));
            maList.add(new MABean(20, true));
            maList.add(new MABean(30, true));
            setMaData(maList);
        } else {
            setMaData(maList);
        }

        mKLine.setCrossFollowTouch(Status.CrossTouchModel.FOLLOW_FINGERS);
        mKLine.setYLabelState(Status.YLabelModel.LABEL_WITH_GRID);

    }

    /**
     * Loads a full history for the current pair and period behind a progress dialog, and replaces
     * the chart with it.
     */
    private void getKlineBeforeData() {
        // Set for the duration of the request and cleared in both callbacks.
        isLoadingKline = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pairAddress", pairData.getPairAddress());
        map.put("type", type);
        // Sends startTime 0, direction 0 and checkTime as the current epoch seconds; the full
        // request in sendData sends checkTime 0 instead.
        map.put("startTime", 0);
        map.put("checkTime", System.currentTimeMillis() / 1000);
        // A status of 1 asks for 100 candles and anything else for 300. setTimeColor and the popup
        // set status to 1 first, so only a pool change can come through here with 300.
        if (status == 1) {
            map.put("size", 100);
        } else {
            map.put("size", 300);
        }
        map.put("direction", 0);
        map.put("lineType", 2);
        map.put("chainType", pairData.getChainType());
        // The dialog is dismissed at the top of both callbacks, so it closes even when the reply
        // is later discarded.
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        OKHttpManager.postAsynRequest(URLConstant.getKline, map, new OKHttpManager.ResultCallback<BaseBean<ArrayList<KChartBean>>>() {
            @Override
            public void onError(int resultCode, String data, String info) {
                LoadingDialogUtils.getUtils().dismissDialog();
                showError(info);
                isLoadingKline = false;
            }

            @Override
            public void onResponse(BaseBean<ArrayList<KChartBean>> response) {
                LoadingDialogUtils.getUtils().dismissDialog();
                isLoadingKline = false;
                // A reply for a period the user has since left is dropped. For example, if the
                // request went out with type 1 and tv_1h then set type to 4, the reply carrying
                // type 1 is ignored, and status and the chart stay as they were.
                if (type != response.getType()) return;
                lastTime = response.getCheckTime();
                ArrayList<KChartBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    // An empty history keeps the old candles on screen. status still moves from 1
                    // to 2, so polls become incremental once the chart holds candles.
                    mKLine.getAdapter().resetData(data);
                }
                if (status == 1) status = 2;

            }
        }, KLineActivity.this);
    }

    /**
     * Builds one combined poll for candles, day statistics, collection state, pool data and recent
     * transactions, and spreads the reply over the chart, header and transaction tab. It runs on
     * the Timer thread from initThread, and directly from the pool-change callback.
     */
    protected void sendData() {
        checkTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap();
        map.put("pairAddress", pairData.getPairAddress());
        map.put("type", type);
        map.put("chainType", pairData.getChainType());
        map.put("lineType", 2);
        // Full request when status is 1 or the chart is empty: direction, startTime and checkTime
        // are all 0. setKlineData treats a reply with checkTime 0 as a full history and one with a
        // non-zero checkTime as new candles.
        if (status == 1 || mKLine.getAdapter().getDatas() == null || mKLine.getAdapter().getDatas().size() == 0) {
            map.put("direction", 0);
            map.put("startTime", 0);
            map.put("checkTime", 0);
            Log.e(TAG, " 执行: 1");
        } else {
            // Otherwise startTime and checkTime both carry the last candle's time slot.
            // setKlineData replaces that candle if the reply's first slot matches it.
            List<KLineEntity> datas = mKLine.getAdapter().getDatas();
            // The cast holds because the chart only receives KChartBean items, through resetData
            // and addLast in this class.
            KChartBean data = (KChartBean) mKLine.getAdapter().getDatas().get(datas.size() - 1);
            map.put("startTime", data.getTimeSlot());
            map.put("checkTime", data.getTimeSlot());
        }
        if (WalletDaoUtils.getCurrent() != null && !TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            map.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        }
        // Index 0 is always the DealFragment that initfragment adds first. blockTime is read from
        // its first row before the request is sent.
        DealFragment fragment = (DealFragment) fragments.get(0);
        ArrayList<TransactionBean> adapterList = fragment.getAdapterList();
        if (adapterList != null && adapterList.size() > 1) {
            blockTime = adapterList.get(0).getBlockTime();
        }
        // Start time of the request. onResponse passes it, with the elapsed milliseconds, to
        // setKlineData.
        long l = System.currentTimeMillis();
        OKHttpManager.postAsynRequest(URLConstant.multifunctional, map, new OKHttpManager.ResultCallback<BaseBean<Kline3>>() {
            @Override
            public void onError(int resultCode, String data, String info) {
                showError(info);
            }

            @Override
            public void onResponse(BaseBean<Kline3> response) {
                // A reply that arrives while scrolling is dropped whole. The collection, pool,
                // header and transaction updates are skipped as well as the chart.
                if (scrollStatus != 0) return;
                Kline3 kData = response.getData();
                if(kData == null){
                    return;
                }
                // isLoading keeps a second reply out of setKlineData while one is being applied.
                // Candles are only applied when the reply carries at least one.
                if (kData.getLine() != null && kData.getLine().size() > 0 && !isLoading) {
                    setKlineData(kData, l, System.currentTimeMillis() - l);
                }
                isCollection = kData.isCollect();
                if (isCollection) {
                    mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection));
                } else {
                    mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection_default));
                }
                // Pool data from poll is shown first, then overwritten by the day line's total
                // liquidity when that is present.
                mLpPool.setPollData(kData.getPoll());
                if (kData.getDayLine() != null && kData.getDayLine().getTotalLiquidity() != null) {
                    mLpPool.setPollData(kData.getDayLine().getTotalLiquidity());
                }
                // A missing rate or address count shows "-%" or "-" rather than keeping the
                // previous value.
                if (kData != null && kData.getDayLine() != null && !TextUtils.isEmpty(kData.getDayLine().getBrushingRate())) {
                    mTvRobot.setText(kData.getDayLine().getBrushingRate() + "%");
                } else {
                    mTvRobot.setText("-%");
                }
                if (kData != null && kData.getDayLine() != null && !TextUtils.isEmpty(kData.getDayLine().getTradingAddress())) {
                    mTvActive.setText(BigDecimalUtils.saveDecimals(kData.getDayLine().getTradingAddress(), 0));
                } else {
                    mTvActive.setText("-");
                }

                // An empty transaction list leaves the tab unchanged.
                if (kData.getLineTransaction() != null && kData.getLineTransaction().size() != 0) {
                    fragment.setListData(kData.getLineTransaction(), pairData.getGold(), blockTime);
                }

                // The header is only refreshed when the reply carries a day line.
                if (kData.getDayLine() != null) {
                    initTopData(kData.getDayLine());
                }
            }
        }, KLineActivity.this);


    }

    private boolean isLoading = false;

    /**
     * Applies polled candles to the chart: it appends them when the reply is incremental and
     * replaces everything when it is a full history.
     */
    private void setKlineData(Kline3 kData, long l, long l1) {
        if (scrollStatus != 0) return;
        // Same period check as in getKlineBeforeData, so a reply for the previous period after a
        // button tap is ignored.
        if (type != kData.getType()) return;
        isLoading = true;
        lastTime = kData.getCheckTime();
        ArrayList<KChartBean> data = kData.getLine();
        // A non-zero checkTime marks an incremental reply.
        if (kData.getCheckTime() != 0) {
            List<KLineEntity> datas = mKLine.getAdapter().getDatas();
            // data1 is the last candle on the chart, or null when the chart is empty. The check
            // below only dereferences it when the chart has data.
            KChartBean data1 = (datas == null || datas.size() == 0) ? null : (KChartBean) mKLine.getAdapter().getDatas().get(mKLine.getAdapter().getCount() - 1);
            // Worked case: the chart ends at slot T and the reply holds T and T+1. The branch
            // below removes the old T and the loop appends T and T+1, so T appears once with fresh
            // values. Slots are compared as strings, ignoring case.
            if (datas == null || datas.size() == 0 || data == null || data.size() == 0) {

            } else if (data1.getTimeSlot().equalsIgnoreCase(data.get(0).getTimeSlot())) {
                // the last candle is still open and gets replaced by the fresh one
                datas.remove(datas.size() - 1);
            }
            Log.e(TAG, "测试 按条加载: -----------------------------------");
            // Candles are appended in reply order, so the reply must list them oldest first to
            // keep the chart in time order.
            for (KChartBean d : data) {
                mKLine.getAdapter().addLast(d);
            }
        } else {
            Log.e(TAG, "测试 加载全部:====== ");
            // A full reply with no candles keeps the chart as it is; status still moves from 1 to
            // 2.
            if (data != null && data.size() > 0) {
                mKLine.getAdapter().resetData(data);
            }
            if (status == 1) status = 2;
        }
        isLoading = false;
        Log.e(TAG, "测试 回来加载结束: ");
    }

    /**
     * Fills the header from the day line: market and current price, quote price, change,
     * liquidity, volume and the holder count.
     */
    private void initTopData(KLineBaseBean data) {
        mTvMarket.setText("$" + data.getPrice());
        // A null or exact "0" current price hides the field, and nothing in this class shows it
        // again.
        if (data.getNowPrice() != null && !data.getNowPrice().equals("0")) {
            mTvPriceNow.setText("$ " + BigDecimalUtils.numberFormat2(data.getNowPrice()));
        } else {
            mTvPriceNow.setVisibility(View.INVISIBLE);
        }

        // The close is parsed as a float and formatted by getPrecision, then by numberFormat2. For
        // a close of "0.000123456", getPrecision yields "0.0001235".
        String uptoken = getPrecision(Float.valueOf(data.getClose()));
        String goldSymbol = pairData.getGold() == 1 ? pairData.getToken1Symbol() : pairData.getToken0Symbol();
        mTvAmountUsNow.setText(BigDecimalUtils.numberFormat2(uptoken) + "(" + goldSymbol + ")");
        // The change is compared with "0" as text. "-1.2" sorts before "0" because '-' comes
        // before '0', so it shows red; "1.5" and "0.00" sort after it and show green.
        if (data.getIncrease().compareTo("0") >= 0) {
            mTvUpDownNow.setBackground(getResources().getDrawable(R.drawable.shape_green_2));
            mTvPriceNow.setTextColor(getResources().getColor(R.color.green_text));
        } else {
            mTvUpDownNow.setBackground(getResources().getDrawable(R.drawable.shape_red_2));
            mTvPriceNow.setTextColor(getResources().getColor(R.color.red_text));
        }
        mTvUpDownNow.setText(data.getIncrease() + "%");

        mTvLiquidity.setText("$" + data.getTotalLiquidity());

        mTvPriceMark.setText("$" + data.getGoldPrice());

        mTvVolume.setText(BigDecimalUtils.toNumber3(data.getVolume()));

        // Holders only grow: with 120 stored, a reply of "118" is ignored while "125" replaces it.
        // The reply must be an integer string for parseInt.
        if (pairData.getHolders() < Integer.parseInt(data.getHolders())) {
            pairData.setHolders(Integer.parseInt(data.getHolders()));
            mTvAddressCount.setText(BigDecimalUtils.saveDecimals(data.getHolders(), 0));
        }
    }

    /**
     * Takes a screenshot of the activity and shows it in PopShare. Nothing happens if the capture
     * returns null.
     */
    private void share() {
        Bitmap bitmap = ScreenshotUtil.shotScreen(getActivity());
        if (bitmap != null) {
            PopShare popShare = new PopShare(getActivity());
            popShare.setData(getActivity(), bitmap);
            popShare.showAtCenter();
        }
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.ll_info, R.id.iv_back, R.id.tv_info, R.id.tv_copy, R.id.rl_time_more, R.id.tv_mine_1,
            R.id.tv_mine_5, R.id.tv_mine_15, R.id.tv_Control,
            R.id.iv_collection, R.id.tv_1h, R.id.tv_2h, R.id.tv3, R.id.tv_detection, R.id.tv_buy, R.id.tv_sell,
            R.id.tv_indicator, R.id.lp_pool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_indicator:
                MASettingActivity.start(getActivity());
                break;
            // Copies the traded token's address, the same one tv_copy shows, to the system
            // clipboard.
            case R.id.tv3:
                if (pairData == null) return;
                ClipboardManager cmb = (ClipboardManager) AppApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("Label", pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0());
                cmb.setPrimaryClip(textCd);
                showToast(getString(R.string.copy_to));
                break;
            // Opens the period list under the time bar and passes it the current "more" label
            // along with the choices.
            case R.id.rl_time_more:
                PopKLineTime popKLineTime = new PopKLineTime(getActivity());
                popKLineTime.setData(strTimes, mTvMore.getText().toString());
                popKLineTime.setCallback(new PopKLineTime.Callback() {
                    @Override
                    public void getTitles(String titles) {
                        Drawable nav_up1 = getResources().getDrawable(R.mipmap.icon_sort_down);
                        nav_up1.setBounds(0, 4, 20, 20);
                        mTvMore.setCompoundDrawables(null, null, nav_up1, null);
                        mTvMore.setText(titles);
                        mTvMore.setTextColor(getResources().getColor(R.color.yellow));
                        // Every quick button goes grey because a popup period is now active.
                        for (TextView textView : views) {
                            textView.setTextColor(getResources().getColor(R.color.light_gray_text));
                        }
                        // A title that matches none of these leaves type unchanged, so the reload
                        // below repeats the current period.
                        if (titles.equals(m30)) {
                            type = 3;
                        } else if (titles.equals(h4)) {
                            type = 12;
                        } else if (titles.equals(h6)) {
                            type = 6;
                        } else if (titles.equals(h12)) {
                            type = 7;
                        } else if (titles.equals(d1)) {
                            type = 8;
                        } else if (titles.equals(d3)) {
                            type = 9;
                        } else if (titles.equals(w1)) {
                            type = 10;
                        }
                        // Saves the choice, forces a full reload by setting status to 1, and
                        // fetches 100 candles through getKlineBeforeData.
                        SpUtil.setKLineTimeType(type);
                        isReset = true;
                        checkTime = System.currentTimeMillis();
                        status = 1;
                        getKlineBeforeData();
                    }
                });
                popKLineTime.setSettingVisible(false);
                popKLineTime.showAsDropDownCommon(mLlTime, 200, 0, 0);
                break;
            // The argument is a button code, not the period type: setTimeColor turns 11 into type
            // 11, 5 into 1, 15 into 2, 1 into 4 and 2 into 5.
            case R.id.tv_mine_1:
                setTimeColor(11);
                break;
            case R.id.tv_mine_5:
                setTimeColor(5);
                break;
            case R.id.tv_mine_15:
                setTimeColor(15);
                break;
            case R.id.tv_1h:
                setTimeColor(1);
                break;
            case R.id.tv_2h:
                setTimeColor(2);
                break;
            // Only acts once getControl has found a record. popKlineControl is created in the same
            // callback that sets controlBean, so it exists whenever controlBean does.
            case R.id.tv_Control:
                if (controlBean != null) {
                    popKlineControl.setData(controlBean);
                    popKlineControl.setCallback(new PopKlineControl.Callback() {
                        @Override
                        public void back(int status, int type) {
                            // Type 99 calls delete24kline, -1 calls pairAndTokenSymbolSync, and
                            // any other type goes to setControl together with its status.
                            if (type == 99) {
                                delete24kline();
                            } else if (type == -1) {
                                pairAndTokenSymbolSync();
                            } else {
                                setControl(status, type);
                            }
                        }
                    });

                    new XPopup.Builder(getActivity())
                            .isDestroyOnDismiss(true)
                            .asCustom(popKlineControl)
                            .show();
                }
                break;
            case R.id.tv_detection:
                ContractSecurityActivity.start(getActivity(), JsonUtils.objectToJson(pairData), 1);
                break;
            case R.id.tv_buy:
                // A pair with dexVersion 101 stops here with a toast, before any chain change is
                // saved.
                if (pairData.getDexVersion() == 101) {
                    showToast("暂不支持该链交易");
                    return;
                }

                // Marks the pair as a buy ("1") before it is serialized; tv_sell sets "0".
                pairData.setBuy("1");
                // If the saved network belongs to another chain, the pair's default network is
                // stored and a sticky changeChain event is posted, so subscribers that register
                // later still receive it. The default network is then stored again in every case.
                ChainNetBean chainNet = SpUtil.getChainNet();
                int typeByID = ChainUtils.getSingleton().getTypeByID(chainNet.getChainID());
                if (pairData.getChainType() != typeByID) {
                    SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairData.getChainType()));
                    EventBus.getDefault().postSticky(new Event("changeChain"));
                }
                SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairData.getChainType()));

                // Version 314 opens Market314Activity with the pair; any other version goes on to
                // MainActivity.
                switch (pairData.getDexVersion()) {
                    case 101:
                        showToast("暂未开放");
                        break;
                    case 314:
                        Market314Activity.start(getActivity(), JsonUtils.objectToJson(pairData));
                        break;
                    default:
                        // The warning popup comes first while isShowTip is true. After the user
                        // confirms, the next tap goes through.
                        if (isShowTip) {
                            showWalletErrorView();
                            break;
                        }
                        // The pair is saved as the transfer bean, MainActivity is started with 1,
                        // and a sticky toIndex event with "2" is posted before this screen
                        // finishes. Because it is sticky, the event is delivered even to a
                        // subscriber that registers after the post.
                        SpUtil.setTransferBean(JsonUtils.objectToJson(pairData));
                        MainActivity.start(getActivity(), 1);
                        EventBus.getDefault().postSticky(new Event("toIndex", "2"));
                        finish();
                        break;
                }
                break;
            case R.id.tv_sell:
                if (pairData.getDexVersion() == 101) {
                    showToast("暂不支持该链交易");
                    return;
                }

                // Same flow as tv_buy, with buy set to "0".
                pairData.setBuy("0");
                ChainNetBean chainNet1 = SpUtil.getChainNet();
                int typeByID1 = ChainUtils.getSingleton().getTypeByID(chainNet1.getChainID());
                if (pairData.getChainType() != typeByID1) {
                    SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairData.getChainType()));
                    EventBus.getDefault().postSticky(new Event("changeChain"));
                }
                SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairData.getChainType()));
                switch (pairData.getDexVersion()) {
                    case 101:
                        showToast("暂未开放");
                        break;
                    case 314:
                        Market314Activity.start(getActivity(), JsonUtils.objectToJson(pairData));
                        break;
                    default:
                        if (isShowTip) {
                            showWalletErrorView();
                            break;
                        }
                        SpUtil.setTransferBean(JsonUtils.objectToJson(pairData));
                        MainActivity.start(getActivity(), 1);
                        EventBus.getDefault().postSticky(new Event("toIndex", "2"));
                        finish();
                        break;
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                // Type 3 wallets cannot change favourites; they get a toast and nothing else
                // happens.
                if (WalletDaoUtils.getCurrent() != null) {
                    if (WalletDaoUtils.getCurrent().getType() == 3) {
                        showToast("当前为观察钱包");
                        return;
                    }
                }
                // If the pair is already collected, the star is cleared at once and the pair is
                // removed from its group. isCollection stays true until the next poll's collect
                // flag updates it and the icon.
                if (isCollection) {
                    mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection_default));
                    removeGroupPair();
                    return;
                }
                // Otherwise the cached groupList is offered. Adding a new group opens the name
                // dialog. Picking a group lights the star immediately and posts the pair with that
                // group's index.
                PopGroupList popGroupList1 = new PopGroupList(getActivity(), groupList);
                popGroupList1.setCallBack(new PopGroupList.CallBack() {
                    @Override
                    public void groupAdd() {
                        showEditView();
                    }

                    @Override
                    public void inputGroup(int index) {
                        mIvCollection.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection));
                        addCollection(index, pairData.getPairAddress());
                    }
                });
                new XPopup.Builder(getActivity())
                        .isDestroyOnDismiss(true)
                        .asCustom(popGroupList1)
                        .show();
                break;
            // The chain id is derived from the pair's chain type and passed as a string, together
            // with the traded token address.
            case R.id.ll_info:
                TokenMessageActivity.start(getActivity(), ChainUtils.getSingleton().getIDByType(pairData.getChainType()) + "", pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0());
                break;
            case R.id.lp_pool:
                // Lets the user switch to another pool of the same token; the popup gets the pair,
                // its address, its router and the traded token.
                PopChangePoolList popChangePoolList = new PopChangePoolList(getActivity(), pairData, pairData.getPairAddress(), pairData.getRouter(), pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0());
                popChangePoolList.setCallBack(new PopChangePoolList.CallBack() {
                    @Override
                    public void changePool(PairBean.PairItemBean pairItemBean) {
                        pairData = pairItemBean;
                        getKlineBeforeData();
                        setData();
                        status = 1;
                        sendData();
                    }
                });
                new XPopup.Builder(getActivity())
                        .isDestroyOnDismiss(true)
                        .asCustom(popChangePoolList)
                        .show();
                break;
        }
    }

    /**
     * Looks in the saved float list, stored as JSON of FloatBean, for an entry with this pair's
     * address, ignoring case. A null or empty list gives false.
     */
    private boolean hasFloat() {
        String floatList = SpUtil.getFloatList();
        Type listType = new TypeToken<List<FloatBean>>() {
        }.getType();
        ArrayList<FloatBean> floatBeans = new Gson().fromJson(floatList, listType);
        boolean has = false;
        if (floatBeans != null && floatBeans.size() != 0) {
            String pairAddress = pairData.getPairAddress();
            for (FloatBean floatBean : floatBeans) {
                if (floatBean.getPairAddress().equalsIgnoreCase(pairAddress)) {
                    has = true;
                    break;
                }
            }
        } else {
            has = false;
        }
        return has;
    }


    private void checkFloatStatus() {
    }

    /**
     * Switches to a quick-button period: resets every period control, highlights the chosen
     * button, saves the new type and reloads the full history.
     */
    private void setTimeColor(int type1) {
        Log.i("setTimeColor", "setTimeColor: " + System.currentTimeMillis());
        for (TextView textView : views) {
            textView.setTextColor(getResources().getColor(R.color.light_gray_text));
        }
        isReset = true;
        // The "more" label returns to the plain More text with the default arrow, undoing any
        // popup selection.
        mTvMore.setTextColor(getResources().getColor(R.color.light_gray_text));
        Drawable nav_up1 = getResources().getDrawable(R.mipmap.icon_sort_down_default);
        nav_up1.setBounds(0, 4, 20, 20);
        mTvMore.setCompoundDrawables(null, null, nav_up1, null);
        mTvMore.setText(getResources().getString(R.string.More));
        // An unknown code leaves type as it was, but still clears every highlight and reloads.
        switch (type1) {
            case 15:
                mTvMine15.setTextColor(getResources().getColor(R.color.yellow));
                type = 2;
                break;
            case 11:
                mTvMine1.setTextColor(getResources().getColor(R.color.yellow));
                type = 11;
                break;
            case 5:
                mTvMine5.setTextColor(getResources().getColor(R.color.yellow));
                type = 1;
                break;
            case 1:
                mTv1h.setTextColor(getResources().getColor(R.color.yellow));
                type = 4;
                break;
            case 2:
                mTv2h.setTextColor(getResources().getColor(R.color.yellow));
                type = 5;
                break;
        }
        SpUtil.setKLineTimeType(type);
        checkTime = System.currentTimeMillis();
        status = 1;
        getKlineBeforeData();
    }

    //处理数字格式
    private String getPrecision(float value) {
        // Values of 10000 or more keep at most one decimal, so 12345.67f becomes "12345.7". The
        // BigDecimal holds the float's exact binary value, and DecimalFormat uses the default
        // locale's separator.
        if (value >= 10000f) {
            BigDecimal b = new BigDecimal(value);
            DecimalFormat df = new DecimalFormat("####.#");
            return df.format(b);
        } else if (value >= 10f && value < 10000f) {
            BigDecimal b = new BigDecimal(value);
            DecimalFormat df = new DecimalFormat("####.##");
            return df.format(b);
        } else if (value < 10f) {
            BigDecimal b = new BigDecimal(value);
            return b.round(new MathContext(4, RoundingMode.HALF_UP)).toPlainString();
        }
        // Only NaN fails all three comparisons, so NaN formats as an empty string.
        return "";
    }


    /**
     * Reloads the MA settings after any returning activity, whatever the request and result codes,
     * so settings saved elsewhere reach the chart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<MABean> ma = SpUtil.getMAData();
        setMaData(ma);
    }

    /**
     * Applies MA settings: the first four entries set the chart's MA periods, and every selected
     * entry is shown by its 1-based position.
     */
    private void setMaData(ArrayList<MABean> maList) {
        // An empty list changes nothing. A non-empty list must hold at least four entries, since
        // indexes 0 to 3 are read.
        if (maList.size() == 0) return;
        Constants.setKlineMa(maList.get(0).getMACount(), maList.get(1).getMACount(), maList.get(2).getMACount(), maList.get(3).getMACount());
        ArrayList<Integer> showCost = new ArrayList<>();
        // With 5 on, 10 off, 20 on and 30 on, the list becomes [1, 3, 4], so the second line is
        // hidden.
        for (int i = 0; i < maList.size(); i++) {
            if (maList.get(i).isMaSelect()) {
                showCost.add(i + 1);
            }
        }
        mKLine.setShowMaList(showCost);
        mKLine.changeMainDrawType(Status.MainStatus.MA);
    }


    /**
     * Reads the holder count from a scraped page into pairData. The text of elements with class
     * "d-flex flex-wrap gap-2" is split on spaces, and the first word is stripped of commas and
     * parsed, so "1,234 Holders" gives 1234. Any failure, such as a non-numeric first word, is
     * printed and leaves pairData unchanged.
     */
    public static void readHolders(Element doc) {
        try {
            Elements elements = doc.getElementsByClass("d-flex flex-wrap gap-2");
            if (elements == null || elements.size() == 0) return;
            Long holders = Long.valueOf(elements.text().trim().split(" ")[0].replaceAll(",", ""));
            pairData.setHolders(holders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the elements with class "text-truncate d-block", which getETHUpData
     * compares with the expected token address, or null if reading fails. Jsoup joins the text of
     * several matches with spaces, so more than one match makes that comparison fail.
     */
    public static String getToken(Element doc){
        try {
            Elements elements = doc.getElementsByClass("text-truncate d-block");
            if (elements == null) return null;
            return elements.text();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the holder count and reports it to the server for this token and pair; the reply is
     * not used.
     */
    private void upData() {
        if (pairData.getHolders() != null) {
            // "###,###.##" groups thousands, so 1234567 holders become "1,234,567" before
            // saveDecimals.
            DecimalFormat df = new DecimalFormat("###,###.##");
            BigDecimal b = new BigDecimal(pairData.getHolders().longValue());
            String d = df.format(b);
            mTvAddressCount.setText(BigDecimalUtils.saveDecimals(d, 0));
        }

        // The address is the traded token under the same gold rule used elsewhere: token0 when
        // gold is 1, token1 otherwise.
        HashMap<String, Object> map = new HashMap<>();
        map.put("holders", pairData.getHolders());
        map.put("address", pairData.getGold() == 1 ? pairData.getToken0() : pairData.getToken1());
        map.put("pairAddress", pairData.getPairAddress());
        map.put("chainType", pairData.getChainType());
        OKHttpManager.postAsynRequest(URLConstant.tokenUrl, map, new OKHttpManager.ResultCallback<BaseBean<OkInfoBean>>() {
            @Override
            public void onError(int resultCode, String data, String info) {
            }

            @Override
            public void onResponse(BaseBean<OkInfoBean> response) {
            }
        }, this);
    }

    /**
     * Tab descriptors for the three info pages. They are created once and reused when initfragment
     * runs again, so the tabs are not duplicated.
     */
    private ArrayList<TypeBean> typeBeans = new ArrayList<>();
    private BaseRecyclerViewAdapter<TypeBean> typeAdapter;

    /**
     * Builds the tab strip and the three info pages and keeps the two in step in both directions.
     */
    private void initfragment() {
        fragments = new ArrayList<>();
        if (typeBeans.size() == 0) {
            // The tab order matches the fragments added below, because a tab's position is used
            // directly as the page index.
            typeBeans.add(new TypeBean(getResources().getString(R.string.Transaction), true, 4));
            typeBeans.add(new TypeBean(getResources().getString(R.string.liquidityRecord), false, 6));
            typeBeans.add(new TypeBean(getResources().getString(R.string.holder), false, 7));

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(layoutManager);
        typeAdapter = new BaseRecyclerViewAdapter<>(getActivity(), typeBeans, new BaseRecyclerViewAdapter.Delegate<TypeBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                TypeViewBean typeViewBean = new TypeViewBean(getActivity());
                ViewGroup.LayoutParams layoutParams = typeViewBean.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                typeViewBean.setLayoutParams(layoutParams);
                return typeViewBean;
            }

            @Override
            public void bindViewData(int position, TypeBean data, View view) {
                ((TypeViewBean) view).setKlineData(data);
            }
        });
        typeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TypeBean>() {
            @Override
            public void onItemClick(int position, TypeBean data, View view) {
                // Tapping a tab selects it alone, switches the pager without animation and resets
                // the page field to 1.
                for (TypeBean typeBean : typeBeans) {
                    typeBean.setSelect(false);
                }
                typeBeans.get(position).setSelect(true);
                mVpInfo.setCurrentItem(position, false);
                page = 1;
            }

        });
        mRvType.setAdapter(typeAdapter);

        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add(getResources().getString(R.string.Transaction) + "        ");
        mTitles.add(getResources().getString(R.string.liquidityRecord) + "        ");
        mTitles.add(getResources().getString(R.string.holder));
        // The detail callback of each page opens the whale screen for the tapped address through
        // toWhale.
        DealFragment dealFragment = new DealFragment();
        dealFragment.setCallback(new DealFragment.Callback() {
            @Override
            public void toDetail(String address) {
                toWhale(address);
            }
        });
        // InfoFragment receives the price, the gold flag, the traded symbol, the quote symbol, the
        // chain type and the pair address, in that order.
        InfoFragment infoFragment = new InfoFragment(pairData.getPrice()
                , pairData.getGold()
                , pairData.getGold() == 1 ? pairData.getToken0Symbol() : pairData.getToken1Symbol()
                , pairData.getGold() == 0 ? pairData.getToken0Symbol() : pairData.getToken1Symbol()
                , pairData.getChainType()
                , pairData.getPairAddress()
        );
        infoFragment.setCallback(new InfoFragment.Callback() {
            @Override
            public void toDetail(String address) {
                toWhale(address);
            }
        });
        // DealFragment's title uses the quote symbol, and its count column uses the traded symbol.
        if (pairData != null) {
            dealFragment.setTitle(pairData.getGold() == 1 ? pairData.getToken1Symbol() : pairData.getToken0Symbol());
            dealFragment.setCountName(pairData.getGold() == 0 ? pairData.getToken1Symbol() : pairData.getToken0Symbol());
        }
        // HolderFragment gets the traded token on this chain, with the chain type passed as a
        // string.
        HolderFragment holderFragment = new HolderFragment(pairData.getChainType() + "", pairData.getGold() == 1 ? pairData.getToken0() : pairData.getToken1());
        holderFragment.setCallback(new HolderFragment.Callback() {
            @Override
            public void toDetail(String address) {
                toWhale(address);
            }
        });
        // The order is fixed because sendData casts index 0 to DealFragment.
        fragments.add(dealFragment);
        fragments.add(infoFragment);
        fragments.add(holderFragment);

        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getActivity(), getSupportFragmentManager(), fragments, mTitles);
        mVpInfo.setAdapter(commonFragmentPagerAdapter);
        // ViewPager treats any limit below 1 as 1, so a neighbouring page is still kept alive.
        mVpInfo.setOffscreenPageLimit(0);
        mVpInfo.setCurrentItem(0);
        // Keeps the tab strip in step when the user swipes between pages.
        mVpInfo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (TypeBean typeBean : typeBeans) {
                    typeBean.setSelect(false);
                }
                typeBeans.get(position).setSelect(true);
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int positionOffsetPixels) {

            }
        });
    }

    /**
     * Scrapes a token's explorer page on the application's thread pool and stores the holder count
     * it finds in pairData. It then sends the count on through upData when the page belongs to the
     * traded token. An empty URL does nothing.
     */
    public void getETHUpData(String finalUrl) {
        if (TextUtils.isEmpty(finalUrl)) return;
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Gives up after 40 seconds and sends a desktop browser user agent.
                        Document document = Jsoup.connect(finalUrl)
                                .timeout(40000)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:91.0) Gecko/20100101 Firefox/91.0")
                                .get();
                        String token = getToken(document);
                        // The holder count is stored before the token check below, so that check
                        // only decides whether upData runs.
                        readHolders(document);
                        // The Thread object is only used as a Runnable: runOnUiThread invokes its
                        // run method on the main thread, and no thread is started.
                        runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                if(!TextUtils.isEmpty(token)) {
                                    // The page text is compared, ignoring case, with the traded
                                    // token address, the same one the header shows, so a page for
                                    // another token is not reported.
                                    if (token.equalsIgnoreCase(pairData.getGold() == 0 ? pairData.getToken1() : pairData.getToken0())) upData();
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }


    /**
     * Opens the whale detail screen for an address from any tab, passing a WhaleBean as JSON. The
     * bean describes the traded token: token0 with d0 when gold is 1, otherwise token1 with d1.
     */
    public void toWhale(String address) {
        WhaleBean whaleBean = new WhaleBean();
        whaleBean.setObserveAddress(address);
        whaleBean.setChainType(pairData.getChainType());
        whaleBean.setTokenName(pairData.getTokenName());
        whaleBean.setTokenSymbol(pairData.getGold() == 1 ? pairData.getToken0Symbol() : pairData.getToken1Symbol());
        whaleBean.setTokenIcon(pairData.getIcon());
        whaleBean.setPrice(pairData.getNewPrice());
        whaleBean.setDecimals(pairData.getGold() == 1 ? pairData.getD0() : pairData.getD1());
        whaleBean.setTokenAddress(pairData.getGold() == 1 ? pairData.getToken0() : pairData.getToken1());
        WhaleDetailActivity.start(getActivity(), JsonUtils.objectToJson(whaleBean));
    }

    /**
     * Stops polling while the screen is not in front; onResume starts a new timer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkFloatStatus();
        if (timer == null) {
            initThread();
        }
        // Rebuilds the pages if the list is empty; initView normally fills it through setData.
        if (fragments.size() == 0) {
            initfragment();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Adds the pair to the favourite group at the given index for the current wallet. With no
     * wallet nothing is sent, and the star lit by the caller stays on until the next poll.
     */
    private void addCollection(int type, String pairAddress) {
        ETHWallet currentBefore = WalletDaoUtils.getCurrent();
        if (currentBefore != null) {
            params.clear();
            params.put("accountAddress", currentBefore.getAddress());
            params.put("pairAddress", pairAddress);
            params.put("groupNumber", type);
            OKHttpManager.postAsynRequest(URLConstant.groupPairAdd, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
                @Override
                public void onError(int resultCode, String data, String info) {
                    showError(info);
                    hideLoading();
                    finishRefresh();
                    showToast("添加失败: " + info);
                }

                @Override
                public void onResponse(BaseBean<GroupListBean> response) {
                    hideLoading();
                    hideError();
                    showToast("添加成功");
                }
            }, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopEvent(Event event) {
        String messgae = event.getMessgae();
        event.getPosition();
        messgae.equals(POP_TAG);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initMoreList() {

    }

    /**
     * Asks for a group name and creates the group when the user confirms; dismissing does nothing.
     */
    private void showEditView() {
        PopEdit popEdit = new PopEdit(getActivity(), "", "请输入分组名称", "取消", "确认", true);
        popEdit.setCallback(new PopEdit.Callback() {
            @Override
            public void confirm(String s) {
                createGroup(s);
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

    /**
     * Creates a favourite group for the current wallet. Without a wallet it only shows a toast.
     */
    private void createGroup(String s) {
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            showToast(getResources().getString(R.string.createImport_wallet));
            return;
        }
        params.clear();
        params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        params.put("groupName", s);
        OKHttpManager.postAsynRequest(URLConstant.groupCreate, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int resultCode, String data, String info) {
                showToast(info);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                GroupListBean data = response.getData();
                ArrayList<GroupBean> groupings = data.getGroupings();
                // A non-empty reply replaces groupList, so the next PopGroupList includes the new
                // group.
                if (groupings != null && groupings.size() > 0) {
                    groupList = groupings;
                }
            }
        }, this);

    }

    /**
     * Refreshes groupList for the current wallet. Failures are ignored, and an empty reply keeps
     * the cached list.
     */
    private void getGroupList() {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) return;
        if (TextUtils.isEmpty(current.getAddress())) return;
        params.clear();
        params.put("accountAddress", current.getAddress());
        OKHttpManager.postAsynRequest(URLConstant.groupPairList, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int resultCode, String data, String info) {

            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                GroupListBean data = response.getData();
                ArrayList<GroupBean> groupings = data.getGroupings();
                if (groupings != null && groupings.size() > 0)
                    groupList = groupings;
            }
        }, this);
    }

    /**
     * Removes this pair from the current wallet's favourites and refreshes groupList from the
     * reply when it is non-empty. With no wallet nothing is sent.
     */
    private void removeGroupPair() {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) return;
        if (TextUtils.isEmpty(current.getAddress())) return;
        params.clear();
        params.put("accountAddress", current.getAddress());
        params.put("pairAddress", pairData.getPairAddress());
        OKHttpManager.postAsynRequest(URLConstant.groupPairDelete, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int resultCode, String data, String info) {
                showToast("删除失败: " + info);
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                GroupListBean data = response.getData();
                ArrayList<GroupBean> groupings = data.getGroupings();
                if (groupings != null && groupings.size() > 0)
                    groupList = groupings;
                showToast("删除成功");
            }
        }, this);

    }

    /**
     * Warns before trading a pair flagged with status 1.
     */
    @SuppressLint("SetTextI18n")
    private void showWalletErrorView() {
        PopTip tipMessagePop = new PopTip(getActivity(), "交易前请认真查阅合约检测，并进其社\n区求证合约，谨防入坑！！！", "提示", "取消", "确认", false);
        tipMessagePop.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                // Only the confirm button clears isShowTip, so cancelling brings the warning back
                // on the next buy or sell.
                isShowTip = false;
            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(tipMessagePop)
                .show();
    }


    /**
     * Inflates item_tab with a null parent, so the layout parameters of the XML root are dropped,
     * and sets the tab title.
     */
    private View getTabView(String title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView tab_item_textview = view.findViewById(R.id.tab_item_textview);
        tab_item_textview.setText(title);
        return view;
    }
}
