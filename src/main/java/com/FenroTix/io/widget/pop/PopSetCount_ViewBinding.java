/*
 * Connects a PopSetCount popup to the views of its layout: it finds nine views by id, stores them
 * in the popup's fields, and sends clicks on the close, all and confirm views to the popup's
 * onViewClicked method. The constructor fills the fields, and unbind later empties them and
 * removes the three click listeners. Each binding can be unbound only once.
 */
package com.FenroTix.io.widget.pop;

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
   * Holds the iv_close view so that unbind can remove its listener later; the other two view
   * fields do the same for tv_all and tv_confirm.
   */
  private View view7f09024b;

  private View view7f090a57;

  private View view7f090a84;

  public PopSetCount_ViewBinding(PopSetCount target) {
    // Using the target as the source means views are looked up inside the popup itself, so its
    // layout must already be in place when this runs.
    this(target, target);
  }

  public PopSetCount_ViewBinding(final PopSetCount target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view7f09024b = view;
    // All three listeners call the same onViewClicked, so that method must tell the views apart by
    // the id of the view it receives.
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
    view7f090a57 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", RelativeLayout.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f090a84 = view;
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
    // Clearing this.target first makes a second unbind call fail here and not partway through.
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

    // Removing the listeners drops the anonymous classes' references to the popup along with the
    // views.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090a57.setOnClickListener(null);
    view7f090a57 = null;
    view7f090a84.setOnClickListener(null);
    view7f090a84 = null;
  }
}
