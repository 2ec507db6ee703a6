/*
 * Binds DetectionLPItem's address, count, percent, root, lock and time-list views from the
 * widget's own hierarchy, and unbind releases them.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class DetectionLPItem_ViewBinding implements Unbinder {
  private DetectionLPItem target;

  /**
   * Passing the widget as both target and source means the lookups search only inside the widget's
   * inflated layout.
   */
  public DetectionLPItem_ViewBinding(DetectionLPItem target) {
    this(target, target);
  }

  public DetectionLPItem_ViewBinding(DetectionLPItem target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view is of the wrong class. mLlTime must be
    // a LinearLayout, because DetectionLPItem appends lock rows to it.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetectionLPItem target = this.target;
    // target is read and cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvCount = null;
    target.mTvPercent = null;
    target.mRlRoot = null;
    target.mIvLock = null;
    target.mLlTime = null;
  }
}
