/*
 * Generated binding that attaches the text and image fields of FreeBaseVelocityActivity and sends
 * clicks on the back and total views to its onViewClicked method. The two clickable views are kept
 * in fields so that unbind can remove their listeners. unbind clears the fields and listeners, and
 * it throws if it is called a second time.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeBaseVelocityActivity_ViewBinding implements Unbinder {
  private FreeBaseVelocityActivity target;

  private View ivBackView;

  private View tvTotalView;

  @UiThread
  public FreeBaseVelocityActivity_ViewBinding(FreeBaseVelocityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeBaseVelocityActivity_ViewBinding(final FreeBaseVelocityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'mTvBase'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    // No activity field receives this view, so the reference is kept in ivBackView so that unbind
    // can later detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onViewClicked'");
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeBaseVelocityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBase = null;
    target.mIvImg = null;

    // Removing the listeners cuts the link from the views back to the released activity; if unbind
    // has already run, the throw above stops the code before it reaches these lines.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
  }
}
