package com.melbeza.steel.im.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivity;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 特邀报价: the demands a buyer invited this seller to quote on, each opening its order detail. */
@RunWith(RobolectricTestRunner.class)
public class InvitedOrderActivityTest {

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

    /** An invitation as the buyer's "invite supplier" call keeps it: the demand and the invited seller. */
    private static void invite(String demandId, String sellerMemberId) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("memberId", "10001");
        item.addProperty("demandId", demandId);
        item.addProperty("sellerMemberId", sellerMemberId);
        TestBackend.get().store().keep("invitations", item);
    }

    @Test
    public void listsOnlyMyInvitations_rowOpensOrderDetail() throws Exception {
        invite("880001", "10002");
        invite("880002", "10004");
        TestSession.login("13800000002", "10002");
        InvitedOrderActivity page = Robolectric.buildActivity(InvitedOrderActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        TestBackend.awaitMain(() -> TestSession.findText(root, "询价单号：880001") != null);

        String shown = TestSession.texts(page);
        assertTrue(shown, shown.contains("询价单号：880001"));
        assertTrue(shown, !shown.contains("880002"));

        ((View) TestSession.findText(root, "询价单号：880001").getParent()).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GrabOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("880001", next.getStringExtra(GrabOrderDetailActivity.EXTRA_DEMAND_ID));
    }

    @Test
    public void noInvitations_showsNoDataText() throws Exception {
        invite("880004", "10002");
        TestSession.login("13800000004", "10004");
        InvitedOrderActivity page = Robolectric.buildActivity(InvitedOrderActivity.class).setup().get();
        TestSession.awaitText(page, "没有数据");
    }

    @Test
    public void refusedRequest_showsRetryText_tapReloadsAfterLogin() throws Exception {
        invite("880003", "10004");
        // No login yet: the backend refuses the list, so the empty header offers a retry.
        InvitedOrderActivity page = Robolectric.buildActivity(InvitedOrderActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        TestBackend.awaitMain(() -> TestSession.findText(root, "网络异常，点击刷新") != null);
        TextView retry = TestSession.findText(root, "网络异常，点击刷新");
        assertNotNull(retry);

        TestSession.login("13800000004", "10004");
        retry.performClick();
        TestBackend.awaitMain(() -> TestSession.findText(root, "询价单号：880003") != null);
        assertNotNull(TestSession.findText(root, "询价单号：880003"));
        assertTrue(TestSession.texts(page), !TestSession.texts(page).contains("网络异常，点击刷新"));
    }
}
