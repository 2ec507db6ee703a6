/*
 * Finds DappBrowerActivity's four view fields in a view tree and assigns them, then nulls them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set when binding runs. Every lookup is required, so a missing id or
 * a wrong view type stops binding.
 */
package com.FenroTix.io.widget.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.X5WebView;

public class DappBrowerActivity_ViewBinding implements Unbinder {
  private DappBrowerActivity target;

  public DappBrowerActivity_ViewBinding(DappBrowerActivity target) {
    // Uses the whole window as the search root instead of a given view.
    this(target, target.getWindow().getDecorView());
  }

  public DappBrowerActivity_ViewBinding(DappBrowerActivity target, View source) {
    this.target = target;

    target.customNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'customNavBar'", CustomNavBar.class);
    target.pbLoadProgress = Utils.findRequiredViewAsType(source, R.id.pb_load_progress, "field 'pbLoadProgress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_1, "field 'webView'", X5WebView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DappBrowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.customNavBar = null;
    target.pbLoadProgress = null;
    target.webView = null;
    target.llRoot = null;
  }
}
