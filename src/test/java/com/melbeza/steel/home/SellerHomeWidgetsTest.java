package com.melbeza.steel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.home.data.SellerRecommendCache;
import com.melbeza.steel.home.widget.BaseFragment;
import com.melbeza.steel.home.widget.SellerHasOrderedFragment;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The seller home's order counters, their reload on the IM order push, its order rows and their read marks. */
@RunWith(RobolectricTestRunner.class)
public class SellerHomeWidgetsTest {
    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000004", "10004");
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10004"), "seller");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void countersHiddenWithoutOrders_orderPushReloadsThemShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        Object seller = ReflectionHelpers.getField(home, "delegate");
        assertTrue(seller instanceof SellerHomeFragment);
        SellerHasOrderedFragment module = null;
        for (BaseFragment m : (List<BaseFragment>) ReflectionHelpers.getField(seller, "modules")) {
            if (m instanceof SellerHasOrderedFragment) {
                module = (SellerHasOrderedFragment) m;
            }
        }
        View counters = ReflectionHelpers.getField(module, "widget");
        TestBackend.awaitMain(() -> counters.getVisibility() == View.GONE);
        assertEquals(View.GONE, counters.getVisibility());

        JsonObject quote = new JsonObject();
        quote.addProperty("matchId", "SQ-1");
        quote.addProperty("memberId", "10004");
        quote.addProperty("demandId", "SD-1");
        TestBackend.get().store().keep("quotes", quote);
        // the IM order push (type 11, sub-type 67) reaches the seller home's listener
        ReflectionHelpers.callInstanceMethod(IMAccount.getInstance().getMessageDispatcher(), "onMessage",
                ClassParameter.from(short.class, (short) 11), ClassParameter.from(String.class, "{\"msgType\":67}"));
        TestBackend.awaitMain(() -> counters.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, counters.getVisibility());
        assertEquals("1", ((TextView) counters.findViewById(R.id.has_ordered_tv)).getText().toString());
        assertEquals("0", ((TextView) counters.findViewById(R.id.wait_for_order_tv)).getText().toString());
        // each counter opens its own tab of the order manager
        ((View) counters.findViewById(R.id.has_ordered_tv).getParent()).performClick();
        assertEquals(2, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getIntExtra("selected_position", -1));
        ((View) counters.findViewById(R.id.wait_for_order_tv).getParent()).performClick();
        assertEquals(1, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getIntExtra("selected_position", -1));
    }

    @Test
    public void openedOrderStaysMarkedReadAfterRestart() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        assertFalse(SellerRecommendCache.getInstance(ctx).isRead("RD-1"));
        Intent open = new Intent(ctx, GrabOrderDetailActivityV2.class).putExtra(GrabOrderDetailActivityV2.EXTRA_DEMAND_ID, "RD-1");
        Robolectric.buildActivity(GrabOrderDetailActivityV2.class, open).create();
        assertTrue(SellerRecommendCache.getInstance(ctx).isRead("RD-1"));

        ReflectionHelpers.setStaticField(SellerRecommendCache.class, "instance", null);
        SellerRecommendCache reopened = SellerRecommendCache.getInstance(ctx);
        TestBackend.awaitMain(() -> reopened.isRead("RD-1"));
        assertTrue(reopened.isRead("RD-1"));
        assertFalse(reopened.isRead("RD-2"));
    }

    private static TextView rowTitle(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = rowTitle(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A buyer's open demand for 30 t of HRB400E, kept in the backend. */
    private static JsonObject openDemand(String id, String productName, String manufactor) throws Exception {
        JsonObject demand = new JsonObject();
        demand.addProperty("id", id);
        demand.addProperty("demandId", id);
        demand.addProperty("memberId", "10001");
        demand.addProperty("status", "2");
        demand.addProperty("productName", productName);
        demand.addProperty("amount", 30);
        demand.addProperty("unit", "吨");
        demand.addProperty("manufactor", manufactor);
        demand.addProperty("material", "HRB400E");
        TestBackend.get().store().keep("demands", demand);
        return demand;
    }

    @Test
    public void openDemandIsListedAsARowThatTurnsReadOnceOpened() throws Exception {
        openDemand("RS-1", "盘螺", "沙钢,永钢");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.findViewById(R.id.list_view);
        TestBackend.awaitMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            return rowTitle(list, "盘螺") != null;
        });
        TextView title = rowTitle(list, "盘螺");
        assertTrue(title.isEnabled());
        String row = TestSession.texts((View) title.getParent().getParent());
        assertTrue(row, row.contains("HRB400E") && row.contains("沙钢、永钢"));

        Intent open = new Intent(main, GrabOrderDetailActivityV2.class).putExtra(GrabOrderDetailActivityV2.EXTRA_DEMAND_ID, "RS-1");
        Robolectric.buildActivity(GrabOrderDetailActivityV2.class, open).create();
        TestBackend.awaitMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            return !rowTitle(list, "盘螺").isEnabled();
        });
        assertFalse(rowTitle(list, "盘螺").isEnabled());
    }

    @Test
    public void scrollingToTheLastRowAsksForTheNextPage() throws Exception {
        List<JsonObject> kept = new java.util.ArrayList<>();
        for (int i = 0; i < 25; i++) {
            kept.add(openDemand("PG-" + i, "螺纹钢", "沙钢"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.github.jdsjlzx.recyclerview.LRecyclerView list = main.findViewById(R.id.list_view);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        List<?> orders = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "delegate"), "orders");
        TestBackend.awaitMain(() -> orders.size() == 20);
        // the page's last row shows at the list's foot, the idle footer below it
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.onScrollStateChanged(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
        TestBackend.awaitMain(() -> orders.size() > 20);
        for (JsonObject d : kept) {
            d.addProperty("status", "3");
        }
        assertTrue(orders.size() > 20);
    }

    @Test
    public void anOrderPushedOntoTheNextPageIsListedOnce() throws Exception {
        List<JsonObject> kept = new java.util.ArrayList<>();
        for (int i = 0; i < 26; i++) {
            kept.add(openDemand("MV-" + i, "螺纹钢", "沙钢"));
        }
        kept.get(0).addProperty("status", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.github.jdsjlzx.recyclerview.LRecyclerView list = main.findViewById(R.id.list_view);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        List<?> orders = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "delegate"), "orders");
        TestBackend.awaitMain(() -> orders.size() == 20);
        // a demand reopened ahead of the first page pushes that page's last order onto the next
        kept.get(0).addProperty("status", "2");
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.onScrollStateChanged(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
        TestBackend.awaitMain(() -> orders.size() > 20);
        for (JsonObject d : kept) {
            d.addProperty("status", "3");
        }
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object o : orders) {
            String id = ((com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo) o).getId();
            assertTrue(id + " listed twice", ids.add(id));
        }
    }
}
