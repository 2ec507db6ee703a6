/*
 * Binds TransferMessageActivity's views to its fields and connects the four clickable rows to its
 * onViewClicked through debouncing listeners. The constructor performs all lookups under a root
 * view and fails on any missing id; unbind nulls the fields, detaches the listeners, and may be
 * called only once.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class TransferMessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private TransferMessageActivity target;

  /**
   * Kept only so unbind can detach listeners; these rows have no matching fields in the activity.
   */
  private View llGetAddressView;
  private View llPayAddressView;
  private View llHashView;
  private View llSearchView;

  public TransferMessageActivity_ViewBinding(TransferMessageActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMessageActivity_ViewBinding(final TransferMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has the wrong type.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_Status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gasPrice, "field 'mTvGasPrice'", TextView.class);
    target.mTvTitleGetAddress = Utils.findRequiredViewAsType(source, R.id.tv_title_get_address, "field 'mTvTitleGetAddress'", TextView.class);
    target.mTvGetAddress = Utils.findRequiredViewAsType(source, R.id.tv_get_address, "field 'mTvGetAddress'", TextView.class);
    target.mTvPayAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'mTvPayAddress'", TextView.class);
    target.mTvTitleHash = Utils.findRequiredViewAsType(source, R.id.tv_title_hash, "field 'mTvTitleHash'", TextView.class);
    target.mTvHash = Utils.findRequiredViewAsType(source, R.id.tv_hash, "field 'mTvHash'", TextView.class);
    target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    View view;
    // The clickable rows are looked up only to attach listeners; each tap goes to onViewClicked,
    // which branches on the row's id.
    view = Utils.findRequiredView(source, R.id.ll_get_address, "method 'onViewClicked'");
    llGetAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_address, "method 'onViewClicked'");
    llPayAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hash, "method 'onViewClicked'");
    llHashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferMessageActivity target = this.target;
    // Calling unbind a second time throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvCount = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvGasPrice = null;
    target.mTvTitleGetAddress = null;
    target.mTvGetAddress = null;
    target.mTvPayAddress = null;
    target.mTvTitleHash = null;
    target.mTvHash = null;
    target.mIvChain = null;
    target.mTvName = null;

    // Removing the listeners stops the rows from calling into the activity once it is unbound; the
    // stored references are needed because the activity has no fields for these rows.
    llGetAddressView.setOnClickListener(null);
    llGetAddressView = null;
    llPayAddressView.setOnClickListener(null);
    llPayAddressView = null;
    llHashView.setOnClickListener(null);
    llHashView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
