/*
 * Holds a token's address, symbol, icon and price as text. token has no setter, while the other
 * three can be changed after filling.
 */
package com.FenroTix.io.entity;

/**
 * The price and icon of a token.
 */
public class TokenPriceBean {

    private String token;
    private String symbol;
    private String icon;
    /**
     * price is text, so parse it before any arithmetic. It is null when absent.
     */
    private String price;

    public String getToken() {
        return token;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
