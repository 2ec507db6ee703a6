/*
 * Stand-in for the app's chat service (the WebSocket WsManager opens at the API line + "chatroom"),
 * not the real service: one public room and private conversations kept in memory, served with
 * Java-WebSocket on 127.0.0.1; SharedPort hands it the app's connections.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app sends {action, content, messageId, replyToMessageId, contentType, imageUrl,
 * conversationId, targetUserId, page, pageSize}; frames back are {type, code, msg, data}, code 0
 * when done.
 * <ul>
 * <li>Opening needs a login token (?token=) of a user whose FAN mining total (FreeState's
 *     incomeAll) reaches 3,000,000, below which the app says the chat is not open (else the
 *     server closes the connection with code 1008); then USER_INFO
 *     (userIdentity 1 for the admins chat-seed.json names), HISTORY (the last 50 room messages,
 *     oldest first) and, to everyone, ONLINE_COUNT.</li>
 * <li>chat: CHAT to the room. private {targetUserId}: PRIVATE to both sides, one more unread for
 *     the receiver. A user muted by blacklistAdd gets code 8006 instead.</li>
 * <li>pin_message, unpin_message, delete_message (admins only, else code 8003): PINNED (the
 *     message), UNPINNED or MESSAGE_DELETED ({messageId}) to everyone.</li>
 * <li>get_pinned_messages: PINNED_LIST for page 1, PINNED_PAGE after, latest pin first.
 *     get_conversation_list: CONVERSATION_LIST, latest first, with the user's unread counts.
 *     get_private_history {targetUserId}: PRIVATE_HISTORY, newest first. mark_conversation_read
 *     {conversationId "a:b"}: no unread left there. ping: PONG.</li>
 * </ul>
 * {@link #checkIn} sends CHECK_IN to the room (what the free area's sign-in does).
 */
public final class ChatServer extends WebSocketServer {

    static final String PATH = "/api/chatroom";
    static final String SEED = "chat-seed.json";
    public static final int CODE_MUTED = 8006;
    static final int CODE_REFUSED = 8003;
    public static final double MIN_INCOME = 3_000_000;
    private static final Pattern TOKEN = Pattern.compile("[?&]token=([^&]*)");

    private final Users users;
    private final FreeState free;
    private final JsonArray admins;
    private final JsonArray imageSenders;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<WebSocket, String> tokens = new HashMap<>();
    private final Set<Long> members = new HashSet<>();
    private final List<JsonObject> room = new ArrayList<>();
    private final List<JsonObject> pins = new ArrayList<>();
    private final Map<String, List<JsonObject>> conversations = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<Long, Long> mutedUntil = new HashMap<>();
    private final Map<Long, Integer> violations = new HashMap<>();
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private long lastId;

    ChatServer(Users users, FreeState free, JsonObject seed) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.users = users;
        this.free = free;
        admins = seed.getAsJsonArray("admins");
        imageSenders = seed.getAsJsonArray("imageSenders");
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts listening; the port. */
    int listen() {
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return getPort();
    }

