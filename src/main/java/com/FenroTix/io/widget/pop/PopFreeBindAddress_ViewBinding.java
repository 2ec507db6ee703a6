/*
 * Binds PopFreeBindAddress's two text views and confirm button into its fields and routes confirm
 * and close clicks to its onViewClicked. unbind clears the fields, detaches both listeners and may
 * run only once.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopFreeBindAddress_ViewBinding implements Unbinder {
    private PopFreeBindAddress target;

    private View tvConfirmView;
    private View ivCloseView;

    public PopFreeBindAddress_ViewBinding(PopFreeBindAddress target) {
        this(target, target);
    }

    public PopFreeBindAddress_ViewBinding(final PopFreeBindAddress target, View source) {
        this.target = target;

        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
        View view;
        // The confirm view is both a field and a click target, so it is looked up once and the
        // same instance is cast and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        // castView throws IllegalStateException naming the field if the view with this id is not a
        // TextView.
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        // Close has no field on the popup; it is kept here only so unbind can remove its listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PopFreeBindAddress target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv1 = null;
        target.mTv2 = null;
        target.mTvConfirm = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
