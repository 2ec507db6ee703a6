/*
 * Requests a splash ad and passes its listener events on to the host's callbacks. The constructor
 * runs init, which creates the SplashAD with this object as its listener and records requestTime.
 * onADLoaded gives the host an AdShowCallback whose onReady stores the container and the splash
 * callback, then shows the ad in that container. Tick events update remainingSeconds, which
 * onADDismissed uses to tell a time-out from a skip. Load failures are delayed so the host hears
 * of them no sooner than timeoutMs after the request.
 */
package com.evsarel.gdt;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsarel.sdk.duotsdk.DUOTSDK;
import com.evsarel.sdk.duotsdk.ExParams;
import com.google.gson.Gson;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import app.sdk.ads.core.util.AdLogger;
import app.sdk.ads.core.BaseAdHelper;
import app.sdk.ads.core.AdShowCallback;
import app.sdk.ads.core.AdCallbacks;
import app.sdk.ads.core.util.download.DownloadConfirmFactory;

public class GDTSplashAdHelper extends BaseAdHelper implements SplashADZoomOutListener  {
    public SplashAD splashAD;
    public ViewGroup container;
    public DUOTSDK.SplashAdCallback splashCallback;
    public boolean downloadConfirm = true;
    /**
     * Minimum time in milliseconds between the request and the failure report posted by onNoAD.
     */
    public int timeoutMs = 2000;//开屏的超时时间

    public GDTSplashAdHelper(Activity activity, String s, ExParams exParams, AdCallbacks.AdCallback adCallback, DUOTSDK.ADLifeCycle lifeCycle) {
        super(activity, s,exParams, adCallback, lifeCycle);
        init(activity, null,s, adCallback, lifeCycle);
    }

    /**
     * Whole seconds left, updated by onADTick. It starts at 0, so a dismissal before any tick is
     * reported as time over.
     */
    public int remainingSeconds;

    /**
     * Set by init and again by fetchAd; onNoAD measures the elapsed time from it.
     */
    public long requestTime = 0;
    /**
     * Bound to the main looper, so the delayed failure report runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean isZoomOutSplashSupport = true;//是否支持开屏缩小的功能

    @Override

    public void onADClicked() {
        callback.onAdClick();
    }

    @Override
    public void onADDismissed() {
        // Zero or less means the countdown ran out, giving onAdTimeOver; any positive value means
        // the splash ended early, giving onAdSkip.
        if(remainingSeconds <= 0){
            splashCallback.onAdTimeOver();
        }else {
            splashCallback.onAdSkip();
        }
    }

    @Override
    public void onADExposure() {
        AdLogger.log("AD_DEMOSplashADExposure");

    }

    @Override
    public void onADLoaded(long l) {

        callback.onAdLoaded(new AdShowCallback() {
            @Override
            public void onReady(ViewGroup viewGroup, Object obj) {
                if (obj == null) {
                    obj = new DUOTSDK.SplashAdCallback() {
                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void onAdTimeOver() {

                        }
                    };
                }


                // The host must pass a FrameLayout here, or the cast throws ClassCastException.
                container = (FrameLayout) viewGroup;
                splashCallback = (DUOTSDK.SplashAdCallback) obj;
                splashAD.showAd(container);


            }
        });


        // With downloadConfirm true, the factory listener is used and a confirmation calls
        // lifeCycle.startDown. With false, each download is confirmed at once without startDown.
        // The listener is set after onAdLoaded has returned.
        DownloadConfirmListener downloadConfirmListener =
                downloadConfirm

                ? DownloadConfirmFactory.create(new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                // 用户确认开始下载
                lifeCycle.startDown();
            }

            @Override
            public void onCancel() {
                // 用户取消开始下载
            }
        }):new DownloadConfirmListener(){

            @Override
            public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                downloadConfirmCallBack.onConfirm();
            }
        };

        splashAD.setDownloadConfirmListener(downloadConfirmListener);
    }

    @Override
    public void onADPresent() {

        callback.onShowSuccess();
    }


    @Override
    public void onADTick(long leftTime) {
        // Rounds milliseconds to the nearest second: 2400 gives 2, 2600 gives 3, and 400 gives 0,
        // which onADDismissed then treats as time over.
        remainingSeconds = Math.round(leftTime/1000f);
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                adError.getErrorCode(), adError.getErrorMsg());

        handler.post(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Measured from requestTime, which fetchAd sets when the ad is requested.
        long keepTime = System.currentTimeMillis() - requestTime;


        // 失败回调至少在请求发出 timeoutMs 之后才通知
        long sleepTime = keepTime > timeoutMs ? 0 : (timeoutMs - keepTime);

        // With timeoutMs at 2000, a failure 500 ms after the request is posted 1500 ms later, and
        // one after 3000 ms is posted at once. The first argument is posId wrapped in a JSON
        // object.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String,String> map = new HashMap<>();
                map.put("posId",posId);
                callback.onAdFailed(new Gson().toJson(map),adError.getErrorCode()+"",adError.getErrorMsg());
            }
        },sleepTime);






    }


    @Override
    public void onZoomOut() {
    }

    @Override
    public void onZoomOutPlayFinish() {
    }

    /**
     * 设置下载弹层回调监听器
     *
     */
    public GDTSplashAdHelper setDownloadConfirm(boolean enable) {
        downloadConfirm = enable;
        return this;
    }

    /**
     * Stores activity and lifeCycle and builds the SplashAD with this object as its listener; no
     * ad is requested until fetchAd.
     */
    public final GDTSplashAdHelper init(Activity activity,
                                    View customSkipView,
                                    String mPosId,
                                    AdCallbacks.AdCallback adCallback,
                                    DUOTSDK.ADLifeCycle lifeCycle) {

        requestTime = System.currentTimeMillis();

        this.activity = activity;
        this.lifeCycle = lifeCycle;

        splashAD = new SplashAD(activity, mPosId, this, 0);

        return this;

    }

    public void fetchAd() {
        requestTime = System.currentTimeMillis();
        // Only fetches the ad; display waits until the host calls onReady from the load callback.
        splashAD.fetchAdOnly();
    }
    @Override
    public boolean isSupportZoomOut(){
        return isZoomOutSplashSupport;
    }
}
