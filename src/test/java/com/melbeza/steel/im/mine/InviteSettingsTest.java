package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.view.InviteRegionItem;
import com.melbeza.steel.im.mine.view.InviteSettingItem;
import com.melbeza.steel.libutils.ToastText;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Seller quote settings: regions, do-not-disturb times, refusing an invitation. */
@RunWith(RobolectricTestRunner.class)
public class InviteSettingsTest {
    private Application app;
    private JsonObject member;

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (member != null) {
            for (String field : new String[]{"allowInvite", "type", "item", "value", "matchId"}) {
                member.remove(field);
            }
        }
        TestSession.clear();
    }

    /** Seller 10004 with invitations on, on the quote settings page, which has loaded. */
    private InvitedSettingActivity openSettings() throws Exception {
        String key = TestSession.login("13800000004", "10004");
        member = TestBackend.get().store().memberOf(key);
        member.addProperty("allowInvite", 1);
        InvitedSettingActivity page = Robolectric.buildActivity(InvitedSettingActivity.class).setup().get();
        TextView status = page.findViewById(R.id.invite_switch_text);
        TestBackend.awaitMain(() -> page.settingInfo != null && "已开启".equals(status.getText().toString()));
        assertNotNull(page.settingInfo);
        return page;
    }

    @Test
    public void regionRow_openRegions_tapProvinceSendsAddAndSelectsIt() throws Exception {
        InvitedSettingActivity settings = openSettings();
        settings.findViewById(R.id.area_view).performClick();
        Intent regionsIntent = shadowOf(settings).getNextStartedActivity();
        assertNotNull("regions page not opened", regionsIntent);
        assertEquals(InviteRegionSettingActivity.class.getName(), regionsIntent.getComponent().getClassName());
        InviteRegionSettingActivity regions = Robolectric.buildActivity(InviteRegionSettingActivity.class, regionsIntent)
                .setup().get();
        View root = regions.getWindow().getDecorView();
        TestBackend.awaitMain(() -> TestSession.findText(root, "华东") != null);
        View east = TestSession.findText(root, "华东");
        assertNotNull("region list not shown", east);
        east.performClick();
        GridView grid = ((View) east.getParent()).findViewById(R.id.grid);
        TestBackend.awaitMain(() -> grid.getChildCount() > 1);
        InviteRegionItem jiangsu = (InviteRegionItem) grid.getChildAt(1);
        assertEquals(InviteRegionItem.RegionStatus.NORMAL, jiangsu.getStatus());
        grid.performItemClick(jiangsu, 1, 1);

        TestBackend.awaitMain(() -> jiangsu.getStatus() == InviteRegionItem.RegionStatus.SELECTED);
        assertEquals(InviteRegionItem.RegionStatus.SELECTED, jiangsu.getStatus());
        assertTrue(prefs("region", "江苏省"));
    }

    @Test
    public void regionPage_removedProvinceStaysUnselectedWhenTheRowIsRebound() throws Exception {
        TestSession.login("13800000004", "10004");
        JsonObject pref = new JsonObject();
        pref.addProperty("memberId", "10004");
        pref.addProperty("region", "江苏省");
        TestBackend.get().store().keep("invitePrefs", pref);
        HashMap<String, ArrayList<String>> selected = new HashMap<>();
        selected.put("华东", new ArrayList<>(Arrays.asList("上海市", "江苏省")));
        Intent intent = new Intent(app, InviteRegionSettingActivity.class)
                .putExtra(InviteRegionSettingActivity.EXTRA_SELECTED_REGION, selected);
        InviteRegionSettingActivity regions = Robolectric.buildActivity(InviteRegionSettingActivity.class, intent).setup().get();
        TestSession.layOut(regions);
        GridView grid = ((View) TestSession.findText(regions.getWindow().getDecorView(), "华东").getParent()).findViewById(R.id.grid);
        InviteRegionItem jiangsu = (InviteRegionItem) grid.getChildAt(1);
        assertEquals(InviteRegionItem.RegionStatus.SELECTED, jiangsu.getStatus());
        grid.performItemClick(jiangsu, 1, 1);
        TestBackend.awaitMain(() -> jiangsu.getStatus() == InviteRegionItem.RegionStatus.NORMAL);

        // the row bound again, as after scrolling
        ViewGroup regionView = regions.findViewById(R.id.invite_selected_region_view);
        ((RecyclerView) regionView.getChildAt(0)).getAdapter().notifyDataSetChanged();
        TestSession.layOut(regions);
        GridView rebound = ((View) TestSession.findText(regions.getWindow().getDecorView(), "华东").getParent()).findViewById(R.id.grid);
        assertEquals(InviteRegionItem.RegionStatus.NORMAL, ((InviteRegionItem) rebound.getChildAt(1)).getStatus());
    }

    @Test
    public void timeRow_tickSlotSendsAddAndTicksIt_loggedOutKeyLeavesItUnticked() throws Exception {
        InvitedSettingActivity settings = openSettings();
        settings.findViewById(R.id.time_view).performClick();
        Intent timesIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(InviteTimeRejectSettingActivity.class.getName(), timesIntent.getComponent().getClassName());
        InviteTimeRejectSettingActivity times = Robolectric.buildActivity(InviteTimeRejectSettingActivity.class, timesIntent)
                .setup().get();
        InviteSettingItem noon = times.findViewById(R.id.time1);
        assertEquals(InviteSettingItem.SettingStatus.NORMAL, noon.getStatus());
        noon.performClick();
        TestBackend.awaitMain(() -> noon.getStatus() == InviteSettingItem.SettingStatus.SELECTED);
        assertEquals(InviteSettingItem.SettingStatus.SELECTED, noon.getStatus());
        assertTrue(prefs("time", "1"));

        // a key the server no longer knows: the change is refused and the slot stays unticked
        AccountHelper.getInstance(app).setLoginKey("expired-key");
        InviteSettingItem evening = times.findViewById(R.id.time2);
        evening.performClick();
        assertEquals(InviteSettingItem.SettingStatus.LOADING, evening.getStatus());
        TestBackend.awaitMain(() -> evening.getStatus() != InviteSettingItem.SettingStatus.LOADING);
        assertEquals(InviteSettingItem.SettingStatus.NORMAL, evening.getStatus());
        assertFalse(prefs("time", "2"));
    }

    /** Whether the server keeps this ticked value among the member's invitation preferences. */
    private static boolean prefs(String item, String value) throws Exception {
        return TestBackend.get().store().collection("invitePrefs").stream()
                .anyMatch(p -> p.has(item) && value.equals(p.get(item).getAsString()));
    }

    private RefuseInvitationActivity openRefusal(String demandId) throws Exception {
        String key = TestSession.login("13800000002", "10002");
        member = null;
        JsonObject demand = new JsonObject();
        demand.addProperty("demandId", demandId);
        demand.addProperty("memberId", "10001");
        demand.addProperty("area", "上海市");
        demand.addProperty("productName", "螺纹钢");
        demand.addProperty("material", "HRB400");
        demand.addProperty("companyName", "华东钢材贸易有限公司");
        TestBackend.get().store().keep("demands", demand);
        // as the grab-helper card's "refuse invitation" starts it
        Intent intent = new Intent(app, RefuseInvitationActivity.class).putExtra("DEMAND_ID", Long.parseLong(demandId));
        RefuseInvitationActivity page = Robolectric.buildActivity(RefuseInvitationActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(page).contains("螺纹钢"));
        assertNotNull(key);
        return page;
    }

    private static int refusals(String reason) {
        int n = 0;
        for (JsonObject r : storeRejections()) {
            if (r.has("otherReason") && reason.equals(r.get("otherReason").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> storeRejections() {
        try {
            return TestBackend.get().store().collection("rejections");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void refuseWithCompanyAndOtherReason_typedTextShows_submitStoresAndCloses() throws Exception {
        RefuseInvitationActivity page = openRefusal("58001");
        String shown = TestSession.texts(page);
        assertTrue(shown, shown.contains("华东钢材贸易有限公司") && shown.contains("上海市"));

        InviteSettingItem company = (InviteSettingItem) ((ViewGroup) page.findViewById(R.id.item_container)).getChildAt(3);
        company.performClick();
        assertEquals(InviteSettingItem.SettingStatus.SELECTED, company.getStatus());

        page.findViewById(R.id.add_other).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no input sheet", sheet);
        ((EditText) sheet.findViewById(R.id.input)).setText("账期不合适");
        sheet.findViewById(R.id.ok).performClick();
        assertEquals("账期不合适", ((TextView) page.findViewById(R.id.other_reason_tv)).getText().toString());

        page.findViewById(R.id.title_right_text).performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("提交成功", ToastText.latest());
        assertEquals(1, refusals("账期不合适"));
    }

    @Test
    public void refuseChecks_tooLongOtherReasonRefused_noReasonNotSubmitted() throws Exception {
        RefuseInvitationActivity page = openRefusal("58002");
        page.findViewById(R.id.add_other).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.input)).setText("一二三四五六七八九十一二三四五六七八九十一");
        sheet.findViewById(R.id.ok).performClick();
        assertEquals("最多输入20个字", ToastText.latest());
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.cancel).performClick();

        page.findViewById(R.id.title_right_text).performClick();
        assertEquals(app.getString(R.string.refuse_reason_empty), ToastText.latest());
        assertFalse(page.isFinishing());
        assertEquals(0, refusals("一二三四五六七八九十一二三四五六七八九十一"));
    }
}
