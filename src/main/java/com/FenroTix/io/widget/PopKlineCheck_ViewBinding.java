/*
 * Binds PopKlineCheck's ten annotated views by id and clears them again. The one-argument
 * constructor uses the popup itself as the view source, which is the form ButterKnife.bind(this)
 * in onCreate relies on. The two-argument form looks ids up in any view it is given. unbind nulls
 * the fields so the popup drops its view references. A second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.wallet.WarnTipView;

public class PopKlineCheck_ViewBinding implements Unbinder {
  private PopKlineCheck target;

  @UiThread
  public PopKlineCheck_ViewBinding(PopKlineCheck target) {
    this(target, target);
  }

  @UiThread
  public PopKlineCheck_ViewBinding(PopKlineCheck target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source or the view there has a different
    // type, so the popup's layout must contain all ten views.
    target.mTvIsP = Utils.findRequiredViewAsType(source, R.id.tv_isP, "field 'mTvIsP'", TextView.class);
    target.mTipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'mTipError'", WarnTipView.class);
    target.mTvTokenName = Utils.findRequiredViewAsType(source, R.id.tv_token_name, "field 'mTvTokenName'", TextView.class);
    target.mTvTokenAddress = Utils.findRequiredViewAsType(source, R.id.tv_token_address, "field 'mTvTokenAddress'", TextView.class);
    target.mTvBuyGas = Utils.findRequiredViewAsType(source, R.id.tv_buy_gas, "field 'mTvBuyGas'", TextView.class);
    target.mTvSellGas = Utils.findRequiredViewAsType(source, R.id.tv_sell_gas, "field 'mTvSellGas'", TextView.class);
    target.mTvBuyTax = Utils.findRequiredViewAsType(source, R.id.tv_buy_tax, "field 'mTvBuyTax'", TextView.class);
    target.mTvSellTax = Utils.findRequiredViewAsType(source, R.id.tv_sell_tax, "field 'mTvSellTax'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mSrc = Utils.findRequiredViewAsType(source, R.id.src, "field 'mSrc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopKlineCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIsP = null;
    target.mTipError = null;
    target.mTvTokenName = null;
    target.mTvTokenAddress = null;
    target.mTvBuyGas = null;
    target.mTvSellGas = null;
    target.mTvBuyTax = null;
    target.mTvSellTax = null;
    target.mIvQrCode = null;
    target.mSrc = null;
  }
}
