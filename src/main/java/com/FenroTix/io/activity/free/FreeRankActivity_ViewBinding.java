/*
 * Links FreeRankActivity's thirteen annotated view fields to their layout views, routes taps on
 * the total button and the period selector to onViewClicked, and undoes both in unbind. The other
 * fields are only looked up here; the back and rule clicks are set up by the activity itself in
 * initView. Only the two clickable views are kept here, so that unbind can detach their listeners,
 * and unbind may run once per instance.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomRankTop3;

public class FreeRankActivity_ViewBinding implements Unbinder {
    private FreeRankActivity target;

    private View view7f09013a;
    private View view7f0909a4;

    public FreeRankActivity_ViewBinding(FreeRankActivity target) {
        // Searches from the window's decor view, so the content view must already be set for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public FreeRankActivity_ViewBinding(final FreeRankActivity target, View source) {
        this.target = target;

        target.mCustomTop = Utils.findRequiredViewAsType(source, R.id.custom_top, "field 'mCustomTop'", CustomRankTop3.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mIvMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'mIvMy'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        // The total button is both a field and a click target. It is looked up once, cast to
        // TextView for the field, and the same view instance gets the listener.
        view7f09013a = Utils.findRequiredView(source, R.id.btn_total, "field 'mBtnTotal' and method 'onViewClicked'");
        target.mBtnTotal = Utils.castView(view7f09013a, R.id.btn_total, "field 'mBtnTotal'", TextView.class);
        // A debouncing listener drops a tap that arrives before the previous one has been handled.
        view7f09013a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0909a4 = Utils.findRequiredView(source, R.id.rl_periods, "field 'mRlPeriods' and method 'onViewClicked'");
        // The selector is cast to RelativeLayout; if rl_periods has another type in the layout,
        // the cast throws here.
        target.mRlPeriods = Utils.castView(view7f0909a4, R.id.rl_periods, "field 'mRlPeriods'", RelativeLayout.class);
        view7f0909a4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBtnPeriods = Utils.findRequiredViewAsType(source, R.id.btn_periods, "field 'mBtnPeriods'", TextView.class);
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
        target.mTvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'mTvTipTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FreeRankActivity target = this.target;
        // Because target is nulled just below, a second unbind call throws here rather than
        // repeating the clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding views after unbind.
        target.mCustomTop = null;
        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mTvRank = null;
        target.mIvMy = null;
        target.mTvName = null;
        target.mTvCount = null;
        target.mTvRule = null;
        target.mBtnTotal = null;
        target.mRlPeriods = null;
        target.mBtnPeriods = null;
        target.mIv1 = null;
        target.mTvTipTitle = null;

        // Only these two views had listeners attached by this class, so they are the only ones
        // cleared.
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f0909a4.setOnClickListener(null);
        view7f0909a4 = null;
    }
}
