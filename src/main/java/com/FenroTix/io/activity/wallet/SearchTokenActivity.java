/*
 * Searches tokens on the current chain and, while no search key is set, shows a recommended
 * ("hot") list. A key entered in the search view resets page to 1 and goes through getData, which
 * switches the visible list and calls either the hot-list request or the search request. When the
 * server search finds nothing and the key is at least 42 characters, the token is read from the
 * chain on a background thread. The result is shown alone and then enriched with price and icon
 * through a second server call. Both server requests share the inherited params map and take the
 * chain type from the stored chain network.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.TokenPriceBean;
import com.FenroTix.io.entity.TokenrequestBean;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.itemBean.wallet.SearchTokenView;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigInteger;
import java.util.ArrayList;

public class SearchTokenActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.recyler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private BaseRecyclerViewAdapter<TokenInfo> searchAdapter;
    private ArrayList<TokenInfo> searchBeans = new ArrayList<>();
    private String key = "";
    private int mPager = 1;
    /**
     * Holds the latest search key; empty means the hot list is shown instead of search results.
     */
    private TokenPriceBean tokenPriceBean;

    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.recyler_hot)
    RecyclerView mRecylerHot;
    private BaseRecyclerViewAdapter<TokenInfo> hotAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchTokenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_token;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(getActivity(), true);
        mSearchView.setHint(getString(R.string.search_token_hint) + "/请注意区分链");
        // The text listener and the search listener run the same steps, so typing-triggered and
        // button-triggered searches both restart from page 1.
        mSearchView.setClickTextListner(new SearchView.TextListener() {
            @Override
            public void clickSearch(String k) {
                key = k;
                page = 1;
                getData();
            }
        });

        mSearchView.setClickSearchListner(new SearchView.SearchListener() {
            @Override
            public void clickSearch(String k) {
                key = k;
                page = 1;
                getData();
            }
        });
        mRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new BaseRecyclerViewAdapter<>(getActivity(), searchBeans, new BaseRecyclerViewAdapter.Delegate<TokenInfo>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new SearchTokenView(getActivity());
            }

            @Override
            public void bindViewData(int i, TokenInfo recordsBean, View view) {
                ((SearchTokenView) view).setData(recordsBean);
            }
        });
        mRecylerView.setAdapter(searchAdapter);

        mRecylerHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotAdapter = new BaseRecyclerViewAdapter<>(getActivity(), searchBeans, new BaseRecyclerViewAdapter.Delegate<TokenInfo>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new SearchTokenView(getActivity());
            }

            @Override
            public void bindViewData(int i, TokenInfo recordsBean, View view) {
                ((SearchTokenView) view).setData(recordsBean);
            }
        });
        mRecylerHot.setAdapter(hotAdapter);
        initListener();
    }

    /**
     * Runs only after a single on-chain result has been placed in searchAdapter. It asks the
     * server for that one address and copies back price and icon.
     */
    private void getTokenPrice() {
        TokenrequestBean tokenrequestBean = new TokenrequestBean();
        tokenrequestBean.setChainType(ChainUtils.getSingleton().getTypeByID(SpUtil.getChainNet().getChainID()));
        ArrayList<String> list = new ArrayList<>();
        // Without a key there is no address to price, so no request is sent; the chain type set
        // above is then unused.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        list.add(key);
        tokenrequestBean.setTokenAddress(list);
        OKHttpManager.postAsynRequest(URLConstant.walletSearch, tokenrequestBean, new OKHttpManager.ResultCallback<BaseListBean<TokenPriceBean>>() {
            @Override
            public void onError(int code, String msg, String info) {
                showToast(info);
            }

            @Override
            public void onResponse(BaseListBean<TokenPriceBean> data) {
                // Each adapter item is matched against every returned entry by address, ignoring
                // case, so a mixed-case checksummed address still matches a lower-case token
                // field.
                ArrayList<TokenPriceBean> tokenPriceBeanList = data.getData();
                ArrayList<TokenInfo> list = searchAdapter.getList();
                for (TokenInfo info : list) {
                    for (TokenPriceBean bean : tokenPriceBeanList) {
                        if (bean.getToken().equalsIgnoreCase(info.getAddress())) {
                            info.setPrice(bean.getPrice());
                            info.setImgUrl(bean.getIcon());
                        }
                    }
                }
                // The same list instance is handed back after its items were changed in place, so
                // the adapter redraws with the new prices and icons.
                searchAdapter.setList(list);
            }
        }, this);
    }

    private void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * super.getData runs first, then the key decides which list is visible. For example, an empty
     * key shows the hot list and its title and hides search results, while any non-empty key does
     * the opposite.
     */
    @Override
    protected void getData() {
        super.getData();
        if (TextUtils.isEmpty(key)) {
            mRecylerView.setVisibility(View.GONE);
            mRecylerHot.setVisibility(View.VISIBLE);
            mTvTitle1.setVisibility(View.VISIBLE);
            getHotDate();
        } else {
            mRecylerView.setVisibility(View.VISIBLE);
            mRecylerHot.setVisibility(View.GONE);
            mTvTitle1.setVisibility(View.GONE);
            getSearchDate();
        }
    }

    /**
     * Requests one page of 20 recommended tokens for the current chain; this endpoint names its
     * paging fields pageId and pageSize.
     */
    private void getHotDate() {
        // params is shared with getSearchDate, so it is cleared to drop search-only fields such as
        // conditions.
        params.clear();
        params.put("pageId", page);
        params.put("pageSize", 20);
        int type = ChainUtils.getSingleton().getTypeByID(SpUtil.getChainNet().getChainID());
        params.put("chainType", type);
        OKHttpManager.postAsynRequest(URLConstant.recommends, params, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TokenInfo>>>() {
            @Override
            public void onError(int code, String msg, String info) {
                finishRefresh();
                showToast(info);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<TokenInfo>> data) {
                finishRefresh();
                // An empty or missing item list leaves the hot adapter unchanged, so earlier rows
                // stay visible.
                if (data.getData() != null && data.getData().getItems().size() != 0) {
                    ArrayList<TokenInfo> items = data.getData().getItems();
                    hotAdapter.addList(items, page);
                }
            }
        }, this);

    }

    /**
     * Sends the key as a one-element conditions list with page and a size of 20; this endpoint
     * uses page and size rather than pageId and pageSize.
     */
    private void getSearchDate() {
        params.clear();
        params.put("page", page);
        ArrayList<String> list = new ArrayList<>();
        list.add(key);
        params.put("conditions", list);
        params.put("size", 20);
        int type = ChainUtils.getSingleton().getTypeByID(SpUtil.getChainNet().getChainID());
        params.put("chainType", type);
        OKHttpManager.postAsynRequest(URLConstant.walletSearch, params, new OKHttpManager.ResultCallback<BaseListBean<TokenInfo>>() {
            @Override
            public void onError(int code, String msg, String info) {
                showToast(info);
                finishRefresh();
            }

            @Override
            public void onResponse(BaseListBean<TokenInfo> data) {
                finishRefresh();
                // An empty server result is treated in two ways: short keys are reported as not
                // found, and long keys fall through to the on-chain lookup.
                if (data.getData() == null || data.getData().size() == 0) {
                    // Keys of full address length are looked up directly on chain
                    if (key.length() < 42) {
                        // Only page 1 clears old rows, so an empty later page keeps the results
                        // already loaded.
                        if (page == 1) {
                            searchAdapter.setList(new ArrayList<TokenInfo>());
                        }
                        showToast(getResources().getString(R.string.search_error));
                    } else {
                        // For example, "usdt" has length 4 and only gets the not-found toast,
                        // while a 42-character key is read from the chain.
                        getDataToChain();
                    }
                } else {
                    ArrayList<TokenInfo> tokenInfos = data.getData();
                    // Non-empty results go to the adapter together with the page number.
                    searchAdapter.addList(tokenInfos, page);
                }
            }
        }, this);

    }

    /**
     * Shows a progress dialog, reads token info and decimals for key on the app's thread pool,
     * then returns to the UI thread to show the single result.
     */
    private void getDataToChain() {
        LoadingDialogUtils.getUtils().showProgressDialog(getActivity());
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Web3jUtils web3jUtils = new Web3jUtils();
                TokenInfo tokenInfo = web3jUtils.getTokenInfo(key);
                BigInteger decimals = web3jUtils.decimals(key);
                // The adapter and dialog must be touched on the UI thread, so the network results
                // are handed over with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh();
                        LoadingDialogUtils.getUtils().dismissDialog();
                        // The null check only guards the adapter; tokenInfo itself is used without
                        // a check.
                        if (searchAdapter != null) {
                            ArrayList<TokenInfo> list = new ArrayList<>();
                            // Decimals falls back to "18" when the chain returns none. For
                            // example, a returned value of 6 is stored as "6", and a null value is
                            // stored as "18".
                            if (decimals != null) {
                                tokenInfo.setDecimals(!TextUtils.isEmpty(decimals.toString()) ? decimals.toString() : "18");
                            } else {
                                tokenInfo.setDecimals("18");
                            }
                            list.add(tokenInfo);
                            searchAdapter.setList(list);
                            // Pricing is requested only after the result list is set, because
                            // getTokenPrice updates items already held by searchAdapter.
                            getTokenPrice();
                        }
                    }
                });
            }
        });
    }

    /**
     * The first load always shows recommended tokens, since key starts empty.
     */
    @Override
    protected void loadData() {
        getHotDate();
    }

}
