/*
 * Connects the eleven annotated view fields of HistoryViewBean to the views found by id, and
 * clears them again. The constructor searches a source view for each id and casts the result to
 * the field's type. unbind nulls every field and the stored target, so a binding can be released
 * once only.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class HistoryViewBean_ViewBinding implements Unbinder {
  private HistoryViewBean target;

  public HistoryViewBean_ViewBinding(HistoryViewBean target) {
    // The single-argument form uses the row itself as the root to search for the ids.
    this(target, target);
  }

  public HistoryViewBean_ViewBinding(HistoryViewBean target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type. Any new @BindView field needs a matching line here and in unbind.
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mIvCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'mIvCertification'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvDexName = Utils.findRequiredViewAsType(source, R.id.tv_dex_name, "field 'mTvDexName'", TextView.class);
    target.mImgDex = Utils.findRequiredViewAsType(source, R.id.img_dex, "field 'mImgDex'", ImageView.class);
    target.mRlDex = Utils.findRequiredViewAsType(source, R.id.rl_dex, "field 'mRlDex'", RelativeLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvLiquidity = Utils.findRequiredViewAsType(source, R.id.tv_liquidity, "field 'mTvLiquidity'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryViewBean target = this.target;
    // A second unbind is rejected rather than ignored. The target reference is cleared first, so
    // this object can't release the same row twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected. setData after this point would
    // hit null fields.
    target.mTvCoin = null;
    target.mTvGold = null;
    target.mIvCertification = null;
    target.mTvAddress = null;
    target.mImgDelete = null;
    target.mLlTitle = null;
    target.mTvDexName = null;
    target.mImgDex = null;
    target.mRlDex = null;
    target.mImgIcon = null;
    target.mTvLiquidity = null;
  }
}
