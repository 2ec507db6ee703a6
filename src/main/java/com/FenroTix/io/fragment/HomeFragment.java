/*
 * Builds the home screen: a banner carousel, a notice strip, a three-column grid of pinned trading
 * pairs, and a horizontal row of ranking tabs that drives a pager of ChildIndexFragment pages.
 * initView reads cached index data and cached pinned pairs from SpUtil and fills typeBeans
 * according to a stored flag. It then builds the pager pages, the banner and both lists, and both
 * the pages and the tab row depend on the filled typeBeans. getData(int) posts the banner and
 * pinned-pair requests, while the no-argument getData, also reached through upData, reloads the
 * current page and the pinned pairs. Tab clicks and page swipes share the mutable field type and
 * the select flags in typeBeans, and keep them in step.
 */
package com.FenroTix.io.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.CommunityListActivity;
import com.FenroTix.io.activity.ContractSecurityActivity;
import com.FenroTix.io.activity.DiscoverSearchActivity;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.activity.SettingActivity;
import com.FenroTix.io.activity.TipListActivity;
import com.FenroTix.io.activity.free.FreeGroupActivity;
import com.FenroTix.io.activity.whale.WhaleListActivity;
import com.FenroTix.io.adapter.CommonFragmentPagerAdapter;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.InitBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.SearchRequestBean;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.entity.TypeBean;
import com.FenroTix.io.itemBean.CustomPairViewBean;
import com.FenroTix.io.itemBean.TypeViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.CustomViewPage;
import com.FenroTix.io.widget.pop.PopTip;
import com.FenroTix.io.widget.web.DappBrowerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.icechao.klinelib.utils.DpUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home fragment built on LazyLoadBaseFragment; mRefreshLayout, page, params, TAG and the toast,
 * error and refresh helpers used below come from its base classes.
 */
public class HomeFragment extends LazyLoadBaseFragment {
    private boolean isIndex;
    /**
     * Parsed from the index JSON cached by SpUtil; when it is null, initFragment gives no page a
     * type or initial data.
     */
    private InitBean initBean;


