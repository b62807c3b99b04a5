package com.melbeza.steel.hrd.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;
import com.melbeza.steel.hrd.supplier.area.SupplierHelper;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Supplier details, find suppliers, search entry, my suppliers, shop page,
 * location map, suppliers from phone contacts, and the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {

    /** Before the app's first start: its network layer must be built against the backend replacement. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        com.amap.api.location.AMapLocationClient.setMockLocation(null);
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        TestSession.login("13800000001", "10001");
    }

    @Test
    public void detailsAddToMySuppliersStoresIt() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SupplierDetailsActivity.class)
                .putExtra("member_id", "10002").putExtra("company_name", "北方特钢供应链有限公司");
        SupplierDetailsActivity a = Robolectric.buildActivity(SupplierDetailsActivity.class, i).setup().get();
        TestBackend.awaitMain(() -> a.supplierAdapter != null);
        // the details are bound while the screen is shown; not yet his supplier: the bar offers to add him
        assertNotNull(a.supplierAdapter);
        assertEquals(View.VISIBLE, a.findViewById(R.id.share_btn).getVisibility());
        TestBackend.awaitMain(() -> a.findViewById(R.id.cover_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.cover_view).getVisibility());
        assertEquals(a.getString(R.string.add_to_my_supplier_list), ((android.widget.TextView) a.findViewById(R.id.my_supplier)).getText().toString());
        List<JsonObject> mine = TestBackend.get().store().collection("suppliers");
        int before = mine.size();
        a.findViewById(R.id.my_supplier).performClick();
        TestBackend.awaitMain(() -> mine.size() > before);
        assertEquals(before + 1, mine.size());
        // 打电话: the supplier's stored phone, confirmed, is called
        Shadows.shadowOf(a).clearNextStartedActivities();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.call_phone).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        Intent call = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("tel:13800000002", call.getDataString());
    }

    /** A supplier the buyer added (as SupplierHelper does) is listed in "my suppliers". */
    @Test
    public void mySuppliersListsTheAddedSupplier() throws Exception {
        boolean[] added = new boolean[1];
        SupplierHelper.addSupplier(RuntimeEnvironment.getApplication(), "10004", new SupplierHelper.AddSupplierListener() {
            public void onSuccess() {
                added[0] = true;
            }

            public void onStart() {
            }

            public void onFailure(String errCode, String errMsg, Object data) {
            }
        });
        TestBackend.awaitMain(() -> added[0]);
        Activity a = Robolectric.buildActivity(MySupplierManagerActivity.class).setup().get();
        TestSession.awaitText(a, "江苏沙洲钢铁销售有限公司");
    }

    /** A member with no supplier saved gets the empty view, not a list. */
    @Test
    public void mySuppliersEmptyShowsEmptyView() throws Exception {
        TestSession.login("13800000003", "10003");
        Activity a = Robolectric.buildActivity(MySupplierManagerActivity.class).setup().get();
        TestBackend.awaitMain(() -> a.findViewById(R.id.add_phone_contacts) != null);
        assertFalse(TestSession.texts(a), TestSession.texts(a).contains("有限公司"));
        assertNotNull(a.findViewById(R.id.add_phone_contacts));
    }

    /** The deep link opens the supplier finder, which lists the platform's suppliers once located. */
    @Test
    public void findSuppliersFromDeepLinkListsSuppliers() throws Exception {
        locateInShanghai();
        Intent i = TestSession.route("melbeza://hrd/searchProvider?searchContent=" + android.net.Uri.encode("螺纹钢"));
        assertEquals(FindSupplierActivity.class.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(FindSupplierActivity.class, i).setup().get();
        TestSession.awaitText(a, "江苏沙洲钢铁销售有限公司");
        // map mode marks each supplier at his coordinates
        ((FindSupplierActivity) a).toggleMapListMode();
        FindSupplierMapFragment map = ReflectionHelpers.getField(a, "mapFragment");
        List<Marker> markers = ReflectionHelpers.getField(map, "markers");
        TestBackend.awaitMain(() -> markers.size() == 2);
        assertEquals(2, markers.size());
        assertEquals(31.64, markers.get(1).getPosition().latitude, 1e-6);
    }

    /** A listed supplier without coordinates stays off the map; the others keep their markers. */
    @Test
    public void findSuppliersMapLeavesOutSupplierWithoutCoordinates() throws Exception {
        locateInShanghai();
        JsonObject unplaced = new JsonObject();
        unplaced.addProperty("supplierMemberId", "10009");
        unplaced.addProperty("memberId", "10009");
        unplaced.addProperty("province", "上海市");
        unplaced.addProperty("city", "上海市");
        unplaced.addProperty("companyName", "上海宝联钢材贸易有限公司");
        List<JsonObject> platform = TestBackend.get().store().collection("platformSuppliers");
        platform.add(unplaced);
        try {
            FindSupplierActivity a = Robolectric.buildActivity(FindSupplierActivity.class).setup().get();
            TestSession.awaitText(a, "上海宝联钢材贸易有限公司");
            a.toggleMapListMode();
            FindSupplierMapFragment map = ReflectionHelpers.getField(a, "mapFragment");
            List<Marker> markers = ReflectionHelpers.getField(map, "markers");
            TestBackend.awaitMain(() -> markers.size() == 2);
            assertEquals(2, markers.size());
        } finally {
            platform.remove(unplaced);
        }
    }

    /** On the first visit the region menu lists the bundled provinces; choosing 江苏省 lists its suppliers only. */
    @Test
    public void findSuppliersInAChosenProvince() throws Exception {
        locateInShanghai();
        FindSupplierActivity a = Robolectric.buildActivity(FindSupplierActivity.class).setup().get();
        TestSession.awaitText(a, "北方特钢供应链有限公司");
        a.regionTab.performClick();
        List<View> menus = ReflectionHelpers.getField(a.dropDownMenu, "menus");
        androidx.recyclerview.widget.RecyclerView regions = (androidx.recyclerview.widget.RecyclerView) menus.get(0);
        // the distance grid, the title, then 直辖市 and 江苏省
        assertEquals(4, regions.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView.ViewHolder jiangsu = regions.getAdapter().createViewHolder(regions, 3);
        regions.getAdapter().bindViewHolder(jiangsu, 3);
        TestSession.findText(jiangsu.itemView, "全江苏省").performClick();
        TestBackend.awaitMain(() -> !TestSession.texts(a).contains("北方特钢供应链有限公司"));
        TestSession.awaitText(a, "江苏沙洲钢铁销售有限公司");
        assertFalse(TestSession.texts(a), TestSession.texts(a).contains("北方特钢供应链有限公司"));
    }

    /** The member's device finds itself in Shanghai: location allowed, the map stand-in's fix set. */
    private static void locateInShanghai() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.amap.api.location.AMapLocation here = new com.amap.api.location.AMapLocation("test");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        com.amap.api.location.AMapLocationClient.setMockLocation(here);
    }

    /** Product suggestions for the typed word; submitting opens the goods results and keeps a history chip. */
    @Test
    public void searchSuggestsSubmitsAndKeepsHistory() throws Exception {
        org.robolectric.android.controller.ActivityController<SupplierSearchActivity> c = Robolectric.buildActivity(SupplierSearchActivity.class).setup();
        SupplierSearchActivity a = c.get();
        a.searchEditText.setText("螺纹");
        TestBackend.awaitMain(() -> !a.suggestions.isEmpty());
        // the stored goods' names with the word, each once
        assertEquals(1, a.suggestions.size());
        assertEquals("螺纹钢", a.suggestions.get(0).getSuggestWord());
        a.doSearch("沙钢螺纹", true);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(SearchGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("沙钢螺纹", next.getStringExtra("searchContent"));
        c.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(SupplierSearchActivity.class).setup().get();
        TestSession.awaitText(again, "沙钢螺纹");
        // searching suppliers: the stored suppliers' names with the word
        SupplierSearchActivity suppliers = Robolectric.buildActivity(SupplierSearchActivity.class, new Intent()
                .putExtra(SupplierSearchActivity.SEARCH_TYPE, again.getString(R.string.search_type_suppliers))).setup().get();
        suppliers.searchEditText.setText("沙洲");
        TestBackend.awaitMain(() -> !suppliers.suggestions.isEmpty());
        assertEquals("江苏沙洲钢铁销售有限公司", suppliers.suggestions.get(0).getSuggestWord());
        assertEquals(1, suppliers.suggestions.size());
    }

    /** The shop page (its entry points open the native details instead) loads the supplier's shop. */
    @Test
    public void shopPageLoadsTheShop() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SupplierDetailsWebActivity.class)
                .putExtra("member_id", "10002").putExtra("company_name", "北方特钢供应链有限公司");
        Activity a = Robolectric.buildActivity(SupplierDetailsWebActivity.class, i).setup().get();
        WebView web = ReflectionHelpers.getField(a, "webView");
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("memberId=10002"));
    }

    /** The map deep link centres a marker on the supplier; bad coordinates open nothing. */
    @Test
    public void supplierMapMarksTheSupplier_badCoordinatesOpenNothing() throws Exception {
        Intent i = TestSession.route("melbeza://action/supplier_details_map?latitude=39.087&longitude=117.313&companyName="
                + android.net.Uri.encode("北方特钢供应链有限公司"));
        Activity a = Robolectric.buildActivity(SupplierDetailsMapActivity.class, i).setup().get();
        AMap map = ReflectionHelpers.getField(a, "map");
        List<Marker> markers = ReflectionHelpers.getField(map, "markers");
        assertEquals(1, markers.size());
        assertEquals(39.087, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(117.313, ((com.amap.api.maps.model.LatLng) ReflectionHelpers.getField(map, "target")).longitude, 1e-6);
        assertNull(TestSession.route("melbeza://action/supplier_details_map?latitude=abc&longitude=117.3&companyName=x"));
    }

    /** The phone book of the test device: one contact who is a platform supplier, one who is not. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{
                    android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"赵经理", "+86 138 0000 0004"});
            c.addRow(new Object[]{"老周", "13900000009"});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A phone contact who is a platform supplier is listed with his company; Add keeps him as my supplier. */
    @Test
    public void phoneContactSupplierListedAndAdded() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Activity a = Robolectric.buildActivity(AddPhoneContactSupplierActivity.class).setup().get();
        TestSession.awaitText(a, "江苏沙洲钢铁销售有限公司");
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recyclerView);
        View add = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSession.texts(list.getChildAt(i)).contains("江苏沙洲钢铁销售有限公司")) {
                add = list.getChildAt(i).findViewById(R.id.status_btn);
            }
        }
        List<JsonObject> mine = TestBackend.get().store().collection("suppliers");
        int before = mine.size();
        add.performClick();
        TestBackend.awaitMain(() -> mine.size() > before);
        assertEquals(before + 1, mine.size());
        assertEquals("10004", mine.get(before).get("supplierMemberId").getAsString());
    }
}
