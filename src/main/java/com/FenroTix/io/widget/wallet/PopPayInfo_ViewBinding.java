/*
 * Connects PopPayInfo's seven TextView fields to views found in source and sends taps on the
 * confirm button and the close icon to onViewClicked. unbind clears every field and detaches both
 * listeners; a second call throws because target is already null.
 */
package com.FenroTix.io.widget.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopPayInfo_ViewBinding implements Unbinder {
    private PopPayInfo target;

    private View view2131299118;

    private View view2131296977;

    @UiThread
    public PopPayInfo_ViewBinding(PopPayInfo target) {
        // The popup itself serves as the root in which the views are looked up.
        this(target, target);
    }

    @UiThread
    public PopPayInfo_ViewBinding(final PopPayInfo target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view is not a
        // TextView.
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvTargetAddress = Utils.findRequiredViewAsType(source, R.id.tv_target_address, "field 'mTvTargetAddress'", TextView.class);
        target.mTvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'mTvWalletAddress'", TextView.class);
        target.mTvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'mTvCountPrice'", TextView.class);
        target.mTvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gasPrice, "field 'mTvGasPrice'", TextView.class);
        // The confirm button's field and its click listener come from one lookup.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131299118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        // The close icon has no field in PopPayInfo; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the popup's fields be cleared after this.target is already null.
        PopPayInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvCount = null;
        target.mTvTargetAddress = null;
        target.mTvWalletAddress = null;
        target.mTvCountPrice = null;
        target.mTvGasPrice = null;
        target.mTvConfirm = null;
        target.mTvTip = null;

        // Detaching both listeners stops the views from calling back into the popup after
        // unbinding.
        view2131299118.setOnClickListener(null);
        view2131299118 = null;
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
    }
}
