package com.FenroTix.io.entity;

/**
 * The two reserves of a pool.
 */
public class PollBean {

    private String count0;
    private String count1;

    public String getCount0() {
        return count0;
    }

    public String getCount1() {
        return count1;
    }
}
