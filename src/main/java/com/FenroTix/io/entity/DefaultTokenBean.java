/*
 * Holds one default token's chain, contract address, decimals, icon and symbol, each with a getter
 * and setter and no checks.
 */
package com.FenroTix.io.entity;

/**
 * A token every new wallet shows on its chain (homeDefaults).
 */
public class DefaultTokenBean {

    private int chainType;
    private String address;
    /**
     * The token's decimal places. With 18, a raw amount of 1500000000000000000 means 1.5 tokens.
     * It stays 0 until set.
     */
    private int decimals;
    private String imgUrl;
    private String symbol;

    public int getChainType() {
        return chainType;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
