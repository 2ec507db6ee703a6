/*
 * ButterKnife binding for FreePlan2Item: the constructor finds four views by id inside a source
 * view and stores them in the target's fields, and unbind sets those fields back to null.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreePlan2Item_ViewBinding implements Unbinder {
  private FreePlan2Item target;

  public FreePlan2Item_ViewBinding(FreePlan2Item target) {
    // Searches the item itself for the bound views.
    this(target, target);
  }

  public FreePlan2Item_ViewBinding(FreePlan2Item target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, naming the field in the message.
    target.mIvPoint = Utils.findRequiredView(source, R.id.iv_point, "field 'mIvPoint'");
    target.mIvLine = Utils.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    FreePlan2Item target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPoint = null;
    target.mIvLine = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
  }
}
