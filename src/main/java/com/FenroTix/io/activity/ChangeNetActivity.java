/*
 * Lists five fixed API nodes and marks the one whose address matches the stored chosen address. A
 * tap stores the tapped node's address and asks the user to reopen the screen. The navigation
 * bar's right button copies the stored error log to the clipboard as JSON and then clears it.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.NetworkBean;
import com.FenroTix.io.itemBean.ChainNetItem;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.ArrayList;

/**
 * Describe: 更换节点
 */
public class ChangeNetActivity extends BaseActivity {
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.rv_tip)
    RecyclerView mRvTip;
    /**
     * The adapter renders beans, and both are built once in initView.
     */
    private BaseRecyclerViewAdapter<NetworkBean> adapter;//适配器
    private ArrayList<NetworkBean> beans = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeNetActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置列表
        mRvTip.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCustomNavBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy happens before the reset, because reversing the two calls would put the
                // already-cleared log on the clipboard.
                ArrayList<String> error = SpUtil.getError();
                CopyUtils.getInstance().copyToClipboard(JsonUtils.listToJson(error));

                SpUtil.setError("");


            }
        });

        // The order entries are added to beans below is the order the rows appear in, since the
        // adapter shows beans by position.
        NetworkBean one = new NetworkBean();
        NetworkBean two = new NetworkBean();
        NetworkBean thr = new NetworkBean();
        NetworkBean fou = new NetworkBean();
        NetworkBean fiv = new NetworkBean();

        one.setName(getResources().getString(R.string.Node1));
        two.setName(getResources().getString(R.string.Node2));
        thr.setName(getResources().getString(R.string.Node3));
        fou.setName(getResources().getString(R.string.Node4));
        fiv.setName("节点五");

        one.setUrl("https://if.host-one.example/api/");
        two.setUrl("https://api.host-two.example/api/");
        thr.setUrl("https://api.host-three.example/api/");
        fou.setUrl("https://in.host-two.example/api/");
        fiv.setUrl("https://ing.host-four.example/api/");

        beans.add(one);
        beans.add(two);
        beans.add(thr);
        beans.add(fou);
        beans.add(fiv);

        adapter = new BaseRecyclerViewAdapter<NetworkBean>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<NetworkBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new ChainNetItem(getActivity());
            }

            @Override
            public void bindViewData(int position, NetworkBean itemData, View view) {
                ChainNetItem item = (ChainNetItem) view;
                if (item != null) {
                    item.setData(itemData, false);
                }

                if (SpUtil.getChangeURL().contains(itemData.getUrl())) {
                    item.setSelect(true);
                }
            }
        });
        //点击事件
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<NetworkBean>() {
            @Override
            public void onItemClick(int position, NetworkBean data, View view) {
                // Only the stored address changes here, and the message asks the user to exit and
                // re-enter so that the new node is used.
                SpUtil.setChangeURL(data.getUrl());
                showToast("切换成功请退出重进");
            }
        });

        mRvTip.setAdapter(adapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_net;
    }

    @Override
    protected void loadData() {

    }


}
