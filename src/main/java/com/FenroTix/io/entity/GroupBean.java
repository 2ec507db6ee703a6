/*
 * Groups a list of pair items under a number, a name and an address, with a selection flag.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;

public class GroupBean {

    /**
     * This is an Integer rather than an int, so it is null until set, and unboxing it into an int
     * would then throw NullPointerException.
     */
    private Integer groupNumber;

    private String groupName;

    private String accountAddress;

    private ArrayList<PairBean.PairItemBean> pairs;

    private boolean isSelect;

    public String getAccountAddress() {
        return accountAddress;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getGroupNumber() {
        return groupNumber;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this group's
     * pairs.
     */
    public ArrayList<PairBean.PairItemBean> getPairs() {
        return pairs;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNumber(Integer groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setPairs(ArrayList<PairBean.PairItemBean> pairs) {
        this.pairs = pairs;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
