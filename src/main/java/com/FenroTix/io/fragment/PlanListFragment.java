/*
 * Shows one of three stored swap plan lists in a vertical list, picked by the int type set through
 * setData before data loads. getData reads the chosen list through WalletDaoUtils, shows or hides
 * the error view depending on whether it is empty, and hands the rows to the adapter. Each row can
 * cancel its plan, which marks it, removes it from the list and saves it. An EventBus subscriber
 * reloads the list when a "planTransfer" message arrives; it is registered in initView and
 * unregistered in onDestroy.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.SwapPlan;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.PlanItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanListFragment extends BaseFragment {


    @BindView(R.id.rv_plan)
    RecyclerView mRvPlan;
    /**
     * Null until initAdapter runs; getData and refreshData both check this before using it.
     */
    private BaseRecyclerViewAdapter<SwapPlan> adapter;
    /**
     * Backing list given to the adapter when it is built; getData appends here only while the
     * adapter is still null, so early results show once the adapter exists.
     */
    private ArrayList<SwapPlan> list = new ArrayList<>();
    @BindView(R.id.load_error)
    LoadErrorView mLoadError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Chooses the source in getData: 0 reads getPlan, 1 getPlanRecord, 2 getPlanCancel. Any other
     * value leaves the list empty, so the error view is shown. Defaults to 0 when setData is never
     * called.
     */
    private int type = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_plan_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only pull-to-refresh is enabled, because each getData call loads the whole list at once.
        mRefreshLayout.setEnableLoadMore(false);
        EventBus.getDefault().register(this);
        initAdapter();
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void initAdapter() {
        mRvPlan.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), list, new BaseRecyclerViewAdapter.Delegate<SwapPlan>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new PlanItemBean(getActivity());
            }

            @Override
            public void bindViewData(int position, SwapPlan data, View view) {
                final PlanItemBean bean = (PlanItemBean) view;
                bean.setCallBack(new PlanItemBean.CallBack() {
                    @Override
                    public void cancel(SwapPlan data) {
                        // The status is set before updataPlan so the saved record carries the
                        // cancelled value of -1. The row is removed from the adapter's own list,
                        // and the whole list is redrawn because no position is tracked here.
                        data.setPlanStatus(-1);
                        adapter.getList().remove(data);
                        WalletDaoUtils.updataPlan(data);
                        adapter.notifyDataSetChanged();
                    }
                });
                bean.setData(data);
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<SwapPlan>() {
            @Override
            public void onItemClick(int position, SwapPlan data, View view) {
                // Tapping a row with no message does nothing.
                if (!TextUtils.isEmpty(data.getMsg())) {
                    showToast(data.getMsg());
                }
            }
        });
        mRvPlan.setAdapter(adapter);
    }

    public void setData(int type) {
        this.type = type;
    }

    @Override
    protected void getData() {
        super.getData();
        // Starts empty so an unmatched type reaches the error branch with a size of 0.
        ArrayList<SwapPlan> list = new ArrayList<>();
        switch (type) {
            case 0:
                list = WalletDaoUtils.getPlan();
                break;
            case 1:
                list = WalletDaoUtils.getPlanRecord();
                break;
            case 2:
                list = WalletDaoUtils.getPlanCancel();
                break;
        }
        if (list.size() == 0) {
            showError("not data");
        } else {
            hideError();
        }
        if (adapter != null) {
            adapter.setList(list);
        } else {
            this.list.addAll(list);
        }
        // Passes the row count, for example 0 for an empty list.
        cancleLoad(list.size());
    }

    public void refreshData() {
        // Does nothing before the view has been set up.
        if (adapter != null)
            getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopEvent(Event event) {
        // ThreadMode.MAIN runs this on the main thread, so getData can update views. The message
        // is matched ignoring case.
        if (event.getMessgae().equalsIgnoreCase("planTransfer"))
            getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
