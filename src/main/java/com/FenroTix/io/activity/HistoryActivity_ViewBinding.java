/*
 * Assigns HistoryActivity's tab layout, pager and nav bar fields from views found by id, using the
 * window's decor view unless a root view is given. unbind nulls the three fields and throws if
 * called twice.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;
import com.google.android.material.tabs.TabLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or has the wrong view type, so a layout without
    // these views fails here.
    target.mTabHistory = Utils.findRequiredViewAsType(source, R.id.tab_history, "field 'mTabHistory'", TabLayout.class);
    target.mVpHistory = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'mVpHistory'", ViewPager.class);
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind call throw.
    this.target = null;

    target.mTabHistory = null;
    target.mVpHistory = null;
    target.mCustomNavBar = null;
  }
}
