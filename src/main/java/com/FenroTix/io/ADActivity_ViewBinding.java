/*
 * Binds ADActivity's four view fields to views found by ID and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view; findRequiredViewAsType fails
 * if an ID is missing. unbind works once: a second call throws because target is already null.
 */
package com.FenroTix.io;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_index, "field 'mBanner'", Banner.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdContainer'", FrameLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind hit the exception above.
    this.target = null;

    target.mBanner = null;
    target.mTvCountdown = null;
    target.mAdContainer = null;
    target.mTvCount = null;
  }
}
