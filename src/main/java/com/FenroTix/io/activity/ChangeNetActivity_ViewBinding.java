/*
 * Fills ChangeNetActivity's navigation bar and list fields from its layout by id, throwing if
 * either is missing or has the wrong type. unbind clears both fields and fails if it is called a
 * second time.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class ChangeNetActivity_ViewBinding implements Unbinder {
  private ChangeNetActivity target;

  public ChangeNetActivity_ViewBinding(ChangeNetActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNetActivity_ViewBinding(ChangeNetActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mRvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'mRvTip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNetActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mRvTip = null;
  }
}
