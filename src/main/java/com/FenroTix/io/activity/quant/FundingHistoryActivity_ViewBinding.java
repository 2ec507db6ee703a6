/*
 * ButterKnife binding for FundingHistoryActivity: the constructors find the tab layout and view
 * pager by id in the given root and assign them to the activity's fields, failing if either is
 * missing or has the wrong type; unbind nulls both fields and throws if called a second time.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.google.android.material.tabs.TabLayout;

public class FundingHistoryActivity_ViewBinding implements Unbinder {
  private FundingHistoryActivity target;

  public FundingHistoryActivity_ViewBinding(FundingHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FundingHistoryActivity_ViewBinding(FundingHistoryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.funding_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.funding_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FundingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
