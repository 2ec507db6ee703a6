/*
 * Contact screen that lists ContactBean entries from the contacts endpoint and opens a tapped
 * entry's URL outside the app. initView makes the nav bar's left button close the screen and
 * attaches an adapter that renders each bean in a ContactViewBean. It also routes item clicks to
 * openBrowser. loadData posts with no parameters and sets the adapter's list from the reply.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ContactBean;
import com.FenroTix.io.itemBean.ContactViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.ArrayList;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArrayList<ContactBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<ContactBean> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows have a single type; each is a new ContactViewBean, filled in bindViewData by
        // casting the view back.
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<ContactBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                ContactViewBean contactView = new ContactViewBean(getActivity());
                return contactView;
            }

            @Override
            public void bindViewData(int position, ContactBean data, View view) {
                ContactViewBean contactViewBean = (ContactViewBean) view;
                contactViewBean.setData(data);
            }
        });
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<ContactBean>() {
            @Override
            public void onItemClick(int position, ContactBean data, View view) {
                // A tap only passes the row's URL on; an empty or null URL is handled inside
                // openBrowser with a toast.
                openBrowser(data.getUrl());
            }
        });

    }

    /**
     * 加载
     */
    @Override
    protected void loadData() {
        // Passing null sends the request without parameters. The reply here is read as a
        // BaseListBean directly, not one wrapped in BaseBean.
        OKHttpManager.postAsynRequest(URLConstant.contacts, null, new OKHttpManager.ResultCallback<BaseListBean<ContactBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                hideLoading();
                finishRefresh();
            }

            @Override
            public void onResponse(BaseListBean<ContactBean> response) {
                hideLoading();
                ArrayList<ContactBean> data = response.getData();
                // A null or empty list leaves the adapter untouched, so rows from an earlier load
                // stay on screen instead of being cleared.
                if (data != null && data.size() != 0) {
                    adapter.setList(data);
                }


            }
        }, this);


    }

    /**
     * Wraps an ACTION_VIEW intent for the URL in a chooser so the user picks the app.
     * TextUtils.isEmpty covers both null and an empty string, which show the url_error toast. Any
     * exception, such as ActivityNotFoundException when nothing can handle the URI, is caught and
     * shown as the browser_error toast.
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
}
