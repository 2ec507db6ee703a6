/*
 * Binds DetectionItem's image, text and root views from the widget's own hierarchy, and clears
 * them again in unbind.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class DetectionItem_ViewBinding implements Unbinder {
  private DetectionItem target;

  public DetectionItem_ViewBinding(DetectionItem target) {
    this(target, target);
  }

  public DetectionItem_ViewBinding(DetectionItem target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view found is not the expected class, so
    // the widget's layout must contain all three ids.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetectionItem target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTv1 = null;
    target.mRlRoot = null;
  }
}
