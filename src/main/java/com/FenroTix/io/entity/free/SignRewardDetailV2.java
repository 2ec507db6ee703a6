/*
 * Holds sign-in reward progress as read through Gson, plus a list of reward tiers, and works out
 * how many reward slots there are. Most fields accept either a camelCase or a snake_case key on
 * input, while tiers uses its field name only.
 */
package com.FenroTix.io.entity.free;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignRewardDetailV2 {
    @SerializedName(value = "chargeFlag", alternate = {"charge_flag"})
    private boolean chargeFlag;
    @SerializedName(value = "maxTimes", alternate = {"max_times"})
    private int maxTimes;
    @SerializedName(value = "purchaseFlag", alternate = {"purchase_flag"})
    private boolean purchaseFlag;
    @SerializedName(value = "purchaseStatus", alternate = {"purchase_status"})
    private int purchaseStatus;
    @SerializedName(value = "signCount", alternate = {"sign_count"})
    private int signCount;
    @SerializedName(value = "signRewardFlag", alternate = {"sign_reward_flag"})
    private boolean signRewardFlag;
    @SerializedName(value = "signToday", alternate = {"sign_today"})
    private int signToday;
    private List<SignRewardTier> tiers;

    /**
     * Prefers the tier list and falls back to maxTimes only when tiers is null or empty, clamping
     * a negative maxTimes to 0: 7 tiers with maxTimes 5 gives 7, no tiers with maxTimes 5 gives 5,
     * and no tiers with maxTimes -2 gives 0.
     */
    public int resolveSlotCount() {
        if (tiers != null && !tiers.isEmpty()) return tiers.size();
        return Math.max(0, maxTimes);
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getSignToday() {
        return signToday;
    }

    public List<SignRewardTier> getTiers() {
        return tiers;
    }

    public boolean isChargeFlag() {
        return chargeFlag;
    }

    public boolean isPurchaseFlag() {
        return purchaseFlag;
    }

    public boolean isSignRewardFlag() {
        return signRewardFlag;
    }

    public void setChargeFlag(boolean chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public void setPurchaseFlag(boolean purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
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

    public void setTiers(List<SignRewardTier> tiers) {
        this.tiers = tiers;
    }
}
