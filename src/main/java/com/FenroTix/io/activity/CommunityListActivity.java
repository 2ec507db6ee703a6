/*
 * Shows the server's hot community tokens in a four-column grid and opens the link of the chosen
 * entry. loadData posts to the tokens endpoint and replaces the grid's list with the hot community
 * tokens from the response. A tap goes to toJump, which picks a destination from the entry's
 * direction code and URL. For the handled directions, one fixed URL opens RBKIDOActivity.
 * Otherwise, direction 3 opens the in-app DApp browser, and directions 0, 1, 2 and 4 open an
 * external browser through a chooser.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.FenroTix.io.widget.web.DappBrowerActivity;

import java.util.ArrayList;

public class CommunityListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_community)
    MeasureRecyclerView mRecyclerViewDapp;
    private BaseRecyclerViewAdapter<PublicityBean> dappAdapter;
    /**
     * Starts empty and is replaced, not filled, when the server list arrives.
     */
    private ArrayList<PublicityBean> dappBeans=new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CommunityListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        mRecyclerViewDapp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four columns, laid out vertically and not reversed.
        mRecyclerViewDapp.setLayoutManager(new GridLayoutManager(getActivity(),4,GridLayoutManager.VERTICAL,false));
        dappAdapter = new BaseRecyclerViewAdapter<>(getActivity(), dappBeans, new BaseRecyclerViewAdapter.Delegate<PublicityBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PublicityHotViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, PublicityBean data, View view) {
                ((PublicityHotViewBean) view).setData(data);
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

    private void toJump(PublicityBean data) {
        if (data==null){
            return;
        }
        // Directions outside 0 to 4 match no case, so the tap does nothing.
        switch (data.getDirection()) {
            case 4:
            case 0:
            case 1:
            case 2:
                // The match ignores case, so a differently cased copy of the fixed URL still opens
                // RBKIDOActivity; a null URL fails the match and goes to openBrowser, which
                // rejects it.
                if ("https://www.rebasebunny.org/#/".equalsIgnoreCase(data.getUrl())){
                    RBKIDOActivity.start(getActivity());
                }else{
                    openBrowser(data.getUrl());
                }
                break;
            case 3:
                if ("https://www.rebasebunny.org/#/".equalsIgnoreCase(data.getUrl())){
                    RBKIDOActivity.start(getActivity());
                }else{
                    // The URL is also recorded in the application-wide dappURL field, and then
                    // passed with the title to DappBrowerActivity.
                    AppApplication.getInstance().dappURL=data.getUrl();
                    DappBrowerActivity.start(getActivity(),data.getUrl(),data.getTitle());
                }
                break;
        }
    }

    public void openBrowser(String url) {
        try {
            // A null or empty URL shows an error toast instead of starting anything.
            if (TextUtils.isEmpty(url)){
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Any exception while parsing the URL or starting the chooser is caught and reported
            // with a browser error toast.
            startActivity(Intent.createChooser(intent,getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

    @Override
    protected void loadData() {
        params.clear();
        // The request goes out with null parameters; on error it only stops the refresh indicator
        // and leaves the grid unchanged.
        OKHttpManager.postAsynRequest(URLConstant.getTokens, null,
                new OKHttpManager.ResultCallback<BaseBean<PublicityListBean>>() {
            @Override
            public void onError(int status, String errorMsg, String errorDetail) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<PublicityListBean> response) {
                PublicityListBean bean=response.getData();
                // A response without data leaves the current list in place.
                if (bean==null)
                    return;
                dappBeans=bean.getHotCommunityTokens();
                dappAdapter.setList(dappBeans);
            }
        },this);
    }
}
