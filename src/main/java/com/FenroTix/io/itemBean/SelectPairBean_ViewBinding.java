/*
 * Looks up the four annotated views of SelectPairBean by id, assigns them into its fields, and on
 * unbind nulls them again; a second unbind throws because the target reference is cleared on the
 * first.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class SelectPairBean_ViewBinding implements Unbinder {
  private SelectPairBean target;

  /**
   * The one-argument form searches the target's own child views.
   */
  public SelectPairBean_ViewBinding(SelectPairBean target) {
    this(target, target);
  }

  public SelectPairBean_ViewBinding(SelectPairBean target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, naming the
    // field in the message.
    target.mIvT0 = Utils.findRequiredViewAsType(source, R.id.iv_T0, "field 'mIvT0'", ImageView.class);
    target.mIvT1 = Utils.findRequiredViewAsType(source, R.id.iv_T1, "field 'mIvT1'", ImageView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPairBean target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvT0 = null;
    target.mIvT1 = null;
    target.mLlRoot = null;
    target.mTvTitle = null;
  }
}
