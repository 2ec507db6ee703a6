/*
 * Wraps a com.qq.e unified interstitial ad shown in full-screen mode and forwards its events to
 * the shared ad callbacks. loadAd creates or reuses the ad, sets its video options and requests
 * it. The SDK then calls onADReceive, which asks baseCallback for a container; once that is ready,
 * the video callback is stored and the ad is shown. Click, exposure, failure and close events go
 * to baseCallback or lifeCycle. Video start and completion go to the stored callback, which is
 * assigned before show registers this object as media listener.
 */
package com.evsarel.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.evsarel.sdk.duotsdk.DUOTSDK;
import com.evsarel.sdk.duotsdk.ExParams;
import com.google.gson.Gson;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import ads.ads.sdk.ads.AdCallbacks;
import ads.ads.sdk.ads.AdShowCallback;
import ads.ads.sdk.ads.BaseAdHelper;
import ads.ads.sdk.ads.util.AdLogger;
import ads.ads.sdk.ads.util.download.DownloadConfirmFactory;

public class GDTUnifiedInterstitialFullScreenAdHelper
        extends BaseAdHelper
        implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    private UnifiedInterstitialAD ad;
    /**
     * Chooses which download-confirm listener onADReceive installs, so setDownloadConfirm must be
     * called before the ad is received to take effect.
     */
    private boolean downloadConfirm = true;

    public GDTUnifiedInterstitialFullScreenAdHelper(Activity activity, String posId, ExParams exParams, AdCallbacks.AdCallback baseCallback, DUOTSDK.ADLifeCycle lifeCycle) {
        super(activity, posId, exParams, baseCallback, lifeCycle);
    }


    @Override
    public void onADClicked() {
        baseCallback.onClick();
    }

    @Override
    public void onADClosed() {
        lifeCycle.onAdClosed();
    }

    @Override
    public void onADExposure() {
        baseCallback.onShowSuccess();
    }

    @Override
    public void onADReceive() {

        // Showing waits until the host supplies a container; the container argument is ignored and
        // only extra is used.
        baseCallback.loadContainer(new AdShowCallback() {
            @Override
            public void onReady(ViewGroup container, Object extra) {
                // A null extra is replaced by a no-op callback, so onVideoStart and
                // onVideoComplete always have a callback to call once show has run.
                if (extra == null) {
                    extra = new DUOTSDK.FullVideoAdCallback() {
                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    };
                }
                callback = (DUOTSDK.FullVideoAdCallback) extra;
                show();
            }
        });
        // When true, downloads go through the listener built by DownloadConfirmFactory, and a
        // confirmation notifies lifeCycle.startDown. When false, every request is confirmed at
        // once and lifeCycle is not notified.
        ad.setDownloadConfirmListener(
                downloadConfirm ? DownloadConfirmFactory.create(new DownloadConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        lifeCycle.startDown();
                    }

                    @Override
                    public void onCancel() {

                    }
                }) : new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int status, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                        downloadConfirmCallBack.onConfirm();
                    }
                });
    }

    @Override
    public void onNoAD(AdError adError) {
        // The failure payload is JSON holding only the position id, so posId "p1" gives
        // {"posId":"p1"}. The numeric error code is passed as a string.
        Map<String, Object> data = new HashMap<>();
        data.put("posId", posId);
        baseCallback.onLoadFailed(new Gson().toJson(data), adError.getErrorCode() + "", adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADLeftApplication() {

    }

    private DUOTSDK.FullVideoAdCallback callback;

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoReady(long duration) {

    }

    @Override
    public void onVideoStart() {
        callback.onVideoStart();
        AdLogger.log("onVideoStart");
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        callback.onVideoComplete();
        AdLogger.log("onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        // Playback errors are reported as show failures, not as load failures.
        baseCallback.onShowFailed(adError.getErrorCode() + "", adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }

    private void show() {
        ad.setMediaListener(this);
        if (ad == null) {
            AdLogger.log("请加载广告后再进行展示 ！ ");
            return;
        }
        // isValid gates the show, so an ad that was already shown or never fetched is only logged
        // and no callback fires.
        if (ad.isValid()) {
            ad.showFullScreenAD(activity);
        } else {
            AdLogger.log("广告已经展示或未成功拉取 ！ ");
        }
    }

    /**
     * Dereferences ad, so in loadAd it must run after createAd.
     */
    private void configVideo() {
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).build();
        ad.setVideoOption(option);
        ad.setMinVideoDuration(0);
        ad.setMaxVideoDuration(0);
    }

    public GDTUnifiedInterstitialFullScreenAdHelper setDownloadConfirm(boolean downloadConfirm) {
        this.downloadConfirm = downloadConfirm;
        return this;
    }

    public void loadAd() {
        ad = createAd(posId);
        configVideo();
        ad.loadFullScreenAD();
    }

    /**
     * Builds the ad only once, with this helper as its listener; later loadAd calls reuse the same
     * instance and only reload it.
     */
    private UnifiedInterstitialAD createAd(String posId) {
        if (ad == null) {
            ad = new UnifiedInterstitialAD(activity, posId, this);
        }
        return ad;
    }

}
