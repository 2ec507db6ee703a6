/*
 * Searches trading pairs by keyword and keeps a saved, capped history of opened pairs. Text in the
 * search box drives getData, whose results fill the search list. loadData fills a second list with
 * a first page of pairs, and the history appears as tags in a flow layout that collapses to four
 * entries plus a toggle. Picking an entry from either list or from the tags leads to the same
 * routing on the from extra: open the chart screen, hand the pair to the trading screens, or store
 * it and close. Every history edit goes through setHistoryData, which saves the history and
 * rebuilds the tag lists.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SearchRequestBean;
import com.FenroTix.io.itemBean.HistoryItemBean;
import com.FenroTix.io.itemBean.SearchViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.flow_history)
    TagFlowLayout mFlowHistory;
    @BindView(R.id.ll_history)
    RelativeLayout mLlHistory;
    @BindView(R.id.ll_hot)
    LinearLayout mLlHot;
    @BindView(R.id.recyclerView_hot)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.tv_clear_all)
    TextView mTvClearAll;
    /**
     * Shows keyword results; backed by searchBeans and paged through getData.
     */
    private BaseRecyclerViewAdapter<PairBean.PairItemBean> searchAdapter;
    /**
     * Starts over the history list and then receives the loadData response; a click on one of its
     * rows updates history just as a click on a search result does.
     */
    private BaseRecyclerViewAdapter<PairBean.PairItemBean> hotAdapter;

    /**
     * Rebuilt by initFlow each time the visible tag list changes.
     */
    private TagAdapter<PairBean.PairItemBean> tagAdapter;

    private ArrayList<PairBean.PairItemBean> searchBeans = new ArrayList<>();
    private ArrayList<PairBean.PairItemBean> historyBeans = new ArrayList<>();

    /**
     * When history has more than four entries, holds the first four plus a toggle entry; otherwise
     * holds the history entries themselves.
     */
    private ArrayList<PairBean.PairItemBean> hideList = new ArrayList<>();
    /**
     * Holds the whole history, plus the toggle entry when history exceeds four.
     */
    private ArrayList<PairBean.PairItemBean> allList = new ArrayList<>();

    private String key = "";
    private int mPager = 1;
    /**
     * Which list the flow layout currently shows (0 history, 1 full, 2 collapsed), so tag clicks
     * index the same list the tags were built from.
     */
    private int tag = 0;

    /**
     * from selects what a picked pair does: 0 opens the chart screen, 1 hands the pair to the
     * trading screens, 2 stores it and closes. This overload uses 0.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("from", 0);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, int from) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }

    /**
     * Opens with a keyword already searched; from is not set, so it falls back to 0.
     */
    public static void start(Context mContext, String data) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    private int from = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        from = getIntent().getIntExtra("from", 0);
        String data = getIntent().getStringExtra("data");
        // A preset keyword is searched right away, before the listeners below are attached.
        if (data != null) {
            mSearchView.setText(data);
            key = data;
            getData();
        }
        setAndroidNativeLightStatusBar(getActivity(), true);
        mSearchView.showKeyBoadrd();
        mSearchView.setHint(getString(R.string.search_hint));
        // Called as the text changes. Empty text swaps back to the history panel, and a search
        // fires only from two characters on, restarting at page 1 for each keyword.
        mSearchView.setClickTextListner(new SearchView.TextListener() {
            @Override
            public void clickSearch(String str) {
                if (TextUtils.isEmpty(str)) {
                    mRlSearch.setVisibility(View.GONE);
                    mLlHistory.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mRlSearch.setVisibility(View.VISIBLE);
                    mLlHistory.setVisibility(View.GONE);
                }
                if (str.length() >= 2) {
                    key = str;
                    page = 1;
                    getData();
                }

            }


        });
        // The explicit search action searches any non-empty text, including a single character
        // that the text listener skips.
        mSearchView.setClickSearchListner(new SearchView.SearchListener() {
            @Override
            public void clickSearch(String str) {
                if (TextUtils.isEmpty(str)) {
                    mRlSearch.setVisibility(View.GONE);
                    mLlHistory.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mRlSearch.setVisibility(View.VISIBLE);
                    mLlHistory.setVisibility(View.GONE);
                }
                key = str;
                page = 1;
                getData();
            }


        });
        getHistoryData();
        initAdapter();
        initListener();
        // More than four saved entries start the tags collapsed; otherwise the plain history is
        // shown.
        initFlow(historyBeans.size() > 4 ? 2 : 0);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecylerView.setLayoutManager(manager);
        LinearLayoutManager managerRec = new LinearLayoutManager(getActivity());
        mRecyclerViewHot.setLayoutManager(managerRec);
        searchAdapter = new BaseRecyclerViewAdapter<PairBean.PairItemBean>(getActivity(), searchBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new SearchViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean data, View itemView) {
                ((SearchViewBean) itemView).setData(data);
            }
        });
        searchAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int i, PairBean.PairItemBean pairItemBean, View v) {
                // setBuy("1") runs before the pair is saved or serialized, so both the history and
                // the JSON passed on carry it.
                pairItemBean.setBuy("1");
                // Moves the picked pair to the front of history. An entry with the same pair
                // address is removed first, and if twelve then remain, the oldest is dropped. With
                // twelve entries and a new pair, the last is removed and the pair inserted,
                // leaving twelve; a pair already present just moves to the top.
                for (int j = 0; j < historyBeans.size(); j++) {
                    if (historyBeans.get(j).getPairAddress().equals(pairItemBean.getPairAddress())) {
                        historyBeans.remove(j);
                        break;
                    }
                }
                if (historyBeans.size() >= 12) {
                    historyBeans.remove(historyBeans.size() - 1);
                }
                historyBeans.add(0, pairItemBean);

                // History is saved and the tags rebuilt before routing, so even a pair that case 1
                // then refuses is recorded.
                setHistoryData();
                String pairJson = JsonUtils.objectToJson(pairItemBean);
                // In case 1, pairs with dexVersion 101 are refused with a toast, and 314 pairs
                // open Market314Activity and close this screen. All other pairs are stored as the
                // transfer pair; the saved network is switched to that chain's default, a sticky
                // changeChain event is posted and MainActivity is started with 1.
                switch (from) {
                    case 0:
                        KLineActivity.start(getActivity(), pairJson);
                        break;
                    case 1:
                        if (pairItemBean.getDexVersion() == 101) {
                            showToast("暂不支持该链交易");
                            return;
                        }
                        if (pairItemBean.getDexVersion() == 314) {
                            pairItemBean.setBuy("1");
                            Market314Activity.start(getActivity(), JsonUtils.objectToJson(pairItemBean));
                            getActivity().finish();
                        } else {
                            SpUtil.setTransferBean(pairJson);
                            SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairItemBean.getChainType()));
                            EventBus.getDefault().postSticky(new Event("changeChain"));
                            MainActivity.start(getActivity(), 1);
                        }
                        break;
                    case 2:
                        // Stores the pair through SpUtil and closes without opening another
                        // screen.
                        SpUtil.setTransferBean(pairJson);
                        finish();
                        break;
                }

            }
        });
        mRecylerView.setAdapter(searchAdapter);

        hotAdapter = new BaseRecyclerViewAdapter<PairBean.PairItemBean>(getActivity(), historyBeans, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new SearchViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean data, View itemView) {
                ((SearchViewBean) itemView).setData(data);
            }
        });
        // Applies the same history update and routing as the search list to rows of this list.
        hotAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int i, PairBean.PairItemBean pairItemBean, View v) {
                pairItemBean.setBuy("1");
                for (int j = 0; j < historyBeans.size(); j++) {
                    if (historyBeans.get(j).getPairAddress().equals(pairItemBean.getPairAddress())) {
                        historyBeans.remove(j);
                        break;
                    }
                }
                if (historyBeans.size() >= 12) {
                    historyBeans.remove(historyBeans.size() - 1);
                }
                historyBeans.add(0, pairItemBean);
                setHistoryData();
                String pairJson = JsonUtils.objectToJson(pairItemBean);


                switch (from) {
                    case 0:
                        KLineActivity.start(getActivity(), pairJson);
                        break;
                    case 1:
                        if (pairItemBean.getDexVersion() == 101) {
                            showToast("暂不支持该链交易");
                            return;
                        }
                        if (pairItemBean.getDexVersion() == 314) {
                            pairItemBean.setBuy("1");
                            Market314Activity.start(getActivity(), JsonUtils.objectToJson(pairItemBean));
                            getActivity().finish();
                        } else {
                            SpUtil.setTransferBean(pairJson);
                            SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairItemBean.getChainType()));
                            EventBus.getDefault().postSticky(new Event("changeChain"));
                            MainActivity.start(getActivity(), 1);
                        }
                        break;
                    case 2:
                        SpUtil.setTransferBean(pairJson);
                        finish();
                        break;
                }

            }
        });
        mRecyclerViewHot.setAdapter(hotAdapter);

    }

    /**
     * Picks the backing list by type and builds a fresh TagAdapter over it, so switching between
     * full and collapsed tags replaces the adapter.
     */
    private void initFlow(int type) {
        tag = type;
        ArrayList<PairBean.PairItemBean> flowList = new ArrayList<>();
        if (type == 0) {
            flowList = historyBeans;
        } else if (type == 1) {
            flowList = allList;
        } else if (type == 2) {
            flowList = hideList;
        }
        tagAdapter = new TagAdapter<PairBean.PairItemBean>(flowList) {
            @Override
            public View getView(FlowLayout parent, int position, PairBean.PairItemBean s) {
                HistoryItemBean tv = new HistoryItemBean(SearchActivity.this.getActivity());
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setLayoutParams(lp);

                // gold 3 and 4 mark the expand / collapse toggle entry
                if (s.getGold() == 3) {
                    tv.setData(getResources().getString(R.string.Show_item));
                    tv.setTextColor(getResources().getColor(R.color.deep_gray_text));
                    return tv;
                } else if (s.getGold() == 4) {
                    tv.setData(getResources().getString(R.string.hide_item));
                    tv.setTextColor(getResources().getColor(R.color.deep_gray_text));
                    return tv;
                }
                // Real entries: gold 0 shows token1 before token0, and any other value puts token0
                // first; with token0 A and token1 B, gold 0 gives B/A.
                if (s.getGold() == 0) {
                    tv.setData(s.getToken1Symbol() + "/" + s.getToken0Symbol());
                } else {
                    tv.setData(s.getToken0Symbol() + "/" + s.getToken1Symbol());
                }
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        mFlowHistory.setAdapter(tagAdapter);
    }

    private void initListener() {

        // Clearing goes through setHistoryData, so the empty history is also saved and the tags
        // rebuilt.
        mTvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                historyBeans.clear();
                setHistoryData();

            }
        });
        mFlowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                PairBean.PairItemBean pairItemBean;
                // Reads from the list chosen by tag so the position matches the tag that was
                // tapped.
                if (tag == 0) {
                    pairItemBean = historyBeans.get(position);
                } else if (tag == 1) {
                    pairItemBean = allList.get(position);
                } else {
                    pairItemBean = hideList.get(position);
                }
                // Tapping the toggle flips its gold value and swaps to the other list: 3 expands
                // to the full list, and 4 collapses back to four entries.
                if (pairItemBean.getGold() == 3) {
                    pairItemBean.setGold(4);
                    initFlow(1);
                    return true;
                } else if (pairItemBean.getGold() == 4) {
                    pairItemBean.setGold(3);
                    initFlow(2);
                    return true;
                }
                // Tag picks route like list picks but leave the history order untouched.
                pairItemBean.setBuy("1");
                String text = JsonUtils.objectToJson(pairItemBean);
                switch (from) {
                    case 0:
                        KLineActivity.start(getActivity(), text);
                        break;
                    case 1:
                        if (pairItemBean.getDexVersion() == 101) {
                            showToast("暂不支持该链交易");
                            return true;
                        } else if (pairItemBean.getDexVersion() == 314) {
                            pairItemBean.setBuy("1");
                            Market314Activity.start(getActivity(), JsonUtils.objectToJson(pairItemBean));
                            getActivity().finish();
                            return true;
                        } else {
                            SpUtil.setTransferBean(text);
                            SpUtil.setChainNet(ChainUtils.getSingleton().getDefaultNetwork(pairItemBean.getChainType()));
                            EventBus.getDefault().postSticky(new Event("changeChain"));
                            MainActivity.start(getActivity(), 1);
                        }
                        break;
                    case 2:
                        SpUtil.setTransferBean(text);
                        finish();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        // Fetches one page of ten pairs for the lower list; only a non-empty reply replaces that
        // list, and an error just hides the loading view.
        params.clear();
        params.put("sort", 0);
        params.put("pageId", 1);
        params.put("type", 2);
        params.put("chainType", 0);
        params.put("dexType", 0);
        params.put("pageSize", 10);
        OKHttpManager.postAsynRequest(URLConstant.getPairs, params, new OKHttpManager.ResultCallback<BaseBean<PairBean>>() {
            @Override
            public void onError(int errCode, String errMsg, String msg) {
                hideLoading();
            }

            @Override
            public void onResponse(BaseBean<PairBean> pairBean) {
                hideLoading();
                if (pairBean == null) {
                    return;
                }
                if (pairBean.getData().getItems().size() > 0) {
                    hotAdapter.setList(pairBean.getData().getItems());
                }

            }
        }, this);

    }

    /**
     * Loads the saved history, treating a missing value as empty, and derives the full and
     * collapsed tag lists from it.
     */
    private void getHistoryData() {
        historyBeans = SpUtil.getHistory();
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }
        if (historyBeans.size() > 4) {
            hideList = new ArrayList<>(historyBeans.subList(0, 4));
            allList = new ArrayList<>(historyBeans);
            // A new empty pair object serves as the toggle entry. The same object is appended to
            // both lists, so its gold value is shared between them.
            PairBean.PairItemBean s = new PairBean.PairItemBean();
            s.setGold(4);
            allList.add(s);
            s.setGold(3);
            hideList.add(s);
        } else {
            allList.addAll(historyBeans);
            hideList.addAll(historyBeans);
        }
    }

    /**
     * Saves the history first, then builds the tag lists the same way getHistoryData does and
     * redraws the flow layout.
     */
    private void setHistoryData() {
        SpUtil.setHistory(historyBeans);
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }
        // Above four entries, both tag lists are rebuilt from scratch; eight entries give a
        // collapsed list of five and a full list of nine.
        if (historyBeans.size() > 4) {
            hideList = new ArrayList<>(historyBeans.subList(0, 4));
            allList = new ArrayList<>(historyBeans);
            PairBean.PairItemBean s = new PairBean.PairItemBean();
            s.setGold(4);
            allList.add(s);
            s.setGold(3);
            hideList.add(s);
        } else {
            allList.addAll(historyBeans);
            hideList.addAll(historyBeans);
        }
        initFlow(historyBeans.size() > 4 ? 2 : 0);
    }

    @Override
    protected void getData() {
        super.getData();
        hideError();
        // Requests the current page of twenty results for key.
        SearchRequestBean requestBean = new SearchRequestBean();
        requestBean.setPageId(page + "");
        requestBean.setPageSize("20");
        requestBean.setWorld(key);

        OKHttpManager.postAsynRequest(URLConstant.getSearch, requestBean,
                new OKHttpManager.ResultCallback<BaseBean<BaseListBean<PairBean.PairItemBean>>>() {
                    @Override
                    public void onError(int errCode, String errMsg, String msg) {
                        finishRefresh();
                        if (errCode == 40004) {
                            if (page == 1) {
                                // Nothing matches the new keyword: the previous keyword's rows go.
                                searchAdapter.setList(new ArrayList<PairBean.PairItemBean>());
                                showError("not data");
                            }
                        }
                        // A page of 0 shows the server message as the error.
                        if (page == 0) {
                            showError(msg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<BaseListBean<PairBean.PairItemBean>> responseBean) {
                        // Clears any error left from an earlier failure before the reply is
                        // handled.
                        hideError();
                        if (responseBean == null) {
                            return;
                        }
                        // An empty first page clears the shown results. Any other empty page
                        // leaves the adapter and load-more state untouched.
                        if (responseBean.getData().getItems().size() > 0) {
                            // Non-empty pages go to addList with the page number, and cancleLoad
                            // then receives the item count.
                            searchAdapter.addList(responseBean.getData().getItems(), page);
                            searchAdapter.notifyDataSetChanged();
                            cancleLoad(responseBean.getData().getItems().size());
                        } else if (page == 1) {
                            searchAdapter.setList(new ArrayList<PairBean.PairItemBean>());
                            searchAdapter.notifyDataSetChanged();
                        }

                    }
                }, this);

    }
}
