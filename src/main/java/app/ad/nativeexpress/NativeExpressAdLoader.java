/*
 * Loads one native express ad through the com.qq.e ad SDK and shows it in a container that the
 * base class supplies. The constructor builds the NativeExpressAD. loadAd applies optional video
 * options read from an intent and requests the ad. onADLoaded asks for a container, and its
 * callback stores the container and runs showAd. showAd replaces any previous view and wires
 * download confirmation; for video ads it defers adding and rendering until onVideoCached fires.
 * The container, adView and videoAd fields are shared between showAd and the media listener.
 */
package app.ad.nativeexpress;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.caldavo.sdk.lx.ExParams;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import ads.loader.AdBaseView;
import ads.loader.AdCallback;
import ads.loader.AdConfig;
import app.sdk.ad.core.util.download.DownloadConfirmHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the SDK listener in initAd, so every load, render, click and close callback of the
 * NativeExpressAD comes back to this instance.
 */
public class NativeExpressAdLoader extends AdBaseView implements NativeExpressAD.NativeExpressADListener {

    public static final String TAG = "IIllllllIIlII.IIllllllIIlII.lll11lI.IIllllllIIlII";

    /**
     * Created once by initAd from the constructor and reused by every loadAd call.
     */
    public NativeExpressAD nativeExpressAD;

    /**
     * Assigned only in showAdInContainer from the container the base class hands back, so it stays
     * null until the first ad has loaded.
     */
    public ViewGroup container;
    /**
     * The view currently shown; showAd destroys the previous one before replacing it.
     */
    public NativeExpressADView adView;

    //视频广告标识
    public boolean videoAd;

    //点击下载app是否弹出二次确认，默认弹出
    public boolean confirmDownload = true;

    public NativeExpressAdLoader(Activity activity, String posId, ExParams params, AdConfig adConfig, AdCallback adCallback) {
        super(activity, posId, params, adConfig, adCallback);
        // The ad width comes from the dp width in the extra params.
        initAd(activity, posId, params.viewDpWidth);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        AdReporter.reportClick();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // The listener is notified first, then the container is emptied so the closed ad leaves
        // the layout, and finally the closed view is destroyed.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView.destroy();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list counts as a load failure and is reported with a local code instead
        // of an SDK one.
        if (list != null && !list.isEmpty()) {
            Log.i(TAG, "onADLoaded: " + list.size());
            // The container is not known at load time; requestContainer supplies it later, and the
            // lambda then stores it and shows the first ad of the list.
            requestContainer((bindContainer, selector) -> showAdInContainer(list, bindContainer, selector));
        } else {
            reportError("ylj(-1)","请求不到广告对象");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's numeric error code is converted to text to fit the string code parameter of
        // reportError.
        reportError(adError.getErrorCode() + "", adError.getErrorMsg());
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // Render failures go through a separate reporting path from load failures.
        reportRenderError("ylj(-2)","渲染广告失败");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        AdReporter.reportRenderSuccess();
    }

    @Override
    public void loadAd() {
        try {
            // A null option, from a null intent or the none_option extra, leaves the SDK's own
            // video defaults in place.
            VideoOption videoOption = buildVideoOption(IntentProvider.getIntent());
            if (videoOption != null) {
                nativeExpressAD.setVideoOption(videoOption);
            }
            Map<String, String> extra = new HashMap<>();
            extra.put("custom_key", "native_express");
            LoadAdParams loadAdParams = new LoadAdParams();
            loadAdParams.setDevExtra(extra);
            // Requests a single ad; showAd only ever uses the first element of the returned list.
            nativeExpressAD.loadAD(1, loadAdParams);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            reportError("ylj(-1)","请输入合法的宽高数值");
        }
    }

    /**
     * 初始化广告
     *
     * @param activity activity context
     * @param posId    广点通广告位 posId
     * @param dpWidth  广告宽 dp
     */
    public void initAd(Activity activity, String posId, float dpWidth) {
        // The float width is truncated, so 320.7 dp becomes 320, and the height is passed as -2
        // rather than a fixed value.
        nativeExpressAD = new NativeExpressAD(activity, new ADSize((int) dpWidth, -2), posId, this);
    }

    public final void showAd(List<NativeExpressADView> list) {
        // Destroying the old view before taking the new one keeps at most one loaded view per
        // loader.
        if (adView != null) {
            adView.destroy();
        }
        if (container != null) {
            // The container is forced visible and emptied so that the new ad becomes its only
            // child.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
        }

        adView = list.get(0);
        // With confirmation on, the helper's dialog decides and a confirm is forwarded to the ad
        // listener; with it off, the lambda calls callback.onConfirm at once, so the download
        // starts without a prompt.
        adView.setDownloadConfirmListener(confirmDownload ?
                DownloadConfirmHelper.createListener(new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                if (getListener(NativeExpressAdLoader.this) != null) {
                    getAdListener(NativeExpressAdLoader.this).onConfirm();
                }
            }

            @Override
            public void onCancel() {

            }
                }) : (activity, model, apkName, callback) -> callback.onConfirm());
        //2 为视频广告
        if (adView.getBoundData().getAdPatternType() == 2) {
            // Video ads get the media listener so that onVideoCached can finish the display; when
            // videoAd is set, the view is preloaded and rendering waits for caching.
            adView.setMediaListener(mediaListener);
            if (videoAd) {
                adView.preloadVideo();
            }
        } else {
            //如果是纯图片，则设置为false
            videoAd = false;
        }

