/*
 * Holds a user's profile, withdrawal and badge details as plain fields behind getters and setters,
 * with no logic or checks. Several amounts are kept as strings, so any numeric use needs parsing
 * by the reader, and every unset string or list reads as null.
 */
package com.FenroTix.io.entity.free;

import java.util.ArrayList;

public class FreeUserInfo {
    private String avatar;
    /**
     * canExtract, hasExtract and incomeAll are Strings rather than numbers; this class neither
     * parses nor validates them.
     */
    private String canExtract;
    /**
     * cheat, dayTimes and phoneHide are ints whose allowed values are not checked here.
     */
    private int cheat;
    private int dayTimes;
    private String hasExtract;
    private int id;
    private String incomeAll;
    /**
     * phone is returned as stored whatever phoneHide holds; nothing in this class masks it.
     */
    private String phone;
    private int phoneHide;
    /**
     * teamNumbersAll is an int, unlike the string level-one team count in FreeIncome.
     */
    private int teamNumbersAll;
    private String userName;
    private String walletAddress;
    /**
     * withdrawalAdTimes, withdrawalFlag and withdrawalStatus are set separately, and nothing here
     * keeps the flag consistent with the status.
     */
    private int withdrawalAdTimes;
    private boolean withdrawalFlag;
    private int withdrawalStatus;
    /**
     * The badge list is stored and returned as the same ArrayList reference with no copy, so
     * caller changes after setBadgeList show through getBadgeList.
     */
    private ArrayList<FreeCheckListBean> badgeList;

    public String getAvatar() {
        return avatar;
    }

    public ArrayList<FreeCheckListBean> getBadgeList() {
        return badgeList;
    }

    public String getCanExtract() {
        return canExtract;
    }

    public int getCheat() {
        return cheat;
    }

    public int getDayTimes() {
        return dayTimes;
    }

    public String getHasExtract() {
        return hasExtract;
    }

    public int getId() {
        return id;
    }

    public String getIncomeAll() {
        return incomeAll;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhoneHide() {
        return phoneHide;
    }

    public int getTeamNumbersAll() {
        return teamNumbersAll;
    }

    public String getUserName() {
        return userName;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public int getWithdrawalAdTimes() {
        return withdrawalAdTimes;
    }

    public int getWithdrawalStatus() {
        return withdrawalStatus;
    }

    public boolean isWithdrawalFlag() {
        return withdrawalFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadgeList(ArrayList<FreeCheckListBean> badgeList) {
        this.badgeList = badgeList;
    }

    public void setCanExtract(String canExtract) {
        this.canExtract = canExtract;
    }

    public void setCheat(int cheat) {
        this.cheat = cheat;
    }

    public void setDayTimes(int dayTimes) {
        this.dayTimes = dayTimes;
    }

    public void setHasExtract(String hasExtract) {
        this.hasExtract = hasExtract;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncomeAll(String incomeAll) {
        this.incomeAll = incomeAll;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneHide(int phoneHide) {
        this.phoneHide = phoneHide;
    }

    public void setTeamNumbersAll(int teamNumbersAll) {
        this.teamNumbersAll = teamNumbersAll;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public void setWithdrawalAdTimes(int withdrawalAdTimes) {
        this.withdrawalAdTimes = withdrawalAdTimes;
    }

    public void setWithdrawalFlag(boolean withdrawalFlag) {
        this.withdrawalFlag = withdrawalFlag;
    }

    public void setWithdrawalStatus(int withdrawalStatus) {
        this.withdrawalStatus = withdrawalStatus;
    }
}
