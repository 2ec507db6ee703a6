/*
 * Binds QuantPromoteActivity to its layout with Butter Knife. The constructor resolves nine
 * required views into the activity's fields and attaches a debouncing click listener to each of
 * three buttons, each forwarding to onViewClicked. The button views are kept only in this object,
 * because the activity has no fields for them, so unbind can later remove their listeners. unbind
 * nulls all nine fields and works once per binding; a second call throws.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class QuantPromoteActivity_ViewBinding implements Unbinder {
    private QuantPromoteActivity target;

    private View withdrawBtnView;
    private View earnBtnView;
    private View rulesBtnView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; any missing id throws with the quoted description.
     */
    public QuantPromoteActivity_ViewBinding(QuantPromoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuantPromoteActivity_ViewBinding(final QuantPromoteActivity target, View source) {
        this.target = target;

        target.customNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'customNavBar'", CustomNavBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.switchOnline = Utils.findRequiredViewAsType(source, R.id.switch_online, "field 'switchOnline'", SwitchCompat.class);
        target.tvBanner = Utils.findRequiredViewAsType(source, R.id.promote_tv_banner, "field 'tvBanner'", TextView.class);
        target.tvTotalMembers = Utils.findRequiredViewAsType(source, R.id.promote_tv_total_members, "field 'tvTotalMembers'", TextView.class);
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.promote_tv_ratio, "field 'tvRatio'", TextView.class);
        target.tvValidMembers = Utils.findRequiredViewAsType(source, R.id.promote_tv_valid_members, "field 'tvValidMembers'", TextView.class);
        target.tvWithdrawable = Utils.findRequiredViewAsType(source, R.id.promote_tv_withdrawable, "field 'tvWithdrawable'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.promote_recycler, "field 'recyclerView'", RecyclerView.class);

        // These lookups pass only a method description because the buttons are not stored on the
        // activity; a missing button still throws.
        View view;
        view = Utils.findRequiredView(source, R.id.promote_btn_withdraw, "method 'onViewClicked'");
        withdrawBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.promote_btn_earn, "method 'onViewClicked'");
        earnBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.promote_btn_rules, "method 'onViewClicked'");
        rulesBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuantPromoteActivity target = this.target;
        // target doubles as the bound flag: it is cleared right after this check, so a second
        // unbind call throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customNavBar = null;
        target.tvStatus = null;
        target.switchOnline = null;
        target.tvBanner = null;
        target.tvTotalMembers = null;
        target.tvRatio = null;
        target.tvValidMembers = null;
        target.tvWithdrawable = null;
        target.recyclerView = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the buttons
        // stop holding the activity.
        withdrawBtnView.setOnClickListener(null);
        withdrawBtnView = null;
        earnBtnView.setOnClickListener(null);
        earnBtnView = null;
        rulesBtnView.setOnClickListener(null);
        rulesBtnView = null;
    }
}
