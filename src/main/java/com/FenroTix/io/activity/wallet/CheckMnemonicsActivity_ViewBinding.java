/*
 * Connects CheckMnemonicsActivity's annotated fields and click handler to its layout views. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor looks
 * up each id in the given source, assigns the typed view to the matching field, and routes taps on
 * tv_next, tv_know and rl_root to onViewClicked, which tells them apart by view id. unbind clears
 * the fields and these three listeners, and it may run only once.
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
import com.FenroTix.io.widget.wallet.WarnTipView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CheckMnemonicsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CheckMnemonicsActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View tvNextView;

  private View tvKnowView;

  private View rlRootView;

  public CheckMnemonicsActivity_ViewBinding(CheckMnemonicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckMnemonicsActivity_ViewBinding(final CheckMnemonicsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a tap that arrives right after an accepted one, so a double
    // tap on next does not run the check and the database insert twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCaptureTip = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'mTvCaptureTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onViewClicked'");
    target.mTvKnow = Utils.castView(view, R.id.tv_know, "field 'mTvKnow'", TextView.class);
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot' and method 'onViewClicked'");
    target.mRlRoot = Utils.castView(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'mTipError'", WarnTipView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mFlowlayoutMnemonic = Utils.findRequiredViewAsType(source, R.id.flowlayout_mnemonic, "field 'mFlowlayoutMnemonic'", TagFlowLayout.class);
    target.mFlowlayoutWorld = Utils.findRequiredViewAsType(source, R.id.flowlayout_world, "field 'mFlowlayoutWorld'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    CheckMnemonicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mTvNext = null;
    target.mTvConfirm = null;
    target.mTvTitle = null;
    target.mTvCaptureTip = null;
    target.mTvKnow = null;
    target.mRlRoot = null;
    target.mTipError = null;
    target.mIvBack = null;
    target.mFlowlayoutMnemonic = null;
    target.mFlowlayoutWorld = null;

    // Removing the listeners drops their references to the activity held through target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
