/*
 * Wraps a SplashAD: the constructor creates it and records startTime, load() only fetches, and
 * onADLoaded installs the download-confirm listener, hands showAd to bindShow and marks the ad
 * loaded. showAd takes the container and a per-show SplashCallback from its caller and displays
 * the ad there. SDK events are forwarded: exposure and click go to bridge, and dismissal goes to
 * callback or splashCallback. onADTick keeps secondsLeft up to date, and onADDismissed reads it to
 * tell a countdown timeout from a skip. Failures pass through onNoAD and handleError, which uses
 * adLoaded to pick between a load error and a show error.
 */
package com.caldavo.gdt;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.util.Logger;
import ads.loader.util.confirm.DownloadConfirmWrapper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.util.AdError;

public class GDTSplashAdHelper extends AdBaseView implements SplashADListener {
   public SplashAD splashAD;
   /**
    * Whole seconds left in the countdown, written by onADTick; it stays 0 until the first tick, so
    * a dismissal before any tick counts as time over.
    */
   public int secondsLeft;
   public boolean downloadConfirm = true;
   public LEXSDK.SplashCallback splashCallback;
   public int minDisplayMs = 2000;
   /**
    * Taken when the SplashAD is created in the constructor, not when load() is called, so the
    * delay in onNoAD counts from construction.
    */
   public long startTime = 0L;
   public ViewGroup adContainer;
   /**
    * Bound to the main looper so the delayed handleError call in onNoAD runs on the UI thread.
    */
   public Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Set at the end of onADLoaded; handleError reads it to choose between a load error and a show
    * error.
    */
   public boolean adLoaded = false;

   public GDTSplashAdHelper(Activity activity, String placementId, ExParams exParams, AdBridge.AdConfig localConfig, AdBridge.AdCallback callback) {
      super(activity, placementId, exParams, localConfig, callback);
      this.initSplashAd(activity, placementId);
   }

   public final GDTSplashAdHelper initSplashAd(Activity activity, String placementId) {
      this.startTime = System.currentTimeMillis();
      this.activity = activity;
      this.splashAD = new SplashAD(activity, placementId, this, 0);
      return this;
   }

   @Override
   public void onADDismissed() {
      // no time left means the countdown ran out; otherwise the user skipped
      if (this.secondsLeft <= 0) {
         this.splashCallback.onAdTimeOver();
         return;
      }
      // When the base callback is set, a skip is reported only as a close, and
      // splashCallback.onAdSkip is not called.
      if (this.callback != null) {
         this.callback.onAdClosed();
         return;
      }
      this.splashCallback.onAdSkip();
   }

   @Override
   public void onNoAD(AdError adError) {
      // report the error no earlier than minDisplayMs after the ad was requested
      long elapsedTime = System.currentTimeMillis() - this.startTime;
      // Example: an error 500 ms after start waits 1500 ms, while one at 2500 ms is posted with
      // delay 0.
      long delayMillis = elapsedTime > (long)this.minDisplayMs ? 0L : (long)this.minDisplayMs - elapsedTime;
      this.handler.postDelayed(() -> {
         this.handleError(adError);
      }, delayMillis);
   }

   private void handleError(AdError adError) {
      if (!this.adLoaded) {
         this.reportLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
      } else {
         this.reportShowError(adError.getErrorCode() + "", adError.getErrorMsg());
      }

   }

   @Override
   public void onADPresent() {
      this.bridge.onExpose();
   }

   @Override
   public void onADClicked() {
      this.bridge.onClick();
   }

   @Override
   public void onADTick(long millisUntilFinished) {
      // Rounds to the nearest second: 2600 ms gives 3 and 400 ms gives 0, so a dismissal during
      // the last half second is treated as time over.
      this.secondsLeft = Math.round((float)millisUntilFinished / 1000.0F);
   }

   @Override
   public void onADExposure() {
      Logger.log("AD_DEMOSplashADExposure");
   }

   @Override
   public void onADLoaded(long expireTimestamp) {
      // with confirmation on, downloads go through the confirm dialog; otherwise they start at once
      this.splashAD.setDownloadConfirmListener(this.downloadConfirm ? DownloadConfirmWrapper.wrap(new DownloadConfirmCallBack() {
         @Override
         public void onConfirm() {
            if (GDTSplashAdHelper.this.callback != null) {
               GDTSplashAdHelper.this.callback.onDownloadConfirm();
            }

         }

         @Override
         public void onCancel() {
         }
      }) : (confirmActivity, scenes, infoUrl, confirmCallBack) -> {
         // Auto-confirm path: the SDK's callback is confirmed at once, and
         // callback.onDownloadConfirm is not raised.
         confirmCallBack.onConfirm();
      });
      // The lambda given to bindShow is what calls showAd, passing on the container and extra
      // object it receives.
      this.bindShow((viewGroup, exParams) -> {
         this.showAd(viewGroup, exParams);
      });
      // Set only after the listener and show hook are in place; from here on, errors are reported
      // as show errors.
      this.adLoaded = true;
   }

   private void showAd(ViewGroup container, Object exParams) {
      // A null extra object gets a callback that ignores skip and time-over; any other object must
      // be a LEXSDK.SplashCallback, or the cast throws ClassCastException.
      this.splashCallback = exParams == null ? new LEXSDK.SplashCallback() {
         @Override
         public void onAdSkip() {
         }

         @Override
         public void onAdTimeOver() {
         }
      } : (LEXSDK.SplashCallback)exParams;
      this.adContainer = container;
      this.splashAD.showAd(container);
   }

   @Override
   public void load() {
      this.fetchAd();
   }

   public void fetchAd() {
      // Only fetches; nothing is displayed until showAd passes a container to splashAD.showAd.
      this.splashAD.fetchAdOnly();
   }

   /**
    * Call before onADLoaded, because the flag is read there when the confirm listener is chosen.
    */
   public GDTSplashAdHelper setDownloadConfirm(boolean downloadConfirm) {
      this.downloadConfirm = downloadConfirm;
      return this;
   }
}
