/*
 * Binds TypeViewBean's single text field to the tv_collect child and nulls it on unbind; unbinding
 * twice throws because the target reference is cleared on the first call.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class TypeViewBean_ViewBinding implements Unbinder {
  private TypeViewBean target;

  public TypeViewBean_ViewBinding(TypeViewBean target) {
    this(target, target);
  }

  public TypeViewBean_ViewBinding(TypeViewBean target, View source) {
    this.target = target;

    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    TypeViewBean target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCollect = null;
  }
}
