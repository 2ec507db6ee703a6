/*
 * Loads a rewarded video ad, then hands the host a show hook and passes the ad's events on to the
 * host's callbacks. loadAd builds a fresh ad through createRewardVideoAD and requests it. When the
 * load finishes, onADLoad installs a download-confirmation listener and checks that the ad is
 * still valid. It then gives the host an AdShowCallback, and the host's onReady stores the reward
 * callback and starts playback. Exposure, click, reward, completion, close and error events are
 * forwarded to the callback, the stored reward callback or the lifeCycle object.
 */
package com.evsarel.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.evsarel.sdk.duotsdk.DUOTSDK;
import com.evsarel.sdk.duotsdk.ExParams;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import app.sdk.ads.core.BaseAdHelper;
import app.sdk.ads.core.AdCallbacks;
import app.sdk.ads.core.AdShowCallback;
import app.sdk.ads.core.util.AdLogger;
import app.sdk.ads.core.util.download.DownloadConfirmFactory;

public class GDTExpressRewardVideoAdHelper extends BaseAdHelper {


    /**
     * Assigned only after createRewardVideoAD returns in loadAd, and the listener callbacks read
     * this field rather than the local instance.
     */
    public RewardVideoAD rewardVideoAD;

    /**
     * Set in onReady just before showAD, and the expose, reward and completion events forward to
     * it, so it stays null until the host asks to show.
     */
    public DUOTSDK.RewardVideoAdCallback  rewardCallback;
    public boolean adLoaded;        //视频是否加载完成
    /**
     * Read inside onADLoad, so setDownloadConfirm only takes effect if it is called before the ad
     * finishes loading.
     */
    public boolean downloadConfirm = true;


    public static String getTag() {
        return TAG;
    }
    public final static String TAG = GDTExpressRewardVideoAdHelper.class.getSimpleName();


    public GDTExpressRewardVideoAdHelper(Activity activity, String posId, ExParams exParams, AdCallbacks.AdCallback callback, DUOTSDK.ADLifeCycle lifeCycle) {
        super(activity, posId,exParams,callback,lifeCycle);

    }

    /**
     * Each call builds a new ad object and replaces the previous one in rewardVideoAD before
     * requesting it.
     */
    public void loadAd(ExParams exParams) {

        rewardVideoAD = createRewardVideoAD(exParams);
        rewardVideoAD.loadAD();
    }

    /**
     * 设置下载弹层回调监听器
     *
     */
    public GDTExpressRewardVideoAdHelper setDownloadConfirm(boolean enable) {
        downloadConfirm = enable;
        return this;
    }




    public final RewardVideoAD createRewardVideoAD(ExParams exParams) {
        RewardVideoAD videoAD = new RewardVideoAD(activity,posId, new RewardVideoADListener() {



            @Override
            public void onADExpose() {
                AdLogger.log("onADExpose");

                // Exposure counts as a successful show only when the ad reports it has been shown;
                // otherwise the host gets onShowFailed with a message that the ad may be covered.
                if (rewardVideoAD.hasShown()){
                    rewardCallback.onADShow();
                    callback.onShowSuccess();
                }else {
                    callback.onShowFailed(null, "广告可能被遮挡");
                }
            }

            // 当广告点击以后会调用此回调函数
            @Override
            public void onADClick() {
                AdLogger.log("onADClick");
                callback.onAdClick();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                AdLogger.log("onReward");
                rewardCallback.onReward();
            }

            /**
             * 激励视频广告缓存成功(视频流)
             */
            @Override
            public void onVideoCached() {
                AdLogger.log("onVideoCached");
            }

            /**
             * 激励视频播放页关闭触发该回调
             *
             */
            @Override
            public void onADClose() {
                AdLogger.log("onADClose");
                lifeCycle.onAdClosed();
            }

            @Override
            public void onADLoad() {
                AdLogger.log("onADLoad");

                adLoaded =true;

                // Returns without reporting anything to the host when rewardVideoAD has not been
                // assigned.
                if (rewardVideoAD == null)
                    return;
                // With downloadConfirm true, the factory listener is used and a user confirmation
                // calls lifeCycle.startDown. With false, each download request is confirmed at
                // once and startDown is not called.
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
                })

                        :new DownloadConfirmListener() {
                            @Override
                            public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                                downloadConfirmCallBack.onConfirm();
                            }
                        };
                rewardVideoAD.setDownloadConfirmListener(downloadConfirmListener);

                // An expired ad is reported through onAdFailed with null first and second
                // arguments, and the host never receives a show hook for it.
                if (!rewardVideoAD.isValid()) {//判断广告是否有效
                    callback.onAdFailed(null,null,"激励视频广告已过期，请再次请求广告后进行广告校验！");
                    return;
                }

                // Showing is deferred until the host calls onReady. onReady stores the callback
                // before calling showAD, so rewardCallback is in place before exposure, reward and
                // completion events arrive.
                callback.onAdLoaded(new AdShowCallback() {
                    @Override
                    public void onReady(ViewGroup container, Object obj) {
                        // A null obj gets a do-nothing callback so later forwards have a target; a
                        // non-null obj of another type makes the cast below throw
                        // ClassCastException.
                        if (obj==null){
                            obj = new DUOTSDK.RewardVideoAdCallback(){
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
                        }

                        rewardCallback = (DUOTSDK.RewardVideoAdCallback) obj;

                        rewardVideoAD.showAD(activity);
                    }
                });
            }

            /**
             * 当广告素材展示时（含视频与图文）会触发改回调
             */
            @Override
            public void onADShow() {
                AdLogger.log("onADShow");
            }


            @Override
            public void onError(AdError adError) {
                AdLogger.log("onError");
                // The int error code is passed on as a string, so a code of 7 becomes "7".
                callback.onAdFailed(null,adError.getErrorCode()+"",adError.getErrorMsg());

            }


            /**
             * 激励视频播放完成之后，会触发改回报
             */
            @Override
            public void onVideoComplete() {
                AdLogger.log("onVideoComplete");
                rewardCallback.onVideoComplete();
            }
        }, true);


        // Complaints from the ad's feedback flow are only logged under this class's tag.
        videoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            /**
             * 负反馈回调
             */
            @Override
            public void onComplainSuccess() {
                String tag = GDTExpressRewardVideoAdHelper.getTag();
                Log.i(tag, "onComplainSuccess");
            }
        });





        // 设置服务端校验参数
        if (exParams != null) {
            // Verification options are attached only when exParams is given. A blank customData or
            // userId is left unset, and the options are still built when both are blank.
            ServerSideVerificationOptions.Builder optionBuilder =
                    new ServerSideVerificationOptions.Builder();
            if (!TextUtils.isEmpty(exParams.customData)) {
                optionBuilder.setCustomData(exParams.customData);
            }
            if (!TextUtils.isEmpty(exParams.userId)) {
                optionBuilder.setUserId(exParams.userId);
            }
            videoAD.setServerSideVerificationOptions(optionBuilder.build());
        }



        // Every ad gets the same extra pair, custom_key=reward_video, in its load parameters.
        Map<String, String> devExtraMap = new HashMap<String, String>();
        devExtraMap.put("custom_key", "reward_video");

        LoadAdParams adParams = new LoadAdParams();
        adParams.setDevExtra(devExtraMap);

        videoAD.setLoadAdParams(adParams);
        return videoAD;

    }


}
