/*
 * Stand-in for the ZJ ad SDK (com.zj.zjsdk), which is not served by a public registry. Ads are
 * not rebuilt: a rewarded ad always loads, and showing it plays nothing and completes (shown,
 * reward verified, closed), so the code that waits for it can run; as the SDK's, the load and
 * show callbacks come later, through the main looper.
 */
package com.zj.zjsdk.api.v2.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ZJRewardedAd {

    private final String userId;
    private final String extra;
    private ZJRewardedAdInteractionListener listener;
    private boolean shown;

    private ZJRewardedAd(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
    }

    public static void loadAd(Activity activity, String adId, String userId, String extra, boolean volumeOn,
                              int orientation, ZJRewardedAdLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> loadListener.onAdLoaded(new ZJRewardedAd(userId, extra)));
    }

    /** An ad can be shown once. */
    public boolean isValid() {
        return !shown;
    }

    public void setAdInteractionListener(ZJRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener == null) {
            return;
        }
        if (shown) {
            listener.onRewardedAdShowError(-1, "ad already shown");
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedAdShow();
            listener.onRewardVerify("{\"userId\":\"" + userId + "\",\"extra\":\"" + extra + "\"}");
            listener.onRewardedAdClose();
        });
    }
}
