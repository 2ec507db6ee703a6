/*
 * Plain data holder for one transfer record, with nineteen fields covering the token, both
 * addresses, amount, hash, gas values, time, display details and status flags. TransferDao fills
 * it either all at once through the full constructor or field by field through the setters. It
 * stores it by reading the getters back. Nothing here validates or converts a value.
 */
package com.FenroTix.io.entity.wallet;

/**
 * A transfer sent from this app; payStatus 0 is pending, 1 confirmed, 2 failed.
 */
public class Transfer {

    /**
     * Null until the first insert, when TransferDao.updateKeyAfterInsert sets it to the row id.
     */
    private Long id;
    /**
     * A primitive long, so 0 until set; its column TOKEN_ID is NOT NULL to match.
     */
    private long tokenId;
    private String tokenAddress;
    private String payAddress;
    private String getAddress;
    /**
     * Amount, balance, gas values, miners and time are kept as text, so any number or time format
     * is stored exactly as given and interpreted by callers.
     */
    private String count;
    private String tokenBalance;
    private String transferHash;
    private String gasPrice;
    private String gasLimit;
    private String miners;
    private String time;
    private String imgUrl;
    private String symbol;
    private String name;
    /**
     * Held as an int here, while TokenInfo keeps decimals as text; moving a value between the two
     * needs a conversion by the caller.
     */
    private int decimals;
    /**
     * The setter accepts any int; the meanings in the class comment are not enforced here.
     */
    private int payStatus;
    private int logIndex;
    /**
     * Stored by TransferDao as 1 for true and 0 for false.
     */
    private boolean status;

    /**
     * Argument order is column order 0 to 18 as TransferDao.readEntity passes it, so adding or
     * moving a field means changing both together.
     */
    public Transfer(Long id, long tokenId, String tokenAddress, String payAddress, String getAddress, String count, String tokenBalance, String transferHash, String gasPrice, String gasLimit, String miners, String time, String imgUrl, String symbol, String name, int decimals, int payStatus, int logIndex, boolean status) {
        this.id = id;
        this.tokenId = tokenId;
        this.tokenAddress = tokenAddress;
        this.payAddress = payAddress;
        this.getAddress = getAddress;
        this.count = count;
        this.tokenBalance = tokenBalance;
        this.transferHash = transferHash;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.miners = miners;
        this.time = time;
        this.imgUrl = imgUrl;
        this.symbol = symbol;
        this.name = name;
        this.decimals = decimals;
        this.payStatus = payStatus;
        this.logIndex = logIndex;
        this.status = status;
    }

    /**
     * Leaves references null, the numbers 0 and status false until the setters run.
     */
    public Transfer() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTokenId() {
        return this.tokenId;
    }

    public void setTokenId(long tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenAddress() {
        return this.tokenAddress;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public String getPayAddress() {
        return this.payAddress;
    }

    public void setPayAddress(String payAddress) {
        this.payAddress = payAddress;
    }

    public String getGetAddress() {
        return this.getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTokenBalance() {
        return this.tokenBalance;
    }

    public void setTokenBalance(String tokenBalance) {
        this.tokenBalance = tokenBalance;
    }

    public String getTransferHash() {
        return this.transferHash;
    }

    public void setTransferHash(String transferHash) {
        this.transferHash = transferHash;
    }

    public String getGasPrice() {
        return this.gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getGasLimit() {
        return this.gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public String getMiners() {
        return this.miners;
    }

    public void setMiners(String miners) {
        this.miners = miners;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDecimals() {
        return this.decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public int getPayStatus() {
        return this.payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getLogIndex() {
        return this.logIndex;
    }

    public void setLogIndex(int logIndex) {
        this.logIndex = logIndex;
    }

    public boolean getStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


}
