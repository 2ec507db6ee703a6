/*
 * Shows a quant trading home screen as one RecyclerView driven by QuantTradingAdapter, filled by
 * several concurrent network requests whose results are pushed into the adapter as they arrive.
 * loadData starts three counted requests: the announcement, the home overview and the official
 * profit curve. Each of these calls checkAndFinishRefresh once on success, error or early exit,
 * and the third such call stops the pull-to-refresh animation. The overview response may start two
 * further, uncounted chart requests for the user's own live and simulated strategies. Because
 * responses arrive in any order, summary beans and chart lists are cached in fields, and whichever
 * half of a pair lands second hands both to the adapter.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.TipListActivity;
import com.FenroTix.io.activity.quant.QuantUserHubActivity;
import com.FenroTix.io.adapter.QuantTradingAdapter;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.entity.free.FreeProfitBean;
import com.FenroTix.io.entity.free.FreeQuantificationInfoBean;
import com.FenroTix.io.entity.free.HomeOverviewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 量化首页 Fragment
 */
public class QuantFragment extends BaseFragment {
    
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Single adapter for all sections. Every response handler writes into it, so it must exist
     * before any response arrives.
     */
    private QuantTradingAdapter mAdapter;
    
    // 数据缓存
    private FreeQuantificationInfoBean mOfficialRealData;      // 官方实盘数据
    /**
     * Chart lists are cached apart from their summaries because they come from separate requests.
     * A chart that lands before its summary waits here until the summary handler passes it along.
     */
    private List<FreeProfitBean> mOfficialRealChartData;       // 官方实盘走势图
    private FreeQuantificationInfoBean mMySimulatedData;       // 我的模拟数据
    private List<FreeProfitBean> mMySimulatedChartData;        // 我的模拟走势图
    private FreeQuantificationInfoBean mMyRealData;            // 我的实盘数据
    private List<FreeProfitBean> mMyRealChartData;             // 我的实盘走势图
    
    // 控制变量：是否有我的实盘、是否有我的模拟
    private boolean mHasLive = false;           // 对应 has_live
    /**
     * Written only by a valid overview response and read by the my-live and my-simulation
     * handlers. They start false and keep their previous values when the overview fails or is
     * rejected.
     */
    private boolean mHasSimulation = false;     // 对应 has_simulation
    
