/*
 * Wires a PublicityFragment to its layout: the constructor looks up fourteen views by resource id
 * inside the given root view and assigns each to the matching field of the fragment, and unbind
 * later sets every one of those fields back to null. Utils.findRequiredViewAsType checks that the
 * view exists and has the requested class, so a layout missing any of these ids fails at
 * construction rather than leaving a null field. The constructor must run on the UI thread before
 * the fragment reads the fields. unbind may be called only once per instance.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.MeasureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PublicityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this instance filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PublicityFragment target;

  @UiThread
  public PublicityFragment_ViewBinding(PublicityFragment target, View source) {
    this.target = target;

    // Each string names the field, so a failed lookup reports which binding broke; the class
    // argument makes the lookup a checked cast.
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

  @Override
  @CallSuper
  public void unbind() {
    PublicityFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree so they are not
    // reused after unbinding.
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
