/*
 * Wires the img_icon click of a PopWalletPic to its onViewClicked and removes that listener on
 * unbind. No fields of the popup are assigned, since only a click handler is bound.
 */
package com.FenroTix.io.widget.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopWalletPic_ViewBinding implements Unbinder {
  private PopWalletPic target;

  private View imgIconView;

  public PopWalletPic_ViewBinding(PopWalletPic target) {
    this(target, target);
  }

  public PopWalletPic_ViewBinding(final PopWalletPic target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field receives this view; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.img_icon, "method 'onViewClicked'");
    imgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PopWalletPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgIconView.setOnClickListener(null);
    imgIconView = null;
  }
}
