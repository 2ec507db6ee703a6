/*
 * Contract for an ad loader covering interstitial, reward, full-screen, banner, native and splash
 * formats, plus preloading. The getAndRender methods take an activity and provider name and both
 * fetch and show. The render methods take only a container or callback. The three setters return a
 * LEXLoader, so configuration calls can be chained.
 */
package com.caldavo.sdk.lx;

import android.app.Activity;
import android.view.ViewGroup;

public interface LEXLoader {

    void getAndRenderInsert(Activity activity, String providerName);
    void getAndRenderReward(Activity activity, String providerName, ExParams params, LEXSDK.RewardAdCallback callback);
    void getAndRenderFull(Activity activity, String providerName, LEXSDK.FullAdCallback callback);
    void getAndRenderBanner(Activity activity, String providerName, ViewGroup containerView, ExParams params);
    void getAndRenderNative(Activity activity, String providerName, ViewGroup containerView, ExParams params);
    void preload(Activity activity, String providerName,ExParams params);
    void getAndRenderSplashAd(Activity activity, String providerName, ViewGroup containerView,LEXSDK.SplashCallback timeAndSkip);
    /**
     * Same as the splash method above, but with an extra long argument named second.
     */
    void getAndRenderSplashAd(Activity activity, String providerName, ViewGroup containerView, LEXSDK.SplashCallback timeAndSkip, long second);

    /**
     * Each setter returns a LEXLoader, which allows calls such as
     * setLoadTimeOut(...).setLifeCycle(...) in one expression.
     */
    LEXLoader setLoadTimeOut(long timeOut);
    LEXLoader setLifeCycle(LEXSDK.ADCycle adLifeCycle);
    LEXLoader setPreloadCallback(LEXSDK.ADPreloadCallback callback);

    /**
     * 代表传入ViewGroup的渲染方式
     */
    void renderSplashAd(ViewGroup container,LEXSDK.SplashCallback timeAndSkip);
    void renderBanner(ViewGroup containerView);
    void renderNative(ViewGroup containerView);
    void renderFull(LEXSDK.FullAdCallback fullAdCallback);
    void renderReward(LEXSDK.RewardAdCallback rewardVideoAdCallback);
    void renderInsert();
}
