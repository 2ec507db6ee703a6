/*
 * Fills in and clears the label fields of PopBanDuration. The constructor finds each label by id
 * under the given root view, and unbind sets those fields back to null. A binding can be cleared
 * once only; a second unbind throws.
 */
package com.FenroTix.io.widget.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopBanDuration_ViewBinding implements Unbinder {
  private PopBanDuration target;

  public PopBanDuration_ViewBinding(PopBanDuration target) {
    // With one argument, the popup itself is the root view that the ids are searched under.
    this(target, target);
  }

  public PopBanDuration_ViewBinding(PopBanDuration target, View source) {
    this.target = target;

    target.tvBan24h = Utils.findRequiredViewAsType(source, R.id.tv_ban_24h, "field 'tvBan24h'", TextView.class);
    target.tvBanPermanent = Utils.findRequiredViewAsType(source, R.id.tv_ban_permanent, "field 'tvBanPermanent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PopBanDuration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBan24h = null;
    target.tvBanPermanent = null;
    target.tvCancel = null;
  }
}
