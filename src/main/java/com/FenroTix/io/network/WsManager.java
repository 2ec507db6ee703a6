/*
 * Keeps one shared WebSocket connection to the chat server, with a 30 second ping heartbeat,
 * capped exponential-backoff reconnects and a bounded, time-limited queue for outgoing messages
 * sent while offline. connect or checkAndReconnectIfNeeded builds a signed URL in doConnect, and
 * the OkHttp listener callbacks then drive connectionState, start or stop the heartbeat, flush the
 * queue on open and decide whether to schedule a reconnect. Incoming text and status changes are
 * forwarded to registered listeners on the main looper. The last HISTORY and USER_INFO payloads
 * are cached so that listeners added while connected still receive them. disconnect clears the
 * token, the caches and the queue, and blocks further reconnects.
 */
package com.FenroTix.io.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.chat.ChatActionRequest;
import com.FenroTix.io.entity.chat.ChatBaseResponse;
import com.FenroTix.io.utils.UserUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 长连接管理类
 *
 * 心跳 / 指数退避重连 / 消息队列（大小限制、过期清理）/ 连接状态枚举
 */
public class WsManager {

    private static final String TAG = "WsManager";
    /**
     * Delay between pings; startHeartbeat also waits this long before the first ping, so no ping
     * goes out the moment the socket opens.
     */
    private static final long HB_INTERVAL = 30 * 1000L;
    /**
     * Backoff starts from this delay and doubles with each failed attempt; see scheduleReconnect
     * for the sequence.
     */
    private static final long RECONNECT_BASE_DELAY = 3 * 1000L;
    /**
     * Upper bound on any single reconnect delay, reached once the doubled delay would pass 60 s.
     */
    private static final long RECONNECT_MAX_DELAY = 60 * 1000L;
    private static final int RECONNECT_NOTIFY_EVERY = 3; // 第1次及每N次重连时通知监听者
    /**
     * Once 50 messages are waiting, each new one evicts the oldest.
     */
    private static final int MAX_QUEUE_SIZE = 50;
    /**
     * Queued messages older than five minutes (300000 ms) are dropped before the queue is sent or
     * counted.
     */
    private static final long MESSAGE_EXPIRE_TIME = 5 * 60 * 1000L;

