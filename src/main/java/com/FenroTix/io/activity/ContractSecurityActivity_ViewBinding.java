/*
 * Connects a ContractSecurityActivity to the views of its layout and later disconnects it. The
 * constructor looks up each view by id, casts it to the field's widget type and stores it on the
 * activity. It also points five clickable views at the activity's single onViewClicked handler
 * through debouncing listeners. References to those five views are kept in private fields so that
 * unbind, which may run only once, can detach their listeners after the activity's own fields have
 * been nulled.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class ContractSecurityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ContractSecurityActivity target;

  public ContractSecurityActivity_ViewBinding(ContractSecurityActivity target) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ContractSecurityActivity_ViewBinding(ContractSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent, so a layout without iv_back fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept separately because unbind nulls target.mIvBack before it clears listeners and still
    // needs this view to detach its click listener.
    mIvBackView = view;
    // All five listeners call the same onViewClicked, which has to tell the views apart by id; the
    // debouncing base ignores a click that arrives before it has re-enabled itself after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or is of
    // another class.
    target.mTvP = Utils.findRequiredViewAsType(source, R.id.tv_P, "field 'mTvP'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'mTvHolder'", TextView.class);
    target.mTvBuyTax = Utils.findRequiredViewAsType(source, R.id.tv_buy_tax, "field 'mTvBuyTax'", TextView.class);
    target.mTvSellTax = Utils.findRequiredViewAsType(source, R.id.tv_sell_tax, "field 'mTvSellTax'", TextView.class);
    target.mLlRisk = Utils.findRequiredViewAsType(source, R.id.ll_risk, "field 'mLlRisk'", LinearLayout.class);
    target.mTvHolders = Utils.findRequiredViewAsType(source, R.id.tv_holders, "field 'mTvHolders'", TextView.class);
    target.mLlHolders = Utils.findRequiredViewAsType(source, R.id.ll_holders, "field 'mLlHolders'", LinearLayout.class);
    target.mTvLp = Utils.findRequiredViewAsType(source, R.id.tv_lp, "field 'mTvLp'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_contract_address, "field 'mLlContractAddress' and method 'onViewClicked'");
    target.mLlContractAddress = Utils.castView(view, R.id.ll_contract_address, "field 'mLlContractAddress'", RelativeLayout.class);
    mLlContractAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
    target.mTvChainName = Utils.findRequiredViewAsType(source, R.id.tv_chain_name, "field 'mTvChainName'", TextView.class);
    target.mEdToken = Utils.findRequiredViewAsType(source, R.id.ed_token, "field 'mEdToken'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    mIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIncludedData = Utils.findRequiredViewAsType(source, R.id.included_data, "field 'mIncludedData'", RelativeLayout.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mTvDanger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'mTvDanger'", TextView.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvSafety = Utils.findRequiredViewAsType(source, R.id.iv_safety, "field 'mIvSafety'", ImageView.class);
    // tv_search and ll_chain only need a click listener, so no activity field receives them; this
    // private copy is the only reference unbind has for detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    mTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chain, "method 'onViewClicked'");
    mLlChainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractSecurityActivity target = this.target;
    // The bound activity is read into a local and this.target is cleared before anything else, so
    // a second call fails here instead of working on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvP = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvTotal = null;
    target.mTvHolder = null;
    target.mTvBuyTax = null;
    target.mTvSellTax = null;
    target.mLlRisk = null;
    target.mTvHolders = null;
    target.mLlHolders = null;
    target.mTvLp = null;
    target.mLlCheck = null;
    target.mLlContractAddress = null;
    target.mIvChain = null;
    target.mTvChainName = null;
    target.mEdToken = null;
    target.mIvClear = null;
    target.mIncludedData = null;
    target.mRlError = null;
    target.mTvDanger = null;
    target.mTvRisk = null;
    target.mLlCount = null;
    target.mTvTip = null;
    target.mIvSafety = null;

    // Listeners are removed through the private copies because the matching activity fields, where
    // they exist, were nulled above; the search and chain views have no activity field at all.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mLlContractAddressView.setOnClickListener(null);
    mLlContractAddressView = null;
    mIvClearView.setOnClickListener(null);
    mIvClearView = null;
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
    mLlChainView.setOnClickListener(null);
    mLlChainView = null;
  }

  private View mIvBackView;

  private View mLlContractAddressView;

  private View mIvClearView;

  private View mTvSearchView;

  private View mLlChainView;
}
