/*
 * Binds the seven annotated view fields of a WhaleSwapFragment, including both header TextViews
 * and the two WhaleRecordView summaries, by looking each up by id in the root view, and nulls them
 * all in unbind. Construction must precede any use of these fields, since setListData writes to
 * mTvDealCount and both record views directly. unbind throws if called twice.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.WhaleRecordView;

public class WhaleSwapFragment_ViewBinding implements Unbinder {
  private WhaleSwapFragment target;

  @UiThread
  public WhaleSwapFragment_ViewBinding(WhaleSwapFragment target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field when the layout lacks the id or the view has
    // another class.
    target.mTvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'mTvDealPrice'", TextView.class);
    target.mTvDealCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_count, "field 'mTvDealCount'", TextView.class);
    target.mLlDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'mLlDeal'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewRecord1 = Utils.findRequiredViewAsType(source, R.id.view_record1, "field 'mViewRecord1'", WhaleRecordView.class);
    target.mViewRecord2 = Utils.findRequiredViewAsType(source, R.id.view_record2, "field 'mViewRecord2'", WhaleRecordView.class);
    target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhaleSwapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.mTvDealPrice = null;
    target.mTvDealCount = null;
    target.mLlDeal = null;
    target.mRecyclerView = null;
    target.mViewRecord1 = null;
    target.mViewRecord2 = null;
    target.mLlRecord = null;
  }
}
