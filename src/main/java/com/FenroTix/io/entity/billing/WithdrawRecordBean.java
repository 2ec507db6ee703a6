package com.FenroTix.io.entity.billing;

/**
 * One withdrawal in the funding history. createdAt is epoch milliseconds as text.
 */
public class WithdrawRecordBean {

    private String orderId;
    private String amount;
    private String chain;
    private String createdAt;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getChain() {
        return chain;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }
}
