package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The auto-reply editor saves its text on the server, message settings show it; emoji are refused. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyEditorActivityTest {
    private Application app;

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void savedTextReachesServerAndMessageSettings_emojiRefused() throws Exception {
        String key = TestSession.login("13800000002", "10002");
        JsonObject member = TestBackend.get().store().memberOf(key);
        String before = member.get("content").getAsString();
        try {
            AutoReplyEditorActivity editor = Robolectric.buildActivity(AutoReplyEditorActivity.class).setup().get();
            EditText edit = editor.findViewById(R.id.et_edit_message);
            TestBackend.awaitMain(() -> before.equals(edit.getText().toString()));

            edit.setText("你好😀");
            editor.findViewById(R.id.title_right_text).performClick();
            assertEquals(app.getString(R.string.unsupportsave_emotion), ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
            assertEquals(before, member.get("content").getAsString());

            edit.setText("周末休息，周一回复");
            editor.findViewById(R.id.title_right_text).performClick();
            TestBackend.awaitMain(editor::isFinishing);
            assertTrue(editor.isFinishing());
            assertEquals("周末休息，周一回复", member.get("content").getAsString());

            MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
            TextView reply = settings.findViewById(R.id.tv_reply_message);
            TestBackend.awaitMain(() -> "周末休息，周一回复".equals(reply.getText().toString()));
            assertEquals("周末休息，周一回复", reply.getText().toString());
        } finally {
            member.addProperty("content", before);
        }
    }
}
