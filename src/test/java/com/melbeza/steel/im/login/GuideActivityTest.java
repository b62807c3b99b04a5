package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.login.LoginWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intro guide, its dots follow the page; "login" asks the A/B entry and opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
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

    private static int dot(LinearLayout indicator, int i) {
        return shadowOf(indicator.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void dotsFollowPages_loginOpensLoginPage() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LinearLayout indicator = guide.findViewById(R.id.indicator);
        assertEquals(4, indicator.getChildCount());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        assertEquals(R.drawable.point_choose, dot(indicator, 3));
        assertEquals(R.drawable.point_normal, dot(indicator, 0));

        guide.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        TestBackend.awaitMain(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no screen after login", next[0]);
        assertEquals(LoginWebViewActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
