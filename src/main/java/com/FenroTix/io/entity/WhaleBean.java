/*
 * A plain data holder for one watched address and the token tracked on it, with a getter and
 * setter for each field and no logic of its own.
 */
package com.FenroTix.io.entity;

/**
 * A watched ("whale") address and the token it is watched for.
 */
public class WhaleBean {

    /**
     * Fields absent from the source keep Java defaults: 0 for id, chainType and decimals, and null
     * for every String.
     */
    private int id;
    private String name;
    private String observeAddress;
    private int chainType;
    private String tokenAddress;
    private String tokenName;
    private String tokenSymbol;
    private String tokenIcon;
    /**
     * price and the token fields are text, so no number parsing or formatting happens in this
     * class.
     */
    private String price;
    private int decimals;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObserveAddress() {
        return observeAddress;
    }

    public void setObserveAddress(String observeAddress) {
        this.observeAddress = observeAddress;
    }

    public int getChainType() {
        return chainType;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenSymbol() {
        return tokenSymbol;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public String getTokenIcon() {
        return tokenIcon;
    }

    public void setTokenIcon(String tokenIcon) {
        this.tokenIcon = tokenIcon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }
}
