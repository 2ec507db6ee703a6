/*
 * ButterKnife binding for DiscoverSearchActivity: one constructor looks up each annotated view by
 * id in a root view and writes it into the matching field of the activity. unbind nulls those same
 * fields and drops the activity reference, so the views can be freed. The two steps are one-shot:
 * binding happens once per instance, and a second unbind throws.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.FenroTix.io.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoverSearchActivity_ViewBinding implements Unbinder {
  private DiscoverSearchActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public DiscoverSearchActivity_ViewBinding(DiscoverSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the activity so that unbind can later null its fields and detect a repeat call.
   */
  public DiscoverSearchActivity_ViewBinding(DiscoverSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mTvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clear_all, "field 'mTvClearAll'", TextView.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", RelativeLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mLlHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'mLlHot'", LinearLayout.class);
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mRecyclerViewDapp = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'mRecyclerViewDapp'", MeasureRecyclerView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a view added to one list must be
    // added to the other.
    target.mSearchView = null;
    target.mTvClearAll = null;
    target.mRvHistory = null;
    target.mLlHistory = null;
    target.mRlSearch = null;
    target.mLlHot = null;
    target.mCustomNavBar = null;
    target.mRecyclerViewDapp = null;
    target.mTv1 = null;
    target.mRecylerView = null;
    target.mLoadError = null;
    target.mRefreshLayout = null;
  }
}
