/*
 * Loads and shows one mediated reward video for the base view's activity and code id.
 * loadRewardVideo builds an AdSlot from the screen orientation and optional ExParams, creates
 * fresh listeners and starts the load. The load listener keeps the first ad it receives and hands
 * a binder to notifyLoaded. When the binder runs, it picks the caller's reward callback or a no-op
 * one and calls showRewardVideo, whose interaction listener forwards show, completion, skip, valid
 * reward and close events. retry reloads, and activity destruction destroys the kept ad's
 * mediation manager.
 */
package com.caldavo.gromore;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

public class GromoreRewardVideoAdHelper extends AdBaseView {

    /**
     * Slot code id sent with every load; copied from adId in the constructor.
     */
    public String codeId;
    /**
     * Latest ad kept by a load listener. It is null until a load delivers one, and it is read by
     * showRewardVideo and onActivityDestroyed.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Both listeners are rebuilt by createListeners on every load, so each request gets its own
     * keptAd.
     */
    public TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    public TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;
    /**
     * Target for show, completion, reward and skip events, set by bindCallback before a show. It
     * starts null, which is why the interaction listener checks it before each use.
     */
    public LEXSDK.RewardAdCallback rewardAdCallback;

    public GromoreRewardVideoAdHelper(Activity activity, String adId, ExParams params,
                                      AdBridge.AdConfig loadListener,
                                      AdBridge.AdCallback rewardCallback) {
        super(activity, adId, params, loadListener, rewardCallback);
        this.codeId = adId;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // 销毁激励视频广告
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }

    public final void showRewardVideo() {
        // A show before any ad was kept reports a render error instead of calling into a null ad.
        if (rewardVideoAd == null) {
            reportRenderError("ylj(-2)", "请先加载广告");
            return;
        }
        // The interaction listener is attached just before playing, so this show's events go to
        // whatever rewardAdCallback holds now; it comes from createListeners, which
        // loadRewardVideo runs before each load.
        rewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void retry() {
        // A retry is a full new load, which also replaces both listeners.
        loadRewardVideo();
    }

    public final void createListeners() {
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                reportError(String.valueOf(code), message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                handleAd(ad);
            }

            // This variant carries no ad, so only the one-argument cached callback is routed to
            // handleAd.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                handleAd(ad);
            }

            // The ad kept by this request; each request gets a new listener.
            private TTRewardVideoAd keptAd;

            // 加载回调和缓存回调都会进来，只保留第一个广告
            private void handleAd(TTRewardVideoAd ad) {
                // Both the load callback and the cached callback reach here. A non-null keptAd
                // means this request already kept an ad, so the later one returns.
                if(keptAd!=null) {
                    return;
                }
                keptAd = ad;
                rewardVideoAd = ad;
                // A null ad also leaves keptAd null, so a later non-null ad on the same request
                // still passes the guard and replaces it.
                if (rewardVideoAd == null) {
                    reportError("ylj(-1)", "请求不到广告对象");
                } else {
                    // The base class decides when to call bindCallback and with which container
                    // and caller callback.
                    notifyLoaded(this::bindCallback);
                }
            }

            private void bindCallback(ViewGroup container, Object callback) {
                // With no caller callback a no-op one is installed, so the forwarding in the
                // interaction listener still has a target.
                if (callback == null) {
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
                } else {
                    // The caller's object must be a RewardAdCallback or this cast throws
                    // ClassCastException.
                    rewardAdCallback = (LEXSDK.RewardAdCallback) callback;
                }
                // Binding ends in showing, so the ad plays as soon as the base class invokes the
                // binder.
                showRewardVideo();
            }
        };
        rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // A show notifies the base load listener and the reward callback, each only when
                // set.
                if (loadListener != null) {
                    loadListener.onShow();
                }
                if (rewardAdCallback != null) {
                    rewardAdCallback.onADShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // A close goes to the base reward callback, not to rewardAdCallback.
                if (rewardCallback != null) {
                    rewardCallback.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (rewardAdCallback != null) {
                    rewardAdCallback.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                // Playback errors reuse the render-error path and code of a show before load.
                reportRenderError("ylj(-2)", "reward onVideoError");
            }

            // Left empty; rewards are forwarded only from onRewardArrived.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // onReward fires only when isRewardValid is true.
                if (isRewardValid && rewardAdCallback != null) {
                    rewardAdCallback.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (rewardAdCallback != null) {
                    rewardAdCallback.onSkip();
                }
            }
        };
    }

    public void loadRewardVideo() {
        int orientation;
        // 只有竖屏时请求竖屏广告，其余都按横屏请求
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = TTAdConstant.VERTICAL;
                break;
            default:
                orientation = TTAdConstant.HORIZONTAL;
                break;
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setOrientation(orientation);
        // User id and custom data are each added only when non-empty; with null params the slot
        // carries just the code id and orientation.
        if (params != null) {
            if (!TextUtils.isEmpty(params.userId)) {
                builder.setUserID(params.userId);
            }
            if (!TextUtils.isEmpty(params.customData)) {
                // The same customData string is attached as an extra object under each of these
                // nine keys, so every key gets an identical value.
                String[] test = new String[]{
                        "gdt",
                        "pangle",
                        "admob",
                        "mintegral",
                        "unity",
                        "baidu",
                        "ks",
                        "sigmob",
                        "klevin",
                };
                MediationAdSlot.Builder mediationBuilder = new MediationAdSlot.Builder();
                for (String key : test) {
                    mediationBuilder.setExtraObject(key, params.customData);
                }
                builder.setMediationAdSlot(mediationBuilder.build());
            }
        }
        AdSlot adSlot = builder.build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Listeners are recreated right before the load, giving this request a fresh keptAd and
        // replacing the interaction listener later shows attach.
        createListeners();
        adNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }
}
