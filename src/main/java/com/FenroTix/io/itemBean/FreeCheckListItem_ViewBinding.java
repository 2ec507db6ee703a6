/*
 * Looks up the one required image view of FreeCheckListItem by id and assigns it, then clears it
 * on unbind. Calling unbind twice throws IllegalStateException because the target is already null.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeCheckListItem_ViewBinding implements Unbinder {
  private FreeCheckListItem target;

  public FreeCheckListItem_ViewBinding(FreeCheckListItem target) {
    this(target, target);
  }

  /**
   * Fails at bind time if the layout has no iv_icon view, naming the field in the error.
   */
  public FreeCheckListItem_ViewBinding(FreeCheckListItem target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreeCheckListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
  }
}
