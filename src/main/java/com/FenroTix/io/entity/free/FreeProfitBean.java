/*
 * Pairs one profit value with a time string; the time is kept as text with no parsing, and both
 * fields change only through setters.
 */
package com.FenroTix.io.entity.free;

public class FreeProfitBean {
    private double profit;
    private String time;
    public double getProfit() {
        return profit;
    }

    public String getTime() {
        return time;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
