package com.melbeza.steel.hrd.my_inquire;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.order.TradeOrderCreateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The order form that "Create order" on a quote opens loads its context from that quote. */
@RunWith(RobolectricTestRunner.class)
public class QuoteOrderContextTest {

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
    public void createOrderFromQuote_formShowsTheQuotesSellerProductAndPrice() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P61");
        long match = MyInquireFlowTest.quote(demand);
        QuotedPriceActivity quote = QuoteToOrderTest.openQuote(demand, match);
        quote.findViewById(R.id.create_order).performClick();
        TestBackend.awaitMain(() -> Shadows.shadowOf(quote).peekNextStartedActivityForResult() != null);
        Intent order = Shadows.shadowOf(quote).getNextStartedActivityForResult().intent;

        TradeOrderCreateActivity form = Robolectric.buildActivity(TradeOrderCreateActivity.class, order).setup().get();
        String shown = TestSession.awaitText(form, "供应商：北方特钢供应链有限公司");
        assertTrue(shown, shown.contains("螺纹钢P61") && shown.contains("18mm 沙钢") && shown.contains("¥3950.00"));
    }
}
