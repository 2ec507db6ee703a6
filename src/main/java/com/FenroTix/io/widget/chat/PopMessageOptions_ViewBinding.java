/*
 * Assigns and clears the five label fields of PopMessageOptions. The constructor finds each label
 * by id under the root view as a TextView. ButterKnife's required lookup throws if an id is
 * missing, so the layout must contain all five. unbind sets the fields to null and refuses a
 * second call.
 */
package com.FenroTix.io.widget.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopMessageOptions_ViewBinding implements Unbinder {
  private PopMessageOptions target;

  public PopMessageOptions_ViewBinding(PopMessageOptions target) {
    this(target, target);
  }

  public PopMessageOptions_ViewBinding(PopMessageOptions target, View source) {
    this.target = target;

    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvPinMessage = Utils.findRequiredViewAsType(source, R.id.tv_pin_message, "field 'tvPinMessage'", TextView.class);
    target.tvDeleteMessage = Utils.findRequiredViewAsType(source, R.id.tv_delete_message, "field 'tvDeleteMessage'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PopMessageOptions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is why a repeated unbind hits the exception
    // above.
    this.target = null;

    target.tvReply = null;
    target.tvPinMessage = null;
    target.tvDeleteMessage = null;
    target.tvCopy = null;
    target.tvCancel = null;
  }
}
