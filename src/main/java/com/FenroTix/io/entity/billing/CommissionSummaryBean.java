package com.FenroTix.io.entity.billing;

/**
 * The user's commission summary. Amounts are USDT; ratio is a fraction (0.15 = 15%).
 * Also passed between screens as Gson JSON.
 */
public class CommissionSummaryBean {

    /** Commission vested so far, withdrawn or not. */
    private double vested;
    /** What can be withdrawn now. */
    private double withdrawable;
    private double ratio;
    /** Referees whose strategy is running. */
    private int refereesRunning;

    public double getVested() {
        return vested;
    }

    public double getWithdrawable() {
        return withdrawable;
    }

    public double getRatio() {
        return ratio;
    }

    public int getRefereesRunning() {
        return refereesRunning;
    }
}
