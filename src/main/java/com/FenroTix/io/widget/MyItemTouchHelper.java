/*
 * Lets the user reorder a wallet list in a RecyclerView by long-press dragging in any direction,
 * with swiping switched off. onMove moves the item inside the list it was given and tells the
 * adapter, so the list and the shown rows keep the same order. While an item is held, its rl_root
 * view gets the translucent background, and clearView restores the normal one when the drag ends.
 */
package com.FenroTix.io.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.entity.wallet.ETHWallet;

import java.util.Collections;
import java.util.List;

public class MyItemTouchHelper extends ItemTouchHelper.Callback{
    private List<ETHWallet> pictureBeans;
    private BaseRecyclerViewAdapter recycleViewAdapter;
    Activity activity;
    public MyItemTouchHelper(Activity activity,List<ETHWallet> pictureBeans, BaseRecyclerViewAdapter recycleViewAdapter) {
        this.pictureBeans = pictureBeans;
        this.recycleViewAdapter = recycleViewAdapter;
        this.activity =activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // With no swipe flags, onSwiped is not expected to run.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Keeps an enclosing scroll container from intercepting the drag.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);

        int pos=viewHolder.getAdapterPosition();
        int tarpos=target.getAdapterPosition();
        // Adjacent swaps move one item without reordering the rest: pos 1 to tarpos 3 swaps (1,2)
        // then (2,3), shifting the old items 2 and 3 up one place.
        if(pos < tarpos){
            for (int i = pos; i <tarpos ; i++) {
                Collections.swap(pictureBeans,i,i+1);
            }
        }else {
            for (int i = pos; i>tarpos ; i--) {
                Collections.swap(pictureBeans,i,i-1);
            }
        }

        // Must match the list change so the adapter's rows agree with pictureBeans.
        recycleViewAdapter.notifyItemMoved(pos, tarpos);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Drawable itemBg = activity.getResources().getDrawable(R.drawable.shape_yellow_alpha_shade_10);
            RelativeLayout rl_root=(RelativeLayout)viewHolder.itemView.findViewById(R.id.rl_root);
            rl_root.setBackground(itemBg);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Drawable itemBg = activity.getResources().getDrawable(R.drawable.shape_yellow_shade_10);
        RelativeLayout rl_root=(RelativeLayout)viewHolder.itemView.findViewById(R.id.rl_root);
        rl_root.setBackground(itemBg);
    }
}
