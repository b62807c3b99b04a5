package com.melbeza.steel.hrd.invite_supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Inviting the platform's suppliers to quote an inquiry (recommended list, invite, credit filter) and
 * their map. Buyer 10001 is logged in near Shanghai; the platform's suppliers are the seeded 10002 and 10004.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteSupplierTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        AMapLocationClient.setMockLocation(here);
    }

    @After
    public void tearDown() {
        AMapLocationClient.setMockLocation(null);
        TestSession.clear();
    }

    /** Opened as the inquiry detail's "invite supplier" action opens it, with the inquiry's id. */
    private static InviteSupplierActivity open() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InviteSupplierActivity.class).putExtra("inquire_id", 9201L);
        InviteSupplierActivity a = Robolectric.buildActivity(InviteSupplierActivity.class, i).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(a).contains("江苏沙洲钢铁销售有限公司"));
        assertTrue(TestSession.texts(a), TestSession.texts(a).contains("北方特钢供应链有限公司"));
        return a;
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getId() == id && v.isShown()) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    private static List<View> shown(Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    @Test
    public void recommendedListInvitesSupplier() throws Exception {
        InviteSupplierActivity a = open();
        assertTrue(TestSession.texts(a).contains(a.getString(R.string.supplier_list_header_text_format, 2)));
        TextView invite = (TextView) shown(a, R.id.invite_btn).get(0);
        assertEquals(a.getString(R.string.invite_to_quote), invite.getText().toString());
        invite.performClick();
        TestBackend.awaitMain(() -> shown(a, R.id.invite_btn).stream()
                .anyMatch(b -> a.getString(R.string.has_been_invited).equals(((TextView) b).getText().toString())));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        List<JsonObject> kept = TestBackend.get().store().collection("invitations");
        assertEquals(1, kept.size());
        assertEquals("9201", kept.get(0).get("demandId").getAsString());
        assertTrue(kept.get(0).get("sellerMemberId").getAsString().matches("10002|10004"));
        assertTrue(TestSession.texts(a).contains(a.getString(R.string.has_been_invited)));
    }

    /** "Credit only" in the filter drawer previews the count, and confirming it keeps the one credit supplier. */
    @Test
    public void creditOnlyFilterCountsAndFilters() throws Exception {
        InviteSupplierActivity a = open();
        shown(a, R.id.filter).get(0).performClick();
        GridView credit = a.filterView.findViewById(R.id.credit_sales_grid);
        credit.performItemClick(credit.getChildAt(0), 0, 0);
        TextView count = a.filterView.findViewById(R.id.count);
        assertEquals(a.getString(R.string.total_count_format, 1), count.getText().toString());
        // the drawer's buttons carry their words, the count under 确定
        assertEquals("重置", ((TextView) a.filterView.findViewById(R.id.reset)).getText().toString());
        assertNotNull(TestSession.findText(a.filterView.findViewById(R.id.confirm), "确定"));
        a.filterView.findViewById(R.id.confirm).performClick();
        TestBackend.awaitMain(() -> !TestSession.texts(a).contains("北方特钢供应链有限公司"));
        assertTrue(TestSession.texts(a).contains(a.getString(R.string.supplier_list_header_text_format, 1)));
        assertTrue(TestSession.texts(a).contains("江苏沙洲钢铁销售有限公司"));
    }

    /** The map button shows a marker per located supplier; swiping the cards highlights the next marker. */
    @Test
    public void mapMarksSuppliers_swipeHighlightsNext() throws Exception {
        InviteSupplierActivity a = open();
        shown(a, R.id.map).get(0).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(InviteSupplierMapActivity.class.getName(), i.getComponent().getClassName());
        InviteSupplierMapActivity map = Robolectric.buildActivity(InviteSupplierMapActivity.class, i).setup().get();
        SupplierMapFragment fragment = (SupplierMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        List<Marker> markers = ReflectionHelpers.getField(fragment, "markers");
        assertEquals(2, markers.size());
        assertSame(markers.get(0), ReflectionHelpers.getField(fragment, "selectedMarker"));

        RecyclerView cards = ReflectionHelpers.getField(fragment, "recyclerView");
        cards.fling(8000, 0);
        Marker selected = ReflectionHelpers.getField(fragment, "selectedMarker");
        assertSame(markers.get(1), selected);
        assertNotSame(markers.get(0), selected);
    }
}
