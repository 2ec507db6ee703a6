/*
 * All three entry points funnel into show, which drops a null context and null or empty text. It
 * builds the toast from the application context, so no activity is held, and centres it. toastView
 * needs no context and uses AppApplication's instance.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.FenroTix.io.app.AppApplication;

/**
 * Toasts shown in the middle of the screen; empty messages are dropped.
 */
public class ToastUtil {

    public static void toastShortCenter(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastLongCenter(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void toastView(String message) {
        show(AppApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
