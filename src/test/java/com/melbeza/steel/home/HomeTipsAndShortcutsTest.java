package com.melbeza.steel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.finance.MyCreditSaleQuotaActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The new-buyer tip bubble on the buyer home; the seller home's summary shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTipsAndShortcutsTest {
    private Context ctx;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static HomePage buyerHome(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) {
                return ReflectionHelpers.getField(f, "delegate");
            }
        }
        return null;
    }

    /** The buyer home is built again when the category tabs arrive: its page is looked up after that. */
    private static MainActivity buyerMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TestBackend.awaitMain(() -> tabs.getTabCount() >= 2);
        return main;
    }

    /** Scrolls the buyer feed until its header has moved up by a whole list height (or the feed ends). */
    private static void scrollAScreen(MainActivity main, HomePage page) {
        LRecyclerView list = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < 30 && page.contentView.getTop() > -list.getHeight(); i++) {
            list.scrollBy(0, 200);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A short screen: the feed's few rows can then scroll the header up by a whole list height. */
    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void newBuyerGetsSupplierBubbleAfterScrollingAScreen_itFadesAndNeverShowsAgain() throws Exception {
        TestSession.login("13800000001", "10001");
        PreferenceStore.getInstance(ctx).putString("summary_supplier_num_new", "120");
        MainActivity main = buyerMain();
        HomePage page = buyerHome(main);
        BuyerInquireBubble bubble = page.bubbleHelper;
        TestBackend.awaitMain(() -> bubble.bigBuyer != null);
        assertEquals(Boolean.FALSE, bubble.bigBuyer);
        assertTrue(bubble.bubbleView.getVisibility() != View.VISIBLE);
        assertEquals("", bubble.bubbleView.getText().toString());

        scrollAScreen(main, page);
        // shown, then faded out (the looper runs the animation through) and gone
        assertEquals("已有120家供应商为你服务，快来发询价吧", bubble.bubbleView.getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ctx)
                .getBoolean(PrefKeys.buyerHomeBubbleTipsKey("10001"), false));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(0f, bubble.bubbleView.getAlpha(), 0.01f);
        assertEquals(View.GONE, bubble.bubbleView.getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(buyerHome(again).bubbleHelper.isTipShown());
    }

    @Test
    public void buyerWhoPostedADemandGetsNoBubble() throws Exception {
        TestSession.login("13800000001", "10001");
        PreferenceStore.getInstance(ctx).putString("summary_supplier_num_new", "120");
        JsonObject demand = new JsonObject();
        demand.addProperty("id", "NB-1");
        demand.addProperty("memberId", "10001");
        demand.addProperty("status", "2");
        TestBackend.get().store().keep("demands", demand);
        try {
            MainActivity main = buyerMain();
            HomePage page = buyerHome(main);
            TestBackend.awaitMain(() -> page.bubbleHelper.bigBuyer != null);
            assertEquals(Boolean.TRUE, page.bubbleHelper.bigBuyer);
            assertTrue(page.bubbleHelper.isTipShown());
            scrollAScreen(main, page);
            assertTrue(page.bubbleHelper.bubbleView.getVisibility() != View.VISIBLE);
        } finally {
            TestBackend.get().store().collection("demands").remove(demand);
        }
    }

    @Test
    public void sellerSummaryShortcutsOpenOrderHallAndCreditQuota_priceShortcutHiddenWithoutIndex() throws Exception {
        TestSession.login("13800000004", "10004");
        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10004"), "seller");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View summary = main.findViewById(R.id.seller_summery_view);
        assertEquals(View.GONE, summary.findViewById(R.id.steel_price).getVisibility());
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // pages the start opened before
        }

        summary.findViewById(R.id.grab_order_hall).performClick();
        Intent hall = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GrabOrderHallActivity.class.getName(), hall.getComponent().getClassName());
        summary.findViewById(R.id.credit_quota).performClick();
        Intent quota = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyCreditSaleQuotaActivity.class.getName(), quota.getComponent().getClassName());
        assertFalse(TestSession.texts(summary).contains("钢材价格"));
    }
}
