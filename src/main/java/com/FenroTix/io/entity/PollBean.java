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

    public void setCount0(String count0) {
        this.count0 = count0;
    }

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }
}
