package com.melbeza.steel.hrd.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.demand.DemandOrderCommitSuccessActivity;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A page's promotion from the server shows as a banner once Fresco has decoded its picture (the app's
 * pipeline, native code off); closing it removes it and reports the click.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionBannerTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void bannerShowsAfterDecode_closeRemovesAndReports() throws Exception {
        JsonObject promotion = new JsonObject();
        promotion.addProperty("promotionId", 31);
        promotion.addProperty("pageId", "HRD_ORDER_COMMIT_SUCCESS_PAGE_ID");
        promotion.addProperty("showPosition", PromotionHelper.SHOW_POSITION_2);
        promotion.addProperty("pic", TestBackend.storePicture("promotion/spring.png", 0xFF2E7D32));
        promotion.addProperty("link", "melbeza://hrd/create_demand");
        TestBackend.get().store().keep("promotions", promotion);
        List<String> reported = new CopyOnWriteArrayList<>();
        TestBackend.get().store().addListener((path, params, member) -> reported.add(path + "?" + params.get("promotionId")));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderCommitSuccessActivity.class)
                .putExtra("demand_id", "123");
        DemandOrderCommitSuccessActivity a = Robolectric.buildActivity(DemandOrderCommitSuccessActivity.class, start)
                .setup().get();
        TestBackend.awaitMain(() -> a.findViewById(R.id.promotion_layout) != null);
        View banner = a.findViewById(R.id.promotion_layout);
        assertNotNull("no banner after the decode", banner);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.promotion_layout_2).getVisibility());

        banner.findViewById(R.id.promotion__close_2).performClick();
        assertNull(a.findViewById(R.id.promotion_layout));
        TestBackend.awaitMain(() -> reported.contains("/promotion/app/promotion/click?31"));
        assertTrue(reported.toString(), reported.contains("/promotion/app/promotion/click?31"));
    }
}
