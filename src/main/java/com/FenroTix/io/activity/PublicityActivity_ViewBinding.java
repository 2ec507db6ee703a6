/*
 * Fills PublicityActivity's fourteen view fields by id from a root view, and nulls them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, so it
 * must run after the content view is set. Each lookup is required: an id missing from the layout,
 * or a view of the wrong type, fails during construction with a message that names the field.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PublicityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PublicityActivity target;

  public PublicityActivity_ViewBinding(PublicityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field receives the view with the matching id, checked against the field's declared type
   * before it is assigned.
   */
  public PublicityActivity_ViewBinding(PublicityActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_index, "field 'mBanner'", Banner.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'mRecyclerViewHot'", MeasureRecyclerView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recyclerView_new, "field 'mRecyclerViewNew'", MeasureRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", RelativeLayout.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    target.mTvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'mTvBefore'", TextView.class);
    target.mRecyclerViewBefore = Utils.findRequiredViewAsType(source, R.id.recyclerView_before, "field 'mRecyclerViewBefore'", MeasureRecyclerView.class);
    target.mTvDapp = Utils.findRequiredViewAsType(source, R.id.tv_dapp, "field 'mTvDapp'", TextView.class);
    target.mRecyclerViewDapp = Utils.findRequiredViewAsType(source, R.id.recyclerView_dapp, "field 'mRecyclerViewDapp'", MeasureRecyclerView.class);
    target.mRecyclerViewCommunity = Utils.findRequiredViewAsType(source, R.id.recyclerView_community, "field 'mRecyclerViewCommunity'", MeasureRecyclerView.class);
    target.mTvBeforeAll = Utils.findRequiredViewAsType(source, R.id.tv_before_all, "field 'mTvBeforeAll'", TextView.class);
  }

  /**
   * May be called only once; a second call finds target already null and throws. Afterwards all
   * fourteen view fields are null, so any later code that touches them would fail.
   */
  @Override
  public void unbind() {
    PublicityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvHot = null;
    target.mRecyclerViewHot = null;
    target.mTvNew = null;
    target.mRecyclerViewNew = null;
    target.mRefreshLayout = null;
    target.mSearchView = null;
    target.mRlInfo = null;
    target.mTvBefore = null;
    target.mRecyclerViewBefore = null;
    target.mTvDapp = null;
    target.mRecyclerViewDapp = null;
    target.mRecyclerViewCommunity = null;
    target.mTvBeforeAll = null;
  }
}
