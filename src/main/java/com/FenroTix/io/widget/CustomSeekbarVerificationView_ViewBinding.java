/*
 * Binds CustomSeekbarVerificationView's mSbProgress and mTvTop from its own hierarchy, throwing if
 * either id is missing or of the wrong type. unbind clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class CustomSeekbarVerificationView_ViewBinding implements Unbinder {
  private CustomSeekbarVerificationView target;

  public CustomSeekbarVerificationView_ViewBinding(CustomSeekbarVerificationView target) {
    this(target, target);
  }

  public CustomSeekbarVerificationView_ViewBinding(CustomSeekbarVerificationView target,
      View source) {
    this.target = target;

    // mSbProgress is cast to SlidingVerification, so the sb_progress view in the layout must be of
    // that class.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SlidingVerification.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomSeekbarVerificationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbProgress = null;
    target.mTvTop = null;
  }
}
