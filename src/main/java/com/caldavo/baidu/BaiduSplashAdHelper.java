/*
 * Wraps a Baidu SplashAd as an AdBaseView that is shown into a caller-supplied container. The
 * constructor builds request parameters with a fixed size and several extras, one of which mirrors
 * LEXSDK.sdkConfig.useDialogFrame, and it creates the ad on the application context. load() starts
 * the request. When the SDK reports the ad loaded, the listener registers showAd with
 * setShowAction, and showAd may swap in a caller-supplied SplashCallback before calling
 * show(container). Dismiss and skip go to adCallback, presents and clicks go to adListener, and
 * onActivityDestroyed releases the ad.
 */
package com.caldavo.baidu;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

public class BaiduSplashAdHelper extends AdBaseView {

    public SplashAd ad;
    public final SplashInteractionListener listener = new SplashInteractionListener() {

        public boolean videoDownloaded = false;

        @Override
        public void onAdDismissed() {
            // callback.onAdClosed is never called in this helper; a dismissal reaches only
            // adCallback.
            adCallback.onAdTimeOver();
        }

        @Override
        public void onAdFailed(String s) {
            // The flag starts false and nothing here sets it, so these failures go to fail with
            // "-1".
            if (!videoDownloaded)
                fail("-1", s);
            else
                error("-2", s);
        }

        @Override
        public void onAdPresent() {
            adListener.onShow();
        }

        // A non-null params object replaces the default callback before showing.
        private void showAd(ViewGroup container, Object params) {
            if (params != null) {
                adCallback = (LEXSDK.SplashCallback) params;
            }
            // The container given to the show action is passed straight to SplashAd.show.
            ad.show(container);
        }


        @Override
        public void onADLoaded() {
            // showAd becomes the show action only after the SDK reports the ad loaded.
            setShowAction(this::showAd);
        }

        @Override
        public void onAdClick() {
            adListener.onClick();
        }

        @Override
        public void onLpClosed() {
        }

        public void onAdSkip() {
            adCallback.onAdSkip();
        }

        @Override
        public void onAdCacheSuccess() {

        }

        @Override
        public void onAdCacheFailed() {

        }

        public void onAdExposed() {

        }
    };

    /**
     * A no-op default, so dismiss and skip events have a target when showAd gets null params. It
     * is declared after listener, but it is assigned during construction, before any SDK callback
     * can read it.
     */
    public LEXSDK.SplashCallback adCallback = new LEXSDK.SplashCallback() {
        @Override
        public void onAdTimeOver() {

        }

        @Override
        public void onAdSkip() {

        }
    };

    public BaiduSplashAdHelper(Activity activity, String placementId, ExParams params, AdBridge.AdConfig listener, AdBridge.AdCallback callback) {
        super(activity, placementId, params, listener, callback);
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(2310)
                .setWidth(1080)
                .addExtra("fetchAd", "true")
                .addExtra("shake_logo_size", "80")
                .addExtra("use_dialog_frame", "" + LEXSDK.sdkConfig.useDialogFrame);
        // The ad gets the application context rather than the activity, together with the listener
        // field initialised above.
        ad = new SplashAd(activity.getApplicationContext(), placementId, builder.build(), this.listener);
    }

    @Override
    public void load() {
        ad.load();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The base handling runs first, and only then is the SplashAd destroyed.
        super.onActivityDestroyed(activity);
        if (ad != null)
            ad.destroy();
    }
}
