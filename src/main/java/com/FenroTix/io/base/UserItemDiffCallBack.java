/*
 * DiffUtil calls areItemsTheSame first, areContentsTheSame for items that match, and
 * getChangePayload only for matched items whose contents differ.
 */
package com.FenroTix.io.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.FenroTix.io.entity.PairBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Diff for BaseRecyclerViewAdapter.setData. Pairs are the same item when their pair address
 * matches and change when their price does; the payload tells the row whether the price went up
 * (KEY_UP_DOWN), which drives its flash animation. Other items compare with equals.
 */
public class UserItemDiffCallBack<T> extends DiffUtil.Callback {

    private final ArrayList<T> oldList;
    private final ArrayList<T> newList;

    public UserItemDiffCallBack(ArrayList<T> oldList, ArrayList<T> newList) {
        // A null list is treated as empty, so the size and get calls never see null.
        this.oldList = oldList == null ? new ArrayList<>() : oldList;
        this.newList = newList == null ? new ArrayList<>() : newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T o = oldList.get(oldItemPosition);
        T n = newList.get(newItemPosition);
        if (o instanceof PairBean.PairItemBean && n instanceof PairBean.PairItemBean) {
            // Pair rows match by pair address. A mixed pair and non-pair comparison falls through
            // to Objects.equals.
            return TextUtils.equals(((PairBean.PairItemBean) o).getPairAddress(), ((PairBean.PairItemBean) n).getPairAddress());
        }
        return Objects.equals(o, n);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T o = oldList.get(oldItemPosition);
        T n = newList.get(newItemPosition);
        if (o instanceof PairBean.PairItemBean && n instanceof PairBean.PairItemBean) {
            // Prices are compared as strings, so "1.0" and "1.00" count as a change.
            return TextUtils.equals(((PairBean.PairItemBean) o).getPrice(), ((PairBean.PairItemBean) n).getPrice());
        }
        return Objects.equals(o, n);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        T o = oldList.get(oldItemPosition);
        T n = newList.get(newItemPosition);
        if (!(o instanceof PairBean.PairItemBean) || !(n instanceof PairBean.PairItemBean)) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Compares the new price with the old. For example, old "1.20" and new "1.25" gives 1, so
        // true (up); new "1.10" gives -1, so false. Equal prices also give true.
        bundle.putBoolean("KEY_UP_DOWN", compare(((PairBean.PairItemBean) n).getPrice(), ((PairBean.PairItemBean) o).getPrice()) >= 0);
        return bundle;
    }

    private static int compare(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (Exception e) {
            // A null or non-numeric price lands here and gives 0, which the payload reports as up.
            return 0;
        }
    }
}