        // Image ads, and video ads when videoAd is false, are added and rendered right away;
        // otherwise onVideoCached does this step.
        if (!videoAd) {
            container.addView(adView);
            //调用render方法后sdk才会开始展示广告
            adView.render();
        }
    }

    /**
     * 设置点击 app 下载按钮时是否需要弹窗确认，默认弹出弹窗
     *
     * @param confirm true - 弹窗确认
     * @return NativeExpressAdLoader
     */
    public NativeExpressAdLoader setConfirmDownload(boolean confirm) {
        // Must be set before an ad loads, since showAd reads it only when it picks the download
        // listener; returns this for chaining.
        confirmDownload = confirm;
        return this;
    }

    /**
     * Only onVideoCached acts; the other callbacks do nothing.
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            // Runs only on the deferred video path: it clears the container, adds the preloaded
            // view and renders it, completing the step showAd skipped.
            if (videoAd && adView != null) {
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(adView);
                adView.render();
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

        }
    };

    /**
     * 构造视频选项
     */
    public static VideoOption buildVideoOption(Intent intent) {
        // Returns null for a null intent or when none_option is true, and loadAd then leaves the
        // video option unset.
        if (intent == null)
            return null;
        if (intent.getBooleanExtra("none_option", false)) {
            return null;
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        // Missing extras fall back to autoplay policy 1, muted autoplay and an unmuted detail
        // page.
        builder.setAutoPlayPolicy(intent.getIntExtra("network", 1))
                .setAutoPlayMuted(intent.getBooleanExtra("mute", true))//自动播放时为静音
                .setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));//用户点击后进入的视频详情页是否静音
        return builder.build();
    }

    private void showAdInContainer(List list, ViewGroup bindContainer, Object selector) {
        // The container is stored first because showAd and onVideoCached both add the view to this
        // field.
        container = bindContainer;
        //绑定容器后展示广告
        showAd(list);
    }

    /**
     * These static accessors read fields of a given instance; getListener and getAdListener return
     * the same adListener and are used together in the download confirm callback.
     */
    public static ViewGroup getContainer(NativeExpressAdLoader nativeExpressAdLoader) {
        return nativeExpressAdLoader.container;
    }

    public static NativeExpressADView getAdView(NativeExpressAdLoader nativeExpressAdLoader) {
        return nativeExpressAdLoader.adView;
    }

    public static boolean isVideoAd(NativeExpressAdLoader nativeExpressAdLoader) {
        return nativeExpressAdLoader.videoAd;
    }

    public static AdCallback getListener(NativeExpressAdLoader nativeExpressAdLoader) {
        return nativeExpressAdLoader.adListener;
    }

    public static AdCallback getAdListener(NativeExpressAdLoader nativeExpressAdLoader) {
        return nativeExpressAdLoader.adListener;
    }
}
