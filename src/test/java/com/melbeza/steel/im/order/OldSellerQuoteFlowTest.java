package com.melbeza.steel.im.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivity;
import com.melbeza.steel.hrd.ordermanager.activity.OrderOfferActivity;
import com.melbeza.steel.hrd.ordermanager.activity.OrderSuccessActivity;
import com.melbeza.steel.hrd.ordermanager.activity.PurchaseRequirementsActivity;
import com.melbeza.steel.im.model.PurchaseRequirements;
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

import java.util.List;

/**
 * The older seller flow on the layouts it shares with im.order: the demand's detail, 立即报价, the quote form
 * (a mill's price and the agreement), 提交报价, the success page; and its purchase requirements. Seller 10002.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSellerQuoteFlowTest {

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

    @Test
    public void quoteFromOldDetailReachesSuccessPage() throws Exception {
        JsonObject demand = JsonParser.parseString("{\"demandId\": \"9451\", \"memberId\": \"10001\", \"status\": 2,"
                + " \"province\": \"江苏省\", \"city\": \"无锡市\", \"contactTel\": \"13800000001\", \"steelMaterialList\":"
                + " [{\"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"DOFBSkuList\": [{\"spec\": \"18mm\", \"amount\": \"12\","
                + " \"unit\": \"吨\", \"manufactor\": \"沙钢\", \"manufactorList\": [{\"name\": \"沙钢\"}]}]}]}").getAsJsonObject();
        TestBackend.get().store().keep("demands", demand);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GrabOrderDetailActivity.class)
                .putExtra(GrabOrderDetailActivity.EXTRA_DEMAND_ID, "9451");
        GrabOrderDetailActivity detail = Robolectric.buildActivity(GrabOrderDetailActivity.class, i).setup().get();
        View quote = detail.findViewById(R.id.goto_order);
        TestBackend.awaitMain(quote::isShown);
        assertEquals("立即报价", ((TextView) quote).getText().toString());
        // a detail row: its label beside its value, both on one line
        TextView label = TestSession.findText(detail.getWindow().getDecorView(), "收货地址:");
        View value = ((View) label.getParent()).findViewById(R.id.right);
        int[] l = new int[2], v = new int[2];
        label.getLocationInWindow(l);
        value.getLocationInWindow(v);
        assertTrue(v[0] >= l[0] + label.getWidth() && v[1] == l[1]);
        quote.performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        OrderOfferActivity offer = Robolectric.buildActivity(OrderOfferActivity.class, next).setup().get();
        View commit = offer.findViewById(R.id.commit);
        assertFalse(commit.isEnabled());
        ((EditText) offer.findViewById(R.id.sku_factory_steel_price)).setText("3650");
        assertTrue(commit.isEnabled());
        // the agreement starts ticked, as the form's state does; without it no quote goes
        CheckBox agree = offer.findViewById(R.id.protocol_cb);
        assertTrue(agree.isShown() && agree.getText().length() > 0);
        agree.setChecked(false);
        assertFalse(commit.isEnabled());
        agree.setChecked(true);
        assertTrue(commit.isEnabled());
        List<JsonObject> quotes = TestBackend.get().store().collection("quotes");
        int before = quotes.size();
        commit.performClick();
        TestBackend.awaitMain(() -> Shadows.shadowOf(offer).peekNextStartedActivity() != null);
        assertEquals(before + 1, quotes.size());
        assertTrue(quotes.get(before).toString().contains("3650"));
        Intent success = Shadows.shadowOf(offer).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OrderSuccessActivity.class, success).setup().get();
        // the buyer's company in its own row (a page without it hides just that row), the quotes left of the total
        TextView company = page.findViewById(R.id.tv_buyers_company);
        assertTrue(company.isShown());
        assertEquals("华东钢材贸易有限公司", company.getText().toString());
        assertTrue(page.findViewById(R.id.total_count).isShown());
        assertFalse(((TextView) page.findViewById(R.id.total_count)).getText().toString().contains("null"));
        assertTrue(page.findViewById(R.id.btn_see).isShown());
    }

    @Test
    public void purchaseRequirementsShowEachLabelBesideItsValue() throws Exception {
        PurchaseRequirements r = new PurchaseRequirements();
        r.quoteRequirement = "含运费";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseRequirementsActivity.start(host, r);
        Activity a = Robolectric.buildActivity(PurchaseRequirementsActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = a.getWindow().getDecorView();
        TestSession.layOut(decor);
        TextView label = TestSession.findText(decor, a.getString(R.string.freight_requirement));
        TextView value = TestSession.findText(decor, "含运费");
        assertEquals(label.getParent(), value.getParent());
        assertTrue(value.getLeft() > label.getRight() - 1);
        assertTrue(TestSession.texts(a).contains(a.getString(R.string.license_requirements)));
    }
}
