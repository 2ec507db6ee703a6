/*
 * Connects the transfer screen's views to the fields of a TokenTransferActivity and routes their
 * taps to its onViewClicked method. The two-argument constructor looks each view up by id under a
 * root view, stores it in the matching activity field, and attaches a debouncing click listener to
 * the tappable ones; unbind later reverses all of that. Every tappable view is also kept in a
 * private field here, so unbind can detach its listener even when the activity holds no field for
 * it. Construction must come after the activity's layout is inflated, and unbind may run only
 * once.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomTvChain;
import com.FenroTix.io.widget.wallet.GasSelectView;

public class TokenTransferActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private TokenTransferActivity target;

    /**
     * These references exist only so unbind can clear the click listeners; nothing else reads
     * them.
     */
    private View tvTime1View;
    private View tvTime2View;
    private View tvTime3View;
    private View tvTime4View;
    private View tvCustomView;
    private View tvNextView;
    private View tvAllView;
    private View rlChangeTokenView;

    public TokenTransferActivity_ViewBinding(TokenTransferActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public TokenTransferActivity_ViewBinding(final TokenTransferActivity target, View source) {
        this.target = target;


        // Each required lookup throws IllegalStateException if the id is missing or the view has
        // another type, and the quoted description names the field in that message, so the layout
        // must contain every id bound here.
        target.mEdTargetAddress = Utils.findRequiredViewAsType(source, R.id.ed_targetAddress, "field 'mEdTargetAddress'", EditText.class);
        target.mEdCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mEdCount'", EditText.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gasPrice, "field 'mTvGasPrice'", TextView.class);
        View view;
        // Views that are both a field and a click source are found once, cast for the field and
        // then given a listener, so the field and the listener always refer to the same view
        // object.
        view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'mTvTime1' and method 'onViewClicked'");
        target.mTvTime1 = Utils.castView(view, R.id.tv_time_1, "field 'mTvTime1'", GasSelectView.class);
        tvTime1View = view;
        // All listeners call the same onViewClicked, which is expected to branch on the view id;
        // the debouncing base class drops repeat taps that arrive before the previous one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'mTvTime2' and method 'onViewClicked'");
        target.mTvTime2 = Utils.castView(view, R.id.tv_time_2, "field 'mTvTime2'", GasSelectView.class);
        tvTime2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_3, "field 'mTvTime3' and method 'onViewClicked'");
        target.mTvTime3 = Utils.castView(view, R.id.tv_time_3, "field 'mTvTime3'", GasSelectView.class);
        tvTime3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_4, "field 'mTvTime4' and method 'onViewClicked'");
        target.mTvTime4 = Utils.castView(view, R.id.tv_time_4, "field 'mTvTime4'", GasSelectView.class);
        tvTime4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom, "field 'mTvCustom' and method 'onViewClicked'");
        target.mTvCustom = Utils.castView(view, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
        tvCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings without listeners follow; their order among the click bindings does
        // not matter because each lookup searches from the root independently.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.Tv_balance, "field 'mTvBalance'", TextView.class);
        target.mEdGwei = Utils.findRequiredViewAsType(source, R.id.ed_Gwei, "field 'mEdGwei'", EditText.class);
        target.mEdLimit = Utils.findRequiredViewAsType(source, R.id.ed_limit, "field 'mEdLimit'", EditText.class);
        target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        target.mIvToken = Utils.findRequiredViewAsType(source, R.id.iv_token, "field 'mIvToken'", ImageView.class);
        target.mTvTokenName = Utils.findRequiredViewAsType(source, R.id.tv_token_name, "field 'mTvTokenName'", TextView.class);
        target.mChain = Utils.findRequiredViewAsType(source, R.id.tv_chain, "field 'mChain'", CustomTvChain.class);
        target.mTvBnb = Utils.findRequiredViewAsType(source, R.id.tv_bnb, "field 'mTvBnb'", TextView.class);
        // The source parameter is overwritten with the change-token view here, so this lookup must
        // stay last; any lookup placed after it would search inside that view instead of the whole
        // layout.
        source = Utils.findRequiredView(source, R.id.rl_change_token, "method 'onViewClicked'");
        rlChangeTokenView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TokenTransferActivity target = this.target;
        // A second unbind throws instead of silently passing, which catches double release from
        // lifecycle code.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the fields drops the activity's references to views that are about to be
        // destroyed.
        target.mEdTargetAddress = null;
        target.mEdCount = null;
        target.mTvPrice = null;
        target.mTvGasPrice = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mTvTime3 = null;
        target.mTvTime4 = null;
        target.mTvCustom = null;
        target.mTvNext = null;
        target.mTvBalance = null;
        target.mEdGwei = null;
        target.mEdLimit = null;
        target.mLlCustom = null;
        target.mTvAll = null;
        target.mIvBack = null;
        target.mIvScan = null;
        target.mIvToken = null;
        target.mTvTokenName = null;
        target.mChain = null;
        target.mTvBnb = null;

        // Listeners are removed through the stored views; the change-token view has no activity
        // field at all, so its stored reference is the only way to reach it.
        tvTime1View.setOnClickListener(null);
        tvTime1View = null;
        tvTime2View.setOnClickListener(null);
        tvTime2View = null;
        tvTime3View.setOnClickListener(null);
        tvTime3View = null;
        tvTime4View.setOnClickListener(null);
        tvTime4View = null;
        tvCustomView.setOnClickListener(null);
        tvCustomView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        rlChangeTokenView.setOnClickListener(null);
        rlChangeTokenView = null;
    }
}
