package com.FenroTix.io.billing;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text for the billing amounts (USDT) the server sends. Amounts are cut, never rounded up, so a
 * balance is not shown as more than the server reported.
 */
public final class BillingAmounts {

    private BillingAmounts() {
    }

    /**
     * Hub balances: always two decimals, e.g. 12.3456 gives "12.34" and 5 gives "5.00". NaN or an
     * infinite value gives "--".
     */
    public static String formatHubUsdt(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Up to six decimals without trailing zeros, e.g. 0.1234567 gives "0.123456" and 12.5 gives
     * "12.5". NaN or an infinite value gives "--".
     */
    public static String formatSix(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        return stripZeros(BigDecimal.valueOf(value).setScale(6, RoundingMode.DOWN)).toPlainString();
    }

    /**
     * List amounts: two to six decimals, e.g. 10 gives "10.00" and 0.1234567 gives "0.123456".
     * Null gives "0.00".
     */
    public static String formatDisplayAmount(BigDecimal value) {
        if (value == null) return "0.00";
        BigDecimal v = stripZeros(value.setScale(6, RoundingMode.DOWN));
        if (v.scale() < 2) {
            v = v.setScale(2, RoundingMode.DOWN);
        }
        return v.toPlainString();
    }

    /**
     * stripTrailingZeros keeps "0.000000" as is on old platforms, so zero is handled apart.
     */
    private static BigDecimal stripZeros(BigDecimal v) {
        if (v.signum() == 0) return BigDecimal.ZERO;
        v = v.stripTrailingZeros();
        // 100 would otherwise become 1E+2.
        return v.scale() < 0 ? v.setScale(0) : v;
    }
}
