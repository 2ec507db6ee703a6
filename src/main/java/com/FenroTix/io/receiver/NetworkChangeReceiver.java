/*
 * Listens for connectivity-change broadcasts through one shared receiver instance registered on
 * the application context; each incoming intent is checked for null and filtered by action before
 * any handling.
 */
package com.FenroTix.io.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Created eagerly at class load, so every register call passes this same object to the
     * application.
     */
    private static NetworkChangeReceiver receiver = new NetworkChangeReceiver();

    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public static void register(Application application) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ANDROID_NET_CHANGE_ACTION);
        application.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // TextUtils.equals accepts a null action and treats it as a mismatch.
        if (!TextUtils.equals(action, ANDROID_NET_CHANGE_ACTION)) {
            return;
        }
    }
}
