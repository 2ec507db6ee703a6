/*
 * Binds the views of a FreeTeamActivity layout into its fields and sends clicks on three of them
 * to its onViewClicked. The constructor finds each required view by id under the source view,
 * casts it to the field's type and stores it on the target. The back, friend and share views also
 * get a debouncing click listener and are kept in private fields. unbind nulls every bound field,
 * removes those three listeners and clears the private references. It may run only once.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeTeamActivity_ViewBinding implements Unbinder {
  private FreeTeamActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it. The other two private view
   * fields follow the same pattern.
   */
  private View view7f0902c7;

  private View view7f090b50;

  private View view7f090135;

  public FreeTeamActivity_ViewBinding(FreeTeamActivity target) {
    // Searches from the activity window's decor view, so this constructor needs the content view
    // already set. Otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FreeTeamActivity_ViewBinding(final FreeTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0902c7 = view;
    // ButterKnife's debouncing listener drops quick repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'mTvFriend' and method 'onViewClicked'");
    target.mTvFriend = Utils.castView(view, R.id.tv_friend, "field 'mTvFriend'", TextView.class);
    view7f090b50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference to them
    // is kept here. Each one must still exist in the layout.
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTvVelocityTeamNow = Utils.findRequiredViewAsType(source, R.id.tv_velocity_teamNow, "field 'mTvVelocityTeamNow'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mRlTv = Utils.findRequiredViewAsType(source, R.id.rl_tv, "field 'mRlTv'", RelativeLayout.class);
    target.mTvTotalShare = Utils.findRequiredViewAsType(source, R.id.tv_total_share, "field 'mTvTotalShare'", TextView.class);
    target.mTvTotalOnline = Utils.findRequiredViewAsType(source, R.id.tv_total_online, "field 'mTvTotalOnline'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    // mLine1 is declared as a plain View, so the lookup needs no cast.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
    target.mTvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'mTvTemplate'", TextView.class);
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The share button is bound after the list and refresh views. Each view is looked up
    // independently, so the order matters only for which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FreeTeamActivity target = this.target;
    // A null target means unbind already ran. Failing here stops a second call from touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvFriend = null;
    target.mRlToolbar = null;
    target.mTv1 = null;
    target.mTvVelocityTeamNow = null;
    target.mTv2 = null;
    target.mRlTv = null;
    target.mTvTotalShare = null;
    target.mTvTotalOnline = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mLine1 = null;
    target.mTv6 = null;
    target.mTvTemplate = null;
    target.mRlCard = null;
    target.mRecyclerView = null;
    target.mLoadError = null;
    target.mRefreshLayout = null;
    target.mBtnShare = null;

    // The target's fields are already nulled, but these private references still hold the views,
    // so their listeners can be removed.
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f090b50.setOnClickListener(null);
    view7f090b50 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
