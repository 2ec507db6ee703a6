/*
 * One source code from the intent picks the title and whether the options icon shows. It also
 * decides whether requests carry the token and whether paths sit under simulation/. refreshAll
 * resets the loading counter and sends the overview, curve and first cycles page together, plus
 * the status for the user's own strategies. Each counted answer ends in checkAndFinishRefresh, and
 * the third one stops the refresh. Load-more fetches the next cycles page, guarded by a flag and a
 * request sequence so that stale pages are dropped. Start, pause and stop post to the server and
 * then read the status again.
 */
package com.FenroTix.io.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.quant.ApiSettingsActivity;
import com.FenroTix.io.activity.quant.SimulationConfigActivity;
import com.FenroTix.io.activity.quant.UserConfigActivity;
import com.FenroTix.io.adapter.MartingaleAdapter;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeCycleBean;
import com.FenroTix.io.entity.free.FreeProfitBean;
import com.FenroTix.io.entity.free.FreeQuantificationInfoBean;
import com.FenroTix.io.entity.free.HomeOverviewBean;
import com.FenroTix.io.entity.free.StrategyStatusBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.chat.PopStrategyOptions;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 马丁策略详情页
 * 官方实盘、我的实盘、我的模拟盘共用：头部为概览数据和收益曲线，下面是分页的交易周期记录。
 * 我的实盘 / 我的模拟盘右上角可打开策略操作弹窗（用户配置、开始、暂停、停止）。
 */
public class MartingaleDetailActivity extends BaseActivity {

    /**
     * Intent key for the source; when the extra is missing, initView falls back to
     * SOURCE_OFFICIAL_REAL.
     */
    private static final String EXTRA_DETAIL_SOURCE = "detail_source";

    /**
     * Also handed to MartingaleAdapter.setDetailSource. 0 is the adapter's own default.
     */
    public static final int SOURCE_OFFICIAL_REAL = 0;
    /**
     * Uses the live strategy paths with the token; its modify-principal tap opens the API
     * settings.
     */
    public static final int SOURCE_MY_REAL = 1;
    /**
     * Routes every strategy request under simulation/; its modify-principal tap opens the
     * simulation config.
     */
    public static final int SOURCE_MY_SIMULATION = 2;

    /**
     * Sent as size on every cycles request. Only the server's hasNext decides whether load-more
     * stays enabled, not a short page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The overview, the curve and the first cycles page. The refresh animation ends once all three
     * have answered; the status request is not counted.
     */
    private static final int TOTAL_LOADING_TASKS = 3;

    private int mDetailSource = SOURCE_OFFICIAL_REAL;
    private MartingaleAdapter mAdapter;

    /**
     * Last cycles page received. Load-more asks for the next one while the server reports hasNext.
     */
    private int mCyclePage = 1;
    /**
     * Starts false, so load-more stays off until a cycles answer reports another page.
     */
    private boolean mHasNextCycles = false;
    /**
     * True while a page beyond the first is in flight; onLoadMore ignores further pulls until that
     * page's answer or error clears it.
     */
    private boolean mLoadingMoreCycles = false;
    /**
     * Bumped by every refresh, so a load-more answer that lands after a refresh is dropped
     * instead of being appended to the new list.
     */
    private int mCycleRequestSeq = 0;

    /**
     * Last status from the status request, passed to PopStrategyOptions. Null until it answers,
     * which the popup treats as STOPPED.
     */
    private String mStrategyStatus;

    /**
     * Counts answers to the three counted loads; refreshAll resets it, and so does reaching the
     * total.
     */
    private int mLoadingCount = 0;

    public static void startOfficialReal(Context context) {
        start(context, SOURCE_OFFICIAL_REAL);
    }

    public static void startMyReal(Context context) {
        start(context, SOURCE_MY_REAL);
    }

    public static void startMySimulation(Context context) {
        start(context, SOURCE_MY_SIMULATION);
    }

