/*
 * Data holder for one transfer of an address: its hash, token symbol and amount, time, two status
 * values, log index and gas figures, with no logic of its own.
 */
package com.FenroTix.io.entity.wallet;

/**
 * A transfer of an address as the chain explorer lists it.
 */
public class AccountTransaction {

    private String transactionHash;
    private String accountAddress;
    private String symbol;
    private String amount;
    /**
     * time is a long, and status is a boolean kept apart from the int payStatus; neither is
     * derived from the other here.
     */
    private long time;
    private boolean status;
    private int payStatus;
    private int logIndex;
    /**
     * Gas limit, price and use are kept as text, so large values cannot overflow a Java number
     * type here.
     */
    private String gasLimit;
    private String gasPrice;
    private String gasUse;

    public String getTransactionHash() {
        return transactionHash;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getLogIndex() {
        return logIndex;
    }

    public void setLogIndex(int logIndex) {
        this.logIndex = logIndex;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getGasUse() {
        return gasUse;
    }
}
