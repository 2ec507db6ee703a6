/*
 * Connects a CustomNavBar to its layout by looking up eight required child views by id and
 * assigning them to its fields; no click listeners are set here. unbind nulls the fields once,
 * after which the bar's null-checked setters simply return.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class CustomNavBar_ViewBinding implements Unbinder {
  private CustomNavBar target;

  /**
   * Searches the widget itself, so the bar's layout must be inflated into it before this runs.
   */
  public CustomNavBar_ViewBinding(CustomNavBar target) {
    this(target, target);
  }

  public CustomNavBar_ViewBinding(CustomNavBar target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or has the wrong type,
    // so a layout lacking any of these eight ids cannot be bound.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mTvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'mTvMid'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mClNavBar = Utils.findRequiredViewAsType(source, R.id.cl_nav_bar, "field 'mClNavBar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CustomNavBar target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mTvMid = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mLlRight = null;
    target.mClNavBar = null;
  }
}
