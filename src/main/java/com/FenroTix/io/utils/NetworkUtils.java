/*
 * Classifies the active connection into NetWorkState. NONE covers a null context, no manager, no
 * active network, or one not connected; WIFI covers Wi-Fi; GPRS covers every other connected type.
 * isAvailable is any state except NONE.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.FenroTix.io.netchange.NetWorkState;

/**
 * Current connectivity.
 */
public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        return getNetworkState(context) != NetWorkState.NONE;
    }

    public static NetWorkState getNetworkState(Context context) {
        if (context == null) {
            return NetWorkState.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetWorkState.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkState.WIFI : NetWorkState.GPRS;
    }
}
