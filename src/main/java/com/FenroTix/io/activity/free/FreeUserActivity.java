/*
 * Runs the screen of a free earning scheme: it shows the accrued total, a masked bound wallet
 * address, network-wide stats and a purchase banner, and lets the user watch rewarded ads, bind a
 * wallet and request withdrawals. Each onResume re-reads the income passed in the intent and
 * starts four independent asynchronous requests that fill the shared userInfo and
 * freeCheckListBean fields; two seconds later an ad report refreshes userInfo again. Withdrawal
 * takes one of two paths: enough ad views followed by an ad-type request, or a BNB fee transaction
 * signed with the current wallet, whose hash is then reported. Signed requests hash, through
 * UserUtil.encryptToSHA, a concatenation of the login token, request-specific values, a
 * millisecond time and secretKey1.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.free.FreeCheckListBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.entity.free.FreeMiningInfoBean;
import com.FenroTix.io.entity.free.FreeUserInfo;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.UserUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomFreeGet;
import com.FenroTix.io.widget.pop.PopADCount;
import com.FenroTix.io.widget.pop.PopFreeBindAddress;
import com.FenroTix.io.widget.pop.PopFreeUserInfo;
import com.FenroTix.io.widget.pop.PopWithdraw;
import com.FenroTix.io.widget.wallet.PopCheckPwd;
import com.FenroTix.io.widget.wallet.PopPayInfo;
import com.FenroTix.io.widget.wallet.PopWalletList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.efs.sdk.launch.LaunchManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.analytics.MobclickAgent;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AndroidAutoSize's CancelAdapt marker, which turns off that library's screen-size
 * adaptation for this activity.
 */
