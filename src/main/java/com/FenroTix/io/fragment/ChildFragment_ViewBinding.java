/*
 * Binds the views of a ChildFragment layout into the fragment's fields, wires one click handler,
 * and releases both on unbind. The constructor looks up each view by id under the source view and
 * fails if a view is missing or has the wrong type. It also keeps the clickable row so that unbind
 * can detach its listener. Unbind works once after construction and clears the fragment's view
 * fields along with that listener.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.google.android.material.tabs.TabLayout;

public class ChildFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind call, which is how a second call is detected.
     */
    private ChildFragment target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was attached to.
     */
    private View viewRlUpdown;

    public ChildFragment_ViewBinding(final ChildFragment target, View source) {
        this.target = target;

        target.mTabChain = Utils.findRequiredViewAsType(source, R.id.tab_chain, "field 'mTabChain'", TabLayout.class);
        target.mIvChainSet = Utils.findRequiredViewAsType(source, R.id.iv_chain_set, "field 'mIvChainSet'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mIvUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", ImageView.class);
        target.mIvDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", ImageView.class);
        target.mRlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'mRlCount'", RelativeLayout.class);
        target.mTvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'mTvUpdown'", TextView.class);
        // The view is found as a plain View first because it serves both a field and the click
        // method, and the description string names both for the missing-view error.
        final View view = Utils.findRequiredView(source, R.id.rl_updown, "field 'mRlUpdown' and method 'onViewClicked'");
        // The cast checks that the view found above is a RelativeLayout before it is stored in the
        // field.
        target.mRlUpdown = Utils.castView(view, R.id.rl_updown, "field 'mRlUpdown'", RelativeLayout.class);
        viewRlUpdown = view;
        // Clicks go through a debouncing listener that forwards the clicked view to the fragment's
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mVpChain = Utils.findRequiredViewAsType(source, R.id.vp_chain, "field 'mVpChain'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ChildFragment target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabChain = null;
        target.mIvChainSet = null;
        target.mTvName = null;
        target.mTvCount = null;
        target.mIvUp = null;
        target.mIvDown = null;
        target.mRlCount = null;
        target.mTvUpdown = null;
        target.mRlUpdown = null;
        target.mLlTitle = null;
        target.mVpChain = null;

        // Removing the listener drops the anonymous class's reference to the fragment, captured
        // through the final target parameter.
        viewRlUpdown.setOnClickListener(null);
        viewRlUpdown = null;
    }
}
