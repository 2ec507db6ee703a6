/*
 * Holds a dApp transaction's fields as the text received. getValue and getGasPrice turn theirs
 * into BigInteger through toNumber, while to, data and gasLimit stay text.
 */
package com.FenroTix.io.widget.web;

import java.math.BigInteger;

/**
 * A transaction a dApp asks the wallet to send: numbers come as decimal or 0x-hex text.
 */
public class Transaction {

    private String to;
    private String value;
    private String data;
    private String gasPrice;
    private String gasLimit;

    public String getTo() {
        return to;
    }

    public BigInteger getValue() {
        return toNumber(value);
    }

    public String getData() {
        return data;
    }

    public BigInteger getGasPrice() {
        return toNumber(gasPrice);
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    private static BigInteger toNumber(String text) {
        if (text == null || text.isEmpty()) {
            return BigInteger.ZERO;
        }
        // For example, "0x10" and "16" both give 16, and a missing or empty field counts as zero.
        // Text without the prefix is read as decimal, so "ff" throws NumberFormatException.
        return text.startsWith("0x") ? Hex.hexToInteger(text) : new BigInteger(text);
    }
}
