/*
 * Shows a fixed list of seven entries, built in initRecyclerView from one TipBean with a set title
 * and creation time. Nothing is loaded, since loadData is empty. Each row is a FreeCheckListItem,
 * and the back icon closes the screen.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.itemBean.FreeCheckListItem;

import java.util.ArrayList;

public class FreeCheckInListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_check_total)
    TextView mTvCheckTotal;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_week)
    TextView mTvSelectWeek;
    private BaseRecyclerViewAdapter<TipBean> adapter;
    private ArrayList<TipBean> beans = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeCheckInListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_check_in_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));

        setAndroidNativeLightStatusBar(getActivity(), false);
        initRecyclerView();
    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        // The same instance is added seven times, so any change to bean shows in every row.
        TipBean bean = new TipBean();
        bean.setTitle("比套题");
        bean.setCreateTime("1689583899");

        beans.add(bean);
        beans.add(bean);
        beans.add(bean);
        beans.add(bean);
        beans.add(bean);
        beans.add(bean);
        beans.add(bean);

        // Uses the default vertical orientation of LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<TipBean>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new FreeCheckListItem(getActivity());
            }


            @Override
            public void bindViewData(int position, TipBean itemData, View itemView) {

                FreeCheckListItem itemView1 = (FreeCheckListItem) itemView;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only the back icon gets a click handler here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
