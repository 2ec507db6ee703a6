/*
 * Bottom popup of actions on a chat user. When a user is given, it shows the user's name, id and
 * violation count and lets the id be copied. It offers private chat and, for admins only, a ban.
 * Choosing ban closes this popup, waits 200 ms and opens PopBanDuration; the duration picked there
 * reaches onBanClick together with the id captured at click time. isAdmin and showPrivateChat are
 * read once, in onCreate.
 */
package com.FenroTix.io.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.chat.Author;
import com.FenroTix.io.utils.CopyUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 用户点击选项弹窗
 */
public class PopUserOptions extends BottomPopupView {

    @BindView(R.id.tv_private_chat)
    TextView tvPrivateChat;
    @BindView(R.id.tv_ban_user)
    TextView tvBanUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_violation_count)
    TextView mTvViolationCount;

    @BindView(R.id.ll_id)
    LinearLayout mLlId;
    @BindView(R.id.iv_copy_id)
    ImageView ivCopyId;

    /**
     * Kept so the follow-up ban-duration popup can still be built after this popup has been
     * dismissed.
     */
    private Context context;
    private Author user;
    private boolean isAdmin;
    private OnOptionClickListener listener;
    private boolean showPrivateChat = true; // 是否显示私聊选项（默认true）

    public interface OnOptionClickListener {
        void onPrivateChatClick(Author user);
        void onBanClick(String userId, Integer durationHours); // durationHours为null表示永久禁用
    }

    public PopUserOptions(Context context, Author user, boolean isAdmin, OnOptionClickListener listener) {
        super(context);
        this.context = context;
        this.user = user;
        this.isAdmin = isAdmin;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // Non-admins have the ll_id row hidden, but the id and count texts below are still filled
        // in.
        if(!isAdmin){
            mLlId.setVisibility(View.GONE);
        }

        // 显示用户信息
        if (user != null) {
            if (tvUserName != null) {
                String userName = user.getName();
                // An empty or null name or id falls back to "Unknown" for display only; the copy
                // handlers still use the raw id.
                if (TextUtils.isEmpty(userName)) {
                    userName = "Unknown";
                }
                tvUserName.setText(userName);
            }
            if (tvUserId != null) {
                String userId = user.getId();
                if (TextUtils.isEmpty(userId)) {
                    userId = "Unknown";
                }
                tvUserId.setText("ID: " + userId);
                mTvViolationCount.setText("Violation Count: "+user.getViolationCount());
                tvUserId.setOnClickListener(v->{
                    CopyUtils.copyToClipboard(user.getId());
                });
            }
            // The copy icon is wired only when the id is non-null, unlike the id text, whose click
            // copies whatever getId returns.
            if(ivCopyId!=null && user.getId()!=null){
                ivCopyId.setOnClickListener(v->{
                    CopyUtils.copyToClipboard(user.getId());
                });
            }
        }

        // 禁用用户（仅管理员显示）
        if (tvBanUser != null) {
            if (isAdmin) {
                tvBanUser.setVisibility(View.VISIBLE);
                tvBanUser.setOnClickListener(v -> {
                    if (listener != null && user != null) {
                        // 先保存user和userId的引用
                        Author clickedUser = user;
                        String userId = clickedUser.getId();
                        
                        // 先关闭当前弹窗
                        dismiss();
                        
                        // 延迟显示时长选择弹窗，确保底部弹窗已关闭
                        if (context != null) {
                            // Example: tapping ban dismisses now and opens the duration picker 200
                            // ms later. Choosing 24 hours there calls onBanClick(id, 24), and
                            // choosing permanent calls onBanClick(id, null).
                            postDelayed(() -> {
                                if (context != null) {
                                    // 显示禁用时长选择弹窗
                                    showBanDurationDialog(userId);
                                }
                            }, 200L);
                        }
                    }
                });
            } else {
                tvBanUser.setVisibility(View.GONE);
            }
        }

        // 私聊（根据showPrivateChat参数决定是否显示）
        if (tvPrivateChat != null) {
            // showPrivateChat is read only here, so setShowPrivateChat must be called before the
            // popup is created.
            if (showPrivateChat) {
                tvPrivateChat.setVisibility(View.VISIBLE);
                tvPrivateChat.setOnClickListener(v -> {
                    if (listener != null && user != null) {
                        // Unlike ban, private chat calls the listener straight away, before
                        // dismissing and with no delay.
                        listener.onPrivateChatClick(user);
                    }
                    dismiss();
                });
            } else {
                tvPrivateChat.setVisibility(View.GONE);
            }
        }

        if (tvCancel != null) {
            // Cancel closes the popup without calling the listener.
            tvCancel.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * 显示禁用时长选择弹窗
     */
    private void showBanDurationDialog(String userId) {
        // 检查context是否有效
        if (context == null) {
            return;
        }
        
        // The listener is read when a duration is picked, not when the picker opens, and
        // cancelling in the picker produces no callback.
        PopBanDuration popBanDuration = new PopBanDuration(context, durationHours -> {
            if (listener != null) {
                listener.onBanClick(userId, durationHours);
            }
        });
        
        // isDestroyOnDismiss has XPopup tear the picker down after it closes, so each ban opens a
        // fresh instance.
        new XPopup.Builder(context)
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .asCustom(popBanDuration)
            .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_options_bottom;
    }
    
    /**
     * 设置是否显示私聊选项
     * @param showPrivateChat true-显示私聊选项，false-隐藏私聊选项
     */
    public void setShowPrivateChat(boolean showPrivateChat) {
        this.showPrivateChat = showPrivateChat;
    }
}
