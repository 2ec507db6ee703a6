/*
 * Connects a DoubleTokenView to its layout. The constructor looks up each required child by id,
 * stores it in the target's fields and attaches a click listener on tv_into that forwards to
 * onViewClicked. unbind clears those fields and the listener.
 */
package com.FenroTix.io.widget.mining;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class DoubleTokenView_ViewBinding implements Unbinder {
  private DoubleTokenView target;

  /**
   * Keeps the tv_into view so unbind can detach its listener.
   */
  private View view7f090ad1;

  public DoubleTokenView_ViewBinding(DoubleTokenView target) {
    // Uses the target view itself as the root searched for child ids.
    this(target, target);
  }

  public DoubleTokenView_ViewBinding(final DoubleTokenView target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'mIvImg1'", ImageView.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    // tv_into serves both a field and the click method, so it is fetched once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'mTvInto' and method 'onViewClicked'");
    target.mTvInto = Utils.castView(view, R.id.tv_into, "field 'mTvInto'", TextView.class);
    view7f090ad1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTvApyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apy_title, "field 'mTvApyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DoubleTokenView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvImg1 = null;
    target.mRlImg = null;
    target.mTvCount = null;
    target.mTvPercent = null;
    target.mTvInto = null;
    target.mRlMsg = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvApyTitle = null;

    // Removing the listener drops the view's reference to the target before the field is cleared.
    view7f090ad1.setOnClickListener(null);
    view7f090ad1 = null;
  }
}
