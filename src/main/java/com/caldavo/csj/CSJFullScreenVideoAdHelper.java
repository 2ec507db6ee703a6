/*
 * Loads a full-screen video ad through the ad SDK and shows it when the host asks for it. The
 * constructor creates the native loader, loadAd requests an ad for the configured code id, and the
 * load callback gives the host a ready callback through onAdReady instead of showing the ad at
 * once. When the host calls that ready callback, the ad and the host's callback go into shared
 * fields, and showAd attaches interaction and download listeners, plays the ad and drops the
 * stored reference. Show, click and close events go to adConfig and adListener, and video start
 * and completion go to the host's callback.
 */
package com.caldavo.csj;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.AdLog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;
import com.caldavo.sdk.lx.util.TTAdManagerHolder;

public class CSJFullScreenVideoAdHelper extends AdBaseView {
    public TTAdNative adNative;
    /**
     * Latches to true on the first download progress event so adListener.onDownloadStart fires
     * only once for the lifetime of this helper; it is never reset, so a later ad on the same
     * instance reports no new start.
     */
    public boolean downloadActive = false;
    public boolean downloadIdle = false;
    /**
     * Assigned in showFullAd just before showAd runs, so the interaction listener calls it on
     * either the host's callback or an empty implementation.
     */
    public LEXSDK.FullAdCallback fullAdCallback;
    public TTFullScreenVideoAd fullScreenAd;
    public CSJFullScreenVideoAdHelper(Activity activity, String adPlacementId, ExParams lexParams, AdBridge.AdConfig callBack, AdBridge.AdCallback adListener) {
        super(activity, adPlacementId, lexParams, callBack, adListener);
        this.initAdNative(activity);
    }

    public final void initAdNative(Context mContext) {
        // 1、初始化穿山甲adNative
        adNative = TTAdManagerHolder.get().createAdNative(mContext);
    }

    @Override
    public void loadAd() {
        // Orientation is fixed to vertical here whatever the screen rotation, and 500 by 500 is
        // passed as the accepted express view size.
        AdSlot adSlot;
        // 2、设置广告位的配置
        adSlot = new AdSlot.Builder()
                // 广告代码位ID
                .setCodeId(this.codeId)
                // 形参：配置的view宽、高
                .setExpressViewAcceptedSize(500, 500)
                // 广告是否支持dp link 形参：true 需要启动dp link详细页
                .setSupportDeepLink(true)
                // 视频方向
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 3、广告位已配置好，开始加载广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            private void showFullAd(TTFullScreenVideoAd ad, ViewGroup adContainer, Object adCallback) {
                // A null host callback is replaced by an empty implementation so that onAdShow and
                // onVideoComplete in showAd never call a method on null.
                if (adCallback == null) {
                    fullAdCallback = new LEXSDK.FullAdCallback() {
                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    };
                } else {
                    fullAdCallback = (LEXSDK.FullAdCallback) adCallback;
                }
                fullScreenAd = ad;
                showAd();
            }

            @Override
            public void onError(int code, String message) {
                // The numeric SDK error code becomes its decimal string, for example 5 becomes
                // "5", to fit onLoadError's string parameter.
                onLoadError("" + code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Nothing is shown yet: the host receives a callback through onAdReady and decides
                // when to call it with a container and a callback object, which then routes to
                // showFullAd.
                onAdReady((adContainer, adCallback) -> {
                    this.showFullAd(ad, adContainer, adCallback);
                });

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // This variant, which carries the ad, only delegates to the empty no-argument
                // variant, so caching triggers nothing; readiness is reported from
                // onFullScreenVideoAdLoad instead.
                this.onFullScreenVideoCached();
            }
        });
    }

    public void showAd() {
        // 5、设置全屏广告交互监听
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                adConfig.onShow();
                fullAdCallback.onVideoStart();
            }

            @Override
            public void onAdVideoBarClick() {
                adConfig.onClick();
            }

            @Override
            public void onAdClose() {
                adListener.onAdClosed();
                AdLog.d("onAdClose");
            }

            @Override
            public void onVideoComplete() {
                fullAdCallback.onVideoComplete();
                AdLog.d("onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                AdLog.d("onSkippedVideo");
            }

        });
        // 6、设置下载监听
        fullScreenAd.setDownloadListener(new TTAppDownloadListener() {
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
                if (!downloadIdle) {
                    downloadIdle = true;
                }
            }
        });
        // 7、展示广告
        // 加载成功 展示广告
        if (fullScreenAd != null) {
            // Plays the ad on the helper's activity, then clears the reference so the same loaded
            // ad object is not kept for a later show.
            fullScreenAd.showFullScreenVideoAd(this.activity,
                    TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                    "scenes_test");
            fullScreenAd = null;
        } else {
            AdLog.d("请先加载广告");
            this.onShowError("ylj(-2)", "请先加载广告");
        }
    }
}
