/*
 * Stand-in for the Umeng SDK (com.umeng.*): its classes are served, but they fail JVM bytecode
 * verification, so they cannot run on the JVM the tests use. DeviceConfig reads the device facts
 * from the platform, as the real one does; without a context (a fragment not yet attached passes
 * none) its answers are empty.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class DeviceConfig {

    public static String getAppVersionName(Context context) {
        if (context == null) return "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getNetworkOperatorName(Context context) {
        if (context == null) return "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /** {type, subtype}: "Wi-Fi" or "2G/3G" (with the mobile subtype name), "Unknown" when offline. */
    public static String[] getNetworkAccessMode(Context context) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new String[]{"Unknown", ""};
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? new String[]{"Wi-Fi", ""} : new String[]{"2G/3G", info.getSubtypeName()};
    }
}
