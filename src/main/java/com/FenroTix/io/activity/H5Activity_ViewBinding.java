/*
 * Binds an H5Activity's navigation bar, X5WebView, load progress bar and root layout from its view
 * tree, and unbind releases those four references once.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.X5WebView;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  /**
   * Searches the window's decor view, so the ids may sit anywhere in the activity's layout.
   */
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    // Each lookup throws if its id is missing or the view is of a different class, so a layout
    // lacking full_web_webview fails here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.full_web_webview, "field 'webView'", X5WebView.class);
    target.mPbLoadProgress = Utils.findRequiredViewAsType(source, R.id.pb_load_progress, "field 'mPbLoadProgress'", ProgressBar.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.webView = null;
    target.mPbLoadProgress = null;
    target.mLlRoot = null;
  }
}
