/*
 * Drives a daily check-in screen where each check-in is earned by watching a rewarded video ad.
 * Data flows from the detail request in getCheckInfo into bindSignRewardFromDetail, which fills
 * the reward list and sets the status views. A tap on today's row or on the check button shows a
 * loading popup and loads the ad, and a verified reward posts the watch record through upDataUser.
 * Each onResume dismisses that popup and, two seconds later through handler, calls upDataAD, whose
 * response triggers a fresh getCheckInfo. Every request shares the inherited params map, and the
 * signed ones use secretKey1.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class FreeCheckInActivity extends BaseActivity implements CancelAdapt {
    /** 同屏可见的奖励行数 */
    private static final int REWARD_LIST_VISIBLE_COUNT = 3;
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
    private BasePopupView popupView;
    private BaseRecyclerViewAdapter<SignRewardDetailV2> adapter;
    /** 最近一次获取的签到详情；奖励列表经 {@link #bindSignRewardFromDetail} 从本条生成 */
    private SignRewardDetailV2 data;
    /**
     * Backing list for the adapter. It is rebuilt in place on each refresh and passed again
     * through adapter.setList.
     */
    private ArrayList<SignRewardDetailV2> beans = new ArrayList<>();
    /**
     * Any message it receives starts upDataAD. onResume queues one with a two-second delay, and
     * onDestroy clears the queue.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            upDataAD();
        }
    };
    /**
     * Mixed into the SHA input of the sign parameter in upDataAD and upDataUser. initView gives it
     * a value when it is still empty.
     */
    String secretKey1 = "";

    /**
     * The type travels under the key data. initView treats only the value 2 specially, and a
     * missing extra reads as 0.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, FreeCheckInActivity.class);
        starter.putExtra("data", type);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_check_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(getColor(R.color.colorPrimaryDark));

        setAndroidNativeLightStatusBar(getActivity(), false);

        // Sets the first status art before any detail arrives: 2 shows the tip and the active
        // image, and any other value shows the default image. bindSignRewardFromDetail later
        // overrides both.
        if(getIntent().getIntExtra("data",0)==2){
            mTvTextTip.setVisibility(View.VISIBLE);
            mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check));
        }else {
            mTvTextTip.setVisibility(View.GONE);
            mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_default));
        }
        initRecyclerView();
        if (LaunchManager.isDebug) {
            Log.e(TAG, "秘钥4: <hidden>");
        }
        if (secretKey1.isEmpty()) {
            secretKey1 = "YOUR_SIGN_SECRET";
        }
    }

    @Override
    protected void loadData() {
        // First detail fetch; later refreshes come from the upDataAD response.
        getCheckInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume. The loading popup from showLoad is dismissed right away, and two
        // seconds later upDataAD posts the check-in and then refreshes the detail.
        Message message = new Message();
        handler.sendMessageDelayed(message, 2000);
        hideLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a queued upDataAD from running after destroy. The
        // handler is nulled afterwards, so nothing may use it past this point.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 查看签到信息
     */
    private void getCheckInfo() {
        // params is a field shared by all three request builders, so it is cleared first to drop
        // keys such as time and sign left by an earlier request. A null response or null effective
        // data leaves the list and status views unchanged, and errors are only logged.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.rewardDetailV2, params, new OKHttpManager.ResultCallback<BaseBean<SignRewardDetailV2>>() {
            @Override
            public void onError(int cancode, String errorcode, String message) {
                Log.e(TAG, "onError: " + message);
            }

            @Override
            public void onResponse(BaseBean<SignRewardDetailV2> response) {
                if (response != null) {
                    SignRewardDetailV2 detail = response.getEffectiveData();
                    if (detail != null) {
                        bindSignRewardFromDetail(detail);
                    }
                }
            }
        }, this);
    }

    /**
     * 用 v2 签到详情填充列表与状态显示；{@link #beans} 的每一项都是同一条 {@link #data}。
     */
    private void bindSignRewardFromDetail(SignRewardDetailV2 detail) {
        // Kept so the click handlers can check the current slot and purchase state. Rows tell
        // themselves apart only by the position passed to setDataV2. Example: resolveSlotCount 5
        // and signToday 2 give five rows and a scroll to row 2.
        data = detail;
        int slots = detail.resolveSlotCount();
        // A slot count of zero or below empties the list and skips scrolling.
        if (slots > 0) {
            beans.clear();
            for (int i = 0; i < slots; i++) {
                beans.add(detail);
            }
            adapter.setList(beans);
            scrollRewardListToCurrent(slots, detail.getSignToday());
        } else {
            beans.clear();
            adapter.setList(beans);
        }

        // Purchase status 2 hides the buy button here, but a false charge flag below hides it
        // whatever the status.
        mTvGetFan.setVisibility(detail.getPurchaseStatus() == 2 ? View.GONE : View.VISIBLE);

        // With the charge flag on, status 2 shows the tip, the status row and the active image.
        // Any other status hides both views and shows the default image.
        if (detail.isChargeFlag()) {
            if (detail.getPurchaseStatus() == 2) {
                mTvTextTip.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check));
            } else {
                //展示购买按钮
                mTvTextTip.setVisibility(View.GONE);
                mLlStatus.setVisibility(View.GONE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_default));
            }
        } else {
            // With the charge flag off, the same status-2 split picks between the closed image
            // variants. The headline and the first two tips get fixed wording, and the third tip
            // is hidden.
            mTvGetFan.setVisibility(View.GONE);
            //暂停充值活动 状态显示未开放
            if (detail.getPurchaseStatus() == 2) {
                mTvTextTip.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_close));
            } else {
                mLlStatus.setVisibility(View.GONE);
                mTvTextTip.setVisibility(View.GONE);
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.img_free_check_default_close));
            }
            //走基础方案
            mTvText.setText("每日签到奖励");
            mTvTip1.setText("1.活动一：5000万领取入口已关闭。");
            mTvTip2.setText("2.活动二：每日签到领奖励活动将在“内转前冲刺活动”结束后，回归到基础奖励每日观看视频免费领取:30万FAN，拥有共和之星勋章的用户每日领取:60万FAN");
            mTvTip3.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<SignRewardDetailV2>() {

            @Override
            public View buildView(ViewGroup parent, int viewType) {
                return new FreeCheckItem(getActivity());
            }


            @Override
            public void bindViewData(int position, SignRewardDetailV2 itemData, View itemView) {
                FreeCheckItem itemView1 = (FreeCheckItem) itemView;
                itemView1.setDataV2(itemData, position);
            }
        });


        // Only the row whose index equals signToday starts an ad, and only while signToday is
        // below the slot count. Example with 5 slots and signToday 2: tapping row 2 shows the
        // loading popup and loads the ad, and rows 0, 1, 3 and 4 do nothing. With signToday 5, no
        // row reacts.
        adapter.setOnItemClickRecyclerListener((position, item, itemView) -> {
            int slotAll = data == null ? 0 : data.resolveSlotCount();
            if (data != null && slotAll > 0 && data.getSignToday() < slotAll) {
                if (data.getSignToday() == position) {

                    showLoad("广告正在加载中");

                    // When the ad tag is 2, no ad is loaded, and the loading popup stays until
                    // hideLoad runs in onResume.
                    if (SpUtil.getADShowTag() != 2) {
                        //展示中准
                        showZJAD();
                    }
                }


            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /** 滚动到当日签到所在行；全部签完时对齐最后一屏。 */
    private void scrollRewardListToCurrent(int slotAll, int signToday) {
        // Lists of three rows or fewer fit on screen, so no scroll happens. Example with 10 slots:
        // signToday 4 brings row 4 to the top. signToday 10 means all slots are done, so it
        // targets row 7 and the last three rows fill the screen.
        if (mRecyclerView == null || slotAll <= REWARD_LIST_VISIBLE_COUNT) {
            return;
        }
        final int target;
        if (signToday >= slotAll) {
            target = Math.max(0, slotAll - REWARD_LIST_VISIBLE_COUNT);
        } else {
            target = Math.max(0, Math.min(signToday, slotAll - 1));
        }
        // Posted so the scroll runs after the new list is laid out. scrollToPositionWithOffset
        // with offset 0 puts the target row at the top instead of merely bringing it into view.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(target, 0);
                } else {
                    mRecyclerView.scrollToPosition(target);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_close, R.id.ll_check, R.id.tv_get_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_fan:
                // Buying needs a current wallet that is not of type 3. A purchase status of 1
                // means an order is still pending, so a second purchase is refused.
                if (WalletDaoUtils.getCurrent() == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }
                if (WalletDaoUtils.getCurrent().getType()==3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                //是否有处理中订单
                if(data.getPurchaseStatus() == 1){
                    showToast("当前购买未确认 请勿重复购买!");
                    return;
                }
                FreePurchaseInterestActivity.start(getActivity());
                break;
            case R.id.ll_check:
                // Uses the same gate as a row tap but without the position check, so this button
                // always targets today's slot. Once signToday reaches the slot count, or no detail
                // has arrived yet, the full-for-today toast shows instead.
                int slotTap = data == null ? 0 : data.resolveSlotCount();
                if (data != null && slotTap > 0 && data.getSignToday() < slotTap) {
                    showLoad("广告正在加载中");

                    if (SpUtil.getADShowTag() != 2) {
                        //展示中准
                        showZJAD();
                    }
                } else {
                    showToast("今日签到次数已满请明日再来");
                }

                break;
        }
    }

    //访问签到
    private void upDataAD() {
        // sign is the SHA of the token, the millisecond timestamp and secretKey1 joined together.
        // The same timestamp is also sent as time, so both come from the one currentTimeMillis
        // read.
        params.clear();
        long sign = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", sign);
        String version;
        try {
            // Looks up the app's own package, and the checked NameNotFoundException is only
            // rethrown unchecked.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        params.put("version", version);

        params.put("signType", 4);

        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + sign + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.rewardClock, params, new OKHttpManager.ResultCallback<BaseBean<FreeCheckInfo>>() {
            @Override
            public void onError(int cancode, String errorcode, String message) {
                Log.e(TAG, "upDataAD onError: " + message);
            }

            @Override
            public void onResponse(BaseBean<FreeCheckInfo> response) {
                // Any response, whatever its content, triggers a detail refresh. Errors are only
                // logged and leave the list as it was.
                getCheckInfo();
            }
        }, this);
    }

    private void showZJAD() {
        // Loads the rewarded ad for the current login token. On a load failure, showError reports
        // the code and message joined together. The ad appears only once show is called on the
        // loaded instance.
        ZJRewardedAd.loadAd(getActivity(), "YOUR_ZJ_REWARDED_AD_ID", SpUtil.getFreeLogin(), "1", true, 0, new ZJRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ZJRewardedAd", "onError...code = " + code + " & msg = " + message);
                showError(code + message);
            }

            @Override
            public void onAdLoaded(ZJRewardedAd ad) {
                Log.d("ZJRewardedAd", "onAdLoaded: " + ad.isValid());
                ad.setAdInteractionListener(new ZJRewardedAdInteractionListener() {
                    @Override
                    public void onRewardedAdShow() {
                        Log.d("ZJRewardedAd", "onRewardedAdShow");
                    }

                    @Override
                    public void onRewardedAdClick() {
                        Log.d("ZJRewardedAd", "onRewardedAdClick");
                    }

                    @Override
                    public void onRewardedAdShowError(int code, String message) {
                        Log.d("ZJRewardedAd", "onRewardedAdShowError...code = " + code + " & msg = " + message);
                        //激励视频播放失败
                    }

                    // Only this callback grants anything. It tells the user the reward arrives
                    // within a minute, posts the watch record through upDataUser and logs an
                    // analytics event.
                    @Override
                    public void onRewardVerify(String rewardName) {
                        Log.d("ZJRewardedAd", "onRewardVerify");
                        //同步接口
                        //广告看完成功发放奖励可通知用户在一分钟内奖励自动到账
                        showToast("奖励将于1分钟内到账,请耐心等待");
                        upDataUser();
                        MobclickAgent.onEvent(getActivity(), "loadView", "观看广告");
                    }

                    @Override
                    public void onRewardedAdClose() {
                        Log.d("ZJRewardedAd", "onRewardedAdClose");
                    }

                });

                //必须调用show方法！！！！！否则不显示
                ad.show(getActivity());
            }
        });
    }

    //看完广告之后调用接口记录后台中准广告流水
    private void upDataUser() {
        // Builds the same signed parameter set as upDataAD but posts it to the video-watch
        // endpoint. Both callbacks ignore the result, so the list is not refreshed from here.
        params.clear();
        long sign = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", sign);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        params.put("version", version);

        params.put("signType", 4);

        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + sign + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.videoUidUsing, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int cancode, String errorcode, String message) {
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {
            }
        }, this);
    }


    /**
     * Each call builds a new popup and replaces the reference, so hideLoad can dismiss only the
     * most recent one. Touches outside the popup do not close it.
     */
    private void showLoad(String msg) {
        popupView = new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).asLoading(msg).show();
    }

    /**
     * Does nothing when no popup has been shown yet.
     */
    private void hideLoad() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}
