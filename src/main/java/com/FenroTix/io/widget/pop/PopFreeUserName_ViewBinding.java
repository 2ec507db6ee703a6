/*
 * Connects PopFreeUserName to its layout in ButterKnife's binding style. The constructor looks up
 * the title and the edit text into the target's fields. It also attaches debounced click listeners
 * to the close and confirm views, and both route to onViewClicked, which tells them apart by view
 * id. unbind clears the fields and listeners and may run only once.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopFreeUserName_ViewBinding implements Unbinder {
  private PopFreeUserName target;

  private View ivCloseView;

  private View tvConfirmView;

  public PopFreeUserName_ViewBinding(PopFreeUserName target) {
    // The one-argument form searches the popup itself as the view root.
    this(target, target);
  }

  public PopFreeUserName_ViewBinding(final PopFreeUserName target, View source) {
    this.target = target;

    View view;
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    // A required lookup throws with the given description when the id is absent from the layout,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on confirm is
    // delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PopFreeUserName target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mEdName = null;

    // Clearing the listeners stops the views from holding a reference back to the popup.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
