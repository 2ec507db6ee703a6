/*
 * Binds the navigation bar, record list, error view and refresh layout of a VIPRecordActivity by
 * id, and clears them on unbind. Construction fails if any of the four views is missing or has the
 * wrong type. unbind clears the activity reference before the fields, so calling it a second time
 * throws IllegalStateException.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.FenroTix.io.widget.CustomNavBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VIPRecordActivity_ViewBinding implements Unbinder {
  private VIPRecordActivity target;

  public VIPRecordActivity_ViewBinding(VIPRecordActivity target) {
    // The window's decor view is the search root, so the views are found only once the content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VIPRecordActivity_ViewBinding(VIPRecordActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VIPRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mRecylerView = null;
    target.mLoadError = null;
    target.mRefreshLayout = null;
  }
}
