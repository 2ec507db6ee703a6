/*
 * Loads and plays one reward video, reporting errors through loadListener. loadRewardVideo clears
 * the previous ad and sets the scene orientation. It attaches the user id and custom data as
 * reward callback extras and keeps the first ad of a non-empty result before handing bindCallback
 * to loadListener.notifyLoaded. The binder swaps in the caller's RewardAdCallback when given and
 * calls showRewardVideo. The listener attached there forwards click, dismiss, start, completion,
 * skip and reward verification events, and retry repeats the load.
 */
package com.caldavo.ks;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.AdLog.AdPosition;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAdHelper extends AdBaseView {

    /**
     * 2 when landscape is requested, otherwise 1; unlike the full-screen scene, it never takes 0.
     */
    public int screenOrientation = 0;
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Set to a no-op in the constructor, so the interaction listener calls it without null checks;
     * a bound caller callback replaces it for later shows too.
     */
    public LEXSDK.RewardAdCallback rewardAdCallback;

    public RewardVideoAdHelper(Activity activity, String adId, ExParams params,
                               AdBridge.AdConfig loadListener, AdBridge.AdCallback rewardCallback) {
        super(activity, adId, params, loadListener, rewardCallback);
        rewardAdCallback = new LEXSDK.RewardAdCallback() {
            @Override
            public void onADShow() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onSkip() {
            }
        };
    }

    public final boolean isLandscapeRequested() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void retry() {
        loadRewardVideo();
    }

    public void loadRewardVideo() {
        // Clearing first makes a show during the new load report that no ad is available instead
        // of replaying the old one.
        rewardVideoAd = null;//重新初始化
        // 横屏为2，否则为1
        screenOrientation = isLandscapeRequested() ? 2 : 1;
        KsScene.Builder rewardSceneBuilder = new KsScene.Builder(AdPosition.positionOf(adId))
                .screenOrientation(screenOrientation);
        // With params present the map is attached even when both fields are empty, so it may be
        // empty; for example userId "u1" with empty customData gives only thirdUserId=u1. With
        // null params no map is attached.
        if (params != null) {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(params.userId)) {
                map.put("thirdUserId", params.userId);
            }
            if (!TextUtils.isEmpty(params.customData)) {
                map.put("extraData", params.customData);
            }
            rewardSceneBuilder.rewardCallbackExtraData(map);
        }
        KsScene scene = rewardSceneBuilder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load errors go to loadListener.notifyError with a null first argument and the
                // code as a string.
                loadListener.notifyError(null, "" + code, message);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept; any others are dropped.
                    rewardVideoAd = list.get(0);
                    loadListener.notifyLoaded(this::bindCallback);
                } else {
                    loadListener.notifyError(null, "ylj(-1)", "请求广告不到对象");
                }
            }

            private void bindCallback(ViewGroup container, Object callback) {
                if (callback != null) {
                    // The caller's object must be a RewardAdCallback or this cast throws
                    // ClassCastException.
                    rewardAdCallback = (LEXSDK.RewardAdCallback) callback;
                }
                // Landscape playback is decided at show time from the requested orientation.
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(isLandscapeRequested())
                        .build();
                showRewardVideo(playConfig);
            }
        });
    }

    public final void showRewardVideo(KsVideoPlayConfig playConfig) {
        // The enable check means a kept ad that has gone stale reports an error through
        // loadListener instead of playing.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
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
                public void onVideoPlayError(int code, int extra) {
                    loadListener.reportError("" + code, "" + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    rewardAdCallback.onVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    // Here the show notification is tied to playback start.
                    loadListener.onShow();
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    // Skipping to the end is reported as a skip; the long argument is not used.
                    rewardAdCallback.onSkip();
                }

                @Override
                public void onRewardVerify() {
                    // A reward is forwarded on verification; extra and step verification below are
                    // left empty.
                    rewardAdCallback.onReward();
                }

                @Override
                public void onExtraRewardVerify(int i) {
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                }
            });
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            loadListener.reportError("ylj(-2)", "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
        }
    }
}
