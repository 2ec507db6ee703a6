/*
 * Binds PopTip's five view fields to the views with matching ids, requiring each view to exist and
 * to have the stated type, and nulls the fields again in unbind. The one-argument constructor
 * searches for the views inside the popup itself.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopTip_ViewBinding implements Unbinder {
  private PopTip target;

  public PopTip_ViewBinding(PopTip target) {
    this(target, target);
  }

  public PopTip_ViewBinding(PopTip target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopTip target = this.target;
    // Calling unbind twice throws, because the first call clears target before it nulls the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mTvConfirm = null;
    target.mIvClose = null;
  }
}
