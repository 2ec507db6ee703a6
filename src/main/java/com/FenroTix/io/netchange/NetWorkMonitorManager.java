/*
 * Registers a callback on the system's default network that logs the state reported by
 * NetworkUtils each time that network becomes available or is lost. Nothing is watched until init
 * is called, and each further call to init registers one more callback, so every change is then
 * logged once per call.
 */
package com.FenroTix.io.netchange;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.FenroTix.io.utils.NetworkUtils;

/**
 * Watches connectivity for the whole process and logs each change of network type.
 */
public class NetWorkMonitorManager {

    private static final NetWorkMonitorManager instance = new NetWorkMonitorManager();

    public static NetWorkMonitorManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The callback outlives the caller, so it keeps the application context rather than the
        // given one, which may be a short-lived screen.
        Context app = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, init returns quietly and no changes are logged.
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.i("NetWorkMonitorManager", "network: " + NetworkUtils.getNetworkState(app));
            }

            @Override
            public void onLost(Network network) {
                Log.i("NetWorkMonitorManager", "network: " + NetworkUtils.getNetworkState(app));
            }
        });
    }
}
