/*
 * Shows a four-column grid of PublicityBean items taken from the hot tokens in the getTokens
 * reply. It also has a search row that opens DiscoverSearchActivity and a nav-bar button that
 * closes the screen. A tap goes through toJump, which picks the target from the item's direction
 * value and URL. One fixed URL always leads to RBKIDOActivity, and direction 3 opens
 * DappBrowerActivity. Directions 0, 1, 2 and 4 hand the URL to an external app through
 * openBrowser.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.FenroTix.io.entity.publicity.PublicityListBean;
import com.FenroTix.io.itemBean.PublicityHotViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.FenroTix.io.widget.web.DappBrowerActivity;

import java.util.ArrayList;

/**
 * dapp列表
 */
public class DappListActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView_hot)
    MeasureRecyclerView mRecyclerViewDapp;
    @BindView(R.id.search_view)
    RelativeLayout mSearchView;

    private ArrayList<PublicityBean> dappBeans = new ArrayList<>();
    private BaseRecyclerViewAdapter<PublicityBean> dappAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DappListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dapp_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initAdapter();

        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverSearchActivity.start(getActivity());
            }
        });
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        mRecyclerViewDapp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four spans in a vertical grid: ten items fill rows of 4, 4 and 2.
        mRecyclerViewDapp.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        dappAdapter = new BaseRecyclerViewAdapter<>(getActivity(), dappBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                PublicityHotViewBean publicityHotView = new PublicityHotViewBean(getActivity());
                return publicityHotView;
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                PublicityHotViewBean publicityHotViewBean = (PublicityHotViewBean) view;
                publicityHotViewBean.setData(data);

            }
        });


        // Each click hands the tapped row's bean to toJump.
        dappAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<PublicityBean>() {
            @Override
            public void onItemClick(int position, PublicityBean data, View view) {
                toJump(data);
            }
        });
        mRecyclerViewDapp.setAdapter(dappAdapter);

    }

    private void toJump(PublicityBean data) {

        // A null bean is ignored, so tapping an item without data does nothing.
        if (data == null) {
            return;
        }

        // Each branch first compares the URL, ignoring case, with one fixed address that always
        // starts RBKIDOActivity; otherwise the direction decides. E.g. direction 3 with any other
        // URL opens DappBrowerActivity, and direction 1 opens the external chooser. A direction of
        // 5 falls to default and does nothing.
        switch (data.getDirection()) {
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
                    // The URL is kept in the application-wide dappURL field as well as being
                    // passed to DappBrowerActivity with the title.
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
            default:
                break;
        }
    }

    /**
     * Opens the URL through a chooser of ACTION_VIEW handlers. A null or empty URL shows the
     * url_error toast. Any exception while parsing or launching, e.g. no app able to handle the
     * URI, shows browser_error instead.
     */
    public void openBrowser(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
            } else {
                showToast(getResources().getString(R.string.url_error));
            }
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

    @Override
    protected void loadData() {
        params.clear();
        OKHttpManager.postAsynRequest(URLConstant.getTokens, null, new OKHttpManager.ResultCallback<BaseBean<PublicityListBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<PublicityListBean> response) {
                PublicityListBean data = response.getData();
                // A reply without data keeps the grid as it is.
                if (data == null) {
                    return;
                }

                // The field is pointed at the server's hot-token list, which then becomes the
                // adapter's content. On an error only the refresh indicator stops and the grid
                // keeps what it had.
                dappBeans = data.getHotTokens();
                dappAdapter.setList(dappBeans);

            }
        }, this);
    }
}
