package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

/** P3-17 goods search list (its region panel and filter) and P3-19 goods detail with its seller, answered from the backend's goods. */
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
}
