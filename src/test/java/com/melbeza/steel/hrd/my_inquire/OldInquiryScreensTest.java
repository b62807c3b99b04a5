package com.melbeza.steel.hrd.my_inquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The older buyer screens that nothing starts: online orders, inquiry detail and its full detail. */
@RunWith(RobolectricTestRunner.class)
public class OldInquiryScreensTest {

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

    @Test
    public void onlineOrders_listTheOrdersOfTheQuote() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P411");
        long match = MyInquireFlowTest.quote(demand);
        // the order saved for this match (kept as /new/app/saveOrder keeps it)
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "880011");
        order.addProperty("memberId", "10001");
        order.addProperty("sellerId", "10002");
        order.addProperty("matchId", String.valueOf(match));
        order.addProperty("createTime", 1700000000000L);
        order.addProperty("sumPayment", "47400");
        order.addProperty("statusDescription", "待付款");
        TestBackend.get().store().keep("orders", order);
        OnlineOrderActivity a = Robolectric.buildActivity(OnlineOrderActivity.class, new Intent()
                .putExtra(OnlineOrderActivity.DEMAND_ID_KEY, String.valueOf(demand))
                .putExtra(OnlineOrderActivity.SELLER_ID_KEY, "10002")
                .putExtra(OnlineOrderActivity.ROLE_TYPE_KEY, OnlineOrderActivity.BUYER_ROLE)).setup().get();
        TestBackend.awaitMain(() -> a.contentView.getVisibility() == View.VISIBLE);
        assertEquals(1, a.orderList.size());
        View row = a.orderAdapter.getView(0, null, a.listView);
        assertEquals("订单编号：880011", ((TextView) row.findViewById(R.id.order_account)).getText().toString());
        assertEquals("创建时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1700000000000L)),
                ((TextView) row.findViewById(R.id.create_time)).getText().toString());
        assertEquals("订单状态：待付款", ((TextView) row.findViewById(R.id.order_statu)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.order_price)).getText().toString().startsWith("订单金额：¥47400"));
        assertEquals("请联系买家确认订单", ((TextView) a.footerView.findViewById(R.id.footer_text)).getText().toString());
    }

    @Test
    public void oldInquiryDetail_summaryFromTheStoredInquiry_opensTheFullDetail() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P412");
        InquireInfoActivity a = Robolectric.buildActivity(InquireInfoActivity.class,
                new Intent().putExtra(InquireInfoActivity.EXTRA_INQUIRE_ID, demand)).setup().get();
        String shown = TestSession.awaitText(a, "螺纹钢P412");
        assertTrue(shown, shown.contains("12吨") && shown.contains("HRB400  18mm") && shown.contains(String.valueOf(demand)));
        // no quote yet: the summary alone, with the empty view, no close-quotation action
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.stop_quoted_price).getVisibility());

        a.findViewById(R.id.inquire_summary).performClick();
        ShadowActivity.IntentForResult detail = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(InquireInfoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(InquireInfoActivity.REQUEST_EDIT_INQUIRY, detail.requestCode);
        InquireInfoDetailActivity d = Robolectric.buildActivity(InquireInfoDetailActivity.class, detail.intent).setup().get();
        shown = TestSession.awaitText(d, "螺纹钢P412");
        assertTrue(shown, shown.contains("18mm") && shown.contains("12吨") && shown.contains("江苏省 无锡市 锡山区")
                && shown.contains(String.valueOf(demand)));
        assertEquals(View.GONE, d.findViewById(R.id.stop_quoted_price).getVisibility());
    }

    /** A quoted inquiry lists the supplier's row, with the quote time under its title. */
    @Test
    public void oldInquiryDetail_listsTheQuotingSupplier() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P412q");
        MyInquireFlowTest.quote(demand);
        InquireInfoActivity a = Robolectric.buildActivity(InquireInfoActivity.class,
                new Intent().putExtra(InquireInfoActivity.EXTRA_INQUIRE_ID, demand)).setup().get();
        String shown = TestSession.awaitText(a, "北方特钢供应链有限公司");
        assertTrue(shown, shown.contains(a.getString(R.string.inquire_quote_time_title)) && shown.contains("¥"));
    }
}
