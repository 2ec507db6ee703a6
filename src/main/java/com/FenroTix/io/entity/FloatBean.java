/*
 * Holds one pair's address and two display names as settable text. None of them is validated, so
 * each stays null until set.
 */
package com.FenroTix.io.entity;

/**
 * A pair shown in the floating price window.
 */
public class FloatBean {

    private String pairAddress;
    private String tokenName;
    private String goldName;

    public String getPairAddress() {
        return pairAddress;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getGoldName() {
        return goldName;
    }

    public void setGoldName(String goldName) {
        this.goldName = goldName;
    }
}
