package com.FenroTix.io.entity;

import java.util.ArrayList;

/**
 * The favourites groups of one wallet address (groupPairList, groupCreate, ...).
 */
public class GroupListBean {

    private ArrayList<GroupBean> groupings;
    private int total;

    public ArrayList<GroupBean> getGroupings() {
        return groupings;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
