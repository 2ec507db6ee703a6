/*
 * Loads and plays a full-screen video ad through the TTAdNative SDK and reports each stage to the
 * mediation callbacks it was built with. The constructor creates the TTAdNative client via init.
 * loadAd requests an ad, and when one arrives it hands adCallback a ContainerCallback whose
 * onReady stores the ad and the caller's video callback and then calls showAd. showAd attaches the
 * play and download listeners, starts playback and clears the stored ad, so each loaded ad plays
 * once and a later showAd without a new load reports a show failure.
 */
package com.evsarel.csj;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.evsarel.sdk.duotsdk.DUOTSDK;
import com.evsarel.sdk.duotsdk.ExParams;
import com.evsarel.sdk.duotsdk.util.TTAdManagerHolder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import adsdk.common.mediation.core.log.AdLogger;
import adsdk.common.mediation.core.BaseAdHelper;
import adsdk.common.mediation.core.ContainerCallback;
import adsdk.common.mediation.core.AdCallbacks;

public class CSJFullScreenVideoAdHelper extends BaseAdHelper {
    public TTAdNative ttAdNative;
    /**
     * Set only from onReady and cleared right after playback starts; null means nothing is ready
     * to show.
     */
    public TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Receives start and complete events during playback; onReady fills it before showAd, using a
     * no-op when the caller gives none.
     */
    public DUOTSDK.FullVideoAdCallback fullVideoAdCallback;
    /**
     * Neither flag is reset here, so across every ad played by one helper, startDown is reported
     * at most once.
     */
    public boolean downloadStarted = false;
    public boolean idleHandled = false;


    public CSJFullScreenVideoAdHelper(Activity activity, String codeId, ExParams params, AdCallbacks.AdCallback adCallback, DUOTSDK.ADLifeCycle lifeCycle) {
        super(activity, codeId, params, adCallback, lifeCycle);

        // String concatenation hands init the code id as text, turning a null id into "null".
        init(activity, "" + codeId, adCallback, lifeCycle);
    }

    @Override
    public void showAd() {

        AdLogger.log("Callback --> onFullScreenVideoAdLoad");
        // Without a stored ad nothing can be played, so the show failure is reported and no
        // listeners are attached.
        if (ttFullScreenVideoAd == null) {
            AdLogger.log("请先加载广告");
            adCallback.onShowFailed(null, "请先加载广告");
            return;
        }
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Playback start is reported to both the mediation callback and the
                        // caller's video callback.
                        adCallback.onShowSuccess();

                        fullVideoAdCallback.onVideoStart();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adCallback.onVideoBarClick();
                    }

                    @Override
                    public void onAdClose() {
                        lifeCycle.onAdClosed();
                        AdLogger.log("onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        fullVideoAdCallback.onVideoComplete();
                        AdLogger.log("onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.log("onSkippedVideo");
                    }
                });
        ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!idleHandled) {
                    idleHandled = true;
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The SDK can report download progress many times; the flag makes startDown fire
                // only for the first report.
                if (!downloadStarted) {
                    downloadStarted = true;
                    if (lifeCycle != null)
                        lifeCycle.startDown();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
        if (ttFullScreenVideoAd != null) {
            ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, "scenes_test");
            // Clearing the reference makes the ad single-use: a repeat showAd takes the failure
            // path above.
            ttFullScreenVideoAd = null;
        } else {
            AdLogger.log("请先加载广告");
            adCallback.onShowFailed(null, "请先加载广告");
        }
    }

    /**
     * Only the context is used; the client it creates serves every later loadAd call.
     */
    public final void init(Context context, String codeId, AdCallbacks.AdCallback adCallback, DUOTSDK.ADLifeCycle lifeCycle) {
        //创建TTAdNative对象
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    @Override
    public void loadAd() {
        // The slot asks for the configured code id in vertical orientation with deep links
        // allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize
                        (500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL).build();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure carries the position as JSON plus the numeric code as text; codeId
                // "123" with code 5 gives {"posId":"123"} and "5".
                Map<String, String> map = new HashMap();
                map.put("posId", CSJFullScreenVideoAdHelper.this.codeId);
                adCallback.onLoadFailed(
                        new Gson().toJson(map)
                        , code + "", message
                );
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Playback waits for the mediation layer: the ad is stored and shown only when it
                // calls onReady.
                adCallback.onAdLoaded(new ContainerCallback() {
                    @Override
                    public void onReady(ViewGroup mAdContainer, Object callback) {
                        // A null callback is swapped for a no-op so the playback listener can call
                        // it unconditionally; any other object is cast and must implement
                        // FullVideoAdCallback.
                        CSJFullScreenVideoAdHelper.this.fullVideoAdCallback = callback == null ? new DUOTSDK.FullVideoAdCallback() {
                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoComplete() {

                            }
                        } : (DUOTSDK.FullVideoAdCallback) callback;
                        CSJFullScreenVideoAdHelper.this.ttFullScreenVideoAd = ttFullScreenVideoAd;
                        CSJFullScreenVideoAdHelper.this.showAd();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.log("Callback --> onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Both cached variants end in the same log line.
                onFullScreenVideoCached();
            }
        });
    }

}
