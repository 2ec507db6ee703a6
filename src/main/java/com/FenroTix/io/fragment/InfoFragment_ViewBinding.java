/*
 * Connects InfoFragment's bound view fields to an inflated layout. The constructor looks each id
 * up in the source view and assigns it to the matching field, and unbind nulls the fields again.
 * unbind can succeed only once per binding.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or its view has a
    // different type.
    target.mLlDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'mLlDeal'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTokenCount = Utils.findRequiredViewAsType(source, R.id.tv_token_count, "field 'mTvTokenCount'", TextView.class);
    target.mTvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'mTvGoldCount'", TextView.class);
    target.mTvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'mTvDeal'", TextView.class);
    target.mSvRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'mSvRoot'", LinearLayout.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw.
    this.target = null;

    target.mLlDeal = null;
    target.mRecyclerView = null;
    target.mTvTokenCount = null;
    target.mTvGoldCount = null;
    target.mTvDeal = null;
    target.mSvRoot = null;
    target.mRlError = null;
  }
}
