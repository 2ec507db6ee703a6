/*
 * Connects the watchlist screen's nav bar and group RecyclerView to the activity's fields, and
 * routes taps on the add-group button to onViewClicked(). unbind clears the fields and then
 * detaches the button's listener through the stored view; calling unbind twice throws.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class OptionalActivity_ViewBinding implements Unbinder {
  private OptionalActivity target;

  private View view7f0900f5;

  public OptionalActivity_ViewBinding(OptionalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptionalActivity_ViewBinding(final OptionalActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mRecyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'mRecyclerGroup'", RecyclerView.class);
    // The button has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_input_group, "method 'onViewClicked'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OptionalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mRecyclerGroup = null;

    // The stored view is the only reference left to the button once the fields are cleared.
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
