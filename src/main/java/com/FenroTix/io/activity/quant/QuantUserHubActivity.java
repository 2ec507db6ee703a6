/*
 * Hub screen that shows the user's profile card, the fuel and commission balances and a grid of
 * tiles that open other screens. Login state comes from stored preferences. A non-empty stored
 * token counts as logged in. renderLocalProfileSnapshot fills the card from the stored token and
 * profile. refreshBalances sends three independent authenticated requests, for the fuel balance,
 * the commission summary and the deposit address. The commission summary and deposit address
 * results are kept in fields and passed as JSON to the withdraw and deposit screens. Tile and
 * deposit/withdraw clicks go to onRows, and five of its nine cases go through ensureLogin first.
 */
package com.FenroTix.io.activity.quant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.R;
import com.FenroTix.io.activity.SettingActivity;
import com.FenroTix.io.activity.free.FreeShareActivity;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.billing.BillingAmounts;
import com.FenroTix.io.billing.BillingPressEffects;
import com.FenroTix.io.entity.billing.CommissionSummaryBean;
import com.FenroTix.io.entity.billing.DepositAddressBean;
import com.FenroTix.io.entity.billing.FuelBalanceBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

/** User hub screen: profile card, balances and feature tiles. */
public class QuantUserHubActivity extends BaseActivity {

    private static final String TAG = "QuantUserHub";

    /**
     * Launches the hub with a plain intent that carries no extras, so the screen rebuilds
     * everything from stored preferences and network calls.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, QuantUserHubActivity.class));
    }

    /**
     * These view fields are assigned by QuantUserHubActivity_ViewBinding and set back to null by
     * its unbind. Each id must exist in the layout, or binding fails.
     */
    @BindView(R.id.hub_user_card) RelativeLayout hubUserCard;
    @BindView(R.id.hub_iv_avatar) ImageView hubAvatar;
    @BindView(R.id.hub_tv_display_name) TextView hubName;
    @BindView(R.id.hub_tv_uid) TextView hubUid;
    @BindView(R.id.hub_tv_fuel_balance) TextView hubFuelBal;
    @BindView(R.id.hub_balance_status_footer) View hubBalanceStatusFooter;
    @BindView(R.id.hub_tv_fuel_gate_tag) TextView hubFuelGateTag;
    @BindView(R.id.hub_tv_fuel_free_tag) TextView hubFuelFreeTag;
    @BindView(R.id.hub_tv_commission_balance) TextView hubCommissionBal;
    @BindView(R.id.hub_btn_deposit) TextView hubDeposit;
    @BindView(R.id.hub_btn_withdraw) TextView hubWithdraw;

    /**
     * Last commission summary received, or null after an error or an empty response. onRows
     * serializes it for the withdraw screen.
     */
    private CommissionSummaryBean preCommissionSummary;
    /**
     * Last deposit address received, or null after an error or an empty response. onRows
     * serializes it for the deposit screen.
     */
    private DepositAddressBean preDepositAddress;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quant_user_hub;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusColor(Color.parseColor("#F5F5F5"));
        setAndroidNativeLightStatusBar(this, true);
        setTitle(getString(R.string.quant_user_hub_title));
        setRightIcon(R.drawable.icon_hub_settings);

        // Runs after setRightIcon so the resized slot is the one that holds the settings icon.
        applyHubNavIconSlot();

        // The press effect is turned off before the listener is attached. The card has its own
        // handler because it is not part of the @OnClick list.
        BillingPressEffects.disable(hubUserCard);
        hubUserCard.setOnClickListener(v -> onProfileRowClick());

