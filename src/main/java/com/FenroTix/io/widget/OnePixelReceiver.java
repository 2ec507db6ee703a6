/*
 * Receives broadcasts without acting on them, since onReceive does nothing with the context or
 * intent.
 */
package com.FenroTix.io.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnePixelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
