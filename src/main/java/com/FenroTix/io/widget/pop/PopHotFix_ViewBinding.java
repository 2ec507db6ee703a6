/*
 * Binds PopHotFix's animation image, title and two buttons to its layout by id in ButterKnife's
 * style, and unbind clears those fields again. No listeners are attached here, because PopHotFix
 * sets its own click handling in onCreate.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopHotFix_ViewBinding implements Unbinder {
  private PopHotFix target;

  public PopHotFix_ViewBinding(PopHotFix target) {
    this(target, target);
  }

  public PopHotFix_ViewBinding(PopHotFix target, View source) {
    this.target = target;

    // Each lookup fails with the field name in the message when the id is absent or the view has
    // another type.
    target.mIvAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'mIvAnimation'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PopHotFix target = this.target;
    // Unbinding twice throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the null checks in PopHotFix's posted updates turn any late
    // update into a no-op.
    target.mIvAnimation = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;
  }
}
