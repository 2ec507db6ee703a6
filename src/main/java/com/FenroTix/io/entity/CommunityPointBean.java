package com.FenroTix.io.entity;

/**
 * One community group's balance: its id, group address and LP quantity.
 */
public class CommunityPointBean {

    private String id;
    private String groupAddress;
    private String quantity;

    public String getId() {
        return id;
    }

    public String getGroupAddress() {
        return groupAddress;
    }

    public String getQuantity() {
        return quantity;
    }
}
