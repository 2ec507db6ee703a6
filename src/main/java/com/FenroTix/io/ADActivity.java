/*
 * Runs the launch splash screen: it shows banner ads with a countdown, refreshes app data from
 * several endpoints, and then opens MainActivity and finishes. initView reads the cached banner
 * list and either starts the carousel and timer at once or hides the ad views and arms a 10-second
 * fallback. loadData's callbacks set bannerLoaded and chainListLoaded and call
 * jumpToMainActivityIfNeeded, which leaves when both are ready or when the timeout forces it, and
 * uses hasJumpedToMain to refuse a second jump. The countdown's end, the skip label or a banner
 * tap also open MainActivity. onDestroy cancels the pending timeout and the timer.
 */
package com.FenroTix.io;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.DefaultTokenBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.init.ChainInfoCallback;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import wallet.core.jni.HDWallet;

public class ADActivity extends BaseActivity implements CancelAdapt {
    public static final String SHOW_HALF_SPLASH = "show_half_splash";

    @BindView(R.id.banner_index)
    Banner mBanner;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;

    @BindView(R.id.adContainer)
    FrameLayout mAdContainer;


    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Null until startTimerTask creates it; jumpToMainActivityIfNeeded treats a non-null timer as
     * a running ad countdown, and every path that cancels it also sets it back to null.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * Banner entries for this launch, taken from the cache in initView and replaced by a non-empty
     * server response.
     */
    private ArrayList<BannerBean> data = new ArrayList<>();

    /**
     * Seconds left on the countdown, set to three per banner before the timer starts; onTick shows
     * it and then decrements it.
     */
    private int count = 3;
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Set once the guarded jump runs, so later callbacks and the timeout return at once.
     */
    private boolean hasJumpedToMain = false;
    private boolean chainListLoaded = false;
    private boolean bannerLoaded = false;
    /**
     * True while ads are on screen, from the cache or from the first non-empty server list; while
     * it holds and the timer exists, only a forced timeout navigates through
     * jumpToMainActivityIfNeeded.
     */
    private boolean hasLocalAds = false;
    private android.os.Handler handler = new android.os.Handler();
    /**
     * Fallback delay in milliseconds, armed only when no cached banner exists.
     */
    private static final long MAX_WAIT_TIME = 10000;
    /**
     * Forces the jump whatever the state of the loads.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMainActivityIfNeeded(true);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
        PushAgent.getInstance(AppApplication.getInstance()).onAppStart();
        initViews();

        // The cache holds the list as JSON; Gson returns null for null or empty input, which is
        // normalised to an empty list below.
        String banner = SpUtil.getBanner();
        Type type = new TypeToken<List<BannerBean>>() {
        }.getType();
        ArrayList<BannerBean> arrayList = new Gson().fromJson(banner, type);
        if (arrayList == null || arrayList.size() == 0){
            arrayList = new ArrayList<>();
        }
        data = arrayList;
        // With cached ads the countdown starts immediately instead of waiting for the network.
        if (data != null && data.size() > 0){
            hasLocalAds = true;
            // 如果有缓存的广告，立即显示并启动倒计时
            if (mBanner != null) {
                mBanner.setVisibility(View.VISIBLE);
            }
            if (mTvCountdown != null) {
                mTvCountdown.setVisibility(View.VISIBLE);
            }
            if (mAdContainer != null) {
                mAdContainer.setVisibility(View.GONE);
            }
            initSelfAD();
        } else {
            // Views stay hidden until a banner response arrives; the timeout still ensures the
            // screen is left if no request completes.
            hasLocalAds = false;
            // 隐藏UI，等待API返回
            if (mBanner != null) {
                mBanner.setVisibility(View.GONE);
            }
            if (mTvCountdown != null) {
                mTvCountdown.setVisibility(View.GONE);
            }
            if (mAdContainer != null) {
                mAdContainer.setVisibility(View.GONE);
            }
            // 如果没有缓存的广告，设置最大等待时间
            handler.postDelayed(timeoutRunnable, MAX_WAIT_TIME);
        }

        WalletDaoUtils.removeAllTransfer(1);
        defaultWallet();
    }

    /**
     * Creates and stores a wallet only when the wallet table is empty, so later launches keep the
     * existing one.
     */
    private void defaultWallet() {
        if (WalletDaoUtils.loadAll().size() == 0) {
            // Builds an HD wallet with 128-bit strength and an empty passphrase, then copies its
            // address, mnemonic, key, password and name into a new entity.
            ETHWallet ethWallet = WalletUtils.getWalletInfo(new HDWallet(128, ""));
            ethWallet.setName("默认钱包1");
            ethWallet.setPassword("");
            ETHWallet insert = new ETHWallet();
            insert.setType(4);
            insert.setAddress(ethWallet.getAddress());
            insert.setMnemonic(ethWallet.getMnemonic());
            insert.setPassword(ethWallet.getPassword());
            insert.setPrivateKey(ethWallet.getPrivateKey());
            insert.setName(ethWallet.getName());
            // Tags the wallet with the chain ID of the network saved in preferences.
            insert.setChainId(SpUtil.getChainNet().getChainID()+"");
            WalletDaoUtils.insertNewWallet(insert);
        }
    }

