/*
 * Loads and shows a com.kwad full-screen video ad and forwards its events to the shared ad
 * callbacks. loadAd clears any previous ad, derives the scene orientation from the activity and
 * requests an ad for the mapped position id. On success the first ad is stored and baseCallback is
 * asked for a container. When the container is ready, a video callback passed as extra replaces
 * the default no-op one, and showAd plays the ad with an interaction listener. That listener
 * forwards click, close, error and video start and end events.
 */
package com.evsarel.ks;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.evsarel.sdk.duotsdk.DUOTSDK;
import com.evsarel.sdk.duotsdk.ExParams;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ads.ads.sdk.ads.AdCallbacks;
import ads.ads.sdk.ads.AdShowCallback;
import ads.ads.sdk.ads.BaseAdHelper;
import ads.ads.sdk.ads.util.PosIdMapper;

public class FullScreenVideoAdHelper extends BaseAdHelper {

    /**
     * Reset to null at each load, so a failed or empty load can never show an ad from an earlier
     * load.
     */
    private KsFullScreenVideoAd ad;
    private int orientation = 0;
    /**
     * The default no-op callback; a non-null extra replaces it. loadAd does not reset it, so a
     * replacement stays in place for later loads.
     */
    private DUOTSDK.FullVideoAdCallback callback = new DUOTSDK.FullVideoAdCallback() {
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoComplete() {
        }
    };

    public FullScreenVideoAdHelper(Activity activity, String posId, ExParams exParams, AdCallbacks.AdCallback baseCallback, DUOTSDK.ADLifeCycle lifeCycle) {
        super(activity, posId, exParams, baseCallback, lifeCycle);
    }

    public void loadAd() {
        ad = null;
        updateOrientation();
        // The position id passes through PosIdMapper before it reaches the SDK scene.
        KsScene scene = new KsScene.Builder(PosIdMapper.map(posId)).screenOrientation(orientation).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                // The integer error code is sent as a string, and the payload argument is null.
                baseCallback.onLoadFailed(null, errorCode + "", msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // A null or empty list is reported as a load failure. Only the first ad is used.
                if (list != null && list.size() > 0) {
                    ad = list.get(0);
                    baseCallback.loadContainer(new AdShowCallback() {
                        @Override
                        public void onReady(ViewGroup container, Object extra) {
                            if (extra != null) {
                                callback = (DUOTSDK.FullVideoAdCallback) extra;
                            }
                            // Landscape is read again at show time, so a change in requested
                            // orientation after loading affects the play config but not the scene.
                            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(isLandscape()).build();
                            showAd(config);
                        }
                    });

                } else {
                    baseCallback.onLoadFailed(null, null, "no full-screen video ad returned");
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

            }
        });

    }

    // Scene orientation: 2 for landscape, 1 for portrait, 0 otherwise
    private void updateOrientation() {
        // Only the exact LANDSCAPE and PORTRAIT constants match; values such as
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE or UNSPECIFIED fall through to 0.
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                orientation = 2;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                orientation = 1;
                break;
            default:
                orientation=0;
                break;
        }
    }

    private boolean isLandscape() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void showAd(KsVideoPlayConfig config) {
        // A null ad and an ad that is not enabled both end in onShowFailed with a null code.
        if (ad != null && ad.isAdEnable()) {
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    baseCallback.onClick();
                }

                @Override
                public void onPageDismiss() {
                    lifeCycle.onAdClosed();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The SDK's extra int becomes the message, so code 1 with extra 2 gives
                    // onShowFailed("1", "2").
                    baseCallback.onShowFailed(code + "", extra + "");
                }

                @Override
                public void onVideoPlayEnd() {
                    callback.onVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    callback.onVideoStart();
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            ad.showFullScreenVideoAd(activity, config);
        } else {
            baseCallback.onShowFailed(null, "暂无可用全屏视频广告，请等待缓存加载或者重新刷新");
        }
    }
}
