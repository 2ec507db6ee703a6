/*
 * Binds PopDetainment's three text views and routes clicks on its dismiss and back views to
 * onViewClicked. Each view is looked up by id under the source view. The two clickable views are
 * kept in private fields so that unbind can detach their listeners later. unbind clears the
 * popup's view fields and listeners, and it may run only once per binding.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopDetainment_ViewBinding implements Unbinder {
  private PopDetainment target;

  private View viewSource;
  private View viewSource1;

  @UiThread
  public PopDetainment_ViewBinding(PopDetainment target) {
    // Uses the popup itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public PopDetainment_ViewBinding(final PopDetainment target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field in its message, when the id is missing or the view has
    // another type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onViewClicked'");
    target.mTvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
    viewSource = view;
    // The debouncing listener drops repeat clicks posted in quick succession before forwarding the
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDetainment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvDismiss = null;
    target.mTvBack = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
