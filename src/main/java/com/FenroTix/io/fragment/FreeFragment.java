package com.FenroTix.io.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.activity.free.FreeBaseVelocityActivity;
import com.FenroTix.io.activity.free.FreeChartActivity;
import com.FenroTix.io.activity.free.FreeCheckInActivity;
import com.FenroTix.io.activity.free.FreeCheckInListActivity;
import com.FenroTix.io.activity.free.FreeGroupActivity;
import com.FenroTix.io.activity.free.FreeMsgInfoActivity;
import com.FenroTix.io.activity.free.FreeMsgListActivity;
import com.FenroTix.io.activity.free.FreePlanActivity;
import com.FenroTix.io.activity.free.FreePledgeActivity;
import com.FenroTix.io.activity.free.FreeRankActivity;
import com.FenroTix.io.activity.free.FreeSettingActivity;
import com.FenroTix.io.activity.free.FreeTeamActivity;
import com.FenroTix.io.activity.free.FreeTotalRevenueActivity;
import com.FenroTix.io.activity.free.FreeUserActivity;
import com.FenroTix.io.activity.quant.LoginRegisterActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseListBean;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.PopItemBean;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.entity.free.FreeMiningInfoBean;
import com.FenroTix.io.itemBean.FreeMenuItemViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.CanvasHashHelper;
import com.FenroTix.io.utils.DpUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.Poplist;
import com.FenroTix.io.widget.X5WebView;
import com.FenroTix.io.widget.pop.PopNotification;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自由 (FAN) 页: the logged-in user's FAN total, base and team speeds, the mining countdown, the
 * newest notice and the entries to the free screens (the iv_more Poplist and the flowlayout
 * tiles). The user data is the FreeIncome cached at login (SpUtil.getFreeIncomeData), refreshed
 * from miningUserInfo; while a mining round runs (ownerLastSignEndTime in the future) a one-second
 * timer moves the total on and posts "freeTimer" for FreeUserActivity and FreeTotalRevenueActivity.
 */
