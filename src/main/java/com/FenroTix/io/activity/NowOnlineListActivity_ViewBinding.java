/*
 * Connects the online list screen's toolbar and RecyclerView to the activity's fields, and routes
 * back-arrow taps to onViewClicked(). The back view is stored only so that unbind can detach its
 * listener after clearing the fields.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class NowOnlineListActivity_ViewBinding implements Unbinder {
  private NowOnlineListActivity target;

  private View view7f09023d;

  public NowOnlineListActivity_ViewBinding(NowOnlineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NowOnlineListActivity_ViewBinding(final NowOnlineListActivity target, View source) {
    this.target = target;

    View view;
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // iv_back gets no field of its own; it is looked up only to attach the click handler, which
    // calls the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NowOnlineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlToolbar = null;
    target.mRvList = null;

    // The stored view is needed here because the activity has no field for it.
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
