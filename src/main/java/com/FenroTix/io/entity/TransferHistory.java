/*
 * Holds one transfer-history record as plain mutable fields. The record is filled either all at
 * once through the 19-argument constructor or field by field through the no-argument constructor
 * and setters. TransferHistoryDao in this package maps each field to one column of the
 * TRANSFER_HISTORY table. Amounts and prices are kept as strings, so no arithmetic, parsing or
 * rounding happens here. Only id and isPlan are boxed types, so they are the only non-string
 * fields that can be null.
 */
package com.FenroTix.io.entity;

public class TransferHistory {
    /**
     * Null until the row is inserted; the DAO's updateKeyAfterInsert then sets it to the SQLite
     * row id, and hasKey treats null as "not yet stored".
     */
    private Long id;
    private long time;
    private String name;
    private String hash;
    private boolean isSuccess;
    private String onePrice;
    private String count;
    private String price;
    private String goldPrice;
    private boolean isBuy;
    /**
     * Boxed so it can hold three states; the DAO stores null as SQL NULL in the nullable IS_PLAN
     * column and reads NULL back as null, not false.
     */
    private Boolean isPlan;
    private boolean isApprove;
    private String pairAddress;
    private String tokenCount;
    /**
     * The DAO's Property for this field uses the name string "GoldCount" and calls
     * getGoldCount/setGoldCount, so the field and those accessors are tied to that spelling.
     */
    private String GoldCount;
    /**
     * Stored in NOT NULL integer columns, so these read back as 0 rather than null when left
     * unset.
     */
    private int decimals0;
    private int decimals1;
    private int type;
    private int status;

    /**
     * Parameter order matches column order 0 to 18 used by the DAO's readEntity. Several
     * neighbouring parameters share a type (String, boolean, int), so swapping two of them still
     * compiles but stores values in the wrong fields.
     */
    public TransferHistory(Long id, long time, String name, String hash,
            boolean isSuccess, String onePrice, String count, String price,
            String goldPrice, boolean isBuy, Boolean isPlan, boolean isApprove,
            String pairAddress, String tokenCount, String GoldCount, int decimals0,
            int decimals1, int type, int status) {
        this.id = id;
        this.time = time;
        this.name = name;
        this.hash = hash;
        this.isSuccess = isSuccess;
        this.onePrice = onePrice;
        this.count = count;
        this.price = price;
        this.goldPrice = goldPrice;
        this.isBuy = isBuy;
        this.isPlan = isPlan;
        this.isApprove = isApprove;
        this.pairAddress = pairAddress;
        this.tokenCount = tokenCount;
        this.GoldCount = GoldCount;
        this.decimals0 = decimals0;
        this.decimals1 = decimals1;
        this.type = type;
        this.status = status;
    }

    /**
     * Leaves primitives at 0 or false and references at null; the DAO's in-place readEntity fills
     * such an instance through the setters.
     */
    public TransferHistory() {
    }

    public String getCount() {
        return this.count;
    }

    public int getDecimals0() {
        return this.decimals0;
    }

    public int getDecimals1() {
        return this.decimals1;
    }

    public String getGoldCount() {
        return this.GoldCount;
    }

    public String getGoldPrice() {
        return this.goldPrice;
    }

    public String getHash() {
        return this.hash;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Boolean getters use the getIsX form instead of isX, and the DAO calls them by these names.
     */
    public boolean getIsApprove() {
        return this.isApprove;
    }

    public boolean getIsBuy() {
        return this.isBuy;
    }

    public Boolean getIsPlan() {
        return this.isPlan;
    }

    public boolean getIsSuccess() {
        return this.isSuccess;
    }

    public String getName() {
        return this.name;
    }

    public String getOnePrice() {
        return this.onePrice;
    }

    public String getPairAddress() {
        return this.pairAddress;
    }

    public String getPrice() {
        return this.price;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTime() {
        return this.time;
    }

    public String getTokenCount() {
        return this.tokenCount;
    }

    public int getType() {
        return this.type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDecimals0(int decimals0) {
        this.decimals0 = decimals0;
    }

    public void setDecimals1(int decimals1) {
        this.decimals1 = decimals1;
    }

    public void setGoldCount(String GoldCount) {
        this.GoldCount = GoldCount;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsPlan(Boolean isPlan) {
        this.isPlan = isPlan;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTokenCount(String tokenCount) {
        this.tokenCount = tokenCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
