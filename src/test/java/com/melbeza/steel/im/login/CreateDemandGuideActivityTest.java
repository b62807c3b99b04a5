package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The create-demand guide shows the layout its guide type names; "later" goes to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class CreateDemandGuideActivityTest {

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
    public void typeCShowsLayoutB_laterOpensMain() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateDemandGuideActivity.class)
                .putExtra(CreateDemandGuideActivity.EXTRA_GUIDE_TYPE, CreateDemandGuideActivity.TYPE_C);
        CreateDemandGuideActivity guide = Robolectric.buildActivity(CreateDemandGuideActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_view_b).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.guide_view_a).getVisibility());

        guide.findViewById(R.id.tv_later).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
