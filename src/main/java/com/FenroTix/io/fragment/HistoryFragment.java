/*
 * Lists the locally stored transfers for one pair address and reloads them when the address
 * changes or a planTransfer event arrives. Data comes from WalletDaoUtils.getPairTransfer and goes
 * into the adapter. The base class's error view is shown when nothing is found. Tapping a row
 * opens the chain's block browser for that transfer's hash. The fragment registers with EventBus
 * in initView and unregisters in onDestroy.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.CancelPendingActivity;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.itemBean.TransferHistoryBean;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    private String pairAddress;
    private BaseRecyclerViewAdapter<TransferHistory> adapter;
    private ArrayList<TransferHistory> list = new ArrayList<>();
    private ArrayList<TransferHistory> pairList;
    /**
     * Set by setAddress and consumed by the first row bound afterwards; bindViewData resets it, so
     * only that row receives true.
     */
    private boolean isChange=false;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_history_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableLoadMore(false);
        EventBus.getDefault().register(this);
        initAdapter();
    }

    @Override
    protected void loadData() {
        getData();
    }


    /**
     * Stores the address and flag, then reloads at once. This works before the view exists because
     * getData falls back to the backing list.
     */
    public void setAddress(String address,boolean isChange) {
        this.isChange=isChange;
        pairAddress = address;
        getData();
    }


    private void initAdapter() {
        mRvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), list, new BaseRecyclerViewAdapter.Delegate<TransferHistory>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new TransferHistoryBean(getActivity());
            }

            @Override
            public void bindViewData(int position, TransferHistory data, View view) {
                ((TransferHistoryBean) view).setData(data,isChange,0);
                // Cleared after one row, so later rows, and rebinds while scrolling, get false.
                isChange=false;
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<TransferHistory>() {
            @Override
            public void onItemClick(int position, TransferHistory data, View view) {
                int id = SpUtil.getChainNet().getChainID();
                String url = ChainUtils.getSingleton().getChainByID(id).getBrowser();
                // Every '?' in the browser URL template is replaced by the transfer hash to form
                // the link.
                String href = url.replace("?", data.getHash());
                H5Activity.start(getActivity(), href, "");
            }
        });
        mRvHistory.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        super.getData();
        pairList = WalletDaoUtils.getPairTransfer(pairAddress);
        if (adapter != null) {
            adapter.setList(pairList);
        } else {
            list.addAll(pairList);
        }
        // Empty results show the error view with a fixed message; any rows hide it.
        if (pairList.size() == 0) {
            showError("not data");
        } else {
            hideError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopEvent(Event event) {
        // planTransfer is matched ignoring case and reloads the list; CancelPendingActivity must
        // match exactly and opens that screen with the event's data.
        if (event.getMessgae().equalsIgnoreCase("planTransfer")) {
            getData();
        } else if (event.getMessgae().equals("CancelPendingActivity")) {
            CancelPendingActivity.start(getActivity(), event.getData());
        }
    }
}