    /**
     * DISCONNECTED, CONNECTING and CONNECTED follow the socket itself; RECONNECTING means a
     * delayed doConnect is scheduled but has not yet run.
     */
    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING
    }

    /**
     * Lazily created by getInstance and never reset, so every caller shares the same socket, queue
     * and listeners.
     */
    private static WsManager instance;

    private OkHttpClient client;
    private WebSocket webSocket;
    private String currentToken;
    /**
     * Set by onClosing and disconnect; while true, onClosed and onFailure do not schedule a
     * reconnect. Only connect, onOpen and closeSocketForReconnect reset it.
     */
    private boolean isClosing = false;
    /**
     * Cleared by disconnect and disableReconnect, and set again by connect and enableReconnect; it
     * gates every reconnect path.
     */
    private boolean shouldReconnect = true;
    private Gson gson = new Gson();

    private List<OnMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private List<OnStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * Raw JSON of the latest HISTORY and USER_INFO messages, replayed in addMessageListener and
     * cleared by disconnect.
     */
    private String cachedHistoryMessage = null;
    private String cachedUserInfoMessage = null;
    /**
     * Oldest entries sit at index 0, which addToQueue relies on when it evicts.
     */
    private List<PendingMessage> pendingMessageQueue = new CopyOnWriteArrayList<>();

    /**
     * All three handlers post to the main looper, so listener callbacks, pings and reconnect
     * attempts all run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler hbHandler = new Handler(Looper.getMainLooper());
    private Handler reconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the single pending reconnect so cancelReconnect can remove it; null when none is
     * scheduled.
     */
    private Runnable reconnectRunnable;
    /**
     * Counts scheduled reconnects since the last successful open or the last drop of an
     * established connection, and sets the backoff exponent.
     */
    private int reconnectAttempts = 0;

    private ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * Reposts itself after each ping, so one post keeps the heartbeat going until stopHeartbeat
     * removes it.
     */
    private Runnable hbRunnable = new Runnable() {
        @Override
        public void run() {
            sendPing();
            hbHandler.postDelayed(this, HB_INTERVAL);
        }
    };

    /**
     * The 30 s read timeout only applies to frames arriving on the socket.
     */
    private WsManager() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two managers with separate
     * sockets.
     */
    public static synchronized WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    /**
     * Starts a fresh connection with the attempt counter at zero. Repeating the call with the same
     * token while connected does nothing, and an empty token is ignored without any state change.
     */
    public void connect(String token) {
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "Token is empty, cancel connection");
            return;
        }

        // A different token while connected tears down the old socket first, so its later
        // callbacks fail the identity check and cannot trigger a reconnect.
        if (webSocket != null && connectionState == ConnectionState.CONNECTED) {
            if (token.equals(currentToken)) {
                Log.d(TAG, "WebSocket already connected with same token");
                return;
            } else {
                // Token 变了，关闭旧连接再建新的
                closeSocketForReconnect();
            }
        }

        // A scheduled delayed attempt is dropped here; doConnect below replaces webSocket, so any
        // socket still opening is ignored when its callbacks arrive.
        if (connectionState == ConnectionState.CONNECTING ||
                connectionState == ConnectionState.RECONNECTING) {
            Log.d(TAG, "Connection already in progress, cancel reconnect");
            cancelReconnect();
        }

        currentToken = token;
        shouldReconnect = true;
        isClosing = false;
        connectionState = ConnectionState.CONNECTING;
        reconnectAttempts = 0;

        doConnect(token);
    }

    /**
     * Nulls webSocket before OkHttp reports the close, so this socket's onClosed is ignored and
     * schedules no reconnect.
     */
    private void closeSocketForReconnect() {
        isClosing = false;
        cancelReconnect();
        stopHeartbeat();
        if (webSocket != null) {
            try {
                webSocket.close(1000, "Reconnect");
            } catch (Exception e) {
                Log.w(TAG, "closeSocketForReconnect: " + e.getMessage());
            }
            webSocket = null;
        }
        connectionState = ConnectionState.DISCONNECTED;
    }

    /**
     * Used both by connect and by the reconnect runnable; it does not reset reconnectAttempts, so
     * backoff keeps growing across failed attempts.
     */
    private void doConnect(String token) {
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "Token is empty, cancel connection");
            connectionState = ConnectionState.DISCONNECTED;
            return;
        }

        // The request time goes into the query and into the signed string, so each attempt carries
        // a fresh signature.
        long time = System.currentTimeMillis();
        String sign = token + time + "YOUR_SIGN_SALT";
        String signPwd = UserUtil.encryptToSHA(sign);
        String baseUrl = URLConstant.BASE_URL.replaceFirst("^http", "ws") + "chatroom";
        String url = baseUrl + "?token=" + token +
                "&time=" + time +
                "&version=2.0.3.1" +
                "&signType=1" +
                "&sign=" + signPwd;

        // Only the base URL is logged, keeping the token and signature out of the log.
        Log.d(TAG, "Connecting: " + baseUrl);

        Request request = new Request.Builder()
                .url(url)
                .build();

        // The field is set to the new socket right away, so the callbacks below can tell the
        // current socket from ones that were replaced.
        webSocket = client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket socket, Response response) {
                // A replaced socket that opens late is closed with code 1001 and does not change
                // any state.
                if (socket != webSocket) {
                    socket.close(1001, "Old connection");
                    return;
                }

                Log.d(TAG, "WebSocket connected successfully");
                isClosing = false;
                connectionState = ConnectionState.CONNECTED;
                reconnectAttempts = 0;
                startHeartbeat();
                // State is already CONNECTED here, which sendPendingMessages requires before it
                // will send the queued entries.
                sendPendingMessages();

                notifyStatusListeners(listener -> listener.onOpen(socket, response));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                if (socket != webSocket) return;

                Log.d(TAG, "Received message: " + text);

                try {
                    // Parsing only picks out which payloads to cache; a parse error is swallowed
                    // and the text is still delivered below.
                    ChatBaseResponse response = gson.fromJson(text, ChatBaseResponse.class);
                    if (response != null) {
                        String type = response.getType();
                        if ("HISTORY".equalsIgnoreCase(type)) {
                            cachedHistoryMessage = text;
                            Log.d(TAG, "Cached HISTORY message for late-registered listeners");
                        } else if ("USER_INFO".equalsIgnoreCase(type)) {
                            cachedUserInfoMessage = text;
                            Log.d(TAG, "Cached USER_INFO message for late-registered listeners");
                        }
                    }
                } catch (Exception e) {
                    // 不阻断主流程
                }

                // Every text frame reaches the listeners unchanged, cached or not.
                notifyMessageListeners(listener -> listener.onMessage(text));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                if (socket != webSocket) return;
                Log.d(TAG, "WebSocket closing: " + reason);
                // Marks a close the peer started, so the following onClosed will not reconnect.
                isClosing = true;
                stopHeartbeat();
                notifyStatusListeners(listener -> listener.onClosing(socket, code, reason));
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (socket != webSocket) return;

                Log.d(TAG, "WebSocket closed: " + reason);
                webSocket = null;
                stopHeartbeat();

                // A drop from an established connection restarts backoff at 3 s, while failures
                // during connecting keep growing the delay.
                boolean wasConnected = connectionState == ConnectionState.CONNECTED;
                connectionState = ConnectionState.DISCONNECTED;

                if (wasConnected) {
                    reconnectAttempts = 0;
                }

                notifyStatusListeners(listener -> listener.onClosed(socket, code, reason));

                // No reconnect after disconnect, disableReconnect or a peer close seen in
                // onClosing.
                if (shouldReconnect && !isClosing && !TextUtils.isEmpty(currentToken)) {
                    scheduleReconnect();
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (socket != webSocket) return;

                Log.e(TAG, "WebSocket connection failed: " + t.getMessage());
                webSocket = null;
                stopHeartbeat();

                // Same rules as onClosed: a failure from CONNECTED restarts backoff, a failure
                // while connecting does not.
                boolean wasConnected = connectionState == ConnectionState.CONNECTED;
                connectionState = ConnectionState.DISCONNECTED;

                if (wasConnected) {
                    reconnectAttempts = 0;
                }

                notifyStatusListeners(listener -> listener.onFailure(socket, t, response));

                if (shouldReconnect && !isClosing && !TextUtils.isEmpty(currentToken)) {
                    scheduleReconnect();
                }
            }
        });
    }

    /**
     * Schedules exactly one delayed doConnect, replacing any earlier one, and marks the state
     * RECONNECTING.
     */
    private void scheduleReconnect() {
        if (!shouldReconnect || isClosing || TextUtils.isEmpty(currentToken)) {
            return;
        }

        cancelReconnect();

        connectionState = ConnectionState.RECONNECTING;

        // With attempts 0,1,2,3,4,5 the delays are 3, 6, 12, 24, 48 and 96 s, the last capped at
        // 60 s. The exponent stays at 5, so all later attempts also wait 60 s.
        int exponent = Math.min(reconnectAttempts++, 5);
        long delay = Math.min(RECONNECT_BASE_DELAY * (1L << exponent), RECONNECT_MAX_DELAY);

        Log.d(TAG, "Schedule reconnect attempt " + reconnectAttempts + " after " + delay + "ms");

        int attempt = reconnectAttempts;
        // After the increment, listeners hear about attempts 1, 3, 6, 9 and so on.
        if (attempt == 1 || attempt % RECONNECT_NOTIFY_EVERY == 0) {
            notifyStatusListeners(listener -> listener.onReconnectAttempt(attempt));
        }

        // The flags are checked again when the runnable fires, since disconnect or
        // disableReconnect may have run during the delay.
        reconnectRunnable = () -> {
            if (shouldReconnect && !isClosing && !TextUtils.isEmpty(currentToken)) {
                Log.d(TAG, "Attempting reconnect #" + reconnectAttempts);
                doConnect(currentToken);
            }
        };
        reconnectHandler.postDelayed(reconnectRunnable, delay);
    }

    /**
     * Only the runnable still stored can be removed; setting it to null keeps a second call from
     * doing anything.
     */
    private void cancelReconnect() {
        if (reconnectRunnable != null) {
            reconnectHandler.removeCallbacks(reconnectRunnable);
            reconnectRunnable = null;
        }
    }

    /**
     * Sent through sendMessage, so a ping made while the socket exists but is not CONNECTED is
     * queued like any other message.
     */
    private void sendPing() {
        if (webSocket != null) {
            ChatActionRequest chatActionRequest = new ChatActionRequest("ping", null);
            sendMessage(gson.toJson(chatActionRequest));
        }
    }

    /**
     * Removing first keeps only one ping chain running even if onOpen fires more than once.
     */
    private void startHeartbeat() {
        hbHandler.removeCallbacks(hbRunnable);
        hbHandler.postDelayed(hbRunnable, HB_INTERVAL);
    }

    private void stopHeartbeat() {
        hbHandler.removeCallbacks(hbRunnable);
    }

    /**
     * Sends immediately only when a socket is present and the state is CONNECTED. Otherwise the
     * message, or one whose send threw, joins the pending queue; empty strings are dropped.
     */
    public void sendMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            Log.w(TAG, "Message is empty, ignoring");
            return;
        }

        if (webSocket != null && connectionState == ConnectionState.CONNECTED) {
            try {
                webSocket.send(message);
                Log.d(TAG, "Message sent successfully");
            } catch (Exception e) {
                Log.e(TAG, "Failed to send message: " + e.getMessage());
                addToQueue(message);
            }
        } else {
            Log.d(TAG, "WebSocket not connected, adding message to queue. Connection state: " + connectionState);
            addToQueue(message);
        }
    }

    /**
     * Expired entries are cleaned before the size check, so stale messages make room before any
     * live one is evicted.
     */
    private void addToQueue(String message) {
        cleanExpiredMessages();

        // At 50 entries, index 0 (the oldest) is removed before the new message is appended.
        if (pendingMessageQueue.size() >= MAX_QUEUE_SIZE) {
            PendingMessage removed = pendingMessageQueue.remove(0);
            Log.w(TAG, "Queue is full, removing oldest message: " + removed.message);
        }

        PendingMessage pendingMsg = new PendingMessage(message, System.currentTimeMillis());
        pendingMessageQueue.add(pendingMsg);
        Log.d(TAG, "Message added to queue. Queue size: " + pendingMessageQueue.size());
    }

    /**
     * Runs from onOpen and sends queued messages in order, skipping any older than five minutes.
     */
    private void sendPendingMessages() {
        if (pendingMessageQueue.isEmpty()) {
            Log.d(TAG, "No pending messages to send");
            return;
        }

        cleanExpiredMessages();

        if (pendingMessageQueue.isEmpty()) {
            Log.d(TAG, "All pending messages expired");
            return;
        }

        Log.d(TAG, "Sending " + pendingMessageQueue.size() + " pending messages");

        // Snapshot, then remove only the snapshotted entries, so messages re-added after a failed
        // send go to the end of the queue and are not retried in this pass.
        List<PendingMessage> messagesToSend = new ArrayList<>(pendingMessageQueue);
        pendingMessageQueue.removeAll(messagesToSend);

        for (PendingMessage pendingMsg : messagesToSend) {
            // If the connection drops partway, the current message goes back to the end of the
            // queue and the rest of the snapshot is discarded.
            if (webSocket != null && connectionState == ConnectionState.CONNECTED) {
                try {
                    webSocket.send(pendingMsg.message);
                    Log.d(TAG, "Pending message sent successfully");
                } catch (Exception e) {
                    Log.e(TAG, "Failed to send pending message: " + e.getMessage());
                    pendingMessageQueue.add(pendingMsg);
                }
            } else {
                Log.w(TAG, "Connection lost while sending pending messages, re-adding to queue");
                pendingMessageQueue.add(pendingMsg);
                break;
            }
        }

        if (!pendingMessageQueue.isEmpty()) {
            Log.w(TAG, "Some messages failed to send, remaining queue size: " + pendingMessageQueue.size());
        }
    }

    /**
     * Collects entries first and removes them afterward, rather than removing while iterating the
     * list. Null entries are skipped.
     */
    private void cleanExpiredMessages() {
        long now = System.currentTimeMillis();
        List<PendingMessage> toRemove = null;

        for (PendingMessage msg : pendingMessageQueue) {
            if (msg == null) continue;
            // An entry queued at t=0 is still kept at exactly 300000 ms and dropped once more time
            // has passed.
            if (now - msg.timestamp > MESSAGE_EXPIRE_TIME) {
                if (toRemove == null) toRemove = new ArrayList<>();
                toRemove.add(msg);
            }
        }

        if (toRemove != null && !toRemove.isEmpty()) {
            pendingMessageQueue.removeAll(toRemove);
            Log.d(TAG, "Cleaned " + toRemove.size() + " expired messages from queue");
        }
    }

    /**
     * Drops every queued message without sending it; disconnect calls this.
     */
    public void clearPendingMessages() {
        int size = pendingMessageQueue.size();
        pendingMessageQueue.clear();
        Log.d(TAG, "Cleared " + size + " pending messages from queue");
    }

    /**
     * Expired messages are not counted.
     */
    public int getPendingMessageCount() {
        cleanExpiredMessages();
        return pendingMessageQueue.size();
    }

    /**
     * timestamp is the System.currentTimeMillis() value at enqueue time, used for expiry.
     */
    private static class PendingMessage {
        String message;
        long timestamp;

        PendingMessage(String message, long timestamp) {
            this.message = message;
            this.timestamp = timestamp;
        }
    }

    /**
     * Full stop: clears shouldReconnect and sets isClosing before closing, so nothing this call
     * leaves behind can schedule a reconnect. It also drops the token, caches and queue.
     */
    public void disconnect() {
        shouldReconnect = false;
        isClosing = true;
        cancelReconnect();
        stopHeartbeat();

        if (webSocket != null) {
            webSocket.close(1000, "User disconnected");
            webSocket = null;
        }

        connectionState = ConnectionState.DISCONNECTED;
        currentToken = null;
        reconnectAttempts = 0;
        cachedHistoryMessage = null;
        cachedUserInfoMessage = null;
        clearPendingMessages();
    }

    /**
     * Behaves exactly like disconnect.
     */
    public void disconnectWithoutReconnect() {
        disconnect();
    }

    /**
     * A live or opening socket keeps its state; only a manager waiting on a scheduled reconnect
     * drops to DISCONNECTED.
     */
    public void disableReconnect() {
        shouldReconnect = false;
        cancelReconnect();
        if (connectionState == ConnectionState.RECONNECTING && webSocket == null) {
            connectionState = ConnectionState.DISCONNECTED;
        }
    }

    /**
     * Requires both the CONNECTED state and a non-null socket.
     */
    public boolean isConnected() {
        return connectionState == ConnectionState.CONNECTED && webSocket != null;
    }

    /**
     * Acts only when DISCONNECTED, turning reconnects back on and starting a fresh connection. An
     * active or pending connection is left alone even if the token differs.
     */
    public void checkAndReconnectIfNeeded(String token) {
        if (TextUtils.isEmpty(token)) {
            Log.w(TAG, "Token is empty, cannot check/reconnect");
            return;
        }

        if (connectionState == ConnectionState.CONNECTED && webSocket != null) {
            Log.d(TAG, "WebSocket is already connected, connection state verified");
            return;
        } else if (connectionState == ConnectionState.CONNECTING ||
                connectionState == ConnectionState.RECONNECTING) {
            Log.d(TAG, "WebSocket is already connecting/reconnecting, skip check");
            return;
        } else {
            Log.d(TAG, "WebSocket is disconnected, attempting to reconnect");
            currentToken = token;
            reconnectAttempts = 0;
            enableReconnect();
            connect(token);
        }
    }

    /**
     * Duplicate or null listeners are ignored. Cached payloads are replayed only while CONNECTED.
     */
    public void addMessageListener(OnMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);

            if (connectionState == ConnectionState.CONNECTED) {
                mainHandler.post(() -> {
                    // Runs later on the main looper, so the listener may have been removed in the
                    // meantime.
                    if (listener == null || !messageListeners.contains(listener)) return;

                    // USER_INFO is replayed before HISTORY, whatever order they arrived in.
                    if (cachedUserInfoMessage != null) {
                        Log.d(TAG, "Sending cached USER_INFO to newly registered listener");
                        listener.onMessage(cachedUserInfoMessage);
                    }

                    if (cachedHistoryMessage != null) {
                        Log.d(TAG, "Sending cached HISTORY to newly registered listener");
                        listener.onMessage(cachedHistoryMessage);
                    }
                });
            }
        }
    }

    public void removeMessageListener(OnMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addStatusListener(OnStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(OnStatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Replaces all registered message listeners with this one, or leaves none if it is null.
     */
    @Deprecated
    public void setOnMessageListener(OnMessageListener listener) {
        messageListeners.clear();
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    /**
     * Replaces all status listeners the same way.
     */
    @Deprecated
    public void setOnStatusListener(OnStatusListener listener) {
        statusListeners.clear();
        if (listener != null) {
            statusListeners.add(listener);
        }
    }

    /**
     * Posts one main-thread task per event, which walks the listeners registered when it runs.
     * Nothing is posted when the list is empty.
     */
    private void notifyMessageListeners(MessageListenerCallback callback) {
        if (messageListeners.isEmpty()) return;
        mainHandler.post(() -> {
            for (OnMessageListener listener : messageListeners) {
                if (listener != null) {
                    callback.notify(listener);
                }
            }
        });
    }

    /**
     * Same main-thread delivery as notifyMessageListeners, for status events.
     */
    private void notifyStatusListeners(StatusListenerCallback callback) {
        if (statusListeners.isEmpty()) return;
        mainHandler.post(() -> {
            for (OnStatusListener listener : statusListeners) {
                if (listener != null) {
                    callback.notify(listener);
                }
            }
        });
    }

    /**
     * Does not connect by itself; it only lets later closes and failures schedule reconnects.
     */
    public void enableReconnect() {
        shouldReconnect = true;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public interface OnMessageListener {
        void onMessage(String text);
    }

    /**
     * Listeners must handle all four socket events; onReconnectAttempt is optional.
     */
    public interface OnStatusListener {
        void onOpen(WebSocket webSocket, Response response);

        void onFailure(WebSocket webSocket, Throwable t, Response response);

        void onClosing(WebSocket webSocket, int code, String reason);

        void onClosed(WebSocket webSocket, int code, String reason);

        default void onReconnectAttempt(int attempt) {
        }
    }

    /**
     * Lets one event be delivered to every listener by the notify helpers.
     */
    private interface MessageListenerCallback {
        void notify(OnMessageListener listener);
    }

    private interface StatusListenerCallback {
        void notify(OnStatusListener listener);
    }
}
