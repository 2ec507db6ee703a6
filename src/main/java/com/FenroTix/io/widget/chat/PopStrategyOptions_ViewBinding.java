/*
 * Sets and clears the five TextView fields of PopStrategyOptions. The constructor looks up each id
 * under the root view, which is the popup itself when the one-argument form is used. A missing id
 * makes the lookup throw rather than leave the field null. unbind clears the fields and throws if
 * it is called twice.
 */
package com.FenroTix.io.widget.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopStrategyOptions_ViewBinding implements Unbinder {
  private PopStrategyOptions target;

  public PopStrategyOptions_ViewBinding(PopStrategyOptions target) {
    this(target, target);
  }

  public PopStrategyOptions_ViewBinding(PopStrategyOptions target, View source) {
    this.target = target;

    target.tvUserConfig = Utils.findRequiredViewAsType(source, R.id.tv_user_config, "field 'tvUserConfig'", TextView.class);
    target.tvStartStrategy = Utils.findRequiredViewAsType(source, R.id.tv_start_strategy, "field 'tvStartStrategy'", TextView.class);
    target.tvPauseStrategy = Utils.findRequiredViewAsType(source, R.id.tv_pause_strategy, "field 'tvPauseStrategy'", TextView.class);
    target.tvStopStrategy = Utils.findRequiredViewAsType(source, R.id.tv_stop_strategy, "field 'tvStopStrategy'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PopStrategyOptions target = this.target;
    // This check catches a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserConfig = null;
    target.tvStartStrategy = null;
    target.tvPauseStrategy = null;
    target.tvStopStrategy = null;
    target.tvCancel = null;
  }
}
