package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.melbeza.steel.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The delayed-receipt success page from melbeza://hrd/delaySuccess. */
@RunWith(RobolectricTestRunner.class)
public class DelayRecivedSuccessActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void deadlineShownInMessage_detailOpensThatOrder() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent intent = TestSession.route("melbeza://hrd/delaySuccess?orderId=D-7&sellerMemberId=10002&deadline=2019-05-01");
        DelayRecivedSuccessActivity page = Robolectric.buildActivity(DelayRecivedSuccessActivity.class, intent).setup().get();
        String message = ((TextView) page.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains("（2019-05-01）"));

        page.findViewById(R.id.check_order_detail).performClick();
        Intent web = Shadows.shadowOf(page).getNextStartedActivity();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("orderId=D-7"));
        assertEquals(false, web.getBooleanExtra("more_view_statue", true));
    }
}
