/*
 * Connects the share-address screen's layout to its activity. It fills four view fields from a
 * root view and sends taps on the copy and share views to the activity's single onViewClicked
 * handler. unbind undoes all of this. Each view is looked up with ButterKnife's required-view
 * helpers, which throw if the id is absent, so a layout without one of these ids fails here rather
 * than later. The two clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class ShareAddressActivity_ViewBinding implements Unbinder {
  private ShareAddressActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewTvCopyAddress;

  private View viewTvShareAddress;

  public ShareAddressActivity_ViewBinding(ShareAddressActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAddressActivity_ViewBinding(final ShareAddressActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'mLlImg'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onViewClicked'");
    viewTvCopyAddress = view;
    // Debounced, so a quick double tap does not reach onViewClicked twice. Both views share the
    // handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_address, "method 'onViewClicked'");
    viewTvShareAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAddressActivity target = this.target;
    // A second unbind, or one after construction failed to set the target, throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the guard above still trips if unbind
    // is re-entered.
    this.target = null;

    target.mCustomNavBar = null;
    target.mIvAddress = null;
    target.mTvAddress = null;
    target.mLlImg = null;

    viewTvCopyAddress.setOnClickListener(null);
    viewTvCopyAddress = null;
    viewTvShareAddress.setOnClickListener(null);
    viewTvShareAddress = null;
  }
}
