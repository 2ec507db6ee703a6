/*
 * Connects the ten fields of FreeCheckItem to the views of its step layout and releases them
 * again. The two connector lines are bound as plain View, the type their fields declare; the rest
 * are found and cast to their declared types. unbind clears every field and the stored target, and
 * it throws IllegalStateException once the bindings are already gone.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeCheckItem_ViewBinding implements Unbinder {

  private FreeCheckItem target;

  /**
   * Searches the item's own view tree for the views.
   */
  public FreeCheckItem_ViewBinding(FreeCheckItem target) {
    this(target, target);
  }

  public FreeCheckItem_ViewBinding(FreeCheckItem target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw with the field name in its message, so a layout
    // lacking any of these views fails at bind time.
    target.mViewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
    target.mViewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottom'");
    target.mIvStepCircle = Utils.findRequiredViewAsType(source, R.id.iv_step_circle, "field 'mIvStepCircle'", ImageView.class);
    target.mTvStepIndex = Utils.findRequiredViewAsType(source, R.id.tv_step_index, "field 'mTvStepIndex'", TextView.class);
    target.mIvStepCheck = Utils.findRequiredViewAsType(source, R.id.iv_step_check, "field 'mIvStepCheck'", ImageView.class);
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mIvFan = Utils.findRequiredViewAsType(source, R.id.iv_fan, "field 'mIvFan'", ImageView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvCardCheck = Utils.findRequiredViewAsType(source, R.id.iv_card_check, "field 'mIvCardCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling it lets the fields be cleared while the guard
    // still catches a repeated call.
    FreeCheckItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLineTop = null;
    target.mViewLineBottom = null;
    target.mIvStepCircle = null;
    target.mTvStepIndex = null;
    target.mIvStepCheck = null;
    target.mRlCard = null;
    target.mIvFan = null;
    target.mTvReward = null;
    target.mTvStatus = null;
    target.mIvCardCheck = null;
  }
}
