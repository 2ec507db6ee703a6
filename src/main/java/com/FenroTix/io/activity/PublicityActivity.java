/*
 * Builds a discovery screen with a looping image banner above five four-column grids; four grids
 * are fed from one token request and the fifth from a paged list request. initView links the
 * search and info rows to other screens, then runs initAdapter, initListener and loadData in that
 * order, because initListener attaches click handlers to adapters that initAdapter creates.
 * loadData sends both requests: the token response replaces the banner data and the four
 * PublicityBean lists, and the second response adds up to four IDoBean items. Grid taps and banner
 * taps go through toJump or openBrowser, which choose an in-app screen, the in-app web view or the
 * system browser.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.IDoBean;
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.FenroTix.io.entity.publicity.PublicityListBean;
import com.FenroTix.io.itemBean.PublicityHotViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.FenroTix.io.widget.web.DappBrowerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：发现界面
 */
public class PublicityActivity extends BaseActivity {

    /**
     * The view fields below are filled by PublicityActivity_ViewBinding, which looks up each one
     * by id; they are null before binding and again after unbind.
     */
    @BindView(R.id.banner_index)
    Banner mBanner;

    @BindView(R.id.tv_hot)
    TextView mTvHot;

    @BindView(R.id.recyclerView_hot)
    MeasureRecyclerView mRecyclerViewHot;

    @BindView(R.id.tv_new)
    TextView mTvNew;

