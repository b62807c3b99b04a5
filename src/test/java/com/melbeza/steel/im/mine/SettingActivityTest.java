package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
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

/** Settings > log out > confirm ends the session here and on the server and opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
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
    public void logoutConfirmClearsSessionEndsServerKeyAndOpensLogin() throws Exception {
        String key = TestSession.login("13800000002", "10002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the app's screen is on top, as when the user taps in it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SettingActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        settings.findViewById(R.id.bt_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.positive_tv).performClick();

        AccountHelper account = AccountHelper.getInstance(app);
        assertFalse(account.isLoggedIn());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertNotNull("login page not opened", login);
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        backend.Store store = TestBackend.get().store();
        TestBackend.awaitMain(() -> store.memberOf(key) == null);
        assertNull(store.memberOf(key));
    }
}
