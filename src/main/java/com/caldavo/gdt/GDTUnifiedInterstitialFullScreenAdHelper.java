/*
 * Wraps a UnifiedInterstitialAD for full-screen interstitials. load() creates the ad if needed,
 * sets video options and requests a full-screen ad. onADReceive installs the download-confirm
 * listener and gives bindShow a handler that stores the caller's FullAdCallback and then calls
 * showAd. showAd checks that the ad exists and is valid before it attaches this object as media
 * listener and shows the ad in the activity. SDK events are forwarded: exposure and click go to
 * bridge, close goes to callback, video start and complete go to fullAdCallback, and no-ad, render
 * and video failures are passed to reportLoadError or reportShowError.
 */
package com.caldavo.gdt;

import ads.loader.AdBaseView;
import ads.loader.AdBridge;
import ads.loader.util.Logger;
import ads.loader.util.confirm.DownloadConfirmWrapper;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.util.AdError;

public class GDTUnifiedInterstitialFullScreenAdHelper extends AdBaseView implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
   public UnifiedInterstitialAD interstitialAD;
   public boolean downloadConfirm = true;
   /**
    * Set in setCallback before showAd runs; the video callbacks dereference it.
    */
   public LEXSDK.FullAdCallback fullAdCallback;

   public GDTUnifiedInterstitialFullScreenAdHelper(Activity activity, String placementId, ExParams exParams, AdBridge.AdConfig localConfig, AdBridge.AdCallback callback) {
      super(activity, placementId, exParams, localConfig, callback);
   }

   @Override
   public void onADReceive() {
      // with confirmation on, downloads go through the confirm dialog; otherwise they start at once
      this.interstitialAD.setDownloadConfirmListener(this.downloadConfirm ? DownloadConfirmWrapper.wrap(new DownloadConfirmCallBack() {
         @Override
         public void onConfirm() {
            if (GDTUnifiedInterstitialFullScreenAdHelper.this.callback != null) {
               GDTUnifiedInterstitialFullScreenAdHelper.this.callback.onDownloadConfirm();
            }

         }

         @Override
         public void onCancel() {
         }
      }) : (confirmActivity, scenes, infoUrl, confirmCallBack) -> {
         confirmCallBack.onConfirm();
      });
      // The handler given to bindShow stores the callback and then shows the ad, both in
      // setCallback.
      this.bindShow((viewGroup, exParams) -> {
         this.setCallback(viewGroup, exParams);
      });
   }

   private void setCallback(ViewGroup viewGroup, Object exParams) {
      // A null extra object gets no-op video callbacks; any other object must be a
      // LEXSDK.FullAdCallback, or the cast throws ClassCastException.
      this.fullAdCallback = exParams == null ? new LEXSDK.FullAdCallback() {
         @Override
         public void onVideoComplete() {
         }

         @Override
         public void onVideoStart() {
         }
      } : (LEXSDK.FullAdCallback)exParams;
      this.showAd();
   }

   public final void showAd() {
      // The ad is null when load() has not run; this is reported as a show error with code ylj(-2)
      // rather than thrown.
      if (this.interstitialAD == null) {
         Logger.log("请加载广告后再进行展示 ！ ");
         this.reportShowError("ylj(-2)", "请加载广告后再进行展示");
      } else if (!this.interstitialAD.isValid()) {
         this.reportShowError("ylj(-2)", "无效广告");
      } else {
         // The media listener is attached just before showing, after setCallback has set
         // fullAdCallback, so onVideoStart and onVideoComplete find it set.
         this.interstitialAD.setMediaListener(this);
         this.interstitialAD.showFullScreenAD(this.activity);
      }
   }

   @Override
   public void onVideoReady(long duration) {
   }

   @Override
   public void onVideoStart() {
      this.fullAdCallback.onVideoStart();
      Logger.log("onVideoStart");
   }

   @Override
   public void onVideoPause() {
   }

   @Override
   public void onVideoComplete() {
      this.fullAdCallback.onVideoComplete();
      Logger.log("onVideoComplete");
   }

   @Override
   public void onVideoError(AdError errorCode) {
      // Video playback failures count as show errors, with the numeric code turned into a string.
      this.reportShowError(errorCode.getErrorCode() + "", errorCode.getErrorMsg());
   }

   @Override
   public void onVideoPageOpen() {
   }

   @Override
   public void onVideoPageClose() {
   }

   @Override
   public void onADExposure() {
      this.bridge.onExpose();
   }

   @Override
   public void onADClicked() {
      this.bridge.onClick();
   }

   @Override
   public void onADLeftApplication() {
   }

   @Override
   public void onADOpened() {
   }

   @Override
   public void onADClosed() {
      // The close is forwarded only when the base callback is set; otherwise it is dropped.
      if (this.callback != null) {
         this.callback.onAdClosed();
      }

   }

   @Override
   public void onRenderSuccess() {
   }

   @Override
   public void onRenderFail() {
      this.reportShowError("ylj(-2)", "广告渲染失败");
   }

   @Override
   public void onVideoCached() {
   }

   @Override
   public void onVideoInit() {
   }

   @Override
   public void onVideoLoading() {
   }

   @Override
   public void onNoAD(AdError error) {
      // Reported at once as a load error, with no minimum delay and no show-error branch.
      this.reportLoadError(error.getErrorCode() + "", error.getErrorMsg());
   }

   public final void configureVideo() {
      // Turns off muted autoplay, so the video plays with sound.
      VideoOption videoOption = (new VideoOption.Builder()).setAutoPlayMuted(false).build();
      this.interstitialAD.setVideoOption(videoOption);
      this.interstitialAD.setMinVideoDuration(0);
      this.interstitialAD.setMaxVideoDuration(0);
   }

   @Override
   public void load() {
      // Reuses any existing instance, so repeated loads configure and load the same ad object,
      // with this object still as its listener.
      this.interstitialAD = this.getOrCreateAD(this.placementId);
      this.configureVideo();
      this.interstitialAD.loadFullScreenAD();
   }

   public final UnifiedInterstitialAD getOrCreateAD(String placementId) {
      // Created once per helper; once an instance exists, any later placementId argument is
      // ignored.
      if (this.interstitialAD == null) {
         this.interstitialAD = new UnifiedInterstitialAD(this.activity, placementId, this);
      }

      return this.interstitialAD;
   }

   /**
    * The flag is read in onADReceive, so set it before the ad is received.
    */
   public GDTUnifiedInterstitialFullScreenAdHelper setDownloadConfirm(boolean downloadConfirm) {
      this.downloadConfirm = downloadConfirm;
      return this;
   }
}
