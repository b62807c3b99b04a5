package com.melbeza.steel.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grab-order helper conversation of a seller with no helper messages yet. */
@RunWith(RobolectricTestRunner.class)
public class GrabHelperActivityTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000004", "10004");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void noMessagesShowsTheGuideWhoseHallLinkOpensTheOrderHall() throws Exception {
        GrabHelperActivity helper = Robolectric.buildActivity(GrabHelperActivity.class).setup().get();
        TestBackend.awaitMain(() -> helper.adapter.getHeaderViews().contains(helper.emptyView));
        assertTrue(helper.adapter.getHeaderViews().contains(helper.emptyView));

        helper.emptyView.findViewById(R.id.empty_guide_hall).performClick();
        Intent hall = shadowOf(helper).getNextStartedActivity();
        assertEquals(GrabOrderHallActivity.class.getName(), hall.getComponent().getClassName());
    }
}
