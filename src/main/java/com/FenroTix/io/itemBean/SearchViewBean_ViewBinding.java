/*
 * Connects each annotated view field of SearchViewBean to the matching child found by id, and
 * later releases those references. The constructor looks up all ten views under the source view
 * and assigns them straight into the target's package-visible fields; unbind sets the same fields
 * back to null. One binding instance can be unbound only once, because unbind clears its target
 * reference and a second call finds it null.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class SearchViewBean_ViewBinding implements Unbinder {
  private SearchViewBean target;

  /**
   * Uses the target itself as the source, so the ids are searched among the view's own children.
   */
  public SearchViewBean_ViewBinding(SearchViewBean target) {
    this(target, target);
  }

  public SearchViewBean_ViewBinding(SearchViewBean target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mIvCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'mIvCertification'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvLiquidity = Utils.findRequiredViewAsType(source, R.id.tv_liquidity, "field 'mTvLiquidity'", TextView.class);
    target.mImgDex = Utils.findRequiredViewAsType(source, R.id.img_dex, "field 'mImgDex'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvDex = Utils.findRequiredViewAsType(source, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchViewBean target = this.target;
    // The target reference is cleared before the fields, so a repeated call fails at this check
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvCoin = null;
    target.mTvGold = null;
    target.mIvCertification = null;
    target.mLlTitle = null;
    target.mTvAddress = null;
    target.mTvLiquidity = null;
    target.mImgDex = null;
    target.mTvPrice = null;
    target.mIvDex = null;
  }
}
