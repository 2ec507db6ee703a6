package com.FenroTix.io.entity.billing;

/**
 * The user's USDT deposit address and the chain it is on. Also passed between screens as Gson
 * JSON.
 */
public class DepositAddressBean {

    private String chain;
    private String address;

    public String getChain() {
        return chain;
    }

    public String getAddress() {
        return address;
    }
}
