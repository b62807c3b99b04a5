package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

/** P4-18 supplier details: "add to my suppliers" stores the supplier for the buyer. */
@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {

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

    private static void awaitText(Activity a, String text) throws Exception {
        TestBackend.awaitMain(() -> TestSession.texts(a).contains(text));
        assertTrue(TestSession.texts(a), TestSession.texts(a).contains(text));
    }

    @Test
    public void detailsAddToMySuppliersStoresIt() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SupplierDetailsActivity.class)
                .putExtra("member_id", "10002").putExtra("company_name", "北方特钢供应链有限公司");
        SupplierDetailsActivity a = Robolectric.buildActivity(SupplierDetailsActivity.class, i).setup().get();
        TestBackend.awaitMain(() -> a.supplierAdapter != null);
        List<JsonObject> mine = TestBackend.get().store().collection("suppliers");
        int before = mine.size();
        a.findViewById(R.id.my_supplier).performClick();
        TestBackend.awaitMain(() -> mine.size() > before);
        assertEquals(before + 1, mine.size());

    }
}
