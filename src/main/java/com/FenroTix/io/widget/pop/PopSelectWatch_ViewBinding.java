/*
 * Binds the views of PopSelectWatch, and attaches debounced click listeners that forward the close
 * icon and both option rows to onBindClick. Each clickable view is also kept in a private field,
 * so unbind can detach its listener. unbind clears the popup's fields, removes the three listeners
 * and drops its own references.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopSelectWatch_ViewBinding implements Unbinder {
  private PopSelectWatch target;

  /**
   * The three view fields exist only so unbind can find the views whose listeners it must remove;
   * one of them, the close icon, is also assigned to the popup.
   */
  private View view7f09024b;

  private View view7f0908d5;

  private View view7f0908d6;

  @UiThread
  public PopSelectWatch_ViewBinding(PopSelectWatch target) {
    // Uses the popup itself as the root view to search for ids.
    this(target, target);
  }

  @UiThread
  public PopSelectWatch_ViewBinding(final PopSelectWatch target, View source) {
    this.target = target;

    View view;
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    // The close icon is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onBindClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view7f09024b = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // sends only one call to onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvWhale = Utils.findRequiredViewAsType(source, R.id.tv_whale, "field 'mTvWhale'", TextView.class);
    target.mTvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'mTvWeb'", TextView.class);
    // The two option rows have no field in the popup; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.rl_watch, "method 'onBindClick'");
    view7f0908d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_web, "method 'onBindClick'");
    view7f0908d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopSelectWatch target = this.target;
    // A second unbind throws, since the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvListTitle = null;
    target.mIvClose = null;
    target.mRlTitle = null;
    target.mTvWhale = null;
    target.mTvWeb = null;

    // Removing the listeners keeps the views from holding on to the popup through the anonymous
    // classes after unbinding.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f0908d5.setOnClickListener(null);
    view7f0908d5 = null;
    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
  }
}
