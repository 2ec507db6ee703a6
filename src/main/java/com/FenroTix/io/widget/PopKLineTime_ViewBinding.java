/*
 * Looks up PopKLineTime's row container and setting text by id in the source view and assigns them
 * to its fields. unbind nulls both, and calling it twice throws IllegalStateException.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopKLineTime_ViewBinding implements Unbinder {
  private PopKLineTime target;

  @UiThread
  public PopKLineTime_ViewBinding(PopKLineTime target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mLlSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'mLlSelected'", LinearLayout.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopKLineTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSelected = null;
    target.mTvSetting = null;
  }
}
