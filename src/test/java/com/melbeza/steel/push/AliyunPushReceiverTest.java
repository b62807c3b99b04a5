package com.melbeza.steel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping a push notification: the payload picks the screen, opened over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AliyunPushReceiverTest {
    private Application app;
    private final AliyunPushReceiver receiver = new AliyunPushReceiver();

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    private Intent tap(String payload) {
        receiver.onNotificationOpened(app, "title", "summary", payload);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void inquiryPushOpensMainThenThatInquiry_chatPushOpensTheChat() {
        AccountHelper.getInstance(app).setUserId("10002");
        Intent main = tap("{\"msgType\":\"3\",\"memberId\":\"10002\",\"extra\":\"{\\\"demandId\\\":12}\"}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent inquiry = main.getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT);
        assertEquals(InquireInfoAndQuoteActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(12L, inquiry.getLongExtra("demand_id", 0));

        Intent chat = tap("{\"msgType\":\"0\",\"extra\":\"{\\\"from\\\":\\\"10001\\\",\\\"senderName\\\":\\\"张三\\\"}\"}")
                .getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra(ChatActivity.EXTRA_FRIEND_ID));
    }

    @Test
    public void badOrUnknownPayloadFallsBackToMain_loggedOutOpensNothing() {
        AccountHelper.getInstance(app).setUserId("10002");
        for (String payload : new String[]{"not json", "{\"msgType\":\"99\"}", null, "{\"msgType\":\"3\"}"}) {
            Intent main = tap(payload);
            assertEquals(payload, MainActivity.class.getName(), main.getComponent().getClassName());
            assertNull(payload, main.getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT));
        }
        AccountHelper.getInstance(app).setUserId("");
        assertNull(tap("{\"msgType\":\"3\",\"extra\":\"{\\\"demandId\\\":12}\"}"));
    }
}
