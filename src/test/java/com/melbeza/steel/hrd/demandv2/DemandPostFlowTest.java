package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Posting an inquiry: stored for the buyer, the inquiry detail opens on it, a seller sees its quote deadline. */
@RunWith(RobolectricTestRunner.class)
public class DemandPostFlowTest {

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

    /** Taps submit; the screen ignores taps within 500 ms of the last one (clock since boot). */
    static void submit(Activity a) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.commit_rfq).performClick();
    }

    @Test
    public void emptyFormSubmitAsksForTheRequiredFields() throws Exception {
        DemandOrderCreateV2Activity a = Robolectric.buildActivity(DemandOrderCreateV2Activity.class).setup().get();
        int before = TestBackend.get().store().collection("demands").size();
        submit(a);
        assertEquals(a.getString(R.string.alert_please_input_nessaryinput), ToastText.latest());
        assertEquals(before, TestBackend.get().store().collection("demands").size());
    }

    @Test
    public void buyerPostsDemand_storedForHim_detailOpens() throws Exception {
        DemandOrderForm form = DemandFormHelper.createForm("", "螺纹钢", "HRB400", "沙钢", "吨");
        DemandOrderForm.DemandOrderFormBean.DOFBSkuBean sku = form.getDemandOrderFormList().get(0).getDOFBSkuList().get(0);
        sku.setSpec("18mm");
        sku.setAmount("12");
        form.setProvince("江苏省");
        form.setCity("无锡市");
        form.setArea("锡山区");
        form.setQuoteEndTimeType("5"); // 3天, as the other-settings page hands it back
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderCreateV2Activity.class)
                .putExtra(DemandFormHelper.DEMAND_ORDER_FORM_DATA, form);
        DemandOrderCreateV2Activity a = Robolectric.buildActivity(DemandOrderCreateV2Activity.class, start).setup().get();
        submit(a);
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        TestBackend.awaitMain(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ToastText.latest(), 1, demands.size());
        assertEquals("10001", demands.get(0).get("memberId").getAsString());
        assertEquals("江苏省", demands.get(0).get("province").getAsString());
        // the inquiry detail opens next
        assertTrue(demands.get(0).toString().contains("螺纹钢"));
        assertEquals(InquireInfoAndQuoteActivity.class.getName(), detail.getComponent().getClassName());
        // a seller's view of the demand shows its quote deadline, 3 days on
        TestSession.login("13800000002", "10002");
        Intent view = TestSession.route("wuageseller://hrd/detail?demandId=" + demands.get(0).get("demandId").getAsString());
        GrabOrderDetailActivityV2 seller = Robolectric.buildActivity(GrabOrderDetailActivityV2.class, view).setup().get();
        TestBackend.awaitMain(() -> TestSession.findText(seller.getWindow().getDecorView(), "报价截止:") != null);
        View row = (View) TestSession.findText(seller.getWindow().getDecorView(), "报价截止:").getParent();
        String deadline = ((TextView) row.findViewById(R.id.right)).getText().toString();
        assertTrue(deadline, deadline.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L))));
    }
}
