/*
 * Assigns all nine PopSetCount view fields by id. Clicks on the close, all and confirm views go to
 * onViewClicked through debouncing listeners, which drop a click arriving right after another.
 * Views with no click role are only looked up and typed. Each clickable view is looked up once,
 * cast for its field, and kept here for unbind. unbind nulls the nine fields, detaches the three
 * listeners, and throws if called again, so it must run at most once per binding.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopSetCount_ViewBinding implements Unbinder {
  private PopSetCount target;

  /**
   * This field and the two below it are kept because unbind nulls the target's fields before it
   * detaches the listeners.
   */
  private View ivCloseView;

  private View tvAllView;

  private View tvConfirmView;

  public PopSetCount_ViewBinding(PopSetCount target) {
    this(target, target);
  }

  /**
   * source must contain every listed id. The first missing one throws IllegalStateException naming
   * its field, and fields assigned before it stay set.
   */
  public PopSetCount_ViewBinding(final PopSetCount target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing view shows
    // both uses that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEdCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mEdCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", RelativeLayout.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    // Confirm is bound last, so it is the final lookup that can throw.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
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
    PopSetCount target = this.target;
    // A second unbind call stops here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvClose = null;
    target.mTvAddress = null;
    target.mEdCount = null;
    target.mTvAll = null;
    target.mLlCount = null;
    target.mTv2 = null;
    target.mTvCoin = null;
    target.mTvConfirm = null;

    // Each listener captures the final target parameter, so detaching it removes the views' path
    // back to the popup.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
