/*
 * Binds Poplist's list and its two image views by id, and nulls them on unbind. The one-argument
 * constructor searches the popup view itself.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class Poplist_ViewBinding implements Unbinder {
  private Poplist target;

  @UiThread
  public Poplist_ViewBinding(Poplist target) {
    // The target is also the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public Poplist_ViewBinding(Poplist target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Poplist target = this.target;
    // A repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIv1 = null;
    target.mIv2 = null;
  }
}
