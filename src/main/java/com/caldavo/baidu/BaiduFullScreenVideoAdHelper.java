/*
 * Wraps a Baidu FullScreenVideoAd so it can be driven as an AdBaseView. The constructor creates
 * the ad with default request parameters and the listener below, and load() starts the request.
 * Once the video download succeeds, the listener hands its showAd to setShowAction. showAd may
 * swap in a caller-supplied FullAdCallback, checks that the ad exists and is ready, and only then
 * shows it. Closes go to the bridge callback, clicks to adListener, load failures to fail with
 * code "-1", and the start of showing to adCallback.
 */
package com.caldavo.baidu;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

public class BaiduFullScreenVideoAdHelper extends AdBaseView {

    public FullScreenVideoAd ad;

    /**
     * A no-op default, so onAdShow has a target even when showAd receives null params.
     */
    public LEXSDK.FullAdCallback adCallback = new LEXSDK.FullAdCallback() {
        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoComplete() {
        }
    };


    public final FullScreenVideoAd.FullScreenVideoAdListener listener = new FullScreenVideoAd.FullScreenVideoAdListener() {

        @Override
        public void onAdClose(float v) {
            callback.onAdClosed();
        }

        @Override
        public void onAdFailed(String s) {
            fail("-1", s);
        }

        @Override
        public void onAdLoaded() {
        }

        // A non-null params object replaces the default callback before showing.
        private void showAd(ViewGroup container, Object params) {
            if (params != null) {
                adCallback = (LEXSDK.FullAdCallback) params;
            }
            // Both guards report through error with code "-2" and return without calling show().
            if (ad == null) {
                error("-2", "请在加载成功后进行广告展示！");
                return;
            }
            if (!ad.isReady()) {
                error("-2", "视频广告未缓存/已展示/已过期");
                return;
            }
            ad.show();
        }

        @Override
        public void onAdShow() {
            adCallback.onVideoStart();
        }

        @Override
        public void onAdClick() {
            adListener.onClick();
        }

        @Override
        public void onVideoDownloadSuccess() {
            // showAd becomes the show action only here, once the video has downloaded.
            setShowAction(this::showAd);
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void playCompletion() {
        }

        @Override
        public void onAdSkip(float v) {
        }
    };

    public BaiduFullScreenVideoAdHelper(Activity activity, String placementId, ExParams params, AdBridge.AdConfig listener, AdBridge.AdCallback callback) {
        super(activity, placementId, params, listener, callback);
        RequestParameters request = new RequestParameters.Builder().build();
        // Field initialisers run before this constructor body, so this.listener is already set
        // when it is passed to the ad.
        ad = new FullScreenVideoAd(activity, placementId, this.listener, false);
        ad.setRequestParameters(request);
    }

    @Override
    public void load() {
        ad.load();
    }
}
