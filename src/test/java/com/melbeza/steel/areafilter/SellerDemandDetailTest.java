package com.melbeza.steel.areafilter;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * What areafilter builds on the seller's demand detail (wuageseller://hrd/detail): the rows of a
 * demand the seller has quoted (RequestItemBuilder) and the no-quotes-left popup over the bottom bar (OrderCountPopup).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class SellerDemandDetailTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    /** The row whose key reads "key:". */
    private static View row(View v, String key) {
        if (v instanceof TextView && v.getId() == R.id.left && (key + ":").contentEquals(((TextView) v).getText())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), key);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A public demand of buyer 10001 as the platform shows it to certified seller 10002 with the quotes left given. */
    private static JsonObject demand(String id, int remainCount, String extra) {
        return JsonParser.parseString("{\"demandId\": \"" + id + "\", \"id\": \"" + id + "\", \"memberId\": \"10001\","
                + " \"buyerMemberId\": \"10001\", \"buyerAccountId\": \"10001\", \"status\": 2, \"productName\": \"螺纹钢\","
                + " \"material\": \"HRB400E\", \"spec\": \"18mm\", \"manufactor\": \"沙钢\", \"amount\": 12, \"unit\": \"吨\","
                + " \"skuNumber\": 1, \"province\": \"江苏省\", \"city\": \"无锡市\", \"area\": \"锡山区\","
                + " \"companyName\": \"华东钢材贸易有限公司\", \"contacts\": \"李销售\", \"telephone\": \"13800000002\","
                + " \"hrdShowItemModel\": {\"itemStatus\": 2200}, \"quoteSource\": 2, \"authSellerStatus\": \"1\","
                + " \"bankStatus\": \"OPEN_SUCCESS\", \"remainCount\": " + remainCount + "," + extra
                + " \"steelMaterialList\": [{\"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"DOFBSkuList\": [{\"spec\": \"18mm\","
                + " \"amount\": \"12\", \"unit\": \"吨\", \"manufactor\": \"沙钢\", \"manufactorList\": [{\"name\": \"沙钢\"}],"
                + " \"noLimited\": true}]}]}").getAsJsonObject();
    }

    @Test
    public void quotedDemandShowsAttachmentThumbnailsThatOpenThePagerAndDashForNoRemark() throws Exception {
        TestSession.login("13800000002", "10002");
        String image = "{\"fileType\": \"jpg\", \"fileName\": \"%s.jpg\", \"key\": \"%s\", \"filePath\": \"https://img.example/%s.jpg\","
                + " \"resizeFilePath\": \"https://img.example/%s_s.jpg\"}";
        JsonObject demand = demand("9601", 3, "\"hrdQuotationAggregate\": {\"id\": \"801\", \"content\": \"\", \"quoteAttachmentList\": ["
                + String.format(image, "a1", "k1", "a1", "a1") + ", " + String.format(image, "a2", "k2", "a2", "a2") + ", "
                + String.format(image, "a3", "k3", "a3", "a3") + "]},");
        TestBackend.get().store().keep("demands", demand);

        Intent intent = TestSession.route("wuageseller://hrd/detail?demandId=9601");
        GrabOrderDetailActivityV2 page = Robolectric.buildActivity(GrabOrderDetailActivityV2.class, intent).setup().get();
        TestBackend.awaitMain(() -> row(page.getWindow().getDecorView(), "附件补充") != null);
        View root = page.getWindow().getDecorView();

        assertEquals("-", ((TextView) row(root, "报价补充").findViewById(R.id.right)).getText().toString());
        FlexboxLayout thumbs = row(root, "附件补充").findViewById(R.id.remark_attach_img_container);
        assertEquals(3, thumbs.getChildCount());
        thumbs.getChildAt(1).performClick();
        Intent pager = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(PreAndDownloadImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("current_position", -1));
        assertEquals("https://img.example/a2.jpg", pager.getStringArrayListExtra("iamge_urls").get(1));
    }

    @Test
    public void noQuotesLeftShowsPopupOverBottomBarWhoseLinkOpensQuoteRights() throws Exception {
        String key = TestSession.login("13800000002", "10002");
        TestBackend.get().store().memberOf(key).addProperty("remainCount", 0); // the seller's quotes for today are used up
        TestBackend.get().store().keep("demands", demand("9602", 0, ""));
        Intent intent = TestSession.route("wuageseller://hrd/detail?demandId=9602");
        GrabOrderDetailActivityV2 page = Robolectric.buildActivity(GrabOrderDetailActivityV2.class, intent).setup().get();
        TestBackend.awaitMain(() -> ReflectionHelpers.getField(page, "tipPopup") != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        OrderCountPopup popup = ReflectionHelpers.getField(page, "tipPopup");
        assertTrue(popup.popupWindow.isShowing());
        View content = popup.popupWindow.getContentView();
        assertEquals("今日已无可用报价次数", ((TextView) content.findViewById(R.id.order_count_pop_title)).getText().toString());
        TextView link = content.findViewById(R.id.order_count_pop_desc);
        assertEquals("获得更多报价次数 >", link.getText().toString());
        link.performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("QuoteRightPage", next.getStringExtra("componentName"));
    }
}
