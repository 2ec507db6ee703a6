/*
 * Connects each view field of PopIDOConfirm to the view with the matching ID inside a source view,
 * and routes clicks on the four gas tiers and on tv_next to onViewClicked. ButterKnife.bind(this)
 * in PopIDOConfirm.onCreate creates it with the popup as both target and source. Every lookup is
 * required, so a missing ID or a view of the wrong type throws with a message naming the field.
 * unbind clears the fields and listeners and may run only once.
 */
package com.FenroTix.io.widget.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.wallet.GasSelectView;

public class PopIDOConfirm_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private PopIDOConfirm target;

    /**
     * Kept only so unbind can detach the listeners: view7f090b66 is tv_time_1, view7f090b67 is
     * tv_time_2, view7f090b68 is tv_time_3, view7f090b69 is tv_time_4 and view7f090b05 is tv_next.
     */
    private View view7f090b66;
    private View view7f090b67;
    private View view7f090b68;
    private View view7f090b69;
    private View view7f090b05;

    /**
     * Searches the popup's own view tree for the bound IDs.
     */
    public PopIDOConfirm_ViewBinding(PopIDOConfirm target) {
        this(target, target);
    }

    public PopIDOConfirm_ViewBinding(final PopIDOConfirm target, View source) {
        this.target = target;

        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
        target.mTvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gasPrice, "field 'mTvGasPrice'", TextView.class);
        target.mRlGas = Utils.findRequiredViewAsType(source, R.id.rl_gas, "field 'mRlGas'", RelativeLayout.class);
        // One lookup serves both the field, after a checked cast, and the click listener, so the
        // field and the listener always refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'mTvTime1' and method 'onViewClicked'");
        target.mTvTime1 = Utils.castView(view, R.id.tv_time_1, "field 'mTvTime1'", GasSelectView.class);
        view7f090b66 = view;
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap on a tier or on tv_next is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'mTvTime2' and method 'onViewClicked'");
        target.mTvTime2 = Utils.castView(view, R.id.tv_time_2, "field 'mTvTime2'", GasSelectView.class);
        view7f090b67 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_3, "field 'mTvTime3' and method 'onViewClicked'");
        target.mTvTime3 = Utils.castView(view, R.id.tv_time_3, "field 'mTvTime3'", GasSelectView.class);
        view7f090b68 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_4, "field 'mTvTime4' and method 'onViewClicked'");
        target.mTvTime4 = Utils.castView(view, R.id.tv_time_4, "field 'mTvTime4'", GasSelectView.class);
        view7f090b69 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        target.mTvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
        target.mEdGwei = Utils.findRequiredViewAsType(source, R.id.ed_Gwei, "field 'mEdGwei'", EditText.class);
        target.mLlGwei = Utils.findRequiredViewAsType(source, R.id.ll_Gwei, "field 'mLlGwei'", LinearLayout.class);
        target.mEdLimit = Utils.findRequiredViewAsType(source, R.id.ed_limit, "field 'mEdLimit'", EditText.class);
        target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        // tv_next shares onViewClicked with the tiers; that method tells them apart by view ID.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        view7f090b05 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'mTvPriceNow'", TextView.class);
        target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buyCount, "field 'mTvBuyCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // mIvClose gets no listener here because initView attaches its dismiss handler itself.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
        target.mTvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'mTvToken'", TextView.class);
        target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
        target.mTvBnb = Utils.findRequiredViewAsType(source, R.id.tv_bnb, "field 'mTvBnb'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PopIDOConfirm target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the released views be collected even if the popup object lives
        // on. Any later use of these fields in PopIDOConfirm then meets a null reference.
        target.mTvPrice = null;
        target.mView1 = null;
        target.mTvGasPrice = null;
        target.mRlGas = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mTvTime3 = null;
        target.mTvTime4 = null;
        target.mLlSelect = null;
        target.mTvCustom = null;
        target.mEdGwei = null;
        target.mLlGwei = null;
        target.mEdLimit = null;
        target.mLlCustom = null;
        target.mLlRoot = null;
        target.mTvNext = null;
        target.mTvPriceNow = null;
        target.mTvBuyCount = null;
        target.mTvTitle = null;
        target.mIvClose = null;
        target.mLlPrice = null;
        target.mLlCount = null;
        target.mTvToken = null;
        target.mTvGold = null;
        target.mTvBnb = null;
        target.mTvTip = null;

        // Removing the listeners drops the reference each view holds to the popup through its
        // anonymous listener.
        view7f090b66.setOnClickListener(null);
        view7f090b66 = null;
        view7f090b67.setOnClickListener(null);
        view7f090b67 = null;
        view7f090b68.setOnClickListener(null);
        view7f090b68 = null;
        view7f090b69.setOnClickListener(null);
        view7f090b69 = null;
        view7f090b05.setOnClickListener(null);
        view7f090b05 = null;
    }
}
