/*
 * Binds PopChain's two annotated fields by looking each id up in the source view, and clears them
 * again on unbind. A missing view, or one of the wrong type, makes the lookup throw.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopChain_ViewBinding implements Unbinder {
  private PopChain target;

  @UiThread
  public PopChain_ViewBinding(PopChain target, View source) {
    this.target = target;

    target.mPopAccountList = Utils.findRequiredViewAsType(source, R.id.pop_account_list, "field 'mPopAccountList'", RecyclerView.class);
    target.mLlPopRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_root, "field 'mLlPopRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopChain target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopAccountList = null;
    target.mLlPopRoot = null;
  }
}
