/*
 * Describes one reward tier: whether it is claimed, a double reward, a long rewardRaw and an int
 * times count, with no logic.
 */
package com.FenroTix.io.entity.free;

import com.google.gson.annotations.SerializedName;

public class SignRewardTier {
    private boolean claimed;
    private double reward;
    /**
     * Only rewardRaw also accepts a snake_case key, reward_raw; nothing here converts between
     * reward and rewardRaw, so each holds only what was set.
     */
    @SerializedName(value = "rewardRaw", alternate = {"reward_raw"})
    private long rewardRaw;
    private int times;

    public double getReward() {
        return reward;
    }

    public long getRewardRaw() {
        return rewardRaw;
    }

    public int getTimes() {
        return times;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setRewardRaw(long rewardRaw) {
        this.rewardRaw = rewardRaw;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
