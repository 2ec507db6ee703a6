/*
 * Stand-in for the Umeng SDK (com.umeng.*): its classes are served, but they fail JVM bytecode
 * verification, so they cannot run on the JVM the tests use. The analytics and push services are
 * not rebuilt: calls are logged and nothing leaves the device.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + ": " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", eventId + ": " + map);
    }
}