    @BindView(R.id.recyclerView_new)
    MeasureRecyclerView mRecyclerViewNew;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.search_view)
    RelativeLayout mSearchView;

    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;

    @BindView(R.id.tv_before)
    TextView mTvBefore;

    @BindView(R.id.recyclerView_before)
    MeasureRecyclerView mRecyclerViewBefore;

    @BindView(R.id.tv_dapp)
    TextView mTvDapp;

    @BindView(R.id.recyclerView_dapp)
    MeasureRecyclerView mRecyclerViewDapp;

    @BindView(R.id.recyclerView_community)
    MeasureRecyclerView mRecyclerViewCommunity;

    @BindView(R.id.tv_before_all)
    TextView mTvBeforeAll;


    /**
     * Each adapter is built around one of the list fields below, and loadData later gives the four
     * PublicityBean adapters new lists through setList.
     */
    private BaseRecyclerViewAdapter<PublicityBean> hotAdapter;
    private BaseRecyclerViewAdapter<PublicityBean> allAdapter;
    private BaseRecyclerViewAdapter<PublicityBean> communityAdapter;
    private BaseRecyclerViewAdapter<PublicityBean> dappAdapter;
    private BaseRecyclerViewAdapter<IDoBean> beforeAdapter;

    /**
     * Banner entries from the latest response that had a non-empty banner list; null until then.
     * The banner adapter and the click listener both read it by position.
     */
    private ArrayList<BannerBean> bannerList;

    /**
     * These start empty so the adapters built in initAdapter have a list before any response
     * arrives; loadData then reassigns the fields to the lists from the server.
     */
    private ArrayList<PublicityBean> hotBeans = new ArrayList<>();//热门
    private ArrayList<PublicityBean> allBeans = new ArrayList<>();//new token
    private ArrayList<PublicityBean> communityBeans = new ArrayList<>();//community
    private ArrayList<PublicityBean> dappBeans = new ArrayList<>();//dapp
    /**
     * Backs beforeAdapter; unlike the four lists above, this field is never reassigned here, and
     * new items reach the adapter through addList.
     */
    private ArrayList<IDoBean> pairBean = new ArrayList<>();

    /**
     * Image URLs kept index for index with bannerList; the banner adapter is built on this list
     * but fetches images through bannerList.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,PublicityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Layout id handed to the base class; every id bound in PublicityActivity_ViewBinding must
     * exist in it, because each lookup there is required.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_publicity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverSearchActivity.start(getActivity());
            }
        });

        mRlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatementActivity.start(getActivity());
            }
        });


        // Order matters: initListener dereferences the adapters that initAdapter creates, and the
        // callbacks in loadData call setList and addList on them.
        initAdapter();

        initListener();

        loadData();
    }

    /**
     * Pull-to-refresh stays on while load-more is turned off. Each grid gets its own
     * GridLayoutManager because a RecyclerView layout manager can belong to only one RecyclerView.
     */
    private void initAdapter() {

        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerViewHot.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewNew.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewBefore.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewDapp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewCommunity.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Span count 4 with vertical orientation, so items fill rows of four. For example, the
        // four items kept for the before grid fill exactly one row.
        GridLayoutManager hotLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager beforeLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager dappLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager newLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager communityLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewHot.setLayoutManager(hotLayoutManager);
        mRecyclerViewBefore.setLayoutManager(beforeLayoutManager);
        mRecyclerViewDapp.setLayoutManager(dappLayoutManager);
        mRecyclerViewNew.setLayoutManager(newLayoutManager);
        mRecyclerViewCommunity.setLayoutManager(communityLayoutManager);

        // All five adapters use the same PublicityHotViewBean cell. The beforeAdapter cell is
        // given an IDoBean instead of a PublicityBean, so that view's setData accepts both types.
        hotAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), hotBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });

        communityAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), communityBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });

        allAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), allBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });

        dappAdapter = new BaseRecyclerViewAdapter<PublicityBean>(getActivity(), dappBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });

        beforeAdapter = new BaseRecyclerViewAdapter<IDoBean>(getActivity(), pairBean, new BaseRecyclerViewAdapter.Delegate<IDoBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, IDoBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });

        // Pairings: allAdapter goes on the grid named new, and dappAdapter on the dapp grid. In
        // loadData, dappBeans is filled from getNewTokens and allBeans from getAllTokens.
        mRecyclerViewHot.setAdapter(hotAdapter);
        mRecyclerViewNew.setAdapter(allAdapter);
        mRecyclerViewBefore.setAdapter(beforeAdapter);
        mRecyclerViewDapp.setAdapter(dappAdapter);
        mRecyclerViewCommunity.setAdapter(communityAdapter);
    }

    private void initListener() {

        // Before-grid items open a detail screen by their id, while the other four grids route
        // every tap through toJump.
        beforeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<IDoBean>() {
            @Override
            public void onItemClick(int position, IDoBean data, View view) {
                IDoInfoActivity.start(getActivity(),data.getId());
            }
        });

        // The see-all label opens the full list screen instead of one item.
        mTvBeforeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeComingListActivity.start(getActivity());
            }
        });


        communityAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                toJump(data);
            }
        });

        dappAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                toJump(data);
            }
        });

        allAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                toJump(data);
            }
        });

        hotAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                toJump(data);
            }
        });

    }

    /**
     * Routes a tapped token by its direction code. Codes 0, 1, 2 and 4 open the URL in the system
     * browser, and code 3 opens it in the in-app browser. In each of those cases, a URL equal to
     * the fixed portal address, ignoring case, opens RBKIDOActivity instead. Any other code does
     * nothing. Example: direction 3 with another URL sets AppApplication.dappURL and starts
     * DappBrowerActivity with that URL and the title.
     */
    private void toJump(PublicityBean data) {
        if (data == null) return;

        int direction = data.getDirection();

        switch (direction) {

            case 0:
            case 1:
            case 2:

                // The comparison ignores case, so the same address in upper case also goes to
                // RBKIDOActivity, and the early return skips the browser.
                if (data.getUrl().equalsIgnoreCase("https://www.ido-portal.example/#/")) {
                    RBKIDOActivity.start(getActivity());
                    return;
                }

                openBrowser(data.getUrl());

                break;

            case 3: // Dapp用h5

                if (data.getUrl().equalsIgnoreCase("https://www.ido-portal.example/#/")) {
                    RBKIDOActivity.start(getActivity());
                    return;
                }

                // Stores the URL on the application object, which is shared app-wide state, before
                // opening it with the item's title in the in-app browser.
                AppApplication.getInstance().dappURL = data.getUrl();
                DappBrowerActivity.start(getActivity(), data.getUrl(), data.getTitle());
                break;

            case 4:

                if (data.getUrl().equalsIgnoreCase("https://www.ido-portal.example/#/")) {
                    RBKIDOActivity.start(getActivity());
                    return;
                }

                openBrowser(data.getUrl());

                break;

        }


    }


    /**
     * Rebuilds the banner adapter each time loadData receives banners, so bannerList and
     * bannerUrls must already hold the new entries. The banner loops every 5000 ms under a circle
     * indicator.
     */
    private void initBanner() {

        mBanner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {

                // An entry whose image URL is empty shows the bundled banner_bg image. Otherwise
                // the remote image loads with banner_bg as its placeholder. Both paths cache fully
                // on disk, center-crop and apply 40-pixel rounded corners.
                if (bannerList.size() >= position && TextUtils.isEmpty(bannerList.get(position).getBannerImageUrl())) {

                    Glide.with(getActivity())
                            .load(R.mipmap.banner_bg)
                            //磁盘缓存
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform())
                            //圆角
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(40)))
                            .into(holder.imageView);

                } else {
                    // The image URL is also set as the request signature, so the cache entry is
                    // keyed by that URL.
                    Glide.with(getActivity())
                            .load(bannerList.get(position).getBannerImageUrl())
                            //磁盘缓存
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop()
                                    .signature(new ObjectKey(bannerList.get(position).getBannerImageUrl())).dontTransform())
                            //圆角
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(40)))
                            .placeholder(R.mipmap.banner_bg)
                            .into(holder.imageView);
                }
            }
        }).
                setIndicator(new CircleIndicator(getActivity())).setLoopTime(5000);

        // Taps on positions past the end of bannerList are ignored. Direction 3 opens the banner
        // link in the in-app browser, passing the link as both URL and title; any other direction
        // goes to the system browser.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                if (bannerList.size() <= position) return;

                if (bannerList.get(position).getDirection() == 3) {
                    DappBrowerActivity.start(getActivity(), bannerList.get(position).getBannerUrl(), bannerList.get(position).getBannerUrl());
                } else {
                    openBrowser(bannerList.get(position).getBannerUrl());
                }
            }
        });
    }

    /**
     * Sends two independent requests. Only the token request ends the refresh, so the spinner's
     * state never waits on the second request. Runs from initView and again from getData.
     */
    @Override
    protected void loadData() {

        params.clear();

        // The token request sends no parameters. The error path, the missing-data path and the
        // normal path each call finishRefresh, so none of them leaves the pull-to-refresh
        // indicator spinning.
        OKHttpManager.postAsynRequest(URLConstant.getTokens, null, new OKHttpManager.ResultCallback<BaseBean<PublicityListBean>>() {
            @Override
            public void onError(int what, String url, String errorMsg) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<PublicityListBean> response) {

                PublicityListBean data = response.getData();

                if (data == null) {
                    finishRefresh();
                    return;
                }

                ArrayList<BannerBean> banners = response.getData().getBanners();
                // A missing or empty banner list leaves the current banner in place, while the
                // four token lists are still replaced.
                if (banners != null && banners.size() > 0) {
                    // bannerUrls is cleared and refilled from the new list so it stays aligned
                    // with bannerList before initBanner rebinds. For example, three banners give
                    // three URLs at indexes 0 to 2.
                    bannerList = banners;

                    bannerUrls.clear();
                    for (BannerBean bannerBean:bannerList) {
                        bannerUrls.add(bannerBean.getBannerImageUrl());
                    }

                    initBanner();
                }

                // The fields are pointed at the server's lists, and each adapter is handed its own
                // list, replacing what it showed before.
                hotBeans = data.getHotTokens();
                dappBeans = data.getNewTokens();
                allBeans = data.getAllTokens();
                communityBeans = data.getHotCommunityTokens();

                hotAdapter.setList(hotBeans);
                dappAdapter.setList(dappBeans);
                allAdapter.setList(allBeans);
                communityAdapter.setList(communityBeans);

                finishRefresh();
            }
        }, this);


        // Asks for page 1 with 50 items of type 1; only the first four returned are kept for
        // display.
        HashMap<String, Object> p = new HashMap<>();
        p.put("pageId",1);
        p.put("pageSize",50);
        p.put("type",1);

        OKHttpManager.postAsynRequest(URLConstant.getIdos,p,new OKHttpManager.ResultCallback<BaseBean<BaseListBean<IDoBean>>>(){

            @Override
            public void onError(int what, String url, String errorMsg) {
                // A failure here only shows a message and leaves the refresh layout alone.
                showError(errorMsg);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<IDoBean>> response) {

                // Null or empty data at any level is handled like an error, with the text "not
                // data".
                if (response == null || response.getData() == null || response.getData().getItems() == null || response.getData().getItems().size() == 0) {
                    showError("not data");
                    return;
                }

                ArrayList<IDoBean> items = response.getData().getItems();
                // Copies into a new list so the adapter gets at most four items. For example, 50
                // returned items become 4, and 3 returned items stay 3.
                ArrayList<IDoBean> list = new ArrayList<>();

                // show at most the first four items
                if (items.size() > 4) {
                    for (int i = 0;i < 4;i++) {
                        list.add(items.get(i));
                    }
                } else {
                    for (int i = 0;i < items.size();i++) {
                        list.add(items.get(i));
                    }
                }

                // Passes the base class's page field with the trimmed list, although the request
                // above always asks for pageId 1.
                beforeAdapter.addList(list,page);

            }
        },this);

    }

    /**
     * Refresh hook from the base class: it runs the parent's work first, then sends both requests
     * again.
     */
    @Override
    protected void getData() {
        super.getData();
        loadData();
    }


    //调起系统浏览器
    public void openBrowser(String url) {
        // A null or empty URL shows the url_error toast and launches nothing. Otherwise a VIEW
        // intent for the parsed URI is wrapped in a chooser titled select_browser. Any exception
        // thrown while building or starting it shows browser_error instead.
        try {
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri urls = Uri.parse(url);
            intent.setData(urls);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

}
