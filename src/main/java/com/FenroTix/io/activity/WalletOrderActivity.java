/*
 * Lets the user reorder their stored wallets and save that order. All wallets are loaded into one
 * list that backs both the RecyclerView adapter and an ItemTouchHelper, so rows can be rearranged
 * on screen while nothing is written yet. Saving happens only through a confirmation popup, opened
 * from the nav bar's left button or the back key. Confirming writes each wallet's position, posts
 * a sticky refresh event and closes the screen.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.itemBean.wallet.WalletViewBean;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.MyItemTouchHelper;
import com.FenroTix.io.widget.pop.PopTip;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WalletOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;



    private ItemTouchHelper mItemTouchHelper;
    /**
     * Loaded once in initRecyclerView; the same instance is handed to the adapter and to the touch
     * helper.
     */
    private ArrayList<ETHWallet> ethWallets;

    /**
     * Source of the saved order: confirm() reads the rows back through getList(), not from
     * ethWallets.
     */
    private BaseRecyclerViewAdapter<ETHWallet> adapter;

    /**
     * Needs no extras, because the screen loads every wallet itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WalletOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_order;
    }

    @Override
    protected void initView(Bundle bundle) {
        initRecyclerView();
    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        // The left nav button asks before leaving, so the new order is persisted only on
        // confirmation.
        mCustomNavBar.setOnLelftClickListener(view -> {
            PopTip popTip = new PopTip(getActivity(),
                    getResources().getString(R.string.save_rank),
                    getResources().getString(R.string.rank),
                    "取消", "确认", true);
            popTip.setCallback(new PopTip.Callback() {
                                   @Override
                                   public void confirm() {
                                       ArrayList<ETHWallet> list = adapter.getList();
                                       // Orders are 1-based list positions, so wallets shown as A,
                                       // B, C get 1, 2 and 3. Each wallet is updated separately by
                                       // its id.
                                       for (int i = 0; i < list.size(); i++) WalletDaoUtils.updateWalletOrder(list.get(i).getId(),(i+1));
                                       // Sticky, so a subscriber that registers with EventBus
                                       // after this screen finishes still receives the refresh
                                       // request.
                                       EventBus.getDefault().postSticky(new Event("refreshWalletList"));
                                       finish();
                                   }

                                   @Override
                                   public void notShow() {

                                   }
                               });
            new XPopup.Builder(getActivity()).hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(popTip).show();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast requires loadAll to return an ArrayList. Data is loaded here because loadData
        // is empty.
        ethWallets = (ArrayList<ETHWallet>) WalletDaoUtils.loadAll();
        adapter= new BaseRecyclerViewAdapter<ETHWallet>(getActivity(),ethWallets,new BaseRecyclerViewAdapter.Delegate<ETHWallet>() {
            @Override
            public View buildView( ViewGroup parent, int viewType) {
                return new WalletViewBean(getActivity());
            }

            @Override
            public void bindViewData(int position, ETHWallet data, View itemView) {
                ((WalletViewBean)itemView).setData(data,2);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // MyItemTouchHelper is given both the backing list and the adapter, so the gestures it
        // handles can change the list and refresh the rows.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper(getActivity(),ethWallets, adapter));
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key opens the dialog, so one press shows one popup.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            PopTip popTip = new PopTip(getActivity(),
                    getResources().getString(R.string.save_rank),
                    getResources().getString(R.string.rank),
                    "取消", "确认", true);
            popTip.setCallback(new PopTip.Callback() {
                                   @Override
                                   public void confirm() {
                                       ArrayList<ETHWallet> list = adapter.getList();
                                       for (int i = 0; i < list.size(); i++) WalletDaoUtils.updateWalletOrder(list.get(i).getId(),(i+1));
                                       EventBus.getDefault().postSticky(new Event("refreshWalletList"));
                                       finish();
                                   }

                                   @Override
                                   public void notShow() {

                                   }
                               });
            new XPopup.Builder(getActivity()).hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(popTip).show();
            // Returning true consumes the key, so default back handling never runs and the screen
            // closes only through confirm().
            return  true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
