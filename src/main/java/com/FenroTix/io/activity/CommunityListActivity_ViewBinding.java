/*
 * Binds the community list activity's grid, found by id under a root view, into its
 * mRecyclerViewDapp field, and clears that field again in unbind, which throws if called a second
 * time.
 */
package com.FenroTix.io.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.MeasureRecyclerView;

public class CommunityListActivity_ViewBinding implements Unbinder {
  private CommunityListActivity target;

  public CommunityListActivity_ViewBinding(CommunityListActivity target) {
    // The window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityListActivity_ViewBinding(CommunityListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewDapp = Utils.findRequiredViewAsType(source, R.id.recyclerView_community, "field 'mRecyclerViewDapp'", MeasureRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDapp = null;
  }
}
