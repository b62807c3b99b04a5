package com.melbeza.steel.hrd.ordermanager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderDataActivity;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller's quote statistics, served from his stored quotes (nothing in the app starts the screen: it is
 * started by intent).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDataTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000002", "10002");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static void keepQuote(String memberId, String matchId) throws Exception {
        JsonObject quote = new JsonObject();
        quote.addProperty("matchId", matchId);
        quote.addProperty("memberId", memberId);
        quote.addProperty("demandId", "9" + matchId);
        quote.addProperty("status", 1);
        TestBackend.get().store().keep("quotes", quote);
    }

    private static String text(MyOrderDataActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCountsOfTheSellersQuotes() throws Exception {
        keepQuote("10002", "701");
        keepQuote("10002", "702");
        keepQuote("10009", "703"); // another seller's quote is not counted
        MyOrderDataActivity a = Robolectric.buildActivity(MyOrderDataActivity.class).setup().get();
        TestBackend.awaitMain(() -> "2".equals(text(a, R.id.has_ordered_count)));
        assertEquals("2", text(a, R.id.has_ordered_count));
        assertEquals("2次", text(a, R.id.thirty_order_count));
        // his quote speed, 45 minutes: the minutes alone are shown
        assertEquals("45", text(a, R.id.thirty_order_time_min));
        assertEquals(View.GONE, a.findViewById(R.id.hour).getVisibility());
        // the demands open in the hall that are not his own, which he may quote
        long open = TestBackend.get().store().collection("demands").stream()
                .filter(d -> !"10002".equals(d.get("memberId").getAsString()) && "2".equals(d.get("status").getAsString())).count();
        assertEquals(a.getString(R.string.can_ordered_count, String.valueOf(open)), text(a, R.id.can_order_count));
    }

    /** A seller with no quotes yet gets no statistics: the placeholders stay. */
    @Test
    public void sellerWithoutQuotesKeepsPlaceholders() throws Exception {
        keepQuote("10009", "704");
        TestSession.login("13800000004", "10004");
        MyOrderDataActivity a = Robolectric.buildActivity(MyOrderDataActivity.class).setup().get();
        android.app.Dialog loading = org.robolectric.util.ReflectionHelpers.getField(a, "loadingDialog");
        TestBackend.awaitMain(() -> !loading.isShowing());
        assertEquals(a.getString(R.string.has_more, "-"), text(a, R.id.thirty_order_count_des));
        assertEquals("", text(a, R.id.has_ordered_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.min).getVisibility()); // not the failure path, which hides it
    }
}
