/*
 * Sends info-level log lines to the Android log under one shared tag.
 */
package com.FenroTix.io.widget.ad;

import android.util.Log;

public class Logger {
    static String TAG = "DuotDemo";
    public static void log(String txt) {
        Log.i(TAG, txt);
    }
}
