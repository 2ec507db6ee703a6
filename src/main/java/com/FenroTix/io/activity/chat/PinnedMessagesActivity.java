/*
 * Shows a chat's pinned messages, fed by a shared WebSocket connection, and lets an admin unpin or
 * delete them, ban an author or open a private chat with them. initView builds a ChatKit adapter
 * with custom view holders and creates the socket listeners; the listeners are attached in
 * onResume and detached in onPause and onDestroy. Page 1 is requested either from loadData, when
 * the socket is already connected, or from onOpen. Each reply is a typed JSON frame that
 * messageListener routes to a handler, which converts ChatItem into Message and appends it, while
 * two ID sets block duplicates and locally unpinned items. Unpin, delete and MESSAGE_DELETED
 * events clear everything and request page 1 again; the static instance lets the nested holders
 * reach the live activity for menus and avatar taps.
 */
package com.FenroTix.io.activity.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.chat.Author;
import com.FenroTix.io.entity.chat.ChatActionRequest;
import com.FenroTix.io.entity.chat.ChatBaseResponse;
import com.FenroTix.io.entity.chat.ChatItem;
import com.FenroTix.io.entity.chat.Message;
import com.FenroTix.io.entity.chat.PinnedListData;
import com.FenroTix.io.entity.chat.PinnedPageData;
import com.FenroTix.io.entity.chat.QuotedMessage;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.utils.ChatTextLinkUtil;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.chat.PopMessageOptions;
import com.FenroTix.io.widget.chat.PopUserOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.WebSocket;

/**
 * Pinned messages activity
 * Displays list of messages pinned by admin
 */
public class PinnedMessagesActivity extends BaseActivity {
    /**
     * Page size sent with every get_pinned_messages request, so a request for page 1 asks for up
     * to 20 items.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Injected by ButterKnife from the R.id.messagesList view and given the adapter in initView.
     */
    @BindView(R.id.messagesList)
    MessagesList messagesList;

    // Static instance for accessing from ViewHolder
    private static PinnedMessagesActivity instance;

    /**
     * Handed to the ChatKit adapter as the sender ID, so messages whose author ID equals it use
     * the outcoming holder and all others use the incoming one.
     */
    private String senderId = "";
    /**
     * One Gson instance both parses incoming frames and serializes outgoing ChatActionRequest
     * objects.
     */
    private Gson gson = new Gson();
    /**
     * Taken from the WsManager singleton; this activity only attaches listeners and sends text on
     * it, and never opens or closes the connection itself.
     */
    private WsManager wsManager;
    /**
     * Kept in a field so that the same object added in onResume can be removed in onPause and
     * onDestroy.
     */
    private WsManager.OnMessageListener messageListener;
    /**
     * Kept in a field for the same reason as messageListener: removal needs the exact instance
     * that was added.
     */
    private WsManager.OnStatusListener statusListener;
    /**
     * Created once in initView; every handler appends to it, and refreshPinnedMessages clears it.
     */
    private MessagesListAdapter<Message> adapter;
    /**
     * IDs currently shown in the adapter; each handler checks it before adding, so one message ID
     * appears at most once, and refreshPinnedMessages empties it so a reload can add the same IDs
     * again.
     */
    private HashSet<String> displayedMsgIds = new HashSet<>();
    /**
     * Only unpinMessage adds to this set and nothing here removes from it, so an ID unpinned on
     * this screen stays filtered out of every later list, page or PINNED frame until the activity
     * is recreated.
     */
    private HashSet<String> unpinnedMsgIds = new HashSet<>(); // 记录已取消置顶的消息ID，防止重复显示
    /**
     * Written from the page number in PINNED_PAGE replies and reset to 1 by refreshPinnedMessages.
     */
    private int currentPage = 1;
    /**
     * Set from the server's hasMore flag after each list or page reply; a missing flag counts as
     * false.
     */
    private boolean hasMore = true;
    /**
     * Stays 0 (not admin) when the Intent lacks the extra; only the value 1 grants admin options
     * in isCurrentUserAdmin.
     */
    private int currentUserIdentity = 0; // 当前用户身份：1=管理员（由Intent传入）

    /**
     * Layout for this screen; it has to contain the messagesList view that ButterKnife binds.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_pinned_messages;
    }

    /**
     * Builds the adapter before initWebSocket so that no socket reply can reach a handler while
     * adapter is still null; the listeners created here only start receiving once onResume
     * registers them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置状态栏颜色
        setStatusColor(Color.parseColor("#F4F4F4"));
        
        // 初始化静态实例
        instance = this;

        // Title text shown in the base activity's navigation bar.
        setTitle("置顶消息");
        
        // 获取当前用户 ID
        senderId = SpUtil.getFanId();
        
        // 从Intent获取当前用户身份
        android.content.Intent intent = getIntent();
        // Without an Intent the identity keeps its default 0, so admin-only actions stay hidden
        // and blocked.
        if (intent != null) {
            currentUserIdentity = intent.getIntExtra("currentUserIdentity", 0);
            Log.d(TAG, "Received currentUserIdentity from Intent: " + currentUserIdentity);
        }
        
        // 显示基类提供的 CustomNavBar
        if (mCustomNavBar != null) {
            // The navigation bar comes from BaseActivity and may be absent if the layout lacks it;
            // this is logged rather than thrown.
            Log.d(TAG, "CustomNavBar found and initialized");
            // Made visible explicitly because this screen relies on the base bar for its title.
            mCustomNavBar.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "CustomNavBar is null! Check layout file.");
        }

        // 初始化头像加载器
        ImageLoader imageLoader = (imageView, url, payload) -> {
            // An empty or null URL skips the network load and shows the default drawable directly;
            // a failed load falls back to the same drawable, and both cases are circle-cropped
            // like real avatars.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile)
                        .into(imageView);
            } else {
                // 如果 avatar 为空，使用默认头像
                Glide.with(imageView.getContext())
                        .load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions().circleCrop())
                        .into(imageView);
            }
        };
        
        // 创建自定义的 MessageHolders 来使用自定义字体
        MessageHolders customHolders = new MessageHolders();
        // 使用自定义的 ViewHolder 类
        customHolders.setIncomingTextConfig(IncomingTextMessageViewHolder.class, R.layout.item_custom_incoming_message);
        // Incoming and outcoming text items each get their own holder class and layout; both
        // holders below also draw image messages, since pinned items use only these two text
        // configs.
        customHolders.setOutcomingTextConfig(OutcomingTextMessageViewHolder.class, R.layout.item_custom_outcoming_message);
        // 自定义 DateHeader ViewHolder 以统一字体大小
        customHolders.setDateHeaderConfig(CustomDateHeaderViewHolder.class, R.layout.item_custom_date_header);
        
        // The sender ID given here decides which holder each message uses, so it has to be read
        // from SpUtil before this line.
        adapter = new MessagesListAdapter<>(senderId, customHolders, imageLoader);

        // 设置日期分隔符格式
        adapter.setDateHeadersFormatter(date -> {
            // A new formatter is built on each call, so the header follows the current default
            // locale; every message from the same calendar day shares one header in year-month-day
            // form.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return format.format(date);
        });

        // Attaching the adapter here lets later appends appear without any further wiring.
        messagesList.setAdapter(adapter);

        // 初始化 WebSocket
        initWebSocket();
    }

    /**
     * When the socket is not yet connected, nothing is sent here; the onOpen callback sends the
     * same page-1 request once the connection comes up.
     */
    @Override
    protected void loadData() {
        // 仅在 WebSocket 已连接时请求，否则等待连接成功后请求
        if (wsManager != null && wsManager.isConnected()) {
            // Always asks for the first page; the results arrive later as a PINNED_LIST or
            // PINNED_PAGE frame.
            requestPinnedMessages(1);
        }
    }

