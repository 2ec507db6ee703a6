/*
 * Connects BackupMnemonicsActivity to its layout. The constructor finds each bound view by id
 * under the activity's decor view, or under a root passed in, and stores it in the activity's
 * fields. It also routes taps on tv_next, tv_know, rl_root and tv_confirm to onViewClicked. Those
 * four clickable views are kept here as well, so that unbind can detach their listeners after
 * clearing every field it filled. unbind may succeed only once per binding.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BackupMnemonicsActivity_ViewBinding implements Unbinder {
    private BackupMnemonicsActivity target;

    /**
     * Held only so unbind can remove click listeners. nextView, knowView, rootView and confirmView
     * each keep one clickable view.
     */
    private View nextView;
    private View knowView;
    private View rootView;
    private View confirmView;

    public BackupMnemonicsActivity_ViewBinding(BackupMnemonicsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BackupMnemonicsActivity_ViewBinding(BackupMnemonicsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field if the id is absent or
        // the view has another type. Binding therefore stops at the first layout mismatch.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.tv_next, "field 'mBtnNext'", TextView.class);
        nextView = view;
        // The debouncing listener ignores taps that come in quick succession, so a fast double tap
        // on next does not start CheckMnemonicsActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCaptureTip = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'mTvCaptureTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onViewClicked'");
        target.mTvKnow = Utils.castView(view, R.id.tv_know, "field 'mTvKnow'", TextView.class);
        knowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot' and method 'onViewClicked'");
        target.mRlRoot = Utils.castView(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow and flow layout are bound without click handlers. The activity sets up
        // their listeners and adapter itself in initView.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        BackupMnemonicsActivity target = this.target;
        // A second call throws, because the first call cleared target. Callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mBtnNext = null;
        target.mTvTitle = null;
        target.mTvCaptureTip = null;
        target.mTvKnow = null;
        target.mRlRoot = null;
        target.mTvConfirm = null;
        target.mIvBack = null;
        target.mFlowlayout = null;

        // Listeners are removed through the views stored here, because the activity's fields were
        // just set to null above.
        nextView.setOnClickListener(null);
        nextView = null;
        knowView.setOnClickListener(null);
        knowView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
