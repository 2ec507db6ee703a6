/*
 * Runs the settings screen: it shows the app version, the language and the stored login state, and
 * sends taps on its rows to other screens. When it loads, it asks a version endpoint for the
 * newest app version and may start an APK upgrade. A manual check that finds no newer APK goes on
 * to a hot-fix patch query. That query shows a popup, is capped per day in shared preferences, and
 * ends through the patch listener, one of two main-thread timeouts, or teardown in onDestroy. An
 * EventBus message can also bring up a prompt whose confirm button opens the all-files access
 * settings page.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
import com.FenroTix.io.activity.quant.LoginRegisterActivity;
import com.FenroTix.io.activity.quant.ServerInfoActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.app.SophixStubApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.AppConstants;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.VersionBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.LanguageUtils;
import com.FenroTix.io.utils.NetworkUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.UpdateUtil;
import com.FenroTix.io.widget.pop.PopHotFix;
import com.FenroTix.io.widget.pop.PopTip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.taobao.sophix.SophixManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_language)
    TextView mTvLanguage;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_uid)
    TextView mTvUserUid;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.rl_web)
    RelativeLayout mRlWeb;


    /**
     * The last VersionBean returned by the version endpoint; each response overwrites it.
     */
    private VersionBean data;
    /**
     * Filled in initView; its versionName is shown on screen and its versionCode is compared with
     * the server's version number. It stays null if the lookup throws.
     */
    private PackageInfo packageInfo;
    private boolean isNight = true;

    private static final String HOTFIX_LOG_TAG = "测试下载log";
    /**
     * Checked in tryConsumeManualHotFixQuota. The first query of a day stores a count of 1, and
     * each later query adds one while the stored count is below 8, so at most 8 queries run per
     * calendar day.
     */
    private static final int MANUAL_HOTFIX_DAILY_LIMIT = 8;
    /**
     * If the patch listener has not called back within 15 s of the query, the check ends as "no
     * update". The first callback of any kind cancels this timer.
     */
    private static final long HOTFIX_FIRST_CALLBACK_TIMEOUT_MS = 15000L;
    /**
     * Caps the whole check at 120 s, even while progress callbacks keep arriving and the
     * first-callback timer is already gone.
     */
    private static final long HOTFIX_ABSOLUTE_TIMEOUT_MS = 120000L;
    /**
     * Minimum gap between accepted taps on the update row. It is measured with elapsedRealtime, so
     * changes to the wall clock do not affect it.
     */
    private static final long UPDATE_CLICK_INTERVAL_MS = 800L;
    @BindView(R.id.img_red_dot)
    ImageView mRedDot;
    /**
     * Popup for the running hot-fix check. It is set in checkHotFix and reset to null by
     * finishHotFix and onDestroy.
     */
    private PopHotFix mPopHotFix;
    /**
     * True from the moment quota is consumed until finishHotFix or handleHotFixLoadTerminal runs.
     * It blocks a second check, and it makes late listener callbacks and timeouts do nothing.
     */
    private boolean mHotFixChecking = false;
    private long mLastUpdateClickAt = 0L;
    /**
     * Main-looper handler. It runs both timeouts and moves patch callbacks onto the UI thread, so
     * all hot-fix state is read and written on one thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Checks the flag first because the check may already have ended through a callback or the
     * other timeout.
     */
    private final Runnable mHotFixFirstCallbackTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mHotFixChecking) {
                return;
            }
            Log.i(HOTFIX_LOG_TAG, "hotfix first-callback timeout, no update");
            finishHotFix(getString(R.string.more_updata));
        }
    };

    /**
     * Runs even after progress callbacks arrive, because only a final code or finishHotFix removes
     * it.
     */
    private final Runnable mHotFixAbsoluteTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mHotFixChecking) {
                return;
            }
            Log.i(HOTFIX_LOG_TAG, "hotfix absolute timeout, force close");
            finishHotFix(getString(R.string.more_updata));
        }
    };
    /**
     * Registered in initView and removed in onDestroy. onLoad reposts to the main handler, so
     * handleHotFix can touch views and the checking flag safely. The patch version argument is not
     * used.
     */
    private final SophixStubApplication.SimplePatchLoadListener mHotFixListener = new SophixStubApplication.SimplePatchLoadListener() {
        @Override
        public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleHotFix(mode, code, info);
                }
            });
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These two registrations pair with the unregister calls in onDestroy. Without them,
        // events and patch callbacks would reach a destroyed activity.
        EventBus.getDefault().register(this);
        SophixStubApplication.addPatchLoadListener(mHotFixListener);
        try {
            // Looks up this app's own package to get the installed version name and code.
            packageInfo = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            mTvData.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String languageName = LanguageUtils.getInstance().getLanguageName(getActivity());
        Log.i("TAG", "initView: "+languageName);
        mTvLanguage.setText(languageName);

        // Also called from onResume, so the rows refresh after returning from the login or
        // user-edit screens.
        updateLoginState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginState();
    }

    /**
     * The user counts as logged in when the stored free-login string is non-empty. In that case
     * the user-info row replaces the login row, filled from the stored FreeIncome data if there is
     * any.
     */
    private void updateLoginState() {
        String freeLogin = SpUtil.getFreeLogin();
        if (!TextUtils.isEmpty(freeLogin)) {
            mRlLogin.setVisibility(View.GONE);
            mRlUserInfo.setVisibility(View.VISIBLE);
            
            // 显示用户基本信息
            FreeIncome userInfo = SpUtil.getFreeIncomeData();
            // The web row is shown only for user id 13 and hidden for everyone else.
            if (userInfo != null && userInfo.getId()==13){
                mRlWeb.setVisibility(View.VISIBLE);
            } else {
                mRlWeb.setVisibility(View.GONE);
            }
            if (userInfo != null) {
                // An empty stored name falls back to a fixed placeholder nickname.
                mTvUserName.setText(TextUtils.isEmpty(userInfo.getUserName()) ? "昵称" : userInfo.getUserName());
                mTvUserUid.setText("UID: " + userInfo.getId());
                
                // 加载用户头像
                if (TextUtils.isEmpty(userInfo.getAvatar())) {
                    // With no avatar URL, the bundled icon is drawn. Otherwise the URL loads with
                    // that icon as its placeholder. Both are circle-cropped and use every disk
                    // cache strategy.
                    Glide.with(this)
                            .load(R.mipmap.icon_fan)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate())
                            .apply(RequestOptions.circleCropTransform())
                            .into(mIvUserAvatar);
                } else {
                    Glide.with(this)
                            .load(userInfo.getAvatar())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate())
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(getResources().getDrawable(R.mipmap.icon_fan))
                            .into(mIvUserAvatar);
                }
            }
        } else {
            // When logged out, the web row is hidden whatever user data is stored.
            mRlLogin.setVisibility(View.VISIBLE);
            mRlUserInfo.setVisibility(View.GONE);
            mRlWeb.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void loadData() {
        // Automatic check (defaultCheck false). It only sends a request while
        // AppConstants.FIRST_UP_DATA is true.
        loadUpgrade();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        SophixStubApplication.removePatchLoadListener(mHotFixListener);
        // Removing both timeout runnables keeps them from firing finishHotFix against a destroyed
        // activity.
        mMainHandler.removeCallbacks(mHotFixFirstCallbackTimeoutRunnable);
        mMainHandler.removeCallbacks(mHotFixAbsoluteTimeoutRunnable);
        if (mPopHotFix != null) {
            try {
                // Any error from dismissing is swallowed, and the field is still cleared in
                // finally.
                mPopHotFix.dismiss();
            } catch (Throwable ignored) {
            } finally {
                mPopHotFix = null;
            }
        }
        // Clears the app-wide manual hot-fix flag, so it does not stay set after the screen closes
        // mid-check.
        AppApplication.setManualHotFixUiActive(false);
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * One handler for every bound row; the switch on view.getId picks the target screen. An id
     * with no matching case does nothing.
     */
    @OnClick({2131298711, 2131298749, 2131298704, 2131298732, 2131298746, 2131298717, 2131298694, 2131298723,
            2131298750, 2131298682, 2131298702, 2131298712, 2131298748, 2131298687})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about:
                AboutUSActivity.start(getActivity());
                break;
            case R.id.rl_change_net:
                ChangeNetActivity.start(getActivity());
                break;
            case R.id.rl_donation:
                ShareActivity.start(getActivity(),1);
                break;
            case R.id.rl_language:
                LanguageActivity.startForResult(getActivity());
                break;
            case R.id.rl_updata:
                // Debounce example: an accepted tap at 10,000 ms rejects a tap at 10,500 ms (500 <
                // 800) and accepts one at 10,900 ms. The timestamp is updated before the
                // running-check test, so a tap blocked by a running check still restarts the
                // window.
                long clickNow = SystemClock.elapsedRealtime();
                if (clickNow - mLastUpdateClickAt < UPDATE_CLICK_INTERVAL_MS) {
                    return;
                }
                mLastUpdateClickAt = clickNow;

                if (mHotFixChecking) {
                    return;
                }
                // Re-arms the shared flag, so a later automatic loadUpgrade(false) runs again
                // until a response clears it.
                AppConstants.FIRST_UP_DATA = true;
                loadUpgrade(true);
                break;
            case R.id.rl_msg:
                TipListActivity.start(getActivity());
                break;
            case R.id.rl_share:
                ShareActivity.start(getActivity(),0);
                break;
            case R.id.rl_api_settings:
                // 跳转到服务器配置页面
                ServerInfoActivity.start(getActivity());
                break;
            case R.id.rl_login:
                LoginRegisterActivity.start(getActivity());
                break;
            case R.id.rl_user_info:
                // 跳转到用户编辑页面
                FreeIncome userInfo = SpUtil.getFreeIncomeData();
                if (userInfo != null) {
                    FreeUserSettingActivity.start(getActivity());
                }
                break;
        }
    }

  /**
   * defaultCheck true means a manual tap: every path that finds no APK to offer falls through to
   * checkHotFix. False means an automatic check, which ends silently. With no network, both kinds
   * return without any message.
   */
  private void loadUpgrade(boolean defaultCheck){
      if (!NetworkUtils.isAvailable(AppApplication.getInstance())) {
          return;
      }
      if (!AppConstants.FIRST_UP_DATA && !defaultCheck){
          return;
      }
      // params is shared state from the base class; clearing it keeps keys from earlier requests
      // out of this one.
      params.clear();
      params.put("target", "MsgSender_Offical");
      OKHttpManager.postAsynRequest(URLConstant.getVersion, params, new OKHttpManager.ResultCallback<BaseBean<VersionBean>>() {
          @Override
          public void onError(int statusCode, String response, String requestAddress) {
              // A failed version request still lets a manual check try for a patch.
              if (defaultCheck){
                  checkHotFix();
              }
          }

          @Override
          public void onResponse(BaseBean<VersionBean> baseResponse) {
              data = baseResponse.getData();
              if (TextUtils.isEmpty(data.getAppVersionName())) {
                  if (defaultCheck){
                      checkHotFix();
                  }
                  return;
              }
              // The server's version name is parsed as an integer and compared with the local
              // versionCode. For example, server "105" against versionCode 104 is newer; "104" is
              // not, so the red dot is hidden.
              int versionName = Integer.parseInt(data.getAppVersionName());
              if (versionName <= packageInfo.versionCode) {
                  mRedDot.setVisibility(View.GONE);
                  if (defaultCheck){
                      checkHotFix();
                  }
                  return;
              }
              String versionKey = data.getAppVersionName();
              // A required update always shows the upgrade and turns off later automatic checks.
              if (data.isRequireUpdate()){
                  AppConstants.FIRST_UP_DATA = false;
                  upgrade(data);
                  mRedDot.setVisibility(View.VISIBLE);
              }else {
                  // An optional update found by a manual tap is always shown.
                  if (defaultCheck){
                      AppConstants.FIRST_UP_DATA = false;
                      upgrade(data);
                      mRedDot.setVisibility(View.VISIBLE);
                  }else {
                      // An automatic check shows an optional update at most twice per version.
                      // Count 0 goes to 1, the popup shows, and the flag stays true. Count 1 goes
                      // to 2, the popup shows, and the flag is cleared. From count 2 on, only the
                      // red dot shows.
                      int currentCount = SpUtil.getUpgradePopupCount(versionKey);
                      if (currentCount < 2) {
                          SpUtil.incrementUpgradePopupCount(versionKey);
                          upgrade(data);
                          mRedDot.setVisibility(View.VISIBLE);
                          if (SpUtil.getUpgradePopupCount(versionKey) >= 2) {
                              AppConstants.FIRST_UP_DATA = false;
                          }
                      }else {
                          AppConstants.FIRST_UP_DATA = false;
                          mRedDot.setVisibility(View.VISIBLE);
                      }
                  }
              }
          }
      }, SettingActivity.this);

   }

    private void loadUpgrade() {
        loadUpgrade(false);
    }

    private void upgrade(VersionBean data) {
        // FileDownloader is set up before UpdateUtil starts the download.
        FileDownloader.setup(getActivity());
        UpdateUtil updateUtil = new UpdateUtil(getActivity());
        updateUtil.upDateApp(data);
    }
    /**
     * The order matters: the running-check guard, the network toast and quota use come first, then
     * the flag and popup are set before the query. Callbacks posted to the main handler will
     * therefore find the check running. The timeouts are posted only after the query call returns
     * normally.
     */
    private void checkHotFix() {
        if (mHotFixChecking) {
            return;
        }
        if (!NetworkUtils.isAvailable(AppApplication.getInstance())){
            showToast(getString(R.string.network_error));
            return;
        }
        if (!tryConsumeManualHotFixQuota()) {
            Log.i(HOTFIX_LOG_TAG, "manual hotfix check quota exhausted");
            showToast(getString(R.string.more_updata));
            return;
        }
        mHotFixChecking = true;
        AppApplication.setManualHotFixUiActive(true);
        mPopHotFix = new PopHotFix(getActivity(), getString(R.string.hotfix_loading));
        // Touching outside the popup cannot close it, but the back key can. It is destroyed on
        // dismiss, so each check builds a new PopHotFix.
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .asCustom(mPopHotFix)
                .show();
        try {
            SophixManager.getInstance().queryAndLoadNewPatch();
        } catch (Throwable throwable) {
            Log.e(HOTFIX_LOG_TAG, "queryAndLoadNewPatch error", throwable);
            // If the query call throws, the check ends at once with the "no update" toast, and no
            // timeouts are posted.
            finishHotFix(getString(R.string.more_updata));
            return;
        }
        // Removing before posting keeps at most one copy of each timeout queued.
        mMainHandler.removeCallbacks(mHotFixFirstCallbackTimeoutRunnable);
        mMainHandler.removeCallbacks(mHotFixAbsoluteTimeoutRunnable);
        mMainHandler.postDelayed(mHotFixFirstCallbackTimeoutRunnable, HOTFIX_FIRST_CALLBACK_TIMEOUT_MS);
        mMainHandler.postDelayed(mHotFixAbsoluteTimeoutRunnable, HOTFIX_ABSOLUTE_TIMEOUT_MS);
    }

    /**
     * Stores an Event whose message is the date string (yyyy-MM-dd) and whose position is the
     * day's count. A missing record, an empty date or a different date resets the count to 1.
     * Quota is used before the query runs, so a failed query still counts.
     */
    private boolean tryConsumeManualHotFixQuota() {
        String today = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        Event cached = SpUtil.getManualSophixData();
        if (cached == null
                || TextUtils.isEmpty(cached.getMessgae())
                || !today.equals(cached.getMessgae())) {
            SpUtil.setManualSophixData(JsonUtils.objectToJson(new Event(today, 1)));
            return true;
        }
        int used = cached.getPosition();
        if (used >= MANUAL_HOTFIX_DAILY_LIMIT) {
            return false;
        }
        cached.setPosition(used + 1);
        SpUtil.setManualSophixData(JsonUtils.objectToJson(cached));
        return true;
    }

    /**
     * Ignored unless a check is running. Any callback cancels the first-callback timeout. Progress
     * codes only update the popup text; any other code except 12 ends the check with a toast
     * showing the code and its reason.
     */
    private void handleHotFix(int mode, int code, String info) {
        if (!mHotFixChecking) {
            return;
        }
        String reason = describeHotFixCode(code);
        Log.i(HOTFIX_LOG_TAG, "hotfix mode=" + mode + " code=" + code + " info=" + info + " reason=" + reason);
        mMainHandler.removeCallbacks(mHotFixFirstCallbackTimeoutRunnable);
        // 12: patch loaded, a restart is needed to apply it
        if (code == 12) {
            handleHotFixLoadTerminal();
            return;
        }
        if (isHotFixProgressCode(code)) {
            if (mPopHotFix != null) {
                mPopHotFix.updateStatus(getHotFixProgressText(code));
            }
            return;
        }
        finishHotFix(getString(R.string.hotfix_code_tip, code, reason));
    }

    /**
     * Codes that keep the check running, with the popup still shown.
     */
    private boolean isHotFixProgressCode(int code) {
        return code == 0
                || code == 9
                || code == 100;
    }

    /**
     * Code 9 and code 100 have their own text; 0 (and anything else passed here) shows the
     * checking text.
     */
    private String getHotFixProgressText(int code) {
        switch (code) {
            case 9:
                return getString(R.string.hotfix_downloading);
            case 100:
                return getString(R.string.hotfix_loading);
            default:
                return getString(R.string.hotfix_checking);
        }
    }

    /**
     * Maps a listener code to a localized reason. The text goes into the log and, for final codes,
     * into the closing toast. Several codes share one reason, and codes 71–86 and 123–136 are
     * matched by range in the default branch; anything else is "unknown".
     */
    private String describeHotFixCode(int code) {
        switch (code) {
            case 1:
                return getString(R.string.hotfix_reason_load_success);
            case 2:
                return getString(R.string.hotfix_reason_not_init);
            case 3:
                return getString(R.string.hotfix_reason_not_main);
            case 4:
                return getString(R.string.hotfix_reason_blacklist);
            case 5:
                return getString(R.string.hotfix_reason_req_err);
            case 6:
                return getString(R.string.hotfix_reason_no_update);
            case 7:
                return getString(R.string.hotfix_reason_not_newest);
            case 8:
            case 51:
            case 52:
                return getString(R.string.hotfix_reason_download_fail);
            case 10:
                return getString(R.string.hotfix_reason_download_broken);
            case 11:
                return getString(R.string.hotfix_reason_unzip_fail);
            case 13:
                return getString(R.string.hotfix_reason_load_fail);
            case 14:
                return getString(R.string.hotfix_reason_no_patch);
            case 15:
                return getString(R.string.hotfix_reason_appid_err);
            case 16:
                return getString(R.string.hotfix_reason_sign_err);
            case 17:
                return getString(R.string.hotfix_reason_unavailable);
            case 18:
                return getString(R.string.hotfix_reason_clear_patch);
            case 19:
                return getString(R.string.hotfix_reason_too_fast);
            case 20:
                return getString(R.string.hotfix_reason_patch_invalid);
            case 21:
                return getString(R.string.hotfix_reason_forbidden);
            case 22:
                return getString(R.string.hotfix_reason_system_err);
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                return getString(R.string.hotfix_reason_query_err);
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                return getString(R.string.hotfix_reason_preload_err);
            default:
                if ((code >= 71 && code <= 86)
                        || (code >= 123 && code <= 136)) {
                    return getString(R.string.hotfix_reason_load_err);
                }
                return getString(R.string.hotfix_reason_unknown);
        }
    }

    /**
     * Ends the check and both timeouts but keeps the popup open as a result dialog with
     * restart-now and later buttons. The app-wide manual flag stays true until the user picks one,
     * or is cleared at once if no popup exists.
     */
    private void handleHotFixLoadTerminal() {
        mHotFixChecking = false;
        mMainHandler.removeCallbacks(mHotFixFirstCallbackTimeoutRunnable);
        mMainHandler.removeCallbacks(mHotFixAbsoluteTimeoutRunnable);
        if (mPopHotFix == null) {
            AppApplication.setManualHotFixUiActive(false);
            return;
        }
        mPopHotFix.showResult(getString(R.string.hotfix_restart_tip),
                getString(R.string.hotfix_restart_now),
                getString(R.string.hotfix_restart_later),
                new PopHotFix.Callback() {
                    @Override
                    public void onConfirm() {
                        AppApplication.setManualHotFixUiActive(false);
                        try {
                            // Ends the process through the patch library, so the loaded patch
                            // applies on the next start. Errors are only logged.
                            SophixManager.getInstance().killProcessSafely();
                        } catch (Throwable throwable) {
                            Log.e(HOTFIX_LOG_TAG, "killProcessSafely error", throwable);
                        }
                    }

                    @Override
                    public void onCancel() {
                        AppApplication.setManualHotFixUiActive(false);
                    }
                });
    }

    /**
     * Can be called more than once: it clears the flag, the app-wide flag and both timeouts,
     * dismisses and drops the popup, and shows the tip only when it is non-empty.
     */
    private void finishHotFix(String tip) {
        mHotFixChecking = false;
        AppApplication.setManualHotFixUiActive(false);
        mMainHandler.removeCallbacks(mHotFixFirstCallbackTimeoutRunnable);
        mMainHandler.removeCallbacks(mHotFixAbsoluteTimeoutRunnable);
        if (mPopHotFix != null) {
            try {
                mPopHotFix.dismiss();
            } catch (Throwable ignored) {
            } finally {
                mPopHotFix = null;
            }
        }
        if (!TextUtils.isEmpty(tip)) {
            showToast(tip);
        }
    }

    /**
     * An empty URL shows an error toast instead of an intent. Otherwise a VIEW intent goes through
     * a chooser, and any exception while starting it shows the browser-error toast.
     */
    public void openBrowser(String url) {
        try {
            if(TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
            }
        } catch (Exception e) {
            showToast(getResources().getString(R.string.browser_error));
        }
    }


    /**
     * The confirm button opens the all-files access settings; the other callback does nothing.
     */
    private void showPendingView(){
        PopTip popTip = new PopTip(getActivity(),"升级需要开启权限","权限","取消","去设置",true);
        popTip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                requestmanageexternalstorage_Permission();
            }

            @Override
            public void notShow() {

            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popTip)
                .show();
    }


    /**
     * Opens the all-files access settings page for this app's own package, using a package: URI.
     */
    private void requestmanageexternalstorage_Permission() {
        String packageName = getPackageName();
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.parse("package:" + packageName));
        startActivityForResult(intent, 123333);
    }


    /**
     * Runs on the main thread. Only an event whose message equals "upData_setting", ignoring case,
     * shows the permission prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenChane(Event event) {
        if (event.getMessgae().equalsIgnoreCase("upData_setting")) {
            showPendingView();
        }
    }
}
