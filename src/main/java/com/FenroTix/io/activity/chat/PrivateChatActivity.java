/*
 * Runs a one-to-one chat screen with one other user: the target's id and name arrive as intent
 * extras, and messages travel as JSON over a shared WebSocket manager. Each incoming frame is
 * parsed into a ChatBaseResponse and sent by its type to the history, live-message or deletion
 * handler. Those handlers turn each PrivateMessage into a chatkit Message and record its id in
 * displayedMsgIds and messageMap, which is how duplicates are skipped and deletions find their
 * item. Text is sent as a Gson-serialised ChatActionRequest. An image is picked, resolved to a
 * file, compressed if it is over 1 MB, uploaded over HTTP, and then sent by its returned URL. The
 * static holder classes call back into the live activity through the static instance for dialogs;
 * listeners are added in onResume and removed in onPause and onDestroy.
 */
package com.FenroTix.io.activity.chat;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.chat.AddBlacklistRequest;
import com.FenroTix.io.entity.chat.Author;
import com.FenroTix.io.entity.chat.BlacklistInfo;
import com.FenroTix.io.entity.chat.ChatActionRequest;
import com.FenroTix.io.entity.chat.ChatBaseResponse;
import com.FenroTix.io.entity.chat.Message;
import com.FenroTix.io.entity.chat.PrivateMessage;
import com.FenroTix.io.entity.chat.QuotedMessage;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.utils.ImageErrorReporter;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.chat.PopMessageOptions;
import com.FenroTix.io.widget.chat.PopUserOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * 私聊页面
 */
public class PrivateChatActivity extends BaseActivity {

