package com.melbeza.steel.im.chat;

import static com.melbeza.steel.libutils.net.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.melbeza.imcore.ConnectState;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.choosereceiver.ChooseReceiverActivity;
import com.melbeza.steel.im.conversation.ConversationFragment;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.imcore.util.Constants;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.ImServer;
import backend.Peer;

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
        im = startIm(backend);
    }

    /** The IM core keeps the address it first got: the server reuses its port when another class started one before. */
    static ImServer startIm(BackendServer backend) throws IOException {
        String address = System.getProperty("steel.im.address");
        return ImServer.start(backend.store(), address == null ? 0 : Integer.parseInt(address.split(":")[1]));
    }

    @AfterClass
    public static void stopServer() {
        im.stop();
    }

    @Before
    public void logIn() throws Exception {
        logInSeller();
        peer = new Peer(backend.store().login("13800000001", "steel123"));
    }

    /** Seller 10002 logged into the app and, as the app's session does, into the IM server. */
    static void logInSeller() throws Exception {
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
    }

    @After
    public void tearDown() throws IOException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        // one's own bubble stands in the right half of the 720 px wide list, the other side's in the left
        int[] mine = new int[2];
        int[] theirs = new int[2];
        awaitBubble(chat, R.id.right_text, "hello").getLocationInWindow(mine);
        awaitBubble(chat, R.id.left_text, "你好，收到").getLocationInWindow(theirs);
        assertTrue(mine[0] + "/" + theirs[0], mine[0] > 360 && theirs[0] < 360);

        // 举报: confirm, the report is sent, and the thanks dialog follows
        chat.showReportDialog();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_tv).performClick();
        waitFor("the thanks", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("我们已经收到您的举报信息，会尽快处理",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aPushedMessageGetsItsRowInTheMessagesTab() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment tab = new ConversationFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        int rows = tab.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.conversation_list).getAdapter().getItemCount();

        Peer manager = new Peer(backend.store().login("13800000004", "steel123")); // a member 10002 never talked to
        try {
            manager.sendText("10004", "10002", "10002:10004", "询价单已更新");
            waitFor("the row", () -> TestSession.layOut(main) && find(tab.getView(), R.id.content, "询价单已更新") != null);
        } finally {
            manager.socket.close();
        }
        assertEquals(rows + 1, tab.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.conversation_list)
                .getAdapter().getItemCount());
    }

    @Test
    public void longPressOnATextOffersCopyTransmitDingAndCopyFillsTheClipboard() throws Exception {
        ChatActivity chat = openChat("10001");
        peer.sendText("10001", "10002", "规格 Q235 20吨");
        TextView bubble = awaitBubble(chat, R.id.left_text, "规格 Q235 20吨");

        bubble.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[复制, 转发, DING]", itemTexts(menu));
        shadowOf(menu).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("规格 Q235 20吨", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void transmittedTextReachesTheConversationPickedAndConfirmed() throws Exception {
        ChatActivity chat = openChat("10001");
        peer.sendText("10001", "10002", "请转给采购");
        TextView bubble = awaitBubble(chat, R.id.left_text, "请转给采购");

        bubble.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 转发
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChooseReceiverActivity.class.getName(), pick.getComponent().getClassName());
        ChooseReceiverActivity chooser = Robolectric.buildActivity(ChooseReceiverActivity.class, pick).setup().get();
        TestSession.layOut(chooser);
        TextView row = find(chooser.getWindow().getDecorView(), R.id.name, null);
        ((View) row.getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        assertTrue(chooser.isFinishing());

        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        String relayed = peer.readPush();
        assertTrue(relayed, relayed.contains("\"fromId\":\"10002\"") && relayed.contains("请转给采购"));
    }

    @Test
    public void aTextSentOfflineFailsAndIsResentOnceOnlineWithOneAutoReplyThatDay() throws Exception {
        List<String> autoReplies = new CopyOnWriteArrayList<>();
        backend.store().addListener((path, params, member) -> {
            if (path.endsWith("/app/doautoreply")) {
                autoReplies.add(params.get("fromId") + ">" + params.get("toId"));
            }
        });
        ChatActivity chat = openChat("10003"); // a member no other test here writes to: no auto-reply yet today
        int port = im.port();
        View failed;
        List<Message> shown = chat.getConversation().getMessageList();
        try {
            im.stop(); // the link drops while the chat is open
            waitFor("the drop", () -> IMAccount.getInstance().getConnectState() == ConnectState.NOT_CONNECTED);
            EditText input = chat.findViewById(R.id.et_sendmessage);
            input.setText("在吗");
            chat.findViewById(R.id.btn_send).performClick();
            waitFor("the failure", () -> "在吗".equals(lastText(shown))
                    && last(shown).getHasSend() == com.melbeza.imcore.conversation.YWMessageType.SendState.failed);
            TextView bubble = awaitBubble(chat, R.id.right_text, "在吗");
            failed = ((ViewGroup) bubble.getParent().getParent().getParent().getParent()).getChildAt(0);
            assertTrue(failed instanceof ImageView && failed.isShown());
        } finally {
            im = ImServer.start(backend.store(), port);
        }
        waitFor("the link again", () -> IMAccount.getInstance().getConnectState() == ConnectState.CONNECTED);
        peer = new Peer(backend.store().login("13800000003", "steel123"));
        failed.performClick();
        Dialog resend = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) resend).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
        String relayed = peer.readPush();
        assertTrue(relayed, relayed.contains("在吗"));
        waitFor("the sent state", () -> last(shown).getHasSend() == com.melbeza.imcore.conversation.YWMessageType.SendState.sended);
        waitFor("the auto-reply", () -> !autoReplies.isEmpty());
        assertEquals(1, autoReplies.size());
    }

    @Test
    public void goodsCardFromAGoodsPageGoesOutAsSubtype69WithItsFallbackText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ChatActivity.createChatIntent(app, "10001", "张三", null).putExtra(ChatActivity.EXTRA_GOODS_MSG_MODEL,
                "{\"productId\":\"p88\",\"linkCardTitle\":\"螺纹钢 HRB400\",\"linkCardPrice\":\"3650\",\"linkCardUnit\":\"吨\"}");
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // the card goes out after the history and the server's go-ahead: both answer on the main thread
        waitFor("the goods card", () -> controller.get().productCardSent);
        String relayed = peer.readPush();
        assertTrue(relayed, relayed.contains("\"msgType\":69") && relayed.contains("螺纹钢 HRB400")
                && relayed.contains("您的版本不支持该类型显示，请下载最新版本"));
    }

    @Test
    public void incomingTextOnAnotherScreenIsNotifiedWithBannerAndTheSoundSettingHolds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationSettings.init(app); // as the login callback does
        // the activity stack follows the application it was first started with: this test's one, as on a device
        org.robolectric.util.ReflectionHelpers.setField(com.melbeza.steel.libutils.utils.ActivityStack.getInstance(), "initialized", false);
        com.melbeza.steel.libutils.utils.ActivityStack.getInstance().init(app);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<View> banners = new CopyOnWriteArrayList<>(); // the banner slides in and out over the screen
        ((ViewGroup) home.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                banners.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        peer.sendText("10001", "10002", "今天能发货吗");
        waitFor("the notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification first = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(String.valueOf(first.extras.getCharSequence(Notification.EXTRA_TEXT)),
                String.valueOf(first.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("今天能发货吗"));
        assertEquals(Uri.parse("android.resource://" + app.getPackageName()), first.sound);
        Intent open = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10001", open.getStringExtra("friendId"));

        waitFor("the banner", () -> !banners.isEmpty());
        View banner = banners.get(0);
        assertEquals("今天能发货吗", ((TextView) banner.findViewById(R.id.content)).getText().toString());
        banner.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra(ChatActivity.EXTRA_FRIEND_ID));

        NotificationSettings.setSoundEnabled(false); // the sound switch of the message settings
        peer.sendText("10001", "10002", "收到请回");
        waitFor("the second notification", () -> String.valueOf(shadowOf(manager).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT)).contains("收到请回"));
        assertEquals(null, shadowOf(manager).getAllNotifications().get(0).sound);
    }

    @Test
    public void systemNotificationsShowTheEmptyHeaderWithoutHistoryAndOpenANoticesLink() throws Exception {
        ChatActivity chat = openChat(Constants.SYSTEM_NOTIFICATION);
        assertEquals(1, chat.lRecyclerAdapter.getHeaderViews().size());
        assertEquals(View.GONE, chat.findViewById(R.id.bar_bottom).getVisibility());
        controller.pause().stop().destroy();

        // a notice with a link, as the platform sends it (subtype 70), opens its page in the app's web view
        com.google.gson.JsonObject notice = new com.google.gson.JsonObject();
        notice.addProperty("fromId", Constants.SYSTEM_NOTIFICATION);
        notice.addProperty("toId", "10002");
        notice.addProperty("conversationId", "10002:" + Constants.SYSTEM_NOTIFICATION);
        notice.addProperty("messageId", 990002);
        notice.addProperty("timestamp", System.currentTimeMillis());
        notice.addProperty("msgType", 70);
        notice.addProperty("content", "{\"title\":\"认证已通过\",\"link\":{\"text\":\"查看详情\",\"url\":\"https://m.tradeportal.example/auth/result\"}}");
        backend.store().keep("messages", notice);
        ChatActivity again = openChat(Constants.SYSTEM_NOTIFICATION);
        TextView link = awaitBubble(again, R.id.link, "查看详情");
        assertEquals(0, again.lRecyclerAdapter.getHeaderViews().size());
        link.performClick();
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(com.melbeza.steel.im.web.WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("https://m.tradeportal.example/auth/result"));
    }

    @Test
    public void aTappedFaceInTheSmileyPanelGoesIntoTheInput() throws Exception {
        ChatActivity chat = openChat("10001");
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.layOut(chat);
        View panel = chat.findViewById(R.id.emojicon_menu_container);
        assertTrue(panel.isShown());
        waitFor("the faces", () -> TestSession.layOut(chat) && firstFace(panel) != null && firstFace(panel).getWidth() > 0);
        View face = firstFace(panel);
        touch(face, android.view.MotionEvent.ACTION_DOWN);
        touch(face, android.view.MotionEvent.ACTION_UP);
        assertEquals("/:wx", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void aTappedHintQuestionIsSentToTheFriend() throws Exception {
        ChatActivity chat = openChat("10001");
        com.melbeza.steel.im.model.HintMsgQuestion question = new com.melbeza.steel.im.model.HintMsgQuestion();
        question.questionId = 1;
        question.questionContent = "请问价格含税吗？";
        new HintQuestionCallback(chat).onSuccess(new ArrayList<>(Arrays.asList(question))); // the server's questions for a typed keyword
        chat.findViewById(R.id.hint1).performClick();
        String relayed = peer.readPush();
        assertTrue(relayed, relayed.contains("请问价格含税吗？"));
    }

    @Test
    public void aVoiceRecordingReleasedUnderASecondIsRefusedAsTooShort() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat("10001");
        int before = chat.getConversation().getMessageList().size();
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        assertTrue(speak.isShown());
        touch(speak, android.view.MotionEvent.ACTION_DOWN);
        touch(speak, android.view.MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录音时间太短", com.melbeza.steel.libutils.ToastText.latest());
        assertEquals(before, chat.getConversation().getMessageList().size());
    }

    @Test
    public void aChatFileIsDownloadedFromTheObjectStoreAndOpensInAnAppChooser() throws Exception {
        byte[] pdf = "%PDF-1.4 报价单 Q235 20吨".getBytes(StandardCharsets.UTF_8);
        TestBackend.storeFile("oss_app_upload/quote.pdf", pdf); // the sender's upload
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.melbeza.steel.im.file.DownloadFileActivity.class)
                .putExtra(com.melbeza.steel.im.file.DownloadFileActivity.EXTRA_FILE_NAME, "报价单.pdf")
                .putExtra(com.melbeza.steel.im.file.DownloadFileActivity.EXTRA_FILE_SIZE, (long) pdf.length)
                .putExtra(com.melbeza.steel.im.file.DownloadFileActivity.EXTRA_URL, "oss_app_upload/quote.pdf")
                .putExtra(com.melbeza.steel.im.file.DownloadFileActivity.EXTRA_SUFFIX, "pdf");
        android.app.Activity page = Robolectric.buildActivity(com.melbeza.steel.im.file.DownloadFileActivity.class, intent).setup().get();
        page.findViewById(R.id.download_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.progress_layout).getVisibility());
        waitFor("the download", () -> page.findViewById(R.id.open_with_other_app_layout).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.open_with_other_app).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        try (java.io.InputStream in = page.getContentResolver().openInputStream(view.getData())) {
            assertEquals(new String(pdf, StandardCharsets.UTF_8), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aReceivedArchiveIsACardWithNoEmptyTextLineAndOpensTheDownloadPage() throws Exception {
        ChatActivity chat = openChat("10001");
        Message file = (Message) YWMessageChannel.createTextMessage("");
        file.setSubType(5);
        file.setContent("{\"content\":\"\",\"name\":\"质保书.zip\",\"size\":20480,\"suffix\":\"zip\",\"url\":\"oss_app_upload/zhibao.zip\"}");
        peer.send("10001", "10002", "10001:10002", file);
        TextView name = awaitBubble(chat, R.id.file_name, "质保书.zip");
        View bubble = name;
        while (bubble.getId() != R.id.left_content_layout) {
            bubble = (View) bubble.getParent();
        }
        // the bubble holds the card alone: its text line stays hidden until a text message binds it
        assertEquals(null, find(bubble, R.id.left_text, null));
        ((View) name.getParent().getParent()).performClick();
        assertEquals(com.melbeza.steel.im.file.DownloadFileActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherChatOpenedOntoTheRunningScreenGivesBackTheOldConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity chat = openChat("10001");
        com.melbeza.imcore.lib.presenter.conversation.Conversation first = chat.getConversation();
        peer.sendText("10001", "10002", "第一个对话");
        waitFor("the push", () -> "第一个对话".equals(lastText(first.getMessageList())));
        assertEquals(1, first.refCount);

        // a chat with another member is started while this one runs: it comes in as a new intent
        controller.newIntent(ChatActivity.createChatIntent(app, "10003", "李四", null));
        com.melbeza.imcore.lib.presenter.conversation.Conversation second = chat.getConversation();
        assertTrue(second != first);
        assertEquals(1, second.refCount);
        // no screen holds the first one any more: its messages and its listener are let go
        assertEquals(0, first.refCount);
        assertTrue(first.getMessageList().isEmpty());
        assertEquals(null, org.robolectric.util.ReflectionHelpers.getField(first, "mIConversationListener"));
        assertTrue(org.robolectric.util.ReflectionHelpers.getField(second, "mIConversationListener") != null);

        // the same chat started again onto itself still holds one reference
        controller.newIntent(ChatActivity.createChatIntent(app, "10003", "李四", null));
        assertTrue(chat.getConversation() == second);
        assertEquals(1, second.refCount);
        assertTrue(org.robolectric.util.ReflectionHelpers.getField(second, "mIConversationListener") != null);
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(0, second.refCount);
    }

    @Test
    public void anHtmlMessageWhoseLinkTextHoldsAnAmpersandShowsWithTheLinkOnThatText() throws Exception {
        ChatActivity chat = openChat("10001");
        Message html = (Message) YWMessageChannel.createTextMessage("");
        html.setSubType(3);
        html.setContent("{\"html\":\"报价单 <a href='https://m.shop.example/q/1' appUrl='melbeza://hrd/detail?id=1'>螺纹钢&amp;线材</a> 已更新\"}");
        peer.send("10001", "10002", "10001:10002", html);
        TextView bubble = awaitBubble(chat, R.id.left_text, "报价单 螺纹钢&线材 已更新");
        android.text.Spanned shown = (android.text.Spanned) bubble.getText();
        android.text.style.ClickableSpan[] links = shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("螺纹钢&线材", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
    }

    @Test
    public void whenTheNetworkComesBackTheOpenChatReloadsWhatArrivedMeanwhile() throws Exception {
        ChatActivity chat = openChat("10001");
        List<Message> shown = chat.messages;
        peer.sendText("10001", "10002", "在线时的消息");
        waitFor("the push", () -> "在线时的消息".equals(lastText(shown)));

        Application app = RuntimeEnvironment.getApplication();
        connectivity(app, null); // the phone goes offline; meanwhile the server keeps a message for 10002
        Message missed = (Message) YWMessageChannel.createTextMessage("离线时收到的消息");
        missed.setFrom("10001");
        missed.setTo("10002");
        missed.setConversationId("10001:10002");
        com.google.gson.JsonObject kept = com.google.gson.JsonParser.parseString(
                new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(missed)).getAsJsonObject();
        kept.addProperty("messageId", 990001);
        kept.addProperty("timestamp", System.currentTimeMillis());
        backend.store().keep("messages", kept);
        assertEquals("在线时的消息", lastText(shown));

        connectivity(app, org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        waitFor("the reload", () -> "离线时收到的消息".equals(lastText(shown)));
    }

    private static void connectivity(Application app, android.net.NetworkInfo active) {
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoiceHeldOverASecondReachesTheFriendAsAnUploadedRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat("10001");
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        touch(speak, android.view.MotionEvent.ACTION_DOWN);
        // what the microphone records into the recorder's AMR file while the button is held
        java.io.File amr = org.robolectric.util.ReflectionHelpers.getField(com.melbeza.steel.im.audio.AudioRecorder.getInstance(), "outputFile");
        byte[] voice = new byte[400];
        Arrays.fill(voice, (byte) 7);
        java.nio.file.Files.write(amr.toPath(), voice);
        Thread.sleep(1200);
        touch(speak, android.view.MotionEvent.ACTION_UP);

        // the upload answers on the main thread: it runs while the friend's link is read
        java.util.concurrent.FutureTask<String> push = new java.util.concurrent.FutureTask<>(peer::readPush);
        new Thread(push).start();
        waitFor("the voice message", push::isDone);
        String relayed = push.get();
        // the object store's address of the upload replaces the local file, with the length held
        assertTrue(relayed, relayed.contains("\"msgType\":2") && relayed.contains("pre_url\\\":\\\"https:")
                && !relayed.contains(amr.getName()) && relayed.contains("playtime"));
    }

    /** The first face of the panel's page: a smiley item, whose view id is its index in the group. */
    private static View firstFace(View v) {
        if (v.getId() == 0 && v instanceof android.widget.LinearLayout && v.findViewById(R.id.image) != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstFace(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View v, int action) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    private ChatActivity openChat(String friendId) throws InterruptedException {
        controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), friendId, "张三", null)).setup();
        ChatActivity chat = controller.get();
        waitFor("the history", () -> chat.loadedPageCount == 1);
        return chat;
    }

    private static TextView awaitBubble(ChatActivity chat, int id, String text) throws InterruptedException {
        waitFor("the bubble " + text, () -> TestSession.layOut(chat) && find(chat.getWindow().getDecorView(), id, text) != null);
        return find(chat.getWindow().getDecorView(), id, text);
    }

    private static String itemTexts(AlertDialog menu) {
        List<String> texts = new ArrayList<>();
        for (CharSequence item : shadowOf(menu).getItems()) {
            texts.add(item.toString());
        }
        return texts.toString();
    }

    /** The shown TextView with this id (and text, unless null) in the tree. */
    private static TextView find(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && v.isShown()
                && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View v) {
        return TestSession.texts(v);
    }

    private static Message last(List<Message> messages) {
        return messages.get(messages.size() - 1);
    }

    private static String lastText(List<Message> messages) {
        return messages.isEmpty() ? null : last(messages).getTextContent();
    }
}