    @BindView(R.id.search_view)
    RelativeLayout mSearchView;
    @BindView(R.id.rl_notion)
    RelativeLayout mRlNotion;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_index)
    ImageView mIvIndex;
    @BindView(R.id.tv_node)
    TextView mTvNode;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.banner_index)
    Banner mBanner;
    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.vp)
    CustomViewPage mVp;

    private boolean hasData;
    /**
     * Last non-empty banner reply; the banner adapter and the click listener both index into it by
     * carousel position, in parallel with bannerUrls.
     */
    private ArrayList<BannerBean> bannerList;
    private BaseRecyclerViewAdapter<TypeBean> typeAdapter;
    private TipBean tipBean;
    /**
     * Ranking tabs shown in mRvType; entry i matches pager page i, and after any tab click or page
     * change exactly one entry is marked selected.
     */
    private ArrayList<TypeBean> typeBeans = new ArrayList<>();
    /**
     * Pinned pairs for the hot grid, replaced in initView by the SpUtil cache before hotAdapter is
     * built around it.
     */
    private ArrayList<PairBean.PairItemBean> customPairData = new ArrayList<>();
    private BaseRecyclerViewAdapter<PairBean.PairItemBean> hotAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Ranking type of the current page, using TypeBean.getType values; it starts at 2, the type of
     * the first tab in every layout, and setFragmentData passes it to the page it reloads.
     */
    private int type = 2;
    /**
     * Image URLs for the carousel, cleared and refilled on each non-empty banner reply and then
     * handed to mBanner.setDatas.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private ArrayList<PairBean.PairItemBean> pairBeans = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page last selected in mVp, which setFragmentData reloads; 0 matches the initial
     * setCurrentItem(0).
     */
    private int fragmentPosition = 0;
    private boolean isShow = false;

    /**
     * Fixed pair addresses sent as the filter of loadPairCollection, which asks for page 1 with
     * page size 3, one slot for each address.
     */
    private ArrayList<String> pairStr =new ArrayList<>(Arrays.asList("0xa987f0b7098585c735cd943ee07544a84e923d1d","0x531febfeb9a61d948c384acfbe6dcc51057aea7e","0x16b9a82891338f9ba80e2d6970fdda79d1eb0dae"));

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Ties the carousel to this fragment's lifecycle so its autoplay follows the fragment's
        // start and stop.
        mBanner.addBannerLifecycleObserver(this);
        // Only pull-to-refresh is used; load-more is turned off because onRefresh always restarts
        // from page 1.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Cached index data lets the pages show something before any network reply arrives.
        String indexData = SpUtil.getIndexData();
        customPairData = SpUtil.getCustomPairData();
        initBean = JsonUtils.jsonToObject(indexData,InitBean.class);
        Log.e(TAG, "初始化typeBeans ");
        // The stored flag picks the tab layout: 0 gives five tabs, while 1 and 2 add a sixth tab
        // of type 9 in third place, labelled with a literal string; any other value leaves
        // typeBeans empty and the pager without pages.
        flag = SpUtil.get314Flag();
        // typeBeans is a field that outlives the fragment's view, so this guard stops a second
        // initView from adding every tab again.
        if(typeBeans.size() ==0){
            switch (flag){
                case 0:
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Tx24h),true,2));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Daily),false,10));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.pool),false,4));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Gainers),false,6));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Losers),false,7));
                    break;
                case 1:
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Tx24h),true,2));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Daily),false,10));
                    typeBeans.add(new TypeBean("628",false,9));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.pool),false,4));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Gainers),false,6));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Losers),false,7));
                    break;
                case 2:
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Tx24h),true,2));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Daily),false,10));
                    typeBeans.add(new TypeBean("314",false,9));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.pool),false,4));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Gainers),false,6));
                    typeBeans.add(new TypeBean(getResources().getString(R.string.Losers),false,7));
                    break;
            }
        }
        // The search bar opens SearchActivity.
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity());
            }
        });
        // initFragment must run after typeBeans is filled, because it builds one pager page for
        // each tab.
        initFragment();
        initBanner();
        initAdapter();
    }


    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Scrolling is turned off in both directions, so the three-column grid never scrolls on
        // its own.
        GridLayoutManager mGridLayoutManage = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvHot.setLayoutManager(mGridLayoutManage);
        // The grid adapter starts from the cached customPairData, and each cell is a
        // CustomPairViewBean.
        hotAdapter = new BaseRecyclerViewAdapter<>(getActivity(), customPairData, new BaseRecyclerViewAdapter.Delegate<PairBean.PairItemBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new CustomPairViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PairBean.PairItemBean pairItemBean, View view) {
                ((CustomPairViewBean) view).setData(pairItemBean);
            }
        });
        // Tapping a pinned pair opens the K-line screen with the item serialised to JSON.
        hotAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PairBean.PairItemBean>() {
            @Override
            public void onItemClick(int position, PairBean.PairItemBean data, View view) {
                KLineActivity.start(getActivity(), JsonUtils.objectToJson(data));
            }
        });
        mRvHot.setAdapter(hotAdapter);

        //榜单分类
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(manager);
        typeAdapter = new BaseRecyclerViewAdapter<>(getActivity(), typeBeans, new BaseRecyclerViewAdapter.Delegate<TypeBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // TypeViewBean must already carry layout params after its constructor, since they
                // are read and changed here; WRAP_CONTENT lets each tab size to its label.
                TypeViewBean typeViewBean = new TypeViewBean(getActivity());
                ViewGroup.LayoutParams layoutParams = typeViewBean.getLayoutParams();
                layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                typeViewBean.setLayoutParams(layoutParams);
                return typeViewBean;
            }

            @Override
            public void bindViewData(int position, TypeBean typeBean, View view) {
                ((TypeViewBean) view).setData(typeBean);
            }
        });
        // Tab click: clears every select flag, marks the tapped tab, sets the two column headers
        // from type, jumps the pager without animation, then stores the tapped tab's type and
        // resets page to 1.
        typeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TypeBean>() {
            @Override
            public void onItemClick(int position, TypeBean typeBean, View view) {
                for (TypeBean typeBean1 : typeBeans) {
                    typeBean1.setSelect(false);
                }
                typeBeans.get(position).setSelect(true);
                // Types 3 and 4 label the value column as liquidity volume, and the other listed
                // types as last traded. Types 9 and 10 match no case here, so the headers stay as
                // they were.
                switch (type) { //文案修改
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                        mTvCount.setText(R.string.Last_Traded);
                        mTvName.setText(R.string.token_name);
                        break;
                    case 3:
                    case 4:
                        mTvName.setText(R.string.token_name);
                        mTvCount.setText(getResources().getString(R.string.Liquidity_vol));
                        break;
                }
                // When position differs from the current page, this fires onPageSelected, which
                // repeats the selection through setTextViewStatus and loads the page if it is
                // still empty.
                mVp.setCurrentItem(position, false);
                type = typeBeans.get(position).getType();
                page = 1;
            }
        });
        mRvType.setAdapter(typeAdapter);
    }

    @Override
    protected void getData(int page) {
        super.getData(page);
        loadData();
        getBannerData();
        loadPairCollection();
    }

    private void initFragment() {
        // Clearing first stops a second call from stacking pages; each tab gets a fresh
        // ChildIndexFragment and its index as a title string.
        fragments.clear();
        ArrayList<String> strings = new ArrayList<>();
        // In both branches the page type comes from the tab's own type.
        if(flag >0){
            for (int i = 0; i < typeBeans.size(); i++) {
                ChildIndexFragment fragment = new ChildIndexFragment();
                // Without cached index data, a page gets no setType and no setInitData, only
                // isIndex(2) and its slot index.
                if (initBean != null) {
                    // Each type takes its matching slice of InitBean, for example type 2 takes
                    // getTopPairSearchResult and type 7 getDownPairSearchResult; types 9 and 10
                    // get a type but no initial data.
                    switch (typeBeans.get(i).getType()) {
                        case 2:
                            fragment.setType(2);
                            PairBean topPairSearchResult = initBean.getTopPairSearchResult();
                            if (topPairSearchResult != null) {
                                fragment.setInitData(topPairSearchResult);
                            }
                            break;
                        case 3:
                            fragment.setType(3);
                            PairBean totalLiquidityPairSearchResult = initBean.getTotalLiquidityPairSearchResult();
                            if (totalLiquidityPairSearchResult != null) {
                                fragment.setInitData(totalLiquidityPairSearchResult);
                            }
                            break;
                        case 4:
                            fragment.setType(4);
                            PairBean dayPairSearchResult = initBean.getDayPairSearchResult();
                            if (dayPairSearchResult != null) {
                                fragment.setInitData(dayPairSearchResult);
                            }
                            break;
                        case 5:
                            fragment.setType(5);
                            PairBean mainPairSearchResult = initBean.getMainPairSearchResult();
                            if (mainPairSearchResult != null) {
                                fragment.setInitData(mainPairSearchResult);
                            }
                            break;
                        case 6:
                            fragment.setType(6);
                            PairBean upPairSearchResult = initBean.getUpPairSearchResult();
                            if (upPairSearchResult != null) {
                                fragment.setInitData(upPairSearchResult);
                            }
                            break;
                        case 7:
                            fragment.setType(7);
                            PairBean downPairSearchResult = initBean.getDownPairSearchResult();
                            if (downPairSearchResult != null) {
                                fragment.setInitData(downPairSearchResult);
                            }
                            break;
                        case 9:
                            fragment.setType(9);
                            break;
                        case 10:
                            fragment.setType(10);
                            break;
                    }
                }
                // Every page gets the constant isIndex(2) and its slot index i, which is also used
                // as its title, so six tabs give the titles "0" to "5".
                fragment.isIndex(2);
                fragments.add(fragment);
                fragment.setIndex(i);
                strings.add(i + "");
            }
        }else {
            // Flag 0 path; its switch has no case 9, and the flag 0 layout has no tab of type 9.
            for (int i = 0; i < typeBeans.size(); i++) {
                ChildIndexFragment fragment = new ChildIndexFragment();
                if (initBean != null) {
                    // Type-based mapping from the tab's own type; type 10 gets no initial data.
                    switch (typeBeans.get(i).getType()) {
                        case 2:
                            fragment.setType(2);
                            PairBean topPairSearchResult = initBean.getTopPairSearchResult();
                            if (topPairSearchResult != null) {
                                fragment.setInitData(topPairSearchResult);
                            }
                            break;
                        case 4:
                            fragment.setType(4);
                            PairBean dayPairSearchResult = initBean.getDayPairSearchResult();
                            if (dayPairSearchResult != null) {
                                fragment.setInitData(dayPairSearchResult);
                            }
                            break;
                        case 6:
                            fragment.setType(6);
                            PairBean upPairSearchResult = initBean.getUpPairSearchResult();
                            if (upPairSearchResult != null) {
                                fragment.setInitData(upPairSearchResult);
                            }
                            break;

                        case 7:
                            fragment.setType(7);
                            PairBean downPairSearchResult = initBean.getDownPairSearchResult();
                            if (downPairSearchResult != null) {
                                fragment.setInitData(downPairSearchResult);
                            }
                            break;
                        case 3:
                            fragment.setType(3);
                            PairBean totalLiquidityPairSearchResult = initBean.getTotalLiquidityPairSearchResult();
                            if (totalLiquidityPairSearchResult != null) {
                                fragment.setInitData(totalLiquidityPairSearchResult);
                            }
                            break;
                        case 5:
                            fragment.setType(5);
                            PairBean mainPairSearchResult = initBean.getMainPairSearchResult();
                            if (mainPairSearchResult != null) {
                                fragment.setInitData(mainPairSearchResult);
                            }
                            break;
                        case 10:
                            fragment.setType(10);
                            break;

                    }

                }
                fragment.isIndex(2);
                fragments.add(fragment);
                fragment.setIndex(i);
                strings.add(i + "");
            }
        }

        // Titles are only indices, because the visible tab labels come from the typeBeans row and
        // not from the pager.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getActivity(), getChildFragmentManager(), fragments, strings);
        mVp.setAdapter(adapter);
        // No layout has more than six tabs, so a limit of 6 keeps every page alive while the user
        // moves between tabs.
        mVp.setOffscreenPageLimit(6);
        mVp.setCurrentItem(0, false);
        // Both swipes and setCurrentItem calls that change the page arrive at this listener.
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shared type is updated first, so setTextViewStatus and setFragmentData both
                // see the type of the newly selected tab.
                type = typeBeans.get(position).getType();
                fragmentPosition = position;
                setTextViewStatus(position);
                ChildIndexFragment childIndexFragment = (ChildIndexFragment) fragments.get(position);
                // Only a page that has no items yet is asked to load, so returning to a filled
                // page does not refetch it.
                if (childIndexFragment.getDataCount() == 0) {
                    setFragmentData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Posts the pairs in pairStr to the search endpoint with page 1, size 3 and sort 0, and shows
     * the reply in the hot grid. A non-empty reply replaces the grid contents and is cached
     * through SpUtil, so the next initView can show it at once; an empty or missing reply returns
     * early and leaves both the grid and the cache as they were.
     */
    private void loadPairCollection(){
        SearchRequestBean searchRequestBean = new SearchRequestBean();
        searchRequestBean.setPairAddress(pairStr);
        searchRequestBean.setPageId("1");
        searchRequestBean.setSort(0);
        searchRequestBean.setPageSize("3");
        OKHttpManager.postAsynRequest(URLConstant.getSearchPair, searchRequestBean, new OKHttpManager.ResultCallback<BaseBean<PairBean>>() {
            @Override
            public void onResponse(BaseBean<PairBean> response) {
                hideError();
                // A null data object and a null item list are both treated as an empty result.
                ArrayList<PairBean.PairItemBean> data = response.getData() == null ? null : response.getData().getItems();
                if (data == null || data.size() == 0){
                    return;
                }
                hotAdapter.setList(data);
                SpUtil.setCustomPairData(JsonUtils.objectToJson(data));
                finishRefresh();
            }
            @Override
            public void onError(int errorCode, String errorResult, String errorMsg) {
                finishRefresh();
            }
        }, this);
    }




    /**
     * Sends type 2 to the banner endpoint through the inherited params map, which is cleared first
     * so keys left from another request are not sent along.
     */
    public void getBannerData() {
        params.clear();
        params.put("type", 2);
        OKHttpManager.postAsynRequest(URLConstant.getBanner, params, new OKHttpManager.ResultCallback<BaseListBean<BannerBean>>() {
            @Override
            public void onError(int errorCode, String errorResult, String errorMsg) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseListBean<BannerBean> response) {
                // A reply with no banners keeps the previous bannerList and bannerUrls, so the
                // carousel keeps its last images.
                if (response.getData() == null) {
                    return;
                }
                bannerList = response.getData();
                if (bannerList == null || bannerList.size() == 0) return;
                // bannerUrls is rebuilt in the same order as bannerList, so carousel position n
                // maps to bannerList entry n in onBindView and in the click handler.
                bannerUrls.clear();
                for (BannerBean bannerBean : bannerList) {
                    bannerUrls.add(bannerBean.getBannerImageUrl());
                }
                // The view may be unbound by the time the reply arrives, so it is checked before
                // use.
                if (mBanner != null)
                    mBanner.setDatas(bannerUrls);
                finishRefresh();
            }
        }, this);

    }

    private void initBanner() {
        if (mBanner == null) return;
        // The adapter starts on bannerUrls, which is empty until getBannerData fills it; pages
        // rotate every 5000 ms under a circle indicator.
        mBanner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {

            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // A blank URL hides the carousel and shows the static mIvIndex image in its place;
                // a non-blank one is loaded through Glide with 12 dp rounded corners and a
                // placeholder.
                if (!TextUtils.isEmpty(bannerList.get(position).getBannerImageUrl())) {
                    // Caches every variant on disk and uses the URL as the signature, so a changed
                    // URL loads a fresh image while a repeated one can come from the cache.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .signature(new ObjectKey(bannerList.get(position).getBannerImageUrl()))
                            .centerCrop()
                            .dontTransform();
                    // Any bound entry that has a URL brings the carousel back and hides the
                    // fallback image, undoing the blank-URL branch below.
                    mBanner.setVisibility(View.VISIBLE);
                    mIvIndex.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(bannerList.get(position).getBannerImageUrl())
                            .apply(options)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DpUtil.Dp2Px(getActivity(), 12))))
                            .placeholder(R.mipmap.banner_bg)
                            .into(holder.imageView);
                } else {
                    mBanner.setVisibility(View.INVISIBLE);
                    mIvIndex.setVisibility(View.VISIBLE);
                }

            }
        }).setIndicator(new CircleIndicator(getContext())).setLoopTime(5000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A position past the end of bannerList is ignored, so nothing opens for a page
                // with no matching entry.
                if (bannerList.size() <= position) return;
                // Direction 3 opens the link inside DappBrowerActivity, with the URL passed as
                // both arguments; any other value sends it to openBrowser.
                if (bannerList.get(position).getDirection() == 3) {
                    DappBrowerActivity.start(getActivity(), bannerList.get(position).getBannerUrl(), bannerList.get(position).getBannerUrl());
                } else {
                    openBrowser(bannerList.get(position).getBannerUrl());
                }

            }
        });

    }

    /**
     * An empty URL shows url_error. Otherwise a VIEW intent for the parsed URI is wrapped in a
     * chooser titled select_browser, and any exception thrown while building or starting it shows
     * browser_error instead.
     */
    public void openBrowser(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        hasData = true;
        OKHttpManager.cancelAll();
        getData(page);

    }

    private void resetAdapter() {
        hasData = true;
        pairBeans.clear();
    }

    /**
     * Called from onPageSelected after type has been updated, so the header switch reads the new
     * tab's type; unlike the tab-click switch, it also covers types 9 and 10. It marks the
     * selected tab, tells typeAdapter to redraw the row, and resets page to 1.
     */
    private void setTextViewStatus(int index) {
        for (TypeBean typeBean : typeBeans) {
            typeBean.setSelect(false);
        }
        typeBeans.get(index).setSelect(true);
        typeAdapter.notifyDataSetChanged();
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                mTvCount.setText(R.string.Last_Traded);
                mTvName.setText(R.string.token_name);
                break;
            case 3:
            case 4:
                mTvName.setText(R.string.token_name);
                mTvCount.setText(getResources().getString(R.string.Liquidity_vol));
                break;

        }
        mVp.setCurrentItem(index, false);
        type = typeBeans.get(index).getType();
        page = 1;
    }
    /**
     * While this is true, setFragmentData returns without asking any page to load.
     */
    private boolean scrollStatus = false;
    /**
     * Asks the page at fragmentPosition to load the current type through setArgument(0, 0, type,
     * 2). It does nothing when there are no pages, for example when the stored flag matched no tab
     * layout.
     */
    private void setFragmentData() {
        if (fragments == null || fragments.size() == 0 || scrollStatus)
            return;
        ChildIndexFragment childIndexFragment = (ChildIndexFragment) fragments.get(fragmentPosition);
        Log.e(TAG, "setFragmentData: " +type );
        childIndexFragment.setArgument(0, 0, type, 2);
    }

    /**
     * Tab layout flag read from SpUtil.get314Flag in initView; initFragment branches on whether it
     * is above 0.
     */
    private int flag = 0;
    /**
     * Refresh entry point for callers outside this class; it runs only while isSupportVisible
     * reports the fragment as visible.
     */
    public void upData() {
        if(isSupportVisible()){
            Log.e(TAG, "执行循环: 首页" );
            getData();
        }
    }

    @Override
    protected void getData() {
        super.getData();
        setFragmentData();
        loadPairCollection();
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }


    /**
     * Bound to the thread that creates the fragment; onDestroy removes queued callbacks and
     * messages whose token is this fragment and then drops the reference.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(this);
            handler = null;

        }

    }

    /**
     * One ButterKnife click handler for the header and menu views, dispatched by view id;
     * tv_futures shows the popup from showPendingView instead of opening a screen.
     */
    @OnClick({R.id.iv_close, R.id.rl_notion, R.id.iv_setting, R.id.tv_whale,
                R.id.tv_detection,R.id.tv_group, R.id.tv_dapp,R.id.tv_futures,R.id.tv_community})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Saves the current tip through SpUtil before the notice strip is hidden.
                SpUtil.setShowIndexTip(tipBean);
                mRlNotion.setVisibility(View.GONE);
                break;
            case R.id.iv_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.rl_notion:
                TipListActivity.start(getActivity());
                break;
            case R.id.tv_community:
                CommunityListActivity.start(getActivity());
                break;
            case R.id.tv_group:
                FreeGroupActivity.start(getActivity(),0);
                break;
            case R.id.tv_detection:
                ContractSecurityActivity.start(getActivity(),"",0);
                break;
            case R.id.tv_whale:
                WhaleListActivity.start(getActivity());
                break;
            case R.id.tv_futures:
                showPendingView();
                break;
            case R.id.tv_dapp:
                DiscoverSearchActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Stores the tip even when the fragment is not attached, so the close button can save it
     * later. When attached, it shows the notice strip and sets the title as a marquee, which
     * TextView only scrolls while the view is selected or focused; hence the focus and selected
     * calls.
     */
    public void setTip(TipBean tipBean) {
        this.tipBean = tipBean;
        if (!isAdded()) {
            return;
        }
        if (mRlNotion != null) {
            mRlNotion.setVisibility(View.VISIBLE);
        }
        mTvNode.setText(tipBean.getTitle());
        mTvNode.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTvNode.setFocusable(true);
        mTvNode.setSelected(true);
        mTvNode.setFocusableInTouchMode(true);
        mTvNode.requestFocus();
    }

    /**
     * Shows a PopTip over a dimmed background through XPopup; both callbacks do nothing, and the
     * popup is destroyed on dismiss, so each click builds a new one.
     */
    private void showPendingView() {
        PopTip popTip = new PopTip(getActivity(), "暂未开放","提示",false);
        popTip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {

            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popTip)
                .show();

    }

    private void loadPairData() {

    }
}
