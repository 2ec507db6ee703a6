/*
 * Shows trading pairs or liquidity pools fetched from the server, in one of two vertical lists
 * whose adapters are both built from pairBeans. A parent sets the chain, exchange and data type
 * through setArgument, which calls getData and so loadPairData. Refresh and load-more reset or
 * advance the inherited page counter, cancel every pending OKHttp request and request again.
 * loadPairData builds the request from the current fields, and its callback drops answers for
 * another type or those that arrive while scrolling. It then fills the pool list for type 4 or the
 * pair list otherwise. Tapping a row opens KLineActivity with that row as JSON.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.itemBean.PairViewBean;
import com.FenroTix.io.itemBean.PoolViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;

public class ChildIndexFragment extends LazyLoadBaseFragment {

    @BindView(R.id.rv_Pair)
    RecyclerView mRvPair;

    @BindView(R.id.rv_Paool)
    RecyclerView mRvPaool;

    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    @BindView(R.id.load_error)
    LoadErrorView mLoadError;

    private BaseRecyclerViewAdapter<PairBean.PairItemBean> pairAdapter; // 交易对数据
    private BaseRecyclerViewAdapter<PairBean.PairItemBean> poolAdapter; // 流动池数据
    /**
     * Both adapters start from this list, and getDataCount counts whatever list this field refers
     * to.
     */
    private ArrayList<PairBean.PairItemBean> pairBeans = new ArrayList<>();
    private int priseStatus = 0;
    private int upDownStatus = 0;
    private int dexType = 0;
    private String dexFactoryAddress = "";
    private int chainType = 0;//链类型
    /**
     * Type 5 also forces both chainType and dexType to 0 in the request, whatever the fields hold.
     */
    private int type = 5;//数据类型
    private boolean hasData = true;
    /**
     * While this is nonzero, loadPairData sends no request and the response callback discards any
     * answer that arrives.
     */
    private int scrollStatus = 0;
    private int sort = 0;
    /**
     * Sent unchanged in each request; nothing in this class sets it away from 0.
     */
    private long checkTime = 0;
    /**
     * A pool row whose pair address is in this list is drawn as collected.
     */
    private ArrayList<String> collectionAddressList = new ArrayList<>();//收藏的地址

    private int index = 0;
    /**
     * When this is 2, each request asks for a fixed 50 rows instead of page × 50.
     */
    private int pagerTag = 0;

    private int adTotal = 0;//广告个数

    public void setIndex(int index) {
        this.index = index;
    }

    public void isIndex(int tag) {
        pagerTag = tag;
    }

    /**
     * Replaces the query fields and requests data at once, without resetting page, sort or
     * hasData.
     */
    public void setArgument(int chainType, int dexType, int type, int pagerTag) {
        this.chainType = chainType;
        this.dexType = dexType;
        this.pagerTag = pagerTag;
        this.type = type;
        Log.e(TAG, "setArgument: 设置type      " + type + "  " + index);
        setTitle();
        getData();
    }

    /**
     * Clears sort and the up/down and price flags and hides the error view. It sends no request,
     * so the next getData or refresh uses sort 0.
     */
    public void resetSort() {
        hasData = true;
        sort = 0;
        hideError();
        upDownStatus = 0;
        priseStatus = 0;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_child_index;
    }

    @Override
    protected void initView(Bundle indexBundle) {
        // The pool list starts visible for type 1 and the pair list for any other type. Each
        // response later switches visibility by whether type is 4.
        if (mRvPaool != null && type == 1) {
            mRvPaool.setVisibility(View.VISIBLE);
        }
        if (mRvPair != null && type != 1) {
            mRvPair.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
        setTitle();
    }

    private void initRecyclerView() {
        mRvPair.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvPair.setNestedScrollingEnabled(false);
        mRvPaool.setNestedScrollingEnabled(false);
        // Each list caches up to 50 off-screen rows, the same count as one request page.
        mRvPaool.setItemViewCacheSize(50);
        mRvPaool.setDrawingCacheEnabled(true);
        mRvPaool.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRvPair.setItemViewCacheSize(50);
        mRvPair.setDrawingCacheEnabled(true);
        mRvPair.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Each pair row is a PairViewBean filled with the fragment's current type, read at bind
        // time.
        pairAdapter = new BaseRecyclerViewAdapter<>(getActivity(), pairBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PairViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean itemBean, View itemView) {
                PairViewBean pairViewBean = (PairViewBean) itemView;
                // A null row returns before setData, so the recycled view keeps what it showed
                // last.
                if (itemBean == null) return;
                pairViewBean.setData(itemBean, position, type, 0);
            }
        });

        pairAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean pairItemBean, View v) {
                if (pairItemBean == null) return;
                // The row is marked as buy before serialization, so KLineActivity receives buy "1"
                // in the JSON.
                pairItemBean.setBuy("1");
                String json = JsonUtils.objectToJson(pairItemBean);
                KLineActivity.start(getActivity(), json);
            }
        });
        mRvPair.setAdapter(pairAdapter);

        mRvPaool.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        poolAdapter = new BaseRecyclerViewAdapter<>(getActivity(), pairBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PoolViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean itemBean, View itemView) {
                PoolViewBean poolViewBean = (PoolViewBean) itemView;
                boolean status = false;
                if (collectionAddressList != null) {
                    // With a null list, every pool row is bound as not collected.
                    status = collectionAddressList.contains(itemBean.getPairAddress());
                }
                poolViewBean.setData(itemBean, status, chainType);
            }
        });
        poolAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean pairItemBean, View v) {
                pairItemBean.setBuy("1");
                String json = JsonUtils.objectToJson(pairItemBean);
                KLineActivity.start(getActivity(), json);
            }
        });

        mRvPaool.setAdapter(poolAdapter);
    }

    public void setScrollStatus(int b) {
        scrollStatus = b;
    }

    @Override
    protected void getData() {
        super.getData();
        loadPairData();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//刷新
        // Refresh restarts at page 1 and cancels pending OKHttp requests before the new one is
        // sent.
        page = 1;
        hasData = true;
        OKHttpManager.cancelAll();
        getData(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {//加载
        // Load-more only advances page. Because pageId stays 1, the next request asks for page ×
        // 50 rows from the start; for example, page 3 gives pageSize 150.
        page++;
        hasData = true;
        OKHttpManager.cancelAll();
        getData(page);
    }

    private void loadPairData() {
        Log.e(TAG, "childIndexFragment -------------------------------");
        Log.e(TAG, "childIndexFragment rvpair" + mRvPair);
        Log.e(TAG, "childIndexFragment rvpool" + mRvPaool);
        Log.e(TAG, "childIndexFragment adpair" + pairAdapter);
        Log.e(TAG, "childIndexFragment adpool" + poolAdapter);
        Log.e(TAG, "childIndexFragment size " + pairBeans.size());
        Log.e(TAG, "childIndexFragment type " + type);
        Log.e(TAG, "setArgument: 设置type" + type + "  " + index);
        Log.e(TAG, "childIndexFragment -------------------------------");
        // The loading state is shown only when the pair adapter exists and its list is empty.
        if (pairAdapter != null && pairAdapter.getList() != null && (pairAdapter.getList() == null || pairAdapter.getList().size() == 0)) {
            showLoading();
        }
        // While scrollStatus is nonzero, the method stops here and sends nothing.
        if (scrollStatus != 0) return;
        // params is inherited and reused, so clearing it keeps values from an earlier request out
        // of this one.
        params.clear();
        // Types 0, 1 and 5 always query dexType 0, and other types send the field. For example,
        // type 2 with dexType 3 sends dexType 3.
        if (type == 0 || type == 1 || type == 5) {
            params.put("dexType", 0);
        } else {
            params.put("dexType", dexType);
        }
        if (type == 5) {
            params.put("chainType", 0);
        } else {
            params.put("chainType", chainType);
        }
        // pageId stays 1 while pageSize grows with page, so each request returns every row up to
        // the current page. For example, page 2 asks for 100 rows, unless pagerTag is 2, which
        // fixes pageSize at 50.
        params.put("pageId", 1);

        if (pagerTag == 2) {
            params.put("pageSize", 50);
        } else {
            params.put("pageSize", page * 50);
        }

        params.put("sort", sort);
        params.put("currentTime", System.currentTimeMillis());
        params.put("topTradingHide", 1);
        params.put("type", type);
        params.put("checkTime", checkTime);
        params.put("versionName", DeviceConfig.getAppVersionName(getActivity()));
        params.put("networkOperatorName", DeviceConfig.getNetworkOperatorName(getActivity()));
        params.put("networkAccessMode", DeviceConfig.getNetworkAccessMode(getActivity()));
        System.currentTimeMillis();
        Log.e(TAG, ": 请求数据大小------------------------" + isSupportVisible());

        OKHttpManager.postAsynRequest(URLConstant.getPairs, params, new OKHttpManager.ResultCallback<BaseBean<PairBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                hideLoading();
                // Only code 501 shows the network-congestion toast. Every error clears hasData and
                // calls finishRefresh.
                if (code == 501) {
                    ToastUtil.toastShortCenter(getContext(), "网络拥堵，请切换4G/WIFI");
                }
                hasData = false;
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<PairBean> response) {
                hideLoading();
                // A response for another type is dropped because type may have changed through
                // setArgument or setType while the request was pending. A response that arrives
                // while scrolling is dropped too, and both returns come before finishRefresh.
                if (type != response.getData().getType()) return;
                if (scrollStatus != 0) return;

                finishRefresh();
                hideError();
                adTotal = response.getData().getAdTotal();
                ArrayList<PairBean.PairItemBean> items = response.getData().getItems();
                // Type 4 fills the pool list and hides the pair list, and any other type fills the
                // pair list. Each call replaces the rows, because one response already holds every
                // page up to the current one.
                if (4 == type && poolAdapter != null) {
                    hasData = true;
                    poolAdapter.setData(items);
                    mRvPaool.setVisibility(View.VISIBLE);
                    mRvPair.setVisibility(View.GONE);
                } else if (pairAdapter != null) {
                    hasData = true;
                    pairAdapter.setData(items);
                    mRvPaool.setVisibility(View.GONE);
                    mRvPair.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    /**
     * Replaces the pairBeans reference with the bean's items and ignores a null bean. The adapters
     * are built from whatever list pairBeans holds when initRecyclerView runs.
     */
    public void setInitData(PairBean bean) {
        if (bean != null) {
            pairBeans = bean.getItems();
        }
    }

    /**
     * Unlike the overload above, this one stores null as given.
     */
    public void setInitData(ArrayList<PairBean.PairItemBean> bean) {
        pairBeans = bean;
    }

    @Override
    protected void loadData() {

    }

    public int getDataCount() {
        Log.e(TAG, "getDataCount: " + pairBeans.size());
        return pairBeans.size();
    }

    /**
     * Changes only the type used by later binds, requests and response checks, and sends no
     * request itself.
     */
    public void setType(int type) {
        this.type = type;
        Log.e(TAG, "setArgument: 设置type2      " + type + "  " + index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void setTitle() {

    }
}
