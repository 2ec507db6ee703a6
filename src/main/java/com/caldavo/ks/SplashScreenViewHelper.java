/*
 * Loads a splash-screen ad through the Kwad SDK and places its view into a host container.
 * startLoad calls loadAd, which builds a scene from the parsed ad id and requests the ad. On
 * success the container is obtained through withContainer, stored together with the ad and an
 * optional replacement callback, and then rendered via showSplashAd. renderAd wraps the ad view
 * with an interaction listener that forwards clicks, show errors, end of display and skips, then
 * swaps the view into the container. The fields adContainer, splashAd and callback are shared
 * between the load and render steps, and the container must be set before rendering.
 */
package com.caldavo.ks;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.sdk.core.util.IdParser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;

public class SplashScreenViewHelper extends AdBaseView {

    public ViewGroup adContainer;
    public KsSplashScreenAd splashAd;
    /**
     * Default callback with empty bodies, so onAdShowEnd and onSkippedAd can call it without a
     * null check until handleLoaded replaces it.
     */
    public LEXSDK.SplashCallback callback = new LEXSDK.SplashCallback() {
        @Override
        public void onAdSkip() {

        }

        @Override
        public void onAdTimeOver() {

        }
    };

    public SplashScreenViewHelper(Activity activity, String adId, ExParams params, AdBridge.AdConfig launchAd, AdBridge.AdCallback adCallback) {
        super(activity, adId, params, launchAd, adCallback);
    }

    @Override
    public void startLoad() {
        loadAd();
    }


    public void loadAd(){
        KsScene scene = new KsScene.Builder(IdParser.parseId(adId)).build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            // Stores the container and the ad, and replaces the callback only when the listener is
            // non-null; a listener of another type makes the cast throw ClassCastException.
            // Rendering comes last because renderAd reads adContainer.
            private void handleLoaded(KsSplashScreenAd ksSplashScreenAd,ViewGroup viewGroup,Object listener){
                adContainer = viewGroup;
                splashAd = ksSplashScreenAd;
                if (listener != null)
                    callback = (LEXSDK.SplashCallback) listener;
                showSplashAd(SplashScreenViewHelper.this, ksSplashScreenAd);
            }

            @Override
            public void onError(int i, String s) {
                // The integer code is passed on as a string, e.g. code 3 becomes "3".
                onFail(i+"",s);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(final KsSplashScreenAd ksSplashScreenAd) {
                // Rendering waits for the container lookup, which supplies the ViewGroup and an
                // optional listener object.
                withContainer((viewGroup, o) -> handleLoaded(ksSplashScreenAd,viewGroup,o));
            }
        });
    }

    public final void renderAd(KsSplashScreenAd ksSplashScreenAd) {
        // The view is built before the activity and container checks, so it is created even when
        // it ends up not being added.
        View splashAdView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                loadCallback.onClick();
                // Clearing splashAd after a click or a show error drops the reference to the ad
                // that was shown.
                splashAd = null;
            }

            @Override
            public void onAdShowError(int code, String extra) {
                onShowFail(code+"",extra);
                splashAd = null;
            }

            @Override
            public void onAdShowStart() {

            }

            @Override
            public void onAdShowEnd() {
                callback.onAdTimeOver();
            }

            @Override
            public void onSkippedAd() {
                callback.onAdSkip();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                // Checks getListener but calls getAdListener; both return adCallback, so the check
                // guards the object that is called.
                if (getListener(SplashScreenViewHelper.this) != null)
                    getAdListener(SplashScreenViewHelper.this).onDialogShow();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // If the activity is gone or finishing, or no container was set, rendering stops silently
        // and onShow is not fired.
        if (activity == null || activity.isFinishing() || adContainer == null) return;

        // Existing children are removed so the ad view is the container's only child and fills it.
        if (adContainer != null && adContainer.getChildCount() > 0){
            adContainer.removeAllViews();
        }
        splashAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.addView(splashAdView);
        if (loadCallback != null)
            loadCallback.onShow();


    }

    /**
     * Static helpers that read or write this instance's fields from outside.
     */
    public static AdBridge.AdConfig getLoadCallback(SplashScreenViewHelper splashScreenViewHelper){
        return splashScreenViewHelper.loadCallback;
    }

    public static void showSplashAd(SplashScreenViewHelper splashScreenViewHelper,KsSplashScreenAd ksSplashScreenAd){
        splashScreenViewHelper.renderAd(ksSplashScreenAd);
    }


    /**
     * Assigns the container and returns the value just stored.
     */
    public static ViewGroup setAdContainer(SplashScreenViewHelper splashScreenViewHelper, ViewGroup group){
        splashScreenViewHelper.adContainer = group;
        return splashScreenViewHelper.adContainer;
    }

    public static AdBridge.AdCallback getListener(SplashScreenViewHelper splashScreenViewHelper){
        return splashScreenViewHelper.adCallback;
    }

    /**
     * Same result as getListener: both return adCallback.
     */
    public static AdBridge.AdCallback getAdListener(SplashScreenViewHelper splashScreenViewHelper){
        return splashScreenViewHelper.adCallback;
    }



}
