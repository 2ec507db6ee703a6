/*
 * Binds PairViewBean's view fields. The constructor looks up each view by id inside a source view
 * and assigns it to the target's field, and unbind sets those fields back to null. The
 * one-argument constructor uses the target itself as the source.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PairViewBean_ViewBinding implements Unbinder {
  private PairViewBean target;

  public PairViewBean_ViewBinding(PairViewBean target) {
    this(target, target);
  }

  public PairViewBean_ViewBinding(PairViewBean target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used only in that error message.
    target.mTvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'mTvVol'", TextView.class);
    target.mTvApplies = Utils.findRequiredViewAsType(source, R.id.tv_applies, "field 'mTvApplies'", TextView.class);
    target.mTvPair0 = Utils.findRequiredViewAsType(source, R.id.tv_pair0, "field 'mTvPair0'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mImgDex = Utils.findRequiredViewAsType(source, R.id.img_dex, "field 'mImgDex'", ImageView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mLlAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLlAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PairViewBean target = this.target;
    // The binder clears target on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVol = null;
    target.mTvApplies = null;
    target.mTvPair0 = null;
    target.mClRoot = null;
    target.mImgIcon = null;
    target.mImgDex = null;
    target.mTvIndex = null;
    target.mLlAd = null;
  }
}
