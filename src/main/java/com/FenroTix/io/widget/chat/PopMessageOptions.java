/*
 * Bottom popup for a chat message, offering reply, copy, pin or unpin, delete and cancel. The
 * constructor stores the message, whether the viewer is an admin and whether the message is
 * already pinned, and the setters can change the show flags. onCreate reads all of these once to
 * decide which options are visible and what the pin label says. Each option passes the message or
 * its id to the listener and then dismisses the popup.
 */
package com.FenroTix.io.widget.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.chat.Message;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 消息长按选项弹窗
 */
public class PopMessageOptions extends BottomPopupView {

    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_pin_message)
    TextView tvPinMessage;
    @BindView(R.id.tv_delete_message)
    TextView tvDeleteMessage;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * The message being acted on; when it is null, every option skips the listener and only closes
     * the popup.
     */
    private Message message;
    private boolean isAdmin;
    private boolean isPinned; // 消息是否已被置顶
    private OnOptionClickListener listener;
    private boolean showPin = true; // 是否显示置顶选项（默认true）
    private boolean showReply = true; // 是否显示回复选项（默认true）

    public interface OnOptionClickListener {
        void onReplyClick(Message message);
        void onPinClick(String messageId);
        void onDeleteClick(String messageId);
        void onCopyClick(Message message);
    }

    /**
     * Shorthand for a message that is not pinned, so the pin option shows the plain pin label.
     */
    public PopMessageOptions(Context context, Message message, boolean isAdmin, OnOptionClickListener listener) {
        this(context, message, isAdmin, false, listener);
    }

    public PopMessageOptions(Context context, Message message, boolean isAdmin, boolean isPinned, OnOptionClickListener listener) {
        super(context);
        this.message = message;
        this.isAdmin = isAdmin;
        this.isPinned = isPinned;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        
        // 回复选项（设置可见性）
        if (tvReply != null) {
            // showReply is read only here, so setShowReply must be called before the popup is
            // created for it to have any effect.
            if (showReply) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setOnClickListener(v -> {
                    if (listener != null && message != null) {
                        listener.onReplyClick(message);
                    }
                    dismiss();
                });
            } else {
                tvReply.setVisibility(View.GONE);
            }
        }

        // 复制选项（所有人都可以）
        if (tvCopy != null) {
            tvCopy.setOnClickListener(v -> {
                if (listener != null && message != null) {
                    listener.onCopyClick(message);
                }
                dismiss();
            });
        }

        // 置顶消息（仅管理员显示，根据showPin参数决定是否显示置顶选项）
        if (tvPinMessage != null) {
            // Non-admins never see pin or delete. For admins, the pin click handler is attached
            // whether or not showPin hides the label.
            if (isAdmin) {
                if (showPin) {
                    tvPinMessage.setVisibility(View.VISIBLE);
                    // 根据消息是否已被置顶设置文本：如果已置顶显示"取消置顶"，否则显示"置顶"
                    if (isPinned) {
                        tvPinMessage.setText("取消置顶");
                    } else {
                        tvPinMessage.setText("置顶");
                    }
                } else {
                    tvPinMessage.setVisibility(View.GONE);
                }
                tvPinMessage.setOnClickListener(v -> {
                    if (listener != null && message != null) {
                        // Pin and unpin go through the same callback with only the message id; the
                        // click does not pass isPinned along.
                        listener.onPinClick(message.getId());
                    }
                    dismiss();
                });
            } else {
                tvPinMessage.setVisibility(View.GONE);
            }
        }

        // 删除消息（仅管理员显示）
        if (tvDeleteMessage != null) {
            if (isAdmin) {
                tvDeleteMessage.setVisibility(View.VISIBLE);
                tvDeleteMessage.setOnClickListener(v -> {
                    if (listener != null && message != null) {
                        // Delete likewise sends only the id, while reply and copy receive the
                        // whole message object.
                        listener.onDeleteClick(message.getId());
                    }
                    dismiss();
                });
            } else {
                tvDeleteMessage.setVisibility(View.GONE);
            }
        }

        if (tvCancel != null) {
            // Cancel closes the popup without calling the listener.
            tvCancel.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message_options_bottom;
    }
    
    /**
     * 设置是否显示置顶选项
     * @param showPin true-显示置顶选项，false-隐藏置顶选项
     */
    public void setShowPin(boolean showPin) {
        // Like showReply, this flag is read in onCreate, and it only matters when the popup was
        // built with isAdmin true.
        this.showPin = showPin;
    }
    
    /**
     * 设置是否显示回复选项
     * @param showReply true-显示回复选项，false-隐藏回复选项
     */
    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }
}
