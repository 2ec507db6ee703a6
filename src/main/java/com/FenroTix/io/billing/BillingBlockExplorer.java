package com.FenroTix.io.billing;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Block explorer links for billing transaction hashes.
 */
public final class BillingBlockExplorer {

    private BillingBlockExplorer() {
    }

    /**
     * The chain is matched ignoring case and surrounding spaces. An empty hash or an unknown chain
     * gives "", which callers treat as "no link".
     */
    public static String txUrl(String chain, String txHash) {
        if (TextUtils.isEmpty(chain) || TextUtils.isEmpty(txHash)) return "";
        String hash = txHash.trim();
        if (hash.isEmpty()) return "";
        switch (chain.trim().toLowerCase(Locale.US)) {
            case "bsc":
            case "bep20":
            case "bnb":
                return "https://bscscan.com/tx/" + hash;
            case "eth":
            case "erc20":
            case "ethereum":
                return "https://etherscan.io/tx/" + hash;
            case "tron":
            case "trc20":
            case "trx":
                return "https://tronscan.org/#/transaction/" + hash;
            default:
                return "";
        }
    }
}
