/*
 * Binds PopGroupList's views and click targets by id from the source view. The title container,
 * list, close icon and title text are stored in the popup's fields. The close icon, create view
 * and confirm view each get a debouncing listener that forwards to onViewClicked. Create and
 * confirm need only their listener, so they have no field in the popup. The three clickable views
 * are kept in private fields so that unbind can detach their listeners. unbind nulls the popup's
 * fields and throws on a second call.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopGroupList_ViewBinding implements Unbinder {
  private PopGroupList target;

  private View viewSource;
  private View viewSource1;
  private View viewSource2;

  @UiThread
  public PopGroupList_ViewBinding(PopGroupList target) {
    // The popup itself serves as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public PopGroupList_ViewBinding(final PopGroupList target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRvWallet = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'mRvWallet'", RecyclerView.class);
    // The close icon needs both the field and the click handler, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    // Lookups throw, naming the field or method, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    viewSource1 = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewSource2 = view;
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
    PopGroupList target = this.target;
    // Clearing target first makes a repeated unbind fail here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mRvWallet = null;
    target.mIvClose = null;
    target.mTvListTitle = null;

    // Listeners are detached through the stored views because the popup holds no fields for create
    // and confirm.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
