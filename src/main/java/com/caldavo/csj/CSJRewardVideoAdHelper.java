/*
 * Loads a rewarded video ad through the ad SDK and shows it when the host asks for it. The ad's
 * orientation comes from the current screen rotation, and user and extra data are attached when
 * present. The load callback stores the ad and registers interaction and download listeners at
 * once, but the host is told the ad is ready only after the SDK reports the video as cached. When
 * the host calls the ready callback, showRewardAd stores the host's reward callback, plays the ad
 * and clears the stored ad. Playback events then go to that callback and to adConfig and
 * adListener.
 */
package com.caldavo.csj;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.AdLog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;
import com.caldavo.sdk.lx.util.TTAdManagerHolder;

public class CSJRewardVideoAdHelper extends AdBaseView {

    public TTAdNative adNative;

    /**
     * Cleared on each new load and set in showRewardAd just before the show check, so at that
     * check only rewardAd decides between playing the ad and reporting a show error.
     */
    public boolean rewardCached = false;
    /**
     * Latches on the first download progress event so onDownloadStart reaches adListener once per
     * helper; it is not reset between loads.
     */
    public boolean downloadActive = false;
    /**
     * Assigned in showRewardAd before playback starts, so the interaction listener calls it on
     * either the host's callback or an empty implementation.
     */
    public LEXSDK.RewardAdCallback rewardCallback;
    public TTRewardVideoAd rewardAd;

    public CSJRewardVideoAdHelper(Activity activity, String adPlacementId, ExParams lexParams, AdBridge.AdConfig callBack, AdBridge.AdCallback adListener) {
        super(activity, adPlacementId, lexParams, callBack, adListener);
        initAdNative(activity);
    }


    /**
     * Must run before loadAd, which uses adNative directly; the constructor calls it for that
     * reason.
     */
    public final void initAdNative(Activity mContext) {
        adNative = TTAdManagerHolder.get().createAdNative(mContext);
    }


    @Override
    public void loadAd() {
        WindowManager wm = (WindowManager) activity.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        //判断横竖屏 方向
        int touchPosition;
        // Both landscape rotations map to horizontal, while ROTATION_0 and ROTATION_180 fall
        // through to vertical; for example, a device turned so that getRotation returns
        // ROTATION_270 requests a horizontal ad.
        if (wm.getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
            touchPosition = TTAdConstant.HORIZONTAL;
        } else if (wm.getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
            touchPosition = TTAdConstant.HORIZONTAL;
        } else {
            touchPosition = TTAdConstant.VERTICAL;
        }
        AdSlot.Builder adSlot = new AdSlot.Builder()
                // 广告代码位ID
                .setCodeId(codeId)
                // 广告方向
                .setOrientation(touchPosition)
                // 形参：配置的view宽、高
                .setExpressViewAcceptedSize(500, 500);
        // User id and custom data are optional: with a null exParams, or with an empty field, the
        // slot is built without that value, since TextUtils.isEmpty treats null and the empty
        // string alike.
        if (exParams != null) {
            AdLog.d("激励广告参数   " + exParams.userId + "     " + exParams.customData);
            if (!TextUtils.isEmpty(exParams.userId)) {
                adSlot.setUserID(exParams.userId);
            }
            if (!TextUtils.isEmpty(exParams.customData)) {
                adSlot.setMediaExtra(exParams.customData);
            }

        }
        // 广告已配置好，开始加载广告
        adNative.loadRewardVideoAd(adSlot.build(), new TTAdNative.RewardVideoAdListener() {
            // 是否已收到下载空闲回调
            boolean cached = false;

            @Override
            public void onError(int i, String s) {
                // The integer SDK code is converted to its decimal string for onLoadError's string
                // parameter.
                onLoadError("" + i, s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A fresh ad replaces any earlier one and is not shown yet; the listeners below
                // are registered now so they are in place whenever the host later triggers the
                // show.
                rewardCached = false;
                rewardAd = ttRewardVideoAd;

                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        rewardCallback.onADShow();
                        adConfig.onShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adConfig.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        rewardCallback.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // A playback failure is surfaced as a show error with a fixed code,
                        // because this callback carries no SDK error code to pass on.
                        onShowError("ylj(-2)", "未返回错误代码");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        rewardCallback.onSkip();
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                        rewardCallback.onReward();
                    }
                });

                rewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
                            if (adListener != null) {
                                adListener.onDownloadStart();
                            }
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onIdle() {
                        if (!cached) {
                            cached = true;
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Readiness is reported only here, after the video has been cached, rather than on
                // load; the lambda defers the show until the host calls it with a container and a
                // callback.
                onAdReady((adContainer, adCallback) -> {
                    showRewardAd(adContainer, adCallback);
                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            private void showRewardAd(ViewGroup adContainer, Object adCallback) {
                // A null host callback becomes an empty implementation so that the listener
                // methods calling rewardCallback never call a method on null.
                if (adCallback == null) {
                    rewardCallback = new LEXSDK.RewardAdCallback() {
                        @Override
                        public void onADShow() {

                        }

                        @Override
                        public void onReward() {

                        }

                        @Override
                        public void onSkip() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    };
                } else {
                    rewardCallback = (LEXSDK.RewardAdCallback) adCallback;
                }
                rewardCached = true;
                // 展示广告
                if (rewardAd != null && rewardCached) {
                    rewardAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    rewardAd = null;
                } else {
                    AdLog.d("请先加载广告");
                    onShowError("ylj(-2)", "清先加载广告");
                }
            }
        });
    }

}
