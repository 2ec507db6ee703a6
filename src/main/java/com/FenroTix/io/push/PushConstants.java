/*
 * Groups push-service key and secret strings as constants, plus a channel name left non-final and
 * reassignable.
 */
package com.FenroTix.io.push;

public class PushConstants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_MESSAGE_SECRET";
    public static final String APP_MASTER_SECRET = "YOUR_APP_MASTER_SECRET";

    public static String CHANNEL = "UmengPush";
}
