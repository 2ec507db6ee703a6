package com.FenroTix.io.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.activity.chat.PinnedMessagesActivity;
import com.FenroTix.io.activity.chat.PrivateChatActivity;
import com.FenroTix.io.activity.chat.PrivateChatListActivity;
import com.FenroTix.io.activity.free.FreeFriendActivity;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.LazyLoadBaseFragment;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.chat.AddBlacklistRequest;
import com.FenroTix.io.entity.chat.Author;
import com.FenroTix.io.entity.chat.BlacklistInfo;
import com.FenroTix.io.entity.chat.ChatActionRequest;
import com.FenroTix.io.entity.chat.ChatBaseResponse;
import com.FenroTix.io.entity.chat.ChatHistoryData;
import com.FenroTix.io.entity.chat.ChatItem;
import com.FenroTix.io.entity.chat.ChatOnlineData;
import com.FenroTix.io.entity.chat.CheckInData;
import com.FenroTix.io.entity.chat.Conversation;
import com.FenroTix.io.entity.chat.ConversationListData;
import com.FenroTix.io.entity.chat.Message;
import com.FenroTix.io.entity.chat.PinnedListData;
import com.FenroTix.io.entity.chat.QuotedMessage;
import com.FenroTix.io.entity.chat.UserInfoData;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChatTextLinkUtil;
import com.FenroTix.io.utils.ImageCompressUtil;
import com.FenroTix.io.utils.ImageErrorReporter;
import com.FenroTix.io.utils.LoadingDialogUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.chat.PopMessageOptions;
import com.FenroTix.io.widget.chat.PopUserOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

public class ChatFragment extends LazyLoadBaseFragment {
    private static final String TAG = "ChatFragment";
    private static final int MAX_CACHED_MESSAGES = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private static final int CHECKIN_SLIDE_DURATION_MS = 280;
    private static final int CHECKIN_TOAST_DURATION_MS = 2 * 1000;

    private static WeakReference<ChatFragment> instanceRef;

    static ChatFragment getAliveInstance() {
        return instanceRef != null ? instanceRef.get() : null;
    }

    private String senderId = "";

    private WsManager wsManager;
    private MessagesListAdapter<Message> adapter;
    private Gson gson = new Gson();
    private HashSet<String> displayedMsgIds = new HashSet<>();
    private HashMap<String, Message> messageMap = new HashMap<>(); // 映射消息ID到Message对象，用于撤回消息
    private HashSet<String> deletedMessageIds = new HashSet<>(); // 已撤回的消息ID集合
    private int currentUserIdentity = 0; // 当前用户在本群中的身份：1=管理员
    private boolean userImageEnabled = false; // 当前用户的发图权限：true=允许发图，false=不允许
    private ChatItem latestPinnedMessage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private Author me;
    private Message currentReplyMessage;
    private boolean isUserAtBottom = true; // 标记用户是否在接近底部（注意：在正向列表中，position 0 是底部/最新）
    private boolean isAddingMessage = false; // 标记是否正在添加消息，避免在添加过程中检测滚动位置
    private int savedScrollPositionBeforeAdd = -1; // 在添加消息之前保存的滚动位置（如果用户在看历史，保存这个位置）
    private boolean isFragmentVisible = false; // 标记 Fragment 是否可见
    // 消息缓存：当 Fragment 不可见时，缓存接收到的消息
    private List<String> cachedMessages = new ArrayList<>();
    // WebSocket 连接状态跟踪
    private boolean isFirstConnection = true; // 是否是首次连接（用于区分首次连接和重连）
    private boolean shouldClearOnHistory = false; // 标记是否需要在收到 HISTORY 消息时清空所有消息

    @BindView(R.id.messagesList)
    MessagesList messagesList;
    @BindView(R.id.messageInput)
    EditText messageInput;
    @BindView(R.id.messageSendButton)
    TextView btnSend;

    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    
    @BindView(R.id.rl_reply_hint)
    RelativeLayout rlReplyHint;

    @BindView(R.id.tv_reply_hint_author)
    TextView tvReplyHintAuthor;

    @BindView(R.id.tv_reply_hint_content)
    TextView tvReplyHintContent;
    
    @BindView(R.id.iv_close_reply)
    ImageView ivCloseReply;
    
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    
    @BindView(R.id.ll_pinned_bar)
    LinearLayout llPinnedBar;
    
    @BindView(R.id.tv_pinned_content)
    TextView tvPinnedContent;
    
    @BindView(R.id.btn_scroll_to_latest)
    LinearLayout btnScrollToLatest;

    @BindView(R.id.rl_private_msg_btn)
    RelativeLayout rlPrivateMsgBtn;

    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    
    @BindView(R.id.checkin_toast_include)
    View checkinToastView;
    
    @BindView(R.id.checkin_toast_container)
    ViewGroup checkinToastContainer;

    private Runnable checkinDismissRunnable;

    /**
     * 未读消息数量（群聊，仅在ChatFragment范围内使用）
     */
    private int currentUnreadCount = 0;
    
    /**
     * 私信未读消息数量
     */
    private int currentPrivateUnreadCount = 0;

    /**
     * 标记历史消息是否已加载
     * 用于避免将加载的历史消息计入未读消息数
     */
    private boolean hasHistoryLoaded = false;

    /**
     * 记录在历史消息加载完成时用户是否在聊天室
     */
    private boolean wasInChatRoomWhenHistoryLoaded = false;

    /**
     * 在历史消息加载前收到的消息列表
     * 用于在历史消息加载完成时，统计哪些消息是他人发的，需要计入未读数
     */
    private List<ChatItem> messagesReceivedBeforeHistoryLoaded = new ArrayList<>();

    @BindView(R.id.tv_connection_error)
    TextView mTvConnectionError;
    @BindView(R.id.iv_connect_list)
    ImageView mIvConnectList;

    private WsManager.OnMessageListener messageListener;
    private WsManager.OnStatusListener statusListener;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instanceRef = new WeakReference<>(this);

        senderId = SpUtil.getFanId();
        // 初始化可见状态
        isFragmentVisible = getUserVisibleHint() && !isHidden();
        Log.d(TAG, "initView called - getUserVisibleHint: " + getUserVisibleHint() + ", isHidden: " + isHidden() + ", isFragmentVisible initialized to: " + isFragmentVisible);