public class FreeUserActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_check_ad)
    ImageView mIvCheckAd;
    @BindView(R.id.custom_get)
    CustomFreeGet mCustomGet;
    @BindView(R.id.img_hard)
    ImageView mImgHard;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_miner)
    TextView mTvMiner;
    @BindView(R.id.rl_miner)
    RelativeLayout mRlMiner;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * Loading popup created by showLoad; it is kept so hideLoad can dismiss it, for example when
     * onResume runs after a rewarded ad.
     */
    private BasePopupView popupView;
    private PopFreeUserInfo popFreeUserInfo;
    /**
     * Draft of the BNB fee transaction. getTransferInfo fills the recipient, amount, token and
     * gas, showDealPop adds the payer address, and toDeal sends it. A non-empty gas price is what
     * showDealPop treats as "ready".
     */
    private Transfer transfer = new Transfer();
    /**
     * info must be a FreeIncome JSON string, because initView and loadData both parse the "data"
     * extra and dereference the result without a null check.
     */
    public static void start(Context context, String info) {
        Intent intent = new Intent(context,FreeUserActivity.class);
        intent.putExtra("data",info);
        context.startActivity(intent);
    }

    /**
     * Latest user record from the server. getBindAddress, upDataAD and both upDataHash responses
     * replace it, and each of them stores only a non-null payload, so once set it never returns to
     * null; the withdraw and ad entry points check for the initial null.
     */
    private FreeUserInfo userInfo;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_user;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a single message, so upDataAD runs once, two seconds after each resume, rather
        // than on a repeating schedule.
        handler.sendMessageDelayed(new Message(), 2000);
        // Dismisses a loading popup left by showLoad, such as the one opened just before a
        // rewarded ad plays.
        hideLoad();
        loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here delivers any sticky "freeTimer" Event to changeData straight away.
        EventBus.getDefault().register(this);
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
        Intent intent = getIntent();
        data = JsonUtils.jsonToObject(intent.getStringExtra("data"), FreeIncome.class);
        // An empty avatar URL falls back to the bundled icon. Otherwise the URL is also the cache
        // signature, so a changed URL does not reuse the disk-cache entry of the old one.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Glide.with(getActivity())
                    .load(R.mipmap.icon_fan)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .into(mImgHard);
        } else {
            Glide.with(getActivity())
                    .load(data.getAvatar())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .signature(new ObjectKey(data.getAvatar()))
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_fan))
                    .into(mImgHard);
        }
        if (LaunchManager.isDebug) {
            Log.e(TAG, "秘钥2: ****");
        }
        // secretKey1 is appended to every signature string built below; when it is empty it is
        // replaced here with the fixed literal.
        if (secretKey1.isEmpty()) {
            secretKey1 = "YOUR_SECRET_KEY";
        }
    }


    /**
     * Fetches purchase records and treats the last entry as the current one. Its banner goes into
     * iv_check_ad, and its purchase status controls both the iv_check_ad click and that view's
     * visibility in loadData. Without a stored login token nothing is requested.
     */
    private void getRecords() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        // params is shared by every request in this class; clearing it first keeps fields from an
        // earlier request out of this one.
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.buyRecords, params, new OKHttpManager.ResultCallback<BaseListBean<FreeCheckListBean>>() {
            @Override
            public void onResponse(BaseListBean<FreeCheckListBean> response) {
                // An empty or missing list leaves freeCheckListBean unchanged, which may still be
                // null.
                if (response.getData() == null || response.getData().size() == 0) {
                    return;
                }
                ArrayList<FreeCheckListBean> list = response.getData();
                freeCheckListBean = list.get(list.size() - 1);
                if (!TextUtils.isEmpty(freeCheckListBean.getBanner())) {
                    Glide.with(getActivity())
                            .load(freeCheckListBean.getBanner())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .centerCrop()
                                    .dontTransform())
                            .signature(new ObjectKey(freeCheckListBean.getBanner()))
                            .into(mIvCheckAd);
                }
            }

            // Errors are ignored, so the previous record and banner remain.
            @Override
            public void onError(int code, String message, String source) {

            }
        }, FreeUserActivity.this);
    }

    /**
     * Current purchase record from getRecords; it stays null until a non-empty list arrives.
     */
    private FreeCheckListBean freeCheckListBean;

    /**
     * Re-parses the intent's income on every call, so a total set by changeData from a timer event
     * falls back to the plain incomeAll until the next event arrives. The withdraw button then
     * branches: no userInfo shows a retry toast, no bound wallet opens the bind prompt,
     * withdrawalFlag opens the withdrawal chooser, and otherwise a not-yet-open toast appears.
     */
    @Override
    protected void loadData() {
        data = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), FreeIncome.class);
        mCustomGet.setTotal(BigDecimalUtils.toNumber3(data.getIncomeAll() + ""));
        mCustomGet.setCallback(new CustomFreeGet.Callback() {
            @Override
            public void withdraw() {
                if (userInfo == null) {
                    showToast("数据加载异常,请返回重试");
                    return;
                }
                if (TextUtils.isEmpty(userInfo.getWalletAddress())) {
                    showBindAddress();
                } else {
                    if (userInfo.isWithdrawalFlag()) {
                        showWithdraw();
                    } else {
                        showToast("提FAN即将开放，会提前24小时公告");
                    }
                }
            }
        });
        // These four requests are asynchronous and independent, so the visibility check below sees
        // userInfo and freeCheckListBean from earlier responses, not from these. On the very first
        // load both are null and the visibility is left unchanged.
        getInfo();
        getRecords();
        getBindAddress();
        getTransferInfo();
        if (userInfo != null && freeCheckListBean != null) {
            // The banner is hidden only when withdrawal is enabled and the purchase status is
            // anything other than 2. For example, flag true with status 2 keeps it visible, and
            // flag false always shows it.
            if (userInfo.isWithdrawalFlag() && freeCheckListBean.getPurchaseStatus() != 2){
                mIvCheckAd.setVisibility(View.GONE);
            }else {
                mIvCheckAd.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the user's own record (bound wallet, extracted and extractable amounts, withdraw
     * button status) into userInfo and the header views.
     */
    private void getBindAddress() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.miningUserInfo, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int code, String message, String source) {
                // Error code 6008 clears the stored login, so every request here that checks the
                // token returns early until a login is stored again.
                if (code == 6008) {
                    SpUtil.setFreeLogin("");
                }
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {
                finishRefresh();
                if (response == null || response.getData() == null) {
                    return;
                }
                userInfo = response.getData();
                if (TextUtils.isEmpty(userInfo.getWalletAddress())) {
                    mTvAddress.setText("暂未绑定");
                } else {
                    // Masks the address by keeping the first four and last four characters and
                    // putting four stars in between. For example, the 12-character "abcdefghijkl"
                    // gives substring(4, 8) = "efgh" and displays "abcd****ijkl". A value shorter
                    // than eight characters makes substring throw.
                    String s = userInfo.getWalletAddress().substring(4, userInfo.getWalletAddress().length() - 4);
                    mTvAddress.setText(userInfo.getWalletAddress().replace(s, "****"));
                }
                mCustomGet.setExtraction(userInfo.getHasExtract());
                mCustomGet.setHave(userInfo.getCanExtract());
                mCustomGet.setBtnStatus(userInfo.getWithdrawalStatus());
            }
        }, this);
    }

    /**
     * Handles only the delayed message posted in onResume; each message triggers exactly one
     * upDataAD call.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            upDataAD();
        }
    };

    /**
     * Secret appended to every signature string; it starts empty and initView assigns it.
     */
    String secretKey1 = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        if (handler != null){
            handler.removeCallbacksAndMessages(this);
            handler = null;
        }
    }

    /**
     * Routes clicks to the header actions: wallet binding, the ad popup, superior info, team,
     * messages, sharing, the purchase banner, back, and settings via the avatar.
     */
    @OnClick({R.id.rl_address, R.id.rl_ad, R.id.iv_check_ad, R.id.rl_team, R.id.rl_info, R.id.rl_friend, R.id.rl_superiors, R.id.iv_back,R.id.img_hard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                showWalletList();
                break;
            case R.id.rl_ad:
                showAD();
                break;
            case R.id.rl_superiors:
                getUserInfo();
                break;
            case R.id.rl_team:
                FreeTeamActivity.start(getActivity());
                break;
            case R.id.rl_info:
                FreeMsgListActivity.start(getActivity());
                break;
            case R.id.rl_friend:
                FreeShareActivity.start(getActivity());
                break;
            case R.id.iv_check_ad:
                // Buying from the banner needs a current wallet that is not type 3 (the toast
                // calls it a watch wallet). It also needs a record whose status is neither 1 (the
                // toast says a purchase is unconfirmed) nor 2 (which silently does nothing).
                if (WalletDaoUtils.getCurrent() == null) {
                    showToast(getResources().getString(R.string.createImport_wallet));
                    return;
                }
                if (WalletDaoUtils.getCurrent().getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                // This click requires getRecords to have already stored a record, because
                // freeCheckListBean is read directly.
                if (freeCheckListBean.getPurchaseStatus() == 1) {
                    showToast("当前购买未确认 请勿重复购买!");
                    return;
                }
                if (freeCheckListBean.getPurchaseStatus() == 2){
                    return;
                }
                FreePurchaseInterestActivity.start(getActivity());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_hard:
                FreeUserSettingActivity.start(getActivity());
                break;
        }
    }

    private FreeIncome data;

    /**
     * Sticky subscriber on the main thread. A "freeTimer" event carries FreeIncome JSON that
     * replaces data, after which the widget total is recomputed through getVol; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeData(Event event) {
        if (event.getMessgae().equalsIgnoreCase("freeTimer")) {
            data = JsonUtils.jsonToObject(event.getData(), FreeIncome.class);
            mCustomGet.setTotal(getVol());
        }
    }

    /**
     * Projects the current income as the seconds since lastSignTime times (baseSpeed + teamSpeed)
     * / 3600, plus incomeAll. Example: speed 72, 1800 seconds elapsed and incomeAll 10 give 1800 ×
     * 0.02 = 36, for a total of 46 before toNumber3 formatting. So the speeds act as per-hour
     * rates and lastSignTime is in seconds.
     */
    public String getVol() {
        int startTime = data.getLastSignTime();
        int speed = data.getTeamSpeed() + data.getBaseSpeed();
        // Dividing currentTimeMillis by 1000 converts to seconds, matching lastSignTime.
        String div = BigDecimalUtils.subtract(System.currentTimeMillis() / 1000 + "", startTime + "");
        String exe = BigDecimalUtils.multipliy(div, BigDecimalUtils.division(speed + "", "3600"));
        String vol = BigDecimalUtils.add(data.getIncomeAll() + "", exe);
        return BigDecimalUtils.toNumber3(vol);
    }

    /**
     * 查询挖矿信息
     */
    private void getInfo() {
        // Fetches network-wide mining stats (total output and total users) into the two header
        // texts; it only runs while a login token is stored.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        params.clear();
        OKHttpManager.postAsynRequest(URLConstant.miningInfo, params, new OKHttpManager.ResultCallback<BaseBean<FreeMiningInfoBean>>() {
            @Override
            public void onError(int code, String message, String source) {
                if (code == 6008) {
                    SpUtil.setFreeLogin("");
                }
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeMiningInfoBean> response) {
                finishRefresh();
                if (response == null || response.getData() == null) {
                    return;
                }
                mTvCoin.setText(BigDecimalUtils.toNumber3(response.getData().getTotalOutput()+""));
                mTvMiner.setText(BigDecimalUtils.toNumber3(response.getData().getTotalUsers()+""));
            }
        }, this);
    }

    /**
     * 查询上级信息
     */
    private void getUserInfo() {
        // Fetches the superior's record for the rl_superiors click and shows it through showPop,
        // but only when the payload is non-null.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            return;
        }
        params.clear();
        params.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.supInfo, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int code, String message, String source) {
                if (code == 6008) {
                    SpUtil.setFreeLogin("");
                }
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {
                finishRefresh();
                if (response == null || response.getData() == null) {
                    return;
                }
                showPop(response.getData());
            }
        }, this);
    }

    /**
     * Each call builds a new popup that is destroyed on dismiss; popFreeUserInfo keeps only the
     * latest one.
     */
    private void showPop(FreeUserInfo freeUserInfo) {
        popFreeUserInfo = new PopFreeUserInfo(getActivity());
        popFreeUserInfo.setData(freeUserInfo);
        new XPopup.Builder(getActivity())
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .isDarkTheme(true)
                .isViewMode(true)
                .asCustom(popFreeUserInfo)
                .show();
    }

    /**
     * Notice shown when a withdrawal is attempted without a bound wallet. Both callbacks are
     * empty, so the popup only informs.
     */
    private void showBindAddress() {
        PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "检测到您还未绑定钱包。\n请绑定钱包后继续提FAN。", getResources().getString(R.string.know), 8, 2);
        address.setCallback(new PopFreeBindAddress.Callback() {
            @Override
            public void confirm() {
            }

            @Override
            public void bindAddress() {
            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(address)
                .show();
    }

    /**
     * Ad-progress popup while it is open. It is nulled on dismiss, so upDataAD and upDataHash
     * update its progress only while it is visible.
     */
    private PopADCount popADCount;

    /**
     * Opens the ad-progress popup, seeded with withdrawalAdTimes. Its showAD action enforces a
     * daily cap and then loads a rewarded ad; its withdraw action submits an ad-route withdrawal
     * according to the cheat code.
     */
    private void showAD() {
        if (userInfo == null) {
            showToast("数据加载异常,请返回重试");
            return;
        }
        popADCount = new PopADCount(getActivity(),userInfo.getWithdrawalAdTimes());
        popADCount.setCallback(new PopADCount.Callback() {
            @Override
            public void showAD() {
                Log.e(TAG, "showAD: "+userInfo.getDayTimes() );
                // Daily cap: a dayTimes of 5 or more blocks another ad, while 4 allows one more.
                // The count comes from userInfo as refreshed by upDataAD and is not incremented
                // here.
                if (userInfo.getDayTimes() >= 5){
                    showToast("今日5次已看完，请明日再来");
                    return;
                }
                showLoad("广告正在加载中");
                // The ZJ ad loads only when the stored ad tag is not 2. With tag 2 nothing is
                // loaded here, and the loading popup is left to hideLoad.
                if (SpUtil.getADShowTag() != 2) {
                    showZJAD();
                }
            }

            @Override
            public void withdraw() {
                if (userInfo == null) {
                    return;
                }
                if (userInfo.getCheat() == 0) {
                    // upDataHash() itself returns silently when there are fewer than 100 ad views.
                    upDataHash();
                } else if (userInfo.getCheat() == 3) {
                    PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "涉嫌作弊，仅可提取冲刺活动奖励", getResources().getString(R.string.know), 0, 1);
                    address.setCallback(new PopFreeBindAddress.Callback() {
                        @Override
                        public void confirm() {
                            Log.e(TAG, "confirm: ");
                        }

                        @Override
                        public void bindAddress() {
                            Log.e(TAG, "bindAddress: ");
                            upDataHash();
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(address)
                            .show();
                } else if (userInfo.getCheat() == 1) {
                    PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "真人验证失败，新版本真人验证要求开放手机权限且打卡30天至50天(升级新版后)，以通过提FAN验证。", getResources().getString(R.string.know), 0, 1);
                    address.setCallback(new PopFreeBindAddress.Callback() {
                        @Override
                        public void confirm() {
                        }

                        @Override
                        public void bindAddress() {
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(address)
                            .show();
                } else if (userInfo.getCheat() == 2) {
                    PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "涉嫌作弊，如有异议请点“进群”，至电报群申诉", getResources().getString(R.string.know), 0, 1);
                    address.setCallback(new PopFreeBindAddress.Callback() {
                        @Override
                        public void confirm() {
                        }

                        @Override
                        public void bindAddress() {
                        }
                    });
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(address)
                            .show();
                }
            }
        });
        // The dismiss callback clears popADCount, so later responses stop updating a closed popup.
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        popADCount = null;
                    }
                })
                .asCustom(popADCount)
                .show();
    }

    /**
     * Offers two withdrawal routes: the ad route (showAD) and the paid route. The paid route sends
     * the user to bind a wallet when none is bound, then applies the same cheat-code branching as
     * the ad route, calling showDealPop where the ad route calls upDataHash.
     */
    private void showWithdraw() {

        PopWithdraw withdraw = new PopWithdraw(getActivity());
        withdraw.setCallback(new PopWithdraw.Callback() {
            @Override
            public void useAD() {
                showAD();
            }

            @Override
            public void useBNB() {
                // userInfo is non-null here: showWithdraw opens only after loadData's callback has
                // checked it, and every later assignment stores a non-null payload.
                if (TextUtils.isEmpty(userInfo.getWalletAddress())) {
                    showBindAddress();
                } else {
                    if (userInfo == null) {
                        return;
                    }
                    if (userInfo.getCheat() == 0) {
                        showDealPop();
                    } else if (userInfo.getCheat() == 3) {
                        PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "涉嫌作弊，仅可提取冲刺活动奖励", getResources().getString(R.string.know), 0, 1);
                        address.setCallback(new PopFreeBindAddress.Callback() {
                            @Override
                            public void confirm() {
                                Log.e(TAG, "confirm1: ");
                            }

                            @Override
                            public void bindAddress() {
                                Log.e(TAG, "bindAddress1: ");
                                showDealPop();
                            }
                        });
                        new XPopup.Builder(getActivity())
                                .hasShadowBg(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(address)
                                .show();
                    } else if (userInfo.getCheat() == 1) {
                        PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "真人验证失败，新版本真人验证要求开放手机权限且打卡30天至50天(升级新版后)，以通过提FAN验证。", getResources().getString(R.string.know), 0, 1);
                        address.setCallback(new PopFreeBindAddress.Callback() {
                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void bindAddress() {
                            }
                        });
                        new XPopup.Builder(getActivity())
                                .hasShadowBg(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(address)
                                .show();
                    } else if (userInfo.getCheat() == 2) {
                        PopFreeBindAddress address = new PopFreeBindAddress(getActivity(), "提FAN", "涉嫌作弊，如有异议请点“进群”，至电报群申诉", getResources().getString(R.string.know), 0, 1);
                        address.setCallback(new PopFreeBindAddress.Callback() {
                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void bindAddress() {
                            }
                        });
                        new XPopup.Builder(getActivity())
                                .hasShadowBg(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(address)
                                .show();
                    }
                }
            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(withdraw)
                .show();
    }

    /**
     * Loads a rewarded video through the ZJ SDK, keyed with the login token, and shows it as soon
     * as it loads. Load errors go to showError, while show errors are only logged. A verified
     * reward calls upDataUser and records an analytics event; upDataUser ignores its response, so
     * the displayed count refreshes only through a later upDataAD.
     */
    private void showZJAD() {
        ZJRewardedAd.loadAd(getActivity(), "YOUR_AD_ID", SpUtil.getFreeLogin(), "2", true, 0, new ZJRewardedAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("ZJRewardedAd", "onError...code = " + code + " & msg = " + msg);
                showError(code + msg);
            }

            @Override
            public void onAdLoaded(ZJRewardedAd zjRewardedAd) {
                Log.d("ZJRewardedAd", "onAdLoaded: " + zjRewardedAd.isValid());
                zjRewardedAd.setAdInteractionListener(new ZJRewardedAdInteractionListener() {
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

                    @Override
                    public void onRewardVerify(String rewardInfo) {
                        showToast("视频观看次数变更1分钟内生效,请耐心等待");
                        upDataUser();
                        MobclickAgent.onEvent(getActivity(), "loadView", "观看广告");
                    }

                    @Override
                    public void onRewardedAdClose() {
                        Log.d("ZJRewardedAd", "onRewardedAdClose");
                    }
                });
                zjRewardedAd.show(getActivity());
            }
        });
    }

    /**
     * 广告查询
     */
    private void upDataAD() {
        // Sends the ad report, signed over token + time + secretKey1, and applies the returned
        // user record. That updates the masked address, the amounts, the button status and, while
        // it is open, the ad-progress popup.
        params.clear();
        long time = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        // The same millisecond time goes both into a field and into the signed string, so both
        // must come from this one variable.
        params.put("time", time);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry for this app is rethrown as an unchecked exception instead
            // of sending an empty version.
            throw new RuntimeException(e);
        }
        params.put("version", version);
        params.put("signType", 2);
        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + time + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.withdrawal_ad_report, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int code, String message, String source) {
                Log.e(TAG, "upDataAD onError: " + source);
                showToast(source);
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                userInfo = response.getData();
                if (TextUtils.isEmpty(userInfo.getWalletAddress())) {
                    mTvAddress.setText("暂未绑定");
                } else {
                    String s = userInfo.getWalletAddress().substring(4, userInfo.getWalletAddress().length() - 4);
                    mTvAddress.setText(userInfo.getWalletAddress().replace(s, "****"));
                }
                mCustomGet.setExtraction(userInfo.getHasExtract());
                mCustomGet.setHave(userInfo.getCanExtract());
                mCustomGet.setBtnStatus(userInfo.getWithdrawalStatus());
                if (popADCount != null) {
                    popADCount.setProgress(userInfo.getWithdrawalAdTimes());
                }
            }
        }, this);
    }

    /**
     * 用户信息 广告使用报告
     */
    private void upDataUser() {
        // Reports one verified rewarded view with the same token/time signature as upDataAD. Both
        // callbacks are empty, so this call never changes the screen.
        params.clear();
        long time = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", time);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        params.put("version", version);
        params.put("signType", 2);
        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + time + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.videoUidUsing, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {

            @Override
            public void onError(int code, String message, String source) {
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {

            }
        }, this);
    }

    /**
     * Starts the paid withdrawal. It needs gas data from getTransferInfo and a current wallet that
     * is not type 3, then sets the payer address and shows the payment summary. From there the
     * chain is PopPayInfo back → checkPwd → toDeal → upDataHash(address, hash).
     */
    private void showDealPop() {
        if (TextUtils.isEmpty(transfer.getGasPrice())) {
            showToast("数据正在加载中 请稍后");
            return;
        }
        if (WalletDaoUtils.getCurrent() == null) {
            showToast(getResources().getString(R.string.createImport_wallet));
            return;
        }
        if (WalletDaoUtils.getCurrent().getType() == 3) {
            showToast("当前选中为观察钱包");
            return;
        }
        transfer.setPayAddress(WalletDaoUtils.getCurrent().getAddress());
        PopPayInfo payInfo = new PopPayInfo(getActivity(), transfer, true);
        payInfo.setCallback(new PopPayInfo.Callback() {
            @Override
            public void back() {
                checkPwd();
            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(payInfo)
                .show();
    }

    /**
     * 输入密码
     */
    private void checkPwd() {
        // Checks the password of the current wallet; only success proceeds to toDeal, and failure
        // does nothing here.
        PopCheckPwd popCheckPwd = new PopCheckPwd(getActivity(), WalletDaoUtils.getCurrent());
        popCheckPwd.setCallBack(new PopCheckPwd.CallBack() {
            @Override
            public void succeeded() {
                toDeal();
            }

            @Override
            public void failed() {

            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(popCheckPwd)
                .show();
    }

    /**
     * Sends the transfer on the application thread pool, then returns to the UI thread with
     * runOnUiThread before showing anything. A result starting with "0x" is taken as the
     * transaction hash and reported; any other result is shown as error text.
     */
    private void toDeal() {

        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The wallet is read again at run time, so a change of current wallet between
                // checkPwd and this point means the newly current wallet's key signs the transfer.
                ETHWallet wallet = WalletDaoUtils.getCurrent();
                Web3jUtils utils = new Web3jUtils(RPC);
                String hash = utils.sendEthDeal(transfer, wallet.getPrivateKey());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!hash.startsWith("0x")) {
                            showToast(getString(R.string.error_transfer) + "\n error: " + hash);
                        } else {
                            upDataHash(wallet.getAddress(), hash);
                        }
                    }
                });
            }
        });

    }

    /**
     * Read once, when the activity object is constructed; a later change of chain takes effect
     * only in a new instance.
     */
    private final String RPC = SpUtil.getChainNet().getChainNet();

    /**
     * Fills the fee transaction: a fixed recipient, an amount of 0.0035 converted by ethToWei, a
     * token contract, the symbol and 18 decimals. Gas is set synchronously first (5 gwei via
     * gweiTowei, limit 30000), so showDealPop's readiness check passes immediately. A background
     * fetch then overwrites it with the node's price, or 5 gwei when that is null, and a 100000
     * limit.
     */
    private void getTransferInfo() {
        setGasPrice(BigDecimalUtils.gweiTowei("5"), "30000");
        transfer.setGetAddress("0x1111111111111111111111111111111111111111");
        transfer.setCount(BigDecimalUtils.ethToWei("0.0035"));
        transfer.setTokenAddress("0x55d398326f99059ff775485246999027b3197955");
        transfer.setSymbol("BNB");
        transfer.setDecimals(18);
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Web3jUtils utils = new Web3jUtils(RPC);
                BigInteger bg = utils.getGas();
                if (bg != null) {
                    setGasPrice(bg.toString(), "100000");
                } else {
                    setGasPrice(BigDecimalUtils.gweiTowei("5"), "100000");
                }
            }
        });
    }

    /**
     * 填充GasPrice和GasLimit
     */
    private void setGasPrice(String gasPrice, String gasLimit) {
        if (TextUtils.isEmpty(gasPrice)) {
            gasPrice = "0";
        }
        if (TextUtils.isEmpty(gasLimit)) {
            gasLimit = "0";
        }
        String result = String.format("GasPrice(%sGWEI)*GasLimit(%s)",
                new BigDecimal(gasPrice).divide(new BigDecimal(10).pow(9)).toPlainString(),
                gasLimit);
        // The stored price passes through roundUp, while the fee below is computed from the
        // unrounded value.
        transfer.setGasPrice(BigDecimalUtils.roundUp(gasPrice));
        transfer.setGasLimit(gasLimit);

        String miners = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit))
                .divide(new BigDecimal(10).pow(18)).toPlainString();
        transfer.setMiners(miners);
    }

    /**
     * Reports a paid withdrawal (type 2) with the sending address and transaction hash, signed
     * over token, "2", hash, address, time and secretKey1 in that order; reordering any part
     * yields a different hash. Success shows a toast and refreshes the same views as upDataAD, and
     * any error shows a fixed failure toast.
     */
    private void upDataHash(String address, String hash) {
        params.clear();
        long time = System.currentTimeMillis();
        params.put("walletAddress", address);//钱包地址
        params.put("transactionHash", hash);//币安交易哈希
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", time);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        params.put("version", version);
        params.put("type", 2);
        params.put("signType", 2);
        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + "2" + hash + address + time + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.withdrawal, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int code, String message, String source) {
                showToast("操作失败");
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                showToast("申请提FAN已成功，24小时内到账");
                userInfo = response.getData();
                if (TextUtils.isEmpty(userInfo.getWalletAddress())) {
                    mTvAddress.setText("暂未绑定");
                } else {
                    String s = userInfo.getWalletAddress().substring(4, userInfo.getWalletAddress().length() - 4);
                    mTvAddress.setText(userInfo.getWalletAddress().replace(s, "****"));
                }
                mCustomGet.setExtraction(userInfo.getHasExtract());
                mCustomGet.setHave(userInfo.getCanExtract());
                mCustomGet.setBtnStatus(userInfo.getWithdrawalStatus());
                if (popADCount != null) {
                    popADCount.setProgress(userInfo.getWithdrawalAdTimes());
                }
            }
        }, this);
    }

    /**
     * Ad-route withdrawal (type 1), signed over token, "1", time and secretKey1. It returns with
     * no feedback when withdrawalAdTimes is below 100; for example, 99 sends nothing.
     */
    private void upDataHash() {
        if (userInfo.getWithdrawalAdTimes() < 100) return;
        params.clear();
        long time = System.currentTimeMillis();
        params.put("token", SpUtil.getFreeLogin());
        params.put("time", time);
        String version = "";
        try {
            // Unlike the other signed requests, a missing package entry leaves version empty here
            // instead of throwing.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        params.put("version", version);
        params.put("signType", 2);
        params.put("type", 1);
        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + "1" + time + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.withdrawal, params, new OKHttpManager.ResultCallback<BaseBean<FreeUserInfo>>() {
            @Override
            public void onError(int code, String message, String source) {
                showToast(source);
            }

            @Override
            public void onResponse(BaseBean<FreeUserInfo> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                showToast("申请提FAN已成功，24小时内到账");
                userInfo = response.getData();
                if (TextUtils.isEmpty(userInfo.getWalletAddress())) {
                    mTvAddress.setText("暂未绑定");
                } else {
                    String s = userInfo.getWalletAddress().substring(4, userInfo.getWalletAddress().length() - 4);
                    mTvAddress.setText(userInfo.getWalletAddress().replace(s, "****"));
                }
                mCustomGet.setExtraction(userInfo.getHasExtract());
                mCustomGet.setHave(userInfo.getCanExtract());
                mCustomGet.setBtnStatus(userInfo.getWithdrawalStatus());
                if (popADCount != null) {
                    popADCount.setProgress(userInfo.getWithdrawalAdTimes());
                }
            }
        }, this);
    }

    /**
     * Loading popup that cannot be dismissed by an outside touch; it is stored in popupView so
     * hideLoad can close it.
     */
    private void showLoad(String msg) {
        popupView = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asLoading(msg)
                .show();
    }

    /**
     * Wallet picker. Choosing a wallet not of type 3 opens a confirmation to bind its address,
     * while a type-3 wallet only shows a toast; edit and the name/code change callbacks are
     * ignored.
     */
    private void showWalletList() {
        PopWalletList list = new PopWalletList(getActivity(), 2);
        list.setCallBack(new PopWalletList.CallBack() {
            @Override
            public void change(ETHWallet t) {
                if (t.getType() == 3) {
                    showToast("当前选中为观察钱包");
                    return;
                }
                showContentView(t.getAddress());
            }

            @Override
            public void edit(ETHWallet t) {

            }

            @Override
            public void change(String name, String code) {

            }
        });
        new XPopup.Builder(getActivity())
                .autoDismiss(true)
                .isDestroyOnDismiss(true)
                .asCustom(list)
                .show();
    }

    /**
     * Shows the chosen address for confirmation; confirming calls upAddress with that address.
     */
    private void showContentView(String address) {
        PopFreeBindAddress freeBindAddress = new PopFreeBindAddress(getActivity(), getResources().getString(R.string.save_address_tip), address, 2);
        freeBindAddress.setCallback(new PopFreeBindAddress.Callback() {
            @Override
            public void confirm() {
                upAddress(address);
            }

            @Override
            public void bindAddress() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(freeBindAddress)
                .show();
    }

    /**
     * 绑定钱包
     */
    private void upAddress(String address) {
        params.clear();
        long time = System.currentTimeMillis();
        params.put("walletAddress", address);
        params.put("time", time);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        params.put("version", version);
        params.put("signType", 2);
        params.put("token", SpUtil.getFreeLogin());
        params.put("sign", UserUtil.encryptToSHA(SpUtil.getFreeLogin() + address + time + secretKey1));
        OKHttpManager.postAsynRequest(URLConstant.userWallet, params, new OKHttpManager.ResultCallback<BaseBean<String>>() {
            @Override
            public void onError(int code, String message, String source) {
                showToast(getResources().getString(R.string.save_fail));
            }

            @Override
            public void onResponse(BaseBean<String> response) {
                showToast(getResources().getString(R.string.save_success));
                userInfo.setWalletAddress(address);
                String s = address.substring(4, address.length() - 4);
                mTvAddress.setText(address.replace(s, "****"));
            }
        }, this);
    }

    /**
     * Dismisses the last popup created by showLoad, if there is one.
     */
    private void hideLoad() {
        if (popupView != null)
            popupView.dismiss();
    }
}