    private static void start(Context context, int source) {
        Intent intent = new Intent(context, MartingaleDetailActivity.class);
        intent.putExtra(EXTRA_DETAIL_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_martingale_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(getActivity(), true);
        // A missing extra falls back to the official source.
        mDetailSource = getIntent().getIntExtra(EXTRA_DETAIL_SOURCE, SOURCE_OFFICIAL_REAL);

        if (mDetailSource == SOURCE_MY_REAL) {
            setTitle(getString(R.string.martingale_detail_my_real_title));
        } else if (mDetailSource == SOURCE_MY_SIMULATION) {
            setTitle(getString(R.string.martingale_detail_my_simulation_title));
        } else {
            setTitle(getString(R.string.martingale_detail_official_title));
        }
        // Only the user's own strategies can be operated; the official one has no options.
        if (isMyStrategy()) {
            setRightIcon(R.mipmap.icon_martingale_more);
        } else {
            setRightIcon(0);
        }

        mAdapter = new MartingaleAdapter(this);
        mAdapter.setDetailSource(mDetailSource);
        // The official source has no branch, so the callback does nothing there.
        mAdapter.setOnModifyPrincipalClickListener(currentAmount -> {
            // Same targets as the home cards' "修改本金" buttons.
            if (mDetailSource == SOURCE_MY_REAL) {
                ApiSettingsActivity.startForModifyAmount(this);
            } else if (mDetailSource == SOURCE_MY_SIMULATION) {
                SimulationConfigActivity.start(this);
            }
        });
        // These views come from the base class and are used only when they are non-null.
        if (mRecylerView != null) {
            mRecylerView.setAdapter(mAdapter);
        }
        if (mRefreshLayout != null) {
            // Load-more stays off until the first cycles answer turns it on from hasNext.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void loadData() {
        refreshAll();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshAll();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no next page, or with a page already in flight, the pull is closed through
        // finishRefresh and no request is sent.
        if (!mHasNextCycles || mLoadingMoreCycles) {
            finishRefresh();
            return;
        }
        // mCyclePage advances only when a page arrives, so a page that failed is asked for again
        // on the next pull.
        loadCycles(mCyclePage + 1);
    }

    @Override
    protected void onRightClick(View view) {
        // The official source has no actions, so a tap there does nothing.
        if (!isMyStrategy()) return;
        showStrategyOptions();
    }

    private boolean isMyStrategy() {
        return mDetailSource == SOURCE_MY_REAL || mDetailSource == SOURCE_MY_SIMULATION;
    }

    private boolean isSimulation() {
        return mDetailSource == SOURCE_MY_SIMULATION;
    }

    /**
     * The official strategy is public and requested without the login token, like the home
     * card's curve; the user's own strategies are requested with it.
     */
    private boolean withToken() {
        return isMyStrategy();
    }

    /**
     * Live paths are "strategy/..."; the simulated strategy uses the same paths under
     * "simulation/".
     */
    private String strategyUrl(String path) {
        // Example: strategyUrl("status") gives BASE_URL + "simulation/strategy/status" for the
        // simulated source and BASE_URL + "strategy/status" for either live source.
        return URLConstant.BASE_URL + (isSimulation() ? "simulation/strategy/" : "strategy/") + path;
    }

    private void refreshAll() {
        // The count starts again from zero for this round of three answers.
        mLoadingCount = 0;
        loadOverview();
        loadProfitCurve();
        loadCycles(1);
        // The status is fetched but not counted, so a slow or failed status never holds the
        // refresh open.
        if (isMyStrategy()) {
            loadStrategyStatus();
        }
    }

    /**
     * 头部概览数据
     * /api/home/overview, the same answer as the home cards; the part for this screen's strategy
     * is picked from it.
     */
    private void loadOverview() {
        // Sent with the token (last argument true) for every source, unlike the curve and the
        // cycles.
        String url = URLConstant.BASE_URL + "home/overview";
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadOverview onError: " + error);
                checkAndFinishRefresh();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<BaseBean<HomeOverviewBean>>() {}.getType();
                    BaseBean<HomeOverviewBean> baseBean = JsonUtils.jsonToObjectWithType(response, type);
                    // Only code 200 with data updates the header; anything else is logged. Every
                    // path, including a parse exception, still reaches checkAndFinishRefresh
                    // exactly once.
                    if (baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null) {
                        HomeOverviewBean data = baseBean.getData();
                        FreeQuantificationInfoBean info;
                        if (mDetailSource == SOURCE_MY_REAL) {
                            info = data.getMyLive();
                        } else if (mDetailSource == SOURCE_MY_SIMULATION) {
                            info = data.getMySimulation();
                            if (info != null) {
                                // The simulated part is flagged before it reaches the adapter; the
                                // live parts are passed on as parsed.
                                info.setSimulation(true);
                            }
                        } else {
                            info = data.getSystemLive();
                        }
                        // A null part keeps what the header already shows.
                        if (info != null) {
                            mAdapter.setHeaderData(info);
                        }
                    } else {
                        Log.e(TAG, "loadOverview: invalid response");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadOverview parsing error", e);
                }
                checkAndFinishRefresh();
            }
        }, this, true);
    }

    /**
     * 收益曲线
     * Live: /api/strategy/overview/profit-curve, a bare list. Simulation:
     * /api/simulation/strategy/overview/profit-curve, wrapped in BaseBean. Same parsing as the
     * home cards.
     */
    private void loadProfitCurve() {
        String url = strategyUrl("overview/profit-curve");
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadProfitCurve onError: " + error);
                checkAndFinishRefresh();
            }

            @Override
            public void onResponse(String response) {
                try {
                    List<FreeProfitBean> chartData = null;
                    // The two answers differ in shape: simulation sends a BaseBean wrapper whose
                    // code must be 200, while live sends the bare list with no code to check.
                    if (isSimulation()) {
                        Type type = new TypeToken<BaseBean<List<FreeProfitBean>>>() {}.getType();
                        BaseBean<List<FreeProfitBean>> baseBean = JsonUtils.jsonToObjectWithType(response, type);
                        if (baseBean != null && baseBean.getCode() == 200) {
                            chartData = baseBean.getData();
                        }
                    } else {
                        Type type = new TypeToken<List<FreeProfitBean>>() {}.getType();
                        chartData = JsonUtils.jsonToObjectWithType(response, type);
                    }
                    // A null or empty list keeps the previous curve.
                    if (chartData != null && !chartData.isEmpty()) {
                        mAdapter.setChartData(chartData);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadProfitCurve parsing error", e);
                }
                checkAndFinishRefresh();
            }
        }, this, withToken());
    }

    /**
     * 交易周期记录（分页）
     * strategy/cycles?page=&size= (simulation/strategy/cycles for the simulated strategy), answer
     * BaseBean&lt;FreeCycleBean&gt;. Page 1 replaces the list, later pages are appended.
     */
    private void loadCycles(int page) {
        // Page 1 starts a new sequence and clears the load-more flag. Any load-more still in
        // flight is then dropped when it answers, and a new pull may be sent.
        final boolean firstPage = page == 1;
        if (firstPage) {
            mCycleRequestSeq++;
            mLoadingMoreCycles = false;
        } else {
            mLoadingMoreCycles = true;
        }
        // Captured for this request and compared with the field when its answer arrives.
        final int seq = mCycleRequestSeq;
        // Example: page 2 for the simulated source requests BASE_URL +
        // "simulation/strategy/cycles?page=2&size=20".
        String url = strategyUrl("cycles") + "?page=" + page + "&size=" + PAGE_SIZE;
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadCycles onError: " + error);
                // A stale error is ignored too. It neither counts toward the refresh nor touches
                // the load-more flag, which the newer refresh has already reset.
                if (seq != mCycleRequestSeq) return;
                if (firstPage) {
                    checkAndFinishRefresh();
                } else {
                    mLoadingMoreCycles = false;
                    finishRefresh();
                }
            }

            @Override
            public void onResponse(String response) {
                // A refresh started since this request was sent; its own answer rebuilds the list.
                if (seq != mCycleRequestSeq) return;
                try {
                    Type type = new TypeToken<BaseBean<FreeCycleBean>>() {}.getType();
                    BaseBean<FreeCycleBean> baseBean = JsonUtils.jsonToObjectWithType(response, type);
                    if (baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null) {
                        FreeCycleBean data = baseBean.getData();
                        // A null cycles field is treated as an empty page, so page 1 still empties
                        // the list.
                        List<FreeCycleBean.Cycles> cycles = data.getCycles() != null
                                ? data.getCycles() : new ArrayList<>();
                        if (firstPage) {
                            // The adapter keeps this list and appends later pages to it, so it
                            // must be a mutable copy.
                            mAdapter.setList(new ArrayList<>(cycles));
                        } else {
                            mAdapter.addList(cycles);
                        }
                        // Set only on a good answer; after an invalid answer the page number and
                        // hasNext keep their previous values.
                        mCyclePage = page;
                        mHasNextCycles = data.isHasNext();
                    } else {
                        Log.e(TAG, "loadCycles: invalid response");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadCycles parsing error", e);
                }
                if (mRefreshLayout != null) {
                    // Also runs after an invalid answer or a parse error, applying the last known
                    // hasNext again.
                    mRefreshLayout.setEnableLoadMore(mHasNextCycles);
                }
                // The first page counts toward the refresh; a later page only ends the load-more
                // and clears its flag.
                if (firstPage) {
                    checkAndFinishRefresh();
                } else {
                    mLoadingMoreCycles = false;
                    finishRefresh();
                }
            }
        }, this, withToken());
    }

    /**
     * 策略运行状态（仅我的实盘 / 我的模拟盘）
     * strategy/status or simulation/strategy/status, answer BaseBean&lt;StrategyStatusBean&gt;.
     */
    private void loadStrategyStatus() {
        String url = strategyUrl("status");
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadStrategyStatus onError: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<BaseBean<StrategyStatusBean>>() {}.getType();
                    BaseBean<StrategyStatusBean> baseBean = JsonUtils.jsonToObjectWithType(response, type);
                    if (baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null) {
                        // A failed or invalid answer keeps the earlier value.
                        mStrategyStatus = baseBean.getData().getStatus();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadStrategyStatus parsing error", e);
                }
            }
        }, this, true);
    }

    private void showStrategyOptions() {
        PopStrategyOptions pop = new PopStrategyOptions(this, mStrategyStatus, new PopStrategyOptions.OnOptionClickListener() {
            @Override
            public void onUserConfigClick() {
                // The simulated strategy opens its user config; the live one opens the API
                // settings.
                if (isSimulation()) {
                    UserConfigActivity.start(getActivity());
                } else {
                    ApiSettingsActivity.start(getActivity());
                }
            }

            @Override
            public void onStartStrategyClick() {
                postStrategyAction("start", R.string.martingale_detail_started);
            }

            @Override
            public void onPauseStrategyClick() {
                postStrategyAction("pause", R.string.martingale_detail_paused);
            }

            @Override
            public void onStopStrategyClick() {
                postStrategyAction("stop", R.string.martingale_detail_stopped);
            }
        });
        // A fresh popup is built on each tap with the status held at that moment, and it is
        // released when dismissed.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    /**
     * 开始 / 暂停 / 停止策略
     * POST strategy/{start|pause|stop} (under simulation/ for the simulated strategy) with an
     * empty body. The status is read again afterwards so the next popup offers the right buttons.
     */
    private void postStrategyAction(String action, int successMsgRes) {
        String url = strategyUrl(action);
        // Left empty, so the POST carries no parameters.
        Map<String, Object> params = new HashMap<>();
        OKHttpManager.postAsynRequestWithToken(url, params, new OKHttpManager.ResultCallback<BaseBean<Object>>() {
            @Override
            public void onError(int code, String json, String message) {
                Log.e(TAG, "postStrategyAction " + action + " onError: " + message);
                // Answers that arrive after the screen has begun closing show no toast.
                if (isFinishing()) return;
                // The server's message is preferred; when it is empty, the generic network-error
                // text is shown.
                String errorMsg = TextUtils.isEmpty(message) ? getString(R.string.martingale_detail_network_error) : message;
                ToastUtil.toastShortCenter(MartingaleDetailActivity.this, errorMsg);
            }

            @Override
            public void onResponse(BaseBean<Object> bean) {
                if (isFinishing()) return;
                ToastUtil.toastShortCenter(MartingaleDetailActivity.this, getString(successMsgRes));
                // The status is read again after the toast; this request does not count toward any
                // refresh.
                loadStrategyStatus();
            }
        }, this);
    }

    /**
     * Each counted load calls this once on every path, or the refresh never finishes.
     */
    private void checkAndFinishRefresh() {
        // Example: after refreshAll, the overview, the curve and the first page each call this
        // once. The third call brings the count to 3, ends the refresh and resets the count to 0.
        mLoadingCount++;
        if (mLoadingCount >= TOTAL_LOADING_TASKS) {
            finishRefresh();
            mLoadingCount = 0;
        }
    }
}
