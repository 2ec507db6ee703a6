package com.FenroTix.io.billing;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.FenroTix.io.R;

/**
 * Labels and colours for withdrawal statuses sent by the server. Matching ignores case and uses
 * the same groups as the funding history list: CREDITED/SUCCESS and PENDING/PROCESSING share a
 * label.
 */
public final class BillingWithdrawStatus {

    private BillingWithdrawStatus() {
    }

    /**
     * An empty status gives "--"; an unknown one is shown unchanged.
     */
    public static String label(Context context, String status) {
        if (TextUtils.isEmpty(status)) return "--";
        switch (status.toUpperCase(java.util.Locale.US)) {
            case "CREDITED":
            case "SUCCESS":
                return context.getString(R.string.withdraw_status_success);
            case "PENDING":
            case "PROCESSING":
                return context.getString(R.string.withdraw_status_processing);
            case "REVIEW":
                return context.getString(R.string.withdraw_status_review);
            case "APPROVED":
                return context.getString(R.string.withdraw_status_approved);
            case "BROADCAST":
                return context.getString(R.string.withdraw_status_broadcast);
            case "REJECTED":
                return context.getString(R.string.withdraw_status_rejected);
            case "CANCELLED":
                return context.getString(R.string.withdraw_status_cancelled);
            case "FAILED":
                return context.getString(R.string.withdraw_status_failed);
            default:
                return status;
        }
    }

    /**
     * Green for done, amber while waiting or under review, blue once approved or on chain, red for
     * rejected or failed, grey for cancelled, dark grey for empty or unknown.
     */
    public static int color(Context context, String status) {
        int res = R.color.billing_status_unknown;
        if (!TextUtils.isEmpty(status)) {
            switch (status.toUpperCase(java.util.Locale.US)) {
                case "CREDITED":
                case "SUCCESS":
                    res = R.color.show_green;
                    break;
                case "PENDING":
                case "PROCESSING":
                case "REVIEW":
                    res = R.color.billing_status_pending;
                    break;
                case "APPROVED":
                case "BROADCAST":
                    res = R.color.billing_status_broadcast;
                    break;
                case "REJECTED":
                case "FAILED":
                    res = R.color.show_red;
                    break;
                case "CANCELLED":
                    res = R.color.billing_status_cancelled;
                    break;
                default:
                    break;
            }
        }
        return ContextCompat.getColor(context, res);
    }
}
