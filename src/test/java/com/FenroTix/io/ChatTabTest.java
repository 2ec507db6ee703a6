/*
 * Exercises MainActivity's chat tab and its pinned-message and private-chat screens under
 * Robolectric. Other users are simulated by Peer, an OkHttp WebSocket client connected to the
 * backend's chatroom endpoint. Each test must set the backend field first, because member and Peer
 * read it. chatTab then prepares a member, logs in, launches the app, opens the tab and waits for
 * WsManager to connect. Peer records every JSON frame it receives so a test can wait for a frame
 * of a given type, and row finds a message row matching a predicate. After each test, leaveTheChat
 * disconnects the WsManager singleton, closes every peer socket and resets process-wide state, so
 * no connection carries into the next test.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.runUntil;
import static com.FenroTix.io.AppTestSupport.started;
import static com.FenroTix.io.AppTestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.activity.chat.PinnedMessagesActivity;
import com.FenroTix.io.activity.chat.PrivateChatActivity;
import com.FenroTix.io.activity.chat.PrivateChatListActivity;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
import com.FenroTix.io.fragment.ChatFragment;
import com.FenroTix.io.fragment.FreeFragment;
import com.FenroTix.io.network.WsManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.backend.BackendServer;
import standin.backend.ChatServer;
import standin.backend.Users;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ChatTabTest {

    /** chat-seed.json's admin. */
    private static final String ADMIN = "13800000001";

    /**
     * Must be assigned at the start of each test, before member, chatTab or Peer use it.
     */
    private BackendServer backend;
    private MainActivity main;
    /** The chat tab's own views (the other tabs reuse some of its ids). */
    private View room;
    private ChatFragment chat;
    /**
     * The app user's login result, set by chatTab or directly by a test.
     */
    private JsonObject me;
    /**
     * Every peer socket opened in the test, kept so leaveTheChat can close them all.
     */
    private final List<WebSocket> peers = new ArrayList<>();

    /** Leaves the room and, as a new process would, none of the app's process-wide state. */
    @After
    public void leaveTheChat() {
        // Closes the app's singleton connection first, then each peer with normal-closure code
        // 1000.
        WsManager.getInstance().disconnect();
        peers.forEach(peer -> peer.close(1000, null));
        AppTestSupport.freshProcess();
    }

    /** A user at the chat's mining threshold, with a picture unless told otherwise; logged in. */
    private JsonObject member(String phone, boolean avatar) {
        Users users = backend.state().users();
        int id = users.createLoggedIn(phone).get("id").getAsInt();
        // up to the threshold only: the ranking the free tests read is shared by the whole run
        backend.state().free().credit(id, Math.max(0, ChatServer.MIN_INCOME - backend.state().free().account(id).get("incomeAll").getAsDouble()));
        // An empty avatar string is what theFirstSendOfTheDayAsksForAPictureAndName relies on to
        // trigger the settings prompt.
        users.update(id, "avatar", new JsonPrimitive(avatar ? backend.origin() + "/static/token_tst.png" : ""));
        // Returns a fresh login whose token a Peer can connect with.
        return users.login(phone);
    }

    /** The chat tab as this member opens it in the app, once connected; its message list. */
    private RecyclerView chatTab(String phone, boolean avatar) {
        member(phone, avatar);
        me = AppTestSupport.logIn(phone);
        main = LauncherTest.launch();
        openChatTab();
        assertTrue(runUntil(() -> WsManager.getInstance().isConnected(), 10000));
        // A condition that never holds, so this simply runs the loop for 300 ms after connecting
        // before the list is returned.
        runUntil(() -> false, 300);
        return room.findViewById(R.id.messagesList);
    }

    private void openChatTab() {
        click(main, R.id.tv_chat);
        // Picks the ChatFragment among the attached fragments; get() throws if the tab click did
        // not add one.
        chat = (ChatFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatFragment).findFirst().get();
        room = chat.getView();
    }

    private void tap(int id) {
        room.findViewById(id).performClick();
        runUntil(() -> true, 100);
    }

    private void write(String text) {
        ((TextView) room.findViewById(R.id.messageInput)).setText(text);
        tap(R.id.messageSendButton);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the last view of the screen showing this text (a popup's button). */
    private static void clickText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the last matching view; with no match, get throws IndexOutOfBoundsException.
        found.get(found.size() - 1).performClick();
        runUntil(() -> true, 100);
    }

    private static byte[] download(String url) throws IOException {
        // readAllBytes needs Java 9 or later; the download fetches the URL's full content.
        return new URL(url).openStream().readAllBytes();
    }

    private String title() {
        return text(room, R.id.tv_title);
    }

    /** The list row that passes the test, once it is there; null when none comes. */
    private static View row(RecyclerView list, Predicate<View> test) {
        // A one-element array lets the polling lambda hand its result back.
        View[] found = new View[1];
        runUntil(() -> {
            // Each poll scrolls to the top and checks only the rows currently attached, so a row
            // outside the visible window is not found.
            list.scrollToPosition(0);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = test.test(list.getChildAt(i)) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    private static Predicate<View> text(String text) {
        // Image rows hide their bubble, so this matches only visible text bubbles whose text is
        // exactly equal.
        return row -> row.findViewById(R.id.bubble) != null && row.findViewById(R.id.bubble).getVisibility() == View.VISIBLE
                && text.equals(text(row, R.id.messageText));
    }

    /** Another user's chat connection: what it receives, frame by frame. */
    private final class Peer extends WebSocketListener {
        /**
         * OkHttp calls onMessage on its own thread while the test thread streams the list, hence a
         * copy-on-write list.
         */
        final List<JsonObject> frames = new CopyOnWriteArrayList<>();
        final JsonObject user;
        final WebSocket socket;

        Peer(JsonObject user) {
            this.user = user;
            // replaceFirst turns http into ws, and https into wss; the login token goes in the
            // query string.
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(backend.baseUrl().replaceFirst("^http", "ws")
                    + "chatroom?token=" + user.get("token").getAsString()).build(), this);
            // Registered so leaveTheChat closes it even if the test fails.
            peers.add(socket);
            // The constructor returns only once the server has sent HISTORY, so the peer is in the
            // room by then; otherwise the test fails after 5 s.
            assertNotNull(frame("HISTORY", f -> true));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            frames.add(JsonParser.parseString(text).getAsJsonObject());
        }

        /** Sends an action with its text fields (name, value, name, value...). */
        void send(String action, String... fields) {
            JsonObject request = new JsonObject();
            request.addProperty("action", action);
            // Fields are read in name/value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < fields.length; i += 2) {
                request.addProperty(fields[i], fields[i + 1]);
            }
            socket.send(request.toString());
        }

        /** The first frame of this type that passes the test, once it comes; null when none does. */
        JsonObject frame(String type, Predicate<JsonObject> test) {
            JsonObject[] found = new JsonObject[1];
            // Re-scans every recorded frame on each poll and returns the earliest match, so frames
            // that arrived before the call still count.
            runUntil(() -> (found[0] = frames.stream().filter(f -> type.equals(f.get("type").getAsString()) && test.test(f))
                    .findFirst().orElse(null)) != null, 5000);
            return found[0];
        }
    }

    private static Predicate<JsonObject> content(String text) {
        // Reads data.content; a frame without it throws.
        return f -> text.equals(f.getAsJsonObject("data").get("content").getAsString());
    }

    @Test
    public void aRoomMessageReachesTheOtherUserAndTheHistoryWithTheOnlineCount() {
        backend = AppTestSupport.backend();
        RecyclerView list = chatTab("13912348002", true);
        Peer peer = new Peer(member("13912348001", true));
        // The title's prefix reflects the number of connected users: 2 here, 3 after the later
        // peer joins, and 2 again once it leaves.
        assertTrue(title(), runUntil(() -> title().startsWith("Fan\u804a\u5929\u5ba4\uff082/"), 5000));

        write("hello from the app");
        JsonObject sent = peer.frame("CHAT", content("hello from the app"));
        // The frame the peer receives must carry the app user's id as its sender.
        assertEquals(me.get("id").getAsString(), sent.getAsJsonObject("data").get("userId").getAsString());
        assertNotNull(row(list, text("hello from the app")));

        peer.send("chat", "content", "hello from the peer");
        assertEquals(peer.user.get("userName").getAsString(), text(row(list, text("hello from the peer")), R.id.messageUser));

        Peer later = new Peer(member("13912348003", true));
        String history = later.frame("HISTORY", f -> true).toString();
        // History keeps send order: the app's message comes before the peer's.
        assertTrue(history.indexOf("hello from the app") < history.indexOf("hello from the peer"));
        assertTrue(runUntil(() -> title().startsWith("Fan\u804a\u5929\u5ba4\uff083/"), 5000));
        later.socket.close(1000, null);
        // Allows up to 15 s for the count to drop after the socket closes.
        assertTrue(runUntil(() -> title().startsWith("Fan\u804a\u5929\u5ba4\uff082/"), 15000));

        // A check-in made on the server side must appear in the tab with the peer's name.
        backend.chat().checkIn(peer.user);
        assertTrue(runUntil(() -> (peer.user.get("userName").getAsString() + " \u7b7e\u5230\u4e86")
                .equals(text(room, R.id.checkin_text)), 5000));
    }

    @Test
    public void aPictureIsUploadedAndShownAndAnUnreadableOneIsReported() throws IOException {
        backend = AppTestSupport.backend();
        RecyclerView list = chatTab("13800000002", true);
        Peer peer = new Peer(member("13912348011", true));
        // This test's user differs from the others because the seed lets it send pictures.
        assertEquals("chat-seed.json lets this user send pictures", View.VISIBLE, room.findViewById(R.id.iv_add_image).getVisibility());
        // The gallery's answers, as the activity hands them on (Robolectric cannot resolve the picker
        // intent with the Android-flavoured Guava on this class path).
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nowhere.png"))));
        // A file that does not exist must produce a toast and a "get_file" report on the backend.
        assertEquals("Failed to read image file", ShadowToast.getTextOfLatestToast());
        assertTrue(runUntil(() -> backend.chat().reports().stream().anyMatch(r -> "get_file".equals(r.get("stage").getAsString())), 5000));
        byte[] picture = download(backend.origin() + "/static/token_tst.png");
        // Real PNG bytes written to the cache and passed as a file Uri; the peer's image frame
        // must point to a URL that serves the same bytes.
        File file = new File(main.getCacheDir(), "picked.png");
        Files.write(file.toPath(), picture);
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        JsonObject image = peer.frame("CHAT", f -> "image".equals(f.getAsJsonObject("data").get("contentType").getAsString()))
                .getAsJsonObject("data");
        assertArrayEquals(picture, download(image.get("imageUrl").getAsString()));
        View row = row(list, r -> r.findViewById(R.id.messageImage) != null && r.findViewById(R.id.messageImage).isShown());
        // Image rows hide the text bubble.
        assertEquals(View.GONE, row.findViewById(R.id.bubble).getVisibility());
        assertTrue(runUntil(() -> ((ImageView) row.findViewById(R.id.messageImage)).getDrawable() instanceof BitmapDrawable, 5000));
    }

    @Test
    public void theAdminRepliesPinsUnpinsDeletesAndMutes() {
        backend = AppTestSupport.backend();
        RecyclerView list = chatTab(ADMIN, true);
        Peer peer = new Peer(member("13912348021", true));
        peer.send("chat", "content", "pin this");
        // Long-pressing a bubble opens the message menu; its items are looked up through main's
        // window.
        row(list, text("pin this")).findViewById(R.id.bubble).performLongClick();
        click(main, R.id.tv_reply);
        assertEquals("pin this", text(room.findViewById(R.id.rl_reply_hint), R.id.tv_reply_hint_content));
        write("a reply");
        // The reply's frame must quote the original message's content.
        assertEquals("pin this", peer.frame("CHAT", content("a reply")).getAsJsonObject("data")
                .getAsJsonObject("quotedMessage").get("content").getAsString());
        assertEquals("pin this", text(row(list, text("a reply")), R.id.tv_quoted_content));

        row(list, text("pin this")).findViewById(R.id.bubble).performLongClick();
        click(main, R.id.tv_pin_message);
        assertNotNull(peer.frame("PINNED", content("pin this")));
        View bar = room.findViewById(R.id.ll_pinned_bar);
        assertTrue(runUntil(() -> bar.getVisibility() == View.VISIBLE && "pin this".equals(text(bar, R.id.tv_pinned_content)), 5000));

        // Tapping the pinned bar starts the pinned list, which is rebuilt from the intent main
        // started.
        tap(R.id.ll_pinned_bar);
        PinnedMessagesActivity pins = Robolectric.buildActivity(PinnedMessagesActivity.class,
                started(main, PinnedMessagesActivity.class)).setup().get();
        row(pins.findViewById(R.id.messagesList), text("pin this")).findViewById(R.id.bubble).performLongClick();
        // In the pinned list the same menu item unpins: the peer receives UNPINNED and the bar on
        // the tab disappears.
        click(pins, R.id.tv_pin_message);
        assertNotNull(peer.frame("UNPINNED", f -> true));
        assertTrue(runUntil(() -> bar.getVisibility() == View.GONE, 5000));

        row(list, text("a reply")).findViewById(R.id.bubble).performLongClick();
        click(main, R.id.tv_delete_message);
        // Deleting asks for confirmation, answered here with OK.
        clickText(main, main.getString(android.R.string.ok));
        assertNotNull(peer.frame("MESSAGE_DELETED", f -> true));
        // row gives up after 5 s and returns null, which is what the outer poll waits for.
        assertTrue(runUntil(() -> row(list, text("a reply")) == null, 5000));

        // Tapping an avatar opens the user menu; the 300 ms pause lets the ban duration choices
        // appear before one is tapped.
        row(list, text("pin this")).findViewById(R.id.messageAvatar).performClick();
        click(main, R.id.tv_ban_user);
        runUntil(() -> false, 300);
        click(main, R.id.tv_ban_24h);
        assertTrue(runUntil(() -> "User banned for 24 hours".equals(ShadowToast.getTextOfLatestToast()), 5000));
        peer.send("chat", "content", "still here?");
        // Once muted, the peer's next chat is answered with an ERROR frame carrying CODE_MUTED.
        assertEquals(ChatServer.CODE_MUTED, peer.frame("ERROR", f -> true).get("code").getAsInt());
    }

    @Test
    public void theAdminsBanFromThePinnedListAndFromAPrivateChatSaysItWorked() {
        backend = AppTestSupport.backend();
        RecyclerView list = chatTab(ADMIN, true);
        Peer peer = new Peer(member("13912348022", true));
        peer.send("chat", "content", "pin and ban");
        // Sent before any screens open, so the private message is waiting when the private chat
        // opens.
        peer.send("private", "targetUserId", me.get("id").getAsString(), "content", "a word in private");
        row(list, text("pin and ban")).findViewById(R.id.bubble).performLongClick();
        click(main, R.id.tv_pin_message);
        assertTrue(runUntil(() -> room.findViewById(R.id.ll_pinned_bar).getVisibility() == View.VISIBLE, 5000));
        tap(R.id.ll_pinned_bar);
        PinnedMessagesActivity pins = Robolectric.buildActivity(PinnedMessagesActivity.class,
                started(main, PinnedMessagesActivity.class)).setup().get();
        row(pins.findViewById(R.id.messagesList), text("pin and ban")).findViewById(R.id.messageAvatar).performClick();
        click(pins, R.id.tv_ban_user);
        runUntil(() -> false, 300);
        click(pins, R.id.tv_ban_24h);
        assertTrue(runUntil(() -> "\u5c01\u7981\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()), 5000));

        row(list, text("pin and ban")).findViewById(R.id.messageAvatar).performClick();
        click(main, R.id.tv_private_chat);
        PrivateChatActivity talk = Robolectric.buildActivity(PrivateChatActivity.class,
                started(main, PrivateChatActivity.class)).setup().get();
        row(talk.findViewById(R.id.messagesList), text("a word in private")).findViewById(R.id.messageAvatar).performClick();
        click(talk, R.id.tv_ban_user);
        runUntil(() -> false, 300);
        // Clears the earlier identical toast so only the private chat's ban can satisfy the wait.
        ShadowToast.reset();
        click(talk, R.id.tv_ban_24h);
        assertTrue(runUntil(() -> "\u5c01\u7981\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aMutedUsersSendIsRefusedWithTheAppsMessage() {
        backend = AppTestSupport.backend();
        RecyclerView list = chatTab("13912348031", true);
        // The mute is applied on the server after the app has connected.
        backend.chat().mute(me.get("id").getAsLong(), 24);
        write("can anyone hear me");
        TextView error = room.findViewById(R.id.tv_connection_error);
        assertTrue(runUntil(() -> "\u7528\u6237\u88ab\u7981\u8a00".equals(error.getText().toString()), 5000));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are muted"));
        // The refused message never appears as a row.
        assertNull(row(list, text("can anyone hear me")));
    }

    @Test
    public void aPrivateMessageRaisesTheBadgeAndTheUnreadCountUntilItIsRead() {
        backend = AppTestSupport.backend();
        chatTab("13912348041", true);
        Peer peer = new Peer(member("13912348042", true));
        peer.send("private", "targetUserId", me.get("id").getAsString(), "content", "just for you");
        TextView badge = main.findViewById(R.id.tv_chat_unread_badge);
        assertTrue(runUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())
                && "1".equals(text(room.findViewById(R.id.rl_private_msg_btn), R.id.tv_unread_count)), 5000));

        tap(R.id.rl_private_msg_btn);
        // Opening the private message list hides the tab badge at once.
        assertEquals(View.GONE, badge.getVisibility());
        PrivateChatListActivity conversations = Robolectric.buildActivity(PrivateChatListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView items = conversations.findViewById(R.id.rv_conversation_list);
        assertTrue(runUntil(() -> items.getChildCount() == 1 && "1".equals(text(items.getChildAt(0), R.id.tv_unread_count))
                && "just for you".equals(text(items.getChildAt(0), R.id.tv_last_message)), 5000));
        click(main, R.id.tv_chat);
        // Returning to the tab brings the badge back, because the conversation is still unread.
        assertTrue("not read yet", runUntil(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE, 5000));

        items.getChildAt(0).performClick();
        PrivateChatActivity talk = Robolectric.buildActivity(PrivateChatActivity.class,
                shadowOf(conversations).getNextStartedActivity()).setup().get();
        assertNotNull(row(talk.findViewById(R.id.messagesList), text("just for you")));
        type(talk, R.id.messageInput, "got it");
        click(talk, R.id.messageSendButton);
        assertNotNull(peer.frame("PRIVATE", content("got it")));
        // Replying in the conversation updates its last message and hides its unread count.
        assertTrue(runUntil(() -> "got it".equals(text(items.getChildAt(0), R.id.tv_last_message))
                && items.getChildAt(0).findViewById(R.id.tv_unread_count).getVisibility() == View.GONE, 5000));
        click(main, R.id.tv_chat);
        // Lets the tab refresh for 500 ms before checking that both unread indicators are gone.
        runUntil(() -> false, 500);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.tv_unread_count).getVisibility());
    }

    @Test
    public void aMinerPastTheThresholdOnTheFreeTabGetsIntoTheRoom() {
        backend = AppTestSupport.backend();
        me = AppTestSupport.logIn("13912348053");
        // 3,200,000 is enough for the room to admit this user, and the Free tab shows it with
        // grouping separators.
        backend.state().free().credit(me.get("id").getAsInt(), 3_200_000);
        main = LauncherTest.launch();
        click(main, R.id.tv_free);
        View free = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FreeFragment).findFirst().get().getView();
        assertTrue("the Free tab shows it", runUntil(() -> "3,200,000".equals(text(free, R.id.tv_all)), 5000));
        openChatTab();
        assertTrue(runUntil(() -> WsManager.getInstance().isConnected(), 10000));
        assertEquals(View.GONE, room.findViewById(R.id.tv_connection_error).getVisibility());
    }

    @Test
    public void theChatStaysShutUnderTheMiningThreshold() {
        backend = AppTestSupport.backend();
        me = AppTestSupport.logIn("13912348051");
        // One below MIN_INCOME: after 2 s the socket must still be closed and the tab must show
        // its error text instead.
        backend.state().free().credit(me.get("id").getAsInt(), ChatServer.MIN_INCOME - 1);
        main = LauncherTest.launch();
        openChatTab();
        runUntil(() -> false, 2000);
        assertFalse(WsManager.getInstance().isConnected());
        assertEquals("\u6316FAN\u672a\u591f300\u4e07\u529f\u80fd\u6682\u4e0d\u5f00\u653e", text(room, R.id.tv_connection_error));
    }

    @Test
    public void theFirstSendOfTheDayAsksForAPictureAndName() {
        backend = AppTestSupport.backend();
        // No avatar, so the day's first send shows the prompt to go to settings.
        RecyclerView list = chatTab("13912348052", false);
        write("first words today");
        clickText(main, main.getString(R.string.chatroom_go_settings));
        assertEquals(FreeUserSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Following the prompt leaves the typed text unsent in the input.
        assertEquals("the prompt stopped the send", "first words today", text(room, R.id.messageInput));

        // The second send goes through because the prompt is shown only once a day.
        tap(R.id.messageSendButton);
        assertNotNull("asked once a day", row(list, text("first words today")));
    }
}