        bindHubGridTiles();
        // Draws the card from local data right away, before any balance request has answered.
        renderLocalProfileSnapshot();
    }

    @Override
    protected void onRightClick(View view) {
        SettingActivity.start(this);
    }

    /**
     * Sizes the nav bar's right icon to the hub icon slot dimension.
     */
    private void applyHubNavIconSlot() {
        // Leaves the icon untouched when the base class has no nav bar or the bar has no right
        // icon view.
        if (mCustomNavBar == null) return;
        ImageView right = mCustomNavBar.findViewById(R.id.iv_right);
        if (right == null) return;
        // One dimension value is used for both width and height, so the icon slot is square. Zero
        // padding and FIT_CENTER scale the drawable to fill that square.
        int side = getResources().getDimensionPixelSize(R.dimen.billing_hub_icon_slot);
        ViewGroup.LayoutParams lp = right.getLayoutParams();
        lp.width = side;
        lp.height = side;
        right.setLayoutParams(lp);
        right.setAdjustViewBounds(false);
        right.setScaleType(ImageView.ScaleType.FIT_CENTER);
        right.setPadding(0, 0, 0, 0);
    }

    private void bindHubGridTiles() {
        // Each tile container holds the same child ids, hub_tile_icon and hub_tile_label, so one
        // helper can fill all seven tiles.
        setupHubTile(R.id.hub_tile_server, R.drawable.icon_hub_server, R.string.billing_hub_row_server_info);
        setupHubTile(R.id.hub_tile_api, R.drawable.icon_hub_api, R.string.billing_hub_row_api_settings);
        setupHubTile(R.id.hub_tile_simulation, R.drawable.icon_hub_simulation, R.string.billing_hub_row_simulation);
        setupHubTile(R.id.hub_tile_commission, R.drawable.icon_hub_commission, R.string.billing_hub_row_commission_hub);
        setupHubTile(R.id.hub_tile_funding_history, R.drawable.icon_hub_funding, R.string.billing_hub_funding_history);
        setupHubTile(R.id.hub_tile_my_referrals, R.drawable.icon_hub_referrals, R.string.billing_hub_row_my_referrals);
        setupHubTile(R.id.hub_tile_invite_share, R.drawable.icon_hub_invite, R.string.invite_friends);
    }

    /**
     * Does nothing for a container id missing from the layout. The icon and the label are checked
     * for null separately, so a tile with only one of them still gets that one filled.
     */
    private void setupHubTile(int containerId, int iconRes, int labelRes) {
        View tile = findViewById(containerId);
        if (tile == null) return;
        BillingPressEffects.disable(tile);
        ImageView icon = tile.findViewById(R.id.hub_tile_icon);
        TextView label = tile.findViewById(R.id.hub_tile_label);
        if (icon != null) {
            // The tile icons use the same square slot dimension as the nav bar's right icon.
            int side = getResources().getDimensionPixelSize(R.dimen.billing_hub_icon_slot);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = side;
            lp.height = side;
            icon.setLayoutParams(lp);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setImageResource(iconRes);
        }
        if (label != null) {
            label.setText(labelRes);
        }
    }

    @Override
    protected void loadData() {
        // Only the balances are fetched here. The profile card is drawn from local storage.
        refreshBalances();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both steps run again on each resume, so a login, logout or profile change made on
        // another screen shows up when the user returns.
        renderLocalProfileSnapshot();
        refreshBalances();
    }

    private void renderLocalProfileSnapshot() {
        // The token decides login state. The stored profile is read on its own and may be null
        // even when a token exists.
        String token = SpUtil.getFreeLogin();
        FreeIncome u = SpUtil.getFreeIncomeData();
        boolean loggedIn = !TextUtils.isEmpty(token);

        hubUid.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

        // Logged out: the name shows the login-required text, the avatar falls back to the default
        // icon, both balances show "--", the status tags and footer are hidden, and deposit and
        // withdraw are disabled.
        if (!loggedIn) {
            hubName.setText(getString(com.FenroTix.io.R.string.billing_login_required));
            Glide.with(this)
                    .load(com.FenroTix.io.R.mipmap.icon_fan)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                    .apply(RequestOptions.circleCropTransform())
                    .into(hubAvatar);
            hubCommissionBal.setText("--");
            hubFuelBal.setText("--");
            hubFuelGateTag.setVisibility(View.GONE);
            hubFuelFreeTag.setVisibility(View.GONE);
            hubBalanceStatusFooter.setVisibility(View.GONE);
            hubDeposit.setEnabled(false);
            hubWithdraw.setEnabled(false);
            return;
        }
        // The buttons are enabled again here because an earlier logged-out pass may have disabled
        // them.
        hubDeposit.setEnabled(true);
        hubWithdraw.setEnabled(true);
        // With a token but no stored profile, the name shows "--" and the UID text is empty.
        if (u == null) {
            hubName.setText("--");
            hubUid.setText("");
        } else {
            // An empty user name shows a single "-", which differs from the "--" used when there
            // is no profile at all.
            hubName.setText(TextUtils.isEmpty(u.getUserName()) ? "-" : u.getUserName());
            hubUid.setText("UID: " + u.getId());
            // With no avatar URL, the default icon is loaded with the same circle crop.
            if (!TextUtils.isEmpty(u.getAvatar())) {
                Glide.with(this)
                        .load(u.getAvatar())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.icon_fan)
                        .into(hubAvatar);
            } else {
                Glide.with(this)
                        .load(R.mipmap.icon_fan)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                        .apply(RequestOptions.circleCropTransform())
                        .into(hubAvatar);
            }
        }
    }

    private void refreshBalances() {
        // Logged out: no request is sent, and the "--" placeholders set by
        // renderLocalProfileSnapshot stay.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) return;

        // The three requests run independently and can complete in any order. Each callback
        // touches only its own views or field, so they do not depend on one another.
        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/fuel/balance",
                new OKHttpManager.ResultCallback<BaseBean<FuelBalanceBean>>() {
                    @Override
                    public void onError(int statusCode, String errMsg, String errFull) {
                        hubFuelBal.setText("--");
                        hubFuelGateTag.setVisibility(View.GONE);
                        hubFuelFreeTag.setVisibility(View.GONE);
                        hubBalanceStatusFooter.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(BaseBean<FuelBalanceBean> response) {
                        // A null response or null effective data is handled like an error: the
                        // balance shows "--" and every status tag is hidden.
                        FuelBalanceBean data = response != null ? response.getEffectiveData() : null;
                        if (data == null) {
                            hubFuelBal.setText("--");
                            hubFuelGateTag.setVisibility(View.GONE);
                            hubFuelFreeTag.setVisibility(View.GONE);
                            hubBalanceStatusFooter.setVisibility(View.GONE);
                            return;
                        }
                        // The raw balance is passed to BillingAmounts.formatHubUsdt for display.
                        // The tags are then rebuilt from the same response.
                        hubFuelBal.setText(BillingAmounts.formatHubUsdt(data.getBalance()));
                        updateFuelStatusTags(data);
                    }
                }, this, true);

        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/commission/summary",
                new OKHttpManager.ResultCallback<BaseBean<CommissionSummaryBean>>() {
                    @Override
                    public void onError(int statusCode, String errMsg, String errFull) {
                        hubCommissionBal.setText("--");
                        preCommissionSummary = null;
                    }

                    @Override
                    public void onResponse(BaseBean<CommissionSummaryBean> response) {
                        CommissionSummaryBean data = response != null ? response.getEffectiveData() : null;
                        // The field is assigned before the null check, so an empty response also
                        // clears any summary left from an earlier refresh.
                        preCommissionSummary = data;
                        if (data == null) {
                            hubCommissionBal.setText("--");
                            return;
                        }
                        // The displayed commission is the withdrawable amount, not any other total
                        // in the summary.
                        hubCommissionBal.setText(BillingAmounts.formatHubUsdt(data.getWithdrawable()));
                    }
                }, this, true);

        OKHttpManager.getAsynWithToken(URLConstant.BASE_URL + "billing/deposit/address",
                new OKHttpManager.ResultCallback<BaseBean<DepositAddressBean>>() {
                    @Override
                    public void onError(int statusCode, String errMsg, String errFull) {
                        preDepositAddress = null;
                    }

                    @Override
                    public void onResponse(BaseBean<DepositAddressBean> response) {
                        // Nothing is displayed. The address is only stored for a later tap on the
                        // deposit button.
                        preDepositAddress = response != null ? response.getEffectiveData() : null;
                    }
                }, this, true);
    }

    /**
     * Both tags are hidden first because the views are reused on each refresh. Only the conditions
     * true in this response show a tag again.
     */
    private void updateFuelStatusTags(FuelBalanceBean d) {
        hubFuelGateTag.setVisibility(View.GONE);
        hubFuelFreeTag.setVisibility(View.GONE);
        boolean footerVisible = false;

        // Matching ignores case. For example, a gateMode of "OFF" shows the gate tag, and "on" or
        // null leaves it hidden.
        if (d.getGateMode() != null && "off".equalsIgnoreCase(d.getGateMode())) {
            hubFuelGateTag.setVisibility(View.VISIBLE);
            hubFuelGateTag.setText(R.string.billing_gate_off_tip);
            footerVisible = true;
        }
        // Needs both the free-period flag and a non-negative day count. For example, a flag of
        // true with 3 days left shows the text filled with 3, and a flag of true with -1 shows
        // nothing.
        if (d.isInFreePeriod() && d.getFreePeriodDaysLeft() >= 0) {
            hubFuelFreeTag.setVisibility(View.VISIBLE);
            hubFuelFreeTag.setText(getString(R.string.billing_free_period_left, d.getFreePeriodDaysLeft()));
            footerVisible = true;
        }
        // The footer is visible when at least one tag is shown. With gate "off" and no free
        // period, only the gate tag and the footer appear.
        hubBalanceStatusFooter.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Logged out opens login. Logged in with a stored profile opens user settings. Logged in
     * without a profile does nothing.
     */
    private void onProfileRowClick() {
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            LoginRegisterActivity.start(this);
            return;
        }
        if (SpUtil.getFreeIncomeData() != null) {
            FreeUserSettingActivity.start(this);
        }
    }

    /**
     * Server, API and simulation tiles open without a login check. Funding history, referrals,
     * invite, deposit and withdraw call ensureLogin first. Deposit and withdraw pass their cached
     * data as a JSON string, or null if no response has arrived yet.
     */
    @OnClick({
            R.id.hub_btn_deposit,
            R.id.hub_btn_withdraw,
            R.id.hub_tile_server,
            R.id.hub_tile_api,
            R.id.hub_tile_simulation,
            R.id.hub_tile_commission,
            R.id.hub_tile_funding_history,
            R.id.hub_tile_my_referrals,
            R.id.hub_tile_invite_share
    })
    public void onRows(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.hub_tile_server:
                ServerInfoActivity.start(this);
                break;
            case R.id.hub_tile_api:
                ApiSettingsActivity.start(this);
                break;
            case R.id.hub_tile_simulation:
                SimulationConfigActivity.start(this);
                break;
            case R.id.hub_tile_commission:
                AffiliateCommissionActivity.start(this);
                break;
            case R.id.hub_tile_funding_history:
                if (!ensureLogin()) return;
                FundingHistoryActivity.start(this);
                break;
            case R.id.hub_tile_my_referrals:
                if (!ensureLogin()) return;
                QuantPromoteActivity.start(this);
                break;
            case R.id.hub_tile_invite_share:
                if (!ensureLogin()) return;
                FreeShareActivity.start(this);
                break;
            case R.id.hub_btn_deposit:
                if (!ensureLogin()) return;
                String depositCache = preDepositAddress != null
                        ? new Gson().toJson(preDepositAddress) : null;
                BillingDepositActivity.startWithCache(this, depositCache);
                break;
            case R.id.hub_btn_withdraw:
                if (!ensureLogin()) return;
                String summaryCache = preCommissionSummary != null
                        ? new Gson().toJson(preCommissionSummary) : null;
                CommissionWithdrawActivity.startWithCache(this, summaryCache);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when a stored token exists. Otherwise it shows the login-required toast, opens
     * the login screen and returns false, which stops the caller.
     */
    private boolean ensureLogin() {
        if (!TextUtils.isEmpty(SpUtil.getFreeLogin())) return true;
        ToastUtil.toastShortCenter(this, getString(R.string.billing_login_required));
        LoginRegisterActivity.start(this);
        return false;
    }
}
