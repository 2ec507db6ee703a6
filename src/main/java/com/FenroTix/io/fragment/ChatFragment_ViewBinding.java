/*
 * Looks up the chat screen's views in an inflated layout and stores them into the fields of a
 * ChatFragment, then clears those fields again when unbind is called. The constructor does every
 * lookup at once, so the layout passed as source must contain all nineteen ids or construction
 * fails partway. No listeners are attached here, so unbind only nulls the references and drops the
 * held fragment. Each instance supports a single unbind call.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.stfalcon.chatkit.messages.MessagesList;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is null afterwards, which is how a second unbind
   * is detected.
   */
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the requested class. A layout change that drops or retypes one
    // of these views therefore fails here at bind time rather than as a later
    // NullPointerException.
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.messageInput, "field 'messageInput'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.messageSendButton, "field 'btnSend'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvConnectionError = Utils.findRequiredViewAsType(source, R.id.tv_connection_error, "field 'mTvConnectionError'", TextView.class);
    target.llPinnedBar = Utils.findRequiredViewAsType(source, R.id.ll_pinned_bar, "field 'llPinnedBar'", LinearLayout.class);
    target.tvPinnedContent = Utils.findRequiredViewAsType(source, R.id.tv_pinned_content, "field 'tvPinnedContent'", TextView.class);
    target.rlReplyHint = Utils.findRequiredViewAsType(source, R.id.rl_reply_hint, "field 'rlReplyHint'", RelativeLayout.class);
    target.tvReplyHintAuthor = Utils.findRequiredViewAsType(source, R.id.tv_reply_hint_author, "field 'tvReplyHintAuthor'", TextView.class);
    target.tvReplyHintContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_hint_content, "field 'tvReplyHintContent'", TextView.class);
    target.ivCloseReply = Utils.findRequiredViewAsType(source, R.id.iv_close_reply, "field 'ivCloseReply'", ImageView.class);
    target.rlPrivateMsgBtn = Utils.findRequiredViewAsType(source, R.id.rl_private_msg_btn, "field 'rlPrivateMsgBtn'", RelativeLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    target.mIvConnectList = Utils.findRequiredViewAsType(source, R.id.iv_connect_list, "field 'mIvConnectList'", ImageView.class);
    target.btnScrollToLatest = Utils.findRequiredViewAsType(source, R.id.btn_scroll_to_latest, "field 'btnScrollToLatest'", LinearLayout.class);
    // Fetched without a type check, so any view class at this id is accepted. The container on the
    // next line is searched for in the whole source tree, not only inside this view.
    target.checkinToastView = Utils.findRequiredView(source, R.id.checkin_toast_include, "field 'checkinToastView'");
    target.checkinToastContainer = Utils.findRequiredViewAsType(source, R.id.checkin_toast_container, "field 'checkinToastContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be garbage collected once the view hierarchy is gone,
    // even while the fragment object itself is still alive.
    target.messagesList = null;
    target.messageInput = null;
    target.btnSend = null;
    target.mTvTitle = null;
    target.mTvConnectionError = null;
    target.llPinnedBar = null;
    target.tvPinnedContent = null;
    target.rlReplyHint = null;
    target.tvReplyHintAuthor = null;
    target.tvReplyHintContent = null;
    target.ivCloseReply = null;
    target.rlPrivateMsgBtn = null;
    target.ivSetting = null;
    target.tvUnreadCount = null;
    target.ivAddImage = null;
    target.mIvConnectList = null;
    target.btnScrollToLatest = null;
    target.checkinToastView = null;
    target.checkinToastContainer = null;
  }
}
