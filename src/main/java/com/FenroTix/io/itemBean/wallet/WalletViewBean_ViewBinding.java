/*
 * Binds six child views of a wallet item layout to the fields of a WalletViewBean and sends clicks
 * on each of them to the same onViewClicked handler, passing along the clicked view. The
 * constructor finds each id in the source view, casts it to its expected widget type and keeps the
 * raw View here so that its listener can be removed later. unbind undoes all of this and may run
 * only once.
 */
package com.FenroTix.io.itemBean.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WalletViewBean_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs, so it also shows whether the bindings are still live.
   */
  private WalletViewBean target;

  private View tvNameView;

  private View tvAddressView;

  private View ivSelectView;

  private View tvBalanceView;

  private View tvObserveView;

  private View rlRootView;

  /**
   * Uses the bean as its own search root, which works only because WalletViewBean is a View, so
   * the ids must be among its own descendants.
   */
  public WalletViewBean_ViewBinding(WalletViewBean target) {
    this(target, target);
  }

  public WalletViewBean_ViewBinding(final WalletViewBean target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener ignores a repeat click that comes before the debounce resets, so one
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onViewClicked'");
    target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tv_balance, "field 'mTvBalance' and method 'onViewClicked'");
    target.mTvBalance = Utils.castView(view, R.id.Tv_balance, "field 'mTvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_observe, "field 'mTvObserve' and method 'onViewClicked'");
    target.mTvObserve = Utils.castView(view, R.id.tv_observe, "field 'mTvObserve'", TextView.class);
    tvObserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole row root also routes to onViewClicked, so the handler has to tell it apart from
    // the inner views by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot' and method 'onViewClicked'");
    target.mRlRoot = Utils.castView(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletViewBean target = this.target;
    // A second call to unbind fails here rather than dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the bean from holding views after it is unbound.
    target.mTvName = null;
    target.mTvAddress = null;
    target.mIvSelect = null;
    target.mTvBalance = null;
    target.mTvObserve = null;
    target.mRlRoot = null;

    // Removing each listener drops the anonymous listener's reference to target.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvObserveView.setOnClickListener(null);
    tvObserveView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
