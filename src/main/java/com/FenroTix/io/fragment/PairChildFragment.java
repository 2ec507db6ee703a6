/*
 * Shows a list of trading pairs in a RecyclerView and fetches them by posting stored request
 * params to URLConstant.getPairs. A caller first runs loadPairData, which saves the params map and
 * a pager tag; getData, onRefresh and onLoadMore then reuse both of them together with the
 * inherited page counter. The scroll listener records whether the list is moving, and both the
 * request and the handling of its response are skipped while it is not idle. A tap on a row
 * serialises that pair to JSON. If the tag is not 1, the tap opens KLineActivity; otherwise it
 * hands the pair on by dex version and finishes the host activity.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.activity.Market314Activity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.PairBean.PairItemBean;
import com.FenroTix.io.entity.SettingStatus;
import com.FenroTix.io.itemBean.PairViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PairChildFragment extends LazyLoadBaseFragment {
    @BindView(R.id.rv_Pair)
    RecyclerView mRvPair;
    private BaseRecyclerViewAdapter<PairItemBean> pairAdapter;
    private ArrayList<PairBean.PairItemBean> pairBeans = new ArrayList<>();
    private SettingStatus statusData;
    /**
     * Last scroll state reported by the list; 0 is RecyclerView's idle state, and any other value
     * blocks both new requests and applying responses.
     */
    private int scrollStatus = 0;
    /**
     * Chooses what a row tap does: 1 takes the select-and-finish path, and any other value opens
     * KLineActivity; it is overwritten on each loadPairData call.
     */
    private int pagerTag = 0;
    private int adTotal = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_child_pair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager =
                new LinearLayoutManager(getActivity());
        mRvPair.setLayoutManager(manager);
        mRvPair.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollStatus = newState;
            }
        });
        mRvPair.setNestedScrollingEnabled(false);
        pairAdapter = new BaseRecyclerViewAdapter<>(getActivity(), pairBeans,
                new BaseRecyclerViewAdapter.Delegate<PairItemBean>() {
                    @Override
                    public View buildView(ViewGroup parent, int viewType) {
                        return new PairViewBean(getActivity());
                    }

                    @Override
                    public void bindViewData(int position, PairItemBean data, View itemView) {
                        PairViewBean view = (PairViewBean) itemView;
                        // A null item returns without calling setData, so a recycled row keeps
                        // showing whatever it was last bound to.
                        if (data == null) {
                            return;
                        }
                        view.setData(data, position,1,1);
                    }
                });
        pairAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairItemBean>() {
            @Override
            public void onItemClick(int position, PairItemBean date, View view) {
                if (date == null) {
                    return;
                }
                // The flag is set before serialising, so the JSON passed to either screen carries
                // it.
                date.setBuy("1");
                String pair = JsonUtils.objectToJson(date);
                if (pagerTag != 1){
                    KLineActivity.start(getActivity(), pair);
                }else {
                    if (date.getDexVersion() == 101){
                        showToast("暂不支持该链交易");
                        return;
                    }
                    switch (date.getDexVersion()){
                        case 101:
                            showToast("暂未开放");
                            break;
                        // Version 314 opens a dedicated market screen with the pair JSON and
                        // closes the current activity.
                        case 314:
                            date.setBuy("1");
                            Market314Activity.start(getActivity(), JsonUtils.objectToJson(date));
                            getActivity().finish();
                            break;
                        // Any other version stores the pair JSON and that chain's default network
                        // through SpUtil, then posts a sticky "changeChain" event, which a
                        // subscriber registering after this activity finishes still receives.
                        default:
                            SpUtil.setTransferBean(pair);
                            SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(date.getChainType()));
                            EventBus.getDefault().postSticky(new Event("changeChain"));
                            getActivity().finish();
                    }
                }

            }
        });
        mRvPair.setAdapter(pairAdapter);
    }

    /**
     * Left empty because fetching runs through getData, which reads the params and tag saved by
     * loadPairData.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void getData() {
        super.getData();
        // Relies on loadPairData having run before, since params and pagerTag are only set there.
        loadPairData(params,pagerTag);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Outstanding OKHttpManager requests are cancelled before refetching, so a slower reply
        // for an earlier page cannot arrive after the newer one.
        page++;
        OKHttpManager.cancelAll();
        getData(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh resets to page 1, so the next request asks for 50 items.
        page = 1;
        OKHttpManager.cancelAll();
        getData(page);
    }

    public void loadPairData(HashMap hashMap,int pagerTag) {
        this.pagerTag = pagerTag;
        params = hashMap;
        Log.e(TAG,"pair获取     判断时间: " + System.currentTimeMillis());
        // Skipping while the list is moving or the parent is hidden still ends the loading and
        // refresh indicators, so they do not keep spinning with no request in flight.
        if (scrollStatus != 0){
            hideLoading();
            finishRefresh();
            return;
        }
        if (isParentInvisible()) {
            hideLoading();
            finishRefresh();
            return;
        }
        Log.e(TAG,"pair获取     执行时间: " + System.currentTimeMillis());
        // the whole list up to the current page is requested in one call
        params.put("pageSize", page * 50);
        OKHttpManager.postAsynRequest(URLConstant.getPairs, params, new OKHttpManager.ResultCallback<BaseBean<PairBean>>() {
            @Override
            public void onError(int code, String request, String e) {
                Log.e(TAG,"pair获取 数据返回时间: " + System.currentTimeMillis());
                hideLoading();
                if (code == 501){
                    ToastUtil.toastShortCenter(getContext(), "网络拥堵，请切换4G/WIFI");
                }
                finishRefresh();
            }
            @Override
            public void onResponse(BaseBean<PairBean> o) {
                hideLoading();
                finishRefresh();
                Log.e(TAG,"pair获取 数据返回时间: " + System.currentTimeMillis());
                // A reply that lands mid-scroll is thrown away after the indicators are cleared,
                // so the list never changes under the user's finger.
                if (scrollStatus != 0){
                    return;
                }
                // A null body, null data, null items or an empty list all show the error view, and
                // the current list is left as it was.
                if (o == null || o.getData() == null || o.getData().getItems() == null || o.getData().getItems().size() == 0) {
                    showError("not data");
                    return;
                }
                hideError();
                adTotal = o.getData().getAdTotal();
                ArrayList<PairItemBean> items = o.getData().getItems();
                if (pairAdapter != null) {
                    Log.e(TAG,"执行状态:3 ");
                    // Same size means an update of rows already shown; a different size (page 2
                    // returns 100 while 50 are shown) replaces the list and passes the new count,
                    // 100, to cancleLoad.
                    if (pairAdapter.getList().size() == items.size()){
                        pairAdapter.setData(items);
                    }else {
                        pairAdapter.setList(items);
                        cancleLoad(items.size());
                    }
                }
            }
        }, this);
    }

    /**
     * A null bean leaves the current list unchanged.
     */
    public void setInitData(PairBean b) {
        if (b != null){
            pairBeans = b.getItems();
        }
    }

    public void setInitData(ArrayList<PairBean.PairItemBean> bean) {
        this.pairBeans = bean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are parsed from the JSON kept by SpUtil, and a default instance is used when
        // parsing yields null.
        statusData = JsonUtils.jsonToObject(SpUtil.getSettingStatus(), SettingStatus.class);
        if (statusData == null) {
            statusData = new SettingStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
