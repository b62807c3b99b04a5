package com.melbeza.steel.areafilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.my_inquire.MyInquireFlowTest;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderListSearchActivity;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.hrd.ordermanager.view.OrderListFilterDialog;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's quoted demands searched and filtered through OrderFilterRequest (the my-quote search screen
 * and its filter drawer): the provinces picked in the drawer go out as a list and only those demands come back.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFilterRequestTest {
    private static final String[] PROVINCES = {"江苏省", "浙江省", "上海市"};
    private static final String[] PRODUCTS = {"螺纹钢", "盘螺", "螺纹钢"};

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
        // buyer 10001's demands, one a province, each quoted by seller 10002 (the quote keeps the product name)
        for (int i = 0; i < PROVINCES.length; i++) {
            String id = "97" + i;
            TestBackend.get().store().keep("demands", JsonParser.parseString("{\"demandId\": \"" + id + "\", \"memberId\": \"10001\","
                    + " \"status\": 2, \"province\": \"" + PROVINCES[i] + "\", \"steelMaterialList\": [{\"DOFBSkuList\": [{\"productName\":"
                    + " \"" + PRODUCTS[i] + "\", \"spec\": \"18mm\", \"amount\": \"12\", \"unit\": \"吨\"}]}]}").getAsJsonObject());
            JsonObject quote = JsonParser.parseString("{\"matchId\": \"98" + i + "\", \"demandId\": \"" + id + "\", \"memberId\": \"10002\","
                    + " \"buyerMemberId\": \"10001\", \"productName\": \"" + PRODUCTS[i] + "\", \"status\": 1}").getAsJsonObject();
            TestBackend.get().store().keep("quotes", quote);
        }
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

    @Test
    public void twoProvincesPickedInTheDrawerListOnlyTheirDemands_resetListsAll() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListSearchActivity.class);
        intent.putExtra(MyOrderListSearchActivity.GP_ORDER_FLAG_EXTRA, true);
        MyOrderListSearchActivity a = Robolectric.buildActivity(MyOrderListSearchActivity.class, intent).setup().get();
        // the first answer gives the drawer its province options
        TestBackend.awaitMain(() -> ReflectionHelpers.<List<String>>getField(a, "filterOptions").size() == 3);
        assertEquals(List.of(PROVINCES), ReflectionHelpers.getField(a, "filterOptions"));

        a.findViewById(R.id.search_filter_view).performClick();
        OrderListFilterDialog drawer = ReflectionHelpers.getField(a, "filterDialog");
        android.app.Dialog dialog = ReflectionHelpers.getField(drawer, "dialog");
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.findViewById(R.id.gridView);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // "全部" first, then the options: tap 江苏省 and 上海市; each pick counts the matches in the drawer
        android.widget.TextView count = dialog.findViewById(R.id.tv_num);
        TestSession.tapInWindow(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_selected_inquire));
        TestBackend.awaitMain(() -> count.getText().toString().equals("(共1个）"));
        TestSession.tapInWindow(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_selected_inquire));
        TestBackend.awaitMain(() -> count.getText().toString().equals("(共2个）"));
        assertEquals("(共2个）", count.getText().toString());

        // 确定 closes the drawer and lists what was chosen
        TestSession.tapInWindow(dialog.findViewById(R.id.button_ok));
        assertFalse(dialog.isShowing());
        List<MyOrderedManagerInfo> rows = ReflectionHelpers.getField(a, "orderList");
        TestBackend.awaitMain(() -> rows.size() == 2);
        List<String> shown = new ArrayList<>();
        for (MyOrderedManagerInfo row : rows) {
            shown.add(row.getProvince());
        }
        assertEquals(List.of("江苏省", "上海市"), shown);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler_view).getVisibility());

        // 重置 drops the choice: all three again
        a.findViewById(R.id.search_filter_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TestSession.tapInWindow(dialog.findViewById(R.id.button_reset));
        TestBackend.awaitMain(() -> rows.size() == 3);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchTextMatchingNoQuotedDemandShowsTheNoResultView() throws Exception {
        MyOrderListSearchActivity a = Robolectric.buildActivity(MyOrderListSearchActivity.class).setup().get();
        TestBackend.awaitMain(() -> ReflectionHelpers.<List<String>>getField(a, "filterOptions").size() == 3);
        android.widget.EditText search = a.findViewById(R.id.edit_search);
        search.setText("工字钢");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        TestBackend.awaitMain(() -> TestSession.texts(a).contains("没有找到相关询价单"));
        assertTrue(TestSession.texts(a), TestSession.texts(a).contains("没有找到相关询价单"));
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view).getVisibility());

        search.setText("盘螺");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        List<MyOrderedManagerInfo> rows = ReflectionHelpers.getField(a, "orderList");
        TestBackend.awaitMain(() -> rows.size() == 1);
        assertEquals("浙江省", rows.get(0).getProvince());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler_view).getVisibility());
    }
    @Test
    public void refusedKeyShowsTheErrorViewWhoseRetryListsAgainOnceLoggedIn() throws Exception {
        MyOrderListSearchActivity a = Robolectric.buildActivity(MyOrderListSearchActivity.class).setup().get();
        TestBackend.awaitMain(() -> ReflectionHelpers.<List<String>>getField(a, "filterOptions").size() == 3);
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("refused");
        android.widget.EditText search = a.findViewById(R.id.edit_search);
        search.setText("盘螺");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        TestBackend.awaitMain(() -> ReflectionHelpers.getField(a, "emptyView") != null);
        View error = ReflectionHelpers.getField(a, "emptyView");
        boolean repError = error.findViewById(R.id.rep_error).getVisibility() == View.VISIBLE;
        assertTrue(repError || error.findViewById(R.id.net_error).getVisibility() == View.VISIBLE);
        View retry = error.findViewById(repError ? R.id.btn_rep_refresh : R.id.btn_net_refresh);
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view).getVisibility());

        TestSession.login("13800000002", "10002");
        retry.performClick();
        List<MyOrderedManagerInfo> rows = ReflectionHelpers.getField(a, "orderList");
        TestBackend.awaitMain(() -> rows.size() == 1);
        assertEquals("盘螺", rows.get(0).getProductName());
        assertEquals(View.GONE, error.getVisibility());
    }
}
