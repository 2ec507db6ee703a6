/*
 * Holds one payment record: the paying address, the on-chain transaction's hash, block, from, to
 * and input data, the amount paid, and the duration, start and end of the period bought, plus an
 * int type and status. One constructor fills every field at once. The other builds an empty object
 * whose fields are then set one by one through the getter and setter pairs.
 */
package com.FenroTix.io.entity;

/**
 * A VIP membership payment and the period it buys.
 */
public class VIPTransaction {

    /**
     * id is a boxed Long, so it can be null, and the no-arg constructor leaves it null. Unboxing a
     * null id into a long throws NullPointerException.
     */
    private Long id;
    private String address;
    private String transactionHash;
    private String blockHash;
    private String blockNumber;
    private String from;
    private String to;
    private String input;
    /**
     * The amount, duration and times are text, so compare or add them only after parsing, because
     * as strings "9" sorts after "10".
     */
    private String paymentAmount;
    private String duration;
    private String startTime;
    private String endTime;
    /**
     * type and status are 0 when not set.
     */
    private int type;
    private int status;

    /**
     * Arguments follow field order, and eleven of them are Strings. Swapping two of them, such as
     * from and to, still compiles and silently stores each in the wrong field.
     */
    public VIPTransaction(Long id, String address, String transactionHash, String blockHash, String blockNumber, String from, String to, String input, String paymentAmount, String duration, String startTime, String endTime, int type, int status) {
        this.id = id;
        this.address = address;
        this.transactionHash = transactionHash;
        this.blockHash = blockHash;
        this.blockNumber = blockNumber;
        this.from = from;
        this.to = to;
        this.input = input;
        this.paymentAmount = paymentAmount;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.status = status;
    }

    /**
     * Leaves every field at its default: id and the texts null, type and status 0.
     */
    public VIPTransaction() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTransactionHash() {
        return this.transactionHash;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    public String getBlockHash() {
        return this.blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public String getBlockNumber() {
        return this.blockNumber;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getInput() {
        return this.input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getPaymentAmount() {
        return this.paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
