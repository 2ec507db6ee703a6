/*
 * Fills PopPlanTip's message field and sends clicks on the confirm view, through a debouncing
 * listener, to the target's onViewClicked. unbind reverses both steps and may run only once.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopPlanTip_ViewBinding implements Unbinder {
  private PopPlanTip target;

  private View tvConfirmView;

  public PopPlanTip_ViewBinding(PopPlanTip target) {
    this(target, target);
  }

  public PopPlanTip_ViewBinding(final PopPlanTip target, View source) {
    this.target = target;

    View view;
    target.mTvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'mTvMsg1'", TextView.class);
    // The confirm view has no field on the target, so its only binding is the click handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopPlanTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg1 = null;

    // Removing the listener drops its reference to the popup.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
