/*
 * Generic adapter that keeps items in an ArrayList and hands view creation and binding to a
 * Delegate. onCreateViewHolder asks the delegate for a view of the given type. The payload form of
 * onBindViewHolder lets the delegate bind the item, then attaches click and long-click handlers
 * that look up the item at the current adapter position. When a payload is present, it also runs a
 * colour flip animation on the item view. Data can be replaced wholesale, diffed with DiffUtil,
 * prepended or appended.
 */
package com.FenroTix.io.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.callback.OnItemLongClickRecyclerListener;
import com.FenroTix.io.itemBean.PairViewBean;
import com.FenroTix.io.itemBean.PoolViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的配置化适配器
 */

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected OnItemClickRecyclerListener itemClickRecyclerListener;
    protected OnItemLongClickRecyclerListener itemLongClickRecyclerListener;
    public Context mContext;
    /**
     * Public and may be null; getItemCount treats null as empty, and the add methods create the
     * list when needed.
     */
    public ArrayList<T> list;
    /**
     * Must be set, by constructor or setmDelegate, before the first view is created, because
     * onCreateViewHolder calls it without a check.
     */
    private Delegate<T> mDelegate;

    public BaseRecyclerViewAdapter(Context context, ArrayList<T> list) {
        mContext = context;
        this.list = list;
    }

    public BaseRecyclerViewAdapter(Context context, ArrayList<T> list, Delegate<T> delegate) {
        mContext = context;
        this.list = list;
        this.mDelegate = delegate;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mDelegate.buildView(parent, viewType);
        return new BaseViewHolder<>(view);
    }

    /**
     * Left empty: RecyclerView calls the three-argument form below. With an empty payload, that
     * form reaches this one through super after the delegate has already bound the item.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    //最终使用这个
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(BaseViewHolder<T> holder, final int position, List<Object> payloads) {
        if (mDelegate != null) {
            mDelegate.bindViewData(position, list.get(position), holder.itemView);
        }
        // Listeners are set again on every bind and read the current adapter position when invoked.
        holder.itemView.setOnClickListener((v) -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (itemClickRecyclerListener != null) {
                itemClickRecyclerListener.onItemClick(pos, list.get(pos), holder.itemView);
            }
        });
        holder.itemView.setOnLongClickListener((v) -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return false;
            }
            if (itemLongClickRecyclerListener != null) {
                return itemLongClickRecyclerListener.onItemLongClick(pos, list.get(pos), holder.itemView);
            }
            return false;
        });
        // An empty payload list means a full bind, which the delegate already did above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {

            Log.e("pairAdapter", "run: 执行了异步");
            // Only the first payload is read, as a Bundle carrying the KEY_UP_DOWN flag.
            Bundle b = (Bundle) payloads.get(0);
            // The item view is first treated as a PairViewBean. If that cast or call throws, it is
            // treated as a PoolViewBean instead.
            try {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                ((PairViewBean) holder.itemView).FlipAnimatorColor(b.getBoolean("KEY_UP_DOWN"));
            } catch (Exception e) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Log.e("pairAdapter", "run: 执行了异步2");
                ((PoolViewBean) holder.itemView).FlipAnimatorColor(b.getBoolean("KEY_UP_DOWN"));
            }

        }

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public void setList(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<T> newsDatas) {

        long a = System.currentTimeMillis();
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // The diff compares the current items with the new ones and is dispatched before the list
        // is refilled.
        UserItemDiffCallBack diffcallback = new UserItemDiffCallBack(this.list, newsDatas);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffcallback);
        diffResult.dispatchUpdatesTo(this);
        Log.e("pairAdapter", "执行计算结束:-------------- " + (System.currentTimeMillis() - a));
        // The same list object is cleared and refilled, so a reference obtained from getList()
        // sees the new items.
        this.list.clear();
        this.list.addAll(newsDatas);
        Log.e("pairAdapter", "列表数量  " + this.list.size());

    }

    public void addHeardList(ArrayList<T> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list == null) {
            return;
        }
        // Inserts at index 0, keeping the given order ahead of the existing items. A null argument
        // only ensures the list exists.
        this.list.addAll(0, list);
        this.notifyDataSetChanged();
    }

    public void addList(ArrayList<T> list, int error) {
        // error 1 replaces the list reference with the argument, even when it is null; any other
        // value appends to the existing list.
        if (error == 1) {
            //首次设置数据，刷新。
            this.list = list;
        } else {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            if (list == null) {
                return;
            }
            this.list.addAll(list);
        }


        this.notifyDataSetChanged();
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setOnItemClickRecyclerListener(OnItemClickRecyclerListener<T> itemClickRecyclerListener) {
        this.itemClickRecyclerListener = itemClickRecyclerListener;
    }

    public void setOnItemLongClickRecyclerListener(OnItemLongClickRecyclerListener<T> itemLongClickRecyclerListener) {
        this.itemLongClickRecyclerListener = itemLongClickRecyclerListener;
    }

    /**
     * @param <T> 视图注入代理
     */
    public interface Delegate<T> {
        View buildView(ViewGroup mPairParent, int viewType);

        void bindViewData(int position, T item, View view);

    }

    public void setmDelegate(Delegate<T> mDelegate) {
        this.mDelegate = mDelegate;
    }
}
