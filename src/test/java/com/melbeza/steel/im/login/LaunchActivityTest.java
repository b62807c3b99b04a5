package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen, its agreement dialog and its routing by login state. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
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

    private Intent next(LaunchActivity activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        TestBackend.awaitMain(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && !android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void firstLaunchAsksConsent_agreeStoresIt_loggedOutGoesToGuide_secondLaunchNoDialog() throws Exception {
        ActivityController<LaunchActivity> first = Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree_agreement).performClick();
        assertTrue(PreferenceStore.getDefaultInstanceCompat(app).getBoolean("is_agree_agreement", false));
        first.get().continueStartup(); // the permission answer (either way) continues the start

        Intent guide = next(first.get());
        assertNotNull("no screen after the launch screen", guide);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        first.destroy();

        ActivityController<LaunchActivity> second = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == agreement || !ShadowDialog.getLatestDialog().isShowing());
        second.destroy();
    }

    @Test
    public void loggedInWithoutRoleGoesToRoleChoice_withRoleToMain() throws Exception {
        PreferenceStore.getDefaultInstanceCompat(app).putBoolean("is_agree_agreement", true);
        TestSession.login("13800000003", "10003");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().continueStartup();
        Intent role = next(launch.get());
        assertNotNull(role);
        assertEquals(IdentityChoiceActivity.class.getName(), role.getComponent().getClassName());
        launch.destroy();

        TestSession.login("13800000001", "10001");
        PreferenceStore.getDefaultInstanceCompat(app).putString(PreferenceKeys.identityShapesKey("10001"),
                "{\"type\":\"buyer\"}");
        ActivityController<LaunchActivity> again = Robolectric.buildActivity(LaunchActivity.class).setup();
        again.get().continueStartup();
        Intent main = next(again.get());
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        again.destroy();
    }
}
