/*
 * Connects WarnTipView's mTvTip field to the tv_tip view in the given tree and clears that field
 * again on unbind, which is allowed just once.
 */
package com.FenroTix.io.widget.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WarnTipView_ViewBinding implements Unbinder {
  private WarnTipView target;

  public WarnTipView_ViewBinding(WarnTipView target) {
    this(target, target);
  }

  public WarnTipView_ViewBinding(WarnTipView target, View source) {
    this.target = target;

    // Binding stops at once if tv_tip is missing or is not a TextView, rather than failing later
    // on first use.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WarnTipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
  }
}
