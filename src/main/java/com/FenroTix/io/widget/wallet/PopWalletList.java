package com.FenroTix.io.widget.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.WalletOrderActivity;
import com.FenroTix.io.activity.wallet.NewWalletActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.itemBean.wallet.WalletViewBean;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet listing every stored wallet in their saved order (WalletViewBean rows).
 * <p>
 * Tapping a wallet makes it the current wallet, tells the app with the sticky Event("wallet")
 * (WalletFragment reloads on it), reports it through CallBack.change(ETHWallet) and closes.
 * Long-pressing a wallet closes the sheet and reports it through CallBack.edit(ETHWallet).
 * "Add wallet" opens NewWalletActivity (create, import or watch); "Sort" opens
 * WalletOrderActivity, and the list reloads when that screen saves a new order.
 * <p>
 * mode is handed to every row's setData; every caller passes 2.
 * CallBack.change(String, String) is part of the interface the callers implement but nothing here
 * reports through it (every caller leaves it empty).
 */
public class PopWalletList extends BottomPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_wallet)
    RecyclerView mRvWallet;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_sort)
    TextView mTvSort;

    private Activity activity;
    private int mode;
    private BaseRecyclerViewAdapter<ETHWallet> adapter;

    public PopWalletList(Activity activity, int mode) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        initRecyclerView();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Registered only while on screen, so a popup that was dismissed without being destroyed
        // does not keep receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        mRvWallet.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerViewAdapter<>(getContext(), loadWallets(), new BaseRecyclerViewAdapter.Delegate<ETHWallet>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new WalletViewBean(getContext());
            }

            @Override
            public void bindViewData(int position, ETHWallet data, View view) {
                WalletViewBean item = (WalletViewBean) view;
                item.setData(data, mode);
                item.setCallBack(new WalletViewBean.CallBack() {
                    @Override
                    public void click(ETHWallet wallet) {
                        selectWallet(wallet);
                    }

                    @Override
                    public void edit(ETHWallet wallet) {
                        editWallet(wallet);
                    }
                });
                // Every child of the row is clickable, so the long press is taken on the row's
                // own root rather than on the item view.
                item.findViewById(R.id.rl_root).setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        editWallet(data);
                        return true;
                    }
                });
            }
        });
        mRvWallet.setAdapter(adapter);
    }

    private ArrayList<ETHWallet> loadWallets() {
        return new ArrayList<>(WalletDaoUtils.loadAll());
    }

    /**
     * Makes the tapped wallet current (only when it is not already) and reports it.
     */
    private void selectWallet(ETHWallet wallet) {
        if (wallet == null) {
            return;
        }
        if (!wallet.getIsCurrent()) {
            WalletDaoUtils.updateCurrent(wallet.getId());
            wallet.setIsCurrent(true);
            EventBus.getDefault().postSticky(new Event("wallet"));
        }
        dismiss();
        if (callBack != null) {
            callBack.change(wallet);
        }
    }

    private void editWallet(ETHWallet wallet) {
        if (wallet == null) {
            return;
        }
        dismiss();
        if (callBack != null) {
            callBack.edit(wallet);
        }
    }

    /**
     * Posted by WalletOrderActivity after it saved a new order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletOrderChanged(Event event) {
        if ("refreshWalletList".equals(event.getMessgae()) && adapter != null) {
            adapter.setList(loadWallets());
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_add, R.id.tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                dismiss();
                NewWalletActivity.start(activity);
                break;
            case R.id.tv_sort:
                // The sheet stays open behind the sort screen and reloads when the order is saved.
                WalletOrderActivity.start(activity);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wallet_list;
    }

    private CallBack callBack;

    public interface CallBack {
        void change(ETHWallet wallet);

        void edit(ETHWallet wallet);

        void change(String s, String address);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
