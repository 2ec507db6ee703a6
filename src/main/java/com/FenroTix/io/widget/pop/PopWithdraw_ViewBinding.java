/*
 * Attaches click listeners to PopWithdraw's two option views and detaches them on unbind. No
 * fields of the popup are assigned. Each view is found by id inside the source, kept in a field,
 * and given a debouncing listener that forwards the tap to onViewClicked.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopWithdraw_ViewBinding implements Unbinder {
  private PopWithdraw target;

  private View tvAdView;

  private View tvBnbView;

  public PopWithdraw_ViewBinding(PopWithdraw target) {
    this(target, target);
  }

  public PopWithdraw_ViewBinding(final PopWithdraw target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ad, "method 'onViewClicked'");
    tvAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bnb, "method 'onViewClicked'");
    tvBnbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopWithdraw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the views from calling into the popup after unbind; a second
    // unbind throws instead.
    tvAdView.setOnClickListener(null);
    tvAdView = null;
    tvBnbView.setOnClickListener(null);
    tvBnbView = null;
  }
}
