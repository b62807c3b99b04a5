package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.order.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The buy / sell order list, tabs chosen by the backend's show-type answer. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    private Context ctx;
    private String key;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        key = TestBackend.get().store().login("13800000001", "steel123");
        AccountHelper helper = AccountHelper.getInstance(ctx);
        helper.setUserId("10001");
        helper.setLoginKey(key);
        helper.saveAccount(new AccountHelper.Account("10001"));
    }

    private OrderListActivity open(int role) throws Exception {
        Intent intent = new Intent(ctx, OrderListActivity.class).putExtra(OrderListActivity.EXTRA_ROLE, role);
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                || a.errorView.getVisibility() == View.VISIBLE);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    private static String url(Fragment f) {
        WebView web = ReflectionHelpers.getField(f, "webView");
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void ordinaryOnlyShowsOneBuyListPage() throws Exception {
        OrderListActivity a = open(OrderListActivity.ROLE_BUY);
        assertEquals(View.VISIBLE, a.normalContainer.getVisibility());
        assertEquals(View.GONE, a.tabContainer.getVisibility());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof OrderListFragment);
        assertTrue(url(f), url(f).contains("role=1&orderChannel=1"));
    }

    @Test
    public void financeAndOrdinaryGiveNormalAndCreditTabs() throws Exception {
        JsonObject member = TestBackend.get().store().memberOf(key);
        member.addProperty("finance", true);
        member.addProperty("ordinary", true);
        try {
            OrderListActivity a = open(OrderListActivity.ROLE_SELL);
            assertEquals(View.VISIBLE, a.tabContainer.getVisibility());
            TabLayout tabs = a.findViewById(R.id.tabs_order);
            assertEquals(2, tabs.getTabCount());
            assertEquals(ctx.getString(R.string.normal_order), String.valueOf(tabs.getTabAt(0).getText()));
            assertEquals(ctx.getString(R.string.credit_sell_noraml), String.valueOf(tabs.getTabAt(1).getText()));
        } finally {
            member.remove("finance");
            member.remove("ordinary");
        }
    }

    @Test
    public void refusedRequestShowsErrorViewAndRetryRefetches() throws Exception {
        AccountHelper.getInstance(ctx).setLoginKey("no-such-key");
        OrderListActivity a = open(OrderListActivity.ROLE_BUY);
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
        assertEquals(View.GONE, a.tabContainer.getVisibility());

        AccountHelper.getInstance(ctx).setLoginKey(key);
        a.errorView.findViewById(R.id.btn_rep_refresh).performClick();
        TestBackend.awaitMain(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        assertEquals(View.GONE, a.errorView.getVisibility());
    }
}
