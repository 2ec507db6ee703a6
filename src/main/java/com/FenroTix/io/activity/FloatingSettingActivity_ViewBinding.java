/*
 * ButterKnife binding for FloatingSettingActivity: it looks up the four annotated views by id,
 * writes them into the activity's fields, and clears them again in unbind. A missing or mistyped
 * view fails the lookup with an error naming the field, and a second unbind throws.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class FloatingSettingActivity_ViewBinding implements Unbinder {
  private FloatingSettingActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public FloatingSettingActivity_ViewBinding(FloatingSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All four views are required; a missing id or a different view class throws during
   * construction.
   */
  public FloatingSettingActivity_ViewBinding(FloatingSettingActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mSwitch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'mSwitch2'", SwitchCompat.class);
    target.mRlFloating = Utils.findRequiredViewAsType(source, R.id.rl_floating, "field 'mRlFloating'", RelativeLayout.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FloatingSettingActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor set, so the activity keeps no view references
    // after unbinding.
    target.mCustomNavBar = null;
    target.mSwitch2 = null;
    target.mRlFloating = null;
    target.mLlList = null;
  }
}
