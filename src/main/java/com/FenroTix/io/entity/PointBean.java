/*
 * Holds two settable text values, min and time. Nothing is checked or converted, so both are null
 * until set.
 */
package com.FenroTix.io.entity;

/**
 * A slippage point of the trading screens.
 */
public class PointBean {

    private String min;
    private String time;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
