package com.melbeza.imcore;

import static com.melbeza.steel.libutils.net.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melbeza.imcore.channel.event.IConnectStateListener;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.ImServer;
import backend.Peer;

/**
 * The IM long link end to end: member 10002 logs in through the app's own IM core (IMAccount, Session, the Mars
 * stand-in) to the backend replacement; member 10001 is a raw socket peer speaking the packet format, since
 * IMAccount is one per process. The backend is the sandbox's shared one and the IM server lives for the class,
 * because ServiceFactory and Session keep the addresses they first got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ImLinkTest {
    private static final String CONVERSATION = "10001:10002";

    private static BackendServer backend;
    private static ImServer im;

    private final List<ConnectState> states = new CopyOnWriteArrayList<>();
    private final IConnectStateListener stateListener = states::add;
    private final List<String> pushes = new CopyOnWriteArrayList<>();
    private final MessageListener pushListener = (type, body) -> pushes.add(body);
    private Peer peer;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = TestBackend.get();
        im = ImServer.start(backend.store(), 0);
    }

    @AfterClass
    public static void stopServer() {
        im.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(app);
        IMAccount.init(app);
        IMAccount.getInstance().registerConnectStateListener(stateListener);
        IMAccount.getInstance().getMessageDispatcher().registerListener((short) 11, pushListener);
    }

    @After
    public void tearDown() throws IOException {
        IMAccount.getInstance().unregisterConnectStateListener(stateListener);
        IMAccount.getInstance().setConnectionErrorListener(null);
        IMAccount.getInstance().getMessageDispatcher().unregisterListener((short) 11, pushListener);
        IMAccount.getInstance().logout(null);
        idle();
        if (peer != null) {
            peer.socket.close();
        }
    }

    @Test
    public void twoMembersExchangeATextMessage() throws Exception {
        // 10001 leaves a message while 10002 is offline: only the server's history has it
        peer = new Peer(backend.store().login("13800000001", "steel123"));
        peer.sendText("10001", "10002", "留言");
        assertTrue(peer.read().contains("\"messageId\""));

        Callback login = login("13800000002");
        waitFor("login", () -> login.successes == 1 && states.contains(ConnectState.CONNECTED));
        Conversation conversation = IMAccount.getInstance().getConversationManager().getConversationById(CONVERSATION);
        List<Message> received = new CopyOnWriteArrayList<>();
        conversation.setMsgCallBack(new Conversation.IMsgCallBack() {
            public void itemUpdate(Message msg) {
            }

            public void onReceiveMsg(Message msg) {
                received.add(msg);
            }

            public void onReceiveReadMsg(MessageReadModel readModel) {
            }
        });

        // 10001 writes to 10002 online: it arrives as a push and reaches the conversation
        peer.sendText("10001", "10002", "你好，我是10001");
        assertTrue(peer.read().contains("\"messageId\""));
        waitFor("the push", () -> received.size() == 1);
        assertEquals(1, pushes.size());
        assertEquals("10001", received.get(0).getFrom());
        assertEquals("你好，我是10001", received.get(0).getTextContent());

        // 10002 answers through the conversation; the server's id comes back and 10001 gets it
        Callback sent = new Callback();
        Message reply = (Message) YWMessageChannel.createTextMessage("hi");
        conversation.sendMessage(reply, 0, sent);
        waitFor("the send", () -> sent.successes == 1);
        assertNotEquals(0, reply.getMsgId());
        String relayed = peer.read();
        assertTrue(relayed, relayed.startsWith("11 0 ") && relayed.contains("\"fromId\":\"10002\"")
                && relayed.contains("hi"));

        // the history, loaded as the chat screen loads it (an emptied list, the newest page), holds all three once
        List<Message> messages = conversation.getMessageList();
        messages.clear();
        Callback history = new Callback();
        conversation.loadMessage(0, 20, Long.MAX_VALUE, history);
        waitFor("the history", () -> history.successes == 1);
        assertEquals(1, history.results[0]);
        List<String> texts = new ArrayList<>();
        for (Message message : messages) {
            texts.add(message.getTextContent());
        }
        assertEquals(Arrays.asList("留言", "你好，我是10001", "hi"), texts.subList(Math.max(0, texts.size() - 3), texts.size()));
        assertEquals(reply.getMsgId(), messages.get(messages.size() - 1).getMsgId());
    }

    @Test
    public void aConversationReadBackFromTheDatabaseIsTheOneStored() throws Exception {
        Callback login = login("13800000002");
        waitFor("login", () -> login.successes == 1 && states.contains(ConnectState.CONNECTED));
        peer = new Peer(backend.store().login("13800000001", "steel123"));
        peer.sendText("10001", "10002", "…");
        Thread.sleep(5); // a later time stamp
        peer.sendText("10001", "10002", "明天可发货");
        waitFor("both pushes", () -> pushes.size() == 2);
        idle();
        Conversation shown = IMAccount.getInstance().getConversationManager().getConversationById(CONVERSATION);
        int unread = shown.getUnreadCount();
        // the conversation is named after the sender, as the IM server passes his nickname on
        assertEquals("王采购", shown.getConversationModel().getDisplayName());

        // the next start reads the conversation list from the database
        IMAccount.getInstance().getConversationManager().clearData();
        Conversation read = IMAccount.getInstance().getConversationManager().getConversationById(CONVERSATION);
        assertNotEquals(shown, read);
        assertEquals(unread, read.getUnreadCount());
        assertEquals(0, read.getConversationModel().getLastMessage().getSubType());
        assertEquals("明天可发货", read.getConversationModel().getLastMessage().getTextContent());
        assertEquals("王采购", read.getConversationModel().getDisplayName());
    }

    @Test
    public void aRefusedLoginKeyIsReportedOnce() throws Exception {
        List<Integer> laterErrors = new CopyOnWriteArrayList<>();
        IMAccount.getInstance().setConnectionErrorListener((code, info) -> laterErrors.add(code));
        Callback login = login(null);
        waitFor("the refusal", () -> login.errors.size() == 1);
        // the link stays down: no second try with the refused key within the first redial pause
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("[401]", login.errors.toString());
        assertEquals("[]", laterErrors.toString());
        assertEquals(0, login.successes);
        assertFalse(states.contains(ConnectState.CONNECTED));
        assertEquals(ConnectState.NOT_CONNECTED, IMAccount.getInstance().getConnectState());
    }

    @Test
    public void theLinkComesBackAfterTheImServerRestarts() throws Exception {
        Callback login = login("13800000002");
        waitFor("login", () -> login.successes == 1 && states.contains(ConnectState.CONNECTED));

        int port = im.port();
        im.stop();
        waitFor("the drop", () -> IMAccount.getInstance().getConnectState() == ConnectState.NOT_CONNECTED);
        // on the same port, which the app's link dials again; the port freed may be held for a moment
        for (int tries = 0; ; tries++) {
            try {
                im = ImServer.start(backend.store(), port);
                break;
            } catch (java.net.BindException held) {
                if (tries == 50) {
                    throw held;
                }
                Thread.sleep(100);
            }
        }
        states.clear();
        waitFor("the new link", () -> states.contains(ConnectState.CONNECTED));

        peer = new Peer(backend.store().login("13800000001", "steel123"));
        peer.sendText("10001", "10002", "again");
        waitFor("a push over the new link", () -> pushes.size() == 1);
        assertTrue(pushes.get(0).contains("again"));
    }

    /** Logs in as the app does: the account holds the member and key, then IMAccount logs in with them. */
    private Callback login(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        AccountHelper account = AccountHelper.getInstance(app);
        account.setUserId("10002");
        account.setLoginKey(phone == null ? "refused-key" : backend.store().login(phone, "steel123"));
        Callback callback = new Callback();
        IMAccount.getInstance().login(account.getUserId(), account.getLoginKey(), callback);
        return callback;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final class Callback implements IWxCallback {
        volatile int successes;
        volatile Object[] results;
        final List<Integer> errors = new CopyOnWriteArrayList<>();

        public void onSuccess(Object... result) {
            results = result;
            successes++;
        }

        public void onError(int errCode, String errInfo) {
            errors.add(errCode);
        }

        public void onProgress(int progress) {
        }
    }
}
