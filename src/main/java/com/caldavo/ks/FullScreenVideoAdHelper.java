/*
 * Loads one full-screen video ad and plays it once the base class invokes its binder.
 * loadFullScreenVideo clears the previous ad and maps the requested orientation to a scene value.
 * It then requests ads for the position resolved from adId and keeps the first ad of a non-empty
 * result before handing bindCallback to notifyLoaded. Binding swaps in the caller's FullAdCallback
 * when one is given, then showFullScreenVideo attaches a listener forwarding click, dismiss,
 * start, end and error events and starts playback. retry repeats the load.
 */
package com.caldavo.ks;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.AdLog.AdPosition;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

import java.util.List;

public class FullScreenVideoAdHelper extends AdBaseView {

    /**
     * Scene orientation sent with the load: 2 for landscape, 1 for portrait, 0 otherwise; it is
     * recomputed on each load.
     */
    public int screenOrientation = 0;
    public KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * Starts as a no-op so start and end events always have a target; once a caller callback is
     * bound it replaces this and stays for later loads.
     */
    public LEXSDK.FullAdCallback fullAdCallback = new LEXSDK.FullAdCallback() {
        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoComplete() {
        }
    };

    public FullScreenVideoAdHelper(Activity activity, String adId, ExParams params,
                                   AdBridge.AdConfig loadListener, AdBridge.AdCallback rewardCallback) {
        super(activity, adId, params, loadListener, rewardCallback);
    }

    // 横屏为2，竖屏为1，其余为0
    public final void updateScreenOrientation() {
        // Uses the requested orientation, not the current configuration, so for example
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE falls to 0.
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                screenOrientation = 2;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                screenOrientation = 1;
                break;
            default:
                screenOrientation = 0;
                break;
        }
    }

    public final boolean isLandscapeRequested() {
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE constant counts, matching the value 2 used
        // at load.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void retry() {
        loadFullScreenVideo();
    }

    public void loadFullScreenVideo() {
        // Clearing first makes a show during the new load report that no ad is available instead
        // of replaying the old one.
        fullScreenVideoAd = null;//重新初始化
        updateScreenOrientation();
        KsScene scene = new KsScene.Builder(AdPosition.positionOf(adId))
                .screenOrientation(screenOrientation)
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                reportError("" + code, message);
            }

            // Left empty; only onFullScreenVideoAdLoad stores an ad.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept; any others in the list are dropped.
                    fullScreenVideoAd = list.get(0);
                    notifyLoaded(this::bindCallback);
                } else {
                    reportError("ylj(-1)", "请求广告不到对象");
                }
            }

            private void bindCallback(ViewGroup container, Object callback) {
                if (callback != null) {
                    fullAdCallback = (LEXSDK.FullAdCallback) callback;
                }
                // Landscape playback is decided at show time from the requested orientation, which
                // may have changed since the load.
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(isLandscapeRequested())
                        .build();
                showFullScreenVideo(playConfig);
            }
        });
    }

    public final void showFullScreenVideo(KsVideoPlayConfig playConfig) {
        // The enable check means a kept ad that has gone stale reports a render error rather than
        // playing.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    loadListener.onClick();
                }

                @Override
                public void onPageDismiss() {
                    if (rewardCallback != null) {
                        rewardCallback.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onVideoPlayEnd() {
                    fullAdCallback.onVideoComplete();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Both integers are passed as strings, in the code and message positions.
                    reportRenderError("" + code, "" + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    fullAdCallback.onVideoStart();
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        } else {
            reportRenderError("ylj(-2)", "暂无可用全屏视频广告，请等待缓存加载或者重新刷新");
        }
    }
}
