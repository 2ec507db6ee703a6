/*
 * Holds a user's sign-in and reward state as plain fields behind getters and setters, with no
 * logic or checks, so every value stays at Java's default of 0 or false until its setter is
 * called.
 */
package com.FenroTix.io.entity.free;

public class FreeCheckInfo {
    /**
     * signToday and the three reward slots are separate ints, so nothing here ties a reward to the
     * day counted in signToday or signCount, and no range is checked on any of them.
     */
    private int signToday;
    private int rewardFirst;
    private int rewardSecond;
    private int rewardThird;

    private int signCount;
    private int purchaseStatus;
    /**
     * The two flags are independent booleans; nothing here keeps them consistent with
     * purchaseStatus or signCount.
     */
    private boolean signRewardFlag;
    private boolean chargeFlag;
    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public int getRewardFirst() {
        return rewardFirst;
    }

    public int getRewardSecond() {
        return rewardSecond;
    }

    public int getRewardThird() {
        return rewardThird;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getSignToday() {
        return signToday;
    }

    public boolean isChargeFlag() {
        return chargeFlag;
    }

    public boolean isSignRewardFlag() {
        return signRewardFlag;
    }

    public void setChargeFlag(boolean chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setRewardFirst(int rewardFirst) {
        this.rewardFirst = rewardFirst;
    }

    public void setRewardSecond(int rewardSecond) {
        this.rewardSecond = rewardSecond;
    }

    public void setRewardThird(int rewardThird) {
        this.rewardThird = rewardThird;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setSignRewardFlag(boolean signRewardFlag) {
        this.signRewardFlag = signRewardFlag;
    }

    public void setSignToday(int signToday) {
        this.signToday = signToday;
    }
}
