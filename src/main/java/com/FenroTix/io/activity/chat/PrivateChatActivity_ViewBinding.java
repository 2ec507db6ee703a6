/*
 * Fills ten view fields of the private chat activity from the layout, including the message list,
 * input and send button, reply hint views, nav bar and image button. Each field is looked up by id
 * and cast to its declared type, and a missing view fails when the binding is built. unbind()
 * nulls every field and may be called only once.
 */
package com.FenroTix.io.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;
import com.stfalcon.chatkit.messages.MessagesList;

public class PrivateChatActivity_ViewBinding implements Unbinder {
  private PrivateChatActivity target;

  public PrivateChatActivity_ViewBinding(PrivateChatActivity target) {
    // Passing the decor view lets the lookups cover the whole window, including the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateChatActivity_ViewBinding(PrivateChatActivity target, View source) {
    this.target = target;

    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.messageInput, "field 'messageInput'", EditText.class);
    // The send button is found by id messageSendButton but typed as TextView, so that view in the
    // layout must be a TextView or a subclass of it.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.messageSendButton, "field 'btnSend'", TextView.class);
    target.tvConnectionError = Utils.findRequiredViewAsType(source, R.id.tv_connection_error, "field 'tvConnectionError'", TextView.class);
    target.llReplyHint = Utils.findRequiredViewAsType(source, R.id.ll_reply_hint, "field 'llReplyHint'", LinearLayout.class);
    target.tvReplyHintAuthor = Utils.findRequiredViewAsType(source, R.id.tv_reply_hint_author, "field 'tvReplyHintAuthor'", TextView.class);
    target.tvReplyHintContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_hint_content, "field 'tvReplyHintContent'", TextView.class);
    target.ivCloseReply = Utils.findRequiredViewAsType(source, R.id.iv_close_reply, "field 'ivCloseReply'", ImageView.class);
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivateChatActivity target = this.target;
    // target is nulled right after this check, so a second unbind() always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any use of these fields in the activity sees null.
    target.messagesList = null;
    target.messageInput = null;
    target.btnSend = null;
    target.tvConnectionError = null;
    target.llReplyHint = null;
    target.tvReplyHintAuthor = null;
    target.tvReplyHintContent = null;
    target.ivCloseReply = null;
    target.mCustomNavBar = null;
    target.ivAddImage = null;
  }
}
