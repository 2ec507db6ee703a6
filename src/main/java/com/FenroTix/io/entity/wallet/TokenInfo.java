/*
 * Plain data holder for one token entry of a wallet, with twelve fields. TokenInfoDao builds it
 * with the full constructor when reading a row, or refills an existing one through the setters,
 * and stores it by reading the getters back. No method here checks or changes a value.
 */
package com.FenroTix.io.entity.wallet;

/**
 * A token shown in a wallet; walletId is the owning ETHWallet row, the key of ETHWallet.getTokenInfoList.
 */
public class TokenInfo {

    /**
     * Null until the object is first inserted; TokenInfoDao.updateKeyAfterInsert then writes the
     * new row id here, and the DAO's hasKey treats null as "no key yet".
     */
    private Long id;
    private Long walletId;
    private String walletAddress;
    private String address;
    private String name;
    private String symbol;
    /**
     * Decimals, price, balance and count are all held as text, so any number format passes through
     * unchanged and parsing is left to whoever reads them.
     */
    private String decimals;
    private String imgUrl;
    private String price;
    private String balanceOf;
    private String count;
    /**
     * A primitive, so it is 0 until set and can never be null; its column is declared NOT NULL to
     * match.
     */
    private int chainID;

    /**
     * Argument order is the column order 0 to 11 used by TokenInfoDao.readEntity, so adding or
     * moving a field means changing both together.
     */
    public TokenInfo(Long id, Long walletId, String walletAddress, String address, String name, String symbol, String decimals, String imgUrl, String price, String balanceOf, String count, int chainID) {
        this.id = id;
        this.walletId = walletId;
        this.walletAddress = walletAddress;
        this.address = address;
        this.name = name;
        this.symbol = symbol;
        this.decimals = decimals;
        this.imgUrl = imgUrl;
        this.price = price;
        this.balanceOf = balanceOf;
        this.count = count;
        this.chainID = chainID;
    }

    /**
     * Leaves every reference field null and chainID 0 until the setters are called.
     */
    public TokenInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWalletId() {
        return this.walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    public String getWalletAddress() {
        return this.walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDecimals() {
        return this.decimals;
    }

    public void setDecimals(String decimals) {
        this.decimals = decimals;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBalanceOf() {
        return this.balanceOf;
    }

    public void setBalanceOf(String balanceOf) {
        this.balanceOf = balanceOf;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getChainID() {
        return this.chainID;
    }

    public void setChainID(int chainID) {
        this.chainID = chainID;
    }


}
