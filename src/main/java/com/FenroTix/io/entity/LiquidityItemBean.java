/*
 * Records one liquidity change of a pair: its type, sender, two token amounts, value, time and
 * transaction hash. sender, amount0 and amount1 have getters only.
 */
package com.FenroTix.io.entity;

/**
 * One liquidity change of a pair (liquidityList).
 */
public class LiquidityItemBean {

    private int type;
    private String sender;
    /**
     * The amounts are kept as text, so no digits are lost to double rounding. Parse them, for
     * example with BigDecimal, before doing math.
     */
    private String amount0;
    private String amount1;
    private String value;
    /**
     * time defaults to 0 when absent, so formatting a missing time shows the epoch.
     */
    private long time;
    private String transactionHash;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSender() {
        return sender;
    }

    public String getAmount0() {
        return amount0;
    }

    public String getAmount1() {
        return amount1;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }
}
