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
import com.FenroTix.io.activity.free.FreeFriendActivity;
import com.FenroTix.io.activity.free.FreeGroupActivity;
import com.FenroTix.io.activity.free.FreeMsgInfoActivity;
import com.FenroTix.io.activity.free.FreeMsgListActivity;
import com.FenroTix.io.activity.free.FreePlanActivity;
import com.FenroTix.io.activity.free.FreePledgeActivity;
import com.FenroTix.io.activity.free.FreeRankActivity;
import com.FenroTix.io.activity.free.FreeShareActivity;
import com.FenroTix.io.activity.free.FreeTeamActivity;
import com.FenroTix.io.activity.free.FreeTotalRevenueActivity;
import com.FenroTix.io.activity.free.FreeUserActivity;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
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
import com.FenroTix.io.entity.free.FreeTeamBean;
import com.FenroTix.io.itemBean.FreeMenuItemViewBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.CanvasHashHelper;
import com.FenroTix.io.utils.DpUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.Poplist;
import com.FenroTix.io.widget.X5WebView;
import com.FenroTix.io.widget.pop.PopDetainment;
import com.FenroTix.io.widget.pop.PopFreeTip;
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
 * newest notice and the entries to the free screens. The user data is the FreeIncome cached at
 * login (SpUtil.getFreeIncomeData), refreshed from miningUserInfo and miningTeam; while a mining
 * round runs (ownerLastSignEndTime in the future) a one-second timer moves the total on and posts
 * "freeTimer" for FreeUserActivity and FreeTotalRevenueActivity.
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
    private static final int MENU_TEAM = 3;
    private static final int MENU_NOTICE = 4;
    private static final int MENU_PLAN = 5;
    private static final int MENU_SETTING = 6;

    // flowlayout tiles
    private static final int TILE_CHECK_IN = 1;
    private static final int TILE_SIGN_PROGRESS = 2;
    private static final int TILE_RANK = 3;
    private static final int TILE_INVITE = 4;
    private static final int TILE_FRIEND = 5;
    private static final int TILE_GROUP = 6;
    private static final int TILE_PLEDGE = 7;

    /** FreeGroupActivity's "from": 0 loads indexGroup, anything else the free area's qqGroup. */
    private static final int GROUP_FROM_FREE = 1;

    private final ArrayList<Integer> tiles = new ArrayList<>(Arrays.asList(
            TILE_CHECK_IN, TILE_SIGN_PROGRESS, TILE_RANK, TILE_INVITE, TILE_FRIEND, TILE_GROUP, TILE_PLEDGE));
    private TagAdapter<Integer> tileAdapter;

    /** Null while logged out or before any user data is known. */
    private FreeIncome freeIncome;
    /** The newest notice, or null when there is none. */
    private TipBean newestNotice;
    /** miningInfo's totals, handed to FreePlanActivity. Empty until miningInfo answers. */
    private String totalUsers = "";
    private String totalOutput = "";

    /** Answers still expected by the current refresh; the refresh header closes at 0. */
    private int pendingRequests = 0;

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
    /**
     * Set when the ad has been shown since the tab was entered; cleared when the tab is left
     * (onFragmentPause), so the ad shows once per entry of the tab.
     */
    private boolean adShownThisEntry = false;
    private BasePopupView noticePopup;

    private boolean canvasHashRequested = false;
    /** The device hash reported by CanvasHashHelper's page; null until it arrives. */
    private String canvasHash;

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

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadCanvasHash();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Also covers the return from LoginRegisterActivity and the free screens.
        refreshData();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        adShownThisEntry = false;
    }

    /** Pull to refresh. */
    @Override
    protected void getData() {
        refreshData();
    }

    /**
     * Called by MainActivity when the Free tab is tapped: reloads the user data, the speeds, the
     * newest notice and the mining totals.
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
     * downloaded local file, with its seizeScreenTimes as the watch count, once per entry of the
     * tab. Nothing shows when no ad is cached or its file is gone. The popup can only be closed by
     * its own close label after the 3 s countdown, so outside taps and back do not dismiss it.
     */
    public void showPop(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (adShownThisEntry || (adPopup != null && adPopup.isShow())) {
            return;
        }
        BannerBean ad = SpUtil.getFreeAD();
        if (ad == null || TextUtils.isEmpty(ad.getLocalImageUrl()) || !new File(ad.getLocalImageUrl()).exists()) {
            return;
        }
        adShownThisEntry = true;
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
                if (newestNotice != null) {
                    FreeMsgInfoActivity.start(getActivity(), JsonUtils.objectToJson(newestNotice));
                } else {
                    FreeMsgListActivity.start(getActivity());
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
        int type;
        try {
            type = Integer.parseInt(event.getData());
        } catch (NumberFormatException e) {
            return;
        }
        switch (type) {
            case MENU_LOGIN:
                LoginRegisterActivity.start(getActivity());
                break;
            case MENU_USER:
                if (checkUserData()) {
                    FreeUserActivity.start(getActivity(), JsonUtils.objectToJson(freeIncome));
                }
                break;
            case MENU_TEAM:
                if (checkLogin()) {
                    FreeTeamActivity.start(getActivity());
                }
                break;
            case MENU_NOTICE:
                FreeMsgListActivity.start(getActivity());
                break;
            case MENU_PLAN:
                FreePlanActivity.start(getActivity(), totalUsers, totalOutput);
                break;
            case MENU_SETTING:
                if (checkLogin()) {
                    FreeUserSettingActivity.start(getActivity());
                }
                break;
        }
    }

    private void initTiles() {
        tileAdapter = new TagAdapter<Integer>(tiles) {
            @Override
            public View getView(FlowLayout parent, int position, Integer type) {
                FreeMenuItemViewBean item = new FreeMenuItemViewBean(getActivity());
                item.setData(getString(tileTitle(type)), tileIcon(type), tileStatus(type));
                // BaseView makes itself match_parent; a tile only takes its own width.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DpUtil.dp2px(getActivity(), 10);
                lp.setMargins(0, 0, margin, margin);
                item.setLayoutParams(lp);
                return item;
            }
        };
        mFlowlayout.setAdapter(tileAdapter);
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
            case TILE_INVITE:
                return R.string.free_tab_tile_invite;
            case TILE_FRIEND:
                return R.string.free_tab_tile_friend;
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
            case TILE_INVITE:
                return R.mipmap.icon_free_menu_invite;
            case TILE_FRIEND:
                return R.mipmap.icon_free_menu_friend;
            case TILE_GROUP:
                return R.mipmap.icon_free_menu_group;
            default:
                return R.mipmap.icon_free_menu_pledge;
        }
    }

    /** 1 shows the tile's dot: the check-in tile while no round is running for a logged-in user. */
    private int tileStatus(int type) {
        if (type == TILE_CHECK_IN && isLoggedIn() && freeIncome != null && !roundRunning) {
            return 1;
        }
        return 0;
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
            case TILE_INVITE:
                if (checkLogin()) {
                    FreeShareActivity.start(getActivity());
                }
                break;
            case TILE_FRIEND:
                if (checkLogin()) {
                    FreeFriendActivity.start(getActivity());
                }
                break;
            case TILE_GROUP:
                FreeGroupActivity.start(getActivity(), GROUP_FROM_FREE);
                break;
            case TILE_PLEDGE:
                FreePledgeActivity.start(getActivity());
                break;
        }
    }

    private void showMoreMenu() {
        if (getActivity() == null) {
            return;
        }
        boolean loggedIn = isLoggedIn();
        // Status 0 shows a row white, 1 yellow, anything else grey (PopListView): rows that need
        // a login are grey while logged out, and the login row is yellow.
        int userStatus = loggedIn ? 0 : 2;
        ArrayList<PopItemBean> items = new ArrayList<>();
        if (!loggedIn) {
            items.add(new PopItemBean(getString(R.string.free_tab_menu_login), R.mipmap.icon_free_pop_login, MENU_LOGIN, 1));
        }
        items.add(new PopItemBean(getString(R.string.free_tab_menu_user), R.mipmap.icon_free_pop_user, MENU_USER, userStatus));
        items.add(new PopItemBean(getString(R.string.free_tab_menu_team), R.mipmap.icon_free_pop_team, MENU_TEAM, userStatus));
        items.add(new PopItemBean(getString(R.string.free_tab_menu_notice), R.mipmap.icon_free_pop_notice, MENU_NOTICE, 0));
        items.add(new PopItemBean(getString(R.string.free_tab_menu_plan), R.mipmap.icon_free_pop_plan, MENU_PLAN, 0));
        items.add(new PopItemBean(getString(R.string.free_tab_menu_setting), R.mipmap.icon_free_pop_setting, MENU_SETTING, userStatus));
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

    /** True when logged in; otherwise offers the login. */
    private boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        showLoginPrompt();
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

    private void showLoginPrompt() {
        if (getActivity() == null) {
            return;
        }
        final PopDetainment popDetainment = new PopDetainment(getActivity(),
                getString(R.string.free_tab_login_tip),
                getString(R.string.free_tab_not_now),
                getString(R.string.free_tab_go_login),
                null);
        popDetainment.setCallback(new PopDetainment.Callback() {
            @Override
            public void back() {
                popDetainment.dismiss();
                if (getActivity() != null) {
                    LoginRegisterActivity.start(getActivity());
                }
            }
        });
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popDetainment)
                .show();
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
        pendingRequests = 0;
        freeIncome = isLoggedIn() ? SpUtil.getFreeIncomeData() : null;
        render();
        getNotice();
        getMiningInfo();
        // Like the free screens, the user's own data is only asked for with a token.
        if (isLoggedIn()) {
            getUserInfo();
            getTeamSpeed();
        }
    }

    private void requestDone() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            pendingRequests = 0;
            finishRefresh();
        }
    }

    /** Clears the token as the free screens do on 6008 and shows the logged-out state. */
    private void onTokenInvalid() {
        SpUtil.setFreeLogin("");
        freeIncome = null;
        render();
    }

    /**
     * The user's record. Its fields are laid over the cached login FreeIncome, so keys the answer
     * leaves out (token, invitationCode, speeds...) keep their cached values.
     */
    private void getUserInfo() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", SpUtil.getFreeLogin());
        pendingRequests++;
        OKHttpManager.postAsynRequest(URLConstant.miningUserInfo, body, new OKHttpManager.ResultCallback<BaseBean<JsonObject>>() {
            @Override
            public void onError(int code, String result, String message) {
                Log.e(TAG, "miningUserInfo onError: " + code + " " + message);
                if (code == CODE_TOKEN_INVALID) {
                    onTokenInvalid();
                }
                requestDone();
            }

            @Override
            public void onResponse(BaseBean<JsonObject> response) {
                requestDone();
                if (response == null || response.getData() == null || !isLoggedIn()) {
                    return;
                }
                mergeUserInfo(response.getData());
            }
        }, this);
    }

    private void mergeUserInfo(JsonObject data) {
        try {
            FreeIncome cached = SpUtil.getFreeIncomeData();
            JsonObject merged = cached == null ? new JsonObject()
                    : JsonParser.parseString(JsonUtils.objectToJson(cached)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                    merged.add(entry.getKey(), entry.getValue());
                }
            }
            FreeIncome income = JsonUtils.jsonToObject(merged.toString(), FreeIncome.class);
            if (income == null) {
                return;
            }
            saveIncome(income);
        } catch (Exception e) {
            Log.e(TAG, "mergeUserInfo: " + e);
        }
    }

    /** Base and team speed, as FreeTeamActivity reads them (miningTeam, first page). */
    private void getTeamSpeed() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", SpUtil.getFreeLogin());
        body.put("pageId", 1);
        body.put("pageSize", 50);
        pendingRequests++;
        OKHttpManager.postAsynRequest(URLConstant.miningTeam, body, new OKHttpManager.ResultCallback<BaseBean<FreeTeamBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                Log.e(TAG, "miningTeam onError: " + code + " " + message);
                if (code == CODE_TOKEN_INVALID) {
                    onTokenInvalid();
                }
                requestDone();
            }

            @Override
            public void onResponse(BaseBean<FreeTeamBean> response) {
                requestDone();
                if (response == null || response.getData() == null || !isLoggedIn()) {
                    return;
                }
                FreeTeamBean team = response.getData();
                FreeIncome income = SpUtil.getFreeIncomeData();
                if (income == null) {
                    income = freeIncome != null ? freeIncome : new FreeIncome();
                }
                income.setBaseSpeed(team.getBaseSpeed());
                income.setTeamSpeed(team.getTeamSpeed());
                income.setTeamNumbers(team.getTeamNumbers());
                income.setTeamNumbersLevelOne(String.valueOf(team.getTeamNumbersLevelOne()));
                income.setTeamRate(team.getTeamRate());
                saveIncome(income);
            }
        }, this);
    }

    /** Keeps the refreshed user data for this tab and for the screens that read the cache. */
    private void saveIncome(FreeIncome income) {
        SpUtil.setFreeIncomeData(JsonUtils.objectToJson(income));
        freeIncome = income;
        render();
    }

    /** The newest notice, as QuantFragment and FreeMsgListActivity ask for it (no token). */
    private void getNotice() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageId", 1);
        body.put("pageSize", 1);
        pendingRequests++;
        OKHttpManager.postAsynRequest(URLConstant.miningNotices, body, new OKHttpManager.ResultCallback<BaseBean<BaseListBean<TipBean>>>() {
            @Override
            public void onError(int code, String result, String message) {
                Log.e(TAG, "miningNotices onError: " + code + " " + message);
                requestDone();
            }

            @Override
            public void onResponse(BaseBean<BaseListBean<TipBean>> response) {
                requestDone();
                if (response == null || response.getData() == null) {
                    return;
                }
                ArrayList<TipBean> items = response.getData().getItems();
                newestNotice = items == null || items.isEmpty() ? null : items.get(0);
                renderNotice();
                showNoticeOnce();
            }
        }, this);
    }

    /** The mining totals FreePlanActivity is started with (totalUsers, totalOutput). */
    private void getMiningInfo() {
        pendingRequests++;
        OKHttpManager.postAsynRequest(URLConstant.miningInfo, new HashMap<String, Object>(), new OKHttpManager.ResultCallback<BaseBean<JsonObject>>() {
            @Override
            public void onError(int code, String result, String message) {
                Log.e(TAG, "miningInfo onError: " + code + " " + message);
                if (code == CODE_TOKEN_INVALID) {
                    onTokenInvalid();
                }
                requestDone();
            }

            @Override
            public void onResponse(BaseBean<JsonObject> response) {
                requestDone();
                if (response == null || response.getData() == null) {
                    return;
                }
                JsonObject data = response.getData();
                totalUsers = numberOf(data, "totalUsers");
                totalOutput = numberOf(data, "totalOutput");
            }
        }, this);
    }

    private String numberOf(JsonObject data, String key) {
        try {
            JsonElement value = data.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            return BigDecimalUtils.toNumber3(value.getAsString());
        } catch (Exception e) {
            return "";
        }
    }

    private void renderNotice() {
        if (mLlMsg == null) {
            return;
        }
        // Without a notice the bar is hidden; the list stays reachable from the iv_more menu.
        if (newestNotice == null) {
            mLlMsg.setVisibility(View.GONE);
        } else {
            mLlMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(newestNotice.getTitle());
        }
    }

    /**
     * A notice not seen before pops up once in PopFreeTip (title and text). The id of the last
     * shown notice is kept in SpUtil's free tip. It is shown only while the tab is on screen
     * (under ViewPager2 only the current page is resumed) and no other popup of the tab is open.
     */
    private void showNoticeOnce() {
        if (newestNotice == null || getActivity() == null || !isResumed()) {
            return;
        }
        String noticeId = String.valueOf(newestNotice.getId());
        if (noticeId.equals(SpUtil.getFreeTip())) {
            return;
        }
        if ((adPopup != null && adPopup.isShow()) || (noticePopup != null && noticePopup.isShow())) {
            return;
        }
        SpUtil.setFreeTip(noticeId);
        noticePopup = new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(new PopFreeTip(getActivity(), newestNotice.getContext(), newestNotice.getTitle()))
                .show();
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
        if (tileAdapter != null) {
            tileAdapter.notifyDataChanged();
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
        int start = freeIncome.getLastSignTime();
        String income = freeIncome.getIncomeAll() + "";
        if (start <= 0 || now <= start) {
            return BigDecimalUtils.toNumber3(income);
        }
        String earned = BigDecimalUtils.multipliy(BigDecimalUtils.subtract(now + "", start + ""),
                BigDecimalUtils.division(speed + "", "3600"));
        return BigDecimalUtils.toNumber3(BigDecimalUtils.add(income, earned));
    }

    private static String formatCountDown(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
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

    /**
     * Loads CanvasHashHelper's device-hash page in the hidden web_check view once per view. The
     * helper closes the web view after the hash arrives.
     */
    private void loadCanvasHash() {
        if (canvasHashRequested || x5WebView == null || getActivity() == null) {
            return;
        }
        canvasHashRequested = true;
        new CanvasHashHelper(getActivity()).loadCanvasHashTest(x5WebView, new CanvasHashHelper.CanvasHashCallback() {
            @Override
            public void onHashReceived(String hash) {
                canvasHash = hash;
                Log.d(TAG, "canvas hash: " + hash);
            }
        });
    }

    /** The ad image's link: web links open in H5Activity, other schemes in an outside app. */
    private void openAdLink(String url) {
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        if (url.startsWith("http")) {
            H5Activity.start(getActivity(), url, "");
        } else {
            openBrowser(url);
        }
    }

    private void openBrowser(String url) {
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
        // The page is normally closed by the helper once the hash arrives.
        if (canvasHash == null && x5WebView != null) {
            try {
                x5WebView.destroy();
            } catch (Exception e) {
                Log.e(TAG, "onDestroyView: " + e);
            }
        }
        canvasHashRequested = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
