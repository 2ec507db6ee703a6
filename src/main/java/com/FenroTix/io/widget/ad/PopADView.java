/*
 * Full-screen popup that loads a reward video ad as soon as it is created and shows the ad once
 * the video is cached. The outcome is reported through CallBack: a granted reward calls onReward,
 * while a close or a load error calls onSkip. The listener reads callBack when each event fires,
 * so setCallBack may be called at any time before the ad events arrive.
 */
package com.FenroTix.io.widget.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.evsarel.sdk.duotsdk.DUOTSDK;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import me.jessyan.autosize.internal.CancelAdapt;

public class PopADView extends FullScreenPopupView implements CancelAdapt {

    /**
     * Must be an Activity, because showSplashAd casts it when it builds the ad.
     */
    private Context mContext;
    private ZjRewardVideoAd zjRewardVideoAd;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * May stay null, because each listener call checks it first.
     */
    private CallBack callBack;

    private FrameLayout my_FrameLayout;


    public PopADView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The ad load starts here, so it runs when the popup is created rather than when it is
        // constructed.
        initViews();
    }

    private void initViews() {
        my_FrameLayout = findViewById(R.id.adContainer);
        showSplashAd();
    }

    /**
     * 加载并显示激励视频广告
     */
    private void showSplashAd() {
        DUOTSDK.setDebug(true);



        // The cast throws ClassCastException if the popup was built with a context that is not an
        // Activity.
        zjRewardVideoAd = new ZjRewardVideoAd((Activity) mContext, "YOUR_REWARD_AD_ID", new ZjRewardVideoAdListener() {

            @Override
            public void onZjAdTradeId(String tradeId, String adSource, boolean autovlid) {

            }

            @Override
            public void onZjAdVideoCached() {
                // Display is triggered only from this event, so nothing is shown until the SDK
                // reports the video as cached.
                zjRewardVideoAd.showAD();
            }

            @Override
            public void onZjAdReward(String adSource) {
              if (callBack != null) {
                  callBack.onReward();
              }
            }

            @Override
            public void onZjAdVideoComplete() {

            }

            @Override
            public void onZjAdClose() {
                // Closing the ad grants nothing: the reward comes only from onZjAdReward.
                if (callBack != null) {
                    callBack.onSkip();
                }
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                Log.e("zjAdError", "onZjAdError: A "+
                        zjAdError.a+ "  B" + zjAdError.b
                        + "  msg" + zjAdError.getErrorMsg()
                + "code : " + zjAdError.getErrorCode());
                // Errors are logged and shown as a toast, and the callback is told, as for a close.
                ToastUtil.toastShortCenter(mContext, "广告错误:"+ zjAdError.getErrorMsg()
                +"code : " + zjAdError.getErrorCode());
                if (callBack != null) {
                    callBack.onSkip();
                }
            }

            @Override
            public void onZjAdLoaded(String adSource) {

            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdShowError(ZjAdError zjAdError) {

            }

            @Override
            public void onZjAdClick() {

            }


        });

        zjRewardVideoAd.setUserId("userId");
        // loadAd comes last, so the listener and the user id are already set before any event can
        // arrive.
        zjRewardVideoAd.loadAd();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_a_d;
    }

    public interface CallBack{
        void onSkip();
        void onADShow();
        void onReward();
        void onVideoComplete();
    }
}
