/*
 * Shows a daily sign-in reward screen. It fetches the reward detail from the server, fills a grid
 * with one cell per slot, and switches status images and tip texts by the charge flag and purchase
 * status. Tapping the check area first confirms that sign-ins remain, then loads a rewarded video
 * ad; a verified reward posts a signed request. Each resume queues a message that, two seconds
 * later, posts a signed clock request and then fetches the detail again. Every request shares the
 * inherited params map, which is cleared first, and the last detail is kept in data for the click
 * handler.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeCheckInfo;
import com.FenroTix.io.entity.free.FreeUserInfo;
import com.FenroTix.io.entity.free.SignRewardDetailV2;
import com.FenroTix.io.itemBean.FreeCheckItem;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.UserUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.efs.sdk.launch.LaunchManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this screen out of the AutoSize library's density adaptation, so
 * layout sizes follow the system density.
 */
public class FreeChartActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_get_fan)
    TextView mTvGetFan;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_text_tip)
    TextView mTvTextTip;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.tv_tip3)
    TextView mTvTip3;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.pro)
    ProgressBar mPro;
    @BindView(R.id.iv_10)
    ImageView mIv1;
    @BindView(R.id.iv_20)
    ImageView mIv2;
    @BindView(R.id.iv_30)
    ImageView mIv3;
    @BindView(R.id.iv_40)
    ImageView mIv4;
    @BindView(R.id.iv_50)
    ImageView mIv5;
    /**
     * Created once in initRecyclerView over the beans list, and refilled through setList whenever
     * a detail arrives.
     */
    private BaseRecyclerViewAdapter<SignRewardDetailV2> adapter;

    /**
     * The int travels under the key "data". A value of 2 makes initView show the tip and the
     * checked image before any server data arrives. Any other value, including a missing extra
     * (read as 0), shows the default image.
     */
    public static void start(Context context, int success) {
        Intent starter = new Intent(context, FreeChartActivity.class);
        starter.putExtra("data", success);
        context.startActivity(starter);
    }

    /**
     * Holds the same detail object repeated once per slot, so cells differ only by the position
     * handed to setDataV2.
     */
    private ArrayList<SignRewardDetailV2> beans = new ArrayList<>();
    private BasePopupView popupView;
    /**
     * Last detail received from the server. It stays null until the first successful response, and
     * onViewClicked reads it.
     */
    private SignRewardDetailV2 data;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_chart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
        // This is only the first look. bindSignRewardFromDetail overwrites the same views once the
        // server answers.
        if (getIntent().getIntExtra("data",0)==2){
            mTvTextTip .setVisibility(View.VISIBLE);
            mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check));
        }else {
            mTvTextTip .setVisibility(View.GONE);
            mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_default));

        }
        // Must run before any detail can be bound, because bindSignRewardFromDetail calls setList
        // on the adapter created here.
        initRecyclerView();
        if(LaunchManager.isDebug) {
            Log.e(TAG, "秘钥4: ***");
        }
    }

    @Override
    protected void loadData() {
        getCheckInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Queues a message delivered after 2000 ms, whose handling calls upDataAD. Coming back
        // from the ad or from another screen therefore posts a clock request and refreshes the
        // detail.
        handler.sendMessageDelayed(new Message(),2000);
        // Closes the loading popup that the check tap opened, for example when the user returns
        // after the ad closes.
        hideLoad();

    }
    /**
     * A no-argument Handler is tied to the looper of the thread that creates it, here the one
     * constructing the activity. Every message, whatever its contents, leads to upDataAD.
     */
    public Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            upDataAD();



        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null) {
            handler.removeCallbacksAndMessages(this);
            handler=null;
        }
    }

    private void getCheckInfo() {
        // Clearing first keeps fields such as time or sign from an earlier request out of this
        // one, since the map is shared.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.rewardDetailV2, params, new OKHttpManager.ResultCallback<BaseBean<SignRewardDetailV2>>() {
            @Override
            public void onError(int code, String msg, String errorBody) {
                // Errors are only logged, so the views keep whatever state they last showed.
                Log.e(TAG, "onError: " +errorBody );

            }

            @Override
            public void onResponse(BaseBean<SignRewardDetailV2> result) {
                if (result != null) {
                    // A null result or null effective data leaves the screen unchanged.
                    SignRewardDetailV2 detail = result.getEffectiveData();
                    if (detail != null) {
                        bindSignRewardFromDetail(detail);
                    }
                }

            }
        }, this);

    }

    private void bindSignRewardFromDetail(SignRewardDetailV2 success) {
        data = success;
        int slotCount = success.resolveSlotCount();
        if (slotCount > 0) {
            // Column count is clamped to 1..3. For example, 5 slots give 3 columns, 2 slots give
            // 2, and 1 slot gives 1.
            int cols = Math.min(3, Math.max(1, slotCount));
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), cols, LinearLayoutManager.VERTICAL, false));
            beans.clear();
            for (int i = 0; i < slotCount; i++) {
                // The same object is added slotCount times. For example, 4 slots give four
                // references to one detail.
                beans.add(success);
            }
            adapter.setList(beans);
        } else {
            // A zero or negative slot count empties the grid but keeps the previous layout
            // manager.
            beans.clear();
            adapter.setList(beans);
        }
        // Hidden when purchase status is 2. The non-charge branch below hides it in every case.
        mTvGetFan.setVisibility(success.getPurchaseStatus() == 2 ? View.GONE : View.VISIBLE);
        // The charge flag and whether purchase status is 2 pick one of four images. The tip and
        // status row are shown only for status 2.
        if (success.isChargeFlag()) {
            if (success.getPurchaseStatus() == 2) {
                mTvTextTip.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check));
            } else {
                mTvTextTip.setVisibility(View.GONE);
                mLlStatus.setVisibility(View.GONE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_default));
            }
        } else {
            mTvGetFan.setVisibility(View.GONE);
            if (success.getPurchaseStatus() == 2) {
                mTvTextTip.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_close));
            } else {
                mLlStatus.setVisibility(View.GONE);
                mTvTextTip.setVisibility(View.GONE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_default_close));

            }

            // Only the non-charge branch replaces the heading and tips with fixed text and hides
            // the third tip. The charge branch leaves the layout's own texts in place.
            mTvText.setText("每日签到奖励");
            mTvTip1.setText("1.活动一：5000万领取入口已关闭。");
            mTvTip2.setText("2.活动二：每日签到领奖励活动将在“内转前冲刺活动”结束后，回归到基础奖励每日观看视频免费领取:" + "30万FAN"
                    + "，"
                    + "拥有共和之星勋章的用户每日领取:"
                    + "60万FAN");
            mTvTip3.setVisibility(View.GONE);
        }
    }




    private void initRecyclerView() {
        // Starts with 3 columns until bindSignRewardFromDetail swaps in a manager sized to the
        // slot count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<SignRewardDetailV2>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new FreeCheckItem(getActivity());
            }

            @Override
            public void bindViewData(int position, SignRewardDetailV2 data, View view) {
                ((FreeCheckItem) view).setDataV2(data, position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_close, R.id.ll_check, R.id.tv_get_fan})
    public void onViewClicked(View view) {
        // Back and close both just finish the activity.
        if (view.getId() == R.id.iv_back || view.getId() == R.id.btn_close) {
            finish();
        } else if (view.getId() == R.id.ll_check) {

            // Blocks the ad when no detail has arrived, when there are no slots, or when today's
            // sign-ins already reach the slot count. For example, 3 slots with signToday 3 is
            // blocked, while signToday 2 continues.
            int currentCount = data == null ? 0 : data.resolveSlotCount();
            if (data == null || currentCount <= 0 || data.getSignToday() >= currentCount) {
                showToast("今日签到次数已满请明日再来");
                return;
            }
            // The popup opens before the ad loads and stays until hideLoad runs in onResume.
            showLoad("广告正在加载中");
            // An ad-show tag of 2 routes to showSplashAd; any other value uses the rewarded video
            // ad.
            if (SpUtil.getADShowTag() == 2) {
                showSplashAd();
            } else {
                showZJAD();
            }

        } else if (view.getId() == R.id.tv_get_fan) {

            // Requires a current wallet. Type 3, which the toast calls an observation wallet, is
            // refused too.
            if (WalletDaoUtils.getCurrent() == null) {
                showToast(getResources().getString(R.string.createImport_wallet));
                return;

            }

            if (WalletDaoUtils.getCurrent().getType() == 3) {
                showToast("当前选中为观察钱包");
                return;
            }

            // Purchase status 1 is treated as an unconfirmed purchase, so a second purchase is
            // refused.
            if (data.getPurchaseStatus() == 1) {
                showToast("当前购买未确认 请勿重复购买!");
                return;
            }
            FreePurchaseInterestActivity.start(getActivity());

        }
    }

    /**
     * Sends token, a millisecond timestamp, the app's versionName, signType 4 and a SHA digest
     * from UserUtil over token plus timestamp plus a fixed key. Success of any kind triggers
     * getCheckInfo; errors are only logged.
     */
    private void upDataAD() {
        params.clear();
        long timestamp = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        // The same timestamp goes into both the time field and the signed string, so the server
        // can recompute the digest.
        params.put("time", timestamp);
        String packageName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            packageName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is rethrown unchecked, which crashes rather
            // than sending an empty version.
            throw new RuntimeException(e);
        }
        params.put("version", packageName);
        params.put("signType",4);
        // 签名：token + 时间戳 + 密钥 的 SHA 摘要
        params.put("sign",  UserUtil.encryptToSHA( SpUtil.getFreeLogin() + timestamp + "YOUR_SIGN_SECRET"));
        OKHttpManager.postAsynRequest(URLConstant.rewardClock, params, new OKHttpManager.ResultCallback<BaseBean<FreeCheckInfo>>() {
            @Override
            public void onError(int code, String msg, String errorBody) {
                Log.e(TAG, "upDataAD onError: "+errorBody);

            }

            @Override
            public void onResponse(BaseBean<FreeCheckInfo> result) {
                // Refreshes regardless of the result's contents, so the grid and status reflect
                // the server after each clock request.
                getCheckInfo();

            }
        }, this);
    }

    // 加载并展示ZJ激励视频广告
    private void showZJAD() {
        ZJRewardedAd.loadAd(getActivity(),"J2286439676", SpUtil.getFreeLogin(),"1",true,0,new ZJRewardedAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("ZJRewardedAd", "onError...code = " + code + " & msg = " + msg);
                showError(code + msg);
            }

            @Override
            public void onAdLoaded(ZJRewardedAd jsBannerAd) {
                // The interaction listener is attached before show so that no display or reward
                // callback is missed.
                Log.d("ZJRewardedAd", "onAdLoaded: "+jsBannerAd.isValid());
                jsBannerAd.setAdInteractionListener(new ZJRewardedAdInteractionListener() {

                    @Override
                    public void onRewardedAdShow() {
                        Log.d("ZJRewardedAd", "onRewardedAdShow");
                    }

                    @Override
                    public void onRewardedAdClick() {
                        Log.d("ZJRewardedAd", "onRewardedAdClick");
                    }

                    @Override
                    public void onRewardedAdShowError(int code, String msg) {
                        Log.d("ZJRewardedAd", "onRewardedAdShowError...code = " + code + " & msg = " + msg);
                    }

                    // The only callback with effects: it shows a toast, posts upDataUser and
                    // records an analytics event. The other callbacks only log.
                    @Override
                    public void onRewardVerify(String s) {
                        Log.d("ZJRewardedAd", "onRewardVerify");
                        showToast("奖励将于1分钟内到账,请耐心等待");
                        upDataUser();
                        MobclickAgent.onEvent(getActivity(), "loadView", "观看广告");
                    }

                    @Override
                    public void onRewardedAdClose() {
                        Log.d("ZJRewardedAd", "onRewardedAdClose");
                    }
                });
                jsBannerAd.show(getActivity());
            }
        });
    }



    /**
     * Builds the same signed fields as upDataAD but posts them to videoUidUsing. Both the response
     * and the error are ignored, so the screen is refreshed only through the onResume path.
     */
    private void upDataUser() {
        params.clear();
        long timestamp = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", timestamp);
        String packageName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            packageName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        params.put("version", packageName);
        params.put("signType",4);

        params.put("sign",  UserUtil.encryptToSHA( SpUtil.getFreeLogin() + timestamp + "YOUR_SIGN_SECRET"));

        OKHttpManager.postAsynRequest(URLConstant.videoUidUsing, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int code, String msg, String errorBody) {

            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> result) {


            }
        }, this);
    }


    /**
     * Each call builds a new loading popup that outside touches cannot dismiss. popupView keeps
     * only the latest one.
     */
    private void showLoad(String desc) {

        popupView = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false).asLoading(desc).show();

    }

    /**
     * Does nothing when no popup has been shown yet.
     */
    private void hideLoad() {
        if (popupView != null) {
            popupView.dismiss();

        }

    }

    /**
     * With a count of n, the first n icons get the got image and the rest the have image. For
     * example, 3 marks iv_10 to iv_30, while values of 5 or more mark all five.
     */
    private void setChest(int detail) {
        mIv1.setImageDrawable(getResources().getDrawable(detail >= 1 ? R.mipmap.icon_get_chest : R.mipmap.icon_have_chest));
        mIv2.setImageDrawable(getResources().getDrawable(detail >= 2 ? R.mipmap.icon_get_chest : R.mipmap.icon_have_chest));
        mIv3.setImageDrawable(getResources().getDrawable(detail >= 3 ? R.mipmap.icon_get_chest : R.mipmap.icon_have_chest));
        mIv4.setImageDrawable(getResources().getDrawable(detail >= 4 ? R.mipmap.icon_get_chest : R.mipmap.icon_have_chest));
        mIv5.setImageDrawable(getResources().getDrawable(detail >= 5 ? R.mipmap.icon_get_chest : R.mipmap.icon_have_chest));
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    private int dp2px(float dpVal) {
        return (int) (dpVal * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }



    private void showSplashAd() {

    }
}
