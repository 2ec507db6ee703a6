/*
 * Shows the trading pairs of one saved group in a refreshable list, loaded from the group-pair
 * endpoint for the current wallet address. The parent pager creates one instance per group and
 * drives it through setArgument, setGroupNumber or direct getPairData calls with a prepared params
 * map, and getData and pull-to-refresh also end in getPairData. getPairData skips the request
 * while the list is scrolling or after an earlier error has cleared hasData. On success it fills
 * the adapter with the pairs of the first group in the response that has any. Tapping a row either
 * opens the chart screen or, when pagerTag is 1, hands the pair back and closes the host activity.
 */
package com.FenroTix.io.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.activity.Market314Activity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.GroupBean;
import com.FenroTix.io.entity.GroupListBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SettingStatus;
import com.FenroTix.io.itemBean.PairViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页分组列表
 */
@SuppressLint("SetTextI18n")
public class CollectionChildFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv_Pair)
    RecyclerView mRvPair;
    @BindView(R.id.rl_count)
    RelativeLayout mRlCount;
    @BindView(R.id.tv_updown)
    TextView mTvUpdown;
    @BindView(R.id.rl_updown)
    RelativeLayout mRlUpdown;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    private BaseRecyclerViewAdapter<PairBean.PairItemBean> pairAdapter;
    private ArrayList<PairBean.PairItemBean> pairBeans = new ArrayList<>();
    private int type = 2;
    /**
     * Cleared by every request error and set back to true only by onRefresh or onLoadMore; while
     * false, getPairData stops the spinners and sends nothing.
     */
    private boolean hasData = true;
    private SettingStatus statusData;
    /**
     * Latest scroll state of the list. Both the request and its response are dropped unless this
     * is idle, so the rows are not replaced during a drag or fling.
     */
    private int scrollStatus = RecyclerView.SCROLL_STATE_IDLE;
    private long checkTime = 0L;
    private ArrayList<String> collectionAddressList = new ArrayList<>();
    /**
     * A value of 1 makes a row tap return the pair to the previous screen; any other value opens
     * KLineActivity.
     */
    private int pagerTag = 0;
    /**
     * Group sent as "groupNumber" with each request; replaced through setGroupNumber.
     */
    private int groupNumber = 0;
    private ArrayList<GroupBean> groupings = new ArrayList<>();

    /**
     * Only stores pagerTag, unlike setArgument, which also starts a fetch.
     */
    public void isIndex(int pagerTag) {
        this.pagerTag = pagerTag;
    }

    /**
     * Stores pagerTag and fetches at once. CollectionFragment.initTab calls it right after
     * construction, before this fragment is attached, so the request starts with the default group
     * number 0 and idle scroll state.
     */
    public void setArgument(int pagerTag) {
        this.pagerTag = pagerTag;
        Log.e(TAG, "typeData--: " + type);
        getData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_collection_child;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Nothing is loaded here; data arrives through getData and getPairData. With load-more
     * switched off, only a pull-down refresh reaches onRefresh.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initRecyclerView();
        //禁用pull加载更多功能
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvPair.setLayoutManager(manager);
        // Keeps scrollStatus current for the idle checks in getPairData and in its response
        // callback.
        mRvPair.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollStatus = newState;
            }
        });

        mRvPair.setNestedScrollingEnabled(false);
        pairAdapter = new BaseRecyclerViewAdapter<>(getActivity(), pairBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PairViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean data, View view) {
                PairViewBean bean = (PairViewBean) view;
                // A null row leaves the recycled view showing whatever it was last bound to.
                if (data == null) {
                    return;
                }
                bean.setData(data, position, 0, 1);
            }
        });

        pairAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean data, View view) {
                if (data == null) {
                    return;
                }

                // Pairs with dexVersion 101 are turned away with a toast before any preference or
                // state is changed.
                if (data.getDexVersion() == 101) {
                    showToast("暂不支持该链交易");
                    return;
                }
                // The default network of the pair's chain is saved to preferences before either
                // branch runs, and the pair is marked with buy "1" and serialized to JSON as the
                // hand-off value.
                SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(data.getChainType()));
                data.setBuy("1");
                String s = JsonUtils.objectToJson(data);
                // With pagerTag 1, the host activity is closed after the pair is passed on.
                // dexVersion 314 opens Market314Activity. Any other version stores the JSON as the
                // transfer bean and posts a sticky "changeChain" Event, which EventBus also
                // delivers to subscribers that register later.
                if (pagerTag != 1) {
                    KLineActivity.start(getActivity(), s
                    );
                } else {
                    int dexVersion = data.getDexVersion();
                    if (dexVersion == 101) {
                        showToast("暂未开放");
                    } else if (dexVersion == 314) {
                        data.setBuy("1");
                        Market314Activity.start(getActivity(), JsonUtils.objectToJson(data));
                        getActivity().finish();
                    } else {
                        SpUtil.setTransferBean(s);
                        SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(data.getChainType()));
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new Event("changeChain"));
                        getActivity().finish();
                    }
                }
            }
        });
        mRvPair.setAdapter(pairAdapter);
    }

    /**
     * Adds the group number and the current wallet address to the params map inherited from the
     * base class, then requests the pairs.
     */
    @Override
    protected void getData() {
        super.getData();
        params.put("groupNumber", groupNumber);
        params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        getPairData(params);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        /*pull加载更多调用*/
        page++;
        hasData = true;
        OKHttpManager.cancelAll();
        getData(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        /*pull刷新调用*/
        page = 1;
        hasData = true;
        OKHttpManager.cancelAll();
        getData(page);
    }

    /**
     * When the request is blocked by an earlier error or by scrolling, the refresh animation and
     * the loading dialog are stopped first, so callers that showed a dialog are not left waiting.
     * The map passed in becomes this.params, and pagerSize is page * 50: page 1 gives 50 and page
     * 3 gives 150. More pages are asked for as a larger size, not as an offset.
     */
    public void getPairData(HashMap hashMap) {
        if (!hasData) {
            finishRefresh();
            LoadingDialogUtils.getUtils().dismissDialog();
            return;
        }
        if (scrollStatus != RecyclerView.SCROLL_STATE_IDLE) {
            finishRefresh();
            LoadingDialogUtils.getUtils().dismissDialog();
            return;
        }
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            return;
        }
        this.params=hashMap;
        params.put("pagerSize", page * 50);
        OKHttpManager.postAsynRequest(URLConstant.groupPairList, params, new OKHttpManager.ResultCallback<BaseBean<GroupListBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                LoadingDialogUtils.getUtils().dismissDialog();
                if (code == 501) {
                    showToast("网络拥堵，请切换4G/WIFI");
                }

                if (code == 40004) {
                    pairAdapter.setList(new ArrayList<PairBean.PairItemBean>());
                    showError("not data");
                }
                hasData = false;
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<GroupListBean> response) {
                hideLoading();
                finishRefresh();
                LoadingDialogUtils.getUtils().dismissDialog();
                // Spinners are stopped before this check, so a response that arrives mid-scroll is
                // dropped without leaving the dialog open.
                if (scrollStatus != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                // Only a non-empty groupings list is handled, and its total is saved to
                // preferences. Null data or an empty list leaves the current rows and error view
                // as they are.
                if (response.getData() != null && response.getData().getGroupings().size() > 0) {
                    SpUtil.setCollectionSize(response.getData().getTotal());
                        ArrayList<GroupBean> groupings=response.getData().getGroupings();
                        int position=0;
                        // Picks the first group that has pairs. If none has any, position stays 0
                        // and group 0's empty list leads to the error branch. For groups with 0, 3
                        // and 5 pairs, index 1 is chosen and three rows are shown.
                        for(int i=0;i<groupings.size();i++){
                            if(groupings.get(i).getPairs().size()>0){
                                position=i;
                                break;
                            }
                        }
                        ArrayList<PairBean.PairItemBean> datas=groupings.get(position).getPairs();
                        if (datas.size() > 0) {
                            hideError();
                            if(pairAdapter!=null){
                                pairAdapter.setData(datas);
                            }

                        } else {
                            showError("not data");
                            if(pairAdapter!=null){
                                pairAdapter.setList(new ArrayList<PairBean.PairItemBean>());
                            }
                        }
                }
            }
        }, CollectionChildFragment.this);

    }

    /**
     * A null bean is ignored; otherwise only the field is replaced.
     */
    public void setInitData(PairBean bean) {
        if (bean != null)
            this.pairBeans = bean.getItems();
    }

    public void setInitData(ArrayList<PairBean.PairItemBean> bean) {
            this.pairBeans = bean;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are parsed from the JSON stored in preferences, falling back to a default
        // SettingStatus when parsing yields null.
        statusData = JsonUtils.jsonToObject(SpUtil.getSettingStatus(), SettingStatus.class);
        if (statusData == null)
            statusData = new SettingStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * Used by CollectionFragment.setArgument to reload the current page. hasData is not reset
     * here, so after an error this only stops the spinners.
     */
    public void setGroupNumber(int groupNumber) {
        this.groupNumber=groupNumber;
        params.put("groupNumber", groupNumber);
        params.put("accountAddress", WalletDaoUtils.getCurrent().getAddress());
        getPairData(params);
    }
}
