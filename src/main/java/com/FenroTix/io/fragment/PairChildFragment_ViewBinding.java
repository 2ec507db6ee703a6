/*
 * Binds PairChildFragment's one RecyclerView field from the layout root at R.id.rv_Pair, failing
 * if that view is absent or has the wrong type. unbind clears the field once; because it nulls its
 * fragment reference first, a repeat call throws.
 */
package com.FenroTix.io.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PairChildFragment_ViewBinding implements Unbinder {
  private PairChildFragment target;

  @UiThread
  public PairChildFragment_ViewBinding(PairChildFragment target, View source) {
    this.target = target;

    target.mRvPair = Utils.findRequiredViewAsType(source, R.id.rv_Pair, "field 'mRvPair'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPair = null;
  }
}
