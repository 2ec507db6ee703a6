/*
 * Binds the tip list's single RecyclerView into TipListActivity.mRvTip and clears it again on
 * unbind. A second unbind throws, because target is set to null first.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class TipListActivity_ViewBinding implements Unbinder {
  private TipListActivity target;

  public TipListActivity_ViewBinding(TipListActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TipListActivity_ViewBinding(TipListActivity target, View source) {
    this.target = target;

    target.mRvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'mRvTip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTip = null;
  }
}
