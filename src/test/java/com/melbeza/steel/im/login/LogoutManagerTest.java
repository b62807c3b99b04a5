package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.SettingActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.login.LoginListener;
import com.melbeza.steel.login.LoginWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Forced logout (kicked off by another login) clears the session and the login page says why. */
@RunWith(RobolectricTestRunner.class)
public class LogoutManagerTest {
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
    public void kickedOffOpensLoginPageWithKickoffNotice() throws Exception {
        TestSession.login("13800000002", "10002");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SettingActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // what the IM connection listener does when another device logs in with this account
        new LogoutManager().logout(LoginListener.TYPE_LOGIN, screen, "");
        assertFalse(AccountHelper.getInstance(app).isLoggedIn());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());

        LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class, login).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull("no kick-off notice", notice);
        assertTrue(notice.isShowing());
        String title = ((TextView) notice.findViewById(R.id.title_tv)).getText().toString();
        String expectedStart = app.getString(R.string.kickoff_message, "").substring(0, 4);
        assertTrue(title, title.startsWith(expectedStart) || title.contains(expectedStart));
        assertFalse(page.isFinishing());
    }
}
