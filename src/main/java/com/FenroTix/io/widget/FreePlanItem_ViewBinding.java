/*
 * Wires FreePlanItem's ButterKnife fields to views in its inflated layout, and detaches them
 * again. The constructor looks up each of the eight ids in the source view and assigns the result
 * to the matching field. unbind clears those same fields and then drops the target.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreePlanItem_ViewBinding implements Unbinder {
  private FreePlanItem target;

  public FreePlanItem_ViewBinding(FreePlanItem target) {
    // A FreePlanItem is itself the root of its layout, so it also serves as the view that is
    // searched.
    this(target, target);
  }

  public FreePlanItem_ViewBinding(FreePlanItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // class, so the layout must contain all eight ids with these types.
    target.mImgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'mImgTitle'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'mImgContent'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mTvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'mTvCountTitle'", TextView.class);
    target.mRecyclerPlan = Utils.findRequiredViewAsType(source, R.id.recyclerPlan, "field 'mRecyclerPlan'", MeasureRecyclerView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreePlanItem target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTitle = null;
    target.mTvContent = null;
    target.mImgContent = null;
    target.mTvCount = null;
    target.mLlCount = null;
    target.mTvCountTitle = null;
    target.mRecyclerPlan = null;
    target.mImgTop = null;
  }
}
