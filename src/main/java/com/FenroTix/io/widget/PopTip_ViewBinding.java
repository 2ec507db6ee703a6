/*
 * Binds PopTip's five text views by id and clears them again on unbind. The one-argument
 * constructor searches the PopTip itself, which therefore has to be a View that contains these
 * ids.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopTip_ViewBinding implements Unbinder {
  private PopTip target;

  @UiThread
  public PopTip_ViewBinding(PopTip target) {
    // Uses the target as both owner and search root.
    this(target, target);
  }

  @UiThread
  public PopTip_ViewBinding(PopTip target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvNotShow = Utils.findRequiredViewAsType(source, R.id.tv_not_show, "field 'mTvNotShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopTip target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mTvConfirm = null;
    target.mTvNotShow = null;
  }
}
