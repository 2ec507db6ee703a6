/*
 * Connects a CustomFreeGet to its layout. The constructor looks up each required child view by id,
 * casts it into the matching field, and routes taps on three of them to onViewClicked. It keeps
 * those three views so unbind can detach their listeners later. unbind clears every field and
 * listener and may run only once per binding.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class CustomFreeGet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone.
   */
  private CustomFreeGet target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View tvGetInfoView;

  private View tvGetView;

  private View tvReceiveInfoView;

  /**
   * Uses the widget itself as the root to search, so its layout must already be inflated into it.
   */
  public CustomFreeGet_ViewBinding(CustomFreeGet target) {
    this(target, target);
  }

  public CustomFreeGet_ViewBinding(final CustomFreeGet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or has the
    // wrong view type.
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    // Looked up first as a plain View and then cast, because the same View object also receives
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_get_info, "field 'mTvGetInfo' and method 'onViewClicked'");
    target.mTvGetInfo = Utils.castView(view, R.id.tv_get_info, "field 'mTvGetInfo'", TextView.class);
    tvGetInfoView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHave = Utils.findRequiredViewAsType(source, R.id.tv_have, "field 'mTvHave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
    target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mLlTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'mLlTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_info, "field 'mTvReceiveInfo' and method 'onViewClicked'");
    target.mTvReceiveInfo = Utils.castView(view, R.id.tv_receive_info, "field 'mTvReceiveInfo'", TextView.class);
    tvReceiveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'mLlReceive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomFreeGet target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotal = null;
    target.mTvReceive = null;
    target.mTvGetInfo = null;
    target.mTvHave = null;
    target.mTvGet = null;
    target.mRlTop = null;
    target.mLlTotal = null;
    target.mTvReceiveInfo = null;
    target.mLlReceive = null;

    // Removing the listeners drops the anonymous classes that hold the target, after which the
    // stored views are released.
    tvGetInfoView.setOnClickListener(null);
    tvGetInfoView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvReceiveInfoView.setOnClickListener(null);
    tvReceiveInfoView = null;
  }
}
