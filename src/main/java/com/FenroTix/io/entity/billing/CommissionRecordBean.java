package com.FenroTix.io.entity.billing;

import android.text.TextUtils;

import java.util.Locale;

/**
 * One row of the commission ledger, also the answer of the withdraw detail request. type is
 * "VEST" (commission credited from a referee) or "WITHDRAW". Amounts are USDT as text; times are
 * epoch milliseconds as text.
 */
public class CommissionRecordBean {

    private String type;
    private String orderId;
    private String status;
    private String createdAt;

    // VEST
    private String vestAmount;
    private String fromUid;
    private String cycleId;

    // WITHDRAW
    private String totalAmount;
    private String fee;
    private String payoutAmount;
    private String chain;
    private String toAddress;
    private String txHash;
    private String rejectReason;
    private String broadcastAt;
    private String finalizedAt;

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVestAmount() {
        return vestAmount;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getCycleId() {
        return cycleId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getFee() {
        return fee;
    }

    public String getPayoutAmount() {
        return payoutAmount;
    }

    public String getChain() {
        return chain;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getBroadcastAt() {
        return broadcastAt;
    }

    public String getFinalizedAt() {
        return finalizedAt;
    }

    /**
     * The transaction hash trimmed, or null when there is none yet (blank counts as none).
     */
    public String effectiveTxHash() {
        if (TextUtils.isEmpty(txHash)) return null;
        String h = txHash.trim();
        return h.isEmpty() ? null : h;
    }

    /**
     * The chain trimmed and lower-cased for explorer lookups, or null when blank.
     */
    public String explorerChain() {
        if (TextUtils.isEmpty(chain)) return null;
        String c = chain.trim().toLowerCase(Locale.US);
        return c.isEmpty() ? null : c;
    }
}