    private static final String TAG = "PrivateChatActivity";
    /**
     * Request code that onActivityResult matches to recognise the result of pickImage; any other
     * request code is ignored there.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    // 静态引用，用于在 ViewHolder 中访问 Activity 实例
    private static PrivateChatActivity instance;

    /**
     * The annotated view fields below are bound by ButterKnife from the ids in
     * activity_private_chat; most code paths null-check them before use.
     */
    @BindView(R.id.custom_nav_bar)
    CustomNavBar mCustomNavBar;
    @BindView(R.id.messagesList)
    MessagesList messagesList;
    @BindView(R.id.messageInput)
    EditText messageInput;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.messageSendButton)
    TextView btnSend;
    @BindView(R.id.tv_connection_error)
    TextView tvConnectionError;
    @BindView(R.id.ll_reply_hint)
    LinearLayout llReplyHint;
    @BindView(R.id.tv_reply_hint_author)
    TextView tvReplyHintAuthor;
    @BindView(R.id.tv_reply_hint_content)
    TextView tvReplyHintContent;
    @BindView(R.id.iv_close_reply)
    ImageView ivCloseReply;

    /**
     * Built with senderId, so chatkit treats a message whose author id equals senderId as outgoing
     * (OutcomingTextMessageViewHolder) and any other message as incoming.
     */
    private MessagesListAdapter<Message> adapter;
    private WsManager wsManager;
    /**
     * Both listeners are created once in initWebSocket and kept in fields, so onPause and
     * onDestroy can remove the same instances that onResume added to the shared manager.
     */
    private WsManager.OnMessageListener messageListener;
    private WsManager.OnStatusListener statusListener;
    
    /**
     * Own user id, read from SpUtil in initView. The empty default keeps the equals calls in the
     * message handlers from ever running on null.
     */
    private String senderId = "";
    private String targetUserId = "";
    private String targetUserName = "";
    /**
     * The message being replied to. replyToMessage sets it, cancelReply clears it, and both send
     * paths read its id into replyToMessageId.
     */
    private Message currentReplyMessage;
    
    /**
     * Author for this user's own messages, shown as "我". convertToMessage reuses it when an own
     * message carries no avatar and updates its badge fields in place.
     */
    private Author me;
    private Gson gson = new Gson();
    
    /**
     * Ids of messages already in the adapter. History and live pushes check it so the same message
     * is added only once, and deletion paths check it before removing anything.
     */
    private HashSet<String> displayedMsgIds = new HashSet<>();
    /**
     * Message objects by id, filled by convertToMessage. The deletion paths need them because
     * adapter.delete takes the object, not the id.
     */
    private java.util.Map<String, Message> messageMap = new java.util.HashMap<>();
    /**
     * User identity read from SpUtil in initView; isCurrentUserAdmin treats 1 as admin, and that
     * gates banning and deleting.
     */
    private int currentUserIdentity = 0; // 存储当前用户身份

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_chat;
    }

    /**
     * 启动私聊页面
     */
    public static void start(Context context, String targetUserId, String targetUserName) {
        // Starts this screen; the two extra keys must match the getStringExtra calls in initView.
        Intent intent = new Intent(context, PrivateChatActivity.class);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("targetUserName", targetUserName);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Published in a static field so the static view holders can call showUserOptionsDialog
        // and showMessageOptionsDialog; onDestroy sets it back to null.
        instance = this; // 设置静态引用

        // 获取当前用户身份
        currentUserIdentity = SpUtil.getUserIdentity();

        // 修改状态栏颜色
        setStatusColor(Color.parseColor("#F4F4F4"));
        
        // 获取参数
        Intent intent = getIntent();
        // An empty or missing name falls back to "User", so the nav bar title check below always
        // passes once an intent is present.
        if (intent != null) {
            targetUserId = intent.getStringExtra("targetUserId");
            targetUserName = intent.getStringExtra("targetUserName");
            if (TextUtils.isEmpty(targetUserName)) {
                targetUserName = "User";
            }
        }
        
        // The own id comes from storage rather than the intent. It must match the ids the server
        // puts in fromUserId and toUserId for the filters in handlePrivateMessage to work.
        senderId = SpUtil.getFanId();
        me = new Author(senderId, "我", "", 0, "");
        
        // 设置导航栏标题
        if (mCustomNavBar != null && !TextUtils.isEmpty(targetUserName)) {
            mCustomNavBar.setMidTitle(targetUserName);
        }
        
        // Init Adapter
        ImageLoader imageLoader = (imageView, url, payload) -> {
            // Avatar loader passed to chatkit: non-empty URLs load through Glide with circle crop
            // and the default profile drawable as placeholder and error; an empty or null URL
            // loads that drawable directly.
            if (url != null && !url.isEmpty()) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions().circleCrop())
                        .into(imageView);
            }
        };
        
        // Maps chatkit's incoming, outgoing and date-header rows to the custom static holders and
        // layouts defined at the bottom of this class.
        MessageHolders holdersConfig = new MessageHolders();
        holdersConfig.setIncomingTextConfig(IncomingTextMessageViewHolder.class, R.layout.item_custom_incoming_message);
        holdersConfig.setOutcomingTextConfig(OutcomingTextMessageViewHolder.class, R.layout.item_custom_outcoming_message);
        holdersConfig.setDateHeaderConfig(CustomDateHeaderViewHolder.class, com.FenroTix.io.R.layout.item_custom_date_header);

        // Adapter keyed on senderId, so the message author id decides which of the two holders
        // renders each row.
        adapter = new MessagesListAdapter<>(senderId, holdersConfig, imageLoader);
        
        // Date separators show the day as year-month-day in the device's default locale, with no
        // time part.
        adapter.setDateHeadersFormatter(date -> {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return formatter.format(date);
        });
        
        messagesList.setAdapter(adapter);
        
        // Setup send button
        btnSend.setOnClickListener(v -> {
            // Trimmed input; blank or whitespace-only text sends nothing and leaves the input as
            // it is.
            String text = messageInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;

            // Text messages go out as action "private" with content type "text", the counterpart
            // of sendImageMessage's "image" request.
            ChatActionRequest request = new ChatActionRequest("private", text);
            request.setContentType("text");
            
            // A target id that does not parse as a long is only logged, and the request is still
            // sent without a target id.
            if (targetUserId != null) {
                try {
                    request.setTargetUserId(Long.parseLong(targetUserId));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Invalid targetUserId: " + targetUserId);
                }
            }
            
            // The reply link is sent as the id of the quoted message; the server is expected to
            // return the quote as quotedMessage.
            if (currentReplyMessage != null) {
                request.setReplyToMessageId(currentReplyMessage.getId());
            }
            
            // Nothing is added to the list here. The sent message appears only when a PRIVATE
            // frame for it arrives and passes the sender/target filter in handlePrivateMessage.
            wsManager.sendMessage(gson.toJson(request));
            messageInput.setText("");
            cancelReply();
        });

        // 设置取消回复按钮点击事件
        if (ivCloseReply != null) {
            ivCloseReply.setOnClickListener(v -> cancelReply());
        }

        // 监听输入框焦点，获得焦点时滚动到最新消息
        messageInput.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus, waits 200 ms for the keyboard to open, then scrolls to position 0, which
            // is the newest message in chatkit's reversed list.
            if (hasFocus) {
                // 延迟一点，确保键盘已经弹出
                messagesList.postDelayed(() -> {
                    if (adapter != null && adapter.getItemCount() > 0) {
                        messagesList.getLayoutManager().scrollToPosition(0);
                    }
                }, 200);
            }
        });

        // 设置图片选择按钮
        if (ivAddImage != null) {
            // The picker starts an activity-for-result; the picked image continues in
            // onActivityResult and uploadAndSendImage.
            ivAddImage.setOnClickListener(v -> {
                pickImage();
            });
            // 普通用户也可以发送图片
            ivAddImage.setVisibility(View.VISIBLE);
        }
        
        // Init WebSocket
        initWebSocket();

        // 设置点击外部隐藏键盘
        setupHideKeyboardOnClickOutside();
    }

    /**
     * 设置点击外部区域隐藏键盘
     */
    private void setupHideKeyboardOnClickOutside() {
        // 给 MessagesList 设置触摸监听
        if (messagesList != null) {
            // Returns false so the list still scrolls; only the first touch-down while the input
            // has focus clears focus and hides the keyboard.
            messagesList.setOnTouchListener((v, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    if (messageInput != null && messageInput.hasFocus()) {
                        messageInput.clearFocus();
                        hideSoftKeyboardForce();
                    }
                }
                return false;
            });
        }

        // 给导航栏设置点击监听
        if (mCustomNavBar != null) {
            // Taps on the nav bar only hide the keyboard; they leave input focus unchanged.
            mCustomNavBar.setOnClickListener(v -> {
                hideSoftKeyboardForce();
            });
        }

        // 给 tvConnectionError 设置点击监听
        if (tvConnectionError != null) {
            // The connection bar hides the keyboard when tapped, the same as the nav bar.
            tvConnectionError.setOnClickListener(v -> {
                hideSoftKeyboardForce();
            });
        }

        // 给回复提示栏设置点击监听
        if (llReplyHint != null) {
            // An empty click listener makes the reply bar clickable, so taps on it are consumed
            // there and never reach the root touch listener that would clear focus.
            llReplyHint.setOnClickListener(v -> {
                // 顶部回复提示栏，不关闭键盘，只阻止事件穿透
            });
        }

        // 给根布局设置触摸监听，捕获所有空白区域的触摸事件
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            // The root touch listener sees only touches that no child consumed. It clears focus
            // unless the touch lands inside the input container found by isTouchInsideInputArea.
            rootView.setOnTouchListener((v, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    if (messageInput != null && messageInput.hasFocus()) {
                        if (!isTouchInsideInputArea(event)) {
                            messageInput.clearFocus();
                            hideSoftKeyboardForce();
                        }
                    }
                }
                return false;
            });
        }
    }

    /**
     * 判断触摸点是否在输入区域内
     */
    private boolean isTouchInsideInputArea(android.view.MotionEvent event) {
        // A missing input or event counts as outside, which lets the caller clear focus.
        if (messageInput == null || event == null) {
            return false;
        }

        View inputArea = findInputContainer();
        if (inputArea == null) {
            inputArea = messageInput;
        }

        // Raw screen coordinates are compared with the container's on-screen box, edges included.
        // With the box at (0,1800) and size 1080x150, a touch at y=1950 is inside and one at
        // y=1951 is outside.
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();

        int[] location = new int[2];
        inputArea.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        return touchX >= x && touchX <= x + inputArea.getWidth()
                && touchY >= y && touchY <= y + inputArea.getHeight();
    }

    /**
     * 查找输入区域的容器
     */
    private View findInputContainer() {
        if (messageInput == null) {
            return null;
        }
        
        // 从 messageInput 向上遍历，找到包含输入框和发送按钮的容器
        View parent = (View) messageInput.getParent();
        // Walks up from the input's parent to the first ancestor that holds both the input and the
        // send button, so a touch on the send button also counts as inside.
        while (parent != null) {
            // 检查当前父容器是否包含 messageInput 和 messageSendButton
            View inputField = parent.findViewById(R.id.messageInput);
            View sendButton = parent.findViewById(R.id.messageSendButton);
            
            if (inputField != null && sendButton != null) {
                return parent;
            }
            
            // Stops at the window content root so the search never returns the whole screen.
            if (parent.getId() == android.R.id.content) {
                break;
            }
            
            if (parent.getParent() instanceof View) {
                parent = (View) parent.getParent();
            } else {
                parent = null;
            }
        }
        
        // If no shared container is found, the input's direct parent is used as the hit area.
        return (View) messageInput.getParent();
    }

    /**
     * 强制隐藏键盘
     */
    private void hideSoftKeyboardForce() {
        // Hides the keyboard using the focused view's window token, or the decor root's token when
        // nothing has focus; any exception is only logged.
        try {
            android.view.inputmethod.InputMethodManager imm = 
                (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                } else {
                    View rootView = getWindow().getDecorView().getRootView();
                    if (rootView != null) {
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to hide keyboard: " + e.getMessage());
        }
    }

    /**
     * 从 Context 强制隐藏键盘（用于 ViewHolder 中）
     */
    private static void hideSoftKeyboardFromContext(Context context) {
        try {
            android.view.inputmethod.InputMethodManager imm = 
                (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Static form for the holders, which only have a view context. It unwraps at most
                // one ContextWrapper level to reach the Activity, and does nothing if none is
                // found.
                Activity activity = null;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof android.content.ContextWrapper) {
                    Context baseContext = ((android.content.ContextWrapper) context).getBaseContext();
                    if (baseContext instanceof Activity) {
                        activity = (Activity) baseContext;
                    }
                }
                
                if (activity != null) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    } else {
                        View rootView = activity.getWindow().getDecorView().getRootView();
                        if (rootView != null) {
                            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to hide keyboard from context: " + e.getMessage());
        }
    }

    @Override
    protected void loadData() {
        // The connection bar is refreshed first. History and the read mark are requested only if
        // the socket is already connected; otherwise onOpen requests them.
        updateConnectionStatus();
        if (wsManager != null && wsManager.isConnected()) {
            requestPrivateHistory();
            // 标记会话为已读
            markConversationAsRead();
        }
    }
    
    @Override
    protected void onResume() {
        // Listeners are added on every resume and removed in onPause, so this screen handles
        // frames only while it is in the foreground.
        super.onResume();
        if (wsManager != null) {
            wsManager.addMessageListener(messageListener);
            wsManager.addStatusListener(statusListener);
            updateConnectionStatus();

            // 如果已连接，标记会话为已读
            if (wsManager.isConnected()) {
                markConversationAsRead();
            }
        }
    }

    @Override
    protected void onPause() {
        // Frames that arrive while paused are not seen here. They are picked up again only if a
        // later history request returns them.
        super.onPause();
        if (wsManager != null) {
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }

    private void updateConnectionStatus() {
        // Checks run in order: no free-login token shows the not-logged-in text; a known but
        // disconnected manager shows "连接中..."; anything else, including a null manager, hides the
        // bar.
        if (tvConnectionError == null) return;
        
        // 检查登录状态
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) {
            tvConnectionError.setVisibility(View.VISIBLE);
            tvConnectionError.setText("未登录，无法连接");
        } else if (wsManager != null && !wsManager.isConnected()) {
            tvConnectionError.setVisibility(View.VISIBLE);
            tvConnectionError.setText("连接中...");
        } else {
            tvConnectionError.setVisibility(View.GONE);
        }
    }

    private void initWebSocket() {
        // A shared singleton. This activity only adds and removes its listeners and never opens or
        // closes the connection itself.
        wsManager = WsManager.getInstance();
        
        messageListener = json -> {
            // Frames that arrive while the activity is finishing are dropped before parsing.
            if (isFinishing()) return;
            
            try {
                ChatBaseResponse response = gson.fromJson(json, ChatBaseResponse.class);
                if (response == null) return;
                
                // Any non-zero code goes to the error path; the frame's data is not handled.
                if (response.getCode() != 0) {
                    handleWsError(response);
                    return;
                }
                
                String type = response.getType();
                
                // Types are matched case-insensitively. PONG is only logged, and any unknown type
                // is ignored without logging.
                if ("PRIVATE".equalsIgnoreCase(type)) {
                    handlePrivateMessage(response.getData());
                } else if ("PRIVATE_HISTORY".equalsIgnoreCase(type)) {
                    handlePrivateHistory(response.getData());
                } else if ("MESSAGE_DELETED".equalsIgnoreCase(type)) {
                    handleMessageDeleted(response.getData());
                } else if ("PONG".equalsIgnoreCase(type)) {
                    Log.d(TAG, "Received PONG");
                }
            } catch (Exception e) {
                // A malformed frame, or an exception thrown by any handler it reaches, is only
                // logged; later frames are still handled.
                Log.e(TAG, "Parse message exception: " + e.getMessage());
            }
        };
        
        // Status callbacks update the connection bar. Each reopen requests history and marks the
        // conversation read again, and the re-sent history is deduplicated by displayedMsgIds.
        statusListener = new WsManager.OnStatusListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                if (tvConnectionError != null) {
                    tvConnectionError.setVisibility(View.GONE);
                }
                // 连接成功后请求历史和标记已读
                requestPrivateHistory();
                markConversationAsRead();
            }

            // Nothing happens while closing; the bar changes only in onClosed.
            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                if (tvConnectionError != null) {
                    tvConnectionError.setVisibility(View.VISIBLE);
                    tvConnectionError.setText("聊天连接已关闭");
                }
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
                if (tvConnectionError != null) {
                    tvConnectionError.setVisibility(View.VISIBLE);
                    tvConnectionError.setText("聊天连接失败，请检查网络");
                }
            }
        };
    }

    /**
     * Shows the server message as a toast and in the connection bar, falling back to "连接错误" when
     * the message is null.
     */
    private void handleWsError(ChatBaseResponse response) {
        String errorMsg = response.getMsg();
        ToastUtil.toastShortCenter(this, errorMsg);
        if (tvConnectionError != null) {
            tvConnectionError.setVisibility(View.VISIBLE);
            // Code 8006 gets the fixed muted-user text instead of the server message.
            if (response.getCode() == 8006) {
                tvConnectionError.setText("用户被禁言");
            } else {
                tvConnectionError.setText(errorMsg != null ? errorMsg : "连接错误");
            }
        }
    }

    private void requestPrivateHistory() {
        // Needs a target id that parses as a long. An empty id sends nothing, and a non-numeric
        // one is logged and sends nothing.
        if (wsManager != null && !TextUtils.isEmpty(targetUserId)) {
            try {
                ChatActionRequest request = new ChatActionRequest("get_private_history", null);
                request.setTargetUserId(Long.parseLong(targetUserId));
                wsManager.sendMessage(gson.toJson(request));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Invalid targetUserId: " + targetUserId);
            }
        }
    }

    /**
     * 生成会话ID
     * 规则：将两个用户ID按从小到大排序，用冒号连接
     */
    private String generateConversationId(String userId1, String userId2) {
        // Either id empty gives null, and callers then skip the request.
        if (TextUtils.isEmpty(userId1) || TextUtils.isEmpty(userId2)) {
            return null;
        }

        try {
            long id1 = Long.parseLong(userId1);
            long id2 = Long.parseLong(userId2);

            // Ids are compared as numbers, not as strings. Ids "42" and "7" give "7:42", and "9"
            // and "10" give "9:10" where string order would give "10:9".
            if (id1 < id2) {
                return userId1 + ":" + userId2;
            } else {
                return userId2 + ":" + userId1;
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Invalid userId format: " + userId1 + " or " + userId2);
            return null;
        }
    }

    /**
     * 标记会话为已读
     */
    private void markConversationAsRead() {
        // Needs a live connection and both ids. Each failed check returns early with at most a log
        // line, so calling it repeatedly costs nothing when it cannot send.
        if (wsManager == null || !wsManager.isConnected()) {
            return;
        }

        if (TextUtils.isEmpty(senderId) || TextUtils.isEmpty(targetUserId)) {
            Log.w(TAG, "Cannot mark as read: senderId or targetUserId is empty");
            return;
        }

        String conversationId = generateConversationId(senderId, targetUserId);
        if (conversationId == null) {
            Log.w(TAG, "Cannot generate conversationId");
            return;
        }

        try {
            ChatActionRequest request = new ChatActionRequest("mark_conversation_read", null);
            request.setConversationId(conversationId);
            wsManager.sendMessage(gson.toJson(request));
            Log.d(TAG, "Mark conversation as read: " + conversationId);
        } catch (Exception e) {
            Log.e(TAG, "Failed to mark conversation as read: " + e.getMessage());
        }
    }

    // 私聊历史数据结构
    private static class PrivateHistoryData {
        /**
         * Gson shape of a PRIVATE_HISTORY payload. Only messages is read; targetUserId and count
         * are parsed but unused here.
         */
        private Long targetUserId;
        private List<PrivateMessage> messages;
        private Integer count;
        public Integer getCount() { return count; }
        public List<PrivateMessage> getMessages() { return messages; }
        public Long getTargetUserId() { return targetUserId; }
        public void setCount(Integer count) { this.count = count; }
        public void setMessages(List<PrivateMessage> messages) { this.messages = messages; }
        public void setTargetUserId(Long targetUserId) { this.targetUserId = targetUserId; }
    }

    /**
     * Converts a history page into chatkit messages and appends them at the older end of the list,
     * skipping any id already shown.
     */
    private void handlePrivateHistory(JsonElement data) {
        if (data == null) return;
        
        try {
            PrivateHistoryData historyData = gson.fromJson(data, PrivateHistoryData.class);
            if (historyData != null && historyData.getMessages() != null) {
                List<Message> newMessages = new ArrayList<>();
                List<PrivateMessage> messages = historyData.getMessages();
                
                // Reverses the parsed list in place before the loop, so ids are checked and
                // converted in that reversed order.
                Collections.reverse(messages);
                
                for (PrivateMessage pm : messages) {
                    if (pm == null) continue;
                    // An id already shown, for example one that arrived live before this history
                    // page, is skipped and not added twice.
                    if (!displayedMsgIds.contains(pm.getMessageId())) {
                        Message message = convertToMessage(pm);
                        if (message != null) {
                            newMessages.add(message);
                            displayedMsgIds.add(pm.getMessageId());
                        }
                    }
                }
                
                if (!newMessages.isEmpty()) {
                    // addToEnd places messages at the older end of the list; true is chatkit's
                    // reverse flag for the batch.
                    adapter.addToEnd(newMessages, true);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse private history exception: " + e.getMessage());
        }
    }

    private void handlePrivateMessage(JsonElement data) {
        if (data == null) return;
        
        try {
            // Handles one pushed message, including the echo of a message this user just sent.
            PrivateMessage pm = gson.fromJson(data, PrivateMessage.class);
            if (pm == null) return;
            
            // A repeated push of an id already in the list is ignored before any conversion.
            if (displayedMsgIds.contains(pm.getMessageId())) {
                return;
            }
            
            // 判断是否是与当前私聊对象的消息
            // 消息的收发双方可能是我与对方，也可能是对方与我
            // 我的ID是 senderId, 对方是 targetUserId
            String toUserId = String.valueOf(pm.getToUserId());
            // String.valueOf turns the id fields into text so they can be compared with the string
            // ids; a null field becomes the text "null", which matches neither id.
            String fromUserId = String.valueOf(pm.getFromUserId());
            
            // Keeps only messages between this user and the target. With me=5 and target=9, 9→5
            // and 5→9 pass; 9→3 fails isForMe, and 5→3 fails isFromTarget.
            boolean isForMe = senderId.equals(toUserId) || senderId.equals(fromUserId);
            boolean isFromTarget = targetUserId.equals(toUserId) || targetUserId.equals(fromUserId);

            if (isForMe && isFromTarget) {
                Message message = convertToMessage(pm);
                if (message != null) {
                    // New messages go to the start (newest end) and scroll into view, unlike
                    // history, which goes to the end.
                    adapter.addToStart(message, true);
                    displayedMsgIds.add(pm.getMessageId());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse private message exception: " + e.getMessage());
        }
    }

    /**
     * Removes a message the server reports as deleted, but only if this screen is showing it.
     */
    private void handleMessageDeleted(JsonElement data) {
        if (data == null) return;
        try {
            com.FenroTix.io.entity.chat.ChatItem item = gson.fromJson(data, com.FenroTix.io.entity.chat.ChatItem.class);
            if (item != null && item.getMessageId() != null) {
                String messageId = item.getMessageId();
                // A delete this user already removed locally in deleteMessage finds the id gone
                // here and does nothing.
                if (displayedMsgIds.contains(messageId)) {
                    displayedMsgIds.remove(messageId);
                    Message message = messageMap.get(messageId);
                    if (message != null) {
                        adapter.delete(message);
                        messageMap.remove(messageId);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse MESSAGE_DELETED exception: " + e.getMessage());
        }
    }

    /**
     * Builds the chatkit Message and its author from a PrivateMessage and records it in
     * messageMap. Callers add the id to displayedMsgIds only when the result is non-null.
     */
    private Message convertToMessage(PrivateMessage pm) {
        if (pm == null) return null;
        
        String msgId = pm.getMessageId();
        String content = pm.getContent();
        // A missing timestamp uses the current time, so such a message sorts and dates as received
        // now.
        long timestamp = pm.getTimestamp() != null ? pm.getTimestamp() : System.currentTimeMillis();
        
        // 构造作者信息
        // 如果是我发的，使用 me；如果是对方发的，构造对方的 Author
        Author author;
        // The author depends on whether the sender is this user. Own messages without an avatar
        // reuse me; any other case builds a fresh Author from the message's from-fields.
        if (senderId.equals(String.valueOf(pm.getFromUserId()))) {
            // 消息是从我 (senderId) 发送出去的
            // 尝试从消息体获取头像和昵称，以防加载的是旧的未更新信息的 me
            String avatarFromMsg = pm.getFromAvatar();
            if (TextUtils.isEmpty(avatarFromMsg)) {
                // 如果消息体没头像，再尝试用缓存的 me 信息，但更新勋章信息
                author = me;
                if (me != null) {
                    me.setBadgePhase(pm.getFromBadgePhase());
                    me.setBadgeIcon(pm.getFromBadgeIcon());
                }
            } else {
                // 消息体有头像，重新构造一个 Author 以确保显示最新头像
                author = new Author(
                    String.valueOf(pm.getFromUserId()),
                    pm.getFromUserName() != null ? pm.getFromUserName() : "我",
                    avatarFromMsg,
                    0,
                    ""
                );
                author.setBadgePhase(pm.getFromBadgePhase());
                author.setBadgeIcon(pm.getFromBadgeIcon());
            }
        } else {
            // 消息是对方发送过来的
            // 这里我们临时构建一个 Author 对象
            author = new Author(
                String.valueOf(pm.getFromUserId()),
                pm.getFromUserName(),
                pm.getFromAvatar(),
                0,  // 默认身份
                ""
            );
            author.setBadgePhase(pm.getFromBadgePhase());
            author.setBadgeIcon(pm.getFromBadgeIcon());
        }
        
        // Content type, image URL and quote are copied so the holders can choose between image and
        // text rendering and draw the quote block.
        Message message = new Message(msgId, author, content, new Date(timestamp));
        // Set content type and image URL
        message.setContentType(pm.getContentType());
        message.setImageUrl(pm.getImageUrl());
        message.setQuotedMessage(pm.getQuotedMessage());
        
        // Add to message map
        messageMap.put(msgId, message);
        
        // The returned Message is the same object stored in messageMap, which is what
        // adapter.delete later needs.
        return message;
    }

    private void cancelReply() {
        // Clears the reply target and hides the hint bar; both send paths call it after sending.
        currentReplyMessage = null;
        if (llReplyHint != null) {
            llReplyHint.setVisibility(View.GONE);
        }
    }

    // 显示用户点击弹窗
    private void showUserOptionsDialog(Author author) {
        // Opened only from admin avatar taps. The dialog's ban action goes to banUser, and its
        // private-chat action only shows a toast because this screen already is that chat.
        if (author == null) return;
        
        boolean isAdmin = isCurrentUserAdmin();
        
        PopUserOptions popUserOptions = new PopUserOptions(this, author, isAdmin,
                new PopUserOptions.OnOptionClickListener() {
                    @Override
                    public void onBanClick(String userId, Integer durationHours) {
                        banUser(userId, durationHours);
                    }

                    @Override
                    public void onPrivateChatClick(Author author) {
                        // 已在私聊页面中
                        ToastUtil.toastShortCenter(PrivateChatActivity.this, "已在私聊中");
                    }
                });
        // Hides the private-chat option in the dialog.
        popUserOptions.setShowPrivateChat(false); // 隐藏私聊选项

        // The popup is destroyed on dismiss, so each tap builds a new dialog.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popUserOptions)
                .show();
    }

    // 封禁用户
    private void banUser(String userId, Integer durationHours) {
        // An empty id does nothing; a non-numeric id shows the invalid-id toast and no request is
        // sent.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            long userIdLong = Long.parseLong(userId);
            addUserToBlacklist(userIdLong, durationHours);
        } catch (NumberFormatException e) {
            ToastUtil.toastShortCenter(this, "无效的用户ID");
        }
    }

    // 添加用户到黑名单
    private void addUserToBlacklist(Long userId, Integer durationHours) {
        // The progress dialog is dismissed in both callbacks, so it closes on success and on
        // failure.
        LoadingDialogUtils.getUtils().showProgressDialog(this);
        
        // The reason text includes the duration when given. For example, 24 gives "Banned by admin
        // for 24 hours"; null gives "Banned by admin".
        String reason = durationHours != null ? "Banned by admin for " + durationHours + " hours" : "Banned by admin";
        AddBlacklistRequest request = new AddBlacklistRequest(userId, reason, durationHours);
        
        OKHttpManager.postAsynRequestWithToken(
                URLConstant.blacklistAdd,
                request,
                new OKHttpManager.ResultCallback<BaseBean<BlacklistInfo>>() {
                    @Override
                    public void onError(int errorCode, String msg, String exceptionMsg) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        ToastUtil.toastShortCenter(PrivateChatActivity.this, "封禁失败: " + exceptionMsg);
                    }

                    @Override
                    public void onResponse(BaseBean<BlacklistInfo> response) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        // This HTTP endpoint reports success as code 200, while the WebSocket
                        // frames and the upload use 0.
                        if (response != null && response.getCode() == 200) {
                            ToastUtil.toastShortCenter(PrivateChatActivity.this, "封禁成功");
                        } else {
                            String msg = response != null ? response.getMessage() : "封禁失败";
                            ToastUtil.toastShortCenter(PrivateChatActivity.this, msg);
                        }
                    }
                },
                this
        );
    }

    // 显示消息点击弹窗
    private void showMessageOptionsDialog(Message message) {
        // Opened by long-pressing a bubble, text or image. Copy and delete remain; the delete
        // handler itself checks for admin.
        if (message == null) return;
        
        boolean isAdmin = isCurrentUserAdmin();
        
        PopMessageOptions popMessageOptions = new PopMessageOptions(this, message, isAdmin,
                new PopMessageOptions.OnOptionClickListener() {
                    @Override
                    public void onReplyClick(Message message) {
                        replyToMessage(message);
                    }

                    @Override
                    public void onPinClick(String messageId) {
                        // 私聊不支持置顶
                        ToastUtil.toastShortCenter(PrivateChatActivity.this, "私聊暂不支持置顶");
                    }

                    @Override
                    public void onDeleteClick(String messageId) {
                        deleteMessage(messageId);
                    }

                    @Override
                    public void onCopyClick(Message message) {
                        copyMessageToClipboard(message);
                    }
                });
        popMessageOptions.setShowPin(false); // 隐藏置顶选项
        // With pin and reply hidden in the dialog, replyToMessage and the pin toast are reached
        // only if the dialog still fires those callbacks.
        popMessageOptions.setShowReply(false); // 隐藏回复选项

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popMessageOptions)
                .show();
    }

    // 判断当前用户是否是管理员
    private boolean isCurrentUserAdmin() {
        // Identity 1 is the only value treated as admin; any other value, including the default 0,
        // is not.
        return currentUserIdentity == 1;
    }

    // 删除消息（管理员）
    private void deleteMessage(String messageId) {
        // Needs the manager and a message id. Non-admins get a toast and never see the
        // confirmation dialog.
        if (wsManager == null || TextUtils.isEmpty(messageId)) {
            return;
        }
        
        if (!isCurrentUserAdmin()) {
            ToastUtil.toastShortCenter(PrivateChatActivity.this, "只有管理员可以删除消息");
            return;
        }

        new com.lxj.xpopup.XPopup.Builder(this)
                .asConfirm("确认删除", "确定要删除这条消息吗？删除后不可恢复。", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // After confirmation the delete request is sent and the message is removed
                        // locally at once, without waiting for the server's MESSAGE_DELETED frame.
                        ChatActionRequest request = new ChatActionRequest("delete_message", null);
                        request.setMessageId(messageId);
                        wsManager.sendMessage(gson.toJson(request));

                        // 立即从本地列表中移除
                        if (displayedMsgIds.contains(messageId)) {
                            displayedMsgIds.remove(messageId);
                            Message msg = messageMap.get(messageId);
                            if (msg != null) {
                                adapter.delete(msg);
                                messageMap.remove(messageId);
                            }
                        }
                    }
                })
                .show();
    }

    // 回复消息
    private void replyToMessage(Message message) {
        // Stores the reply target and shows the hint bar; the next text or image send attaches its
        // id.
        if (message == null) return;

        currentReplyMessage = message;
        showReplyHint(message);
    }

    // 显示回复提示
    private void showReplyHint(Message message) {
        if (llReplyHint == null || tvReplyHintAuthor == null || tvReplyHintContent == null) {
            return;
        }

        // The hint shows the author's name, or "Unknown" when there is no user, and the raw text,
        // which for image messages is their placeholder text.
        String author = message.getUser() != null ? message.getUser().getName() : "Unknown";
        String content = message.getText() != null ? message.getText() : "";

        tvReplyHintAuthor.setText(author);
        tvReplyHintContent.setText(content);
        llReplyHint.setVisibility(View.VISIBLE);

        // 聚焦输入框
        if (messageInput != null) {
            // Focus moves to the input, which also triggers the scroll-to-newest focus listener.
            messageInput.requestFocus();
        }
    }

    // 复制消息到剪贴板
    private void copyMessageToClipboard(Message message) {
        // Messages with empty text are not copied; image messages still copy their placeholder
        // text.
        if (message == null || TextUtils.isEmpty(message.getText())) {
            return;
        }

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
                getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            android.content.ClipData clip = android.content.ClipData.newPlainText("Message", message.getText());
            clipboard.setPrimaryClip(clip);
            ToastUtil.toastShortCenter(PrivateChatActivity.this, "已复制到剪贴板");
        }
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // 使用系统图片选择器
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Asks any app that handles ACTION_PICK for an image. If no such app exists, a toast is
        // shown and nothing else happens.
        intent.setType("image/*");
        // 确保有接收 Intent 的应用
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            ToastUtil.toastShortCenter(PrivateChatActivity.this, "No image picker available");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a data URI continues; cancel or an empty result does
        // nothing.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                uploadAndSendImage(imageUri);
            }
        }
    }

    /**
     * 上传图片并发送消息
     */
    private void uploadAndSendImage(Uri imageUri) {
        // Pipeline: URI to file, compress if over 1 MB, upload, then send the returned URL. Every
        // failure dismisses the progress dialog, reports the step by name and shows a toast.
        if (imageUri == null) {
            return;
        }
        LoadingDialogUtils.getUtils().showProgressDialog(PrivateChatActivity.this);

        // 将 URI 转换为 File
        File imageFile = getFileFromUri(imageUri);
        // A URI that cannot be turned into an existing file stops the upload at the "get_file"
        // step.
        if (imageFile == null || !imageFile.exists()) {
            LoadingDialogUtils.getUtils().dismissDialog();
            ImageErrorReporter.report(
                    PrivateChatActivity.this,
                    "PRIVATE_CHAT_IMAGE_UPLOAD",
                    "get_file",
                    "getFileFromUri returned null or not exists",
                    null,
                    null,
                    null
            );
            ToastUtil.toastShortCenter(PrivateChatActivity.this, "Failed to read image file");
            return;
        }

        // 检查文件大小，如果大于 1MB 则进行压缩
        final long MAX_SIZE = 1 * 1024 * 1024; // 1MB
        
        // MAX_SIZE is 1,048,576 bytes. A 2,000,000-byte file is compressed; a 900,000-byte file is
        // uploaded as it is.
        if (imageFile.length() > MAX_SIZE) {
            // Remembers whether the input is a cache copy made by getFileFromUri, so it can be
            // removed once compression has produced a different file.
            File copiedFile = isUploadCopy(imageFile) ? imageFile : null;
            imageFile = com.FenroTix.io.utils.ImageCompressUtil.compressImage(imageFile, this);
            if (copiedFile != null && !copiedFile.equals(imageFile)) {
                copiedFile.delete();
            }
            // A failed compression stops at the "compress" step. A cache copy may already have
            // been deleted just above.
            if (imageFile == null || !imageFile.exists()) {
                // 压缩失败
                LoadingDialogUtils.getUtils().dismissDialog();
                ImageErrorReporter.report(
                        PrivateChatActivity.this,
                        "PRIVATE_CHAT_IMAGE_UPLOAD",
                        "compress",
                        "compressImage returned null or not exists",
                        null,
                        null,
                        null
                );
                ToastUtil.toastShortCenter(PrivateChatActivity.this, "Failed to compress image");
                return;
            }
        }

        // 最终上传的文件：压缩成功时为压缩后的文件，否则为原始文件
        File finalImageFile = imageFile;
        
        // 调用上传接口
        File imageToUpload = finalImageFile;
        // The async callbacks capture imageToUpload so they can remove temporary files after the
        // request finishes, whether it succeeded or failed.
        OKHttpManager.postAsynUploadImageWithToken(
                URLConstant.uploadImage,
                finalImageFile,
                new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int errorCode, String msg, String exceptionMsg) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        // 清理临时压缩文件（如果存在）
                        if (imageToUpload != null && (imageToUpload.getAbsolutePath().contains("compressed_image_") || isUploadCopy(imageToUpload))) {
                            // Only compressed files and cache copies made by getFileFromUri are
                            // deleted, so a picked original is left in place.
                            try {
                                imageToUpload.delete();
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to delete temp compressed file: " + e.getMessage());
                            }
                        }
                        ImageErrorReporter.report(
                                PrivateChatActivity.this,
                                "PRIVATE_CHAT_IMAGE_UPLOAD",
                                "upload_api",
                                exceptionMsg != null ? exceptionMsg : msg,
                                errorCode,
                                msg,
                                null
                        );
                        String errorMessage = exceptionMsg != null ? exceptionMsg : "Failed to upload image";
                        ToastUtil.toastShortCenter(PrivateChatActivity.this, errorMessage);
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        // 清理临时压缩文件（如果存在）
                        if (imageToUpload != null && (imageToUpload.getAbsolutePath().contains("compressed_image_") || isUploadCopy(imageToUpload))) {
                            try {
                                imageToUpload.delete();
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to delete temp compressed file: " + e.getMessage());
                            }
                        }
                        // Success needs code 0 and a non-null URL in data. Any other response is
                        // reported at the "upload_response" step and toasted.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            String imageUrl = response.getData();
                            // 发送图片消息
                            sendImageMessage(imageUrl);
                        } else {
                            String errorMsg = response != null && response.getMessage() != null 
                                    ? response.getMessage() 
                                    : "Failed to upload image";
                            ImageErrorReporter.report(
                                    PrivateChatActivity.this,
                                    "PRIVATE_CHAT_IMAGE_UPLOAD",
                                    "upload_response",
                                    errorMsg,
                                    response != null ? response.getCode() : null,
                                    null,
                                    null
                            );
                            ToastUtil.toastShortCenter(PrivateChatActivity.this, errorMsg);
                        }
                    }
                },
                this
        );
    }

    /**
     * 发送图片消息
     */
    private void sendImageMessage(String imageUrl) {
        // Sends nothing without a manager or a URL.
        if (wsManager == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        
        // 发送图片消息，content type 为 image，content 为图片占位文字
        ChatActionRequest request = new ChatActionRequest("private", "[图片]");
        // Image messages carry the placeholder text "[图片]" as content and the URL separately; the
        // holders show the image only when both contentType is "image" and imageUrl is non-empty.
        request.setContentType("image");
        request.setImageUrl(imageUrl);
        
        if (targetUserId != null) {
            try {
                request.setTargetUserId(Long.parseLong(targetUserId));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Invalid targetUserId: " + targetUserId);
            }
        }
        
        // A pending reply target is attached the same way as for text, then cleared by
        // cancelReply.
        if (currentReplyMessage != null) {
            request.setReplyToMessageId(currentReplyMessage.getId());
        }

        wsManager.sendMessage(gson.toJson(request));
        cancelReply();
    }

    /**
     * 从 URI 获取文件
     */
    private File getFileFromUri(Uri uri) {
        // Tries the real file path first. On Android 10 and later it falls back to copying the
        // content into the cache; on older versions a URI without a usable path gives null.
        if (uri == null) {
            return null;
        }

        // 尝试从 URI 获取真实路径
        String imagePath = getImagePath(uri);
        // The path is used only if the file exists there; a stale MediaStore path falls through to
        // the copy.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (file.exists()) {
                return file;
            }
        }

        // 如果 URI 是 content:// 类型，尝试通过 ContentResolver 获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用 Scoped Storage，需要复制到临时文件
            try {
                // Copies the content into cacheDir as upload_image_<millis>.jpg, the name pattern
                // isUploadCopy checks for when cleaning up.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    // 创建临时文件
                    File tempFile = new File(getCacheDir(), "upload_image_" + System.currentTimeMillis() + ".jpg");
                    // try-with-resources closes both streams even if a read or write fails; the
                    // failure is then logged and reported at the "copy_uri_to_file" step.
                    try (InputStream in = inputStream;
                         FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    return tempFile;
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to copy file from URI: " + e.getMessage());
                ImageErrorReporter.report(
                        PrivateChatActivity.this,
                        "PRIVATE_CHAT_IMAGE_UPLOAD",
                        "copy_uri_to_file",
                        e.getMessage(),
                        null,
                        null,
                        e
                );
            }
        }

        // Null here means neither a path nor a copy was obtained; the caller treats that as a
        // get_file failure.
        return null;
    }

    /**
     * True only for files directly in cacheDir whose name starts with upload_image_. Compressed
     * files and picked originals do not match.
     */
    private boolean isUploadCopy(File file) {
        return file != null && getCacheDir().equals(file.getParentFile())
                && file.getName().startsWith("upload_image_");
    }

    /**
     * 从 URI 获取图片路径
     */
    private String getImagePath(Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            if (DocumentsContract.isDocumentUri(this, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form type:number, so the part after the colon is
                    // the row id. For example, "image:57" selects _ID 57.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{id};
                    path = getPathFromMediaStore(selection, selectionArgs);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Download document ids are parsed as a long and appended to the public
                    // downloads URI; a non-numeric id throws out of this method.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = getPathFromContentUri(contentUri, null, null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Other document providers are queried directly, but only on Android 10 and
                    // later; on older versions the path stays null.
                    path = getPathFromContentUri(uri, null, null);
                }
            } else {
                // A plain content URI, not a document URI, is queried for its DATA column.
                path = getPathFromContentUri(uri, null, null);
            }
        }
        return path;
    }

    /**
     * 从 MediaStore 获取路径
     */
    private String getPathFromMediaStore(String selection, String[] selectionArgs) {
        // Queries external images for the DATA column of the first matching row. No match or any
        // error gives null.
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting path from MediaStore: " + e.getMessage());
        } finally {
            // The cursor is closed in finally, on both success and failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 从 Content URI 获取路径
     */
    private String getPathFromContentUri(Uri contentUri, String selection, String[] selectionArgs) {
        // Same DATA lookup as getPathFromMediaStore but on the given URI. A provider without that
        // column makes getColumnIndexOrThrow throw, which is caught and gives null.
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting path from Content URI: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops holders still in memory from calling into this
        // destroyed screen; their callbacks check for null.
        instance = null; // 清除静态引用

        if (wsManager != null) {
            // Removes the listeners again in case onPause did not run first; removing an instance
            // that is not registered is left to the manager.
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }
    
    // --- Custom View Holders ---

    public static class IncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

        /**
         * chatkit creates this holder itself from the class given to setIncomingTextConfig,
         * passing only the row view, which is why it is static and reaches the activity through
         * instance.
         */
        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Message message) {
            // The base bind runs first; everything after it restyles and overrides the default row
            // for private chat.
            super.onBind(message);

            // 覆盖默认样式为灰色
            // 1. 用户名 (messageUser)
            TextView username = (TextView) itemView.findViewById(R.id.messageUser);
            ImageView avatarView = (ImageView) itemView.findViewById(R.id.messageAvatar);

            // 2. 身份标签 (messageUserManger)
            TextView messageUserManger = (TextView) itemView.findViewById(R.id.messageUserManger);

            // The identity label is set only when the text is non-empty, so a recycled row can
            // keep the label text from an earlier bind.
            if (messageUserManger != null && message.getUser() != null && !message.getUser().getUserIdentityText().isEmpty()) {
                messageUserManger.setText("  ( " + message.getUser().getUserIdentityText() + " )  ");
            }

            // Name text is 12sp, plain weight and grey, replacing the default styling.
            if (username != null && message.getUser() != null) {
                username.setText(message.getUser().getName());
                // 私聊中用户名改为灰色
                username.setTextSize(12);
                username.setTypeface(android.graphics.Typeface.DEFAULT);
                username.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
            }

            // Handle Badge loading
            ImageView badge = (ImageView) itemView.findViewById(R.id.messageBadge);
            // The badge shows only when the phase is non-null and the icon URL is non-empty;
            // otherwise it is hidden, which resets recycled rows.
            if (badge != null && message.getUser() != null) {
                Integer phase = message.getUser().getBadgePhase();
                String icon = message.getUser().getBadgeIcon();
                
                if (phase != null && icon != null && !icon.isEmpty()) {
                    badge.setVisibility(View.VISIBLE);
                    Glide.with(badge.getContext())
                            .load(icon)
                            .apply(new RequestOptions().centerInside())
                            .placeholder(null)
                            .into(badge);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }

            // Tapping an incoming avatar always hides the keyboard. The user dialog opens only for
            // admins, and only while the activity is alive.
            if (avatarView != null) {
                avatarView.setOnClickListener(v -> {
                    hideSoftKeyboardFromContext(v.getContext());
                    // 管理员点击头像弹出用户操作
                    if (instance != null && instance.isCurrentUserAdmin() && message.getUser() != null) {
                        instance.showUserOptionsDialog(message.getUser());
                    }
                });
            }
            
            // Loads the avatar again over the adapter's loader with the same circle crop and
            // default drawable, so this row's own user data decides the picture.
            if (avatarView != null && message.getUser() != null) {
                String url = message.getUser().getAvatar();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(avatarView.getContext())
                            .load(url)
                            .apply(new RequestOptions().circleCrop())
                            .placeholder(R.drawable.icon_default_user_profile)
                            .error(R.drawable.icon_default_user_profile)
                            .into(avatarView);
                } else {
                    Glide.with(avatarView.getContext())
                            .load(R.drawable.icon_default_user_profile)
                            .apply(new RequestOptions().circleCrop())
                            .into(avatarView);
                }
            }

            // Handle message content - show image or text
            ImageView messageImage = (ImageView) itemView.findViewById(R.id.messageImage);
            View messageTextView = itemView.findViewById(R.id.bubble);
            TextView messageTextText = (TextView) itemView.findViewById(R.id.messageText);
            // The image layout is used only when the content type is exactly "image" and a URL is
            // present; anything else renders as text.
            boolean hasImage = "image".equals(message.getContentType()) 
                    && !TextUtils.isEmpty(message.getImageUrl());
            
            // 处理引用内容
            LinearLayout quotedLayout = itemView.findViewById(R.id.layout_quoted);
            TextView tvQuotedAuthor = itemView.findViewById(R.id.tv_quoted_author);
            TextView tvQuotedContent = itemView.findViewById(R.id.tv_quoted_content);
            
            QuotedMessage quoted = message.getQuotedMessage();
            // The quote block shows the quoted author, or "Unknown", and the content, hidden when
            // there is no quote.
            if (quoted != null && quotedLayout != null) {
                QuotedMessage quotedMsg = message.getQuotedMessage();
                if (tvQuotedAuthor != null) {
                    String author = quotedMsg.getUserName() != null ? quotedMsg.getUserName() : "Unknown";
                    tvQuotedAuthor.setText(author);
                }
                if (tvQuotedContent != null) {
                    String content = quotedMsg.getContent();
                    // Long quotes are cut to 100 characters plus "...". A 150-character quote
                    // shows its first 100 characters, then the ellipsis.
                    if (content != null && content.length() > 100) {
                        content = content.substring(0, 100) + "...";
                    }
                    tvQuotedContent.setText(content != null ? content : "");
                }
                quotedLayout.setVisibility(View.VISIBLE);

                // 动态调整引用内容的位置，使其在图片或气泡下方
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) quotedLayout.getLayoutParams();
                // The quote is placed below the image or the bubble, whichever is shown, and
                // left-aligned with it, since incoming rows are on the left.
                if (lp != null) {
                    lp.removeRule(RelativeLayout.BELOW); // 移除现有的规则
                    if (hasImage && messageImage != null) {
                        lp.addRule(RelativeLayout.BELOW, R.id.messageImage);
                        lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.messageImage); // 左对齐到图片
                    } else if (messageTextView != null) {
                        lp.addRule(RelativeLayout.BELOW, R.id.bubble);
                        lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.bubble); // 左对齐到气泡
                    }
                    quotedLayout.setLayoutParams(lp);
                }
            } else {
                if (quotedLayout != null) {
                    quotedLayout.setVisibility(View.GONE);
                }
            }
            
            if (hasImage) {
                // Show image, hide text bubble
                if (messageImage != null) {
                    messageImage.setVisibility(View.VISIBLE);
                    String imageUrl = message.getImageUrl();
                    int placeholderColor = android.graphics.Color.parseColor("#9E9E9E");
                    ColorDrawable placeholderDrawable = new ColorDrawable(placeholderColor);

                    // Images are center-cropped, with a grey color drawable as both placeholder
                    // and error image.
                    Glide.with(messageImage.getContext())
                            .load(imageUrl)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(placeholderDrawable)
                                    .error(placeholderDrawable))
                            .into(messageImage);
                    
                    // 监听点击事件，收起键盘
                    messageImage.setOnTouchListener((v, event) -> {
                        // Touch-down hides the keyboard and returns false, so the click and
                        // long-press below still fire.
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboardFromContext(v.getContext());
                        }
                        return false;
                    });
                    
                    // A tap opens the full-screen viewer for the captured URL, but only if the
                    // row's context resolves to an activity that is neither finishing nor
                    // destroyed.
                    messageImage.setOnClickListener(v -> {
                        hideSoftKeyboardFromContext(v.getContext());

                        if (!TextUtils.isEmpty(imageUrl)) {
                            Activity activity = null;
                            // The same one-level ContextWrapper unwrapping as
                            // hideSoftKeyboardFromContext.
                            if (itemView.getContext() instanceof Activity) {
                                activity = (Activity) itemView.getContext();
                            } else if (itemView.getContext() instanceof android.content.ContextWrapper) {
                                Context baseContext = ((android.content.ContextWrapper) itemView.getContext()).getBaseContext();
                                if (baseContext instanceof Activity) {
                                    activity = (Activity) baseContext;
                                }
                            }
                            
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                try {
                                    // The viewer animates from the thumbnail only while it is
                                    // attached and visible; otherwise it opens without a source
                                    // view.
                                    if (messageImage.getWindowToken() != null && messageImage.getVisibility() == View.VISIBLE) {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(messageImage, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } else {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    }
                                } catch (Exception e) {
                                    // If the first attempt throws, it retries without a source
                                    // view; a second failure only shows a toast.
                                    Log.e(TAG, "Failed to show image viewer: " + e.getMessage());
                                    try {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } catch (Exception e2) {
                                        Log.e(TAG, "Failed to show image viewer (fallback): " + e2.getMessage());
                                        ToastUtil.toastShortCenter(activity, "Failed to preview image");
                                    }
                                }
                            }
                        }
                    });

                    // Long-pressing the image opens the message options, and returning true
                    // consumes the press so no click follows.
                    messageImage.setOnLongClickListener(v -> {
                        if (instance != null) {
                            instance.showMessageOptionsDialog(message);
                        }
                        return true;
                    });
                }
                // Image rows hide both the bubble and the text view; the text branch below shows
                // them again on recycled rows.
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.GONE);
                }
                if (messageTextText != null) {
                    messageTextText.setVisibility(View.GONE);
                }
            } else {
                // Show text, hide image
                if (messageImage != null) {
                    messageImage.setVisibility(View.GONE);
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.VISIBLE);
                    
                    // Apply padding (14dp, 10dp)
                    float density = itemView.getContext().getResources().getDisplayMetrics().density;
                    // Padding is converted from dp. At density 2.0 it is 28 px left and right and
                    // 20 px top and bottom.
                    int p1 = (int) (14 * density);
                    int p2 = (int) (10 * density);
                    messageTextView.setPadding(p1, p2, p1, p2);
                    
                    // 为气泡添加触摸监听，收起键盘
                    messageTextView.setOnTouchListener((v, event) -> {
                        // Touch-down on the bubble hides the keyboard without consuming the event.
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboardFromContext(v.getContext());
                        }
                        return false;
                    });
                    
                    // A plain tap only hides the keyboard; options open only on long press.
                    messageTextView.setOnClickListener(v -> {
                        hideSoftKeyboardFromContext(v.getContext());
                    });
                    
                    // Long press opens the message options for this bound message.
                    messageTextView.setOnLongClickListener(v -> {
                        if (instance != null) {
                            instance.showMessageOptionsDialog(message);
                        }
                        return true;
                    });
                }
                if (messageTextText != null) {
                    messageTextText.setVisibility(View.VISIBLE);
                    // 字号 16sp
                    messageTextText.setTextSize(16);
                    messageTextText.setTypeface(android.graphics.Typeface.DEFAULT);
                    // The text is rendered with clickable links by ChatTextLinkUtil; a null text
                    // is shown as empty.
                    com.FenroTix.io.utils.ChatTextLinkUtil.setMessageTextWithLinks(messageTextText, message.getText() != null ? message.getText() : "");

                    // 长按弹出菜单后，在抬手时消费事件，避免触发链接点击
                    messageTextText.setTag(R.id.link_long_press_tag, null);
                    // The tag is reset on each bind. A long press sets it so the following
                    // ACTION_UP is consumed and the menu gesture does not also open a link.
                    messageTextText.setOnLongClickListener(v -> {
                        if (instance != null) {
                            instance.showMessageOptionsDialog(message);
                            v.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                        }
                        return true;
                    });
                    // Only the first ACTION_UP after a long press is swallowed and the tag
                    // cleared; every other event passes through to link handling.
                    messageTextText.setOnTouchListener((v, event) -> {
                        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            if (Boolean.TRUE.equals(v.getTag(R.id.link_long_press_tag))) {
                                v.setTag(R.id.link_long_press_tag, null);
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }
            
            // Time text is grey and plain at 12sp.
            TextView messageTime = (TextView) itemView.findViewById(R.id.messageTime);
            if (messageTime != null) {
                // 私聊中时间改为灰色
                messageTime.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                messageTime.setTypeface(android.graphics.Typeface.DEFAULT);
                messageTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    /**
     * Same binding as the incoming holder, mirrored for own messages: quotes align to the right,
     * message text is forced black, and avatar taps do not hide the keyboard.
     */
    public static class OutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Message message) {
            // The base bind runs first, then the same restyling as incoming rows.
            super.onBind(message);

            // 覆盖默认样式为灰色
            // 1. 用户名 (messageUser)
            TextView username = (TextView) itemView.findViewById(R.id.messageUser);
            // 2. 身份标签 (messageUserManger)
            TextView messageUserManger = (TextView) itemView.findViewById(R.id.messageUserManger);
            ImageView avatarView = (ImageView) itemView.findViewById(R.id.messageAvatar);

            // As in the incoming holder, the label is set only when non-empty, so a recycled row
            // may keep its earlier label text.
            if (messageUserManger != null && message.getUser() != null && !message.getUser().getUserIdentityText().isEmpty()) {
                messageUserManger.setText("  ( " + message.getUser().getUserIdentityText() + " )  ");
            }
            if (username != null && message.getUser() != null) {
                username.setText(message.getUser().getName());
                // 私聊中用户名改为灰色
                username.setTextSize(12);
                username.setTypeface(android.graphics.Typeface.DEFAULT);
                username.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
            }

            // Handle Badge loading
            ImageView badge = (ImageView) itemView.findViewById(R.id.messageBadge);
            // Badge rule as for incoming rows: it is shown only with both a phase and an icon URL.
            if (badge != null && message.getUser() != null) {
                Integer phase = message.getUser().getBadgePhase();
                String icon = message.getUser().getBadgeIcon();
                
                if (phase != null && icon != null && !icon.isEmpty()) {
                    badge.setVisibility(View.VISIBLE);
                    Glide.with(badge.getContext())
                            .load(icon)
                            .apply(new RequestOptions().centerInside())
                            .placeholder(null)
                            .into(badge);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }

            if (avatarView != null && message.getUser() != null) {
                // An admin tapping their own avatar opens the user dialog for themselves;
                // non-admins get no response.
                avatarView.setOnClickListener(v -> {
                    // 点击自己的头像，管理员弹窗
                    if (instance != null && instance.isCurrentUserAdmin()) {
                        instance.showUserOptionsDialog(message.getUser());
                    }
                });

                String url = message.getUser().getAvatar();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(avatarView.getContext())
                            .load(url)
                            .apply(new RequestOptions().circleCrop())
                            .placeholder(R.drawable.icon_default_user_profile)
                            .error(R.drawable.icon_default_user_profile)
                            .into(avatarView);
                } else {
                    Glide.with(avatarView.getContext())
                            .load(R.drawable.icon_default_user_profile)
                            .apply(new RequestOptions().circleCrop())
                            .into(avatarView);
                }
            }

            // Handle message content - show image or text
            ImageView messageImage = (ImageView) itemView.findViewById(R.id.messageImage);
            View messageTextView = itemView.findViewById(R.id.bubble);
            TextView messageTextText = (TextView) itemView.findViewById(R.id.messageText);
            // The same image-or-text decision as incoming rows.
            boolean hasImage = "image".equals(message.getContentType()) 
                    && !TextUtils.isEmpty(message.getImageUrl());
            
            // 处理引用内容
            LinearLayout quotedLayout = itemView.findViewById(R.id.layout_quoted);
            TextView tvQuotedAuthor = itemView.findViewById(R.id.tv_quoted_author);
            TextView tvQuotedContent = itemView.findViewById(R.id.tv_quoted_content);
            
            QuotedMessage quoted = message.getQuotedMessage();
            // The quote block is built the same way, including the 100-character cut.
            if (quoted != null && quotedLayout != null) {
                QuotedMessage quotedMsg = message.getQuotedMessage();
                if (tvQuotedAuthor != null) {
                    String author = quotedMsg.getUserName() != null ? quotedMsg.getUserName() : "Unknown";
                    tvQuotedAuthor.setText(author);
                }
                if (tvQuotedContent != null) {
                    String content = quotedMsg.getContent();
                    if (content != null && content.length() > 100) {
                        content = content.substring(0, 100) + "...";
                    }
                    tvQuotedContent.setText(content != null ? content : "");
                }
                quotedLayout.setVisibility(View.VISIBLE);

                // 动态调整引用内容的位置，使其在图片或气泡下方
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) quotedLayout.getLayoutParams();
                // Outgoing rows right-align the quote with the image or the bubble instead of
                // left-aligning it.
                if (lp != null) {
                    lp.removeRule(RelativeLayout.BELOW); // 移除现有的规则
                    if (hasImage && messageImage != null) {
                        lp.addRule(RelativeLayout.BELOW, R.id.messageImage);
                        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.messageImage); // 右对齐到图片
                    } else if (messageTextView != null) {
                        lp.addRule(RelativeLayout.BELOW, R.id.bubble);
                        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.bubble); // 右对齐到气泡
                    }
                    quotedLayout.setLayoutParams(lp);
                }

            } else {
                if (quotedLayout != null) {
                    quotedLayout.setVisibility(View.GONE);
                }
            }
            
            // 处理消息显示
            if (hasImage) {
                // Show image, hide bubble
                if (messageImage != null) {
                    // Same grey placeholder and center crop as incoming images.
                    messageImage.setVisibility(View.VISIBLE);
                    String imageUrl = message.getImageUrl();
                    int placeholderColor = android.graphics.Color.parseColor("#9E9E9E");
                    ColorDrawable placeholderDrawable = new ColorDrawable(placeholderColor);
                    Glide.with(messageImage.getContext())
                            .load(imageUrl)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(placeholderDrawable)
                                    .error(placeholderDrawable))
                            .into(messageImage);
                    
                    // 监听点击事件，收起键盘
                    messageImage.setOnTouchListener((v, event) -> {
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboardFromContext(v.getContext());
                        }
                        return false;
                    });
                    
                    // Same viewer flow as incoming rows: unwrap to the activity, animate from the
                    // thumbnail when possible, retry without it, then toast.
                    messageImage.setOnClickListener(v -> {
                        hideSoftKeyboardFromContext(v.getContext());

                        if (!TextUtils.isEmpty(imageUrl)) {
                            Activity activity = null;
                            if (itemView.getContext() instanceof Activity) {
                                activity = (Activity) itemView.getContext();
                            } else if (itemView.getContext() instanceof android.content.ContextWrapper) {
                                Context baseContext = ((android.content.ContextWrapper) itemView.getContext()).getBaseContext();
                                if (baseContext instanceof Activity) {
                                    activity = (Activity) baseContext;
                                }
                            }
                            
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                try {
                                    if (messageImage.getWindowToken() != null && messageImage.getVisibility() == View.VISIBLE) {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(messageImage, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } else {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "Failed to show image viewer: " + e.getMessage());
                                    try {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } catch (Exception e2) {
                                        Log.e(TAG, "Failed to show image viewer (fallback): " + e2.getMessage());
                                        ToastUtil.toastShortCenter(activity, "Failed to preview image");
                                    }
                                }
                            }
                        }
                    });
                    
                    // Long-pressing the image opens the options, and the press is consumed.
                    messageImage.setOnLongClickListener(v -> {
                        if (instance != null) {
                            instance.showMessageOptionsDialog(message);
                        }
                        return true;
                    });
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.GONE);
                }
                if (messageTextText != null) {
                    messageTextText.setVisibility(View.GONE);
                }
            } else {
                // Show text, hide image
                if (messageImage != null) {
                    messageImage.setVisibility(View.GONE);
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.VISIBLE);
                    
                    // Apply padding (14dp, 10dp)
                    float density = itemView.getContext().getResources().getDisplayMetrics().density;
                    // The same dp padding as incoming bubbles: 14 horizontal and 10 vertical.
                    int p1 = (int) (14 * density);
                    int p2 = (int) (10 * density);
                    messageTextView.setPadding(p1, p2, p1, p2);
                    
                    // 为气泡添加触摸监听，收起键盘
                    messageTextView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboardFromContext(v.getContext());
                        }
                        return false;
                    });
                    
                    messageTextView.setOnClickListener(v -> {
                        hideSoftKeyboardFromContext(v.getContext());
                    });
                    
                    messageTextView.setOnLongClickListener(v -> {
                        if (instance != null) {
                            instance.showMessageOptionsDialog(message);
                        }
                        return true;
                    });
                }
                if (messageTextText != null) {
                    // The text view is shown again for recycled rows that last held an image.
                    messageTextText.setVisibility(View.VISIBLE);
                    // 字号 16sp
                    messageTextText.setTextSize(16);
                    messageTextText.setTypeface(android.graphics.Typeface.DEFAULT);
                    // 消息文字为黑色
                    messageTextText.setTextColor(android.graphics.Color.BLACK);
                    // Linkified text, with black color set just before so own messages do not keep
                    // the theme's outgoing color.
                    com.FenroTix.io.utils.ChatTextLinkUtil.setMessageTextWithLinks(messageTextText, message.getText() != null ? message.getText() : "");

                    // 长按弹出菜单后，在抬手时消费事件，避免触发链接点击
                    messageTextText.setTag(R.id.link_long_press_tag, null);
                    // Same long-press tag handling as incoming text, so a menu gesture does not
                    // also trigger a link.
                    messageTextText.setOnLongClickListener(v -> {
                        if (instance != null) {
                            instance.showMessageOptionsDialog(message);
                            v.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                        }
                        return true;
                    });
                    // Swallows only the ACTION_UP that follows a long press, then resets the tag.
                    messageTextText.setOnTouchListener((v, event) -> {
                        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            if (Boolean.TRUE.equals(v.getTag(R.id.link_long_press_tag))) {
                                v.setTag(R.id.link_long_press_tag, null);
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }
            
            // Time text styled like incoming rows.
            TextView messageTime = (TextView) itemView.findViewById(R.id.messageTime);
            if (messageTime != null) {
                // 私聊中时间改为灰色
                messageTime.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                messageTime.setTypeface(android.graphics.Typeface.DEFAULT);
                messageTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            
        }
    }
    
    /**
     * Date separator holder; chatkit creates it from the class given to setDateHeaderConfig, and
     * it restyles the library's date text after the base bind.
     */
    public static class CustomDateHeaderViewHolder extends MessageHolders.DefaultDateHeaderViewHolder {

        public CustomDateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Date date) {
            super.onBind(date);
            // text is the library's date view; the grey plain 14sp style is applied after
            // super.onBind has set the formatted date.
            if (text != null) {
                // 私聊中时间改为灰色
                text.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                text.setTypeface(android.graphics.Typeface.DEFAULT);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
    }
}