public class FreeFragment extends LazyLoadBaseFragment {

    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_velocity_user)
    TextView mTvVelocityUser;
    @BindView(R.id.tv_velocity_team)
    TextView mTvVelocityTeam;
    @BindView(R.id.ll_total)
    LinearLayout mLlTotal;
    @BindView(R.id.ll_msg)
    RelativeLayout mLlMsg;
    @BindView(R.id.rl_base)
    RelativeLayout mRlBase;
    @BindView(R.id.rl_team)
    RelativeLayout mRlTeam;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowlayout;
    @BindView(R.id.tv_start_title)
    TextView mTvStartTitle;
    @BindView(R.id.tv_count_down_time)
    TextView mTvCountDownTime;
    @BindView(R.id.web_check)
    X5WebView x5WebView;

    /**
     * The tag of the iv_more Poplist. PopNotification posts its image tap under the same tag with
     * the ad link as data and position -1, so one subscriber serves both.
     */
    private static final String EVENT_TAG = "free_more_list";
    /**
     * Posted every second of a running round with the FreeIncome JSON; FreeUserActivity (sticky)
     * and FreeTotalRevenueActivity recompute their totals from it.
     */
    private static final String TIMER_TAG = "freeTimer";
    /** Answer code of an expired or unknown token, as the free screens treat it. */
    private static final int CODE_TOKEN_INVALID = 6008;

    // iv_more menu rows (PopItemBean type)
    private static final int MENU_LOGIN = 1;
    private static final int MENU_USER = 2;
    private static final int MENU_CHECK_LIST = 3;
    private static final int MENU_NOTICE = 4;
    private static final int MENU_PLAN = 5;
    private static final int MENU_SETTING = 6;

    // flowlayout tiles
    private static final int TILE_CHECK_IN = 1;
    private static final int TILE_SIGN_PROGRESS = 2;
    private static final int TILE_RANK = 3;
    private static final int TILE_GROUP = 4;
    private static final int TILE_PLEDGE = 5;

    /** FreeGroupActivity's "from": 0 loads indexGroup, anything else the free area's qqGroup. */
    private static final int GROUP_FROM_FREE = 1;

    private final ArrayList<Integer> tiles = new ArrayList<>(Arrays.asList(
            TILE_CHECK_IN, TILE_SIGN_PROGRESS, TILE_RANK, TILE_GROUP, TILE_PLEDGE));

    /** Null while logged out or before any user data is known. */
    private FreeIncome freeIncome;
    /** The newest notice, or null when there is none. */
    private TipBean newestNotice;
    /** miningInfo's totals, handed to FreePlanActivity. Empty until miningInfo answers. */
    private String totalUsers = "";
    private String totalOutput = "";

    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };
    /** Whether the last tick saw a running round; a running→ended change reloads the data. */
    private boolean roundRunning = false;
    /** The last sticky "freeTimer" event, removed again when the round ends. */
    private Event lastTimerEvent;

    /** The free-tab ad popup while it is on screen. */
    private BasePopupView adPopup;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unregistered in onDestroy; the view may be created again while the fragment lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setEnableLoadMore(false);
        initTiles();
    }

    /**
     * Shows what is cached (the login's FreeIncome) at once; the network refresh follows when the
     * tab becomes visible (onFragmentResume) or when MainActivity calls upData.
     */
    @Override
    protected void loadData() {
        freeIncome = isLoggedIn() ? SpUtil.getFreeIncomeData() : null;
        render();
    }

    /** Loads CanvasHashHelper's device-hash page in the hidden web_check view. */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        new CanvasHashHelper(getActivity()).loadCanvasHashTest(x5WebView, new CanvasHashHelper.CanvasHashCallback() {
            @Override
            public void onHashReceived(String hash) {
                Log.d(TAG, "canvas hash: " + hash);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Also covers the return from LoginRegisterActivity and the free screens.
        refreshData();
    }

    /** Pull to refresh. */
    @Override
    protected void getData() {
        refreshData();
    }

    /**
     * Called by MainActivity when the Free tab is tapped: reloads the user data, the newest notice
     * and the mining totals.
     */
    public void upData() {
        if (!isAdded() || rootView == null) {
            return;
        }
        refreshData();
    }

    /**
     * Called by MainActivity when the Free tab is tapped, before it refreshes the cached ad. Shows
     * the cached free-tab ad (SpUtil.getFreeAD, written by MainActivity.getADImg) from its
     * downloaded local file, with its seizeScreenTimes as the watch count. Nothing shows when no ad
     * is cached or its file is gone. The popup can only be closed by its own close label after the
     * 3 s countdown, so outside taps and back do not dismiss it.
     */
    public void showPop(Activity activity) {
        if (activity == null || activity.isFinishing() || (adPopup != null && adPopup.isShow())) {
            return;
        }
        BannerBean ad = SpUtil.getFreeAD();
        if (ad == null || TextUtils.isEmpty(ad.getLocalImageUrl()) || !new File(ad.getLocalImageUrl()).exists()) {
            return;
        }
        PopNotification popNotification = new PopNotification(activity, ad.getLocalImageUrl(), ad.getBannerUrl(), ad.getSeizeScreenTimes());
        adPopup = new XPopup.Builder(activity)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(popNotification)
                .show();
    }

    @OnClick({R.id.tv_all, R.id.tv_msg, R.id.ll_total, R.id.rl_base, R.id.rl_team, R.id.iv_more, R.id.tv_all_msg, R.id.ll_btn})
    public void onViewClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                // The FAN total opens the user's own FAN page (total, withdraw, address).
                if (checkUserData()) {
                    FreeUserActivity.start(getActivity(), JsonUtils.objectToJson(freeIncome));
                }
                break;
            case R.id.tv_msg:
                // ll_msg, holding tv_msg, is only shown with a notice.
                if (newestNotice != null) {
                    FreeMsgInfoActivity.start(getActivity(), JsonUtils.objectToJson(newestNotice));
                }
                break;
            case R.id.tv_all_msg:
                FreeMsgListActivity.start(getActivity());
                break;
            case R.id.ll_total:
                if (checkUserData()) {
                    FreeTotalRevenueActivity.start(getActivity(), JsonUtils.objectToJson(freeIncome));
                }
                break;
            case R.id.rl_base:
                if (checkUserData()) {
                    FreeBaseVelocityActivity.start(getActivity(), JsonUtils.objectToJson(freeIncome));
                }
                break;
            case R.id.rl_team:
                if (checkLogin()) {
                    FreeTeamActivity.start(getActivity());
                }
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.ll_btn:
                // Starting a round is a check-in (it sets lastSignTime / ownerLastSignEndTime).
                // purchaseStatus 2 makes the check-in screen show the purchased state.
                if (checkUserData()) {
                    FreeCheckInActivity.start(getActivity(), freeIncome.getPurchaseStatus());
                }
                break;
        }
    }

    /** Rows of the iv_more Poplist and taps on the ad image. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreEvent(Event event) {
        if (event == null || !EVENT_TAG.equals(event.getMessgae()) || getActivity() == null) {
            return;
        }
        if (event.getPosition() == -1) {
            openAdLink(event.getData());
            return;
        }
        switch (Integer.parseInt(event.getData())) {
            case MENU_LOGIN:
                LoginRegisterActivity.start(getActivity());
                break;
            case MENU_USER:
                if (checkUserData()) {
                    FreeUserActivity.start(getActivity(), JsonUtils.objectToJson(freeIncome));
                }
                break;
            case MENU_CHECK_LIST:
                if (checkLogin()) {
                    FreeCheckInListActivity.start(getActivity());
                }
                break;
            case MENU_NOTICE:
                FreeMsgListActivity.start(getActivity());
                break;
            case MENU_PLAN:
                FreePlanActivity.start(getActivity(), totalUsers, totalOutput);
                break;
            case MENU_SETTING:
                // FreeSettingActivity has no start method of its own.
                startActivity(new Intent(getActivity(), FreeSettingActivity.class));
                break;
        }
    }

    private void initTiles() {
        mFlowlayout.setAdapter(new TagAdapter<Integer>(tiles) {
            @Override
            public View getView(FlowLayout parent, int position, Integer type) {
                FreeMenuItemViewBean item = new FreeMenuItemViewBean(getActivity());
                item.setData(getString(tileTitle(type)), tileIcon(type), 0);
                // BaseView makes itself match_parent; a tile only takes its own width.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DpUtil.dp2px(getActivity(), 10);
                lp.setMargins(0, 0, margin, margin);
                item.setLayoutParams(lp);
                return item;
            }
        });
        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onTileClicked(tiles.get(position));
                // Handled: tiles are not selectable.
                return true;
            }
        });
    }

    private int tileTitle(int type) {
        switch (type) {
            case TILE_CHECK_IN:
                return R.string.free_tab_tile_check_in;
            case TILE_SIGN_PROGRESS:
                return R.string.free_tab_tile_sign_progress;
            case TILE_RANK:
                return R.string.free_tab_tile_rank;
            case TILE_GROUP:
                return R.string.free_tab_tile_group;
            default:
                return R.string.free_tab_tile_pledge;
        }
    }

    private int tileIcon(int type) {
        switch (type) {
            case TILE_CHECK_IN:
                return R.mipmap.icon_free_menu_check;
            case TILE_SIGN_PROGRESS:
                return R.mipmap.icon_free_menu_reward;
            case TILE_RANK:
                return R.mipmap.icon_free_menu_rank;
            case TILE_GROUP:
                return R.mipmap.icon_free_menu_group;
            default:
                return R.mipmap.icon_free_menu_pledge;
        }
    }

    private void onTileClicked(int type) {
        if (getActivity() == null) {
            return;
        }
        switch (type) {
            case TILE_CHECK_IN:
                if (checkUserData()) {
                    FreeCheckInActivity.start(getActivity(), freeIncome.getPurchaseStatus());
                }
                break;
            case TILE_SIGN_PROGRESS:
                if (checkUserData()) {
                    FreeChartActivity.start(getActivity(), freeIncome.getPurchaseStatus());
                }
                break;
            case TILE_RANK:
                FreeRankActivity.start(getActivity());
                break;
            case TILE_GROUP:
                FreeGroupActivity.start(getActivity(), GROUP_FROM_FREE);
                break;
            case TILE_PLEDGE:
                FreePledgeActivity.start(getActivity());
                break;
        }
    }

    /** Status 1 shows a row yellow, 0 white (PopListView): the login row stands out. */
    private void showMoreMenu() {
        ArrayList<PopItemBean> items = new ArrayList<>();
        if (!isLoggedIn()) {
            items.add(new PopItemBean(getString(R.string.free_tab_menu_login), R.mipmap.icon_free_pop_login, MENU_LOGIN, 1));
        }
        items.add(new PopItemBean(getString(R.string.free_tab_menu_user), R.mipmap.icon_free_pop_user, MENU_USER, 0));
        items.add(new PopItemBean(getString(R.string.free_check_list_title), R.mipmap.icon_free_menu_check, MENU_CHECK_LIST, 0));
        items.add(new PopItemBean(getString(R.string.free_tab_menu_notice), R.mipmap.icon_free_pop_notice, MENU_NOTICE, 0));
        items.add(new PopItemBean(getString(R.string.free_tab_menu_plan), R.mipmap.icon_free_pop_plan, MENU_PLAN, 0));
        items.add(new PopItemBean(getString(R.string.free_setting_title), R.mipmap.icon_free_pop_setting, MENU_SETTING, 0));
        // iv_more sits at the right edge, so the popup's arrow is the right one (isLeft false).
        new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .atView(mIvMore)
                .asCustom(new Poplist(getActivity(), items, false, EVENT_TAG))
                .show();
    }

    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(SpUtil.getFreeLogin());
    }

    /** True when logged in; otherwise it says so and opens the login, as the quant hub does. */
    private boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        showToast(getString(R.string.free_tab_login_tip));
        LoginRegisterActivity.start(getActivity());
        return false;
    }

    /** True when logged in and the user data is known; the screens that get FreeIncome need it. */
    private boolean checkUserData() {
        if (!checkLogin()) {
            return false;
        }
        if (freeIncome == null) {
            showToast(getString(R.string.data_loading));
            refreshData();
            return false;
        }
        return true;
    }

    /**
     * Reloads everything. Calls still running for this fragment are cancelled first, so a tab tap
     * followed by the tab's resume does not load twice over.
     */
    private void refreshData() {
        if (!isAdded() || mTvAll == null) {
            return;
        }
        OKHttpManager.cancelTag(this);
        freeIncome = isLoggedIn() ? SpUtil.getFreeIncomeData() : null;
        render();
        getNotice();
        getMiningInfo();
        // Like the free screens, the user's own data is only asked for with a token.
        if (isLoggedIn()) {
            getUserInfo();
        }
    }

    /**
     * The user's record: its base and team speed, income and round. Its fields are laid over the
     * cached login FreeIncome, so keys the answer leaves out (token...) keep their cached values.
     */
    private void getUserInfo() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", SpUtil.getFreeLogin());
        OKHttpManager.postAsynRequest(URLConstant.miningUserInfo, body, new OKHttpManager.ResultCallback<BaseBean<JsonObject>>() {
            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
                if (code == CODE_TOKEN_INVALID) {
                    // Cleared as the free screens do; the tab shows the logged-out state.
                    SpUtil.setFreeLogin("");
                    freeIncome = null;
                    render();
                }
            }

            @Override
            public void onResponse(BaseBean<JsonObject> response) {
                finishRefresh();
                if (response == null || response.getData() == null || !isLoggedIn()) {
                    return;
                }
                FreeIncome cached = SpUtil.getFreeIncomeData();
                JsonObject merged = cached == null ? new JsonObject()
                        : JsonParser.parseString(JsonUtils.objectToJson(cached)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : response.getData().entrySet()) {
                    merged.add(entry.getKey(), entry.getValue());
                }
                // Kept for this tab and for the screens that read the cache.
                SpUtil.setFreeIncomeData(merged.toString());
                freeIncome = SpUtil.getFreeIncomeData();
                render();
            }
        }, this);
    }

    /** The newest notice, as QuantFragment and FreeMsgListActivity ask for it (no token). */
    private void getNotice() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageId", 1);
        body.put("pageSize", 1);
        OKHttpManager.postAsynRequest(URLConstant.miningNotices, body, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TipBean>>>() {
            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<TipBean>> response) {
                finishRefresh();
                if (response == null || response.getData() == null) {
                    return;
                }
                ArrayList<TipBean> items = response.getData().getItems();
                newestNotice = items == null || items.isEmpty() ? null : items.get(0);
                // Without a notice the bar is hidden; the list stays reachable from the iv_more menu.
                mLlMsg.setVisibility(newestNotice == null ? View.GONE : View.VISIBLE);
                if (newestNotice != null) {
                    mTvMsg.setText(newestNotice.getTitle());
                }
            }
        }, this);
    }

    /** The mining totals FreePlanActivity is started with (totalUsers, totalOutput). */
    private void getMiningInfo() {
        OKHttpManager.postAsynRequest(URLConstant.miningInfo, new HashMap<String, Object>(), new OKHttpManager.ResultCallback<BaseBean<FreeMiningInfoBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeMiningInfoBean> response) {
                finishRefresh();
                if (response == null || response.getData() == null) {
                    return;
                }
                totalUsers = BigDecimalUtils.toNumber3(response.getData().getTotalUsers() + "");
                totalOutput = BigDecimalUtils.toNumber3(response.getData().getTotalOutput() + "");
            }
        }, this);
    }

    /** Puts the current state on screen and starts or stops the one-second timer. */
    private void render() {
        if (!isAdded() || mTvAll == null) {
            return;
        }
        boolean loggedIn = isLoggedIn();
        if (!loggedIn || freeIncome == null) {
            stopTicker();
            roundRunning = false;
            mTvAll.setText(R.string.free_tab_empty_value);
            mTvVelocityUser.setText(R.string.free_tab_empty_value);
            mTvVelocityTeam.setText(R.string.free_tab_empty_value);
            mTvStartTitle.setText(loggedIn ? R.string.free_tab_start : R.string.free_tab_login_to_start);
            mTvCountDownTime.setVisibility(View.GONE);
        } else {
            mTvVelocityUser.setText("+" + freeIncome.getBaseSpeed());
            mTvVelocityTeam.setText("+" + freeIncome.getTeamSpeed());
            roundRunning = isRoundRunning(nowSeconds());
            tick();
        }
    }

    /**
     * One second of a running round: the total moves on, the countdown counts down and
     * "freeTimer" goes out. When the round is over the stored total is shown and the data is
     * reloaded once, to pick up what the server credited.
     */
    private void tick() {
        timerHandler.removeCallbacks(tickRunnable);
        if (!isAdded() || mTvAll == null || freeIncome == null || !isLoggedIn()) {
            return;
        }
        int now = nowSeconds();
        boolean running = isRoundRunning(now);
        if (running) {
            mTvAll.setText(getVol(now));
            mTvStartTitle.setText(R.string.free_tab_mining);
            mTvCountDownTime.setVisibility(View.VISIBLE);
            mTvCountDownTime.setText(formatCountDown(freeIncome.getOwnerLastSignEndTime() - now));
            lastTimerEvent = new Event(TIMER_TAG, JsonUtils.objectToJson(freeIncome));
            // Sticky: FreeUserActivity subscribes sticky and takes the last one when it opens.
            EventBus.getDefault().postSticky(lastTimerEvent);
            timerHandler.postDelayed(tickRunnable, 1000);
        } else {
            mTvAll.setText(BigDecimalUtils.toNumber3(freeIncome.getIncomeAll() + ""));
            mTvStartTitle.setText(R.string.free_tab_start);
            mTvCountDownTime.setVisibility(View.GONE);
            removeTimerEvent();
        }
        if (roundRunning && !running) {
            roundRunning = false;
            refreshData();
        }
    }

    private boolean isRoundRunning(int now) {
        return freeIncome != null && freeIncome.getOwnerLastSignEndTime() > now;
    }

    /**
     * Total income plus what the running round has brought since lastSignTime at base plus team
     * speed per hour, the way FreeTotalRevenueActivity and FreeUserActivity count it.
     */
    private String getVol(int now) {
        int speed = freeIncome.getBaseSpeed() + freeIncome.getTeamSpeed();
        String earned = BigDecimalUtils.multipliy(BigDecimalUtils.subtract(now + "", freeIncome.getLastSignTime() + ""),
                BigDecimalUtils.division(speed + "", "3600"));
        return BigDecimalUtils.toNumber3(BigDecimalUtils.add(freeIncome.getIncomeAll() + "", earned));
    }

    private static String formatCountDown(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static int nowSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private void stopTicker() {
        timerHandler.removeCallbacks(tickRunnable);
        removeTimerEvent();
    }

    /** Only this tab's own sticky event is removed; other sticky Events stay. */
    private void removeTimerEvent() {
        if (lastTimerEvent != null) {
            EventBus.getDefault().removeStickyEvent(lastTimerEvent);
            lastTimerEvent = null;
        }
    }

    /** The ad image's link: web links open in H5Activity, other schemes in an outside app. */
    private void openAdLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            H5Activity.start(getActivity(), url, "");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(Intent.createChooser(intent, getString(R.string.select_browser)));
        } catch (Exception e) {
            showToast(getString(R.string.browser_error));
        }
    }

    @Override
    public void onDestroyView() {
        stopTicker();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
