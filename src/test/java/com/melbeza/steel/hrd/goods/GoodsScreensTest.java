package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The goods search list (its region panel and filter) and the goods detail with its seller, answered from the backend's goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    /** Before the app's first start: its network layer must be built against the backend replacement. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        TestSession.login("13800000001", "10001");
    }

    @Test
    public void searchListShowsMatchingGoods() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsListActivity.class)
                .putExtra(SearchGoodsListActivity.EXTRA_SEARCH_CONTENT, "螺纹钢");
        Activity a = Robolectric.buildActivity(SearchGoodsListActivity.class, i).setup().get();
        TestSession.awaitText(a, "HRB400E");
        a.findViewById(R.id.region).performClick();
        TestSession.awaitText(a, "江苏省");
        a.findViewById(R.id.filter).performClick();
        TestSession.awaitText(a, "津西");
        // the filter panel's buttons carry their words
        assertTrue(TestSession.texts(a.findViewById(R.id.property_filter_view)).contains("重置"));
        assertTrue(a.findViewById(R.id.confirm).isShown());
    }

    /** A network failure over a filled list keeps the list and says so in a toast. */
    @Test
    public void networkFailureOverFilledListToastsIt() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsListActivity.class)
                .putExtra(SearchGoodsListActivity.EXTRA_SEARCH_CONTENT, "螺纹钢");
        SearchGoodsListActivity a = Robolectric.buildActivity(SearchGoodsListActivity.class, i).setup().get();
        TestSession.awaitText(a, "HRB400E");
        SearchGoodsListFragment f = (SearchGoodsListFragment) a.getSupportFragmentManager().findFragmentById(R.id.search_goods_list);
        new SearchResultCallback((GoodsListPresenter) f.presenter).onFail("", null);
        assertEquals(a.getString(R.string.net_error_try_later), com.melbeza.steel.libutils.ToastText.latest());
        assertTrue(a.findViewById(R.id.recycler_view).isShown());
    }

    /** The list on top gets a category's search (as the home categories send it); it searches that word. */
    @Test
    public void searchListOnTopTakesANewCategorySearch() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsListActivity.class)
                .putExtra(SearchGoodsListActivity.EXTRA_SEARCH_CONTENT, "螺纹钢");
        org.robolectric.android.controller.ActivityController<SearchGoodsListActivity> c = Robolectric.buildActivity(SearchGoodsListActivity.class, i).setup();
        Activity a = c.get();
        TestSession.awaitText(a, "HRB400E");
        com.melbeza.steel.hrd.model.SearchGoodsParamExtra category = new com.melbeza.steel.hrd.model.SearchGoodsParamExtra();
        category.searchWord = "H型钢";
        c.newIntent(new Intent(a, SearchGoodsListActivity.class)
                .putExtra(SearchGoodsListActivity.EXTRA_SEARCH_GOODS_PARAM, new com.google.gson.Gson().toJson(category)));
        assertEquals("H型钢", ((android.widget.TextView) a.findViewById(R.id.search_text)).getText().toString());
    }

    @Test
    public void detailShowsProductAndSupplier() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("productId", "20002").putExtra("memberId", "10004");
        Activity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        TestSession.awaitText(a, "HRB400E");
        TestSession.awaitText(a, "江苏省无锡市锡山区");
        assertTrue(a.findViewById(R.id.connect_supplier).isShown());
        assertFalse(TestSession.texts(a).contains("null"));
        // further down, past the seller's card (its services from his flags), the goods' properties
        RecyclerView list = a.findViewById(R.id.content_rl);
        list.scrollBy(0, 2000);
        TestSession.awaitText(a, "厂家");
    }

    /** A deleted product (status -1) shows its notice; 电话咨询 still asks for the seller's number. */
    @Test
    public void deletedGoodsShowsNotice_callStillAsksTheNumber() throws Exception {
        JsonObject gone = new JsonObject();
        gone.addProperty("productId", "20099");
        gone.addProperty("status", "-1");
        gone.addProperty("memberId", "10004");
        List<JsonObject> goods = TestBackend.get().store().collection("goods");
        goods.add(gone);
        List<String> asked = new CopyOnWriteArrayList<>();
        TestBackend.get().store().addListener((path, params, member) -> asked.add(path + "?" + params.get("sellerId")));
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                    .putExtra("productId", "20099").putExtra("memberId", "10004");
            Activity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
            TestSession.awaitText(a, "此商品已删除");
            a.findViewById(R.id.call_phone).performClick();
            TestBackend.awaitMain(() -> asked.contains("/commonapp/axn/get?10004"));
            assertTrue(asked.toString(), asked.contains("/commonapp/axn/get?10004"));
        } finally {
            goods.remove(gone);
        }
    }
}
