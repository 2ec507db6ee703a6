/*
 * Binds the single RecyclerView field of a WhaleTransferFragment from the root view by id and
 * clears it in unbind, which throws if called a second time.
 */
package com.FenroTix.io.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WhaleTransferFragment_ViewBinding implements Unbinder {
  private WhaleTransferFragment target;

  @UiThread
  public WhaleTransferFragment_ViewBinding(WhaleTransferFragment target, View source) {
    this.target = target;

    // Throws if rv_transaction is missing or is not a RecyclerView.
    target.mRvTransaction = Utils.findRequiredViewAsType(source, R.id.rv_transaction, "field 'mRvTransaction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhaleTransferFragment target = this.target;
    // A null target means the binding was already cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTransaction = null;
  }
}
