package com.melbeza.steel.hrd.my_inquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.order.TradeOrderCreateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

/** The buyer's side after a quote: "Create order" from the quote detail, online and offline bills. */
@RunWith(RobolectricTestRunner.class)
public class QuoteToOrderTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    static QuotedPriceActivity openQuote(long demand, long match) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuotedPriceActivity.class)
                .putExtra(QuotedPriceActivity.EXTRA_DEMAND_ID, demand).putExtra(QuotedPriceActivity.EXTRA_MATCH_ID, match);
        QuotedPriceActivity a = Robolectric.buildActivity(QuotedPriceActivity.class, i).setup().get();
        TestSession.awaitText(a, "北方特钢供应链有限公司");
        return a;
    }

    @Test
    public void quotedMatch_createOrder_opensTheOrderFormWithTheQuotesSeller() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P45");
        long match = MyInquireFlowTest.quote(demand);
        QuotedPriceActivity a = openQuote(demand, match);
        View create = a.findViewById(R.id.create_order);
        assertTrue(create.isClickable());
        create.performClick();
        TestBackend.awaitMain(() -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult order = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TradeOrderCreateActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals(1000, order.requestCode);
        assertEquals("10002", order.intent.getStringExtra("memberId"));
        assertEquals(String.valueOf(demand), order.intent.getStringExtra("demandId"));
        assertEquals(Collections.singletonList(String.valueOf(match)), order.intent.getStringArrayListExtra("detailIds"));
    }

    @Test
    public void quoteOnCancelledInquiry_createOrderStaysDisabled() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P45x");
        long match = MyInquireFlowTest.quote(demand);
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        demands.get(demands.size() - 1).addProperty("status", "7"); // cancelled, as the repeal route keeps it
        QuotedPriceActivity a = openQuote(demand, match);
        View create = a.findViewById(R.id.create_order);
        assertFalse(create.isClickable());
        create.performClick();
        assertNull(Shadows.shadowOf(a).peekNextStartedActivityForResult());
    }

    @Test
    public void billsOfMatch_onlineOrderAndOfflineBill_twoRows_onlineOpensTheTradePage() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P48x");
        long match = MyInquireFlowTest.quote(demand);
        // the order the trade order form saved for this match (kept as /new/app/saveOrder keeps it)
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "880001");
        order.addProperty("id", "880001");
        order.addProperty("memberId", "10001");
        order.addProperty("sellerId", "10002");
        order.addProperty("matchId", String.valueOf(match));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("sumPayment", "47400");
        order.addProperty("payType", 2);
        order.addProperty("statusDescription", "待付款");
        TestBackend.get().store().keep("orders", order);
        MyInquireScreensTest.commitOfflineDeal(demand);
        // The quote detail's "orders made" entry shows the match's order count and opens the bills
        QuotedPriceActivity quote = openQuote(demand, match);
        assertEquals("1笔", ((TextView) quote.findViewById(R.id.order_count)).getText().toString());
        quote.findViewById(R.id.already_created_order_view).performClick();
        Intent toBills = Shadows.shadowOf(quote).getNextStartedActivity();
        assertEquals(OrderBillActivity.class.getName(), toBills.getComponent().getClassName());
        OrderBillActivity bills = Robolectric.buildActivity(OrderBillActivity.class, toBills).setup().get();
        TestSession.awaitText(bills, "北方特钢供应链有限公司");
        ListView list = bills.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        View online = list.getAdapter().getView(0, null, list);
        assertEquals("880001", ((TextView) online.findViewById(R.id.bill_code)).getText().toString());
        assertEquals("待付款", ((TextView) online.findViewById(R.id.order_status)).getText().toString());
        String money = ((TextView) online.findViewById(R.id.bill_money)).getText().toString();
        assertTrue(money, money.endsWith("47,400.00") || money.endsWith("47400.00"));
        assertTrue(list.getAdapter().getView(1, null, list).findViewById(R.id.off_line_order_ll) != null);
        online.performClick();
        Intent web = Shadows.shadowOf(bills).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("?role=1&orderCHannel=1&orderId=880001"));
    }
}
