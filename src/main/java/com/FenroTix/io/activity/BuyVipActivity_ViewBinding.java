/*
 * Binds the VIP purchase screen's views into fields of a BuyVipActivity and wires their clicks,
 * then undoes both in unbind. The constructor looks up each view under a root view and stores it
 * on the activity. For the six clickable views it also keeps the view in this class and attaches a
 * listener that passes the clicked view to the activity's onViewClicked. unbind may run once per
 * binding: it clears the activity's sixteen view fields, then detaches each stored listener and
 * drops the view.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomVipPayView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private BuyVipActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * five view fields below.
   */
  private View viewIvBack;

  private View viewTvRestore;

  private View viewSelectLp;

  private View viewSelectM;

  private View viewSelectY;

  private View viewTvPay;

  /**
   * Uses the window's decor view as the search root, so every required id must be somewhere in the
   * activity's inflated view tree.
   */
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, failing with the given description
    // otherwise, before it is stored on the activity.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'mTvRestore' and method 'onViewClicked'");
    target.mTvRestore = Utils.castView(view, R.id.tv_restore, "field 'mTvRestore'", TextView.class);
    viewTvRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and no reference
    // is kept here because unbind has no listener to remove from them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_lp, "field 'mSelectLp' and method 'onViewClicked'");
    target.mSelectLp = Utils.castView(view, R.id.select_lp, "field 'mSelectLp'", CustomVipPayView.class);
    viewSelectLp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_m, "field 'mSelectM' and method 'onViewClicked'");
    target.mSelectM = Utils.castView(view, R.id.select_m, "field 'mSelectM'", CustomVipPayView.class);
    viewSelectM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_y, "field 'mSelectY' and method 'onViewClicked'");
    target.mSelectY = Utils.castView(view, R.id.select_y, "field 'mSelectY'", CustomVipPayView.class);
    viewSelectY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.Tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNoneVip = Utils.findRequiredViewAsType(source, R.id.tv_none_vip, "field 'mTvNoneVip'", TextView.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyVipActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvRestore = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvVip = null;
    target.mSelectLp = null;
    target.mSelectM = null;
    target.mSelectY = null;
    target.mLlPay = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvPay = null;
    target.mTvBalance = null;
    target.mTvDate = null;
    target.mTvNoneVip = null;
    target.mLlVip = null;

    // The anonymous listeners hold the activity, so each is removed; otherwise views that outlive
    // the binding would keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRestore.setOnClickListener(null);
    viewTvRestore = null;
    viewSelectLp.setOnClickListener(null);
    viewSelectLp = null;
    viewSelectM.setOnClickListener(null);
    viewSelectM = null;
    viewSelectY.setOnClickListener(null);
    viewSelectY = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
