package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.data.PreferenceStore;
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

/** Message settings, the ding toggle is saved on the server and kept when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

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

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void dingOffIsSavedAndStillOffWhenReopened() throws Exception {
        TestSession.login("13800000001", "10001");
        ActivityController<MessageSettingActivity> first = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        SlidingToggleButton ding = first.get().findViewById(R.id.toggle_message_ding);
        TestBackend.awaitMain(() -> false == first.get().isFinishing() && ding.getState() != null);
        assertEquals(SlidingToggleButton.ToggleState.Open, ding.getState());
        tap(ding);
        assertEquals(SlidingToggleButton.ToggleState.Close, ding.getState());
        PreferenceStore prefs = PreferenceStore.getInstance(first.get());
        TestBackend.awaitMain(() -> "0".equals(prefs.getString(MessageSettingActivity.dingKey, "")));
        assertEquals("0", prefs.getString("dingKey10001", ""));
        first.pause().stop().destroy();

        // the page reads the stored value and the server's config list again
        ActivityController<MessageSettingActivity> again = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        SlidingToggleButton dingAgain = again.get().findViewById(R.id.toggle_message_ding);
        TestBackend.awaitMain(() -> false);
        assertEquals(SlidingToggleButton.ToggleState.Close, dingAgain.getState());
        assertEquals("0", prefs.getString("dingKey10001", ""));
        again.destroy();
    }

    @Test
    public void autoReplyOnAtTheServerShowsTheToggleOn() throws Exception {
        TestSession.login("13800000002", "10002");
        ActivityController<MessageSettingActivity> page = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        TextView reply = page.get().findViewById(R.id.tv_reply_message);
        TestBackend.awaitMain(() -> "您好，我现在不在，稍后回复您。".equals(reply.getText().toString()));
        SlidingToggleButton autoReply = page.get().findViewById(R.id.toggle_aotu_reply);
        assertEquals(SlidingToggleButton.ToggleState.Open, autoReply.getState());
        page.destroy();
    }

    @Test
    public void tapAfterADragThatWasCancelledStillSwitchesDingOff() throws Exception {
        // another member than above, whose ding the backend keeps on
        TestSession.login("13800000004", "10004");
        ActivityController<MessageSettingActivity> page = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        SlidingToggleButton ding = page.get().findViewById(R.id.toggle_message_ding);
        TestBackend.awaitMain(() -> false == page.get().isFinishing() && ding.getState() != null);
        assertEquals(SlidingToggleButton.ToggleState.Open, ding.getState());
        // a scrolling parent takes over a short drag and cancels it
        long now = SystemClock.uptimeMillis();
        ding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 5, 0));
        ding.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 20, 5, 0));
        ding.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_CANCEL, 20, 5, 0));
        tap(ding);
        assertEquals(SlidingToggleButton.ToggleState.Close, ding.getState());
        page.destroy();
    }
}
