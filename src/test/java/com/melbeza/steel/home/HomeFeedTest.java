package com.melbeza.steel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The modules of the buyer home feed and the inquiry counts, loaded from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    private static final List<JsonObject> kept = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        AMapLocationClient.setMockLocation(null);
        for (JsonObject d : kept) {
            d.addProperty("status", "3");
        }
        TestSession.clear();
    }

    private static JsonObject demand(String id, String owner) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("demandId", id);
        d.addProperty("memberId", owner);
        d.addProperty("status", "2");
        d.addProperty("productName", "螺纹钢");
        d.addProperty("amount", 30);
        d.addProperty("unit", "吨");
        d.addProperty("manufactor", "沙钢");
        d.addProperty("material", "HRB400E");
        kept.add(d);
        return d;
    }

    /** The feed page is built again when the category tabs arrive: its views are looked up after that. */
    private static MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TestBackend.awaitMain(() -> tabs.getTabCount() >= 2);
        return main;
    }

    @Test
    public void feedShowsBannerCarouselHotInquiriesAndRecommendedProducts_emptyPushOrderHidden() throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("content", "上海某公司采购螺纹钢30吨");
        message.addProperty("demandId", "HF-1");
        TestBackend.get().store().keep("broadcast", message);
        TestBackend.get().store().keep("demands", demand("HF-1", "10003"));
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setProvince("上海市");
        AMapLocationClient.setMockLocation(fix);

        MainActivity main = home();
        TextView title = main.findViewById(R.id.product_title);
        ViewGroup products = ((View) title.getParent()).findViewById(R.id.list);
        TextView quoting = main.findViewById(R.id.quering_price_num_tv);
        View carousel = main.findViewById(R.id.switcher);
        androidx.viewpager.widget.ViewPager banner = main.findViewById(R.id.banner_pager);
        View orderBanner = main.findViewById(R.id.order_banner_container);
        // the counter and the equity banner's slot are shown from the start: wait for their answers
        TestBackend.awaitMain(() -> products.getChildCount() == 2 && quoting.length() > 0 && banner.getAdapter() != null
                && orderBanner.getVisibility() == View.GONE && TestSession.texts(carousel).contains("螺纹钢30吨"));

        // The located province's recommended products, as rows under "推荐商品".
        assertEquals("推荐商品", title.getText().toString());
        assertEquals(2, products.getChildCount());
        String rows = TestSession.texts(products);
        assertTrue(rows, rows.contains("H型钢 Q235B 200*200") && rows.contains("北方特钢供应链有限公司")
                && rows.contains("/吨"));
        // The backend's one buyer banner fills the pager.
        assertEquals(1, banner.getAdapter().getCount());
        // The open demands give the counter and the pager instead of the empty stub.
        assertTrue(Integer.parseInt(quoting.getText().toString()) >= 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.hot_inquire_pager).getVisibility());
        assertTrue(TestSession.texts(main.findViewById(R.id.hot_inquire_pager)).contains("螺纹钢"));
        // The equity banner answer has no image, so its container is hidden.
        assertEquals(View.GONE, orderBanner.getVisibility());
        // Tapping the carousel opens that demand.
        carousel.performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GrabOrderDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("HF-1", detail.getStringExtra("demand_id"));
        // The category prompt under the products: 去完善 opens the chooser, 关闭 hides it for this member.
        View prompt = main.findViewById(R.id.complete_category);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        main.findViewById(R.id.to_complete).performClick();
        assertEquals(com.melbeza.steel.im.login.CategoryBigChoiceActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.close_complete_category).performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(com.melbeza.steel.libutils.data.PreferenceStore.getDefaultInstanceCompat(main).getBoolean(
                com.melbeza.steel.im.tracking.AppKeys.getCompleteCategoryKey("10001"), false));
    }

    @Test
    public void noOpenDemandsShowHotInquiryEmptyStub_categoryTabListsMarketRecommendations() throws Exception {
        MainActivity main = home();
        View data = main.findViewById(R.id.hotinquire_data_container);
        TestBackend.awaitMain(() -> data.getVisibility() == View.GONE && main.findViewById(R.id.hot_inquire_pager) != null);
        assertEquals(View.GONE, data.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.hot_inquire_pager).getVisibility());

        // A category tab shows the market's products and merchants for that category.
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        TestBackend.awaitMain(() -> classify(main) != null && !classify(main).productList.isEmpty());
        ClassifyFragment page = classify(main);
        assertEquals(2, page.productList.size());
        assertEquals(2, page.merchantList.size());
        // the back-to-top button waits for a scroll
        assertEquals(View.GONE, page.backToTopButton.getVisibility());
    }

    private static ClassifyFragment classify(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        List<androidx.fragment.app.Fragment> all = home.getChildFragmentManager().getFragments();
        for (androidx.fragment.app.Fragment f : all) {
            if (f instanceof ClassifyFragment && f.isResumed()) {
                return (ClassifyFragment) f;
            }
        }
        return null;
    }

    @Test
    public void buyerInquiryCountsTallyOwnDemands_refusedKeyReachesRequestFailure() throws Exception {
        TestBackend.get().store().keep("demands", demand("IC-1", "10001"));
        List<String> got = new java.util.ArrayList<>();
        com.melbeza.steel.home.data.InquireRepository.BuyerInquireListener listener =
                new com.melbeza.steel.home.data.InquireRepository.BuyerInquireListener() {
                    public void onInquire(com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo info) {
                        got.add("to quote " + info.getToQuoteStatusCount());
                    }

                    public void onInquireFail(String msg, com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo info) {
                        got.add("fail");
                    }

                    public void onInquireReqFail(String code, String msg, com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo info) {
                        got.add("refused");
                    }
                };
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        com.melbeza.steel.home.data.InquireRepository.loadBuyerInquire(ctx, listener);
        TestBackend.awaitMain(() -> got.size() == 1);
        assertEquals("[to quote 1]", got.toString());

        com.melbeza.steel.libutils.utils.AccountHelper.getInstance(ctx).setLoginKey("no-such-key");
        com.melbeza.steel.home.data.InquireRepository.loadBuyerInquire(ctx, listener);
        TestBackend.awaitMain(() -> got.size() == 2);
        assertEquals("refused", got.get(1));
    }

    @Test
    public void pullDownReloadsEveryWidgetAndEndsWhenAllHaveReported() throws Exception {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setProvince("上海市");
        AMapLocationClient.setMockLocation(fix);
        MainActivity main = home();
        TextView title = main.findViewById(R.id.product_title);
        ViewGroup products = ((View) title.getParent()).findViewById(R.id.list);
        HomePage page = null;
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) {
                page = ReflectionHelpers.getField(f, "delegate");
            }
        }
        HomePage feed = page;
        // both widgets' first loads end before the pull, or a late first answer counts for the pull's
        Object orders = ((List<?>) ReflectionHelpers.getField(feed, "widgets")).get(1);
        TestBackend.awaitMain(() -> products.getChildCount() == 2 && ReflectionHelpers.getField(orders, "listCall") == null);
        products.removeAllViews();

        ((com.github.jdsjlzx.recyclerview.LRecyclerView) main.findViewById(R.id.recycler_view)).forceToRefresh();
        assertEquals(2, (int) ReflectionHelpers.getField(feed, "pendingWidgetCount"));
        TestBackend.awaitMain(() -> (int) ReflectionHelpers.getField(feed, "pendingWidgetCount") == 0);
        assertEquals(0, (int) ReflectionHelpers.getField(feed, "pendingWidgetCount"));
        assertEquals(2, products.getChildCount());
    }
}
