package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The seller's quote (invitation) switch: on at once, off after the confirm dialog; kept on reopening. */
@RunWith(RobolectricTestRunner.class)
public class InvitedSettingActivityTest {

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static InvitedSettingActivity open(String expected) throws InterruptedException {
        ActivityController<InvitedSettingActivity> c = Robolectric.buildActivity(InvitedSettingActivity.class).setup();
        TextView status = c.get().findViewById(R.id.invite_switch_text);
        TestBackend.awaitMain(() -> expected.equals(status.getText().toString()));
        assertEquals(expected, status.getText().toString());
        return c.get();
    }

    @Test
    public void switchOnThenOffThroughConfirm_stateKeptOnReopen() throws Exception {
        String key = TestSession.login("13800000004", "10004");
        JsonObject member = TestBackend.get().store().memberOf(key);
        try {
            InvitedSettingActivity page = open("已关闭");
            MessageSettingActivityTest.tap(page.findViewById(R.id.invite_switch));
            TextView status = page.findViewById(R.id.invite_switch_text);
            TestBackend.awaitMain(() -> "已开启".equals(status.getText().toString()));
            assertEquals("1", member.get("allowInvite").getAsString());

            page = open("已开启");
            SlidingToggleButton toggle = page.findViewById(R.id.invite_switch);
            MessageSettingActivityTest.tap(toggle);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertNotNull(confirm);
            confirm.findViewById(R.id.cancel_tv).performClick(); // "确认关闭"
            TextView status2 = page.findViewById(R.id.invite_switch_text);
            TestBackend.awaitMain(() -> "已关闭".equals(status2.getText().toString()));
            assertEquals(SlidingToggleButton.ToggleState.Close, toggle.getState());
            assertEquals("2", member.get("allowInvite").getAsString());
            open("已关闭");
        } finally {
            member.remove("allowInvite");
        }
    }
}
