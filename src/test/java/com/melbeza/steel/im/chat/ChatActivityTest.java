package com.melbeza.steel.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.GsonBuilder;
import com.melbeza.imcore.ConnectState;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.ImServer;

/**
 * The one-to-one chat screen over the app's IM core: member 10002 is logged in as the app logs in, member 10001 is a
 * raw socket peer on the IM server (see imcore.ImLinkTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static BackendServer backend;
    private static ImServer im;
    private Peer peer;
    private ActivityController<ChatActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = TestBackend.get(); // before the sandbox's first application
        // the IM core keeps the address it first got: reuse its port when another class started a server before
        String address = System.getProperty("steel.im.address");
        im = ImServer.start(backend.store(), address == null ? 0 : Integer.parseInt(address.split(":")[1]));
    }

    @AfterClass
    public static void stopServer() {
        im.stop();
    }

    @Before
    public void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(app);
        IMAccount.init(app);
        TestSession.start();
        TestSession.login("13800000002", "10002");
        AccountHelper account = AccountHelper.getInstance(app);
        List<Object> done = new ArrayList<>();
        IMAccount.getInstance().login(account.getUserId(), account.getLoginKey(), new IWxCallback() {
            public void onSuccess(Object... result) {
                done.add("ok");
            }

            public void onError(int code, String info) {
                done.add(code);
            }

            public void onProgress(int progress) {
            }
        });
        waitFor("login", () -> !done.isEmpty() && IMAccount.getInstance().getConnectState() == ConnectState.CONNECTED);
        assertEquals("[ok]", done.toString());
        peer = new Peer(backend.store().login("13800000001", "steel123"));
    }

    @After
    public void tearDown() throws IOException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        IMAccount.getInstance().logout(null);
        shadowOf(Looper.getMainLooper()).idle();
        peer.socket.close();
        TestSession.clear();
    }

    @Test
    public void typedTextIsSentToTheFriendAndTheFriendsAnswerShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createChatIntent(app, "10001", "张三", null)).setup();
        ChatActivity chat = controller.get();
        List<Message> shown = chat.getConversation().getMessageList();
        waitFor("the history", () -> chat.loadedPageCount == 1);

        EditText input = chat.findViewById(R.id.et_sendmessage);
        // nothing typed: the send button sends nothing
        chat.findViewById(R.id.btn_send).performClick();
        input.setText("hello");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("", input.getText().toString());
        String relayed = peer.readPush();
        assertTrue(relayed, relayed.contains("\"fromId\":\"10002\"") && relayed.contains("hello"));
        waitFor("the bubble", () -> "hello".equals(lastText(shown)));
        waitFor("the server's id", () -> last(shown).getMsgId() != 0);

        peer.sendText("10001", "10002", "你好，收到");
        waitFor("the answer on screen", () -> "你好，收到".equals(lastText(shown)));
        assertEquals("10001", last(shown).getFrom());

        // 举报: confirm, the report is sent, and the thanks dialog follows
        chat.showReportDialog();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_tv).performClick();
        waitFor("the thanks", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("我们已经收到您的举报信息，会尽快处理",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
    }

    private static Message last(List<Message> messages) {
        return messages.get(messages.size() - 1);
    }

    private static String lastText(List<Message> messages) {
        return messages.isEmpty() ? null : last(messages).getTextContent();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Member 10001 on a raw socket: frames of short type, int request id, int body length, body. */
    private static final class Peer {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        int requestId = 1;

        Peer(String loginKey) throws IOException {
            String[] address = im.address().split(":");
            socket = new Socket(address[0], Integer.parseInt(address[1]));
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            send(3, "{\"loginKey\":\"" + loginKey + "\"}");
            String answer = read();
            assertTrue(answer, answer.startsWith("4 1 ") && answer.contains("code:200"));
        }

        void sendText(String from, String to, String text) throws IOException {
            Message message = (Message) YWMessageChannel.createTextMessage(text);
            message.setFrom(from);
            message.setTo(to);
            message.setConversationId("10001:10002");
            send(9, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(message));
        }

        void send(int type, String json) throws IOException {
            byte[] body = ("WAG 1.0\ncontent-length:" + json.getBytes(StandardCharsets.UTF_8).length + "\n\n" + json)
                    .getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(frame);
            d.writeShort(type);
            d.writeInt(requestId++);
            d.writeInt(body.length);
            d.write(body);
            out.write(frame.toByteArray());
            out.flush();
        }

        /** The next message pushed to this member (type 11), skipping read notices. */
        String readPush() throws IOException {
            String packet;
            do {
                packet = read();
            } while (!packet.startsWith("11 "));
            return packet;
        }

        String read() throws IOException {
            short type = in.readShort();
            int id = in.readInt();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return type + " " + id + " " + new String(body, StandardCharsets.UTF_8);
        }
    }
}
