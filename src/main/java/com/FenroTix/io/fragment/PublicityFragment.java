/*
 * Builds a discovery screen with an image banner and five four-column grids, filled by two async
 * POST requests started in loadData. The tokens request fills the banner and four grids of
 * PublicityBean items. The IDO request fills the remaining grid with at most four IDoBean items.
 * Taps on grid items go to toJump, which picks an in-app screen, the in-app dapp browser or an
 * external browser based on each item's direction and URL. Banner taps choose between the dapp
 * browser and an external browser. getData runs loadData again.
 */
package com.FenroTix.io.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.BeComingListActivity;
import com.FenroTix.io.activity.DiscoverSearchActivity;
import com.FenroTix.io.activity.IDoInfoActivity;
import com.FenroTix.io.activity.RBKIDOActivity;
import com.FenroTix.io.activity.StatementActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseFragment;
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

public class PublicityFragment extends BaseFragment {

    // Items with this URL open the in-app IDO screen instead of a browser
    private static final String IDO_URL = "https://www.partner-ido.example/#/";

    @BindView(R.id.banner_index)
    Banner mBanner;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_before)
    TextView mTvBefore;
    @BindView(R.id.recyclerView_hot)
    MeasureRecyclerView mRecyclerViewHot;
    @BindView(R.id.recyclerView_new)
    MeasureRecyclerView mRecyclerViewNew;
    @BindView(R.id.recyclerView_before)
    MeasureRecyclerView mRecyclerViewBefore;
    @BindView(R.id.tv_before_all)
    TextView mTvBeforeAll;
    @BindView(R.id.search_view)
    RelativeLayout mSearchView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_dapp)
    TextView mTvDapp;
    @BindView(R.id.recyclerView_dapp)
    MeasureRecyclerView mRecyclerViewDapp;
    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R.id.recyclerView_community)
    MeasureRecyclerView mRecyclerViewCommunity;

    /**
     * Grid mapping: hotAdapter feeds the hot grid, allAdapter the "new" grid, dappAdapter the dapp
     * grid, and communityAdapter the community grid.
     */
    private BaseRecyclerViewAdapter<PublicityBean> hotAdapter, allAdapter, dappAdapter, communityAdapter;

    /**
     * These list fields are replaced with the server's lists on each successful tokens response
     * and passed to the adapters through setList.
     */
    private ArrayList<PublicityBean> hotBeans = new ArrayList<>();
    private ArrayList<PublicityBean> allBeans = new ArrayList<>();
    private ArrayList<PublicityBean> communityBeans = new ArrayList<>();
    private ArrayList<PublicityBean> dappBeans = new ArrayList<>();
    private ArrayList<IDoBean> pairBean = new ArrayList<>();
    /**
     * Image URLs kept in the same order as bannerList, so one banner position indexes both lists.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Shows IDO items in the "before" grid; tapping one opens its detail screen by id.
     */
    private BaseRecyclerViewAdapter<IDoBean> beforeAdapter;
    /**
     * Null until a tokens response returns at least one banner; initBanner is only called after it
     * has been set.
     */
    private ArrayList<BannerBean> bannerList;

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
                StatementActivity.start(getContext());
            }
        });

        // initAdapter must run before initListener, because initListener attaches click listeners
        // to the adapters created there.
        initAdapter();
        initListener();
        loadData();

    }


    private void initAdapter() {

        // Only pull-to-refresh is used, and content stays touchable while a refresh is running.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setEnableLoadMore(false);

        // Removes the over-scroll glow from each grid.
        mRecyclerViewHot.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewNew.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewBefore.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewDapp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewCommunity.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Every grid uses four vertical columns.
        mRecyclerViewHot.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        mRecyclerViewBefore.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        mRecyclerViewDapp.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        mRecyclerViewNew.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        mRecyclerViewCommunity.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));

        // All five adapters create the same PublicityHotViewBean view. The "before" grid binds
        // IDoBean through its own setData overload.
        hotAdapter = new BaseRecyclerViewAdapter<>(getContext(), hotBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });
        communityAdapter = new BaseRecyclerViewAdapter<>(getContext(), communityBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });
        allAdapter = new BaseRecyclerViewAdapter<>(getContext(), allBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });
        dappAdapter = new BaseRecyclerViewAdapter<>(getContext(), dappBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });
        beforeAdapter = new BaseRecyclerViewAdapter<>(getActivity(), pairBean, new BaseRecyclerViewAdapter.Delegate<IDoBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, IDoBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
            }
        });

        mRecyclerViewHot.setAdapter(hotAdapter);
        mRecyclerViewNew.setAdapter(allAdapter);
        mRecyclerViewBefore.setAdapter(beforeAdapter);
        mRecyclerViewDapp.setAdapter(dappAdapter);
        mRecyclerViewCommunity.setAdapter(communityAdapter);
    }

    private void initListener() {
        beforeAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<IDoBean>() {
            @Override
            public void onItemClick(int position, IDoBean data, View view) {
                IDoInfoActivity.start(getActivity(), data.getId());
            }
        });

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
     * Directions 0, 1, 2 and 4 behave the same: the IDO URL opens the in-app IDO screen, and any
     * other URL opens an external browser. Direction 3 sends other URLs to the in-app dapp browser
     * instead. Any other direction, or a null item, does nothing.
     */
    private void toJump(PublicityBean data) {
        if (data == null) return;
        switch (data.getDirection()) {
            case 0:
            case 1:
            case 2:
                if (data.getUrl().equalsIgnoreCase(IDO_URL)) {
                    RBKIDOActivity.start(getActivity());
                } else {
                    openBrowser(data.getUrl());
                }
                break;
            case 3:
                if (data.getUrl().equalsIgnoreCase(IDO_URL)) {
                    RBKIDOActivity.start(getActivity());
                } else {
                    // The URL is stored on the application object before the dapp browser starts,
                    // so other code can read the current dapp URL from there.
                    AppApplication.getInstance().dappURL = data.getUrl();
                    DappBrowerActivity.start(getActivity(), data.getUrl(), data.getTitle());
                }
                break;
            case 4:
                if (data.getUrl().equalsIgnoreCase(IDO_URL)) {
                    RBKIDOActivity.start(getActivity());
                } else {
                    openBrowser(data.getUrl());
                }
                break;
        }
    }

    private void initBanner() {
        mBanner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                if (bannerList.size() >= position && TextUtils.isEmpty(bannerList.get(position).getBannerImageUrl())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.banner_bg)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(40)))
                            .into(holder.imageView);
                } else {
                    // ObjectKey uses the URL as the cache signature, so the disk cache keeps one
                    // entry per image URL. banner_bg is shown while the image loads. Both branches
                    // round the corners with a radius of 40 pixels.
                    Glide.with(getActivity()).load(bannerList.get(position).getBannerImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().signature(new ObjectKey(bannerList.get(position).getBannerImageUrl())).dontTransform())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(40)))
                            .placeholder(R.mipmap.banner_bg)
                            .into(holder.imageView);
                }
            }
        })
                .setIndicator(new CircleIndicator(getActivity()))
                .setLoopTime(5000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Ignores clicks whose position is past the end of bannerList.
                if (bannerList.size() <= position) return;
                if (bannerList.get(position).getDirection() == 3) {
                    // Direction 3 opens the in-app dapp browser and passes the banner URL as both
                    // the URL and the title. Every other direction opens an external browser.
                    DappBrowerActivity.start(getActivity(), bannerList.get(position).getBannerUrl(), bannerList.get(position).getBannerUrl());
                } else {
                    openBrowser(bannerList.get(position).getBannerUrl());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Clears the params map the base fragment provides; the tokens request below sends null
        // instead of a body.
        params.clear();

        // The two requests run at the same time and write to separate fields, so either can finish
        // first.
        OKHttpManager.postAsynRequest(URLConstant.getTokens, null, new OKHttpManager.ResultCallback<BaseBean<PublicityListBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                // On error only the refresh indicator stops, and the banner and grids keep their
                // current contents.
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
                // Grids update only when at least one banner came back.
                // An empty banner list keeps the previous grids.
                if (banners != null && banners.size() != 0) {
                    // bannerList and bannerUrls are replaced together before initBanner, so the
                    // adapter and click listener see matching lists.
                    bannerList = banners;
                    bannerUrls.clear();
                    for (BannerBean bean : bannerList) {
                        bannerUrls.add(bean.getBannerImageUrl());
                    }
                    initBanner();

                    hotBeans = data.getHotTokens();
                    // The dapp grid gets the server's new tokens, and the "new" grid gets all
                    // tokens.
                    dappBeans = data.getNewTokens();
                    allBeans = data.getAllTokens();
                    communityBeans = data.getHotCommunityTokens();

                    hotAdapter.setList(hotBeans);
                    dappAdapter.setList(dappBeans);
                    allAdapter.setList(allBeans);
                    communityAdapter.setList(communityBeans);
                }
                // Every response path of the tokens request ends the refresh. The IDO callbacks
                // never do, so the refresh indicator depends on this request alone.
                finishRefresh();
            }
        }, this);

        // Asks for page 1 with 50 items of type 1, although at most four are shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageId", 1);
        map.put("pageSize", 50);
        map.put("type", 1);

        OKHttpManager.postAsynRequest(URLConstant.getIdos, map, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<IDoBean>>>() {
            @Override
            public void onError(int code, String result, String message) {
                // A failed IDO request shows the error view with the server message. It does not
                // stop the refresh indicator.
                showError(message);
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<IDoBean>> response) {
                // A null response, null data, null items or an empty item list all show the error
                // view and leave the grid unchanged.
                if (response == null ||
                        response.getData() == null ||
                        response.getData().getItems() == null ||
                        response.getData().getItems().size() == 0) {
                    showError("not data");
                    return;
                }
                ArrayList<IDoBean> items = response.getData().getItems();
                ArrayList<IDoBean> list = new ArrayList<>();
                // show at most the first four items
                if (items.size() > 4) {
                    // For example, seven items keep indices 0 to 3, and three items are all kept.
                    for (int i = 0; i < 4; i++) {
                        list.add(items.get(i));
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        list.add(items.get(i));
                    }
                }

                // Adds the trimmed list to the grid using the inherited page value.
                beforeAdapter.addList(list, page);
            }
        }, this);
    }

    @Override
    protected void getData() {
        super.getData();
        loadData();
    }

    public void openBrowser(String url) {
        try {
            // An empty or null URL shows the url_error toast and starts nothing.
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // The chooser lets the user pick the app that handles the VIEW intent, with
            // select_browser as its title.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            // Any exception while parsing or launching, such as no app being able to handle the
            // URI, shows the browser_error toast.
            showToast(getResources().getString(R.string.browser_error));
        }
    }

}
