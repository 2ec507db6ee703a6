/*
 * Wraps a Baidu RewardVideoAd as an AdBaseView. The constructor builds one listener, stores it in
 * the listener field and passes it to the new RewardVideoAd. load() sets a download confirm
 * policy, the user id and extra info from params, and fresh request parameters, then starts
 * loading. On download success the listener sets its videoDownloaded flag and registers showAd
 * with setShowAction. showAd may swap in a caller-supplied RewardAdCallback, turns off the skip
 * dialog and shows the ad. Clicks, shows and closes go to the base class listeners, while skips
 * and verified rewards go to adCallback.
 */
package com.caldavo.baidu;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

public class BaiduRewardAdHelper extends AdBaseView {

    public RewardVideoAd ad;
    public RewardVideoAd.RewardVideoAdListener listener;

    /**
     * A no-op default, so skip and reward events have a target when showAd gets null params; a
     * params object of another type throws ClassCastException on the cast.
     */
    public LEXSDK.RewardAdCallback adCallback = new LEXSDK.RewardAdCallback() {
        @Override
        public void onReward() {

        }

        @Override
        public void onADShow() {

        }

        @Override
        public void onSkip() {

        }

        @Override
        public void onVideoComplete() {

        }
    };


    public BaiduRewardAdHelper(Activity activity, String placementId, ExParams params, AdBridge.AdConfig listener, AdBridge.AdCallback callback) {
        super(activity, placementId, params, listener, callback);
        final RewardVideoAd.RewardVideoAdListener videoListener = this.listener = new RewardVideoAd.RewardVideoAdListener() {

            // Failures after the video is cached are reported as show errors.
            public boolean videoDownloaded = false;

            @Override
            public void onAdClick() {
                BaiduRewardAdHelper.this.adListener.onClick();
            }

            @Override
            public void onAdClose(float v) {
                BaiduRewardAdHelper.this.callback.onAdClosed();
            }

            @Override
            public void onAdFailed(String s) {
                // The flag selects the code: "-1" through fail while it is unset, and "-2" through
                // error once it is set.
                if (!videoDownloaded)
                    fail("-1", s);
                else
                    error("-2", s);
            }

            @Override
            public void onAdShow() {
                BaiduRewardAdHelper.this.adListener.onShow();
            }

            @Override
            public void onAdSkip(float v) {
                adCallback.onSkip();
            }

            @Override
            public void onVideoDownloadFailed() {
                // A download failure always goes to fail with "-1", whatever the flag holds.
                fail("-1", "广告加载失败");
            }

            @Override
            public void onAdLoaded() {
            }

            // A non-null params object replaces the default callback before showing.
            private void showAd(ViewGroup container, Object params) {
                if (params != null) {
                    adCallback = (LEXSDK.RewardAdCallback) params;
                }
                // The skip dialog setting is applied on every show call, just before show().
                ad.setShowDialogOnSkip(false);
                ad.show();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The flag is set before the show action is registered, so any failure reported
                // after this takes the error branch.
                videoDownloaded = true;
                setShowAction(this::showAd);
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onRewardVerify(boolean b) {
                // Only a verify callback with a true flag b triggers onReward.
                if (b)
                    adCallback.onReward();
            }
        };
        // videoListener and this.listener are the same object, and it is the only listener this ad
        // is given.
        ad = new RewardVideoAd(activity, placementId, videoListener);
    }

    @Override
    public void load() {
        ad.setDownloadAppConfirmPolicy(3);
        // params is inherited from AdBaseView, and its userId and customData are read on each load
        // call.
        ad.setUserId(params.userId);
        ad.setExtraInfo(params.customData);
        // A new default RequestParameters is built and attached on every load.
        RequestParameters request = new RequestParameters.Builder().build();
        ad.setRequestParameters(request);
        ad.load();
    }
}