    // 用于并发加载的计数器
    private int mLoadingCount = 0;
    /**
     * Must equal the number of counted requests started in loadData. If a counted request is added
     * or removed there without changing this value, the animation stops too early or never stops.
     */
    private final int TOTAL_LOADING_TASKS = 3;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_quant;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Load-more is switched off, so the layout only raises onRefresh, which reruns loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        
        initRecyclerView();
        initListener();
    }
    
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new QuantTradingAdapter(getActivity());
        
        // 设置菜单点击事件
        mAdapter.setOnMenuClickListener(() -> {
            QuantUserHubActivity.start(getActivity());
        });
        
        // The announcement row opens the full notice list, because only the newest notice is
        // loaded here.
        mAdapter.setOnAnnouncementClickListener(() -> {
            TipListActivity.start(getActivity());
        });
        
        recyclerView.setAdapter(mAdapter);
    }
    
    private void initListener() {
        // Each pull reruns loadData, which resets the counter. If a pull happens while an earlier
        // load is unfinished, late callbacks from that load also count toward the new round's
        // three.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // 重置计数器
        mLoadingCount = 0;
        
        // 并发加载所有数据
        loadAnnouncement();      // 1. 加载公告
        // The three requests are only started here, not awaited, so their callbacks and the
        // adapter updates can run in any order.
        loadHomeOverview();      // 2. 加载首页概览数据
        loadOfficialRealChart(); // 3. 加载官方实盘走势图
    }
    
    /**
     * 1. 加载公告数据
     */
    private void loadAnnouncement() {
        // When the fragment is detached no request is sent, but the counter still advances so the
        // other two completions can end the refresh.
        if (!isAdded()) {
            checkAndFinishRefresh();
            return;
        }
        
        // Asks for a single item on page 1, and only that first item is used as the banner text.
        params.put("pageId", 1);
        params.put("pageSize", 1);
        OKHttpManager.postAsynRequest(URLConstant.miningNotices, params,
                new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TipBean>>>() {

                    @Override
                    public void onError(int code, String message, String error) {
                        Log.e(TAG, "loadAnnouncement onError: " + error);
                        checkAndFinishRefresh();
                    }

                    @Override
                    public void onResponse(BaseBean<BaseListBean<TipBean>> response) {
                        // 统一检查：data非空 → items非空 → size>0
                        if (response.getData() != null && 
                                response.getData().getItems() != null && 
                                response.getData().getItems().size() != 0) {
                            // The three checks guard get(0). On a missing or empty list,
                            // setAnnouncementText is not called, so the adapter keeps whatever
                            // text it already had.
                            TipBean tipBean = response.getData().getItems().get(0);
                            mAdapter.setAnnouncementText(tipBean.getTitle());
                        } else {
                            Log.d(TAG, "loadAnnouncement: No announcement data");
                        }
                        checkAndFinishRefresh();
                    }
                }, this);
    }
    
    /**
     * 2. 加载首页概览数据
     * /api/home/overview
     * 返回 has_live、has_simulation 控制标志以及各数据模块
     */
    private void loadHomeOverview() {
        // This request carries the login token, and the body arrives as a String that is parsed
        // here.
        String url = URLConstant.BASE_URL + "home/overview";
        
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadHomeOverview onError: " + error);
                checkAndFinishRefresh();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "loadHomeOverview response: " + response);
                
                try {
                    // The TypeToken subclass keeps the generic argument at runtime, so the nested
                    // BaseBean<HomeOverviewBean> can be built.
                    Type type = new TypeToken<BaseBean<HomeOverviewBean>>() {}.getType();
                    BaseBean<HomeOverviewBean> baseBean = JsonUtils.jsonToObjectWithType(response, type);
                    
                    // Any code other than 200, or missing data, skips every handler. Flags, cached
                    // summaries and adapter sections then stay as they were after the last good
                    // load.
                    if (baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null) {
                        HomeOverviewBean data = baseBean.getData();
                        
                        // 保存控制标志
                        mHasLive = data.isHasLive();
                        // The flags are stored before the handlers run because handleMyLiveData
                        // and handleMySimulationData read these fields instead of taking them as
                        // arguments.
                        mHasSimulation = data.isHasSimulation();
                        
                        // 处理系统实盘数据（官方实盘）
                        handleSystemLiveData(data.getSystemLive());
                        
                        // 处理我的实盘数据（根据 has_live 控制，可能为 null）
                        handleMyLiveData(data.getMyLive());
                        
                        // 处理我的模拟数据（根据 has_simulation 控制，可能为 null）
                        handleMySimulationData(data.getMySimulation());
                        
                    } else {
                        Log.e(TAG, "loadHomeOverview: invalid response");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadHomeOverview parsing error", e);
                }
                
                // Reached after success, rejection or a parse exception alike, so the overview
                // counts exactly once whatever happened.
                checkAndFinishRefresh();
            }
        }, this, true);
    }
    
    /**
     * 处理系统实盘数据（官方实盘）
     */
    private void handleSystemLiveData(FreeQuantificationInfoBean systemLive) {
        // A null systemLive leaves the earlier official summary and the adapter untouched.
        if (systemLive != null) {
            mOfficialRealData = systemLive;
            // Example: if the profit curve returned first with 30 points, those 30 points are
            // passed here. If it has not arrived yet, null is passed, and loadOfficialRealChart
            // later calls setOfficialRealData again with both.
            if (mOfficialRealChartData != null && !mOfficialRealChartData.isEmpty()) {
                mAdapter.setOfficialRealData(systemLive, mOfficialRealChartData);
            } else {
                // 即使没有图表数据，也要显示统计数据
                mAdapter.setOfficialRealData(systemLive, null);
            }
        }
    }
    
    /**
     * 处理我的实盘数据（根据 has_live 控制是否显示）
     * @param myLive 可能为 null
     */
    private void handleMyLiveData(FreeQuantificationInfoBean myLive) {
        // The bean and has_live must both be present. A bean without the flag is treated as if
        // there were no bean.
        if (myLive != null && mHasLive) {
            // 有我的实盘，正常显示
            mMyRealData = myLive;
            // The summary is shown at once with no chart, and loadMyLiveChart adds the chart later
            // only if it succeeds.
            mAdapter.setMyRealData(myLive, null);
            loadMyLiveChart();
        } else {
            // 不显示我的实盘，线条置空
            mMyRealData = null;
            // After this, a late loadMyLiveChart response still stores its list but does not reach
            // the adapter, because that handler checks mMyRealData. The adapter is not told here,
            // so a my-live section it already shows is not removed.
            mMyRealChartData = null;
        }
    }
    
    /**
     * 处理我的模拟数据（根据 has_simulation 控制是否显示）
     * @param mySimulation 可能为 null
     */
    private void handleMySimulationData(FreeQuantificationInfoBean mySimulation) {
        if (mySimulation != null && mHasSimulation) {
            // 有我的模拟，正常显示
            mMySimulatedData = mySimulation;
            // Marks the overview's own bean as a simulation before the adapter sees it.
            mMySimulatedData.setSimulation(true);
            // mMySimulatedChartData may still hold the list from an earlier refresh, because it is
            // cleared only in the else branch. The request below replaces it when it succeeds.
            mAdapter.setMySimulatedData(mySimulation, mMySimulatedChartData);
            loadMySimulatedChart();
        } else {
            // 不显示我的模拟，线条置空
            mMySimulatedData = null;
            mMySimulatedChartData = null;
        }
    }
    
    /**
     * 3. 加载官方实盘走势图数据
     * /api/strategy/overview/profit-curve
     * 独立接口，始终加载
     */
    private void loadOfficialRealChart() {
        // Same path as loadMyLiveChart, but this request goes through getAsyn instead of
        // getAsynWithToken.
        String url = URLConstant.BASE_URL + "strategy/overview/profit-curve";
        
        OKHttpManager.getAsyn(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadOfficialRealChart onError: " + error);
                checkAndFinishRefresh();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<List<FreeProfitBean>>() {}.getType();
                    // The body is parsed as a bare JSON array, with no BaseBean wrapper or code
                    // check, unlike the simulated curve.
                    List<FreeProfitBean> chartData = JsonUtils.jsonToObjectWithType(response, type);
                    
                    // A null or empty list keeps the previously cached curve, so
                    // handleSystemLiveData may still pair the new summary with the old points.
                    if (chartData != null && !chartData.isEmpty()) {
                        mOfficialRealChartData = chartData;
                        // The adapter is updated here only if the overview has already supplied a
                        // summary. Otherwise handleSystemLiveData picks the list up from the
                        // cache.
                        if (mOfficialRealData != null) {
                            mAdapter.setOfficialRealData(mOfficialRealData, chartData);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadOfficialRealChart parsing error", e);
                }
                
                checkAndFinishRefresh();
            }
        });
    }
    
    /**
     * 加载我的实盘走势图数据（异步，不阻塞主流程）
     * 独立接口，仅在 has_live 为 true 时调用
     */
    private void loadMyLiveChart() {
        String url = URLConstant.BASE_URL + "strategy/overview/profit-curve";
        
        // Not counted by checkAndFinishRefresh, so the refresh animation may stop before this
        // chart arrives.
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                // A failure is only logged, and the my-live section keeps the chart-less state set
                // by handleMyLiveData.
                Log.e(TAG, "loadMyLiveChart onError: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<List<FreeProfitBean>>() {}.getType();
                    List<FreeProfitBean> chartData = JsonUtils.jsonToObjectWithType(response, type);
                    
                    if (chartData != null && !chartData.isEmpty()) {
                        mMyRealChartData = chartData;
                        // A summary cleared by a later overview stops this list from reaching the
                        // adapter.
                        if (mMyRealData != null) {
                            mAdapter.setMyRealData(mMyRealData, chartData);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadMyLiveChart parsing error", e);
                }
            }
        }, this, true);
    }
    
    /**
     * 加载我的模拟走势图数据（异步，不阻塞主流程）
     * 独立接口，仅在 has_simulation 为 true 时调用
     */
    private void loadMySimulatedChart() {
        String url = URLConstant.BASE_URL + "simulation/strategy/overview/profit-curve";
        
        OKHttpManager.getAsynWithToken(url, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String message, String error) {
                Log.e(TAG, "loadMySimulatedChart onError: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // This endpoint is unwrapped from BaseBean and must carry code 200. Unlike the
                    // other two curves, an empty data list is still stored and passed on.
                    Type type = new TypeToken<BaseBean<List<FreeProfitBean>>>() {}.getType();
                    BaseBean<List<FreeProfitBean>> baseBean = JsonUtils.jsonToObjectWithType(response, type);
                    
                    if (baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null) {
                        mMySimulatedChartData = baseBean.getData();
                        if (mMySimulatedData != null) {
                            mAdapter.setMySimulatedData(mMySimulatedData, mMySimulatedChartData);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadMySimulatedChart parsing error", e);
                }
            }
        }, this, true);
    }
    
    /**
     * 检查所有任务是否完成，完成后自动关闭刷新动画
     * 确保所有任务都被调用（无论成功、失败还是跳过）
     */
    private void checkAndFinishRefresh() {
        // Example: the announcement fails (count 1), the overview succeeds (2) and the profit
        // curve succeeds (3). The third call stops the animation and resets the count to 0 for the
        // next pull.
        mLoadingCount++;
        if (mLoadingCount >= TOTAL_LOADING_TASKS) {
            finishRefresh();
            mLoadingCount = 0;
        }
    }
}
