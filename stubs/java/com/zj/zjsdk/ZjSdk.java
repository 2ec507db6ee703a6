/*
 * Stand-in for the ZJ ad SDK (com.zj.zjsdk), which is not served by a public registry. Ads are
 * not rebuilt: start() succeeds at once, with no ad network behind it.
 */
package com.zj.zjsdk;

import android.content.Context;

public class ZjSdk {

    private static ZJConfig config;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(int code, String message);
    }

    public static void initWithoutStart(Context context, ZJConfig zjConfig) {
        config = zjConfig;
    }

    public static void start(OnStartListener listener) {
        if (config == null) {
            listener.onStartFailed(-1, "initWithoutStart was not called");
        } else {
            listener.onStartSuccess();
        }
    }
}
