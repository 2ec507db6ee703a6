/*
 * Connects the thirteen annotated view fields of IDOView, including the CustomTvChain chip, to
 * views found by id, and clears them on unbind. The lines follow no fixed order, but every field
 * bound in the constructor is nulled again in unbind.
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
import com.FenroTix.io.widget.CustomTvChain;

public class IDOView_ViewBinding implements Unbinder {
  private IDOView target;

  public IDOView_ViewBinding(IDOView target) {
    // The single-argument form searches the card itself for the ids.
    this(target, target);
  }

  public IDOView_ViewBinding(IDOView target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The chain chip is cast to CustomTvChain, so tv_chain in the layout must be that widget or
    // binding fails with an error naming mChain.
    target.mChain = Utils.findRequiredViewAsType(source, R.id.tv_chain, "field 'mChain'", CustomTvChain.class);
    target.mTvDex = Utils.findRequiredViewAsType(source, R.id.tv_dex, "field 'mTvDex'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'mTvHours'", TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mIvDex = Utils.findRequiredViewAsType(source, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
  }

  @Override
  public void unbind() {
    IDOView target = this.target;
    // Unbinding twice throws. The stored target is cleared before the fields, so a later call sees
    // the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setData or setTime on the card would dereference null fields.
    target.mIvImg = null;
    target.mTvName = null;
    target.mChain = null;
    target.mTvDex = null;
    target.mTvTime = null;
    target.mIvAd = null;
    target.mRlRoot = null;
    target.mTvDay = null;
    target.mTvHours = null;
    target.mTvMin = null;
    target.mLlTime = null;
    target.mTvSymbol = null;
    target.mIvDex = null;
  }
}
