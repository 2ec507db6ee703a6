/*
 * Connects AboutUSActivity to its layout. The constructor looks up the navigation bar and two
 * labels by id and stores them in the activity's fields. It then attaches a click listener to each
 * of five rows, and each listener forwards the clicked view to onViewClicked. Each row view is
 * kept in a field so unbind can detach its listener and drop the references, and unbind may be
 * called only once.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class AboutUSActivity_ViewBinding implements Unbinder {
  private AboutUSActivity target;

  /**
   * Row views are kept only so unbind can remove their listeners later.
   */
  private View rlOfficialSiteView;

  private View rlTwitterView;

  private View rlGitHubView;

  private View rlTelegramView;

  private View rlIdView;

  public AboutUSActivity_ViewBinding(AboutUSActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUSActivity_ViewBinding(final AboutUSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_official_site, "method 'onViewClicked'");
    rlOfficialSiteView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicks after this one, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Twitter, "method 'onViewClicked'");
    rlTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_GitHub, "method 'onViewClicked'");
    rlGitHubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Telegram, "method 'onViewClicked'");
    rlTelegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ID, "method 'onViewClicked'");
    rlIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUSActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails at once instead
    // of touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mTvVersion = null;
    target.mTvId = null;

    // Detaching each listener removes the last link from the row views back to the activity that
    // the anonymous listeners hold.
    rlOfficialSiteView.setOnClickListener(null);
    rlOfficialSiteView = null;
    rlTwitterView.setOnClickListener(null);
    rlTwitterView = null;
    rlGitHubView.setOnClickListener(null);
    rlGitHubView = null;
    rlTelegramView.setOnClickListener(null);
    rlTelegramView = null;
    rlIdView.setOnClickListener(null);
    rlIdView = null;
  }
}
