/*
 * Binds the single RecyclerView of a WalletSelectActivity by id, failing at construction if it is
 * missing, and nulls it on unbind. A second unbind throws IllegalStateException because the
 * activity reference is cleared first.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WalletSelectActivity_ViewBinding implements Unbinder {
  private WalletSelectActivity target;

  public WalletSelectActivity_ViewBinding(WalletSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletSelectActivity_ViewBinding(WalletSelectActivity target, View source) {
    this.target = target;

    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecylerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
  }
}
