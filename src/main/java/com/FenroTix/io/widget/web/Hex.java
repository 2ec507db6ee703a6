/*
 * Static helpers that convert between byte arrays, hex text and numbers; hexToDecimal builds on
 * hexToInteger.
 */
package com.FenroTix.io.widget.web;

import java.math.BigInteger;

/**
 * Hex text for the dApp bridge and receipts.
 */
public class Hex {

    public static String byteArrayToHexString(byte[] bytes, boolean withPrefix) {
        StringBuilder builder = new StringBuilder(withPrefix ? "0x" : "");
        for (byte b : bytes) {
            // Masking makes each byte unsigned, so -1 prints as "ff": two lowercase digits per
            // byte.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * "0x1a" (or "1a") as a number.
     */
    public static BigInteger hexToInteger(String hex) {
        String digits = hex.startsWith("0x") || hex.startsWith("0X") ? hex.substring(2) : hex;
        // A bare "0x" gives zero, and any non-hex digit throws NumberFormatException.
        return digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits, 16);
    }

    public static String hexToDecimal(String hex) {
        return hexToInteger(hex).toString();
    }
}
