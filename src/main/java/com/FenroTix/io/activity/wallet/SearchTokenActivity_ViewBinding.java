/*
 * Binds the eight views of SearchTokenActivity's layout into the activity's fields and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the lookup root.
 * Each lookup fails if its id is missing or the view has another type. No listeners are attached
 * here, so unbind only nulls fields.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTokenActivity_ViewBinding implements Unbinder {
  private SearchTokenActivity target;

  /**
   * Convenience form for an activity whose content view is already set, since lookups start at the
   * decor view.
   */
  public SearchTokenActivity_ViewBinding(SearchTokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order, and a failure leaves any later fields unset.
   */
  public SearchTokenActivity_ViewBinding(SearchTokenActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mRecylerHot = Utils.findRequiredViewAsType(source, R.id.recyler_hot, "field 'mRecylerHot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchTokenActivity target = this.target;
    // unbind is allowed once: target is cleared below, so a repeat call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.mSearchView = null;
    target.mRlSearch = null;
    target.mRecylerView = null;
    target.mLoadError = null;
    target.mRefreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle1 = null;
    target.mRecylerHot = null;
  }
}
