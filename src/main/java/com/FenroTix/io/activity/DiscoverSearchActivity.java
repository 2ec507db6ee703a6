/*
 * Runs a search screen for web apps: submitted text opens either in an outside browser or in the
 * in-app dapp browser, a grid of hot entries comes from one request, and matching entries come
 * from a paged search request. The submitted text is kept in key, which getData later sends as the
 * search word. Addresses opened from search are added to historyList, which setHistoryData writes
 * through SpUtil and getHistoryData reads back into the history adapter. Hot entries, history rows
 * and search results each send taps to a browser screen, and openBrowser is the shared path for
 * outside viewing.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.SearchRequestBean;
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.FenroTix.io.entity.publicity.PublicityListBean;
import com.FenroTix.io.itemBean.HistoryDappViewBean;
import com.FenroTix.io.itemBean.PublicityHotViewBean;
import com.FenroTix.io.itemBean.PublicityNewViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.FenroTix.io.widget.SearchView;
import com.FenroTix.io.widget.web.DappBrowerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 搜索
 */
public class DiscoverSearchActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through DiscoverSearchActivity_ViewBinding; each id
     * must exist in the content view with a matching view type, or binding throws.
     */
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.tv_clear_all)
    TextView mTvClearAll;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.ll_history)
    RelativeLayout mLlHistory;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_hot)
    LinearLayout mLlHot;
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView_hot)
    MeasureRecyclerView mRecyclerViewDapp;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.recyler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscoverSearchActivity.class));
    }

    /**
     * Shows the items returned by getData; searchBeans is only the list it starts with, since each
     * response replaces it through setList.
     */
    private BaseRecyclerViewAdapter<PublicityBean> searchAdapter;
    private ArrayList<PublicityBean> searchBeans = new ArrayList<>();
    private BaseRecyclerViewAdapter<PublicityBean> historyAdapter;
    /**
     * Starting list of the history adapter, read from SpUtil; once getHistoryData runs, the
     * adapter is given historyList instead.
     */
    private ArrayList<PublicityBean> historyBeans = new ArrayList<>();
    /**
     * The list that setHistoryData saves, so a history change is only stored if it is made to this
     * list.
     */
    private ArrayList<PublicityBean> historyList = new ArrayList<>();
    /**
     * Stays null until loadHotLoad receives a response whose data is not null.
     */
    private ArrayList<PublicityBean> dappBeans;
    private BaseRecyclerViewAdapter<PublicityBean> dappAdapter;

    /**
     * Last text submitted in the search view; it starts empty, so getData sends an empty word
     * before any search.
     */
    private String key = "";
    private int mPager = 1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to an empty list so the history adapter is never built on null.
        historyBeans = SpUtil.getDiscoverHistory();
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }
        setAndroidNativeLightStatusBar(getActivity(), true);
        mSearchView.setHint(getString(R.string.Search_Dapp_Url));

        // Splitting on "//" decides the target: "a//ss.b" gives ["a", "ss.b"], and a second part
        // starting with "ss." or "t." goes to the outside browser; "a//b" opens the in-app browser
        // and is saved to history. Text without "//", or ending right after it like "a//", gives
        // one part, because split drops trailing empty strings, and goes to the outside browser.
        mSearchView.setClickSearchListner(new SearchView.SearchListener() {
            @Override
            public void clickSearch(String searchText) {
                key = searchText;
                String[] ss = key.split("//");
                Log.i("PublicityFragment", "onItemClick: " + key);
                if (ss.length > 1) {
                    if (ss[1].startsWith("ss.") || ss[1].startsWith("t.")) {
                        openBrowser(key);
                    } else {
                        // Stores the address in the application-wide dappURL field before the
                        // in-app browser is started.
                        AppApplication.getInstance().dappURL = key;
                        DappBrowerActivity.start(getActivity(), key, "");
                        PublicityBean bean = new PublicityBean();
                        bean.setTitle("");
                        bean.setUrl(key);
                        // Appended at the end with no duplicate check, unlike taps on search
                        // results, which insert at the front only when the URL is new.
                        historyList.add(bean);
                        setHistoryData();
                    }
                } else {
                    openBrowser(key);
                }

            }
        });

        mSearchView.setClickSearchListner(new SearchView.SearchListener() {
            @Override
            public void clickSearch(String searchText) {
                key = searchText;
                String[] ss = key.split("//");
                Log.i("PublicityFragment", "onItemClick: " + key);
                if (ss.length > 1) {
                    if (ss[1].startsWith("ss.") || ss[1].startsWith("t.")) {
                        openBrowser(key);
                    } else {
                        AppApplication.getInstance().dappURL = key;
                        DappBrowerActivity.start(getActivity(), key, "");
                        PublicityBean bean = new PublicityBean();
                        bean.setTitle("");
                        bean.setUrl(key);
                        historyList.add(bean);
                        setHistoryData();
                    }
                } else {
                    openBrowser(key);
                }
            }
        });

        // History rows are stacked vertically, one per saved address.
        mRvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), historyBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new HistoryDappViewBean(getActivity());
            }

            @Override
            public void bindViewData(final int position, PublicityBean data, View view) {
                // buildView only ever returns HistoryDappViewBean, so this cast holds for every
                // row.
                HistoryDappViewBean bean = (HistoryDappViewBean) view;
                bean.setData(data);
                bean.setCallback(new HistoryDappViewBean.Callback() {
                    @Override
                    public void delete(View v) {
                        // Removes by the position captured when the row was bound;
                        // notifyDataSetChanged rebinds the rows, so each row's captured position
                        // matches the shorter list. setHistoryData then writes historyList.
                        historyAdapter.getList().remove(position);
                        historyAdapter.notifyDataSetChanged();
                        setHistoryData();
                    }
                });
            }
        });
        historyAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                // A history tap reopens the saved URL in the in-app browser; the history list is
                // left unchanged.
                DappBrowerActivity.start(getActivity(), data.getUrl(), "");
            }
        });

        mRvHistory.setAdapter(historyAdapter);

        searchAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), searchBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityNewViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                PublicityNewViewBean bean = (PublicityNewViewBean) view;
                bean.setData(data);
            }
        });
        searchAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                // Linear scan by URL: a result already in history is not added again, while a new
                // one goes to index 0 so the newest shows first and is then saved. The result
                // opens in H5Activity in both cases.
                boolean isExist = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).getUrl().equals(data.getUrl())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    historyList.add(0, data);
                    setHistoryData();
                }

                H5Activity.start(getActivity(), data.getUrl(), "");
            }
        });
        mRecylerView.setAdapter(searchAdapter);
        // Must run after historyAdapter is created, because getHistoryData calls setList on it.
        getHistoryData();

        initListener();
        // dappAdapter is built on whatever dappBeans holds at this point, which is null until
        // loadHotLoad's response arrives.
        initAdapter();

    }

    private void initAdapter() {
        mRecyclerViewDapp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Hot entries are laid out four to a row, scrolling vertically.
        mRecyclerViewDapp.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        dappAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), dappBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                PublicityHotViewBean bean = new PublicityHotViewBean(getActivity());
                return bean;
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                PublicityHotViewBean bean = (PublicityHotViewBean) view;
                bean.setData(data);
            }
        });
        dappAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                toJump(data);
            }
        });
        mRecyclerViewDapp.setAdapter(dappAdapter);
    }

    /**
     * Routes a hot entry by its direction: 0, 1, 2 and 4 open the outside browser, and 3 sets
     * dappURL and opens the in-app browser with the entry's title. Any other value does nothing.
     * In each handled case, one fixed address, compared ignoring case, opens RBKIDOActivity
     * instead. Null data is ignored.
     */
    private void toJump(PublicityBean data) {
        if (data == null) return;
        int direction = data.getDirection();
        switch (direction) {
            case 0:
            case 1:
            case 2:
                if ("https://www.rebasebunny.org/#/".equalsIgnoreCase(data.getUrl())) {
                    RBKIDOActivity.start(getActivity());
                } else {
                    openBrowser(data.getUrl());
                }
                break;
            case 3:
                if ("https://www.rebasebunny.org/#/".equalsIgnoreCase(data.getUrl())) {
                    RBKIDOActivity.start(getActivity());
                } else {
                    AppApplication.getInstance().dappURL = data.getUrl();
                    DappBrowerActivity.start(getActivity(), data.getUrl(), data.getTitle());
                }
                break;
            case 4:
                if ("https://www.rebasebunny.org/#/".equalsIgnoreCase(data.getUrl())) {
                    RBKIDOActivity.start(getActivity());
                } else {
                    openBrowser(data.getUrl());
                }
                break;

        }
    }


    private void loadHotLoad() {
        // Clears the inherited params before the request; the request itself is posted with a null
        // body.
        params.clear();
        OKHttpManager.postAsynRequest(URLConstant.getTokens, null, new OKHttpManager.ResultCallback<BaseBean<PublicityListBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<PublicityListBean> response) {
                // Null data leaves the grid as it is; otherwise the hot tokens replace the whole
                // list.
                PublicityListBean data = response.getData();
                if (data == null) return;
                dappBeans = data.getHotTokens();
                dappAdapter.setList(dappBeans);
            }
        }, this);
    }

    private void initListener() {
        // "Clear all" empties the adapter's list, redraws it, and then saves historyList.
        mTvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyAdapter.getList().clear();
                historyAdapter.notifyDataSetChanged();
                setHistoryData();
            }
        });
    }

    @Override
    protected void loadData() {
        // loadData only fetches the hot grid; search results come from getData.
        loadHotLoad();
    }

    private void getHistoryData() {
        // Replaces historyList with the stored list and hands it to the adapter, so the rows match
        // what is saved.
        historyList = SpUtil.getDiscoverHistory();
        historyAdapter.setList(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    private void setHistoryData() {
        // Only saves; it does not reload or redraw the history rows.
        SpUtil.setDiscoverHistory(historyList);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_discover;
    }

    @Override
    protected void getData() {
        super.getData();
        // Builds the page request from the inherited page counter, a fixed size and key: for page
        // 1 and key "abc", the request carries pageId "1", pageSize "20" and world "abc".
        SearchRequestBean bean = new SearchRequestBean();
        bean.setPageId(page + "");
        bean.setPageSize("20");
        bean.setWorld(key);

        OKHttpManager.postAsynRequest(URLConstant.searchDapp, bean, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<PublicityBean>>>() {
            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<PublicityBean>> response) {
                // Ends the refresh before the null check, so the indicator stops even when no data
                // comes back.
                finishRefresh();
                if (response.getData() == null) return;
                // Each response replaces the results rather than appending to them; the results
                // area is then shown and the history block hidden.
                searchAdapter.setList(response.getData().getItems());
                mRlSearch.setVisibility(View.VISIBLE);
                mLlHistory.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    /**
     * Null or empty text shows the url_error toast; anything else is offered to a chooser as an
     * ACTION_VIEW intent. Any exception thrown while parsing or launching, such as when no app can
     * handle the address, shows the browser_error toast instead.
     */
    public void openBrowser(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through DiscoverSearchActivity_ViewBinding, using the
        // window's decor view as the root.
        ButterKnife.bind(this);
    }
}
