/*
 * Binds the nav bar and notion row of a VIPSettingActivity, and wires click listeners on the
 * notion and buy rows to onViewClicked. The listeners are ButterKnife DebouncingOnClickListener
 * instances, which suppress rapid repeat clicks. unbind nulls the activity's fields, detaches both
 * listeners and drops the saved row views. Calling it twice throws IllegalStateException.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class VIPSettingActivity_ViewBinding implements Unbinder {
  private VIPSettingActivity target;

  private View rlNotionView;

  /**
   * The buy row has no field on the activity, so this saved reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View rlBuyVipView;

  public VIPSettingActivity_ViewBinding(VIPSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPSettingActivity_ViewBinding(final VIPSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    // The notion row is looked up once and serves both the field and the click listener. castView
    // then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_notion, "field 'mRlNotion' and method 'onViewClicked'");
    target.mRlNotion = Utils.castView(view, R.id.rl_notion, "field 'mRlNotion'", RelativeLayout.class);
    rlNotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buyVip, "method 'onViewClicked'");
    rlBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mRlNotion = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    rlNotionView.setOnClickListener(null);
    rlNotionView = null;
    rlBuyVipView.setOnClickListener(null);
    rlBuyVipView = null;
  }
}
