/*
 * Fills ChangeNetWorkActivity's navigation bar and network list fields from its layout, throwing
 * if either id is missing or of another type. unbind sets both fields to null and may be called
 * only once.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class ChangeNetWorkActivity_ViewBinding implements Unbinder {
  private ChangeNetWorkActivity target;

  public ChangeNetWorkActivity_ViewBinding(ChangeNetWorkActivity target) {
    // Searches from the window's decor view, so the content view must already have been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNetWorkActivity_ViewBinding(ChangeNetWorkActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mRvNetwork = Utils.findRequiredViewAsType(source, R.id.rv_network, "field 'mRvNetwork'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNetWorkActivity target = this.target;
    // Clearing target here is what makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mRvNetwork = null;
  }
}