        ImageLoader imageLoader = (imageView, url, payload) -> {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView.getContext()).load(url).apply(new RequestOptions()
                        .circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions()
                        .circleCrop())
                        .into(imageView);
            }
        };

        // 创建自定义的 MessageHolders
        MessageHolders holders = new MessageHolders();
        holders.setIncomingTextConfig(IncomingTextMessageViewHolder.class, R.layout.item_custom_incoming_message);
        holders.setOutcomingTextConfig(OutcomingTextMessageViewHolder.class, R.layout.item_custom_outcoming_message);
        holders.setDateHeaderConfig(CustomDateHeaderViewHolder.class, R.layout.item_custom_date_header);

        adapter = new MessagesListAdapter<>(senderId, holders, imageLoader);
        adapter.setDateHeadersFormatter(date -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(date);
        });
        messagesList.setAdapter(adapter);
        
        // 设置 RecyclerView 监听滚动，检测用户是否在底部
        setupScrollListener();
        
        // 设置回到最新消息按钮的点击事件
        if (btnScrollToLatest != null) {
            btnScrollToLatest.setOnClickListener(v -> scrollToLatestMessage());
        }

        btnSend.setOnClickListener(v -> {
                    String text = messageInput.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    if (isFirstSendOfDayInChatroom() && needShowAvatarNamePrompt()) {
                        showAvatarNamePromptDialogAndAbortSend();
                        return;
                    }
                    if (isFirstSendOfDayInChatroom()) {
                        markChatroomFirstSendOrPromptDoneToday();
                    }
                    ChatActionRequest action = new ChatActionRequest("chat", text);
                    if (currentReplyMessage != null) {
                        action.setReplyToMessageId(currentReplyMessage.getId());
                    }
                    String json = gson.toJson(action);
                    wsManager.sendMessage(json);
                    messageInput.setText("");
                    cancelReply(); // 发送后取消回复状态
                }
        );
        mIvConnectList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeFriendActivity.start(getActivity());
            }
        });

        // 关闭回复按钮
        if (ivCloseReply != null) {
            ivCloseReply.setOnClickListener(v -> cancelReply());
        }

        // 输入框获得焦点时，如果用户在底部，滚动到最新消息
        messageInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                messagesList.postDelayed(() -> {
                    if (adapter != null && adapter.getItemCount() > 0) {
                        if (checkUserAtBottomBeforeAdd()) {
                            if (messagesList != null && messagesList.getLayoutManager() != null) {
                                messagesList.getLayoutManager().scrollToPosition(0);
                            }
                        }
                    }
                }, 200);
            }
        });

        // 私信按钮点击事件
        if (rlPrivateMsgBtn != null) {
            rlPrivateMsgBtn.setOnClickListener(v -> {
                // 隐藏键盘
                hideSoftKeyboardForce();
                // 点击后清除私信未读消息数
                updatePrivateMessageUnreadCount(0);
                // 跳转到私信列表页面
                Intent intent = new Intent(getActivity(), PrivateChatListActivity.class);
                startActivity(intent);
            });
        }

        // 设置按钮点击事件
        if (ivSetting != null) {
            ivSetting.setOnClickListener(v -> {
                hideSoftKeyboardForce();
                FreeUserSettingActivity.start(getActivity());
            });
        }

        // 置顶消息栏点击事件 - 跳转到置顶消息页面
        if (llPinnedBar != null) {
            llPinnedBar.setOnClickListener(v -> {
                hideSoftKeyboardForce();
                Intent intent = new Intent(getActivity(), PinnedMessagesActivity.class);
                intent.putExtra("currentUserIdentity", currentUserIdentity);
                startActivity(intent);
            });
        }

        // 点击聊天区域、标题区域等时隐藏键盘
        setupHideKeyboardOnClickOutside();

        // 初始化发图按钮
        if (ivAddImage != null) {
            ivAddImage.setOnClickListener(v -> pickImage());
            // 初始时隐藏，等待 USER_INFO 消息后再更新
            ivAddImage.setVisibility(View.GONE);
        }

        initWebSocket();
        // WebSocket 初始化完成后，立即注册监听器
        if (wsManager != null && messageListener != null && statusListener != null) {
            Log.d(TAG, "Registering WebSocket listeners in initView");
            wsManager.addMessageListener(messageListener);
            wsManager.addStatusListener(statusListener);
            Log.d(TAG, "Listeners registered, connection state: " + wsManager.getConnectionState() + ", isConnected: " + wsManager.isConnected());
            // 如果已经连接，立即请求置顶列表和对话列表
            if (wsManager.isConnected()) {
                Log.d(TAG, "Already connected, requesting pinned list and conversation list");
                requestPinnedList();
                requestConversationList();
            }
        } else {
            Log.e(TAG, "Cannot register listeners: wsManager=" + wsManager + ", messageListener=" + messageListener + ", statusListener=" + statusListener);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Log.d(TAG, "ChatFragment visible, check WebSocket connection");
        // 检查 Fragment 是否真正可见
        boolean visible = getUserVisibleHint() && !isHidden();
        // 额外检查：通过 ViewPager2 的当前位置来判断
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            try {
                Field field = getActivity().getClass().getDeclaredField("mVpMain");
                field.setAccessible(true);
                ViewPager2 viewPager = (ViewPager2) field.get(getActivity());
                if (viewPager != null) {
                    int currentPos = viewPager.getCurrentItem();
                    // ChatFragment 在 ViewPager2 中的位置是 index 2
                    visible = visible && (currentPos == 2);
                    Log.d(TAG, "onFragmentResume - ViewPager2 currentItem: " + currentPos + ", ChatFragment index: 2, actuallyVisible: " + visible);
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to check ViewPager2 current item: " + e.getMessage());
            }
        }
        isFragmentVisible = visible;
        Log.d(TAG, "onFragmentResume - getUserVisibleHint: " + getUserVisibleHint() + ", isHidden: " + isHidden() + ", isFragmentVisible set to: " + isFragmentVisible);
        
        // Fragment 可见时，重置群聊未读消息数为0，并通过EventBus通知更新徽章显示
        // 即使 currentUnreadCount 已经是 0，也发送 EventBus 事件，保持徽章状态同步
        if (visible) {
            if (currentUnreadCount > 0) {
                updateUnreadCount(0);
                Log.d(TAG, "Fragment visible, cleared group chat unread count (was: " + currentUnreadCount + ")");
            } else {
                // currentUnreadCount 已经是 0，但仍然发送 EventBus 事件
                updateUnreadCount(0);
                Log.d(TAG, "Fragment visible, ensured group chat unread badge is hidden");
            }
        }

        // 如果历史消息已加载，且用户刚进入聊天室，重置状态
        if (hasHistoryLoaded && wasInChatRoomWhenHistoryLoaded) {
            wasInChatRoomWhenHistoryLoaded = false;
            Log.d(TAG, "User entered chat room after history loaded, reset wasInChatRoomWhenHistoryLoaded flag");
        }
        
        // 更新 senderId（用户可能已经登录）
        updateSenderIdAfterLogin();
        
        // 检查并更新发图按钮可见性
        if (visible) {
            updateImageButtonVisibility();
        }
        
        // 确保监听器已注册（即使在 initView 时失败，这里也会重试）
        if (wsManager != null && messageListener != null && statusListener != null) {
            wsManager.addMessageListener(messageListener);
            wsManager.addStatusListener(statusListener);
            Log.d(TAG, "Listeners ensured registered, connection state: " + wsManager.getConnectionState() + ", isConnected: " + wsManager.isConnected());
        } else {
            Log.e(TAG, "Cannot register listeners: wsManager=" + wsManager + ", messageListener=" + messageListener + ", statusListener=" + statusListener);
        }
        
        if (wsManager != null) {
            // 更新连接状态显示（检查 freeLogin 和金额）
            updateConnectionStatus();
            // 已登录时检查并按需重连
            String freeLogin = SpUtil.getFreeLogin();
            if (!TextUtils.isEmpty(freeLogin)) {
                wsManager.checkAndReconnectIfNeeded(freeLogin);
            }
            // 如果已经连接，也请求置顶列表和对话列表
            if (wsManager.isConnected()) {
                requestPinnedList();
                requestConversationList(); // 更新未读消息数
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        Log.d(TAG, "ChatFragment invisible, marking as invisible (keeping listeners registered)");
        isFragmentVisible = false;

        // 如果历史消息已加载，且之前标记用户在聊天室，现在离开则重置标记
        if (hasHistoryLoaded && wasInChatRoomWhenHistoryLoaded) {
            wasInChatRoomWhenHistoryLoaded = false;
            Log.d(TAG, "User left chat room after history loaded, reset wasInChatRoomWhenHistoryLoaded flag - messages will now be counted as unread");
        }

        // 注意：不移除监听器，WebSocket 需要继续接收消息
    }

    /**
     * 设置 RecyclerView 滚动监听器，检测用户是否在底部
     */
    private void setupScrollListener() {
        if (messagesList == null) {
            return;
        }
        messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 每次滚动时都检查
                checkIfUserAtBottom(recyclerView);
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动停止时，再次检查（确保状态准确）
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfUserAtBottom(recyclerView);
                    
                    // 如果正在添加消息，但库自动滚动到了位置0，且之前用户不在底部，需要恢复位置
                    if (isAddingMessage && savedScrollPositionBeforeAdd >= 0) {
                        int currentPos = getCurrentScrollPosition();
                        // 如果库把用户滚动到了位置0，且用户之前不在底部，说明库的自动滚动覆盖了实际位置
                        if (currentPos == 0 && savedScrollPositionBeforeAdd > 0 && !isUserAtBottom) {
                            Log.d(TAG, "Library auto-scrolled to 0, restoring position " + savedScrollPositionBeforeAdd);
                            restoreScrollPosition(savedScrollPositionBeforeAdd);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * 检查用户是否在底部（接近底部）
     * 在正向列表（ascending）中，position 0 是底部（最新消息），最大 position 是顶部（旧消息）
     */
    private void checkIfUserAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int totalItemCount = adapter.getItemCount();
        if (totalItemCount == 0) {
            // 没有消息，认为用户在底部
            isUserAtBottom = true;
            return;
        }
        
        // 获取当前可见的第一个和最后一个位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        
        // 在正向列表中，position 0 是底部（最新消息）
        // 判断条件：firstVisible == 0 或 firstCompletelyVisible <= 1，或者 lastVisible >= totalItemCount - 1
        boolean isAtBottom = (firstVisibleItemPosition == 0 || firstCompletelyVisibleItemPosition <= 1) || 
                             lastVisibleItemPosition >= totalItemCount - 1;
        isUserAtBottom = isAtBottom;
        
        // 更新按钮显示状态
        updateScrollToLatestButtonVisibility();
        
        Log.d(TAG, "Scroll position check: firstVisible=" + firstVisibleItemPosition + 
                ", firstCompletelyVisible=" + firstCompletelyVisibleItemPosition +
                ", lastVisible=" + lastVisibleItemPosition + 
                ", total=" + totalItemCount + ", isAtBottom=" + isUserAtBottom);
    }
    
    /**
     * 获取当前可见的第一个位置（用于保存滚动位置）
     */
    private int getCurrentScrollPosition() {
        if (messagesList == null || messagesList.getLayoutManager() == null) {
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) messagesList.getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }
        return layoutManager.findFirstVisibleItemPosition();
    }
    
    /**
     * 恢复滚动位置到指定位置
     */
    private void restoreScrollPosition(int position) {
        if (messagesList == null || messagesList.getLayoutManager() == null) {
            return;
        }
        // 使用 post 确保在 RecyclerView 更新后执行
        messagesList.post(() -> {
            if (messagesList != null && messagesList.getLayoutManager() != null) {
                // 因为添加了1条新消息，原来的位置需要+1
                messagesList.getLayoutManager().scrollToPosition(position + 1);
            }
        });
    }
    
    /**
     * 更新"回到最新消息"按钮的显示状态
     */
    private void updateScrollToLatestButtonVisibility() {
        if (btnScrollToLatest == null || adapter == null) {
            // 如果按钮、adapter 未初始化，直接返回
            return;
        }
        // 当消息数量大于0且用户不在底部时，显示按钮
        if (adapter.getItemCount() > 0 && !isUserAtBottom) {
            btnScrollToLatest.setVisibility(View.VISIBLE);
            // 确保按钮显示在最上层
            btnScrollToLatest.bringToFront();
        } else {
            btnScrollToLatest.setVisibility(View.GONE);
        }
    }
    
    /**
     * 滚动到最新消息（底部）
     */
    private void scrollToLatestMessage() {
        if (messagesList != null && messagesList.getLayoutManager() != null) {
            messagesList.getLayoutManager().scrollToPosition(0);
            isUserAtBottom = true;
            if (btnScrollToLatest != null) {
                btnScrollToLatest.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置点击聊天区域、标题区域等时隐藏键盘
     */
    private void setupHideKeyboardOnClickOutside() {
        // 为 messagesList（聊天内容区域）设置触摸事件监听
        if (messagesList != null) {
            messagesList.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 如果输入框有焦点，点击聊天区域时隐藏键盘
                    if (messageInput != null && messageInput.hasFocus()) {
                        messageInput.clearFocus();
                        hideSoftKeyboardForce();
                    }
                }
                return false; // 不拦截事件，让消息列表正常处理（如长按消息等）
            });
        }

        // 为标题区域设置点击事件
        if (mTvTitle != null) {
            mTvTitle.setOnClickListener(v -> {
                hideSoftKeyboardForce();
            });
        }

        // 为连接错误文本设置点击事件（如果可见）
        if (mTvConnectionError != null) {
            mTvConnectionError.setOnClickListener(v -> {
                hideSoftKeyboardForce();
            });
        }

        // 为回复提示栏设置空的点击事件
        if (rlReplyHint != null) {
            rlReplyHint.setOnClickListener(v -> {
            });
        }

        // 为根视图设置触摸事件，检测点击输入区域外的空白区域
        if (getView() != null) {
            getView().setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 如果输入框有焦点，检查点击位置是否在输入区域外
                    if (messageInput != null && messageInput.hasFocus()) {
                        // 检查点击是否在输入容器区域内
                        if (!isTouchInsideInputArea(event)) {
                            messageInput.clearFocus();
                            hideSoftKeyboardForce();
                        }
                    }
                }
                return false; // 不拦截事件
            });
        }
    }

    /**
     * 检查触摸事件是否在输入区域内
     * @param event 触摸事件
     * @return 如果触摸在输入区域内返回 true，否则返回 false
     */
    private boolean isTouchInsideInputArea(MotionEvent event) {
        if (messageInput == null || event == null) {
            return false;
        }
        // 获取输入容器（通过 messageInput 的父容器查找）
        View inputContainer = findInputContainer();
        if (inputContainer == null) {
            // 如果找不到容器，退化为只检查 messageInput
            inputContainer = messageInput;
        }
        
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        
        int[] location = new int[2];
        inputContainer.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + inputContainer.getWidth();
        int bottom = top + inputContainer.getHeight();
        
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * 查找包含输入框的容器（输入区域）
     * @return 输入容器，如果找不到则返回输入框的父容器
     */
    private View findInputContainer() {
        if (messageInput == null) {
            return null;
        }
        View current = (View) messageInput.getParent();
        // 向上查找，直到找到同时包含输入框和发送按钮的容器
        while (current != null) {
            if (current.findViewById(R.id.messageInput) != null && 
                current.findViewById(R.id.messageSendButton) != null) {
                return current;
            }
            if (current == getView()) {
                break;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        // 如果找不到，返回输入框的父容器
        return (View) messageInput.getParent();
    }

    /**
     * 强制隐藏键盘
     */
    private void hideSoftKeyboardForce() {
        if (getActivity() == null) {
            return;
        }
        try {
            InputMethodManager imm = 
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // 尝试从当前焦点获取 token
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                } else {
                    // 如果找不到焦点，尝试从 window 获取
                    View rootView = getActivity().getWindow().getDecorView().getRootView();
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
     * 更新 senderId（用户登录后可能更新）
     */
    private void updateSenderIdAfterLogin() {
        String newSenderId = SpUtil.getFanId();
        if (!TextUtils.isEmpty(newSenderId) && !newSenderId.equals(senderId)) {
            Log.d(TAG, "Updating senderId: " + senderId + " -> " + newSenderId);
            String oldSenderId = senderId;
            senderId = newSenderId;
            // 如果 adapter 已创建但 senderId 之前为空，需要重新创建 adapter
            if (adapter != null && TextUtils.isEmpty(oldSenderId)) {
                Log.d(TAG, "Recreating adapter with updated senderId: " + senderId);
                // 重新创建 adapter（因为 senderId 在构造函数中设置）
                recreateAdapterWithNewSenderId();
                // 注意：需要等待 HISTORY 消息来重新加载所有历史消息
            }
        }
    }
    
    /**
     * 使用新的 senderId 重新创建 adapter
     */
    private void recreateAdapterWithNewSenderId() {
        if (messagesList == null || TextUtils.isEmpty(senderId)) {
            return;
        }
        
        // 清空当前显示的消息（会在收到 HISTORY 消息时重新加载）
        displayedMsgIds.clear();
        messageMap.clear();
        
        // 重新创建 adapter
        ImageLoader imageLoader = (imageView, url, payload) -> {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView.getContext()).load(url).apply(new RequestOptions()
                        .circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions()
                        .circleCrop())
                        .into(imageView);
            }
        };

        // 创建自定义的 MessageHolders
        MessageHolders holders = new MessageHolders();
        holders.setIncomingTextConfig(IncomingTextMessageViewHolder.class, R.layout.item_custom_incoming_message);
        holders.setOutcomingTextConfig(OutcomingTextMessageViewHolder.class, R.layout.item_custom_outcoming_message);
        holders.setDateHeaderConfig(CustomDateHeaderViewHolder.class, R.layout.item_custom_date_header);

        adapter = new MessagesListAdapter<>(senderId, holders, imageLoader);
        adapter.setDateHeadersFormatter(date -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(date);
        });
        messagesList.setAdapter(adapter);
        
        // 消息会在收到 HISTORY 消息时通过 handleHistory 方法重新加载
        Log.d(TAG, "Adapter recreated with senderId: " + senderId + ", waiting for HISTORY message to reload");
    }

    /**
     * 更新连接状态显示
     */
    private void updateConnectionStatus() {
        if (wsManager == null || mTvConnectionError == null) {
            return;
        }
        
        // 先检查是否登录
        String freeLogin = SpUtil.getFreeLogin();
        if (TextUtils.isEmpty(freeLogin)) {
            mTvConnectionError.setVisibility(View.VISIBLE);
            mTvConnectionError.setText("\u672a\u767b\u5f55\uff0c\u65e0\u6cd5\u8fde\u63a5");
            return;
        }
        
        // 检查连接状态
        if (!wsManager.isConnected()) {
            if (!isMiningRevenueSufficient()) {
                mTvConnectionError.setVisibility(View.VISIBLE);
                mTvConnectionError.setText("\u6316FAN\u672a\u591f300\u4e07\u529f\u80fd\u6682\u4e0d\u5f00\u653e");
                return;
            }
            mTvConnectionError.setVisibility(View.VISIBLE);
            mTvConnectionError.setText("\u8fde\u63a5\u4e2d...");
        } else {
            mTvConnectionError.setVisibility(View.GONE);
        }
    }

    private boolean isMiningRevenueSufficient() {
        FreeIncome freeIncomeData = SpUtil.getFreeIncomeData();
        if (freeIncomeData == null) {
            return false;
        }
        try {
            return BigDecimalUtils.compare(freeIncomeData.getIncomeAll() + "", "3000000");
        } catch (Exception e) {
            Log.e(TAG, "isMiningRevenueSufficient calc error", e);
            return freeIncomeData.getIncomeAll() >= 3000000;
        }
    }

    private void initWebSocket() {
        wsManager = WsManager.getInstance();

        messageListener = msg -> {
            // 检查 Activity 是否存在
            if (getActivity() == null) {
                Log.w(TAG, "Message received but activity is null");
                return;
            }
            
            // 无论 Fragment 是否可见，都立即处理消息
            Log.d(TAG, "Received message, processing immediately (isFragmentVisible: " + isFragmentVisible + ")");
            processMessage(msg);
        };

        statusListener = new WsManager.OnStatusListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                updateConnectionStatus();
                // 如果不是首次连接（即重连），且 adapter 中已有消息，标记需要在收到 HISTORY 时清空
                if (!isFirstConnection && adapter != null && adapter.getItemCount() > 0) {
                    Log.d(TAG, "WebSocket reconnected, will clear messages when HISTORY message arrives");
                    shouldClearOnHistory = true;
                } else {
                    // 首次连接
                    Log.d(TAG, "WebSocket first connection");
                    isFirstConnection = false;
                    shouldClearOnHistory = false;
                }
                // WebSocket 连接成功后，立即请求置顶消息列表
                requestPinnedList();
                // WebSocket 连接成功后，立即请求对话列表（更新未读消息数）
                requestConversationList();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // 关闭中，不显示错误信息
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // 检查 Fragment 是否已附加及 Activity 是否存在
                if (!isAdded() || getActivity() == null || mTvConnectionError == null) {
                    return;
                }
                mTvConnectionError.setVisibility(View.VISIBLE);
                if (!isMiningRevenueSufficient()) {
                    mTvConnectionError.setText("\u6316FAN\u672a\u591f300\u4e07\u529f\u80fd\u6682\u4e0d\u5f00\u653e");
                } else {
                    mTvConnectionError.setText("\u804a\u5929\u8fde\u63a5\u5df2\u5173\u95ed");
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // 检查 Fragment 是否已附加及 Activity 是否存在
                if (!isAdded() || getActivity() == null || mTvConnectionError == null) {
                    return;
                }
                mTvConnectionError.setVisibility(View.VISIBLE);
                if (!isMiningRevenueSufficient()) {
                    mTvConnectionError.setText("\u6316FAN\u672a\u591f300\u4e07\u529f\u80fd\u6682\u4e0d\u5f00\u653e");
                } else {
                    mTvConnectionError.setText("\u804a\u5929\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                }
            }

            @Override
            public void onReconnectAttempt(int attempt) {
                // 检查 Fragment 是否已附加及 Activity 是否存在
                if (!isAdded() || getActivity() == null || mTvConnectionError == null) {
                    return;
                }
                // 收益不足时不显示连接中
                if (!isMiningRevenueSufficient()) {
                    return;
                }
                mTvConnectionError.setVisibility(View.VISIBLE);
                mTvConnectionError.setText("\u8fde\u63a5\u4e2d...");
            }
        };
    }

    private void processMessage(String message) {
        try {
            ChatBaseResponse base = gson.fromJson(message, ChatBaseResponse.class);
            if (base == null) {
                Log.w(TAG, "Failed to parse message: " + message);
                return;
            }

            String type = base.getType();
            Log.d(TAG, "Processing message type: " + type);
            
            // 处理 USER_INFO 消息（不需要检查 code）
            if ("USER_INFO".equalsIgnoreCase(type)) {
                handleUserInfo(base.getData());
                return;
            }
            
            // 检查 code 字段，非 0 或 200 表示有错误
            int code = base.getCode();
            if (code != 0 && code != 200) {
                Log.w(TAG, "Message error code: " + code + ", msg: " + base.getMsg());
                handleWsError(base);
                return;
            }

            if ("HISTORY".equalsIgnoreCase(type)) {
                Log.d(TAG, "Processing HISTORY message");
                handleHistory(base.getData());
            } else if ("CHAT".equalsIgnoreCase(type)) {
                handleRealtimeChat(base.getData());
            } else if ("ONLINE_COUNT".equalsIgnoreCase(type)) {
                handleOnlineCount(base.getData());
            } else if ("PINNED_LIST".equalsIgnoreCase(type)) {
                handlePinnedList(base.getData());
            } else if ("PINNED_PAGE".equalsIgnoreCase(type)) {
                // 处理置顶列表分页响应
                handlePinnedList(base.getData());
            } else if ("PINNED".equalsIgnoreCase(type)) {
                handlePinnedMessage(base.getData());
            } else if ("UNPINNED".equalsIgnoreCase(type)) {
                // 取消置顶消息响应
                handleUnpinnedMessage(base.getData());
            } else if ("CONVERSATION_LIST".equalsIgnoreCase(type)) {
                // 对话列表（私信），用于更新私信未读消息总数
                handleConversationList(base.getData());
            } else if ("PRIVATE".equalsIgnoreCase(type)) {
                // 收到新私信后，刷新对话列表以更新未读数
                requestConversationList();
            } else if ("MESSAGE_DELETED".equalsIgnoreCase(type)) {
                // 消息被删除的通知
                handleMessageDeleted(base.getData());
            } else if ("CHECK_IN".equalsIgnoreCase(type)) {
                // 签到通知，展示签到动画
                handleCheckIn(base.getData());
            } else if ("PONG".equalsIgnoreCase(type)) {
                Log.d(TAG, "\u6536\u5230 PONG");
            }
        } catch (Exception e) {
            Log.e(TAG, "\u89e3\u6790\u6d88\u606f\u5f02\u5e38: " + e.getMessage());
        }
    }
    
    /**
     * 缓存消息（当 Fragment 不可见时）
     */
    private void cacheMessage(String message) {
        // 检查缓存是否已满
        if (cachedMessages.size() >= MAX_CACHED_MESSAGES) {
            // 如果已达到最大缓存数，移除最旧的消息
            cachedMessages.remove(0);
            Log.d(TAG, "Cache is full, removed oldest message");
        }
        cachedMessages.add(message);
        Log.d(TAG, "Message cached. Cache size: " + cachedMessages.size());
    }

    /**
     * 处理缓存的消息（当 Fragment 重新可见时）
     */
    private void processCachedMessages() {
        if (cachedMessages.isEmpty()) {
            Log.d(TAG, "No cached messages to process");
            return;
        }

        Log.d(TAG, "Processing " + cachedMessages.size() + " cached messages");

        // 复制一份缓存消息列表，避免在处理时被修改
        List<String> messagesToProcess = new ArrayList<>(cachedMessages);
        cachedMessages.clear();

        // 先处理 HISTORY 消息（加载历史消息）
        // 然后再处理其他消息（避免重复添加）
        List<String> historyMessages = new ArrayList<>();
        List<String> otherMessages = new ArrayList<>();

        for (String msgJson : messagesToProcess) {
            try {
                ChatBaseResponse base = gson.fromJson(msgJson, ChatBaseResponse.class);
                if (base != null && "HISTORY".equalsIgnoreCase(base.getType())) {
                    historyMessages.add(msgJson);
                } else {
                    otherMessages.add(msgJson);
                }
            } catch (Exception e) {
                otherMessages.add(msgJson); // 解析失败的消息也处理
            }
        }

        // 先处理 HISTORY 消息（只处理最后一条 HISTORY 消息）
        if (!historyMessages.isEmpty()) {
            Log.d(TAG, "Processing " + historyMessages.size() + " cached HISTORY messages");
            processMessage(historyMessages.get(historyMessages.size() - 1));
        }

        // 处理其他消息（检查是否已显示，避免重复）
        for (String msgJson : otherMessages) {
            try {
                ChatBaseResponse base = gson.fromJson(msgJson, ChatBaseResponse.class);
                if (base != null && "CHAT".equalsIgnoreCase(base.getType())) {
                    ChatItem chatItem = gson.fromJson(base.getData(), ChatItem.class);
                    if (chatItem != null && displayedMsgIds.contains(chatItem.getMessageId())) {
                        // 消息已经显示过了，跳过
                        Log.d(TAG, "Skipping cached message, already displayed: " + chatItem.getMessageId());
                        continue;
                    }
                }
                processMessage(msgJson);
            } catch (Exception e) {
                Log.e(TAG, "Error processing cached message: " + e.getMessage());
            }
        }

        Log.d(TAG, "Finished processing cached messages");
    }
    
    /**
     * 处理用户信息（USER_INFO）
     */
    private void handleUserInfo(JsonElement data) {
        if (data == null) {
            return;
        }
        try {
            UserInfoData userInfoData = gson.fromJson(data, UserInfoData.class);
            if (userInfoData == null) {
                return;
            }
            
            // 更新当前用户身份
            if (userInfoData.getUserIdentity() != null) {
                currentUserIdentity = userInfoData.getUserIdentity();
                // 保存到 SpUtil，供其他页面使用
                SpUtil.setUserIdentity(currentUserIdentity);
            }
            
            // 更新发图权限（兼容 boolean/int）
            Boolean userImageEnabledValue = userInfoData.getUserImageEnabled();
            if (userImageEnabledValue != null) {
                userImageEnabled = userImageEnabledValue;
            } else if (data.isJsonObject()) {
                // 兜底直接从 JSON 读取
                JsonElement je = data.getAsJsonObject().get("userImageEnabled");
                if (je != null && je.isJsonPrimitive()) {
                    try {
                        if (je.getAsJsonPrimitive().isBoolean()) {
                            userImageEnabled = je.getAsBoolean();
                        } else {
                            userImageEnabled = je.getAsInt() != 0;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            
            Log.d(TAG, "USER_INFO: userIdentity=" + currentUserIdentity + ", userImageEnabled=" + userImageEnabled);
            
            // 在主线程中更新按钮可见性
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> updateImageButtonVisibility());
            } else {
                updateImageButtonVisibility();
            }
        } catch (Exception e) {
            Log.e(TAG, "handleUserInfo parse error: " + e.getMessage());
        }
    }
    
    private void handleWsError(ChatBaseResponse errorResponse) {
        String msg = errorResponse.getMsg();
        ToastUtil.toastShortCenter(getActivity(), msg);
        // 8006：用户被禁言
        if (errorResponse.getCode() == 8006) {
            Log.w(TAG, "\u7528\u6237\u88ab\u7981\u8a00: " + msg);
            if (mTvConnectionError != null) {
                mTvConnectionError.setVisibility(View.VISIBLE);
                mTvConnectionError.setText("\u7528\u6237\u88ab\u7981\u8a00");
            }
        }
    }

    private void handleHistory(JsonElement data) {
        if (data == null) {
            Log.w(TAG, "handleHistory: data is null");
            return;
        }
        ChatHistoryData historyData = gson.fromJson(data, ChatHistoryData.class);
        if (historyData == null || historyData.getMessages() == null) {
            Log.w(TAG, "handleHistory: historyData is null or messages is null");
            return;
        }

        // 确保 adapter 已初始化
        if (adapter == null) {
            Log.e(TAG, "handleHistory: adapter is null, cannot add messages");
            return;
        }
        
        // 如果需要在收到 HISTORY 消息时清空所有消息（WebSocket 重连后）
        if (shouldClearOnHistory) {
            Log.d(TAG, "Reconnect detected, clearing all messages before processing HISTORY");
            clearAllMessages();
            shouldClearOnHistory = false;
        }

        // 在收到 HISTORY 消息时再次检查是否需要更新 senderId（确保使用最新的值）
        updateSenderIdAfterLogin();
        
        // 批量添加历史消息
        List<Message> messagesToAdd = new ArrayList<>();
        for (ChatItem item : historyData.getMessages()) {
            // 使用 messageId 去重
            if (item != null && !displayedMsgIds.contains(item.getMessageId())) {
                Message message = convertToMessage(item);
                if (message != null) {
                    messagesToAdd.add(message);
                    displayedMsgIds.add(item.getMessageId());
                    // 保存消息映射，用于撤回功能
                    messageMap.put(item.getMessageId(), message);
                }
            }
        }
        
        // 批量添加到列表末尾（第二个参数 reverse = true）
        if (!messagesToAdd.isEmpty()) {
            Log.d(TAG, "handleHistory: adding " + messagesToAdd.size() + " messages to adapter");
            adapter.addToEnd(messagesToAdd, true);
        } else {
            Log.d(TAG, "handleHistory: no new messages to add");
        }

        // 标记历史消息已加载，之后收到的消息才计入未读数
        hasHistoryLoaded = true;
        // 记录历史消息加载完成时用户是否在聊天室
        wasInChatRoomWhenHistoryLoaded = isFragmentVisible;

        Log.d(TAG, "History loaded, hasHistoryLoaded set to true, isFragmentVisible: " + isFragmentVisible + ", wasInChatRoomWhenHistoryLoaded: " + wasInChatRoomWhenHistoryLoaded + ", senderId: " + senderId + ", currentUnreadCount: " + currentUnreadCount + ", messagesReceivedBeforeHistoryLoaded size: " + messagesReceivedBeforeHistoryLoaded.size());

        // 在历史消息加载完成后，统计在历史消息加载前收到的消息中，他人发的消息数量
        // 只有在用户不在聊天室时才统计
        if (!isFragmentVisible && !messagesReceivedBeforeHistoryLoaded.isEmpty()) {
            int unreadCountFromBuffer = 0;
            for (ChatItem chatItem : messagesReceivedBeforeHistoryLoaded) {
                // 检查是否是他人发的消息
                boolean isOwnMessage = senderId.equals(chatItem.getUserId());
                if (!isOwnMessage) {
                    unreadCountFromBuffer++;
                }
            }
            if (unreadCountFromBuffer > 0) {
                long newUnreadCount = (long) currentUnreadCount + unreadCountFromBuffer;
                int finalUnreadCount = newUnreadCount > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) newUnreadCount;
                updateUnreadCount(finalUnreadCount);
                Log.d(TAG, "History loaded while fragment not visible - counted " + unreadCountFromBuffer + " messages received before history loaded as unread, total unread: " + finalUnreadCount);
            } else {
                Log.d(TAG, "History loaded while fragment not visible - no unread messages to count (all were own messages)");
            }
            // 清空缓冲区
            messagesReceivedBeforeHistoryLoaded.clear();
        } else if (!isFragmentVisible && messagesReceivedBeforeHistoryLoaded.isEmpty()) {
            Log.d(TAG, "History loaded while fragment not visible - no messages received before history loaded");
        }

        if (!isFragmentVisible) {
            Log.d(TAG, "History loaded while fragment not visible - messages received AFTER this point will be counted as unread");
        } else {
            Log.d(TAG, "History loaded while fragment visible - messages will be counted as unread after user leaves chat room");
        }
    }

    private void handleRealtimeChat(JsonElement data) {
        if (data == null) {
            return;
        }

        // 在收到实时消息时再次检查是否需要更新 senderId（确保使用最新的值）
        updateSenderIdAfterLogin();

        ChatItem chatItem = gson.fromJson(data, ChatItem.class);
        // 使用 messageId 去重，已显示过的消息跳过
        if (chatItem != null && !displayedMsgIds.contains(chatItem.getMessageId())) {
            // 判断是否是自己发送的消息（通过 userId 比较）
            boolean isOwnMessage = senderId.equals(chatItem.getUserId());
            
            // 如果消息不是自己发送的，且 Fragment 不可见，且 senderId 不为空：
            // 历史消息已加载时立即计入未读数；否则暂存到 messagesReceivedBeforeHistoryLoaded，等历史消息加载完成后统计
            if (!isOwnMessage && !isFragmentVisible && !TextUtils.isEmpty(senderId)) {
                if (hasHistoryLoaded) {
                    int newUnreadCount = currentUnreadCount < Integer.MAX_VALUE ? currentUnreadCount + 1 : Integer.MAX_VALUE;
                    updateUnreadCount(newUnreadCount);
                    Log.d(TAG, "Received group chat message while not in chat page (after history loaded), updated unread count to: " + newUnreadCount + ", senderId: " + senderId + ", messageUserId: " + chatItem.getUserId() + ", messageId: " + chatItem.getMessageId());
                } else {
                    // 历史消息还没加载，将消息存储起来，等历史消息加载完成后统计
                    messagesReceivedBeforeHistoryLoaded.add(chatItem);
                    Log.d(TAG, "Received group chat message before history loaded, storing for later count - messageId: " + chatItem.getMessageId());
                }
            } else {
                Log.d(TAG, "Skipped group chat unread count update - isOwnMessage: " + isOwnMessage + ", isFragmentVisible: " + isFragmentVisible + ", senderId empty: " + TextUtils.isEmpty(senderId) + ", hasHistoryLoaded: " + hasHistoryLoaded + ", messageId: " + (chatItem != null ? chatItem.getMessageId() : "null"));
            }
            
            if (adapter != null) {
                Message message = convertToMessage(chatItem);
                if (message != null) {
                    // 在添加新消息之前，保存当前滚动状态
                    final int savedPos;
                    final boolean wasAtBottom;
                    if (isFragmentVisible && messagesList != null) {
                        savedPos = getCurrentScrollPosition();
                        savedScrollPositionBeforeAdd = savedPos;
                        // 检查用户是否在底部
                        wasAtBottom = checkUserAtBottomBeforeAdd();
                    } else {
                        // Fragment 不可见时，不保存位置
                        savedPos = -1;
                        wasAtBottom = false;
                        savedScrollPositionBeforeAdd = -1;
                    }
                    
                    // 标记正在添加消息
                    isAddingMessage = true;
                    
                    Log.d(TAG, "Adding new message: isOwnMessage=" + isOwnMessage + ", wasAtBottom=" + wasAtBottom + 
                            ", savedPosition=" + savedPos + ", isFragmentVisible=" + isFragmentVisible + 
                            ", messageId=" + chatItem.getMessageId());
                    
                    // Fragment 可见且用户在底部时，addToStart 的第二个参数为 true（滚动到最新消息）
                    final boolean shouldAnimate = isFragmentVisible && (savedPos == 0 || wasAtBottom);
                    Log.d(TAG, "Animation decision: shouldAnimate=" + shouldAnimate + 
                            " (isFragmentVisible=" + isFragmentVisible + ", savedPosition=" + savedPos + 
                            ", wasAtBottom=" + wasAtBottom + ")");
                    adapter.addToStart(message, shouldAnimate);
                    displayedMsgIds.add(chatItem.getMessageId());
                    messageMap.put(chatItem.getMessageId(), message);
                    
                    Log.d(TAG, "Message added to adapter, itemCount=" + adapter.getItemCount());
                    
                    // 根据用户是否在底部，或保存的位置来恢复滚动状态
                    if (isFragmentVisible && messagesList != null) {
                        messagesList.postDelayed(() -> {
                            if (messagesList == null || messagesList.getLayoutManager() == null || adapter == null) {
                                Log.e(TAG, "Cannot scroll: messagesList or layoutManager or adapter is null");
                                isAddingMessage = false;
                                savedScrollPositionBeforeAdd = -1;
                                return;
                            }
                            
                            int totalItemCount = adapter.getItemCount();
                            Log.d(TAG, "Handling scroll after message added: wasAtBottom=" + wasAtBottom + 
                                    ", savedPosition=" + savedPos + ", itemCount=" + totalItemCount);
                            
                            if (savedPos == 0 || wasAtBottom) {
                                // 用户在底部，显示最新消息
                                messagesList.getLayoutManager().scrollToPosition(0);
                                Log.d(TAG, "User was at bottom, scrolled to position 0");
                                // 完成添加，重置标记
                                isAddingMessage = false;
                                savedScrollPositionBeforeAdd = -1;
                            } else if (savedPos > 0) {
                                // 用户在看历史，恢复到原来的位置（+1因为添加了消息）
                                int targetPos = savedPos + 1;
                                // 确保位置在合法范围内
                                if (targetPos < totalItemCount) {
                                    messagesList.getLayoutManager().scrollToPosition(targetPos);
                                    Log.d(TAG, "User was viewing history, restored to position " + targetPos);
                                } else {
                                    // 如果计算出的位置超出范围，改为滚动到底部
                                    messagesList.getLayoutManager().scrollToPosition(0);
                                    Log.d(TAG, "Adjusted position out of bounds, scrolled to position 0");
                                }
                                // 延迟重置标记，确保所有操作完成
                                messagesList.postDelayed(() -> {
                                    isAddingMessage = false;
                                    savedScrollPositionBeforeAdd = -1;
                                }, 150);
                            } else {
                                // 如果保存的位置无效，改为滚动到底部
                                messagesList.getLayoutManager().scrollToPosition(0);
                                Log.d(TAG, "Fallback: scrolled to position 0");
                                isAddingMessage = false;
                                savedScrollPositionBeforeAdd = -1;
                            }
                        }, 50);
                    } else {
                        // Fragment 不可见，直接完成
                        isAddingMessage = false;
                        savedScrollPositionBeforeAdd = -1;
                        Log.d(TAG, "Fragment not visible, message added but not scrolled");
                    }
                } else {
                    Log.w(TAG, "Cannot add message to adapter - adapter is null, messageId: " + (chatItem != null ? chatItem.getMessageId() : "null"));
                }
            } else {
                // adapter 为空时记录日志
                Log.w(TAG, "Message already displayed or chatItem is null - messageId: " + (chatItem != null ? chatItem.getMessageId() : "null") + ", displayedMsgIds contains: " + (chatItem != null && displayedMsgIds.contains(chatItem.getMessageId())));
            }
        }
    }
    
    /**
     * 检查用户在添加消息前是否在底部
     */
    private boolean checkUserAtBottomBeforeAdd() {
        if (messagesList == null || adapter == null) {
            // 如果没有 RecyclerView 或 adapter，检查当前位置是否为 0
            int currentPos = getCurrentScrollPosition();
            return currentPos == 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) messagesList.getLayoutManager();
        if (layoutManager == null) {
            // 如果没有 layoutManager，检查当前位置是否为 0
            int currentPos = getCurrentScrollPosition();
            boolean atBottom = currentPos == 0;
            Log.d(TAG, "checkUserAtBottomBeforeAdd fallback: currentPos=" + currentPos + ", atBottom=" + atBottom);
            return atBottom;
        }
        
        int totalItemCount = adapter.getItemCount();
        if (totalItemCount == 0) {
            // 没有消息时，认为用户在底部
            return true;
        }
        
        // 获取当前可见的第一个和最后一个位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        
        // 在正向列表中，position 0 是底部（最新消息）
        if (firstVisibleItemPosition == 0) {
            // 用户在最底部
            Log.d(TAG, "checkUserAtBottomBeforeAdd: firstVisible=0, user is at bottom");
            return true;
        }
        
        // 第一个完全可见项是 0，或者最后一条消息也可见，说明用户在底部附近
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        boolean isAtBottom = (firstCompletelyVisibleItemPosition == 0) || 
                            (lastVisibleItemPosition >= totalItemCount - 1);
        
        Log.d(TAG, "checkUserAtBottomBeforeAdd: firstVisible=" + firstVisibleItemPosition + 
                ", firstCompletelyVisible=" + firstCompletelyVisibleItemPosition +
                ", lastVisible=" + lastVisibleItemPosition + 
                ", total=" + totalItemCount + ", atBottom=" + isAtBottom);
        return isAtBottom;
    }

    private void handleOnlineCount(JsonElement data) {
        if (data == null) {
            return;
        }
        ChatOnlineData onlineData = gson.fromJson(data, ChatOnlineData.class);
        if (onlineData != null) {
            mTvTitle.setText("Fan\u804a\u5929\u5ba4\uff08" + onlineData.getOnlineCount() + "/" + onlineData.getTotalCount() + "\uff09");
        }
    }
    
    /**
     * 处理置顶列表消息
     * 消息格式: { type: 'PINNED_LIST', data: { messages: [ChatItem...], ... } }
     * 如果有置顶消息，取第一条显示在置顶栏
     */
    private void handlePinnedList(JsonElement data) {
        if (data == null) {
            return;
        }
        PinnedListData pinnedListData = gson.fromJson(data, PinnedListData.class);
        if (pinnedListData != null && pinnedListData.getMessages() != null && !pinnedListData.getMessages().isEmpty()) {
            // 取第一条置顶消息显示在置顶栏
            ChatItem latestPinned = pinnedListData.getMessages().get(0);
            latestPinnedMessage = latestPinned;
            updatePinnedBar();
        } else {
            // 如果没有置顶消息，隐藏置顶栏
            latestPinnedMessage = null;
            updatePinnedBar();
        }
    }
    
    /**
     * 处理单条置顶消息
     * 消息格式: { type: 'PINNED', data: {messageId: "...", ...} }
     */
    private void handlePinnedMessage(JsonElement data) {
        if (data == null) {
            return;
        }
        ChatItem chatItem = gson.fromJson(data, ChatItem.class);
        if (chatItem != null) {
            this.latestPinnedMessage = chatItem;
            updatePinnedBar();
        }
    }
    
    /**
     * 处理取消置顶消息
     * 消息格式: { type: 'UNPINNED', data: {messageId: "..."} }
     */
    private void handleUnpinnedMessage(JsonElement data) {
        if (data == null) {
            return;
        }
        try {
            // 尝试获取messageId
            ChatItem chatItem = gson.fromJson(data, ChatItem.class);
            if (chatItem != null && chatItem.getMessageId() != null) {
                String unpinnedMessageId = chatItem.getMessageId();
                Log.d(TAG, "Received UNPINNED message: " + unpinnedMessageId);
                
                // 检查取消置顶的消息是否是当前显示的置顶消息
                if (latestPinnedMessage != null && unpinnedMessageId.equals(latestPinnedMessage.getMessageId())) {
                    Log.d(TAG, "Current pinned message was unpinned, refreshing pinned list");
                    // 先清空当前置顶消息，然后刷新列表
                    latestPinnedMessage = null;
                    updatePinnedBar();
                    requestPinnedList();
                } else {
                    // 如果取消置顶的消息不是当前显示的，也刷新列表，确保数据一致
                    Log.d(TAG, "Unpinned message is not the current one, refreshing pinned list");
                    requestPinnedList();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse unpinned message exception: " + e.getMessage());
        }
    }
    
    
    /**
     * 清空所有消息（当 WebSocket 重连时）
     */
    private void clearAllMessages() {
        if (adapter != null) {
            try {
                adapter.clear();
                Log.d(TAG, "Cleared all messages from adapter");
            } catch (Exception e) {
                // 清空失败时，通过重新创建 adapter 来清空消息
                Log.d(TAG, "Adapter.clear() not available, recreating adapter");
                recreateAdapter();
            }
        }
        // 清空消息追踪集合
        displayedMsgIds.clear();
        messageMap.clear();
        // 清空已删除消息ID集合
        deletedMessageIds.clear();
        Log.d(TAG, "Cleared all message tracking sets");
    }
    
    /**
     * 重新创建 adapter（清空所有消息）
     */
    private void recreateAdapter() {
        if (messagesList == null || TextUtils.isEmpty(senderId)) {
            return;
        }
        
        ImageLoader imageLoader = (imageView, url, payload) -> {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView.getContext()).load(url).apply(new RequestOptions()
                        .circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions()
                        .circleCrop())
                        .into(imageView);
            }
        };

        // 创建自定义的 MessageHolders
        MessageHolders holders = new MessageHolders();
        holders.setIncomingTextConfig(IncomingTextMessageViewHolder.class, R.layout.item_custom_incoming_message);
        holders.setOutcomingTextConfig(OutcomingTextMessageViewHolder.class, R.layout.item_custom_outcoming_message);
        holders.setDateHeaderConfig(CustomDateHeaderViewHolder.class, R.layout.item_custom_date_header);

        adapter = new MessagesListAdapter<>(senderId, holders, imageLoader);
        adapter.setDateHeadersFormatter(date -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(date);
        });
        messagesList.setAdapter(adapter);
        Log.d(TAG, "Adapter recreated to clear messages");
    }
    
    /**
     * 请求置顶消息列表
     */
    private void requestPinnedList() {
        if (wsManager == null || !wsManager.isConnected()) {
            return;
        }
        // 请求第一页置顶消息
        ChatActionRequest action = new ChatActionRequest(
                "get_pinned_messages",
                1,  // page
                10  // pageSize
        );
        String json = gson.toJson(action);
        wsManager.sendMessage(json);
    }
    
    /**
     * 请求对话列表（私信）
     * 用于更新私信未读消息总数
     */
    private void requestConversationList() {
        if (wsManager == null) {
            return;
        }
        ChatActionRequest action = new ChatActionRequest(
                "get_conversation_list",
                1,  // page
                100 // pageSize
        );
        String json = gson.toJson(action);
        wsManager.sendMessage(json);
    }
    
    /**
     * 处理对话列表消息
     * 消息格式: { type: 'CONVERSATION_LIST', data: { conversations: [...], ... } }
     * 用于更新私信未读消息总数
     */
    private void handleConversationList(JsonElement data) {
        if (data == null) {
            return;
        }
        try {
            ConversationListData conversationListData = gson.fromJson(data, ConversationListData.class);
            if (conversationListData != null && conversationListData.getConversations() != null) {
                Log.d(TAG, "Received conversation list (private chat), count: " + conversationListData.getConversations().size());
                
                // 计算所有私信对话的未读消息总数
                long totalUnreadLong = 0L;
                for (Conversation conversation : conversationListData.getConversations()) {
                    if (conversation != null && conversation.getUnreadCount() != null) {
                        Integer unreadCountValue = conversation.getUnreadCount();
                        if (unreadCountValue != null && unreadCountValue > 0) {
                            totalUnreadLong += unreadCountValue;
                            // 防止溢出
                            if (totalUnreadLong > Integer.MAX_VALUE) {
                                totalUnreadLong = Integer.MAX_VALUE;
                                break;
                            }
                        }
                    }
                }
                int totalUnread = totalUnreadLong > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalUnreadLong;
                
                // 更新私信未读消息数
                updatePrivateMessageUnreadCount(totalUnread);
                Log.d(TAG, "Updated private message unread count: " + totalUnread);
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse conversation list exception: " + e.getMessage());
        }
    }
    
    /**
     * 更新未读消息数量（仅在ChatFragment范围内使用）
     */
    private void updateUnreadCount(int count) {
        // 确保count不为负数
        currentUnreadCount = Math.max(0, count);
        // 通过EventBus通知更新徽章显示，发送群聊与私信未读数之和
        // 防止溢出
        long totalUnreadLong = (long) currentUnreadCount + (long) currentPrivateUnreadCount;
        int totalUnread = totalUnreadLong > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalUnreadLong;
        Event<String> event = new Event<>("updateChatUnreadCount", String.valueOf(totalUnread));
        EventBus.getDefault().post(event);
        Log.d(TAG, "Sent EventBus event to update total unread badge (group: " + currentUnreadCount + ", private: " + currentPrivateUnreadCount + ", total: " + totalUnread + ")");
    }
    
    /**
     * 清除未读消息数量（供外部调用）
     */
    public void clearUnreadCount() {
        if (currentUnreadCount > 0) {
            updateUnreadCount(0);
            Log.d(TAG, "Cleared unread count from external call");
        }
    }
    
    /**
     * 更新私信未读消息数量
     */
    private void updatePrivateMessageUnreadCount(int count) {
        // 确保count不为负数
        currentPrivateUnreadCount = Math.max(0, count);
        
        // 更新UI显示
        if (tvUnreadCount != null) {
            if (count > 0) {
                tvUnreadCount.setVisibility(View.VISIBLE);
                if (count > 99) {
                    tvUnreadCount.setText("99+");
                } else {
                    tvUnreadCount.setText(String.valueOf(count));
                }
                Log.d(TAG, "Updated private message unread count badge, count: " + count);
            } else {
                tvUnreadCount.setVisibility(View.GONE);
                Log.d(TAG, "Updated private message unread count badge, hidden");
            }
        }
        
        // 同时更新未读消息总数（群聊 + 私信）
        // 防止溢出
        long totalUnreadLong = (long) currentUnreadCount + (long) currentPrivateUnreadCount;
        int totalUnread = totalUnreadLong > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalUnreadLong;
        Event<String> event = new Event<>("updateChatUnreadCount", String.valueOf(totalUnread));
        EventBus.getDefault().post(event);
        Log.d(TAG, "Sent EventBus event to update total unread badge (group: " + currentUnreadCount + ", private: " + currentPrivateUnreadCount + ", total: " + totalUnread + ")");
    }
    
    /**
     * 更新置顶消息栏显示
     * 只显示有文本内容的置顶消息
     */
    private void updatePinnedBar() {
        if (latestPinnedMessage != null && llPinnedBar != null && tvPinnedContent != null) {
            String content = latestPinnedMessage.getContent();
            if (!TextUtils.isEmpty(content)) {
                tvPinnedContent.setText(content);
                llPinnedBar.setVisibility(View.VISIBLE);
            } else {
                // 如果没有文本内容，隐藏置顶栏
                llPinnedBar.setVisibility(View.GONE);
            }
        } else {
            if (llPinnedBar != null) {
                llPinnedBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 将 ChatItem 转换为 Message
     */
    private Message convertToMessage(ChatItem chatItem) {
        if (chatItem == null) {
            return null;
        }

        String messageId = chatItem.getMessageId();
        String userId = chatItem.getUserId();
        String userName = chatItem.getUserName();
        String avatar = chatItem.getAvatar();
        String content = chatItem.getContent();
        long timestamp = chatItem.getTimestamp();
        String replyToMessageId = chatItem.getReplyToMessageId();
        QuotedMessage quotedMessage = chatItem.getQuotedMessage();

        // 创建 Author 和 Message
        Author author = new Author(
                userId,
                userName,
                avatar,
                chatItem.getUserIdentity(),
                chatItem.getUserIdentityText()
        );
        // 设置徽章信息
        author.setBadgePhase(chatItem.getBadgePhase());
        author.setBadgeIcon(chatItem.getBadgeIcon());
        
        Message message = new Message(
                messageId,
                author,
                content,
                new Date(timestamp),
                replyToMessageId,
                quotedMessage
        );
        
        // 设置内容类型和图片URL
        message.setContentType(chatItem.getContentType());
        message.setImageUrl(chatItem.getImageUrl());
        
        return message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceRef = null;
        // 确保 Fragment 被销毁时标记为不可见，并清空缓存
        isFragmentVisible = false;
        cachedMessages.clear();
        // 重置连接状态标记
        shouldClearOnHistory = false;
        
        if (wsManager != null) {
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }

    @Override
    protected void loadData() {
    }

    public void upData(){
        // 更新连接状态显示
        updateConnectionStatus();
        // 已连接时刷新对话列表
        if (wsManager != null && wsManager.isConnected()) {
            // 更新未读消息数
            requestConversationList();
        }
    }


    /**
     * 判断当前用户是否是管理员
     */
    boolean isCurrentUserAdmin() {
        boolean isAdmin = currentUserIdentity == 1;
        Log.d(TAG, "isCurrentUserAdmin: currentUserIdentity=" + currentUserIdentity +
                ", senderId=" + senderId + ", isAdmin=" + isAdmin);
        return isAdmin;
    }

    /**
     * 是否可发图：用户发图权限为允许发图，或当前用户是管理员
     */
    private boolean canSendImage() {
        return isCurrentUserAdmin() || userImageEnabled;
    }

    /**
     * 更新发图按钮可见性
     */
    private void updateImageButtonVisibility() {
        if (ivAddImage != null) {
            ivAddImage.setVisibility(canSendImage() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        Activity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            ToastUtil.toastShortCenter(activity, "No image picker available");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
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
        Activity activity = getActivity();
        if (activity == null || imageUri == null) {
            return;
        }
        if (isFirstSendOfDayInChatroom() && needShowAvatarNamePrompt()) {
            showAvatarNamePromptDialogAndAbortSend();
            return;
        }
        if (isFirstSendOfDayInChatroom()) {
            markChatroomFirstSendOrPromptDoneToday();
        }

        // 检查发图权限
        if (!canSendImage()) {
            ToastUtil.toastShortCenter(activity, "No permission to send images");
            return;
        }

        // 显示加载提示
        LoadingDialogUtils.getUtils().showProgressDialog(activity);

        // 将Uri转换为File
        File imageFile = getFileFromUri(imageUri);
        if (imageFile == null || !imageFile.exists()) {
            LoadingDialogUtils.getUtils().dismissDialog();
            ImageErrorReporter.report(activity, "CHAT_IMAGE_UPLOAD", "get_file", "getFileFromUri returned null or not exists", null, null, null);
            ToastUtil.toastShortCenter(activity, "Failed to read image file");
            return;
        }

        // 检查文件大小，如果超过1M则压缩
        long fileSize = imageFile.length();
        if (fileSize > 1 * 1024 * 1024) {
            File copiedFile = isUploadCopy(activity, imageFile) ? imageFile : null;
            imageFile = ImageCompressUtil.compressImage(imageFile, activity);
            if (copiedFile != null && !copiedFile.equals(imageFile)) {
                copiedFile.delete();
            }
            if (imageFile == null || !imageFile.exists()) {
                LoadingDialogUtils.getUtils().dismissDialog();
                ImageErrorReporter.report(activity, "CHAT_IMAGE_UPLOAD", "compress", "compressImage returned null or not exists", null, null, null);
                ToastUtil.toastShortCenter(activity, "Failed to compress image");
                return;
            }
        }
        File finalImageFile = imageFile;

        // 上传图片
        OKHttpManager.postAsynUploadImageWithToken(URLConstant.uploadImage, finalImageFile,
                new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int code, String rawMessage, String errorMessage) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        // 删除临时压缩文件
                        final File fileToDelete = (finalImageFile != null && (finalImageFile.getAbsolutePath().contains("compressed_image_") || isUploadCopy(activity, finalImageFile))) ? finalImageFile : null;
                        if (fileToDelete != null) {
                            try {
                                finalImageFile.delete();
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to delete temp compressed file: " + e.getMessage());
                            }
                        }
                        String msg = errorMessage != null ? errorMessage : rawMessage;
                        ImageErrorReporter.report(getActivity(), "CHAT_IMAGE_UPLOAD", "upload_api", msg, code, rawMessage, null);
                        ToastUtil.toastShortCenter(getActivity(), errorMessage != null ? errorMessage : "Failed to upload image");
                    }

                    @Override
                    public void onResponse(BaseBean<String> response) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        // 删除临时压缩文件
                        final File fileToDelete = (finalImageFile != null && (finalImageFile.getAbsolutePath().contains("compressed_image_") || isUploadCopy(activity, finalImageFile))) ? finalImageFile : null;
                        if (fileToDelete != null) {
                            try {
                                finalImageFile.delete();
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to delete temp compressed file: " + e.getMessage());
                            }
                        }
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            String imageUrl = response.getData();
                            // 发送图片消息
                            sendImageMessage(imageUrl);
                        } else {
                            String msg = "Failed to upload image";
                            if (response != null && response.getMessage() != null) {
                                msg = response.getMessage();
                            }
                            ImageErrorReporter.report(getActivity(), "CHAT_IMAGE_UPLOAD", "upload_response", msg, response != null ? response.getCode() : null, null, null);
                            ToastUtil.toastShortCenter(getActivity(), msg);
                        }
                    }
                }, activity);
    }

    /**
     * 发送图片消息
     */
    private void sendImageMessage(String imageUrl) {
        if (wsManager == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // 图片消息使用固定内容 "[图片]"，图片URL通过 imageUrl 字段传递
        ChatActionRequest action = new ChatActionRequest("chat", "[\u56fe\u7247]");
        action.setContentType("image");
        action.setImageUrl(imageUrl);
        if (currentReplyMessage != null) {
            action.setReplyToMessageId(currentReplyMessage.getId());
        }
        String json = gson.toJson(action);
        wsManager.sendMessage(json);
        cancelReply(); // 发送后取消回复状态
    }

    /**
     * 将Uri转换为File
     */
    private File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        String path = getImagePath(uri);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file;
            }
        }

        // 如果无法从路径获取，尝试从ContentResolver复制到缓存目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    File cacheDir = getActivity().getCacheDir();
                    File tempFile = new File(cacheDir, "upload_image_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = inputStream;
                         FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = in.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    return tempFile;
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to copy file from URI: " + e.getMessage());
                ImageErrorReporter.report(getActivity(), "CHAT_IMAGE_UPLOAD", "copy_uri_to_file", e.getMessage(), null, null, e);
            }
        }

        return null;
    }

    private static boolean isUploadCopy(Activity activity, File file) {
        return file != null && activity.getCacheDir().equals(file.getParentFile())
                && file.getName().startsWith("upload_image_");
    }

    /**
     * 从Uri获取图片路径
     */
    private String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.getPath();
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            String path = null;
            if (DocumentsContract.isDocumentUri(getActivity(), uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{id};
                    path = getPathFromMediaStore(selection, selectionArgs);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = getPathFromContentUri(contentUri, null, null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = getPathFromContentUri(uri, null, null);
                }
            } else {
                path = getPathFromContentUri(uri, null, null);
            }
            return path;
        }
        return null;
    }

    /**
     * 从MediaStore获取路径
     */
    private String getPathFromMediaStore(String selection, String[] selectionArgs) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting path from MediaStore: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 从Content URI获取路径
     */
    private String getPathFromContentUri(Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, null);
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

    /**
     * 显示消息选项弹窗（回复、置顶、删除、复制）
     */
    private void showMessageOptionsDialog(Message message) {
        Activity activity = getActivity();
        if (activity == null || message == null) {
            return;
        }

        // 判断是否是管理员
        boolean isAdmin = isCurrentUserAdmin();

        // 使用PopMessageOptions显示自定义选项
        PopMessageOptions popMessageOptions = new PopMessageOptions(
                activity,
                message,
                isAdmin,
                new PopMessageOptions.OnOptionClickListener() {
                    @Override
                    public void onReplyClick(Message message) {
                        // 回复消息
                        replyToMessage(message);
                    }

                    @Override
                    public void onPinClick(String messageId) {
                        // 置顶消息
                        pinMessage(messageId);
                    }

                    @Override
                    public void onDeleteClick(String messageId) {
                        // 删除消息
                        deleteMessage(messageId);
                    }

                    @Override
                    public void onCopyClick(Message message) {
                        // 复制消息到剪贴板
                        copyMessageToClipboard(message);
                    }
                }
        );
        
        // 使用XPopup显示
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popMessageOptions)
                .show();
    }

    /**
     * 回复消息
     */
    private void replyToMessage(Message message) {
        if (message == null) {
            return;
        }

        // 记录被回复的消息
        currentReplyMessage = message;
        
        // 显示回复提示栏
        showReplyHint(message);
    }
    
    /**
     * 显示回复提示栏
     */
    private void showReplyHint(Message message) {
        if (rlReplyHint == null || tvReplyHintAuthor == null || tvReplyHintContent == null) {
            return;
        }
        
        // 设置用户名和消息内容
        String userName = message.getUser() != null ? message.getUser().getName() : "Unknown";
        String content = message.getText() != null ? message.getText() : "";
        
        tvReplyHintAuthor.setText(userName);
        tvReplyHintContent.setText(content);
        
        // 显示提示栏
        rlReplyHint.setVisibility(View.VISIBLE);
        
        // 输入框获取焦点
        if (messageInput != null) {
            messageInput.requestFocus();
        }
    }
    
    /**
     * 取消回复
     */
    private void cancelReply() {
        currentReplyMessage = null;
        if (rlReplyHint != null) {
            rlReplyHint.setVisibility(View.GONE);
        }
    }

    /** 当前聊天室每日首条发送检测：今日是否已做过检测/提示（同一天内仅做一次） */
    private boolean isFirstSendOfDayInChatroom() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String lastDate = SpUtil.getChatroomAvatarNamePromptDate();
        return !today.equals(lastDate);
    }

    /** 判定是否需要提示设置头像/用户名称（头像为空或仅空白，或用户名仍包含默认名称） */
    private boolean needShowAvatarNamePrompt() {
        FreeIncome data = SpUtil.getFreeIncomeData();
        if (data == null) {
            return true;
        }
        String avatar = data.getAvatar();
        String userName = data.getUserName();
        boolean avatarEmpty = TextUtils.isEmpty(avatar) || TextUtils.isEmpty(avatar.trim());
        if (avatarEmpty) {
            return true;
        }
        return userName != null && userName.contains(getString(R.string.fan_resident));
    }

    /** 标记当前聊天室今日首条发送检测/提示已做，同一天内后续发送不再检测/提示 */
    private void markChatroomFirstSendOrPromptDoneToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SpUtil.setChatroomAvatarNamePromptDate(today);
    }

    private void showAvatarNamePromptDialogAndAbortSend() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        markChatroomFirstSendOrPromptDoneToday();
        String title = getString(R.string.chatroom_avatar_name_prompt_title);
        String message = getString(R.string.chatroom_avatar_name_prompt_message);
        String confirmText = getString(R.string.confirm);
        String goSettingsText = getString(R.string.chatroom_go_settings);

        new XPopup.Builder(activity)
                .asConfirm(title, message, confirmText, goSettingsText,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FreeUserSettingActivity.start(getActivity());
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        },
                        false)
                .show();
    }
    
    /**
     * 复制消息内容到剪贴板
     */
    private void copyMessageToClipboard(Message message) {
        Activity activity = getActivity();
        if (activity == null || message == null) {
            return;
        }

        String messageText = message.getText();
        if (TextUtils.isEmpty(messageText)) {
            ToastUtil.toastShortCenter(activity, "Message content is empty");
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("Message", messageText);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.toastShortCenter(activity, "Copied to clipboard");
        }
    }
    
    /**
     * 显示用户选项对话框
     */
    private void showUserOptionsDialog(Author user) {
        Activity activity = getActivity();
        if (activity == null || user == null) {
            return;
        }

        // 判断当前用户是否是管理员
        boolean isAdmin = isCurrentUserAdmin();
        
        // 使用PopUserOptions显示自定义选项（禁言或私信）
        PopUserOptions popUserOptions = new PopUserOptions(
                activity,
                user,
                isAdmin,
                new PopUserOptions.OnOptionClickListener() {
                    @Override
                    public void onBanClick(String userId, Integer durationHours) {
                        // 禁言用户
                        banUser(userId, durationHours);
                    }

                    @Override
                    public void onPrivateChatClick(Author user) {
                        // 跳转到私信聊天页面
                        Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                        intent.putExtra("targetUserId", user.getId());
                        intent.putExtra("targetUserName", user.getName());
                        startActivity(intent);
                    }
                }
        );
        
        // 使用XPopup显示
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(popUserOptions)
                .show();
    }
    
    /**
     * 禁言用户
     * @param userIdStr 用户ID字符串
     * @param durationHours 禁言时长（小时），null表示永久
     */
    private void banUser(String userIdStr, Integer durationHours) {
        if (TextUtils.isEmpty(userIdStr)) {
            return;
        }
        
        long userId;
        try {
            userId = Long.parseLong(userIdStr);
        } catch (NumberFormatException e) {
            ToastUtil.toastShortCenter(getActivity(), "Invalid user ID");
            return;
        }
        
        // 直接添加用户到黑名单
        addUserToBlacklist(userId, durationHours);
    }
    
    /**
     * 添加用户到黑名单
     * @param userId 用户ID
     * @param durationHours 禁言时长（小时），null表示永久
     */
    private void addUserToBlacklist(Long userId, Integer durationHours) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // 显示加载提示
        LoadingDialogUtils.getUtils().showProgressDialog(activity);

        String reason = durationHours != null 
                ? "Banned by admin for " + durationHours + " hours"
                : "Banned by admin";

        AddBlacklistRequest request = new AddBlacklistRequest(userId, reason, durationHours);

        OKHttpManager.postAsynRequestWithToken(URLConstant.blacklistAdd, request,
                new OKHttpManager.ResultCallback<BaseBean<BlacklistInfo>>() {
                    @Override
                    public void onError(int code, String rawMessage, String errorMessage) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        String msg = errorMessage != null ? errorMessage : "Failed to ban user";
                        ToastUtil.toastShortCenter(getActivity(), msg);
                    }

                    @Override
                    public void onResponse(BaseBean<BlacklistInfo> response) {
                        LoadingDialogUtils.getUtils().dismissDialog();
                        if (response != null && response.getCode() == 200) {
                            String msg = durationHours != null 
                                    ? "User banned for " + String.valueOf(durationHours) + " hours"
                                    : "User banned permanently";
                            ToastUtil.toastShortCenter(getActivity(), msg);
                        } else {
                            String msg = response != null && response.getMessage() != null 
                                    ? response.getMessage() 
                                    : "Failed to ban user";
                            ToastUtil.toastShortCenter(getActivity(), msg);
                        }
                    }
                }, activity);
    }

    /**
     * 置顶消息
     */
    private void pinMessage(String messageId) {
        if (wsManager == null || TextUtils.isEmpty(messageId)) {
            return;
        }

        // 发送置顶消息请求：type: 'pin_message', messageId: id
        ChatActionRequest action = new ChatActionRequest("pin_message", null);
        action.setMessageId(messageId);
        String json = gson.toJson(action);
        wsManager.sendMessage(json);
    }

    /**
     * 删除消息
     * 只有管理员才能删除消息
     */
    private void deleteMessage(String messageId) {
        if (wsManager == null || TextUtils.isEmpty(messageId)) {
            return;
        }

        // 检查当前用户是否是管理员
        if (!isCurrentUserAdmin()) {
            ToastUtil.toastShortCenter(getActivity(), "Only admin can delete messages");
            return;
        }

        // 使用 XPopup 确认对话框
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        new XPopup.Builder(activity)
                .asConfirm("\u786e\u8ba4\u5220\u9664", "\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u6761\u6d88\u606f\u5417\uff1f\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\u3002",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 发送删除消息请求
                                ChatActionRequest action = new ChatActionRequest("delete_message", null);
                                action.setMessageId(messageId);
                                String json = gson.toJson(action);
                                wsManager.sendMessage(json);
                            }
                        })
                .show();
    }

    /**
     * 处理消息被删除的通知（MESSAGE_DELETED）
     */
    private void handleMessageDeleted(JsonElement data) {
        if (data == null) {
            Log.w(TAG, "handleMessageDeleted: data is null");
            return;
        }

        try {
            // 解析消息被删除的通知
            JsonObject deletedData = data.getAsJsonObject();
            String messageId = deletedData.has("messageId") ? deletedData.get("messageId").getAsString() : null;
            if (TextUtils.isEmpty(messageId)) {
                Log.w(TAG, "handleMessageDeleted: messageId is null or empty");
                return;
            }

            Log.d(TAG, "Message deleted: " + messageId);

            // 将消息ID添加到已删除消息集合中
            deletedMessageIds.add(messageId);

            // 从已显示消息集合中移除
            displayedMsgIds.remove(messageId);

            // 从 adapter 中删除消息
            if (adapter != null) {
                // 从 messageMap 中获取消息对象
                Message message = messageMap.get(messageId);
                if (message != null) {
                    try {
                        adapter.delete(message);
                        Log.d(TAG, "Message removed from adapter: " + messageId);
                        // 从 messageMap 中移除
                        messageMap.remove(messageId);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to delete message from adapter: " + e.getMessage());
                    }
                } else {
                    Log.w(TAG, "Message not found in messageMap: " + messageId);
                }
            }

            // 如果被删除的消息是当前显示的置顶消息，隐藏置顶栏并刷新置顶列表
            if (latestPinnedMessage != null && messageId.equals(latestPinnedMessage.getMessageId())) {
                latestPinnedMessage = null;
                updatePinnedBar();
                requestPinnedList();
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse MESSAGE_DELETED exception: " + e.getMessage());
        }
    }

    /**
     * 处理签到通知（CHECK_IN）— 展示头像 + xxx 签到了，并播放入场滑动动画
     */
    private void handleCheckIn(JsonElement data) {
        if (data == null || checkinToastView == null || checkinToastContainer == null) {
            return;
        }
        try {
            CheckInData checkInData = gson.fromJson(data, CheckInData.class);
            if (checkInData == null) {
                return;
            }
            String userName = TextUtils.isEmpty(checkInData.getUserName())
                    ? "Someone"
                    : checkInData.getUserName();
            String avatar = checkInData.getAvatar();

            if (getActivity() != null) {
                final String displayName = userName;
                getActivity().runOnUiThread(() -> showCheckInToast(displayName, avatar));
            } else {
                showCheckInToast(userName, avatar);
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse CHECK_IN exception: " + e.getMessage());
        }
    }

    private void showCheckInToast(String userName, String avatar) {
        if (checkinToastView == null) {
            return;
        }
        if (checkinDismissRunnable != null) {
            Handler h = checkinToastView.getHandler();
            if (h != null) {
                h.removeCallbacks(checkinDismissRunnable);
            }
            checkinDismissRunnable = null;
        }
        ImageView avatarView = checkinToastView.findViewById(R.id.checkin_avatar);
        TextView textView = checkinToastView.findViewById(R.id.checkin_text);
        if (textView != null) {
            textView.setText(userName + " \u7b7e\u5230\u4e86");
        }
        if (avatarView != null) {
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(avatarView.getContext()).load(avatar)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile)
                        .into(avatarView);
            } else {
                Glide.with(avatarView.getContext()).load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions().circleCrop())
                        .into(avatarView);
            }
        }
        checkinToastView.setVisibility(View.VISIBLE);
        checkinToastView.setTranslationX(-checkinToastView.getWidth());
        if (checkinToastView.getWidth() == 0) {
            checkinToastView.post(this::animateCheckInToastIn);
        } else {
            animateCheckInToastIn();
        }
    }

    private void animateCheckInToastIn() {
        if (checkinToastView == null) {
            return;
        }
        int w = checkinToastView.getWidth();
        if (w <= 0) {
            w = (int) (160 * getResources().getDisplayMetrics().density);
        }
        checkinToastView.setTranslationX(-w);
        checkinToastView.animate()
                .translationX(0)
                .setDuration(CHECKIN_SLIDE_DURATION_MS)
                .withEndAction(this::scheduleCheckInToastDismiss)
                .start();
    }

    private void scheduleCheckInToastDismiss() {
        View toastView = checkinToastView;
        if (toastView == null) {
            return;
        }
        checkinDismissRunnable = () -> {
            int w = toastView.getWidth();
            if (w <= 0) {
                w = (int) (160 * getResources().getDisplayMetrics().density);
            }
            toastView.animate()
                    .translationX(-w)
                    .setDuration(CHECKIN_SLIDE_DURATION_MS)
                    .withEndAction(() -> toastView.setVisibility(View.GONE))
                    .start();
        };
        checkinToastView.postDelayed(checkinDismissRunnable, CHECKIN_TOAST_DURATION_MS);
    }

    /**
     * 自定义日期头部视图持有者，设置日期标题为 #9E9E9E，14sp，普通字重
     */
    public static class CustomDateHeaderViewHolder extends MessageHolders.DefaultDateHeaderViewHolder {

        public CustomDateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Date date) {
            super.onBind(date);
            // 设置日期标题颜色为 #9E9E9E
            if (text != null) {
                text.setTextColor(Color.parseColor("#9E9E9E"));
                text.setTypeface(Typeface.DEFAULT); // 普通字重
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 14sp
            }
        }
    }

    /**
     * 自定义接收消息视图持有者，设置用户名标签为 #9E9E9E，12sp，普通字重
     */
    public static class IncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Message message) {
            super.onBind(message);
            // 发送人姓名标签
            TextView userNameTextView = itemView.findViewById(R.id.messageUser);
            // 徽章
            ImageView badgeImageView = itemView.findViewById(R.id.messageBadge);
            // 用户头像
            ImageView userAvatarImageView = itemView.findViewById(R.id.messageAvatar);
            // 身份文字
            TextView userManagerTextView = itemView.findViewById(R.id.messageUserManger);

            if (userManagerTextView != null) {
                String identityText = message.getUser() != null ? message.getUser().getUserIdentityText() : null;
                if (identityText != null && !identityText.isEmpty()) {
                    userManagerTextView.setText("  ( " + identityText + " )  ");
                } else {
                    userManagerTextView.setText("");
                }
            }
            if (userNameTextView != null) {
                if (message.getUser() != null) {
                    userNameTextView.setText(message.getUser().getName());
                    userNameTextView.setTextSize(12);
                    userNameTextView.setTypeface(Typeface.DEFAULT); // 普通字重
                    userNameTextView.setTextColor(Color.parseColor("#9E9E9E"));
                }
            }
            
            // 设置徽章
            if (badgeImageView != null && message.getUser() != null) {
                Integer badgePhase = message.getUser().getBadgePhase();
                String badgeIcon = message.getUser().getBadgeIcon();
                // 只有当 badgePhase 和 badgeIcon 都有效时才显示徽章
                if (badgePhase != null && badgeIcon != null && !badgeIcon.isEmpty()) {
                    badgeImageView.setVisibility(View.VISIBLE);
                    Glide.with(badgeImageView.getContext()).load(badgeIcon)
                            .apply(new RequestOptions().centerInside())
                            .placeholder(null)
                            .into(badgeImageView);
                } else {
                    badgeImageView.setVisibility(View.GONE);
                }
            }
            
            // 设置用户头像
            if (userAvatarImageView != null && message.getUser() != null) {
                String avatarUrl = message.getUser().getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(userAvatarImageView.getContext()).load(avatarUrl)
                            .apply(new RequestOptions().circleCrop())
                            .placeholder(R.drawable.icon_default_user_profile)
                            .error(R.drawable.icon_default_user_profile).into(userAvatarImageView);
                } else {
                    Glide.with(userAvatarImageView.getContext()).load(R.drawable.icon_default_user_profile)
                            .apply(new RequestOptions().circleCrop())
                            .into(userAvatarImageView);
                }
                
                // 头像点击事件：当前用户是管理员，或被点击用户是管理员时，显示用户选项
                userAvatarImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击时隐藏键盘
                        if (getAliveInstance() != null) {
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                        if (getAliveInstance() == null || message.getUser() == null) {
                            return;
                        }
                        
                        // 检查权限：管理员 或 被点击用户是管理员
                        boolean isCurrentUserAdmin = getAliveInstance().isCurrentUserAdmin();
                        boolean isTargetUserAdmin = message.getUser().getUserIdentity() == 1;
                        
                        if (isCurrentUserAdmin || isTargetUserAdmin) {
                            getAliveInstance().showUserOptionsDialog(message.getUser());
                        }
                    }
                });
            }

            // 处理图片消息类型 VS 文本消息类型
            ImageView messageImageView = itemView.findViewById(R.id.messageImage);
            View bubbleLayout = itemView.findViewById(R.id.bubble);
            TextView messageTextView = itemView.findViewById(R.id.messageText);

            boolean isImageMessage = "image".equals(message.getContentType()) && !TextUtils.isEmpty(message.getImageUrl());

            // 处理引用消息显示
            LinearLayout quotedLayout = itemView.findViewById(R.id.layout_quoted);
            TextView quotedAuthorTextView = itemView.findViewById(R.id.tv_quoted_author);
            TextView quotedContentTextView = itemView.findViewById(R.id.tv_quoted_content);
            
            if (message.getQuotedMessage() != null && quotedLayout != null) {
                QuotedMessage quotedMessage = message.getQuotedMessage();
                
                // 检查被引用的消息是否已被删除
                boolean isQuotedMessageDeleted = false;
                if (getAliveInstance() != null && quotedMessage.getMessageId() != null) {
                    isQuotedMessageDeleted = getAliveInstance().deletedMessageIds.contains(quotedMessage.getMessageId());
                }
                
                // 设置引用的用户名
                if (quotedAuthorTextView != null) {
                    String quotedUserName = quotedMessage.getUserName();
                    quotedAuthorTextView.setText(quotedUserName != null ? quotedUserName + ": " : "Unknown");
                }
                
                // 设置引用的消息内容（如果被删除，显示删除提示）
                if (quotedContentTextView != null) {
                    if (isQuotedMessageDeleted) {
                        // 被引用的消息已被删除
                        quotedContentTextView.setText("[Original message deleted]");
                    } else {
                        String quotedContent = quotedMessage.getContent();
                        if (quotedContent != null && quotedContent.length() > 100) {
                            quotedContent = quotedContent.substring(0, 100) + "...";
                        }
                        quotedContentTextView.setText(quotedContent != null ? quotedContent : "");
                    }
                }
                
                // 显示引用消息区域
                quotedLayout.setVisibility(View.VISIBLE);
                
                // 根据消息类型调整引用消息的位置
                RelativeLayout.LayoutParams quotedParams = (RelativeLayout.LayoutParams) quotedLayout.getLayoutParams();
                if (quotedParams != null) {
                    // 清除之前的 BELOW 规则
                    quotedParams.removeRule(RelativeLayout.BELOW);
                    
                    if (isImageMessage && messageImageView != null) {
                        // 图片消息：引用框在图片下方
                        quotedParams.addRule(RelativeLayout.BELOW, R.id.messageImage);
                        quotedParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.messageImage);
                    } else if (bubbleLayout != null) {
                        // 文本消息：引用框在气泡下方
                        quotedParams.addRule(RelativeLayout.BELOW, R.id.bubble);
                        quotedParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.bubble);
                    }
                    quotedLayout.setLayoutParams(quotedParams);
                }
                
                // 触摸事件处理：点击时隐藏键盘
                quotedLayout.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                                && getAliveInstance().messageInput.hasFocus()) {
                            getAliveInstance().messageInput.clearFocus();
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                    }
                    return false;
                });
            } else if (quotedLayout != null) {
                // 隐藏引用消息区域
                quotedLayout.setVisibility(View.GONE);
            }

            if (isImageMessage) {
                // 图片消息：显示图片，隐藏文本气泡
                if (messageImageView != null) {
                    messageImageView.setVisibility(View.VISIBLE);
                    String imageUrl = message.getImageUrl();
                    // 设置占位符颜色为 #9E9E9E
                    ColorDrawable placeholderColor = new ColorDrawable(Color.parseColor("#9E9E9E"));
                    Glide.with(messageImageView.getContext()).load(imageUrl)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(placeholderColor)
                                    .error(placeholderColor))
                            .into(messageImageView);
                    
                    // 触摸事件处理：点击时隐藏键盘
                    messageImageView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                                    && getAliveInstance().messageInput.hasFocus()) {
                                getAliveInstance().messageInput.clearFocus();
                                getAliveInstance().hideSoftKeyboardForce();
                            }
                        }
                        return false;
                    });
                    
                    // 点击图片：放大图片预览
                    messageImageView.setOnClickListener(v -> {
                        // 点击时隐藏键盘（但不阻止图片预览）
                        if (getAliveInstance() != null) {
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                        if (!TextUtils.isEmpty(imageUrl)) {
                            Activity activity = null;
                            if (getAliveInstance() != null && getAliveInstance().getActivity() != null) {
                                activity = getAliveInstance().getActivity();
                            } else if (itemView.getContext() instanceof Activity) {
                                activity = (Activity) itemView.getContext();
                            } else if (itemView.getContext() instanceof ContextWrapper) {
                                Context baseContext = ((ContextWrapper) itemView.getContext()).getBaseContext();
                                if (baseContext instanceof Activity) {
                                    activity = (Activity) baseContext;
                                }
                            }

                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                Log.d("ChatFragment", "Preview image: " + imageUrl);
                                try {
                                    // 检查 View 是否有效
                                    if (messageImageView.getWindowToken() != null && messageImageView.getVisibility() == View.VISIBLE) {
                                        // 传入 messageImageView 作为源视图
                                        new XPopup.Builder(activity)
                                                .asImageViewer(messageImageView, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } else {
                                        // 如果 View 无效，不传 View
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    }
                                } catch (Exception e) {
                                    Log.e("ChatFragment", "Failed to show image viewer: " + e.getMessage());
                                    // 如果传入 View 失败，尝试不传 View
                                    try {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } catch (Exception e2) {
                                        Log.e("ChatFragment", "Failed to show image viewer (fallback): " + e2.getMessage());
                                        ToastUtil.toastShortCenter(activity, "Failed to preview image");
                                    }
                                }
                            }
                        }
                    });
                    
                    // 长按图片：弹出消息选项
                    messageImageView.setOnLongClickListener(v -> {
                        if (getAliveInstance() != null) {
                            getAliveInstance().showMessageOptionsDialog(message);
                            return true;
                        }
                        return false;
                    });
                }
                if (bubbleLayout != null) {
                    bubbleLayout.setVisibility(View.GONE);
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.GONE);
                }
            } else {
                // 文本消息：显示文本气泡，隐藏图片
                if (messageImageView != null) {
                    messageImageView.setVisibility(View.GONE);
                }
                if (bubbleLayout != null) {
                    bubbleLayout.setVisibility(View.VISIBLE);
                    // 设置 padding：left=14dp, right=14dp, top=10dp, bottom=10dp
                    float density = itemView.getContext().getResources().getDisplayMetrics().density;
                    int paddingLeft = (int) (14 * density);
                    int paddingRight = (int) (14 * density);
                    int paddingTop = (int) (10 * density);
                    int paddingBottom = (int) (10 * density);
                    bubbleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    
                    // 触摸事件处理：点击时隐藏键盘
                    bubbleLayout.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                                    && getAliveInstance().messageInput.hasFocus()) {
                                getAliveInstance().messageInput.clearFocus();
                                getAliveInstance().hideSoftKeyboardForce();
                            }
                        }
                        return false;
                    });
                    
                    
                    bubbleLayout.setOnClickListener(v -> {
                        // 点击时隐藏键盘
                        if (getAliveInstance() != null) {
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                    });
                    // 设置 bubbleLayout 的长按事件
                    bubbleLayout.setOnLongClickListener(null); // 先清空可能存在的监听器
                    bubbleLayout.setOnLongClickListener(v -> {
                        if (getAliveInstance() != null) {
                            getAliveInstance().showMessageOptionsDialog(message);
                            return true;
                        }
                        return false;
                    });
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.VISIBLE);
                    messageTextView.setTextSize(16);
                    messageTextView.setTypeface(Typeface.DEFAULT); // 普通字重
                    ChatTextLinkUtil.setMessageTextWithLinks(
                            messageTextView, message.getText() != null ? message.getText() : "");
                    // 长按文字：立即弹出消息选项
                    // setTag(null) 避免 RecyclerView 复用时 tag 残留
                    messageTextView.setTag(R.id.link_long_press_tag, null);
                    messageTextView.setOnLongClickListener(v -> {
                        if (getAliveInstance() != null) {
                            getAliveInstance().showMessageOptionsDialog(message);
                            v.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                            return true;
                        }
                        return false;
                    });
                    // 仅消费长按之后的 UP 事件
                    messageTextView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (Boolean.TRUE.equals(v.getTag(R.id.link_long_press_tag))) {
                                v.setTag(R.id.link_long_press_tag, null);
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }

            // 设置消息时间
            TextView messageTimeTextView = itemView.findViewById(R.id.messageTime);
            if (messageTimeTextView != null) {
                messageTimeTextView.setTextColor(Color.parseColor("#9E9E9E"));
                messageTimeTextView.setTypeface(Typeface.DEFAULT); // 普通字重
                messageTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // 12sp
            }

            // 为整个消息 itemView 设置触摸事件，点击时隐藏键盘
            itemView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                            && getAliveInstance().messageInput.hasFocus()) {
                        getAliveInstance().messageInput.clearFocus();
                        getAliveInstance().hideSoftKeyboardForce();
                    }
                }
                return false; // 不消费事件，让子 View 也能处理
            });

            // 为整个消息 itemView 设置长按事件，弹出消息选项
            itemView.setOnLongClickListener(null);
            itemView.setOnLongClickListener(v -> {
                if (getAliveInstance() != null) {
                    getAliveInstance().showMessageOptionsDialog(message);
                    return true; // 消费事件
                }
                return false;
            });
        }
    }

    /**
     * 自定义发送消息视图持有者，设置用户名标签为 #9E9E9E，12sp，普通字重
     */
    public static class OutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Message message) {
            super.onBind(message);
            // 发送人姓名标签
            TextView userNameTextView = itemView.findViewById(R.id.messageUser);
            // 徽章
            ImageView badgeImageView = itemView.findViewById(R.id.messageBadge);
            // 用户头像
            ImageView userAvatarImageView = itemView.findViewById(R.id.messageAvatar);
            // 身份文字
            TextView userManagerTextView = itemView.findViewById(R.id.messageUserManger);
            if (userManagerTextView != null) {
                String identityText = message.getUser() != null ? message.getUser().getUserIdentityText() : null;
                if (identityText != null && !identityText.isEmpty()) {
                    userManagerTextView.setText("  ( " + identityText + " )  ");
                } else {
                    userManagerTextView.setText("");
                }
            }
            if (userNameTextView != null) {
                if (message.getUser() != null) {
                    userNameTextView.setText(message.getUser().getName());
                    userNameTextView.setTextSize(12);
                    userNameTextView.setTypeface(Typeface.DEFAULT); // 普通字重
                    userNameTextView.setTextColor(Color.parseColor("#9E9E9E"));
                }
            }
            
            // 设置徽章
            if (badgeImageView != null && message.getUser() != null) {
                Integer badgePhase = message.getUser().getBadgePhase();
                String badgeIcon = message.getUser().getBadgeIcon();
                // 只有当 badgePhase 和 badgeIcon 都有效时才显示徽章
                if (badgePhase != null && badgeIcon != null && !badgeIcon.isEmpty()) {
                    badgeImageView.setVisibility(View.VISIBLE);
                    Glide.with(badgeImageView.getContext()).load(badgeIcon)
                            .apply(new RequestOptions().centerInside())
                            .placeholder(null)
                            .into(badgeImageView);
                } else {
                    badgeImageView.setVisibility(View.GONE);
                }
            }
            
            // 设置用户头像
            if (userAvatarImageView != null && message.getUser() != null) {
                String avatarUrl = message.getUser().getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(userAvatarImageView.getContext()).load(avatarUrl)
                            .apply(new RequestOptions().circleCrop())
                            .placeholder(R.drawable.icon_default_user_profile)
                            .error(R.drawable.icon_default_user_profile).into(userAvatarImageView);
                } else {
                    Glide.with(userAvatarImageView.getContext()).load(R.drawable.icon_default_user_profile)
                            .apply(new RequestOptions().circleCrop())
                            .into(userAvatarImageView);
                }
            }

            // 处理图片消息类型 VS 文本消息类型
            ImageView messageImageView = itemView.findViewById(R.id.messageImage);
            View bubbleLayout = itemView.findViewById(R.id.bubble);
            TextView messageTextView = itemView.findViewById(R.id.messageText);

            boolean isImageMessage = "image".equals(message.getContentType()) && !TextUtils.isEmpty(message.getImageUrl());

            // 处理引用消息显示
            LinearLayout quotedLayout = itemView.findViewById(R.id.layout_quoted);
            TextView quotedAuthorTextView = itemView.findViewById(R.id.tv_quoted_author);
            TextView quotedContentTextView = itemView.findViewById(R.id.tv_quoted_content);
            
            if (message.getQuotedMessage() != null && quotedLayout != null) {
                QuotedMessage quotedMessage = message.getQuotedMessage();
                
                // 检查被引用的消息是否已被删除
                boolean isQuotedMessageDeleted = false;
                if (getAliveInstance() != null && quotedMessage.getMessageId() != null) {
                    isQuotedMessageDeleted = getAliveInstance().deletedMessageIds.contains(quotedMessage.getMessageId());
                }
                
                // 设置引用的用户名
                if (quotedAuthorTextView != null) {
                    String quotedUserName = quotedMessage.getUserName();
                    quotedAuthorTextView.setText(quotedUserName != null ? quotedUserName + ": " : "Unknown");
                }
                
                // 设置引用的消息内容（如果被删除，显示删除提示）
                if (quotedContentTextView != null) {
                    if (isQuotedMessageDeleted) {
                        // 被引用的消息已被删除
                        quotedContentTextView.setText("[Original message deleted]");
                    } else {
                        String quotedContent = quotedMessage.getContent();
                        if (quotedContent != null && quotedContent.length() > 100) {
                            quotedContent = quotedContent.substring(0, 100) + "...";
                        }
                        quotedContentTextView.setText(quotedContent != null ? quotedContent : "");
                    }
                }
                
                // 显示引用消息区域
                quotedLayout.setVisibility(View.VISIBLE);
                
                // 根据消息类型调整引用消息的位置
                RelativeLayout.LayoutParams quotedParams = (RelativeLayout.LayoutParams) quotedLayout.getLayoutParams();
                if (quotedParams != null) {
                    // 清除之前的 BELOW 规则
                    quotedParams.removeRule(RelativeLayout.BELOW);
                    
                    if (isImageMessage && messageImageView != null) {
                        // 图片消息：引用框在图片下方
                        quotedParams.addRule(RelativeLayout.BELOW, R.id.messageImage);
                        quotedParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.messageImage);
                    } else if (bubbleLayout != null) {
                        // 文本消息：引用框在文本消息气泡下方
                        quotedParams.addRule(RelativeLayout.BELOW, R.id.bubble);
                        quotedParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.bubble);
                    }
                    quotedLayout.setLayoutParams(quotedParams);
                }
                
                // 触摸事件处理：点击时隐藏键盘
                quotedLayout.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                                && getAliveInstance().messageInput.hasFocus()) {
                            getAliveInstance().messageInput.clearFocus();
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                    }
                    return false;
                });
            } else if (quotedLayout != null) {
                // 隐藏引用消息区域
                quotedLayout.setVisibility(View.GONE);
            }

            if (isImageMessage) {
                // 图片消息：显示图片，隐藏文本气泡
                if (messageImageView != null) {
                    messageImageView.setVisibility(View.VISIBLE);
                    String imageUrl = message.getImageUrl();
                    // 设置占位符颜色为 #9E9E9E
                    ColorDrawable placeholderColor = new ColorDrawable(Color.parseColor("#9E9E9E"));
                    Glide.with(messageImageView.getContext()).load(imageUrl)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(placeholderColor)
                                    .error(placeholderColor))
                            .into(messageImageView);
                    
                    // 触摸事件处理：点击时隐藏键盘
                    messageImageView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                                    && getAliveInstance().messageInput.hasFocus()) {
                                getAliveInstance().messageInput.clearFocus();
                                getAliveInstance().hideSoftKeyboardForce();
                            }
                        }
                        return false;
                    });
                    
                    // 点击图片：放大图片预览
                    messageImageView.setOnClickListener(v -> {
                        // 点击时隐藏键盘（但不阻止图片预览）
                        if (getAliveInstance() != null) {
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                        if (!TextUtils.isEmpty(imageUrl)) {
                            Activity activity = null;
                            if (getAliveInstance() != null && getAliveInstance().getActivity() != null) {
                                activity = getAliveInstance().getActivity();
                            } else if (itemView.getContext() instanceof Activity) {
                                activity = (Activity) itemView.getContext();
                            } else if (itemView.getContext() instanceof ContextWrapper) {
                                Context baseContext = ((ContextWrapper) itemView.getContext()).getBaseContext();
                                if (baseContext instanceof Activity) {
                                    activity = (Activity) baseContext;
                                }
                            }

                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                Log.d("ChatFragment", "Preview image: " + imageUrl);
                                try {
                                    // 检查 View 是否有效
                                    if (messageImageView.getWindowToken() != null && messageImageView.getVisibility() == View.VISIBLE) {
                                        // 传入 messageImageView 作为源视图
                                        new XPopup.Builder(activity)
                                                .asImageViewer(messageImageView, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } else {
                                        // 如果 View 无效，不传 View
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    }
                                } catch (Exception e) {
                                    Log.e("ChatFragment", "Failed to show image viewer: " + e.getMessage());
                                    // 如果传入 View 失败，尝试不传 View
                                    try {
                                        new XPopup.Builder(activity)
                                                .asImageViewer(null, imageUrl, new SmartGlideImageLoader())
                                                .show();
                                    } catch (Exception e2) {
                                        Log.e("ChatFragment", "Failed to show image viewer (fallback): " + e2.getMessage());
                                        ToastUtil.toastShortCenter(activity, "Failed to preview image");
                                    }
                                }
                            }
                        }
                    });
                    
                    // 长按图片：弹出消息选项
                    messageImageView.setOnLongClickListener(v -> {
                        if (getAliveInstance() != null) {
                            getAliveInstance().showMessageOptionsDialog(message);
                            return true;
                        }
                        return false;
                    });
                }
                if (bubbleLayout != null) {
                    bubbleLayout.setVisibility(View.GONE);
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.GONE);
                }
            } else {
                // 文本消息：显示文本气泡，隐藏图片
                if (messageImageView != null) {
                    messageImageView.setVisibility(View.GONE);
                }
                if (bubbleLayout != null) {
                    bubbleLayout.setVisibility(View.VISIBLE);
                    // 设置 padding：left=14dp, right=14dp, top=10dp, bottom=10dp，与接收消息样式一致
                    float density = itemView.getContext().getResources().getDisplayMetrics().density;
                    int paddingLeft = (int) (14 * density);
                    int paddingRight = (int) (14 * density);
                    int paddingTop = (int) (10 * density);
                    int paddingBottom = (int) (10 * density);
                    bubbleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    
                    // 触摸事件处理：点击时隐藏键盘
                    bubbleLayout.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                                    && getAliveInstance().messageInput.hasFocus()) {
                                getAliveInstance().messageInput.clearFocus();
                                getAliveInstance().hideSoftKeyboardForce();
                            }
                        }
                        return false;
                    });
                    bubbleLayout.setOnClickListener(v -> {
                        // 点击时隐藏键盘
                        if (getAliveInstance() != null) {
                            getAliveInstance().hideSoftKeyboardForce();
                        }
                    });
                    // 设置 bubbleLayout 的长按事件
                    bubbleLayout.setOnLongClickListener(null); // 先清空可能存在的监听器
                    bubbleLayout.setOnLongClickListener(v -> {
                        if (getAliveInstance() != null) {
                            getAliveInstance().showMessageOptionsDialog(message);
                            return true;
                        }
                        return false;
                    });
                }
                if (messageTextView != null) {
                    messageTextView.setVisibility(View.VISIBLE);
                    messageTextView.setTextSize(16);
                    messageTextView.setTypeface(Typeface.DEFAULT); // 普通字重
                    messageTextView.setTextColor(Color.BLACK); // 设置文本颜色
                    ChatTextLinkUtil.setMessageTextWithLinks(
                            messageTextView, message.getText() != null ? message.getText() : "");
                    // 长按文字：立即弹出消息选项
                    // setTag(null) 避免 RecyclerView 复用时 tag 残留
                    messageTextView.setTag(R.id.link_long_press_tag, null);
                    messageTextView.setOnLongClickListener(v -> {
                        if (getAliveInstance() != null) {
                            getAliveInstance().showMessageOptionsDialog(message);
                            v.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                            return true;
                        }
                        return false;
                    });
                    // 仅消费长按之后的 UP 事件
                    messageTextView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (Boolean.TRUE.equals(v.getTag(R.id.link_long_press_tag))) {
                                v.setTag(R.id.link_long_press_tag, null);
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }

            // 设置消息时间
            TextView messageTimeTextView = itemView.findViewById(R.id.messageTime);
            if (messageTimeTextView != null) {
                messageTimeTextView.setTextColor(Color.parseColor("#9E9E9E"));
                messageTimeTextView.setTypeface(Typeface.DEFAULT); // 普通字重
                messageTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // 12sp
            }

            // 为整个消息 itemView 设置触摸事件，点击时隐藏键盘
            itemView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getAliveInstance() != null && getAliveInstance().messageInput != null 
                            && getAliveInstance().messageInput.hasFocus()) {
                        getAliveInstance().messageInput.clearFocus();
                        getAliveInstance().hideSoftKeyboardForce();
                    }
                }
                return false; // 不消费事件，让子 View 也能处理
            });

            // 为整个消息 itemView 设置长按事件，弹出消息选项
            itemView.setOnLongClickListener(null);
            itemView.setOnLongClickListener(v -> {
                if (getAliveInstance() != null) {
                    getAliveInstance().showMessageOptionsDialog(message);
                    return true; // 消费事件
                }
                return false;
            });
        }
    }
}
