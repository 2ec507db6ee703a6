/*
 * Stand-in for the Umeng SDK (com.umeng.*): its classes are served, but they fail JVM bytecode
 * verification, so they cannot run on the JVM the tests use. The analytics and push services are
 * not rebuilt: calls are logged and nothing leaves the device.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init channel=" + channel + " deviceType=" + deviceType);
    }

    static void log(String message) {
        if (logEnabled) {
            Log.i("UMConfigure", message);
        }
    }
}
