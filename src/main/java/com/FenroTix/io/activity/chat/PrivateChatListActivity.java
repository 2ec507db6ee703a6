/*
 * Lists private-chat conversations, loaded page by page over the WebSocket obtained from
 * WsManager. Requests go out as JSON action messages. Replies arrive through a message listener
 * that parses a common envelope and routes list data into conversationList, which backs the
 * RecyclerView adapter. The listeners are built in initView but registered only between onResume
 * and onPause, so the screen reacts to socket traffic only while in the foreground. Refresh,
 * load-more, incoming private messages and socket opens all drive the same inherited page counter.
 * Users with identity 1 also get a search button that opens a chat by a typed user id.
 */
package com.FenroTix.io.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.callback.OnItemClickRecyclerListener;
import com.FenroTix.io.entity.chat.ChatActionRequest;
import com.FenroTix.io.entity.chat.ChatBaseResponse;
import com.FenroTix.io.entity.chat.Conversation;
import com.FenroTix.io.entity.chat.ConversationListData;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.chat.PopPrivateChatUserIdInput;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.WebSocket;

public class PrivateChatListActivity extends BaseActivity {
    private static final String TAG = "PrivateChatListActivity";
    
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_conversation_list)
    RecyclerView rvConversationList;
    @BindView(R.id.tv_connection_error)
    TextView tvConnectionError;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.iv_search)
    ImageView mivSearch;



    private WsManager wsManager;
    /**
     * Used both to parse replies and to serialize outgoing requests.
     */
    private Gson gson = new Gson();
    /**
     * Backs the adapter. Page 1 replies replace its contents; later pages are appended.
     */
    private ArrayList<Conversation> conversationList = new ArrayList<>();
    private BaseRecyclerViewAdapter<Conversation> adapter;
    
    /**
     * Kept in fields so the same instances can be removed in onPause and onDestroy.
     */
    private WsManager.OnMessageListener messageListener;
    private WsManager.OnStatusListener statusListener;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_chat_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        // 绑定移动端搜索按钮事件
        if (SpUtil.getUserIdentity() == 1) {
            // 如果是admin
            mivSearch.setOnClickListener(v -> {
                // 显示管理员-打开私聊会话的弹窗
                showAdminOpenPrivateChatDialog();
            });
        } else {
            // 如果不是admin
            mivSearch.setVisibility(View.GONE);
        }

        // The adapter is built before the socket listeners, which write into it. initWebSocket
        // only creates the listeners and does not register them.
        initAdapter();
        initWebSocket();
    }

    private void showAdminOpenPrivateChatDialog() {
        // 输入对方用户ID的弹窗
        PopPrivateChatUserIdInput popInput = new PopPrivateChatUserIdInput(PrivateChatListActivity.this,
                (userId) -> {
                    // 验证：userId不能与自己相同
                    String currentUserId = SpUtil.getFanId();
                    // The self-check runs only when a local fan id is stored; with none stored,
                    // any id is accepted.
                    if (!TextUtils.isEmpty(currentUserId) && userId.equals(currentUserId)) {
                        ToastUtil.toastShortCenter(PrivateChatListActivity.this, 
                                getString(R.string.private_chat_dialog_cannot_chat_self));
                        return;
                    }
                    
                    // 跳转到私聊界面
                    Intent intent = new Intent(PrivateChatListActivity.this, PrivateChatActivity.class);
                    intent.putExtra("targetUserId", userId);
                    // No name is known for a typed id, so the chat opens with the fixed name
                    // "User".
                    intent.putExtra("targetUserName", "User");
                    startActivity(intent);
                });
        
        XPopup.Builder builder = new XPopup.Builder(PrivateChatListActivity.this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isViewMode(true);
        BasePopupView popupView = builder.asCustom(popInput);
        popupView.show();
    }

    private void initAdapter() {
        rvConversationList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerViewAdapter<>(this, conversationList, new BaseRecyclerViewAdapter.Delegate<Conversation>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // Inflated with a null parent, so the item root's layout params are not resolved
                // against the RecyclerView.
                return View.inflate(parent.getContext(), R.layout.item_conversation, null);
            }

            @Override
            public void bindViewData(int position, Conversation data, View itemView) {
                bindConversationItem(itemView, data);
            }
        });
        adapter.setOnItemClickRecyclerListener(new com.FenroTix.io.callback.OnItemClickRecyclerListener<Conversation>() {
            @Override
            public void onItemClick(int position, Conversation data, View itemView) {
                Intent intent = new Intent(PrivateChatListActivity.this, PrivateChatActivity.class);
                // The numeric id is sent as a string, the same extra type the search dialog sets.
                intent.putExtra("targetUserId", String.valueOf(data.getOtherUserId()));
                intent.putExtra("targetUserName", data.getOtherUserName());
                startActivity(intent);
            }
        });
        rvConversationList.setAdapter(adapter);
    }

    private void bindConversationItem(View view, Conversation conv) {
        if (conv == null) return;

        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvLastMessage = view.findViewById(R.id.tv_last_message);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvUnreadCount = view.findViewById(R.id.tv_unread_count);
        View viewOnlineIndicator = view.findViewById(R.id.view_online_indicator);

        // Every child lookup is null-checked, so the item layout may omit any of these views
        // without crashing.
        if (tvUserName != null) {
            tvUserName.setText(conv.getOtherUserName() != null ? conv.getOtherUserName() : "未知");
        }

        ImageView ivBadge = view.findViewById(R.id.iv_badge);
        if (ivBadge != null) {
            Integer badgePhase = conv.getOtherBadgePhase();
            String badgeIcon = conv.getOtherBadgeIcon();
            // The badge shows only when there is both a phase and a non-empty icon URL. Otherwise
            // it is hidden, which also clears a badge left on a recycled row.
            if (badgePhase != null && badgeIcon != null && !badgeIcon.isEmpty()) {
                ivBadge.setVisibility(View.VISIBLE);
                Glide.with(ivBadge.getContext())
                        .load(badgeIcon)
                        .apply(new RequestOptions().centerInside())
                        .placeholder(null)
                        .into(ivBadge);
            } else {
                ivBadge.setVisibility(View.GONE);
            }
        }

        if (tvLastMessage != null) {
            String lastMessage = conv.getLastMessagePreview();
            tvLastMessage.setText(TextUtils.isEmpty(lastMessage) ? "暂无消息" : lastMessage);
        }

        // The time is read as epoch milliseconds and shown as hours:minutes only, with no date.
        // When it is absent, the text view is not touched.
        if (tvTime != null && conv.getLastMessageTime() != null) {
            Date date = new Date(conv.getLastMessageTime());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            tvTime.setText(sdf.format(date));
        }

        if (tvUnreadCount != null) {
            Integer unreadCount = conv.getUnreadCount();
            // Null, zero or negative counts hide the badge. Larger counts are capped: 150 shows
            // "99+" and 99 shows "99".
            if (unreadCount != null && unreadCount > 0) {
                tvUnreadCount.setVisibility(View.VISIBLE);
                int displayCount = Math.max(0, unreadCount);
                if (displayCount > 99) {
                    tvUnreadCount.setText("99+");
                } else {
                    tvUnreadCount.setText(String.valueOf(displayCount));
                }
            } else {
                tvUnreadCount.setVisibility(View.GONE);
            }
        }

        if (viewOnlineIndicator != null) {
            // Only an explicit true shows the indicator; null counts as offline.
            if (conv.getIsOnline() != null && conv.getIsOnline()) {
                viewOnlineIndicator.setVisibility(View.VISIBLE);
            } else {
                viewOnlineIndicator.setVisibility(View.GONE);
            }
        }

        if (ivAvatar != null) {
            String avatarUrl = conv.getOtherAvatar();
            // With an empty URL the default drawable is loaded directly, still circle-cropped, so
            // a recycled row does not keep another user's picture.
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(ivAvatar.getContext())
                        .load(avatarUrl)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.icon_default_user_profile)
                        .error(R.drawable.icon_default_user_profile)
                        .into(ivAvatar);
            } else {
                Glide.with(ivAvatar.getContext())
                        .load(R.drawable.icon_default_user_profile)
                        .apply(new RequestOptions().circleCrop())
                        .into(ivAvatar);
            }
        }
    }

    @Override
    protected void loadData() {
        updateConnectionStatus();
        // When the socket is not yet connected, the status listener's onOpen loads page 1 later,
        // provided the listener has been registered in onResume.
        if (wsManager != null && wsManager.isConnected()) {
            page = 1;
            requestConversationList(page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wsManager != null) {
            // Page 1 is requested on every resume, whether or not the socket is connected.
            page = 1;
            requestConversationList(page);
            wsManager.addMessageListener(messageListener);
            wsManager.addStatusListener(statusListener);
            updateConnectionStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsManager != null) {
            // Removed here so a paused screen neither updates views nor requests pages.
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }

    private void updateConnectionStatus() {
        if (tvConnectionError == null) return;
        // An empty free-login value takes precedence over socket state. Otherwise a disconnected
        // socket shows the connecting text and a connected one hides the banner.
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
        wsManager = WsManager.getInstance();
        
        messageListener = text -> {
            // Messages are ignored once the activity is finishing.
            if (isFinishing()) return;
            try {
                ChatBaseResponse baseResponse = gson.fromJson(text, ChatBaseResponse.class);
                if (baseResponse == null) return;

                // Any non-zero code is handled as an error. Its msg is toasted and the message
                // type is not examined.
                if (baseResponse.getCode() != 0) {
                     handleWsError(baseResponse);
                     return;
                }

                String type = baseResponse.getType();
                if ("CONVERSATION_LIST".equalsIgnoreCase(type)) {
                    handleConversationList(baseResponse.getData());
                } else if ("PRIVATE".equalsIgnoreCase(type)) {
                    // 收到新消息，刷新列表
                    page = 1;
                    // A new private message can change previews, order and unread counts, so the
                    // list restarts from page 1 instead of patching one row.
                    requestConversationList(page);
                } else if ("PONG".equalsIgnoreCase(type)) {
                    Log.d(TAG, "Received PONG");
                }
            } catch (Exception e) {
                // Malformed JSON or unexpected shapes are logged and dropped, so one bad frame
                // does not break the listener.
                Log.e(TAG, "Parse message exception: " + e.getMessage());
            }
        };

        statusListener = new WsManager.OnStatusListener() {
            @Override public void onOpen(WebSocket webSocket, Response response) {
                if (tvConnectionError != null) tvConnectionError.setVisibility(View.GONE);
                // Each time the socket opens, the list reloads from page 1.
                page = 1;
                requestConversationList(page);
            }
            @Override public void onClosing(WebSocket webSocket, int code, String reason) {}
            // Closing and failure only show the banner; no reconnect is attempted here.
            @Override public void onClosed(WebSocket webSocket, int code, String reason) {
                if (tvConnectionError != null) {
                    tvConnectionError.setVisibility(View.VISIBLE);
                    tvConnectionError.setText("连接已关闭");
                }
            }
            @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (tvConnectionError != null) {
                    tvConnectionError.setVisibility(View.VISIBLE);
                    tvConnectionError.setText("连接失败，请检查网络");
                }
            }
        };
    }

    private void handleWsError(ChatBaseResponse response) {
        ToastUtil.toastShortCenter(this, response.getMsg());
    }

    private void requestConversationList(int pageIndex) {
        if (wsManager == null) return;
        // The page size of 50 matches the 50 passed to loadOrRefreshComplete in
        // handleConversationList.
        ChatActionRequest request = new ChatActionRequest("get_conversation_list", pageIndex, 50);
        wsManager.sendMessage(gson.toJson(request));
    }

    @Override public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestConversationList(page);
    }

    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before sending, so from page 2 a load-more asks for page 3. The
        // reply may later overwrite it with the page the server reports.
        page++;
        requestConversationList(page);
    }

    private void handleConversationList(JsonElement data) {
        if (data == null) return;
        try {
            ConversationListData listData = gson.fromJson(data, ConversationListData.class);
            if (listData != null && listData.getConversations() != null) {
                // The server's page wins, so a reply for page 1 still clears the list even if the
                // counter was advanced in the meantime.
                if (listData.getPage() != null) page = listData.getPage();
                if (page == 1) conversationList.clear();
                conversationList.addAll(listData.getConversations());
                adapter.notifyDataSetChanged();
                
                int size = listData.getConversations().size();
                int total = listData.getTotal() != null ? listData.getTotal() : 0;
                // Passes the number of rows returned and the request's page size of 50.
                loadOrRefreshComplete(size, 50);
                // Load-more is switched off only when hasMore is explicitly false; a null value
                // leaves it as it was.
                if (listData.getHasMore() != null && !listData.getHasMore()) {
                    if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(false);
                }

                // The empty text depends on the whole accumulated list, not only on this page.
                if (tvEmpty != null) {
                    if (conversationList.isEmpty()) tvEmpty.setVisibility(View.VISIBLE);
                    else tvEmpty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Parse conversation list exception: " + e.getMessage());
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners are removed again at destruction, so the manager keeps no callbacks into
        // this activity.
        if (wsManager != null) {
            wsManager.removeMessageListener(messageListener);
            wsManager.removeStatusListener(statusListener);
        }
    }
}
