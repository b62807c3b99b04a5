package com.melbeza.steel.home;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.Test;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import java.util.ArrayList;
import java.util.List;

/** The home tab of MainActivity, buyer home with the backend's category tabs, seller home by role. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }


    private static Context login(String phone, String id) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String key = TestBackend.get().store().login(phone, "steel123");
        AccountHelper helper = AccountHelper.getInstance(ctx);
        helper.setUserId(id);
        helper.setLoginKey(key);
        helper.saveAccount(new AccountHelper.Account(id));
        return ctx;
    }

    @Test
    public void buyerHomeShowsHomeTabThenBackendCategories() throws Exception {
        login("13800000001", "10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertNotNull(tabs);
        TestBackend.awaitMain(() -> tabs.getTabCount() >= 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals("首页", titles.get(0));
        assertTrue(titles.toString(), titles.contains("板材") && titles.contains("建材"));
    }

    @Test
    public void roleSetToSellerElsewhereDrawsSellerHomeOnReturn() throws Exception {
        Context ctx = login("13800000002", "10002");
        JsonObject demand = new JsonObject();
        demand.addProperty("id", "SH-1");
        demand.addProperty("demandId", "SH-1");
        demand.addProperty("memberId", "10001");
        demand.addProperty("status", "2");
        demand.addProperty("productName", "螺纹钢");
        demand.addProperty("amount", 30);
        demand.addProperty("unit", "吨");
        demand.addProperty("manufactor", "沙钢");
        demand.addProperty("material", "HRB400E");
        TestBackend.get().store().keep("demands", demand);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertNotNull(main.findViewById(R.id.tab_layout));

        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        TabHost host = main.findViewById(android.R.id.tabhost);
        host.setCurrentTab(1);
        host.setCurrentTab(0);
        TestBackend.awaitMain(() -> main.findViewById(R.id.list_view) != null);
        assertNull(main.findViewById(R.id.tab_layout));
        assertNotNull(main.findViewById(R.id.list_view));
        // The seller home lists other members' open demands from the backend.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        Object seller = ReflectionHelpers.getField(home, "delegate");
        assertTrue(seller instanceof SellerHomeFragment);
        List<PublicOrderInfo> orders = ReflectionHelpers.getField(seller, "orders");
        TestBackend.awaitMain(() -> !orders.isEmpty());
        boolean listed = false;
        for (PublicOrderInfo order : orders) {
            listed |= "SH-1".equals(order.getId()) && "螺纹钢".equals(order.getProductName());
        }
        assertTrue(listed);
        // The order-rights answer (level "1", not yet a partner) shows the authentication tip.
        TextView tip = ReflectionHelpers.getField(seller, "sellerTipText");
        TestBackend.awaitMain(() -> tip.getText().length() > 0);
        assertEquals("完成认证，才能报价和挂货", tip.getText().toString());
    }
    @Test
    public void buyerQuickEntriesFromBackendReplaceDefaultGrid() throws Exception {
        login("13800000001", "10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.awaitMain(() -> {
            RecyclerView g = main.findViewById(R.id.grid_view);
            return g != null && g.getAdapter() != null && g.getAdapter().getItemCount() == 2;
        });
        RecyclerView grid = main.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        String shown = TestSession.texts(grid);
        assertTrue(shown, shown.contains("发询价") && shown.contains("找现货"));
    }
}
