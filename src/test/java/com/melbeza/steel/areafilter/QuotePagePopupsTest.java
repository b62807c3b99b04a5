package com.melbeza.steel.areafilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.activity.OrderOfferActivityV2;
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

/**
 * The popups of the seller's quote page (OrderOfferActivityV2, from the demand detail's Quote button): the
 * price estimate (PriceDialog) and the credit-sale guide (IdentityPopup).
 */
@RunWith(RobolectricTestRunner.class)
public class QuotePagePopupsTest {
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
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

    /** Buyer 10001's open demand for 12 t of rebar, opened by certified seller 10002, who opens the quote form. */
    private static OrderOfferActivityV2 openOffer(String id, String extra) throws Exception {
        TestBackend.get().store().keep("demands", JsonParser.parseString("{\"demandId\": \"" + id + "\", \"memberId\": \"10001\","
                + " \"status\": 2, " + extra + " \"province\": \"江苏省\", \"city\": \"无锡市\", \"area\": \"锡山区\","
                + " \"steelMaterialList\": [{\"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"DOFBSkuList\": [{\"spec\": \"18mm\","
                + " \"amount\": \"12\", \"unit\": \"吨\", \"manufactor\": \"沙钢\", \"manufactorList\": [{\"name\": \"沙钢\"}],"
                + " \"noLimited\": true}]}], \"hrdShowItemModel\": {\"itemStatus\": 2200}, \"quoteSource\": 0,"
                + " \"authSellerStatus\": \"1\", \"bankStatus\": \"OPEN_SUCCESS\", \"remainCount\": 3}").getAsJsonObject());
        Intent i = TestSession.route("wuageseller://hrd/detail?demandId=" + id);
        GrabOrderDetailActivityV2 detail = Robolectric.buildActivity(GrabOrderDetailActivityV2.class, i).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(detail).contains("华东钢材贸易有限公司"));
        detail.findViewById(R.id.goto_order).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(OrderOfferActivityV2.class, next).setup().get();
    }

    private static EditText firstPrice(OrderOfferActivityV2 a) {
        ViewGroup card = (ViewGroup) ((ViewGroup) a.findViewById(R.id.sku_list_ll)).getChildAt(0);
        ViewGroup factories = card.findViewById(R.id.factory_quote_ll);
        return factories.getChildAt(0).findViewById(R.id.money_et);
    }

    private static String laidOutTexts(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        return TestSession.texts(content);
    }

    @Test
    public void priceTapShowsTheEstimatePerSkuAndTotal_closeHidesIt() throws Exception {
        OrderOfferActivityV2 a = openOffer("9721", "");
        firstPrice(a).setText("3650");
        a.findViewById(R.id.price_text).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PriceDialog dialog = ReflectionHelpers.getField(a, "priceDialog");
        assertTrue(dialog.isShowing());
        String shown = laidOutTexts(dialog.popupWindow.getContentView());
        assertTrue(shown, shown.contains("螺纹钢") && shown.contains("3650.00") && shown.contains("× 12") && shown.contains("元/吨"));
        assertTrue(shown, shown.contains("43800.00 元"));

        dialog.popupWindow.getContentView().findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void creditDemandGuidesTheSellerWithoutCreditServiceToOpenIt() throws Exception {
        OrderOfferActivityV2 a = openOffer("9722", "\"tradeType\": 6,");
        firstPrice(a).requestFocus();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        IdentityPopup guide = ReflectionHelpers.getField(a, "bankDialog");
        assertTrue(guide.popupWindow.isShowing());
        View content = guide.popupWindow.getContentView();
        String shown = laidOutTexts(content);
        assertTrue(shown, shown.contains("此为赊购单, 建议按照赊购价格报价") && shown.contains("温馨提示: 若要进行账期交易, 需开通赊销服务"));
        content.findViewById(R.id.open).performClick();
        assertEquals(MyCreditBuyingQuotaActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
