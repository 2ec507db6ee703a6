package com.FenroTix.io.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Request signing and sizes.
 */
public class UserUtil {

    /**
     * SHA digest of the text as lower-case hex; the server checks request signs against it.
     */
    public static String encryptToSHA(String info) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA").digest(info.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
