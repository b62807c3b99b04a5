package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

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

/** The nickname editor saves the new name on the server; its input rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingNicknameActivityTest {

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

    @Test
    public void typedNicknameIsSavedOnServerAndPageCloses() throws Exception {
        String key = TestSession.login("13800000004", "10004");
        JsonObject member = TestBackend.get().store().memberOf(key);
        String before = member.get("nickName").getAsString();
        try {
            SettingNicknameActivity activity = Robolectric.buildActivity(SettingNicknameActivity.class).setup().get();
            View save = activity.findViewById(R.id.title_right_text);
            assertFalse(save.isEnabled());
            ((EditText) activity.findViewById(R.id.tv_nickname)).setText("钢材老赵");
            assertTrue(save.isEnabled());
            save.performClick();
            TestBackend.awaitMain(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_save_succeed), ShadowToast.getTextOfLatestToast());
            assertEquals("钢材老赵", member.get("nickName").getAsString());
        } finally {
            member.addProperty("nickName", before);
        }
    }

    @Test
    public void overLongNameIsCutTo20WithHint_emptiedNameCannotBeSaved() throws Exception {
        TestSession.login("13800000004", "10004");
        SettingNicknameActivity activity = Robolectric.buildActivity(SettingNicknameActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.tv_nickname);
        edit.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_support).getVisibility());

        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals("", edit.getText().toString());
        View save = activity.findViewById(R.id.title_right_text);
        assertFalse(save.isEnabled());
        save.performClick();
        assertFalse(activity.isFinishing());
    }
}
