/*
 * Binds the ten view fields of a SearchActivity to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches whatever root it is given. A view that is missing, or not of the
 * expected class, makes construction fail rather than leaving a field null. unbind() may be called
 * only once: it drops the activity reference first and then nulls every bound field, so a second
 * call throws IllegalStateException.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(), so that a repeated unbind can be detected. It is null afterwards.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws, using the quoted field description in
    // its message, if the id is absent under source or the view has a different class.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mTvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clear_all, "field 'mTvClearAll'", TextView.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", RelativeLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mLlHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'mLlHot'", LinearLayout.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlowHistory = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'mFlowHistory'", TagFlowLayout.class);
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'mRecyclerViewHot'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mTvClearAll = null;
    target.mLlHistory = null;
    target.mRlSearch = null;
    target.mLlHot = null;
    target.mRecylerView = null;
    target.mRefreshLayout = null;
    target.mFlowHistory = null;
    target.mRecyclerViewHot = null;
    target.mIvBack = null;
  }
}