    /**
     * Starts the carousel and countdown for a non-empty list; an empty list marks banners as done
     * and tries to navigate.
     */
    private void initSelfAD() {
        if (data == null || data.size() <= 0) {
            bannerLoaded = true;
            jumpToMainActivityIfNeeded(false);
            if (mTvCountdown != null) {
                mTvCountdown.setVisibility(View.GONE);
            }
        } else {
            // Reverses the order on odd millisecond timestamps, so the carousel sometimes starts
            // from the other end.
            if (System.currentTimeMillis() % 2 == 1) {
                Collections.reverse(data);
            }
            // Three seconds per banner, e.g. 4 banners give a 12-second countdown.
            count = data.size() * 3;
            initBanner(data);
            startTimerTask();
            if (mTvCountdown != null) {
                mTvCountdown.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * True skips every readiness check; false navigates only when banner and chain data are both
     * ready and no cached-ad countdown is running.
     */
    private void jumpToMainActivityIfNeeded(boolean forceTimeout) {
        if (hasJumpedToMain) {
            return;
        }
        
        // 如果有本地广告且倒计时正在运行，只有超时才跳转
        if (hasLocalAds && countDownTimer != null && !forceTimeout) {
            return;
        }
        
        // 如果是超时，直接跳转
        if (forceTimeout) {
            hasJumpedToMain = true;
            handler.removeCallbacks(timeoutRunnable);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            MainActivity.start(getActivity());
            finish();
            return;
        }
        
        // A flag or data already present both count as ready, so a cached banner list or a stored
        // chain list lets the jump happen before the matching request returns.
        boolean bannerReady = bannerLoaded || (data != null && data.size() > 0);
        boolean chainListReady = chainListLoaded || (WalletDaoUtils.getChainList() != null && WalletDaoUtils.getChainList().size() > 0);
        if (bannerReady && chainListReady) {
            // The flag is set before starting MainActivity so any later callback stops at the
            // first check.
            hasJumpedToMain = true;
            handler.removeCallbacks(timeoutRunnable);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            MainActivity.start(getActivity());
            finish();
        }
    }

    private void startTimerTask() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(count * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // When three seconds remain, the countdown label becomes a skip button that
                    // opens MainActivity directly.
                    if (count == 3){
                        mTvCountdown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.start(getActivity());
                                finish();
                            }
                        });
                    }

                    if (mTvCountdown != null) {
                        // The last three seconds add the close text, showing the label can be
                        // tapped.
                        if (count <= 3) {
                            mTvCountdown.setText(getResources().getString(R.string.tv_count_down) + " " + count + " " + getResources().getString(R.string.tv_close));
                        } else {
                            mTvCountdown.setText(getResources().getString(R.string.tv_count_down) + " " + count);
                        }
                    }

                    count--;
                }
                @Override
                public void onFinish() {
                    MainActivity.start(getActivity());
                    finish();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void loadData() {
        // The banner request is sent with type 6; params is shared by the following requests, so
        // it is cleared right after.
        params.put("type", 6);
        OKHttpManager.postAsynRequest(URLConstant.getBanner, params, new OKHttpManager.ResultCallback<BaseListBean<BannerBean>>() {

            @Override
            public void onError(int code, String msg, String path) {
                // A failed banner request counts as loaded and writes an empty list to the cache,
                // so the next launch starts without cached ads.
                bannerLoaded = true;
                data = new ArrayList<>();
                SpUtil.setBanner(JsonUtils.listToJson(data));
                // When cached ads are running, their countdown decides when to leave instead.
                if (!hasLocalAds) {
                    jumpToMainActivityIfNeeded(false);
                }
            }

            @Override
            public void onResponse(BaseListBean<BannerBean> response) {
                bannerLoaded = true;
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The fresh list is cached for the next launch; if cached ads are already on
                    // screen the carousel keeps the list it was built from.
                    data = response.getData();
                    SpUtil.setBanner(JsonUtils.listToJson(data));
                    // Only when nothing was on screen does the new list appear now, replacing the
                    // fallback timeout with the ad countdown.
                    if (!hasLocalAds && mBanner != null) {
                        hasLocalAds = true;
                        mBanner.setVisibility(View.VISIBLE);
                        if (mTvCountdown != null) {
                            mTvCountdown.setVisibility(View.VISIBLE);
                        }
                        if (mAdContainer != null) {
                            mAdContainer.setVisibility(View.GONE);
                        }
                        initBanner(data);
                        // Set before startTimerTask reads it, e.g. 2 banners give a 6-second
                        // timer.
                        count = data.size() * 3;
                        handler.removeCallbacks(timeoutRunnable);
                        startTimerTask();
                    }
                } else {
                    if (!hasLocalAds) {
                        jumpToMainActivityIfNeeded(false);
                    }
                }
            }
        }, this);
        params.clear();
        //链信息
        params.put("type", 1);
        // Chain info is requested with type 1; on success the stored chain table is rebuilt on the
        // app's thread pool, so the database work runs off the main thread.
        OKHttpManager.postAsynRequest(URLConstant.chainInfo, params, new OKHttpManager.ResultCallback<BaseListBean<ChainInfoCallback>>() {

            @Override
            public void onError(int code, String msg, String path) {}

            @Override
            public void onResponse(BaseListBean<ChainInfoCallback> response) {
                if (response!=null && response.getData() != null){
                    ArrayList<ChainInfoCallback> data = response.getData();
                    AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null && data.size() > 0){
                                // All stored chains are deleted first so the table matches the
                                // server list; an empty list leaves the old table untouched.
                                WalletDaoUtils.deleteAllChain();
                                for (ChainInfoCallback datum : data) {
                                    ChainInfo chainInfo = new ChainInfo();
                                    chainInfo.setBrowser(datum.getBrowser());
                                    chainInfo.setChainId(datum.getChainId());
                                    chainInfo.setChainIcon(datum.getChainIcon());
                                    chainInfo.setChainName(datum.getChainName());
                                    chainInfo.setChainType(datum.getChainType());
                                    chainInfo.setColorNumber(datum.getColorNumber());
                                    chainInfo.setDefaultPair(datum.getDefaultPair());
                                    chainInfo.setDexList(datum.getDexList());
                                    chainInfo.setMainAddresses(datum.getMainAddresses());
                                    chainInfo.setMasterCoinAddress(datum.getMasterCoinAddress());
                                    chainInfo.setMasterCoinDecimals(datum.getMasterCoinDecimals());
                                    chainInfo.setMultihopAddresses(datum.getMultihopAddresses());
                                    chainInfo.setMasterCoinSymbol(datum.getMasterCoinSymbol());
                                    chainInfo.setUsdtAddress(datum.getUsdtAddress());
                                    chainInfo.setBrowserToken(datum.getBrowserToken());
                                    // The pair model is stored as a JSON string.
                                    chainInfo.setPairModel(JsonUtils.objectToJson(datum.getPairModel()));
                                    WalletDaoUtils.insertChainInfo(chainInfo);
                                }
                            }
                        }
                    });
                }
            }
        }, this);

        // This request reuses params, which still holds type 1 from the chain request.
        OKHttpManager.postAsynRequest(URLConstant.videoFlag, params, new OKHttpManager.ResultCallback<BaseBean<Integer>>() {

            @Override
            public void onResponse(BaseBean<Integer> response) {
                if (response != null && response.getData() != null) {
                    SpUtil.setADShowTag(response.getData());
                }
            }

            @Override
            public void onError(int code, String msg, String path) {
            }
        }, this);


        // The configs request supplies the chain list that gates navigation; success or failure
        // sets chainListLoaded and re-checks readiness.
        OKHttpManager.postAsynRequest(URLConstant.getConfigs, params, new OKHttpManager.ResultCallback<BaseListBean<ChainBean>>() {

            @Override
            public void onError(int code, String msg, String path) {
                chainListLoaded = true;
                jumpToMainActivityIfNeeded(false);
            }

            @Override
            public void onResponse(BaseListBean<ChainBean> response) {
                chainListLoaded = true;
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    ArrayList<ChainBean> data = response.getData();
                    // The first chain is marked selected before the list is cached.
                    data.get(0).setSelected(true);
                    SpUtil.setChainList(JsonUtils.listToJson(data));
                }
                jumpToMainActivityIfNeeded(false);
            }
        }, this);

        
        
        
        // Cleared so the defaults request goes out with no parameters.
        params.clear();
        // Its result does not gate navigation; both callbacks only re-check readiness.
        OKHttpManager.postAsynRequest(URLConstant.homeDefaults, params, new OKHttpManager.ResultCallback<BaseListBean<DefaultTokenBean>>() {
            @Override
            public void onError(int code, String msg, String path) {
                jumpToMainActivityIfNeeded(false);
            }

            @Override
            public void onResponse(BaseListBean<DefaultTokenBean> response) {
                if (response != null && response.getData() != null && response.getData().size() > 0){
                    SpUtil.setDefaultList(JsonUtils.listToJson(response.getData()));
                }
                jumpToMainActivityIfNeeded(false);
            }
        }, this);
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(ArrayList<BannerBean> data) {
        // Cleared first so a second call does not append to the previous URLs; an empty list, a
        // missing view or no usable image URL leaves the banner without an adapter.
        bannerUrls.clear();
        if (data == null || data.size() == 0) return;
        if (mBanner == null) return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && !TextUtils.isEmpty(data.get(i).getBannerImageUrl()))
                bannerUrls.add(data.get(i).getBannerImageUrl());
        }
        if (bannerUrls.size() == 0) return;
        // Slides rotate every 3500 ms with a circle indicator.
        mBanner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data1, int position, int size) {
                // Binds by position into the list passed to initBanner, loading its image to fit
                // the view and showing its open-screen times with zero decimals in mTvCount.
                if (data != null && data.size() > position && data.get(position) != null && !TextUtils.isEmpty(data.get(position).getBannerImageUrl())) {
                    Picasso.get().load(data.get(position).getBannerImageUrl()).fit().into(holder.imageView);
                    if (mTvCount != null) {
                        mTvCount.setText(BigDecimalUtils.saveDecimals(data.get(position).getOpenScreenTimes() + "", 0));
                    }
                }
            }
        }).setIndicator(new CircleIndicator(this)).setLoopTime(3500);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data1, int position) {
                // A tap on an entry with a link opens MainActivity, then a browser chooser for the
                // link, and finishes the splash; entries without a link ignore the tap.
                if (data != null && data.size() > position && data.get(position) != null) {
                    if (TextUtils.isEmpty(data.get(position).getBannerUrl())) return;
                    MainActivity.start(getActivity());
                    openBrowser(data.get(position).getBannerUrl());
                    finish();
                }
            }
        });
    }


    /**
     * Wraps a VIEW intent for the URL in a chooser, so the user picks which app opens it.
     */
    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_a_d;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout and stops the timer so neither fires after the activity is
        // gone.
        handler.removeCallbacks(timeoutRunnable);
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initViews() {}

}
