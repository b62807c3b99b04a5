package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** The role picker after a first login saves the chosen role on the server and goes on. */
@RunWith(RobolectricTestRunner.class)
public class IdentityChoiceActivityTest {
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
    public void buyerSavesRoleOnServerThenOpensDemandGuide() throws Exception {
        String key = TestSession.login("13800000003", "10003");
        JsonObject member = TestBackend.get().store().memberOf(key);
        try {
            IdentityChoiceActivity activity = Robolectric.buildActivity(IdentityChoiceActivity.class).setup().get();
            activity.findViewById(R.id.identify_buyer).performClick();
            Intent[] next = new Intent[1];
            TestBackend.awaitMain(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertNotNull("no screen after the role choice", next[0]);
            assertEquals(CreateDemandGuideActivity.class.getName(), next[0].getComponent().getClassName());
            assertNotNull(next[0].getStringExtra("guide_type"));
            assertEquals("buyer", member.get("identityType").getAsString());
        } finally {
            // member 10003 is the one without a role for the other tests
            member.remove("identityType");
            member.remove("shapeMap");
        }
    }
}
