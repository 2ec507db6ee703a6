/*
 * Carries the fields of one transaction record as plain data; setters store values unchanged and
 * getters return them, with no parsing or checks.
 */
package com.FenroTix.io.entity;

public class TransactionBean {
    private int transactionTimes;
    private String from;
    /**
     * transactionGoodCount, money and tokenCount are Strings, so the numeric text is kept exactly
     * as supplied and must be parsed, for instance with new BigDecimal(money), before any
     * arithmetic; each is null until set.
     */
    private String transactionGoodCount;
    private String transactionHash;

    private String pairAddress;
    private String money;
    private String tokenCount;
    /**
     * An int, so it defaults to 0 when unset and cannot hold values above 2147483647.
     */
    private int blockTime;
    private int in;

    public int getTransactionTimes() {
        return transactionTimes;
    }

    public void setTransactionTimes(int transactionTimes) {
        this.transactionTimes = transactionTimes;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTransactionGoodCount() {
        return transactionGoodCount;
    }

    public void setTransactionGoodCount(String transactionGoodCount) {
        this.transactionGoodCount = transactionGoodCount;
    }


    public String getTransactionHash() {
        return transactionHash;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTokenCount() {
        return tokenCount;
    }

    public void setTokenCount(String tokenCount) {
        this.tokenCount = tokenCount;
    }

    public int getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(int blockTime) {
        this.blockTime = blockTime;
    }

    public int getIn() {
        return in;
    }

    /**
     * The parameter is named type, but the value goes into field in, which is what getIn()
     * returns.
     */
    public void setIn(int type) {
        this.in = type;
    }
}
