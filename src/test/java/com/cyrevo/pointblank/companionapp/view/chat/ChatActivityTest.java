/*
 * Runs ChatActivity against a StandInChatServer on a free local port, with an optional second
 * socket.io client that joins as Alice. openChat starts the server, points the pointblank.chat.url
 * system property at it, builds the activity and waits until the server counts the activity's own
 * connection. closeChat disconnects Alice if a test created her, stops the server and clears the
 * property. The tests cover sending, which shows a right bubble locally and reaches Alice with the
 * sender's name, receiving, which shows a profile row, the toolbar, and leaving the chat on
 * destroy.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.StandIn;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInChatServer;

/** ChatActivity against the stand-in chat server, with a second plain socket.io client on the other side. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh server.
     */
    private final StandInChatServer chat = new StandInChatServer();
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;
    /**
     * Stays null unless a test calls join, which is why closeChat checks it.
     */
    private Socket other;

    @Before
    public void openChat() throws Exception {
        // Port 0 lets the server take any free port, and port() is read only after start.
        chat.start(0);
        // Set before the activity is built, and cleared in closeChat so it does not leak into
        // later tests.
        System.setProperty("pointblank.chat.url", "http://127.0.0.1:" + chat.port() + "/");
        controller = Robolectric.buildActivity(ChatActivity.class).setup();
        activity = controller.get();
        // Waits for one user, the activity itself. The tests rely on this count to tell when Alice
        // has joined, at which point it becomes 2.
        StandIn.until(() -> chat.numUsers() == 1);
    }

    @After
    public void closeChat() {
        if (other != null) {
            other.disconnect();
        }
        chat.stop();
        System.clearProperty("pointblank.chat.url");
    }

    /** A second user joins as Alice and, once in, sends the given texts. */
    private Socket join(String... texts) throws Exception {
        Socket socket = IO.socket("http://127.0.0.1:" + chat.port() + "/");
        // Emitting inside the connect handler sends "add user" before any message, and sends the
        // texts in order once the socket is connected.
        socket.on(Socket.EVENT_CONNECT, args -> {
            socket.emit("add user", "Alice");
            for (String text : texts) {
                socket.emit("new message", text);
            }
        });
        socket.connect();
        return socket;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView_chatViewLayout);
    }

    private View row(int position) {
        // Measures and lays out the list at an exact 480x800 so it binds view holders. Without
        // this, findViewHolderForAdapterPosition can return null and .itemView throws.
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 480, 800);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The minute can roll over during the action, so either bracket time is accepted. For example,
     * if before is 10:59 and after is 11:00, both values pass, and anything else fails.
     */
    private static void assertTimeBetween(String before, String shown, String after) {
        assertTrue(shown, Arrays.asList(before, after).contains(shown));
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    @Test
    public void closingTheScreenLeavesTheChat() {
        controller.pause().stop().destroy();
        StandIn.until(() -> chat.numUsers() == 0);
    }

    @Test
    public void sendingShowsARightBubbleWithTheTimeAndClearsTheField() throws Exception {
        AtomicReference<JSONObject> received = new AtomicReference<>();
        other = join();
        // The listener runs on the socket's thread, and the AtomicReference lets the test thread
        // see the value.
        other.on("new message", args -> received.set((JSONObject) args[0]));
        // Sending only after both users are counted makes sure Alice is in the room to receive the
        // message.
        StandIn.until(() -> chat.numUsers() == 2);

        EditText field = activity.findViewById(R.id.editText_chatActivity_textField);
        field.setText("Ready for the match?");
        String before = now();
        activity.findViewById(R.id.button_chatActivity_textSubmit).performClick();
        String after = now();

        assertEquals("", field.getText().toString());
        // The bubble appears straight after the click, without waiting for the server to echo it.
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(ChatAdapter.ChatViewTypes.ChatViewType.TYPE_CHAT_BUBBLE_RIGHT.ordinal(), list().getAdapter().getItemViewType(0));
        View bubble = row(0);
        assertEquals("Ready for the match?", text(bubble, R.id.textView_chatBubbleRight_text));
        assertTimeBetween(before, text(bubble, R.id.textView_chatBubbleRight_date), after);

        StandIn.until(() -> received.get() != null);
        assertEquals("Ready for the match?", received.get().getString("message"));
        // Checks that the server relays the activity user's name along with the text.
        assertEquals("Pinocchio", received.get().getString("username"));
    }

    @Test
    public void anIncomingMessageShowsAsAProfileRowWithNameTextAndTime() throws Exception {
        // Read before join because the message can arrive at any time after connect.
        String before = now();
        other = join("gg, rematch?");
        StandIn.until(() -> list().getAdapter().getItemCount() == 1);
        String after = now();

        assertEquals(ChatAdapter.ChatViewTypes.ChatViewType.TYPE_PROFILE_VIEW.ordinal(), list().getAdapter().getItemViewType(0));
        View profile = row(0);
        assertEquals("Alice", text(profile, R.id.textView_chatBubbleProfile_userNickName));
        assertEquals("gg, rematch?", text(profile, R.id.textView_chatBubbleProfile_text));
        assertTimeBetween(before, text(profile, R.id.textView_chatBubbleProfile_date), after);
    }

    @Test
    public void theToolbarShowsTheTitleAndTheBackBarCloses() {
        View bar = activity.getSupportActionBar().getCustomView();
        // The custom action bar view has to be placed directly inside the layout's toolbar.
        assertSame(activity.findViewById(R.id.toolbar), bar.getParent());
        assertEquals(activity.getString(R.string.chatActivity_actionbarTitle), text(bar, R.id.textView_actionBar_title));

        // Tapping the left container of the bar finishes the activity.
        bar.findViewById(R.id.frameLayout_actionBar_leftContainer).performClick();
        assertTrue(activity.isFinishing());
    }
}
