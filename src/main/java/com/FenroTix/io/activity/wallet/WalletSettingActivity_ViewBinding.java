/*
 * Binds WalletSettingActivity's view fields and click handling in the shape Butter Knife
 * generates. The constructor finds each required view under the source view, casts it to the
 * field's type and stores it on the activity. The five clickable rows also get a debouncing
 * listener that forwards to onBindClick, and those views are kept here. unbind clears the
 * activity's fields, detaches and drops the kept views, and may run only once.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class WalletSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound flag.
   */
  private WalletSettingActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View rlInfoClickView;
  private View rlOutPrivateClickView;
  private View rlOutWorldClickView;
  private View tvDeleteClickView;
  private View rlChangePwdClickView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public WalletSettingActivity_ViewBinding(WalletSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletSettingActivity_ViewBinding(final WalletSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // so a layout missing any of these ids fails at bind time rather than with a later null.
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Clickable views are found once and then cast; the description names both the field and
    // onBindClick for the error message.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'mRlInfo' and method 'onBindClick'");
    target.mRlInfo = Utils.castView(view, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    rlInfoClickView = view;
    // DebouncingOnClickListener ignores a click that follows another bound click too quickly, so a
    // fast double tap reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out_private, "field 'mRlOutPrivate' and method 'onBindClick'");
    target.mRlOutPrivate = Utils.castView(view, R.id.rl_out_private, "field 'mRlOutPrivate'", RelativeLayout.class);
    rlOutPrivateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out_world, "field 'mRlOutWorld' and method 'onBindClick'");
    target.mRlOutWorld = Utils.castView(view, R.id.rl_out_world, "field 'mRlOutWorld'", RelativeLayout.class);
    rlOutWorldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onBindClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // Display-only views get no listener and are not kept for unbind.
    target.mIvNotice2 = Utils.findRequiredViewAsType(source, R.id.iv_notice2, "field 'mIvNotice2'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mIvNotice1 = Utils.findRequiredViewAsType(source, R.id.iv_notice1, "field 'mIvNotice1'", ImageView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'mTvChangePwd'", TextView.class);
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'mRlChangePwd' and method 'onBindClick'");
    target.mRlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'mRlChangePwd'", RelativeLayout.class);
    rlChangePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.mTvPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tip, "field 'mTvPwdTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletSettingActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mTvName = null;
    target.mRlInfo = null;
    target.mRlOutPrivate = null;
    target.mRlOutWorld = null;
    target.mTvDelete = null;
    target.mIvNotice2 = null;
    target.mIv2 = null;
    target.mIvNotice1 = null;
    target.mIv1 = null;
    target.mTvChangePwd = null;
    target.mIvDot = null;
    target.mRlChangePwd = null;
    target.mTvPwdTip = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    rlInfoClickView.setOnClickListener(null);
    rlInfoClickView = null;
    rlOutPrivateClickView.setOnClickListener(null);
    rlOutPrivateClickView = null;
    rlOutWorldClickView.setOnClickListener(null);
    rlOutWorldClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    rlChangePwdClickView.setOnClickListener(null);
    rlChangePwdClickView = null;
  }
}
