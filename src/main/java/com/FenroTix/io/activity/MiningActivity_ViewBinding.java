/*
 * Assigns MiningActivity's two annotated fields from views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if an id is absent or of another type.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class MiningActivity_ViewBinding implements Unbinder {
  private MiningActivity target;

  public MiningActivity_ViewBinding(MiningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiningActivity_ViewBinding(MiningActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiningActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call fails here instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mLlRoot = null;
  }
}
