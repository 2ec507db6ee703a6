/*
 * Stand-in for the ZJ ad SDK (com.zj.zjsdk), which is not served by a public registry. Ads are
 * not rebuilt: a rewarded ad always loads, and showing it plays nothing and completes (shown,
 * reward verified, closed), so the code that waits for it can run; as the SDK's, the load and
 * show callbacks come later, through the main looper.
 */
package com.zj.zjsdk.api.v2.rewarded;

public interface ZJRewardedAdInteractionListener {
    void onRewardedAdShow();

    void onRewardedAdClick();

    void onRewardedAdShowError(int code, String message);

    void onRewardVerify(String rewardInfo);

    void onRewardedAdClose();
}
