/*
 * Binds PopSlideVerify's web view and close icon, and routes taps on the close icon to its
 * onViewClicked. The one-argument constructor searches for the views inside the popup itself. The
 * close view is kept in a field so that unbind can remove the listener set here.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.X5WebView;

public class PopSlideVerify_ViewBinding implements Unbinder {
  private PopSlideVerify target;

  private View ivCloseView;

  public PopSlideVerify_ViewBinding(PopSlideVerify target) {
    this(target, target);
  }

  public PopSlideVerify_ViewBinding(final PopSlideVerify target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", X5WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener guards against rapid repeat clicks before it forwards the tap to the
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopSlideVerify target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mIvClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
