/*
 * Connects QuantUserHubActivity's view fields and click handler to the views under a root view,
 * and later takes those connections apart. The constructor looks up each required id and assigns
 * the typed fields. It attaches debouncing listeners that send every click to target.onRows.
 * unbind clears the fields and listeners in return, and can run only once per binding.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

/**
 * Holds the activity and each clickable view, so unbind can reach the same objects the constructor
 * changed.
 */
public class QuantUserHubActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already cleared.
     */
    private QuantUserHubActivity target;

    /**
     * Kept only so unbind can remove the listener from this view.
     */
    private View viewHubBtnDeposit;

    private View viewHubBtnWithdraw;

    private View viewHubTileServer;

    private View viewHubTileApi;

    private View viewHubTileSimulation;

    private View viewHubTileCommission;

    private View viewHubTileFundingHistory;

    private View viewHubTileMyReferrals;

    private View viewHubTileInviteShare;

    public QuantUserHubActivity_ViewBinding(QuantUserHubActivity target) {
        // Searches from the window's decor view, so the content view has to be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public QuantUserHubActivity_ViewBinding(final QuantUserHubActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view is of another type.
        target.hubUserCard = Utils.findRequiredViewAsType(source, R.id.hub_user_card, "field 'hubUserCard'", RelativeLayout.class);
        target.hubAvatar = Utils.findRequiredViewAsType(source, R.id.hub_iv_avatar, "field 'hubAvatar'", ImageView.class);
        target.hubName = Utils.findRequiredViewAsType(source, R.id.hub_tv_display_name, "field 'hubName'", TextView.class);
        target.hubUid = Utils.findRequiredViewAsType(source, R.id.hub_tv_uid, "field 'hubUid'", TextView.class);
        target.hubFuelBal = Utils.findRequiredViewAsType(source, R.id.hub_tv_fuel_balance, "field 'hubFuelBal'", TextView.class);
        // Found as a plain View, with no cast, because the footer field is declared as View.
        target.hubBalanceStatusFooter = Utils.findRequiredView(source, R.id.hub_balance_status_footer, "field 'hubBalanceStatusFooter'");
        target.hubFuelGateTag = Utils.findRequiredViewAsType(source, R.id.hub_tv_fuel_gate_tag, "field 'hubFuelGateTag'", TextView.class);
        target.hubFuelFreeTag = Utils.findRequiredViewAsType(source, R.id.hub_tv_fuel_free_tag, "field 'hubFuelFreeTag'", TextView.class);
        target.hubCommissionBal = Utils.findRequiredViewAsType(source, R.id.hub_tv_commission_balance, "field 'hubCommissionBal'", TextView.class);
        // The deposit button is both a field and a click source, so it is looked up once and then
        // cast into the TextView field.
        view = Utils.findRequiredView(source, R.id.hub_btn_deposit, "field 'hubDeposit' and method 'onRows'");
        target.hubDeposit = Utils.castView(view, R.id.hub_btn_deposit, "field 'hubDeposit'", TextView.class);
        // The reference is stored for unbind, which has to clear this listener.
        viewHubBtnDeposit = view;
        // DebouncingOnClickListener lets through the first of several rapid taps, so onRows is not
        // started twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_btn_withdraw, "field 'hubWithdraw' and method 'onRows'");
        target.hubWithdraw = Utils.castView(view, R.id.hub_btn_withdraw, "field 'hubWithdraw'", TextView.class);
        viewHubBtnWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        // The tiles have no fields. They are only found so their clicks can reach onRows.
        view = Utils.findRequiredView(source, R.id.hub_tile_server, "method 'onRows'");
        viewHubTileServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_tile_api, "method 'onRows'");
        viewHubTileApi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_tile_simulation, "method 'onRows'");
        viewHubTileSimulation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_tile_commission, "method 'onRows'");
        viewHubTileCommission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_tile_funding_history, "method 'onRows'");
        viewHubTileFundingHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_tile_my_referrals, "method 'onRows'");
        viewHubTileMyReferrals = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hub_tile_invite_share, "method 'onRows'");
        viewHubTileInviteShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRows(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        QuantUserHubActivity target = this.target;
        // A second unbind throws instead of failing on the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no views after unbind.
        target.hubUserCard = null;
        target.hubAvatar = null;
        target.hubName = null;
        target.hubUid = null;
        target.hubFuelBal = null;
        target.hubBalanceStatusFooter = null;
        target.hubFuelGateTag = null;
        target.hubFuelFreeTag = null;
        target.hubCommissionBal = null;
        target.hubDeposit = null;
        target.hubWithdraw = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        viewHubBtnDeposit.setOnClickListener(null);
        viewHubBtnDeposit = null;
        viewHubBtnWithdraw.setOnClickListener(null);
        viewHubBtnWithdraw = null;
        viewHubTileServer.setOnClickListener(null);
        viewHubTileServer = null;
        viewHubTileApi.setOnClickListener(null);
        viewHubTileApi = null;
        viewHubTileSimulation.setOnClickListener(null);
        viewHubTileSimulation = null;
        viewHubTileCommission.setOnClickListener(null);
        viewHubTileCommission = null;
        viewHubTileFundingHistory.setOnClickListener(null);
        viewHubTileFundingHistory = null;
        viewHubTileMyReferrals.setOnClickListener(null);
        viewHubTileMyReferrals = null;
        viewHubTileInviteShare.setOnClickListener(null);
        viewHubTileInviteShare = null;
    }
}
