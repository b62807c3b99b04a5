package com.melbeza.steel.hrd.invite_supplier;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.hrd.HrdSession;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P3-22: invite suppliers to quote an inquiry, the recommended list from the platform's suppliers. */
@RunWith(RobolectricTestRunner.class)
public class InviteSupplierActivityTest {

    /** Before the app's first start: its network layer must be built against the backend replacement. */
    @BeforeClass
    public static void backend() throws Exception {
        HrdSession.start();
    }

    @After
    public void tearDown() {
        HrdSession.end();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        HrdSession.login("13800000001", "10001");
    }

    @Test
    public void recommendedTabListsSuppliers() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InviteSupplierActivity.class)
                .putExtra("inquire_id", 1L);
        Activity a = Robolectric.buildActivity(InviteSupplierActivity.class, i).setup().get();
        TestBackend.awaitMain(() -> HrdSession.texts(a).contains("北方特钢供应链有限公司"));
        assertTrue(HrdSession.texts(a), HrdSession.texts(a).contains("北方特钢供应链有限公司"));
    }
}