    @Override
    protected void onResume() {
        // Listeners are attached on each resume and detached on each pause, so frames that arrive
        // while the screen is paused are never handled here.
        super.onResume();
        // 更新静态实例（确保在 Activity 恢复时正确设置）
        instance = this;
        
        // wsManager is null only if initWebSocket has not run yet.
        if (wsManager != null) {
            wsManager.addMessageListener(messageListener);
            wsManager.addStatusListener(statusListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On an ordinary pause the instance stays set so holders can still reach the activity
        // after it resumes; it is cleared only when the activity is going away.
        if (isFinishing()) {
            instance = null;
        }
        // Detaching here pairs with the attach in onResume.
        if (wsManager != null) {
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }

    private void initWebSocket() {
        // 复用已有的 WebSocket 连接
        wsManager = WsManager.getInstance();

        // Each frame is parsed as ChatBaseResponse; a nonzero code is shown as a toast whatever
        // its type, otherwise the type is matched case-insensitively against the known events and
        // any other type is ignored. Parse errors are logged and the frame is dropped, so one
        // malformed frame does not stop later ones.
        messageListener = text -> {
            // Frames that arrive after finishing has begun are ignored so that no handler touches
            // a closing screen.
            if (isFinishing()) return;
            try {
                ChatBaseResponse baseResp = gson.fromJson(text, ChatBaseResponse.class);
                if (baseResp == null) return;

                int code = baseResp.getCode();
                // Error frames stop here, so a failed get_pinned_messages call leaves the current
                // list unchanged.
                if (code != 0) {
                    handleWsError(baseResp);
                    return;
                }

                String type = baseResp.getType();
                if ("PINNED_LIST".equalsIgnoreCase(type)) {
                    handlePinnedList(baseResp.getData());
                } else if ("PINNED_PAGE".equalsIgnoreCase(type)) {
                    // 分页加载的置顶列表
                    handlePinnedPage(baseResp.getData());
                } else if ("PINNED".equalsIgnoreCase(type)) {
                    // 新的置顶消息
                    handlePinnedMessage(baseResp.getData());
                } else if ("UNPINNED".equalsIgnoreCase(type)) {
                    // 取消置顶消息
                    handleUnpinnedMessage(baseResp.getData());
                } else if ("MESSAGE_DELETED".equalsIgnoreCase(type)) {
                    // 消息删除事件
                    handleMessageDeleted(baseResp.getData());
                } else if ("PONG".equalsIgnoreCase(type)) {
                    Log.d(TAG, "Received PONG");
                }
            } catch (Exception e) {
                Log.e(TAG, "Parse message exception: " + e.getMessage());
            }
        };

        // Only onOpen acts: each time the shared connection opens while this listener is attached,
        // the list's first page is requested again. Close and failure are logged only, and no
        // reconnect is started here.
        statusListener = new WsManager.OnStatusListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                Log.d(TAG, "WebSocket connected");
                // 连接成功后请求置顶消息
                requestPinnedMessages(1);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.d(TAG, "WebSocket closed");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                Log.e(TAG, "WebSocket connection failed: " + t.getMessage());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {}
        };
    }

    /**
     * 请求置顶消息列表
     */
    private void requestPinnedMessages(int page) {
        // Sends nothing if initWebSocket has not run; otherwise the request is sent without
        // waiting, and its reply is handled in messageListener.
        if (wsManager == null) return;

        // For example, page 1 serializes an action get_pinned_messages with page 1 and size 20.
        ChatActionRequest request = new ChatActionRequest(
            "get_pinned_messages",
            page,
            PAGE_SIZE
        );

        String json = gson.toJson(request);
        wsManager.sendMessage(json);
    }

    /**
     * Shows the server's msg text as a short centered toast.
     */
    private void handleWsError(ChatBaseResponse resp) {
        ToastUtil.toastShortCenter(this, resp.getMsg());
    }

    /**
     * 处理初始置顶消息列表
     */
    private void handlePinnedList(com.google.gson.JsonElement data) {
        // A frame without a data part is ignored.
        if (data == null) return;
        PinnedListData list = gson.fromJson(data, PinnedListData.class);
        // A missing message array leaves both the list and hasMore unchanged.
        if (list == null || list.getMessages() == null) return;

        List<Message> messages = new java.util.ArrayList<>();
        // 反转列表顺序后再添加
        List<ChatItem> reversedList = new java.util.ArrayList<>(list.getMessages());
        // The server's order is reversed before appending: a batch A, B, C is walked as C, B, A,
        // and the second argument to addToEnd is ChatKit's reverse flag.
        java.util.Collections.reverse(reversedList);
        for (ChatItem item : reversedList) {
            // Null entries in the array are skipped.
            if (item == null) continue;
            // 检查是否已显示或已取消置顶
            if (!displayedMsgIds.contains(item.getMessageId()) && 
                !unpinnedMsgIds.contains(item.getMessageId())) {
                // Only a null item makes the conversion return null, and nulls were already
                // skipped above.
                Message msg = convertToMessage(item);
                if (msg != null) {
                    messages.add(msg);
                    displayedMsgIds.add(item.getMessageId());
                }
            }
        }

        // An empty batch, or one that is all duplicates, leaves the adapter untouched.
        if (!messages.isEmpty()) {
            // 将初始置顶消息添加到列表
            adapter.addToEnd(messages, true);
        }

        // Boolean.TRUE gives true; false or a missing flag gives false.
        hasMore = list.getHasMore() != null && list.getHasMore();
    }

    /**
     * 处理分页加载的置顶消息列表（与 PINNED_LIST 类似，但用于滚动加载）
     */
    private void handlePinnedPage(com.google.gson.JsonElement data) {
        if (data == null) return;
        // Parsed into PinnedPageData, which also carries the page number used to pick the insert
        // mode below.
        PinnedPageData page = gson.fromJson(data, PinnedPageData.class);
        // As in handlePinnedList, a missing message array leaves all state as it was.
        if (page == null || page.getMessages() == null) return;

        List<Message> messages = new java.util.ArrayList<>();
        // 反转列表顺序后再添加
        List<ChatItem> reversedList = new java.util.ArrayList<>(page.getMessages());
        // Reversed the same way as the initial list before filtering.
        java.util.Collections.reverse(reversedList);
        for (ChatItem item : reversedList) {
            if (item == null) continue;
            // Filtering here follows the same rules as handlePinnedList, so a message already
            // shown by the initial list is not added again by a page.
            if (!displayedMsgIds.contains(item.getMessageId()) && 
                !unpinnedMsgIds.contains(item.getMessageId())) {
                Message msg = convertToMessage(item);
                if (msg != null) {
                    messages.add(msg);
                    displayedMsgIds.add(item.getMessageId());
                }
            }
        }

        if (!messages.isEmpty()) {
            // 第一页与加载更多（第2页及以后）使用不同的 reverse 参数
            if (page.getPage() != null && page.getPage() == 1) {
                adapter.addToEnd(messages, true);
            } else {
                // 加载更多时添加较老的消息
                adapter.addToEnd(messages, false);
            }
        }

        // Replaced by each page reply; a missing flag counts as no more pages.
        hasMore = page.getHasMore() != null && page.getHasMore();
        // For example, a reply for page 3 sets currentPage to 3, while a reply without a page
        // number keeps the old value.
        currentPage = page.getPage() != null ? page.getPage() : currentPage;
    }

    /**
     * 处理新的置顶消息（用户置顶消息后）
     */
    private void handlePinnedMessage(com.google.gson.JsonElement data) {
        // A PINNED event carries a single item, which is appended on its own with no re-sorting
        // against the existing list.
        if (data == null) return;
        ChatItem item = gson.fromJson(data, ChatItem.class);
        // Skips a message already on screen and one unpinned locally, so an echo of a local action
        // cannot bring it back.
        if (item == null || displayedMsgIds.contains(item.getMessageId()) || 
            unpinnedMsgIds.contains(item.getMessageId())) {
            return; // 避免重复添加（包括已取消置顶的）
        }

        Message msg = convertToMessage(item);
        if (msg != null) {
            // Uses the reverse flag like page 1; with one element the order inside the batch does
            // not matter.
            adapter.addToEnd(java.util.Collections.singletonList(msg), true);
            displayedMsgIds.add(item.getMessageId());
        }
    }

    /**
     * 转换 ChatItem 为 Message
     */
    private Message convertToMessage(ChatItem item) {
        // Copies each ChatItem field into the chat model: the author carries identity text and
        // badge data for the holders, and content type and image URL decide between text and image
        // drawing at bind time.
        if (item == null) return null;
        
        String id = item.getMessageId();
        String userId = item.getUserId();
        String userName = item.getUserName();
        String avatar = item.getAvatar();
        String content = item.getContent();
        // Read as epoch milliseconds by new Date(long), so 1000 means one second after the epoch;
        // date headers and shown times come from this value.
        long timestamp = item.getTimestamp();
        String replyToMessageId = item.getReplyToMessageId();
        QuotedMessage quotedMessage = item.getQuotedMessage();
        String contentType = item.getContentType();
        String imageUrl = item.getImageUrl();

        // Identity and identity text travel on the author so that both holders can show the
        // bracketed role label beside the name.
        Author author = new Author(userId, userName, avatar, 
            item.getUserIdentity(), item.getUserIdentityText());
        
        // Set badge information
        author.setBadgePhase(item.getBadgePhase());
        // The holders show a badge only when both the phase and the icon URL are present.
        author.setBadgeIcon(item.getBadgeIcon());

        // The reply target and the quoted message are passed through unchanged; the holders draw
        // the quoted message block when it is not null.
        Message message = new Message(id, author, content, new Date(timestamp), replyToMessageId, quotedMessage);
        message.setContentType(contentType);
        message.setImageUrl(imageUrl);
        return message;
    }

    /**
     * 处理取消置顶的消息（实时删除）
     */
    private void handleUnpinnedMessage(com.google.gson.JsonElement data) {
        // Does not remove the one message from the adapter: it drops the ID and reloads page 1, so
        // the list is rebuilt from the server's current pinned set.
        if (data == null) return;
        try {
            ChatItem item = gson.fromJson(data, ChatItem.class);
            // An event without a message ID is ignored, since there would be nothing to match.
            if (item == null || item.getMessageId() == null) return;

            String msgId = item.getMessageId();
            
            // 从已显示列表中移除
            displayedMsgIds.remove(msgId);
            
            // 刷新列表（重新加载置顶消息）
            refreshPinnedMessages();
        } catch (Exception e) {
            // Unlike the top-level listener, this catch keeps a bad payload from skipping the
            // refresh logic silently; the error is only logged.
            Log.e(TAG, "Parse unpinned message exception: " + e.getMessage());
        }
    }

    /**
     * 处理消息删除事件（实时删除）
     * 注意：如果删除的消息是置顶的，refreshPinnedMessages() 会重新加载置顶列表，
     * 这样被删除的置顶消息就会从列表中消失。
     */
    private void handleMessageDeleted(com.google.gson.JsonElement data) {
        // Deletions of messages not shown on this screen are ignored; a shown one triggers a full
        // reload rather than a single removal.
        if (data == null) return;
        try {
            ChatItem item = gson.fromJson(data, ChatItem.class);
            if (item == null || item.getMessageId() == null) return;

            // Matched only against displayedMsgIds, so a deleted message that was never shown here
            // causes no request.
            String deletedMsgId = item.getMessageId();
            
            // 如果删除的消息在当前显示的置顶消息中，刷新列表
            if (displayedMsgIds.contains(deletedMsgId)) {
                // 从显示列表中移除
                displayedMsgIds.remove(deletedMsgId);
                
                // 刷新列表（重新加载置顶消息，被删除的消息不会再出现）
                refreshPinnedMessages();
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse MESSAGE_DELETED exception: " + e.getMessage());
        }
    }

    /**
     * 刷新置顶消息列表（重新加载）
     */
    private void refreshPinnedMessages() {
        // 清空适配器和已显示列表（保留unpinnedMsgIds，因为已取消置顶的消息不应再显示）
        if (adapter != null) {
            // Null only before initView has run; clearing first means the page-1 reply rebuilds
            // the list from empty.
            adapter.clear();
        }
        // Emptying the ID set is needed so the same messages pass the duplicate check when the
        // reload arrives.
        displayedMsgIds.clear();
        // A reload always starts over from the first page.
        currentPage = 1;
        // 重新加载置顶消息列表
        requestPinnedMessages(1);
    }

    /**
     * 检查当前用户是否是管理员
     */
    boolean isCurrentUserAdmin() {
        // 使用由Intent传入的currentUserIdentity字段
        boolean isAdmin = (currentUserIdentity == 1);
        // Only the identity from the Intent decides; senderId is logged but takes no part in the
        // result.
        Log.d(TAG, "isCurrentUserAdmin: currentUserIdentity=" + currentUserIdentity + ", senderId=" + senderId + ", isAdmin=" + isAdmin);
        return isAdmin;
    }

    /**
     * 显示消息操作菜单（长按消息时显示）
     */
    void showMessageOptionsDialog(Message message) {
        // Reached through the static instance from long presses in the holders; a closing screen
        // or a null message opens nothing.
        if (isFinishing() || message == null) {
            return;
        }

        // 检查当前用户是否是管理员
        boolean isAdmin = isCurrentUserAdmin();
        // The admin flag passed here lets the popup decide which options to show, and reply is
        // switched off just below.
        PopMessageOptions pop = new PopMessageOptions(this, message, isAdmin, true, 
            new PopMessageOptions.OnOptionClickListener() {
            @Override
            public void onReplyClick(Message msg) {
                ToastUtil.toastShortCenter(PinnedMessagesActivity.this, "暂不支持在这里回复");
            }

            // The pin option on this screen means unpin, and it acts on the message captured when
            // the menu opened rather than on the ID argument.
            @Override
            public void onPinClick(String msgId) {
                // 取消置顶消息
                unpinMessage(message);
            }
            
            // Delete passes the ID on to deleteMessage, which checks admin rights again and asks
            // for confirmation.
            @Override
            public void onDeleteClick(String msgId) {
                // 删除消息
                deleteMessage(msgId);
            }
            
            @Override
            public void onCopyClick(Message msg) {
                copyMessageToClipboard(msg);
            }
        });

        // 置顶消息页面不显示回复选项
        pop.setShowReply(false);

        // isDestroyOnDismiss lets each popup be built fresh for the next long press instead of
        // being reused.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }
    
    /**
     * 删除消息
     */
    private void deleteMessage(String messageId) {
        // Checks admin rights again instead of trusting the menu, since deleteMessage can be
        // called with any ID.
        if (wsManager == null || TextUtils.isEmpty(messageId)) {
            return;
        }
        
        // 检查是否是管理员
        if (!isCurrentUserAdmin()) {
            ToastUtil.toastShortCenter(this, "Only admin can delete messages");
            return;
        }
        
        // Show confirmation dialog
        new XPopup.Builder(this)
                .asConfirm("确认删除", 
                        "确定要删除这条消息吗？删除后不可恢复。",
                        new OnConfirmListener() {
                    // Runs only if the user confirms; cancelling sends nothing and changes no
                    // state.
                    @Override
                    public void onConfirm() {
                        // Send delete message request
                        ChatActionRequest request = new ChatActionRequest("delete_message", null);
                        // The two-argument request has no page data, and the target ID is set
                        // separately before serializing.
                        request.setMessageId(messageId);
                        String json = gson.toJson(request);
                        // The request is sent without waiting for a reply, and the list is
                        // reloaded at once, so whether the deleted item reappears depends on what
                        // the server's page-1 reply contains.
                        wsManager.sendMessage(json);
                        
                        // Remove message from local list if it's in the list
                        displayedMsgIds.remove(messageId);
                        // Reloading page 1 rebuilds the whole list from the server's answer.
                        refreshPinnedMessages();
                    }
                })
                .show();
    }
    
    /**
     * Copies only the message text, so an image message with empty text copies nothing and shows
     * no toast.
     */
    private void copyMessageToClipboard(Message msg) {
        if (msg == null || TextUtils.isEmpty(msg.getText())) {
            return;
        }
        // The clipboard service can be null, which skips both the copy and the toast.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clip is labeled chat_message and holds the plain text.
        android.content.ClipData clip = android.content.ClipData.newPlainText("chat_message", msg.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtil.toastShortCenter(PinnedMessagesActivity.this, "已复制到剪贴板");
        }
    }

    /**
     * 显示用户操作菜单（管理员点击头像时显示）
     */
    void showUserOptionsDialog(Author author) {
        // Holders open this only for admins, and the admin flag is read again here and passed to
        // the popup.
        if (isFinishing() || author == null) {
            return;
        }
        
        // 检查当前用户是否是管理员
        boolean isAdmin = isCurrentUserAdmin();
        
        // Ban requests go to banUser; private chat opens PrivateChatActivity with the author's ID
        // and name.
        PopUserOptions pop = new PopUserOptions(this, author, isAdmin, new PopUserOptions.OnOptionClickListener() {
            @Override
            public void onBanClick(String userId, Integer durationHours) {
                // 执行封禁操作
                banUser(userId, durationHours);
            }

            @Override
            public void onPrivateChatClick(Author authorToChat) {
                // 跳转到私信页面
                android.content.Intent intent = new android.content.Intent(PinnedMessagesActivity.this, PrivateChatActivity.class);
                // The receiving activity reads these two extras by name, so the keys must match
                // there.
                intent.putExtra("targetUserId", authorToChat.getId());
                intent.putExtra("targetUserName", authorToChat.getName());
                startActivity(intent);
            }
        });
        
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    /**
     * 封禁用户
     */
    private void banUser(String userId, Integer durationHours) {
        // Needs both a socket manager and a non-empty user ID, though the ban itself is sent over
        // HTTP.
        if (wsManager == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // 通过 HTTP API 将用户添加到拉黑表
        try {
            // The ID must parse as a long: for example "123" becomes 123, while "abc" is logged
            // and the ban is dropped with no toast.
            Long targetUserId = Long.parseLong(userId);
            addUserToBlacklist(targetUserId, durationHours);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Invalid userId for ban: " + userId);
        }
    }
    
    /**
     * Add user to blacklist via HTTP API
     */
    private void addUserToBlacklist(Long targetUserId, Integer durationHours) {
        // The duration only changes the reason text: 24 gives "Banned by admin for 24 hours", and
        // null keeps the generic text and passes a null duration.
        String reason = "Banned by admin";
        if (durationHours != null) {
            reason = "Banned by admin for " + durationHours + " hours";
        }
        com.FenroTix.io.entity.chat.AddBlacklistRequest request = 
            new com.FenroTix.io.entity.chat.AddBlacklistRequest(targetUserId, reason, durationHours);
        
        // Posted with the saved login token; success is shown only when the body code equals 200,
        // and any other body shows the server's message, or a generic failure when there is no
        // body.
        OKHttpManager.postAsynRequestWithToken(URLConstant.blacklistAdd, request, new OKHttpManager.ResultCallback<BaseBean<com.FenroTix.io.entity.chat.BlacklistInfo>>() {
            @Override
            public void onResponse(BaseBean<com.FenroTix.io.entity.chat.BlacklistInfo> response) {
                if (response != null && response.getCode() == 200) {
                    ToastUtil.toastShortCenter(PinnedMessagesActivity.this, "封禁成功");
                } else {
                    ToastUtil.toastShortCenter(PinnedMessagesActivity.this, 
                        response != null ? response.getMessage() : "封禁失败");
                }
            }

            @Override
            public void onError(int code, String errorMsg, String errorData) {
                // Transport or HTTP errors show errorData, not errorMsg, after the failure prefix.
                ToastUtil.toastShortCenter(PinnedMessagesActivity.this, "封禁失败: " + errorData);
            }
        }, this);
    }
    
    /**
     * 显示取消置顶消息的操作菜单
     */
    private void showUnpinMessageDialog(Message message) {
        // 使用 showMessageOptionsDialog 来显示所有选项
        showMessageOptionsDialog(message);
    }

    /**
     * 取消置顶消息（通过WebSocket发送，实时更新）
     */
    private void unpinMessage(Message message) {
        // Needs a connected manager and a message with a non-empty ID; otherwise nothing changes
        // locally or on the server.
        if (wsManager == null || message == null || TextUtils.isEmpty(message.getId())) {
            return;
        }
        
        String messageId = message.getId();
        
        // 标记为已取消置顶（防止重复显示）
        unpinnedMsgIds.add(messageId);
        // Removing it from the shown set matches its removal from the adapter just below.
        displayedMsgIds.remove(messageId);
        
        // 从适配器中移除该消息
        if (adapter != null) {
            try {
                // The item disappears at once, before the server replies.
                adapter.delete(message);
            } catch (Exception e) {
                // If ChatKit cannot delete the item, a full reload rebuilds the list; the marked
                // ID keeps the item filtered out.
                Log.e(TAG, "Delete message from adapter exception: " + e.getMessage());
                // 如果删除失败，刷新列表
                refreshPinnedMessages();
            }
        } else {
            // 如果适配器为空，刷新列表
            refreshPinnedMessages();
        }
        
        // 通过 WebSocket 发送取消置顶请求
        ChatActionRequest request = new ChatActionRequest("unpin_message", null);
        // The unpin action carries only the message ID.
        request.setMessageId(messageId);
        
        String json = gson.toJson(request);
        // The toast appears as soon as the request is sent and does not wait for a server reply.
        wsManager.sendMessage(json);
        ToastUtil.toastShortCenter(this, "Message unpinned");
    }

    @Override
    protected void onDestroy() {
        // instance is cleared on every destroy, including recreation, so holders bound afterwards
        // use whichever activity sets it next.
        super.onDestroy();
        instance = null;
        if (wsManager != null) {
            // Detaches again in case pause did not run first; the same listener objects are
            // passed.
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }

    /**
     * 自定义 ViewHolder：统一消息气泡和群组助手字体大小
     */
    public static class OutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {
        
        /**
         * ChatKit builds this holder by reflection from the class registered in initView, so this
         * constructor must stay.
         */
        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Restyles ChatKit's outcoming item on every bind: name, role label, badge, avatar, quote
         * block, bubble padding, time text, and either an image or linked text, plus long-press
         * and click handlers that reach the activity through the static instance.
         */
        @Override
        public void onBind(Message message) {
            // ChatKit's own bind runs first, so every change below overrides its defaults rather
            // than being overwritten by them.
            super.onBind(message);
            // 显示用户名、身份文本和头像
            android.widget.TextView userName = itemView.findViewById(R.id.messageUser);
            android.widget.TextView groupManger = itemView.findViewById(R.id.messageUserManger);
            android.widget.ImageView messageAvatar = itemView.findViewById(R.id.messageAvatar);
            
            // 显示用户身份文本，如果没有则隐藏
            if (groupManger != null && message.getUser() != null) {
                // The label comes from the author built in convertToMessage and is cleared when
                // empty, since holders are recycled between messages.
                String userIdentityText = message.getUser().getUserIdentityText();
                if (!TextUtils.isEmpty(userIdentityText)) {
                    // For example, "Admin" is shown as "  ( Admin )  " with the spaces padding it
                    // from the name.
                    groupManger.setText("  ( " + userIdentityText + " )  ");
                    groupManger.setVisibility(View.VISIBLE);
                } else {
                    groupManger.setText("");
                    groupManger.setVisibility(View.GONE);
                }
            }
            
            // 显示用户名
            if (userName != null && message.getUser() != null) {
                // Name style is fixed at 12sp gray in the default typeface, matching the time text
                // below.
                userName.setText(message.getUser().getName());
                userName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                userName.setTypeface(android.graphics.Typeface.DEFAULT);
                userName.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
            }
            
            // Load and display badge icon for own messages
            android.widget.ImageView badgeImageView = itemView.findViewById(R.id.messageBadge);
            if (badgeImageView != null && message.getUser() != null) {
                Integer badgePhase = message.getUser().getBadgePhase();
                String badgeIcon = message.getUser().getBadgeIcon();
                // A badge needs both a phase and a non-empty icon URL; otherwise the view is
                // hidden so a recycled holder does not keep another author's badge.
                if (badgePhase != null && badgeIcon != null && !badgeIcon.isEmpty()) {
                    badgeImageView.setVisibility(View.VISIBLE);
                    Glide.with(badgeImageView.getContext())
                            .load(badgeIcon)
                            .apply(new RequestOptions().centerInside())
                            .placeholder(null)
                            .into(badgeImageView);
                } else {
                    badgeImageView.setVisibility(View.GONE);
                }
            }
            
            // 确保头像使用默认头像（如果 avatar 为空）
            if (messageAvatar != null && message.getUser() != null) {
                // Uses the same rules as the adapter's ImageLoader: the URL when present, the
                // default drawable when it is empty or fails.
                String avatarUrl = message.getUser().getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(messageAvatar.getContext())
                            .load(avatarUrl)
                            .apply(new RequestOptions().circleCrop())
                            .placeholder(R.drawable.icon_default_user_profile)
                            .error(R.drawable.icon_default_user_profile)
                            .into(messageAvatar);
                } else {
                    // 如果 avatar 为空，使用默认头像
                    Glide.with(messageAvatar.getContext())
                            .load(R.drawable.icon_default_user_profile)
                            .apply(new RequestOptions().circleCrop())
                            .into(messageAvatar);
                }
                // 管理员点击头像显示用户操作菜单
                messageAvatar.setOnClickListener(v -> {
                    // The activity is read at click time, not bind time, so the holder keeps no
                    // reference to it; after the screen is gone, or for non-admins, the tap does
                    // nothing.
                    PinnedMessagesActivity activity = instance;
                    if (activity != null && activity.isCurrentUserAdmin()) {
                        activity.showUserOptionsDialog(message.getUser());
                    }
                });
            }
            
            // 显示回复的消息（Quoted Message）
            android.widget.LinearLayout quotedLayout = itemView.findViewById(R.id.layout_quoted);
            android.widget.TextView quotedAuthor = itemView.findViewById(R.id.tv_quoted_author);
            android.widget.TextView quotedContent = itemView.findViewById(R.id.tv_quoted_content);
            if (message.getQuotedMessage() != null && quotedLayout != null) {
                com.FenroTix.io.entity.chat.QuotedMessage quoted = message.getQuotedMessage();
                // 显示被回复消息的用户名
                if (quotedAuthor != null) {
                    // A quoted message without a user name shows "Unknown".
                    quotedAuthor.setText(quoted.getUserName() != null ? quoted.getUserName() : "Unknown");
                }
                // 显示被回复消息的内容（最多100个字符）
                if (quotedContent != null) {
                    String content = quoted.getContent();
                    // Longer quotes are cut to 100 characters plus an ellipsis: a 150-character
                    // quote shows as 103 characters.
                    if (content != null && content.length() > 100) {
                        content = content.substring(0, 100) + "...";
                    }
                    quotedContent.setText(content != null ? content : "");
                }
                // Without a quote the block is hidden so a recycled holder does not keep an old
                // quote.
                quotedLayout.setVisibility(View.VISIBLE);
            } else if (quotedLayout != null) {
                quotedLayout.setVisibility(View.GONE);
            }
            
            // 使用 include 中的 bubble ID
            View bubble = itemView.findViewById(R.id.bubble);
            if (bubble != null) {
                // 设置 padding（left/right 14dp, top/bottom 10dp）
                android.content.Context context = itemView.getContext();
                // dp to pixels: at density 2.0 the padding is 28 by 20 pixels; at 1.25 it is 17 by
                // 12, because the cast truncates 17.5 and 12.5.
                float density = context.getResources().getDisplayMetrics().density;
                int leftRight = (int) (14 * density);
                int topBottom = (int) (10 * density);
                bubble.setPadding(leftRight, topBottom, leftRight, topBottom);
                
                // 长按消息气泡显示操作菜单
                bubble.setOnLongClickListener(v -> {
                    // Returning true consumes the long press once the menu is shown; with no live
                    // activity the event is passed on.
                    PinnedMessagesActivity activity = instance;
                    if (activity != null) {
                        activity.showMessageOptionsDialog(message);
                        return true;
                    }
                    return false;
                });
            }
            
            // 时间样式
            android.widget.TextView messageTime = itemView.findViewById(R.id.messageTime);
            if (messageTime != null) {
                // Time text gets the same gray 12sp style as the name.
                messageTime.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                messageTime.setTypeface(android.graphics.Typeface.DEFAULT);
                messageTime.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
            }
            
            // 处理图片消息显示
            final android.widget.ImageView messageImage = itemView.findViewById(R.id.messageImage);
            final android.widget.TextView messageText = itemView.findViewById(R.id.messageText);
            // Both a content type of exactly "image" and a non-empty URL are required; an image
            // message without a URL is drawn as text.
            boolean isImageMessage = "image".equals(message.getContentType()) && !TextUtils.isEmpty(message.getImageUrl());
            
            if (isImageMessage) {
                // 图片消息：显示图片，隐藏文本和气泡背景
                if (messageImage != null) {
                    messageImage.setVisibility(View.VISIBLE);
                    String imageUrl = message.getImageUrl();
                    // The same gray drawable covers both loading and a failed load.
                    android.graphics.drawable.ColorDrawable grayPlaceholder = new android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor("#9E9E9E"));
                    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .placeholder(grayPlaceholder)
                            .error(grayPlaceholder);
                    com.bumptech.glide.Glide.with(messageImage.getContext())
                            .load(imageUrl)
                            .apply(requestOptions)
                            .into(messageImage);
                    // 图片点击预览
                    final String originalImageUrl = imageUrl;
                    messageImage.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(originalImageUrl)) {
                            PinnedMessagesActivity activity = instance;
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                try {
                                    // The thumbnail is used as the viewer's opening view only
                                    // while it is attached to a window and visible; otherwise the
                                    // viewer opens without a source view.
                                    if (messageImage.getWindowToken() != null && messageImage.getVisibility() == View.VISIBLE) {
                                        new com.lxj.xpopup.XPopup.Builder(activity)
                                                .asImageViewer(messageImage, originalImageUrl, new com.lxj.xpopup.util.SmartGlideImageLoader())
                                                .show();
                                    } else {
                                        new com.lxj.xpopup.XPopup.Builder(activity)
                                                .asImageViewer(null, originalImageUrl, new com.lxj.xpopup.util.SmartGlideImageLoader())
                                                .show();
                                    }
                                } catch (Exception e) {
                                    // A second try without a source view covers exceptions from
                                    // the first call; if that also fails the user sees a toast.
                                    try {
                                        new com.lxj.xpopup.XPopup.Builder(activity)
                                                .asImageViewer(null, originalImageUrl, new com.lxj.xpopup.util.SmartGlideImageLoader())
                                                .show();
                                    } catch (Exception e2) {
                                        com.FenroTix.io.utils.ToastUtil.toastShortCenter(activity, "Failed to preview image");
                                    }
                                }
                            }
                        }
                    });
                    // 图片长按显示操作菜单
                    messageImage.setOnLongClickListener(v -> {
                        // Long-pressing the image opens the same menu as the bubble, which is
                        // hidden for image messages.
                        PinnedMessagesActivity activity = instance;
                        if (activity != null) {
                            activity.showMessageOptionsDialog(message);
                            return true;
                        }
                        return false;
                    });
                }
                // Both bubble and text are hidden, so only the image remains inside the item.
                if (bubble != null) {
                    bubble.setVisibility(View.GONE); // 隐藏气泡背景
                }
                if (messageText != null) {
                    messageText.setVisibility(View.GONE); // 隐藏文本
                }
            } else {
                // 文本消息：隐藏图片，显示文本和气泡背景
                if (messageImage != null) {
                    // The reverse of the image branch: the image is hidden and the bubble and text
                    // are shown again for recycled holders.
                    messageImage.setVisibility(View.GONE);
                }
                if (bubble != null) {
                    bubble.setVisibility(View.VISIBLE);
                }
                if (messageText != null) {
                    messageText.setVisibility(View.VISIBLE);
                    // 设置文本和链接
                    messageText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16);
                    messageText.setTypeface(android.graphics.Typeface.DEFAULT);
                    // Outcoming text is forced to black at 16sp.
                    messageText.setTextColor(android.graphics.Color.BLACK);
                    String messageTextContent = message.getText() != null ? message.getText() : "";
                    // The helper sets the text and makes its links tappable; a null text is passed
                    // as an empty string.
                    ChatTextLinkUtil.setMessageTextWithLinks(messageText, messageTextContent);
                    // 设置长按监听器在文本消息上，防止长按链接后同时触发气泡长按事件
                    messageText.setTag(R.id.link_long_press_tag, null); // 重置标记
                    // Always returns true, even when no activity is available, so the long press
                    // never also reaches the bubble's listener.
                    messageText.setOnLongClickListener(v -> {
                        PinnedMessagesActivity activity = instance;
                        if (activity != null) {
                            activity.showMessageOptionsDialog(message);
                            // 设置标记，防止同时触发气泡长按事件
                            v.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                        }
                        return true;
                    });
                    // 在文本消息上设置触摸监听器，在链接处理完成后重置标记
                    messageText.setOnTouchListener((v, event) -> {
                        // Only ACTION_UP after a long press is consumed; every other event returns
                        // false so taps and link clicks are handled as usual.
                        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            // 在ACTION_UP时检查标记，如果为true，说明长按已触发，需要消费该事件
                            if (Boolean.TRUE.equals(v.getTag(R.id.link_long_press_tag))) {
                                // 重置标记并消费事件，防止触发其他点击事件
                                v.setTag(R.id.link_long_press_tag, null);
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }
            
            // 长按整个条目也显示操作菜单
            itemView.setOnLongClickListener(v -> {
                PinnedMessagesActivity activity = instance;
                if (activity != null) {
                    activity.showMessageOptionsDialog(message);
                    // 设置标记，防止与文本消息的链接长按同时触发
                    if (messageText != null) {
                        messageText.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 自定义 ViewHolder：统一消息气泡和群组助手字体大小（别人发送的消息）
     */
    public static class IncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {
        
        /**
         * Registered in initView and created by ChatKit by reflection, so the single-View
         * constructor is required.
         */
        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Same restyling as the outcoming holder for messages by other users, except that the text
         * color is left to the layout.
         */
        @Override
        public void onBind(Message message) {
            // Runs ChatKit's bind first so the changes below are the ones that stay.
            super.onBind(message);
            // 显示用户名、头像
            android.widget.TextView userName = itemView.findViewById(R.id.messageUser);
            android.widget.ImageView userAvatar = itemView.findViewById(R.id.messageAvatar);
            android.widget.TextView groupManger = itemView.findViewById(R.id.messageUserManger);

            // 先显示用户身份文本（alias），如果没有则隐藏
            if (groupManger != null && message.getUser() != null) {
                String userIdentityText = message.getUser().getUserIdentityText();
                if (!TextUtils.isEmpty(userIdentityText)) {
                    // For example, "Moderator" is shown padded as "  ( Moderator )  ".
                    groupManger.setText("  ( " + userIdentityText + " )  ");
                    groupManger.setVisibility(View.VISIBLE);
                } else {
                    groupManger.setText("");
                    groupManger.setVisibility(View.GONE);
                }
            }

            // 显示用户名
            if (userName != null && message.getUser() != null) {
                // The name is styled at 12sp gray, the same as the outcoming holder.
                userName.setText(message.getUser().getName());
                userName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                userName.setTypeface(android.graphics.Typeface.DEFAULT);
                userName.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
            }
            
            // Load and display badge icon if available
            android.widget.ImageView badgeImageView = itemView.findViewById(R.id.messageBadge);
            if (badgeImageView != null && message.getUser() != null) {
                Integer badgePhase = message.getUser().getBadgePhase();
                String badgeIcon = message.getUser().getBadgeIcon();
                // Shown only when both the phase and the icon URL are present; otherwise hidden so
                // a recycled holder does not keep a stale badge.
                if (badgePhase != null && badgeIcon != null && !badgeIcon.isEmpty()) {
                    badgeImageView.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(badgeImageView.getContext())
                            .load(badgeIcon)
                            .apply(new com.bumptech.glide.request.RequestOptions().centerInside())
                            .placeholder(null)
                            .into(badgeImageView);
                } else {
                    badgeImageView.setVisibility(View.GONE);
                }
            }
            
            // 确保头像使用默认头像（如果 avatar 为空）
            if (userAvatar != null && message.getUser() != null) {
                // Empty URLs fall back to the default drawable instead of a network load.
                String avatarUrl = message.getUser().getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(userAvatar.getContext())
                            .load(avatarUrl)
                            .apply(new RequestOptions().circleCrop())
                            .placeholder(R.drawable.icon_default_user_profile)
                            .error(R.drawable.icon_default_user_profile)
                            .into(userAvatar);
                } else {
                    // 如果 avatar 为空，使用默认头像
                    Glide.with(userAvatar.getContext())
                            .load(R.drawable.icon_default_user_profile)
                            .apply(new RequestOptions().circleCrop())
                            .into(userAvatar);
                }
                // 管理员点击头像显示用户操作菜单
                userAvatar.setOnClickListener(v -> {
                    // Read at tap time; only an admin on a live activity gets the user menu.
                    PinnedMessagesActivity activity = instance;
                    if (activity != null && activity.isCurrentUserAdmin()) {
                        activity.showUserOptionsDialog(message.getUser());
                    }
                });
            }
            
            // 显示回复的消息（Quoted Message）
            android.widget.LinearLayout quotedLayout = itemView.findViewById(R.id.layout_quoted);
            android.widget.TextView quotedAuthor = itemView.findViewById(R.id.tv_quoted_author);
            android.widget.TextView quotedContent = itemView.findViewById(R.id.tv_quoted_content);
            if (message.getQuotedMessage() != null && quotedLayout != null) {
                com.FenroTix.io.entity.chat.QuotedMessage quoted = message.getQuotedMessage();
                // 显示被回复消息的用户名
                if (quotedAuthor != null) {
                    // Falls back to "Unknown" when the quoted user has no name.
                    quotedAuthor.setText(quoted.getUserName() != null ? quoted.getUserName() : "Unknown");
                }
                // 显示被回复消息的内容（最多100个字符）
                if (quotedContent != null) {
                    String content = quoted.getContent();
                    // For example, a 250-character quote shows its first 100 characters followed
                    // by "...".
                    if (content != null && content.length() > 100) {
                        content = content.substring(0, 100) + "...";
                    }
                    quotedContent.setText(content != null ? content : "");
                }
                // Shown only when both a quote and its layout exist; otherwise hidden.
                quotedLayout.setVisibility(View.VISIBLE);
            } else if (quotedLayout != null) {
                quotedLayout.setVisibility(View.GONE);
            }
            
            // 使用 include 中的 bubble ID
            View bubble = itemView.findViewById(R.id.bubble);
            if (bubble != null) {
                // 设置 padding（left/right 14dp, top/bottom 10dp）
                android.content.Context context = itemView.getContext();
                // At density 3.0 the padding is 42 pixels left and right and 30 pixels top and
                // bottom.
                float density = context.getResources().getDisplayMetrics().density;
                int leftRight = (int) (14 * density);
                int topBottom = (int) (10 * density);
                bubble.setPadding(leftRight, topBottom, leftRight, topBottom);
                
                // 长按消息气泡显示操作菜单
                bubble.setOnLongClickListener(v -> {
                    // Consumes the long press only when a live activity can show the menu.
                    PinnedMessagesActivity activity = instance;
                    if (activity != null) {
                        activity.showMessageOptionsDialog(message);
                        return true;
                    }
                    return false;
                });
            }
            
            // 时间样式
            android.widget.TextView messageTime = itemView.findViewById(R.id.messageTime);
            if (messageTime != null) {
                // Time text matches the gray 12sp name style.
                messageTime.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                messageTime.setTypeface(android.graphics.Typeface.DEFAULT);
                messageTime.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
            }
            
            // 处理图片消息显示
            final android.widget.ImageView messageImage = itemView.findViewById(R.id.messageImage);
            final android.widget.TextView messageText = itemView.findViewById(R.id.messageText);
            // The same rule as the outcoming holder: both the image type and a non-empty URL are
            // needed.
            boolean isImageMessage = "image".equals(message.getContentType()) && !TextUtils.isEmpty(message.getImageUrl());
            
            if (isImageMessage) {
                // 别人发送的图片消息：显示图片，隐藏文本和气泡背景
                if (messageImage != null) {
                    messageImage.setVisibility(View.VISIBLE);
                    String imageUrl = message.getImageUrl();
                    // A gray drawable is shown both while loading and after a failed load.
                    android.graphics.drawable.ColorDrawable grayPlaceholder = new android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor("#9E9E9E"));
                    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .placeholder(grayPlaceholder)
                            .error(grayPlaceholder);
                    com.bumptech.glide.Glide.with(messageImage.getContext())
                            .load(imageUrl)
                            .apply(requestOptions)
                            .into(messageImage);
                    // 图片点击预览
                    final String originalImageUrl = imageUrl;
                    messageImage.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(originalImageUrl)) {
                            PinnedMessagesActivity activity = instance;
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                try {
                                    // The thumbnail is used as the viewer's source view only while
                                    // it is attached and visible.
                                    if (messageImage.getWindowToken() != null && messageImage.getVisibility() == View.VISIBLE) {
                                        new com.lxj.xpopup.XPopup.Builder(activity)
                                                .asImageViewer(messageImage, originalImageUrl, new com.lxj.xpopup.util.SmartGlideImageLoader())
                                                .show();
                                    } else {
                                        new com.lxj.xpopup.XPopup.Builder(activity)
                                                .asImageViewer(null, originalImageUrl, new com.lxj.xpopup.util.SmartGlideImageLoader())
                                                .show();
                                    }
                                } catch (Exception e) {
                                    // Retries without a source view, then shows a toast if that
                                    // fails as well.
                                    try {
                                        new com.lxj.xpopup.XPopup.Builder(activity)
                                                .asImageViewer(null, originalImageUrl, new com.lxj.xpopup.util.SmartGlideImageLoader())
                                                .show();
                                    } catch (Exception e2) {
                                        com.FenroTix.io.utils.ToastUtil.toastShortCenter(activity, "Failed to preview image");
                                    }
                                }
                            }
                        }
                    });
                    // 图片长按显示操作菜单
                    messageImage.setOnLongClickListener(v -> {
                        // Image long presses open the message menu, because the bubble is hidden
                        // for images.
                        PinnedMessagesActivity activity = instance;
                        if (activity != null) {
                            activity.showMessageOptionsDialog(message);
                            return true;
                        }
                        return false;
                    });
                }
                // For images the bubble and text are hidden so only the picture shows.
                if (bubble != null) {
                    bubble.setVisibility(View.GONE); // 隐藏气泡背景
                }
                if (messageText != null) {
                    messageText.setVisibility(View.GONE); // 隐藏文本
                }
            } else {
                // 文本消息：隐藏图片，显示文本和气泡背景
                if (messageImage != null) {
                    // Text branch: restores the visibility that a recycled image item may have
                    // changed.
                    messageImage.setVisibility(View.GONE);
                }
                if (bubble != null) {
                    bubble.setVisibility(View.VISIBLE);
                }
                if (messageText != null) {
                    messageText.setVisibility(View.VISIBLE);
                    // 设置文本和链接
                    messageText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16);
                    // No color is set here, so incoming text keeps the color from its layout or
                    // ChatKit style.
                    messageText.setTypeface(android.graphics.Typeface.DEFAULT);
                    String messageTextContent = message.getText() != null ? message.getText() : "";
                    // Links in the text are made tappable by the helper; null text becomes empty.
                    ChatTextLinkUtil.setMessageTextWithLinks(messageText, messageTextContent);
                    // 设置长按监听器在文本消息上，防止长按链接后同时触发气泡长按事件
                    messageText.setTag(R.id.link_long_press_tag, null); // 重置标记
                    messageText.setOnLongClickListener(v -> {
                        PinnedMessagesActivity activity = instance;
                        if (activity != null) {
                            activity.showMessageOptionsDialog(message);
                            // 设置标记，防止同时触发气泡长按事件
                            v.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                        }
                        // Returns true even without an activity so the bubble listener never fires
                        // for the same press.
                        return true;
                    });
                    // 在文本消息上设置触摸监听器，在链接处理完成后重置标记
                    messageText.setOnTouchListener((v, event) -> {
                        // Consumes only the ACTION_UP that follows a long press and clears the
                        // flag; all other events go on to link handling.
                        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            // 在ACTION_UP时检查标记，如果为true，说明长按已触发，需要消费该事件
                            if (Boolean.TRUE.equals(v.getTag(R.id.link_long_press_tag))) {
                                // 重置标记并消费事件，防止触发其他点击事件
                                v.setTag(R.id.link_long_press_tag, null);
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }
            
            // 长按整个条目也显示操作菜单
            itemView.setOnLongClickListener(v -> {
                // Flags the text view as well, so the ACTION_UP ending this long press is
                // swallowed and not taken as a link tap.
                PinnedMessagesActivity activity = instance;
                if (activity != null) {
                    activity.showMessageOptionsDialog(message);
                    // 设置标记，防止与文本消息的链接长按同时触发
                    if (messageText != null) {
                        messageText.setTag(R.id.link_long_press_tag, Boolean.TRUE);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 自定义 DateHeader ViewHolder：统一字体大小和颜色
     */
    public static class CustomDateHeaderViewHolder extends MessageHolders.DefaultDateHeaderViewHolder {
        
        /**
         * ChatKit creates this date header holder by reflection from the class registered in
         * initView.
         */
        public CustomDateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The header text comes from the adapter's year-month-day formatter; this only restyles it
         * to 14sp gray in the default typeface.
         */
        @Override
        public void onBind(Date date) {
            super.onBind(date);
            // text is the header view that ChatKit's default date holder looks up; the null check
            // covers layouts without it.
            if (text != null) {
                text.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                text.setTypeface(android.graphics.Typeface.DEFAULT);
                text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14); // date header 使用 14sp
            }
        }
    }
}
