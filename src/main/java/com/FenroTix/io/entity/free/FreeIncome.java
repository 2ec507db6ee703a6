/*
 * Holds a user's income, speed and team figures along with account details as plain fields with
 * getters and setters. Only one getter does more than return its field: the level-one team count
 * falls back to the text "0" when nothing usable was set, while every other getter returns the raw
 * value, including null for unset strings.
 */
package com.FenroTix.io.entity.free;

import android.text.TextUtils;

public class FreeIncome {
    /**
     * actualIncome and incomeAll are doubles stored as given; nothing here computes one from the
     * other or from the speed and rate fields.
     */
    private double actualIncome;
    private String avatar;
    private int baseSpeed;
    private int id;
    private double incomeAll;
    private String invitationCode;
    /**
     * lastSignTime and ownerLastSignEndTime are ints with no unit or range checked here.
     */
    private int lastSignTime;
    private boolean online;
    private int ownerLastSignEndTime;
    private int purchaseStatus;
    /**
     * teamNumbers is an int, but the level-one team count below is a String, so callers read the
     * two differently.
     */
    private int teamNumbers;
    private String teamNumbersLevelOne;
    /**
     * teamRate and teamRateLevelOne are doubles stored as given, not derived from teamNumbers or
     * teamSpeed.
     */
    private double teamRate;
    private double teamRateLevelOne;
    private int teamSpeed;
    private String token;
    private String userName;
    private String walletAddress;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so an unset field or ""
     * both read as "0"; any other text, even one that is not a number, is returned unchanged.
     */
    public String getTeamNumbersLevelOne() {
        if (TextUtils.isEmpty(teamNumbersLevelOne)) return "0";
        return teamNumbersLevelOne;
    }

    public double getActualIncome() {
        return actualIncome;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBaseSpeed() {
        return baseSpeed;
    }

    public int getId() {
        return id;
    }

    public double getIncomeAll() {
        return incomeAll;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getLastSignTime() {
        return lastSignTime;
    }

    public int getOwnerLastSignEndTime() {
        return ownerLastSignEndTime;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public int getTeamNumbers() {
        return teamNumbers;
    }

    public double getTeamRate() {
        return teamRate;
    }

    public double getTeamRateLevelOne() {
        return teamRateLevelOne;
    }

    public int getTeamSpeed() {
        return teamSpeed;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public boolean isOnline() {
        return online;
    }

    public void setActualIncome(double actualIncome) {
        this.actualIncome = actualIncome;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBaseSpeed(int baseSpeed) {
        this.baseSpeed = baseSpeed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncomeAll(double incomeAll) {
        this.incomeAll = incomeAll;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLastSignTime(int lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOwnerLastSignEndTime(int ownerLastSignEndTime) {
        this.ownerLastSignEndTime = ownerLastSignEndTime;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setTeamNumbers(int teamNumbers) {
        this.teamNumbers = teamNumbers;
    }

    public void setTeamNumbersLevelOne(String teamNumbersLevelOne) {
        this.teamNumbersLevelOne = teamNumbersLevelOne;
    }

    public void setTeamRate(double teamRate) {
        this.teamRate = teamRate;
    }

    public void setTeamRateLevelOne(double teamRateLevelOne) {
        this.teamRateLevelOne = teamRateLevelOne;
    }

    public void setTeamSpeed(int teamSpeed) {
        this.teamSpeed = teamSpeed;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }
}
