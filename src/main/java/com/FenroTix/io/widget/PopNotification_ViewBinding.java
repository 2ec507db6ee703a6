/*
 * Assigns the banner and close-button fields of a PopNotification from views found by id, and
 * nulls both fields on unbind. It installs no listeners, because PopNotification attaches its own
 * close handler. A second unbind call throws IllegalStateException.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.youth.banner.Banner;

public class PopNotification_ViewBinding implements Unbinder {
  private PopNotification target;

  public PopNotification_ViewBinding(PopNotification target) {
    this(target, target);
  }

  public PopNotification_ViewBinding(PopNotification target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a Banner.
    target.mBannerNotification = Utils.findRequiredViewAsType(source, R.id.banner_notification, "field 'mBannerNotification'", Banner.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopNotification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerNotification = null;
    target.mIvClose = null;
  }
}
