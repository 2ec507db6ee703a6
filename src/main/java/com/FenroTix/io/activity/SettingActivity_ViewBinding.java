/*
 * Connects the settings screen's layout to a SettingActivity. The constructor looks up views by id
 * under a root view, writes nine of them into the activity's fields, and sends clicks on fourteen
 * rows to the activity's single onViewClicked method, which receives the clicked row. Each
 * clickable row is also kept in a private field here so that unbind can detach its listener later.
 * unbind may be called only once; after it, the bound fields on the activity are null and no row
 * forwards clicks.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks. unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private SettingActivity target;

  /**
   * These row fields exist only so unbind can remove the listeners. The rows from rl_language
   * onward have no field on the activity, so these are the binder's only references to them.
   */
  private View rlLoginView;

  private View rlUserInfoView;

  private View rlWebView;

  private View rlLanguageView;

  private View rlVipView;

  private View rlFloatView;

  private View rlShareView;

  private View rlUpdataView;

  private View rlMsgView;

  private View rlChangeNetView;

  private View rlPendingView;

  private View rlAboutView;

  private View rlDonationView;

  private View rlApiSettingsView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has the
    // wrong class. The quoted text is used only to name the field in that error.
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.img_red_dot, "field 'mRedDot'", ImageView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    View view;
    // Clickable rows take one lookup that serves both the field and the listener. castView then
    // checks the type, and the description names both uses for any error message.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onViewClicked'");
    target.mRlLogin = Utils.castView(view, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    rlLoginView = view;
    // The debouncing listener drops repeat clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap reaches onViewClicked once. doClick passes the row view itself
    // to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onViewClicked'");
    target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserUid = Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'mTvUserUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_web, "field 'mRlWeb' and method 'onViewClicked'");
    target.mRlWeb = Utils.castView(view, R.id.rl_web, "field 'mRlWeb'", RelativeLayout.class);
    rlWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, rows are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onViewClicked'");
    rlLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_float, "method 'onViewClicked'");
    rlFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updata, "method 'onViewClicked'");
    rlUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_net, "method 'onViewClicked'");
    rlChangeNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pending, "method 'onViewClicked'");
    rlPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_donation, "method 'onViewClicked'");
    rlDonationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_api_settings, "method 'onViewClicked'");
    rlApiSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before any clearing, so a second call reaches the
    // exception instead of clearing again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object outlives
    // its window.
    target.mRedDot = null;
    target.mTvData = null;
    target.mTvLanguage = null;
    target.mRlLogin = null;
    target.mRlUserInfo = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserUid = null;
    target.mRlWeb = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // activity reachable from that view.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlWebView.setOnClickListener(null);
    rlWebView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlFloatView.setOnClickListener(null);
    rlFloatView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlUpdataView.setOnClickListener(null);
    rlUpdataView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    rlChangeNetView.setOnClickListener(null);
    rlChangeNetView = null;
    rlPendingView.setOnClickListener(null);
    rlPendingView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlDonationView.setOnClickListener(null);
    rlDonationView = null;
    rlApiSettingsView.setOnClickListener(null);
    rlApiSettingsView = null;
  }
}
