package com.melbeza.steel.im.chat;

import static com.melbeza.steel.libutils.net.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.choosereceiver.ChooseReceiverActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import backend.BackendServer;
import backend.ImServer;
import backend.Peer;

/**
 * The chat's sheets and side flows: the evaluation sheet, forwarding an image, and a voice recording cancelled by
 * sliding onto the overlay. Member 10002 is logged in as the app logs in; 10001 and 10004 are raw socket peers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSheetsTest {
    private static BackendServer backend;
    private static ImServer im;
    private final List<Peer> peers = new ArrayList<>();
    private ActivityController<ChatActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = TestBackend.get();
        im = ChatActivityTest.startIm(backend);
    }

    @AfterClass
    public static void stopServer() {
        im.stop();
    }

    @Before
    public void logIn() throws Exception {
        ChatActivityTest.logInSeller();
    }

    @After
    public void tearDown() throws IOException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        IMAccount.getInstance().logout(null);
        shadowOf(Looper.getMainLooper()).idle();
        for (Peer p : peers) {
            p.socket.close();
        }
        TestSession.clear();
    }

    @Test
    public void anUnsatisfiedEvaluationWithAReasonClosesTheSheetHidesTheIconAndIsKept() throws Exception {
        Peer buyer = peer("13800000001");
        ChatActivity chat = openChat("10001");
        buyer.sendText("10001", "10002", "10001:10002", "报价收到了");
        waitFor("the evaluate icon", () -> chat.evaluateButton.getVisibility() == View.VISIBLE);
        assertNull(chat.evaluateQueryModel.getVo());

        chat.evaluateButton.performClick();
        assertTrue(chat.evaluateDialog.isShowing());
        View sheet = chat.evaluateView;
        View submit = sheet.findViewById(R.id.submit);
        sheet.findViewById(R.id.evaluate_no).performClick();
        ViewGroup reasons = sheet.findViewById(R.id.reason);
        waitFor("the reasons", () -> reasons.getChildCount() > 0);
        assertFalse(submit.isClickable()); // unsatisfied needs a reason
        assertEquals("响应及时", ((TextView) reasons.getChildAt(0)).getText().toString());
        TextView chosen = (TextView) reasons.getChildAt(0);
        chosen.performClick();
        assertTrue(submit.isClickable());
        // the chosen reason gets its corner mark at the end, beside the word and not over it
        assertTrue(chosen.isSelected());
        assertTrue(chosen.getPaddingEnd() >= chosen.getResources().getDrawable(R.drawable.region_item_corner_icon).getIntrinsicWidth());
        submit.performClick();
        waitFor("the sheet to close", () -> !chat.evaluateDialog.isShowing());
        assertEquals(View.GONE, chat.evaluateButton.getVisibility());
        assertEquals("评价成功", ToastText.latest());

        // the next message asks again: the evaluation kept is served, so the icon stays hidden
        buyer.sendText("10001", "10002", "10001:10002", "明天发货");
        waitFor("the query after the message", () -> chat.isScrollScheduled);
        assertEquals(View.GONE, chat.evaluateButton.getVisibility());
        assertEquals(2, chat.evaluateQueryModel.getVo().getType());
        assertEquals(1, chat.evaluateQueryModel.getVo().getReasonList().get(0).getReasonId());
    }

    @Test
    public void theOtherReasonIsSentOnlyWithADescriptionOfTenCharactersOrMore() throws Exception {
        Peer seller = peer("13800000004");
        ChatActivity chat = openChat("10004");
        seller.sendText("10004", "10002", "10002:10004", "价格已更新");
        waitFor("the evaluate icon", () -> chat.evaluateButton.getVisibility() == View.VISIBLE);
        chat.evaluateButton.performClick();
        View sheet = chat.evaluateView;
        sheet.findViewById(R.id.evaluate_no).performClick();
        ViewGroup reasons = sheet.findViewById(R.id.reason);
        waitFor("the reasons", () -> reasons.getChildCount() == 3);
        assertEquals("其他", ((TextView) reasons.getChildAt(2)).getText().toString());
        reasons.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.other_reason_container).getVisibility());
        android.widget.EditText description = sheet.findViewById(R.id.other_reason_edit);
        description.setText("交货期太长");
        sheet.findViewById(R.id.submit).performClick();
        assertEquals("问题描述至少10个字", ToastText.latest());
        assertTrue(chat.evaluateDialog.isShowing());

        description.setText("交货期太长，报价也不含税");
        sheet.findViewById(R.id.submit).performClick();
        waitFor("the sheet to close", () -> !chat.evaluateDialog.isShowing());
        JsonObject kept = null;
        for (JsonObject e : backend.store().collection("evaluations")) {
            kept = "10004".equals(e.get("targetId").getAsString()) ? e : kept;
        }
        assertEquals("10002", kept.get("memberId").getAsString());
        JsonObject reason = kept.getAsJsonArray("reasonList").get(0).getAsJsonObject();
        assertEquals(9, reason.get("reasonId").getAsInt());
        assertEquals("交货期太长，报价也不含税", reason.get("reasonRemark").getAsString());
    }

    @Test
    public void aForwardedImageReachesThePickedConversationAsACopyInTheObjectStore() throws Exception {
        byte[] picture = "PNG 螺纹钢 质保书".getBytes(StandardCharsets.UTF_8);
        TestBackend.storeFile("member/10001/zhibao.png", picture);
        Peer buyer = peer("13800000001");
        Peer manager = peer("13800000004");
        manager.sendText("10004", "10002", "10002:10004", "有货吗");
        waitFor("the manager's conversation", () -> IMAccount.getInstance().getConversationManager().getConversationList().size() >= 1);

        ChatActivity chat = openChat("10001");
        // the address the app's uploader gives an image: https://<bucket>.<host>/<key>
        Message image = (Message) YWMessageChannel.createImageMessage("https://oss.127.0.0.1/member/10001/zhibao.png", 300, 200);
        buyer.send("10001", "10002", "10001:10002", image);
        List<Message> messages = chat.getConversation().getMessageList();
        waitFor("the image message", () -> !messages.isEmpty() && messages.get(messages.size() - 1).getSubType() == 1);
        waitFor("the image bubble " + messages.get(messages.size() - 1).getContent(), () -> TestSession.layOut(chat) && shown(chat.getWindow().getDecorView(), R.id.left_image_view) != null);
        shown(chat.getWindow().getDecorView(), R.id.left_image_view).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 转发
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChooseReceiverActivity chooser = Robolectric.buildActivity(ChooseReceiverActivity.class, pick).setup().get();
        TestSession.layOut(chooser);
        List<TextView> rows = new ArrayList<>();
        collect(chooser.getWindow().getDecorView(), R.id.name, rows);
        TextView row = null;
        List<String> names = new ArrayList<>();
        for (TextView r : rows) {
            names.add(r.getText().toString());
            if (r.getText().toString().contains("赵经理") || r.getText().toString().contains("10004")) {
                row = r;
            }
        }
        assertTrue(names.toString(), row != null);
        ((View) row.getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        assertTrue(chooser.isFinishing());

        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        FutureTask<String> push = new FutureTask<>(() -> { // the copy is answered on the main thread
            String packet;
            do {
                packet = manager.readPush();
            } while (!packet.matches("(?s).*\"msgType\":1[,}].*"));
            return packet;
        });
        new Thread(push).start();
        waitFor("the forwarded image", push::isDone);
        String packet = push.get();
        JsonObject relayed = JsonParser.parseString(packet.substring(packet.indexOf('{'))).getAsJsonObject();
        assertEquals(1, relayed.get("msgType").getAsInt());
        String address = JsonParser.parseString(relayed.get("content").getAsString()).getAsJsonObject().get("pre_url").getAsString();
        assertTrue(address, address.startsWith("https://oss.127.0.0.1/copy/") && address.endsWith("/zhibao.png"));
        HttpURLConnection get = (HttpURLConnection) new URL(backend.baseUrl() + "/oss/"
                + address.substring("https://oss.127.0.0.1/".length())).openConnection();
        assertEquals(new String(picture, StandardCharsets.UTF_8), new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void anImageWhoseStoredObjectIsGoneIsNotForwarded() throws Exception {
        ChatActivity chat = openChat("10001");
        Message image = (Message) YWMessageChannel.createImageMessage("https://oss.127.0.0.1/member/10001/gone.png", 300, 200);
        image.setFrom("10001");
        image.setTo("10002");
        // what the receiver picker hands back (see the forwarding test above)
        chat.onActivityResult(ChatActivity.REQUEST_SELECT_RECEIVER, Activity.RESULT_OK, new Intent()
                .putExtra(ChooseReceiverActivity.EXTRA_RESULT_MEMBER_ID, "10004")
                .putExtra(ChooseReceiverActivity.EXTRA_MESSAGE_INFO, image.toJson()));
        waitFor("the refusal", () -> "文件不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        for (JsonObject m : backend.store().collection("messages")) {
            assertFalse(m.toString(), "10004".equals(m.get("toId").getAsString()) && m.toString().contains("gone.png"));
        }
    }

    @Test
    public void aVoiceSlidUpOntoTheOverlayIsDiscardedAndNotSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat("10001");
        int before = chat.getConversation().getMessageList().size();
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        TestSession.layOut(chat);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        touch(speak, MotionEvent.ACTION_DOWN, speak.getWidth() / 2f, speak.getHeight() / 2f);
        java.io.File amr = org.robolectric.util.ReflectionHelpers.getField(com.melbeza.steel.im.audio.AudioRecorder.getInstance(), "outputFile");
        java.nio.file.Files.write(amr.toPath(), new byte[400]);
        TestSession.layOut(chat); // the overlay shows; the bar takes the overlay's and the button's rectangles
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = (View) chat.findViewById(R.id.toast_image).getParent();
        Rect stop = new Rect();
        Rect button = new Rect();
        overlay.getGlobalVisibleRect(stop);
        speak.getGlobalVisibleRect(button);
        assertTrue(stop.toString(), stop.left > 0 && stop.bottom < button.top);
        // the finger slides up from the button onto the overlay
        touch(speak, MotionEvent.ACTION_MOVE, stop.centerX() - button.left, stop.centerY() - button.top);
        TextView release = chat.findViewById(R.id.record_release);
        assertEquals(View.VISIBLE, release.getVisibility());
        assertEquals("松开手指，取消发送", release.getText().toString());
        Thread.sleep(1200); // long enough to be sent, were it released on the button
        touch(speak, MotionEvent.ACTION_UP, stop.centerX() - button.left, stop.centerY() - button.top);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(amr.exists());
        assertEquals(before, chat.getConversation().getMessageList().size());
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    private Peer peer(String phone) throws IOException {
        Peer p = new Peer(backend.store().login(phone, "steel123"));
        peers.add(p);
        return p;
    }

    private ChatActivity openChat(String friendId) throws InterruptedException {
        controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), friendId, "张三", null)).setup();
        ChatActivity chat = controller.get();
        waitFor("the history", () -> chat.loadedPageCount == 1);
        return chat;
    }

    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, int id, List<TextView> into) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            into.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }
}
