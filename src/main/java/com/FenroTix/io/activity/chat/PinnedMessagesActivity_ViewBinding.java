/*
 * Binds the activity's messagesList field to the MessagesList with id messagesList, searching the
 * window's decor view by default. A missing or wrongly typed view fails when the binding is built.
 * unbind() clears the field and may run only once; a second call throws IllegalStateException.
 */
package com.FenroTix.io.activity.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.stfalcon.chatkit.messages.MessagesList;

public class PinnedMessagesActivity_ViewBinding implements Unbinder {
  private PinnedMessagesActivity target;

  public PinnedMessagesActivity_ViewBinding(PinnedMessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinnedMessagesActivity_ViewBinding(PinnedMessagesActivity target, View source) {
    this.target = target;

    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
  }

  @Override
  public void unbind() {
    PinnedMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
  }
}
