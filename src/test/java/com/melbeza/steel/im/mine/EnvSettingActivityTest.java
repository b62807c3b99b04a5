package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import com.melbeza.steel.R;
import com.melbeza.steel.im.login.LaunchActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The environment switch (action "change_net"): the pick is stored and the app starts again from the launch page. */
@RunWith(RobolectricTestRunner.class)
public class EnvSettingActivityTest {
    private Application app;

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
    public void nothingStoredShowsOfficial_pickPreStoresItAndRestartsFromLaunch() {
        Intent intent = new Intent("change_net");
        assertEquals(EnvSettingActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        EnvSettingActivity page = Robolectric.buildActivity(EnvSettingActivity.class, intent).setup().get();
        assertTrue(((RadioButton) page.findViewById(R.id.official)).isChecked());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start-up left
        }

        page.findViewById(R.id.pre).performClick();
        assertEquals("pre", PreferenceStore.getDefaultInstanceCompat(app).getString("release_type", ""));
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
