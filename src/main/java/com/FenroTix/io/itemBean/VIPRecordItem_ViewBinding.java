/*
 * Connects a VIPRecordItem to its five TextViews by resource ID and releases them later. Each
 * binding object can be unbound once.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class VIPRecordItem_ViewBinding implements Unbinder {
  private VIPRecordItem target;

  public VIPRecordItem_ViewBinding(VIPRecordItem target) {
    this(target, target);
  }

  /**
   * Each lookup searches source for the ID and casts the view it finds. A missing or wrongly typed
   * view fails at once with an exception naming the field in the quoted description.
   */
  public VIPRecordItem_ViewBinding(VIPRecordItem target, View source) {
    this.target = target;

    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mTvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_payCount, "field 'mTvPayCount'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvHash = Utils.findRequiredViewAsType(source, R.id.tv_hash, "field 'mTvHash'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPRecordItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of resetting the
    // fields again.
    this.target = null;

    target.mTvEndTime = null;
    target.mTvPayCount = null;
    target.mTvStartTime = null;
    target.mTvHash = null;
    target.mTvDuration = null;
  }
}
