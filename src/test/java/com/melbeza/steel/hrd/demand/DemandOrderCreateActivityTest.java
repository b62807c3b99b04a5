package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.libutils.ToastText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The old demand form (started by intent: nothing in the app opens it) and its bottom panels. */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderCreateActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        ReflectionHelpers.setStaticField(DemandOrderCreateActivity.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    /** One complete purchase row; address given when province is not null. */
    private static DemandOrderCreateActivity open(String province) {
        DemandOrderForm form = DemandFormHelper.createForm("", "螺纹钢", "HRB400", "沙钢", "吨");
        DemandOrderForm.DemandOrderFormBean row = form.getDemandOrderFormList().get(0);
        row.setShape1("建材");
        row.setShape2("螺纹钢");
        row.getDOFBSkuList().get(0).setSpec("18mm");
        row.getDOFBSkuList().get(0).setAmount("12");
        if (province != null) {
            form.setProvince(province);
            form.setCity("无锡市");
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderCreateActivity.class)
                .putExtra(DemandOrderCreateActivity.EXTRA_DEMAND_ORDER_FORM, form);
        return Robolectric.buildActivity(DemandOrderCreateActivity.class, start).setup().get();
    }

    private static void submit(DemandOrderCreateActivity a) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.commit_rfq).performClick();
    }

    @Test
    public void buyerPostsOldForm_storedForHim_detailOpens_committedSent() throws Exception {
        TestSession.login("13800000001", "10001");
        final int[] committed = {0};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                committed[0]++;
            }
        }, new IntentFilter("melbeza.intent.action.DEMAND_COMMITTED"));
        DemandOrderCreateActivity a = open("江苏省");
        assertTrue(TestSession.texts(a).contains("螺纹钢"));
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        int before = demands.size();
        submit(a);
        TestBackend.awaitMain(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ToastText.latest(), before + 1, demands.size());
        JsonObject demand = demands.get(before);
        assertEquals("10001", demand.get("memberId").getAsString());
        assertEquals("华东钢材贸易有限公司", demand.get("companyName").getAsString());
        assertTrue(demand.toString().contains("HRB400"));
        assertEquals(InquireInfoAndQuoteActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("已成功发布到求购大厅", ToastText.latest());
        assertEquals(1, committed[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void steelFactoryPicker_showsTheSelectedChips() {
        DemandOrderCreateActivity a = open("江苏省");
        a.findViewById(R.id.steel_factory).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TestSession.layOut(a);
        // the picker starts with "no limit" selected, shown as a chip above the list
        android.view.View chips = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "factoryFragment"), "selectedContainer");
        assertTrue(TestSession.texts(chips), chips.isShown() && TestSession.texts(chips).contains("不限"));
    }

    @Test
    public void addWithAnIncompleteFirstRow_pagerGoesToThatRow() {
        DemandOrderForm form = DemandFormHelper.createForm("", "螺纹钢", "HRB400", "沙钢", "吨");
        form.getDemandOrderFormList().add(DemandFormHelper.createForm("", "盘螺", "HRB400", "沙钢", "吨")
                .getDemandOrderFormList().get(0));
        DemandOrderCreateActivity a = Robolectric.buildActivity(DemandOrderCreateActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DemandOrderCreateActivity.class)
                .putExtra(DemandOrderCreateActivity.EXTRA_DEMAND_ORDER_FORM, form)).setup().get();
        androidx.viewpager.widget.ViewPager pager = ReflectionHelpers.getField(a, "viewPager");
        pager.setCurrentItem(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.add).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void noReceiveAddress_refusedWithToast_nothingSent() throws Exception {
        TestSession.login("13800000001", "10001");
        DemandOrderCreateActivity a = open(null);
        int before = TestBackend.get().store().collection("demands").size();
        submit(a);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.alert_receive_addr_cannot_empty), ToastText.latest());
        assertEquals(before, TestBackend.get().store().collection("demands").size());
    }

    @Test
    public void memberWithoutCompanyName_isAskedForIt_thenDemandIsSent() throws Exception {
        TestSession.login("13800000003", "10003");
        DemandOrderCreateActivity a = open("江苏省");
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        int before = demands.size();
        submit(a);
        TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof CompanyNameDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, demands.size());
        CompanyNameDialog dialog = (CompanyNameDialog) ShadowDialog.getLatestDialog();
        dialog.getContentContainer().setText("无锡新材料有限公司");
        dialog.findViewById(R.id.positive_tv).performClick();
        TestBackend.awaitMain(() -> demands.size() == before + 1);
        assertEquals("无锡新材料有限公司", demands.get(before).get("companyName").getAsString());
    }

    @Test
    public void remarksPanel_emptyRefused_textGoesIntoForm() throws Exception {
        TestSession.login("13800000001", "10001");
        DemandOrderCreateActivity a = open("江苏省");
        a.findViewById(R.id.add_remark_ll).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RemarksFragment panel = (RemarksFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertNotNull(panel);
        panel.getView().findViewById(R.id.confirm).performClick();
        assertEquals(a.getString(R.string.alert_cannot_be_empty), ToastText.latest());
        ((EditText) panel.getView().findViewById(R.id.input_remarkcontent)).setText("需开增值税发票");
        panel.getView().findViewById(R.id.confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需开增值税发票", ((TextView) a.findViewById(R.id.remark_content)).getText().toString());
        assertEquals("需开增值税发票", a.getData().getRemarks());
    }

    /** A tag tapped over a selection made backwards (end before start) replaces the selected text. */
    @Test
    public void remarksTag_overBackwardSelection_replacesIt() throws Exception {
        TestSession.login("13800000001", "10001");
        DemandOrderCreateActivity a = open("江苏省");
        a.findViewById(R.id.add_remark_ll).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RemarksFragment panel = (RemarksFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        EditText input = panel.getView().findViewById(R.id.input_remarkcontent);
        input.setText("abcd");
        input.setSelection(3, 1);
        TestSession.findText(panel.getView(), "加工要求").performClick();
        assertEquals("a\n加工要求:\nd", input.getText().toString());
    }
}
