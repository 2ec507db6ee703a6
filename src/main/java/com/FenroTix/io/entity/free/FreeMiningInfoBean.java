package com.FenroTix.io.entity.free;

/**
 * Totals of the whole mining plan: FAN produced and users taking part.
 */
public class FreeMiningInfoBean {

    private long totalOutput;
    private long totalUsers;

    public long getTotalOutput() {
        return totalOutput;
    }

    public long getTotalUsers() {
        return totalUsers;
    }
}
