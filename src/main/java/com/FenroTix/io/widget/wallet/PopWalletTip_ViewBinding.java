/*
 * Wires the three buttons of a PopWalletTip popup to its one onViewClicked handler, so that
 * handler has to tell them apart by the View it receives. The constructor finds each view in
 * source, keeps a reference to it and installs a debounced click listener. unbind reverses this by
 * detaching the listeners and dropping the references, and it may run only once.
 */
package com.FenroTix.io.widget.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopWalletTip_ViewBinding implements Unbinder {
  private PopWalletTip target;

  private View view2131296860;

  private View view2131296994;

  private View view2131297047;

  /**
   * Binds against the popup itself, which is both the target and the view tree that is searched.
   */
  public PopWalletTip_ViewBinding(PopWalletTip target) {
    this(target, target);
  }

  public PopWalletTip_ViewBinding(final PopWalletTip target, View source) {
    this.target = target;

    View view;
    // Only the backup view is also stored on the target; delete and cancel are kept here just so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_backup, "field 'mTvBackup' and method 'onViewClicked'");
    target.mTvBackup = Utils.castView(view, R.id.tv_backup, "field 'mTvBackup'", TextView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopWalletTip target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBackup = null;

    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
  }
}
