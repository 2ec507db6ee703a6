/*
 * Connects a FreeFragment to its inflated layout by storing fourteen views into the fragment's
 * fields. It also routes clicks from eight views to a single onViewClicked(View) method, which
 * receives the clicked view as its only clue to the source. Clickable views are also kept in
 * private fields of this binding so unbind can detach their listeners. Two of them, tv_all_msg and
 * ll_btn, serve only as click sources and are never stored on the fragment. All lookups happen in
 * the constructor and fail fast on a missing or mistyped id, and unbind may be called once.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FreeFragment_ViewBinding implements Unbinder {
  private FreeFragment target;

  /**
   * These eight View fields each hold a clickable view only so that unbind can remove its
   * listener. They are separate from the fragment's own fields.
   */
  private View tvAllView;

  private View tvMsgView;

  private View llTotalView;

  private View rlBaseView;

  private View rlTeamView;

  private View ivMoreView;

  private View tvAllMsgView;

  private View llBtnView;

  /**
   * target is final because the anonymous listeners capture it, and they keep calling the fragment
   * until unbind removes them.
   */
  public FreeFragment_ViewBinding(final FreeFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, so one reference serves the fragment
    // field, the unbind handle and the listener. The message names both the field and the method,
    // so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the next main-thread post, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg' and method 'onViewClicked'");
    target.mTvMsg = Utils.castView(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched with a type check and get no listener or unbind handle.
    target.mTvVelocityUser = Utils.findRequiredViewAsType(source, R.id.tv_velocity_user, "field 'mTvVelocityUser'", TextView.class);
    target.mTvVelocityTeam = Utils.findRequiredViewAsType(source, R.id.tv_velocity_team, "field 'mTvVelocityTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total, "field 'mLlTotal' and method 'onViewClicked'");
    target.mLlTotal = Utils.castView(view, R.id.ll_total, "field 'mLlTotal'", LinearLayout.class);
    llTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'mLlMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_base, "field 'mRlBase' and method 'onViewClicked'");
    target.mRlBase = Utils.castView(view, R.id.rl_base, "field 'mRlBase'", RelativeLayout.class);
    rlBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team, "field 'mRlTeam' and method 'onViewClicked'");
    target.mRlTeam = Utils.castView(view, R.id.rl_team, "field 'mRlTeam'", RelativeLayout.class);
    rlTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
    target.mTvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'mTvStartTitle'", TextView.class);
    target.mTvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'mTvCountDownTime'", TextView.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.web_check, "field 'x5WebView'", X5WebView.class);
    // Bound for its click alone: the message mentions only the method, and no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_all_msg, "method 'onViewClicked'");
    tvAllMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tv_all_msg, this view exists for its click only, so unbind reaches it solely through
    // llBtnView.
    view = Utils.findRequiredView(source, R.id.ll_btn, "method 'onViewClicked'");
    llBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAll = null;
    target.mTvMsg = null;
    target.mTvVelocityUser = null;
    target.mTvVelocityTeam = null;
    target.mLlTotal = null;
    target.mLlMsg = null;
    target.mRlBase = null;
    target.mRlTeam = null;
    target.mRefreshLayout = null;
    target.mIvMore = null;
    target.mFlowlayout = null;
    target.mTvStartTitle = null;
    target.mTvCountDownTime = null;
    target.x5WebView = null;

    // Removing the listener drops the anonymous class's reference from the view to the fragment.
    // Without this, a view that is still on screen could call onViewClicked on a fragment whose
    // fields are already null.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    llTotalView.setOnClickListener(null);
    llTotalView = null;
    rlBaseView.setOnClickListener(null);
    rlBaseView = null;
    rlTeamView.setOnClickListener(null);
    rlTeamView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvAllMsgView.setOnClickListener(null);
    tvAllMsgView = null;
    llBtnView.setOnClickListener(null);
    llBtnView = null;
  }
}
