package com.melbeza.steel.im.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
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

/** 我的品类 (seller): the big categories I sell, in the catalogue's order, each with its small ones. */
@RunWith(RobolectricTestRunner.class)
public class MySalesCategoryActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void showsSellerCategoriesInCatalogueOrder_cachesThem_changeIdentityOpensChoice() throws Exception {
        TestSession.login("13800000002", "10002");
        MySalesCategoryActivity page = Robolectric.buildActivity(MySalesCategoryActivity.class).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(page).contains("H型钢"));

        // 10002 sells {型材: [H型钢, 角钢], 板材: [热轧板卷]}; the catalogue lists 板材 before 型材.
        String shown = TestSession.texts(page);
        assertTrue(shown, shown.contains("板材|热轧板卷|型材|H型钢  /  角钢|"));
        String cached = PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .getString(PreferenceKeys.identityShapesKey("10002"), "");
        assertTrue(cached, cached.contains("H型钢"));

        page.findViewById(R.id.title_right_text).performClick();
        Intent choice = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CategoryBigChoiceActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals("seller", choice.getStringExtra("identity"));
        assertTrue(choice.getBooleanExtra("isFromMine", false));
    }

    @Test
    public void refusedRequest_showsCachedCategories() throws Exception {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString(
                PreferenceKeys.identityShapesKey("10004"), "{\"sellerShapeMap\":{\"线材\":[\"高速线材\"]}}");
        // The member is known but the key is not: the backend refuses, so the cache is shown.
        AccountHelper helper = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setUserId("10004");
        helper.setLoginKey("expired-key");
        MySalesCategoryActivity page = Robolectric.buildActivity(MySalesCategoryActivity.class).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(page).contains("高速线材"));
        assertTrue(TestSession.texts(page), TestSession.texts(page).contains("线材|高速线材|"));
    }
}
