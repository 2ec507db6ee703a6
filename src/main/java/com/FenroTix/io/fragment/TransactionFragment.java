/*
 * Shows a token's transfers in a RecyclerView and rechecks pending ones against the chain. The
 * host calls setData to pass in a list, the token and a filter index. getData instead reloads all
 * transfers for the token from WalletDaoUtils and picks a subset by that index. resetStatus walks
 * the shown list on a worker thread, fetches receipts for rows with pay status 0, saves the new
 * status and patches the row on the UI thread. tokenInfo must be set before any row is bound or
 * clicked, because both read its decimals.
 */
package com.FenroTix.io.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.wallet.TransferMessageActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseFragment;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.itemBean.wallet.TransferView;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigInteger;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public class TransactionFragment extends BaseFragment {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_transaction)
    RecyclerView mRvTransaction;
    /**
     * The list on screen; setData and getData replace this reference rather than filling it, so
     * the adapter and a running status loop can hold different instances.
     */
    private ArrayList<Transfer> TransactionInfos=new ArrayList<>();
    private ArrayList<Transfer> transfers=new ArrayList<>();
    private ArrayList<Transfer> inTransfer=new ArrayList<>();
    private ArrayList<Transfer> outTransfer=new ArrayList<>();
    private ArrayList<Transfer> failTransfer=new ArrayList<>();
    /**
     * Picks the subset in getData: 0 all, 1 incoming, 2 outgoing, 3 failed; any other value keeps
     * the current list.
     */
    private int index;
    private BaseRecyclerViewAdapter<Transfer> adapter;
    private TokenInfo tokenInfo;
    private Web3jUtils web3jUtils;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_transaction;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        web3jUtils = new Web3jUtils();
        mRvTransaction.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fields start empty, so a fresh fragment shows the error view until setData or
        // getData supplies rows.
        if (TransactionInfos.size()==0){
            showError("not data");
        }
        // Each bind reads tokenInfo.getDecimals(), so tokenInfo must be set before the list has
        // rows to show.
        adapter = new BaseRecyclerViewAdapter<Transfer>(getContext(), TransactionInfos, new BaseRecyclerViewAdapter.Delegate<Transfer>() {
            @Override
            public View buildView(ViewGroup parent, int type) {
               return new TransferView(getActivity());
            }

            @Override
            public void bindViewData(int position, Transfer item, View view) {
                ((TransferView) view).setData(item,tokenInfo.getDecimals(),1);
            }
        });
        adapter.setOnItemClickRecyclerListener(new OnItemClickRecyclerListener<Transfer>() {
            @Override
            public void onItemClick(int position, Transfer item, View view) {
                // Pay status 0 marks a transfer still waiting for its receipt; only settled rows
                // open the detail screen, which receives the item as JSON plus the token decimals.
                if (item.getPayStatus()!=0){
                    TransferMessageActivity.start(getActivity(), JsonUtils.objectToJson(item),tokenInfo.getDecimals());
                }else {
                    showToast("未完成状态无法查看");
                }
            }
        });
        mRvTransaction.setAdapter(adapter);
        mRvTransaction.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pull-to-refresh stays on and ends up in getData; paging is off because each list is
        // loaded whole.
        mRefreshLayout.setEnableLoadMore(false);
        // Pending rows in whatever list is already present are checked at once; with the initial
        // empty list the loop does nothing.
        resetStatus();
    }

    // Queries receipts of pending transfers in the background and refreshes their status in the list
    private void resetStatus() {
        // The shared executor keeps the receipt lookups, which go over the network, off the main
        // thread.
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This loop runs off the main thread and walks the list that was shown when it
                // started. If setData or getData swaps the list mid-loop, this loop keeps its own.
                final ArrayList<Transfer> infos = TransactionInfos;
                for (int i = 0; i < infos.size(); i++) {
                    // Only status-0 rows are queried, so rows settled in an earlier pass are
                    // skipped.
                    if (infos.get(i).getPayStatus()==0){
                        Transfer tansfer = infos.get(i);
                        Log.e("tansfer","查询最新的 "+infos.get(i).getTransferHash());
                        TransactionReceipt transactionByHash = web3jUtils.getTransactionByHash(infos.get(i).getTransferHash());
                        Log.e("tansfer","查询hash结果 "+transactionByHash);
                        // With no receipt the row keeps status 0 and is queried again on the next
                        // resetStatus call.
                        if (transactionByHash==null){
                            continue;
                        }
                        // isStatusOK goes to setStatus, but the pay status depends only on the
                        // sender: 2 when the receipt's from equals the stored pay address, else 1.
                        boolean statusOK = transactionByHash.isStatusOK();

                        BigInteger gasUsed = transactionByHash.getGasUsed();
                        if (statusOK){
                            tansfer.setStatus(true);
                            if (transactionByHash.getFrom().equals(tansfer.getPayAddress())){
                                tansfer.setPayStatus(2);
                            }else {
                                tansfer.setPayStatus(1);
                            }
                        }else {
                            tansfer.setStatus(false);
                            if (transactionByHash.getFrom().equals(tansfer.getPayAddress())){
                                tansfer.setPayStatus(2);
                            }else {
                                tansfer.setPayStatus(1);
                            }
                        }
                        // Gas used is stored as a decimal string in the gasLimit field, e.g. 21000
                        // becomes "21000".
                        if (gasUsed!=null){
                            tansfer.setGasLimit(""+gasUsed);
                        }
                        // The store is updated before the UI, so a later getData sees the new
                        // status even if the fragment is detached.
                        WalletDaoUtils.updataInTransfer(tansfer);
                        Log.e("tansfer","查询结束更新 ");
                        // getActivity is null once detached; the stored update still stands and
                        // only the on-screen patch is skipped.
                        if (getActivity()!=null){
                            int finalI = i;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // finalI indexes the list the loop walked; if a newer list is
                                    // now shown, writing at that index would hit the wrong row.
                                    if (adapter!=null && infos == TransactionInfos){
                                        Log.e("tansfer","更新列表 ");
                                        ArrayList<Transfer> list = adapter.getList();
                                        list.set(finalI, tansfer);
                                        Log.e("tansfer","更新完数据状态 "+tansfer.getPayStatus());
                                        adapter.setList(list);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void getData() {
        super.getData();
        // The refresh spinner is closed before the reload.
        finishRefresh();
        // The four lists are rebuilt from storage on every call and only the one chosen by index
        // is shown.
        transfers = WalletDaoUtils.getCurrentTransferList(tokenInfo.getId());
        inTransfer=WalletDaoUtils.getInTransfer(transfers);
        outTransfer=WalletDaoUtils.getOutTransfer(transfers);
        failTransfer=WalletDaoUtils.getFailTransfer(transfers);
        switch (index){
            case 0:
                TransactionInfos=transfers;
                break;
            case 1:
                TransactionInfos=inTransfer;
                break;
            case 2:
                TransactionInfos=outTransfer;
                break;
            case 3:
                TransactionInfos=failTransfer;
                break;
        }
        if (TransactionInfos.size()==0){
            showError("not data");
        }else {
            hideError();
        }
        if (adapter!=null){
            adapter.setList(TransactionInfos);
        }
        // Other listeners learn which filter just reloaded through the index carried as a string.
        EventBus.getDefault().post(new Event("getData",""+index));
    }

    /**
     * Before initView the adapter is null; the list is only stored, and initView binds it and
     * starts resetStatus itself.
     */
    public void setData(ArrayList<Transfer> transfers, TokenInfo mTokenInfo, int index) {
        TransactionInfos=transfers;
        this.index=index;
        this.tokenInfo=mTokenInfo;
        if (transfers.size()>0){
            hideError();
        }
        if (adapter!=null){
            Log.e("tansfer","reset ");
            // Starts the status pass for the new list before the adapter shows it; the pass reads
            // TransactionInfos, which now holds it.
            resetStatus();
            adapter.setList(transfers);
        }
    }
}
