package com.melbeza.steel.im.ding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DING on one's own text message: by phone to the other party of the chat. */
@RunWith(RobolectricTestRunner.class)
public class DingCreateActivityTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000002", "10002");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void dingOwnTextByPhoneClosesWithOkAndToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Message message = (Message) YWMessageChannel.createTextMessage("请尽快回复报价");
        message.setFrom("10002");
        message.setTo("10001");
        message.setMsgId(4242);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DingCreateActivity.start(chat, message);
        Intent intent = shadowOf(chat).getNextStartedActivity();

        DingCreateActivity ding = Robolectric.buildActivity(DingCreateActivity.class, intent).setup().get();
        assertEquals("请尽快回复报价", ((TextView) ding.findViewById(R.id.ding_content)).getText().toString());
        assertEquals("10001", ding.toUser);
        ((RadioButton) ding.findViewById(R.id.send_way_phone)).setChecked(true);
        assertEquals(2, ding.sendWay);
        ding.findViewById(R.id.title_right_text).performClick();
        TestBackend.awaitMain(ding::isFinishing);
        assertTrue(ding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ding).getResultCode());
        assertEquals(app.getString(R.string.send_success), ToastText.latest());
    }
}
