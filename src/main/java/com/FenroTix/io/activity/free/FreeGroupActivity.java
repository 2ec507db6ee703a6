/*
 * Lists group entries from one of two endpoints and opens the chosen entry's URL. The int extra
 * "from", written by start(), is read in loadData: 0, which is also the default when the extra is
 * missing, requests indexGroup, and any other value requests qqGroup, both with the inherited
 * params. A non-empty result replaces the adapter's list through setList. Tapping a row opens URLs
 * starting with "http" in H5Activity and hands every other URL to openBrowser.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.QQGroupBean;
import com.FenroTix.io.itemBean.FreeGroupItemBean;
import com.FenroTix.io.network.OKHttpManager;

import java.util.ArrayList;

public class FreeGroupActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ArrayList<QQGroupBean> beans = new ArrayList<>();
    private BaseRecyclerViewAdapter<QQGroupBean> tipAdapter;
    /**
     * Copied from the intent in loadData; until then it holds 0.
     */
    private int from = 0;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, FreeGroupActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_group;
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreeGroupActivity.this.finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
        // Rows are built as FreeGroupItemBean views, each bound to its QQGroupBean through
        // setData.
        tipAdapter = new BaseRecyclerViewAdapter<QQGroupBean>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<QQGroupBean>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
                return new FreeGroupItemBean(FreeGroupActivity.this.getActivity());
            }

            @Override
            public void bindViewData(int position, QQGroupBean bean, View view) {
                ((FreeGroupItemBean) view).setData(bean);
            }
        });
        tipAdapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<QQGroupBean>() {
            @Override
            public void onItemClick(int position, QQGroupBean bean, View v) {
                // The prefix test also matches "https", so secure links open in H5Activity too;
                // anything else, such as a custom scheme, goes to the system chooser.
                if (bean.getUrl().startsWith("http")) {
                    H5Activity.start(getActivity(), bean.getUrl(), "");
                } else {
                    openBrowser(bean.getUrl());
                }
            }
        });
        mRecyclerView.setAdapter(tipAdapter);
    }

    public void openBrowser(String url) {
        try {
            // An empty or null URL only shows the url_error toast and opens nothing.
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            // The action string equals Intent.ACTION_VIEW; wrapping the intent in a chooser lets
            // the user pick which app opens the URI.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }

    @Override
    protected void loadData() {
        from = getIntent().getIntExtra("from", 0);
        // The two branches differ only in the endpoint; their callbacks are identical.
        if (from == 0) {
            OKHttpManager.postAsynRequest(URLConstant.indexGroup, params, new OKHttpManager.ResultCallback<BaseListBean<QQGroupBean>>() {
                @Override
                public void onError(int code, String info, String tip) {

                }

                @Override
                public void onResponse(BaseListBean<QQGroupBean> baseBean) {
                    ArrayList<QQGroupBean> items = baseBean.getData();
                    // A null or empty list is ignored, leaving earlier rows in place rather than
                    // blanking the screen.
                    if (items != null && items.size() != 0) {
                        tipAdapter.setList(items);
                    }
                }
            }, this);
        } else {
            OKHttpManager.postAsynRequest(URLConstant.qqGroup, params, new OKHttpManager.ResultCallback<BaseListBean<QQGroupBean>>() {
                @Override
                public void onError(int code, String info, String tip) {

                }

                @Override
                public void onResponse(BaseListBean<QQGroupBean> baseBean) {
                    ArrayList<QQGroupBean> items = baseBean.getData();
                    if (items != null && items.size() != 0) {
                        tipAdapter.setList(items);
                    }
                }
            }, this);
        }
    }

    private void initData() {
    }
}
