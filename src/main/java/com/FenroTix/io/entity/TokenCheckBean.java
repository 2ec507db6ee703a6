/*
 * Holds a token check result: the token's address, name and status, its buy and sell taxes, and
 * two more text values. Address, name and status are settable, while the other four fields have
 * getters only and keep whatever was filled in.
 */
package com.FenroTix.io.entity;

/**
 * The answer of checkToken: a token's taxes and status.
 */
public class TokenCheckBean {

    private String tokenAddress;
    private String tokenName;
    private String status;
    /**
     * Taxes are text, so parse them before arithmetic. An absent tax is null, not "0".
     */
    private String buyTax;
    private String sellTax;
    private String gb;
    private String gs;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBuyTax() {
        return buyTax;
    }

    public String getSellTax() {
        return sellTax;
    }

    public String getGb() {
        return gb;
    }

    public String getGs() {
        return gs;
    }
}
