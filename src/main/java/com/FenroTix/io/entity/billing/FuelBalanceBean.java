package com.FenroTix.io.entity.billing;

/**
 * The fuel (service fee) balance in USDT and its gate state, as the server reports them.
 */
public class FuelBalanceBean {

    private double balance;
    /** "off" when the server is not gating on the fuel balance. */
    private String gateMode;
    private boolean inFreePeriod;
    private int freePeriodDaysLeft;

    public double getBalance() {
        return balance;
    }

    public String getGateMode() {
        return gateMode;
    }

    public boolean isInFreePeriod() {
        return inFreePeriod;
    }

    public int getFreePeriodDaysLeft() {
        return freePeriodDaysLeft;
    }
}