    void close() {
        try {
            stop(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean isAdmin(JsonObject user) {
        return admins.contains(user.get("phone"));
    }

    /** Mutes a user for the hours given (null: for good); the end time, Long.MAX_VALUE for good. */
    public synchronized long mute(long userId, Integer hours) {
        long until = hours == null ? Long.MAX_VALUE : System.currentTimeMillis() + hours * 3_600_000L;
        mutedUntil.put(userId, until);
        violations.merge(userId, 1, Integer::sum);
        return until;
    }

    /** The image error reports the app sent (chatroomErrorReport). */
    public List<JsonObject> reports() {
        return reports;
    }

    /** Tells the room that this user signed in today. */
    public synchronized void checkIn(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", id(user));
        data.addProperty("userName", user.get("userName").getAsString());
        data.addProperty("avatar", user.get("avatar").getAsString());
        data.addProperty("timestamp", System.currentTimeMillis());
        broadcast(frame("CHECK_IN", 0, "success", data));
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        JsonObject user = users.byToken(token(handshake));
        if (user == null || free.account(user.get("id").getAsInt()).get("incomeAll").getAsDouble() < MIN_INCOME) {
            conn.close(CloseFrame.POLICY_VALIDATION, user == null
                    ? "Login expired, please log in again" : "The chat opens at 3,000,000 FAN mined");
            return;
        }
        tokens.put(conn, token(handshake));
        members.add(id(user));
        JsonObject info = new JsonObject();
        info.addProperty("userId", id(user));
        info.addProperty("userName", user.get("userName").getAsString());
        info.addProperty("avatar", user.get("avatar").getAsString());
        info.addProperty("userIdentity", isAdmin(user) ? 1 : 0);
        info.addProperty("violationCount", violations.getOrDefault(id(user), 0));
        info.addProperty("userImageEnabled", imageSenders.contains(user.get("phone")));
        send(conn, "USER_INFO", info);
        JsonObject history = new JsonObject();
        history.add("messages", array(room.subList(Math.max(0, room.size() - 50), room.size())));
        send(conn, "HISTORY", history);
        onlineCount();
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (tokens.remove(conn) != null) {
            onlineCount();
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.err.println("[backend-standin] chat: " + e);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        JsonObject user = users.byToken(tokens.get(conn));
        JsonObject a = JsonParser.parseString(text).getAsJsonObject();
        String action = text(a, "action");
        if (user == null) {
            conn.close(CloseFrame.POLICY_VALIDATION, "Login expired");
        } else if ("ping".equals(action)) {
            send(conn, "PONG", null);
        } else if ("chat".equals(action) || "private".equals(action)) {
            say(conn, user, a, "private".equals(action));
        } else if (action.endsWith("_message") && !isAdmin(user)) {
            error(conn, CODE_REFUSED, "Only admins can do this");
        } else if ("pin_message".equals(action)) {
            JsonObject message = find(room, text(a, "messageId"));
            if (message != null && find(pins, text(a, "messageId")) == null) {
                pins.add(0, message);
                broadcast(frame("PINNED", 0, "success", message));
            }
        } else if ("unpin_message".equals(action) || "delete_message".equals(action)) {
            String id = text(a, "messageId");
            pins.removeIf(m -> id.equals(text(m, "messageId")));
            if ("delete_message".equals(action)) {
                room.removeIf(m -> id.equals(text(m, "messageId")));
                conversations.values().forEach(list -> list.removeIf(m -> id.equals(text(m, "messageId"))));
            }
            JsonObject data = new JsonObject();
            data.addProperty("messageId", id);
            broadcast(frame("unpin_message".equals(action) ? "UNPINNED" : "MESSAGE_DELETED", 0, "success", data));
        } else if ("get_pinned_messages".equals(action)) {
            int page = number(a, "page", 1);
            JsonObject data = page(pins, page, number(a, "pageSize", 10));
            data.addProperty(page == 1 ? "total" : "page", page == 1 ? pins.size() : page);
            send(conn, page == 1 ? "PINNED_LIST" : "PINNED_PAGE", data);
        } else if ("get_conversation_list".equals(action)) {
            conversationList(conn, user, a);
        } else if ("get_private_history".equals(action)) {
            List<JsonObject> list = new ArrayList<>(conversations.getOrDefault(
                    conversationId(id(user), number(a, "targetUserId", 0)), new ArrayList<>()));
            Collections.reverse(list);
            JsonObject data = new JsonObject();
            data.addProperty("targetUserId", number(a, "targetUserId", 0));
            data.add("messages", array(list));
            data.addProperty("count", list.size());
            send(conn, "PRIVATE_HISTORY", data);
        } else if ("mark_conversation_read".equals(action)) {
            unread.remove(id(user) + "/" + text(a, "conversationId"));
        } else {
            error(conn, CODE_REFUSED, "Unknown action: " + action);
        }
    }

    /** A room message or a private one, from this user. */
    private void say(WebSocket conn, JsonObject user, JsonObject a, boolean personal) {
        long me = id(user);
        Long until = mutedUntil.get(me);
        if (until != null && until > System.currentTimeMillis()) {
            error(conn, CODE_MUTED, "You are muted" + (until == Long.MAX_VALUE ? "" : " for "
                    + ((until - System.currentTimeMillis()) / 60_000 + 1) + " more minutes"));
            return;
        }
        JsonObject target = personal ? users.byId(number(a, "targetUserId", 0)) : null;
        if (personal && target == null) {
            error(conn, CODE_REFUSED, "No such user");
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "m" + ++lastId);
        if (personal) {
            m.addProperty("fromUserId", me);
            m.addProperty("fromUserName", user.get("userName").getAsString());
            m.addProperty("fromAvatar", user.get("avatar").getAsString());
            m.addProperty("toUserId", id(target));
            m.addProperty("toUserName", target.get("userName").getAsString());
            m.addProperty("toAvatar", target.get("avatar").getAsString());
        } else {
            m.addProperty("userId", String.valueOf(me));
            m.addProperty("userName", user.get("userName").getAsString());
            m.addProperty("avatar", user.get("avatar").getAsString());
            m.addProperty("userIdentity", isAdmin(user) ? 1 : 0);
            m.addProperty("userIdentityText", isAdmin(user) ? "Admin" : "");
        }
        m.addProperty("content", text(a, "content"));
        m.addProperty("contentType", a.has("contentType") ? text(a, "contentType") : "text");
        m.addProperty("imageUrl", text(a, "imageUrl"));
        m.addProperty("timestamp", System.currentTimeMillis());
        String conversation = personal ? conversationId(me, id(target)) : null;
        List<JsonObject> list = personal ? conversations.computeIfAbsent(conversation, k -> new ArrayList<>()) : room;
        JsonObject quoted = find(list, text(a, "replyToMessageId"));
        if (quoted != null) {
            JsonObject quote = new JsonObject();
            quote.addProperty("messageId", text(quoted, "messageId"));
            quote.addProperty("userName", text(quoted, personal ? "fromUserName" : "userName"));
            quote.addProperty("content", text(quoted, "content"));
            m.addProperty("replyToMessageId", text(quoted, "messageId"));
            m.add("quotedMessage", quote);
        }
        list.add(m);
        if (!personal) {
            broadcast(frame("CHAT", 0, "success", m));
            return;
        }
        unread.merge(id(target) + "/" + conversation, 1, Integer::sum);
        tokens.forEach((c, token) -> {
            JsonObject u = users.byToken(token);
            if (u != null && (id(u) == me || id(u) == id(target))) {
                send(c, "PRIVATE", m);
            }
        });
    }

    private void conversationList(WebSocket conn, JsonObject user, JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : conversations.entrySet()) {
            long me = id(user);
            long first = Long.parseLong(e.getKey().split(":")[0]);
            long other = first == me ? Long.parseLong(e.getKey().split(":")[1]) : first;
            JsonObject o = users.byId(other);
            if (!e.getKey().equals(conversationId(me, other)) || e.getValue().isEmpty() || o == null) {
                continue;
            }
            JsonObject last = e.getValue().get(e.getValue().size() - 1);
            JsonObject c = new JsonObject();
            c.addProperty("conversationId", e.getKey());
            c.addProperty("otherUserId", other);
            c.addProperty("otherUserName", o.get("userName").getAsString());
            c.addProperty("otherAvatar", o.get("avatar").getAsString());
            c.addProperty("unreadCount", unread.getOrDefault(me + "/" + e.getKey(), 0));
            c.addProperty("lastMessagePreview", text(last, "content"));
            c.addProperty("lastMessageTime", last.get("timestamp").getAsLong());
            c.addProperty("lastMessageType", text(last, "contentType"));
            c.addProperty("isOnline", tokens.values().stream().map(users::byToken)
                    .anyMatch(u -> u != null && id(u) == other));
            list.add(c);
        }
        list.sort((x, y) -> Long.compare(y.get("lastMessageTime").getAsLong(), x.get("lastMessageTime").getAsLong()));
        int page = number(a, "page", 1);
        JsonObject data = page(list, page, number(a, "pageSize", 50));
        data.add("conversations", data.remove("messages"));
        data.addProperty("page", page);
        data.addProperty("total", list.size());
        send(conn, "CONVERSATION_LIST", data);
    }

    private void onlineCount() {
        JsonObject data = new JsonObject();
        data.addProperty("onlineCount", tokens.values().stream().map(users::byToken)
                .filter(u -> u != null).map(ChatServer::id).distinct().count());
        data.addProperty("totalCount", members.size());
        broadcast(frame("ONLINE_COUNT", 0, "success", data));
    }

    private static JsonObject page(List<JsonObject> list, int page, int size) {
        int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(list.size(), from + size);
        JsonObject data = new JsonObject();
        data.add("messages", array(list.subList(from, to)));
        data.addProperty("hasMore", to < list.size());
        return data;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject find(List<JsonObject> list, String messageId) {
        return list.stream().filter(m -> text(m, "messageId").equals(messageId)).findFirst().orElse(null);
    }

    private static String conversationId(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    private static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static String token(ClientHandshake handshake) {
        Matcher m = TOKEN.matcher(handshake.getResourceDescriptor());
        return m.find() ? m.group(1) : null;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static void error(WebSocket conn, int code, String msg) {
        conn.send(frame("ERROR", code, msg, null));
    }

    private static void send(WebSocket conn, String type, JsonElement data) {
        conn.send(frame(type, 0, "success", data));
    }

    private static String frame(String type, int code, String msg, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("code", code);
        frame.addProperty("msg", msg);
        frame.add("data", data);
        return frame.toString();
    }
}
