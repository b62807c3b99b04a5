package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "My identity" opened as BUYER shows the buyer fragment with the server's info (header, rights link, table); a refused key shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class MyIdentityActivityTest {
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

    private MyIdentityActivity open() {
        Intent start = new Intent(app, MyIdentityActivity.class)
                .putExtra(MyIdentityActivity.EXTRA_IDENTITY, MyIdentityActivity.ROLE_BUYER);
        return Robolectric.buildActivity(MyIdentityActivity.class, start).setup().get();
    }

    /** Where the view stands on the screen, from the top. */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void buyerPageShowsBuyerFragment_refusedKeyShowsErrorView() throws Exception {
        TestSession.login("13800000001", "10001");
        MyIdentityActivity page = open();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BuyerFragment);
        View container = page.fragmentContainer;
        View error = page.errorView;
        TestBackend.awaitMain(() -> error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // a registered buyer: the header with its way up first, then the rights link with its word, then the table
        View title = page.findViewById(R.id.tv_identity);
        TextView rights = page.findViewById(R.id.equity_explain);
        assertEquals("注册买家|", TestSession.texts(title));
        assertEquals("买家权益说明|", TestSession.texts(rights));
        assertTrue(top(title) < top(page.findViewById(R.id.tv_identity_status_btn_guide))
                && top(page.findViewById(R.id.tv_identity_status_btn_guide)) < top(rights)
                && top(rights) < top(page.findViewById(R.id.identity_table)));
        rights.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AccountHelper.getInstance(app).setLoginKey("no-such-key");
        MyIdentityActivity refused = open();
        View error2 = refused.errorView;
        View container2 = refused.fragmentContainer; // the error view shows from the start: wait for the refusal
        TestBackend.awaitMain(() -> container2.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, error2.getVisibility());
        assertEquals(View.GONE, container2.getVisibility());
    }
}
