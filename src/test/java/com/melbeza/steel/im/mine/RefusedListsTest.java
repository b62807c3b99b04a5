package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.view.InviteSettingItem;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Quote settings of seller 10004: restricted buyers and do-not-disturb slots kept on reopening. */
@RunWith(RobolectricTestRunner.class)
public class RefusedListsTest {
    private JsonObject member;

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        member = TestBackend.get().store().memberOf(TestSession.login("13800000004", "10004"));
        member.addProperty("allowInvite", 1);
    }

    @After
    public void tearDown() {
        member.remove("allowInvite");
        TestSession.clear();
    }

    private static InvitedSettingActivity openSettings() throws Exception {
        InvitedSettingActivity page = Robolectric.buildActivity(InvitedSettingActivity.class).setup().get();
        TextView status = page.findViewById(R.id.invite_switch_text);
        TestBackend.awaitMain(() -> page.settingInfo != null && "已开启".equals(status.getText().toString()));
        assertNotNull(page.settingInfo);
        return page;
    }

    /** The row of the "other settings" section whose texts contain this title, or null. */
    private static View row(InvitedSettingActivity page, String title) {
        ViewGroup rows = page.findViewById(R.id.other_setting_ll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestSession.texts(rows.getChildAt(i)).contains(title + "|")) {
                return rows.getChildAt(i).findViewById(R.id.item);
            }
        }
        return null;
    }

    private static RefuseInvitedBuyerActivity openBuyers(Intent intent) throws Exception {
        RefuseInvitedBuyerActivity page = Robolectric.buildActivity(RefuseInvitedBuyerActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> ReflectionHelpers.getField(page.loadingView, "dialog") == null);
        return page;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void buyersRow_removeBuyer_rowRestored_listAndSettingsNoLongerHaveIt() throws Exception {
        // an invitation of buyer 10001 refused for its company, as the grab-helper card's "refuse invitation" does
        JsonObject demand = new JsonObject();
        demand.addProperty("demandId", "58101");
        demand.addProperty("memberId", "10001");
        demand.addProperty("productName", "螺纹钢");
        demand.addProperty("companyName", "华东钢材贸易有限公司");
        TestBackend.get().store().keep("demands", demand);
        RefuseInvitationActivity refuse = Robolectric.buildActivity(RefuseInvitationActivity.class,
                new Intent().putExtra("DEMAND_ID", 58101L)).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(refuse).contains("华东钢材贸易有限公司"));
        ((ViewGroup) refuse.findViewById(R.id.item_container)).getChildAt(3).performClick();
        refuse.findViewById(R.id.title_right_text).performClick();
        TestBackend.awaitMain(refuse::isFinishing);
        JsonObject refusal = TestBackend.get().store().collection("rejections").get(0);
        assertEquals("10004", refusal.get("memberId").getAsString());

        InvitedSettingActivity settings = openSettings();
        View buyers = row(settings, "买家");
        assertNotNull("no buyers row: " + TestSession.texts(settings), buyers);
        assertTrue(TestSession.texts(buyers).contains("共 1 家"));
        buyers.performClick();
        Intent listIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(RefuseInvitedBuyerActivity.class.getName(), listIntent.getComponent().getClassName());

        RefuseInvitedBuyerActivity list = openBuyers(listIntent);
        TestBackend.awaitMain(() -> TestSession.texts(list).contains("华东钢材贸易有限公司"));
        String shown = TestSession.texts(list);
        assertTrue(shown, shown.contains("华东钢材贸易有限公司|") && shown.contains("13800000001|") && shown.contains("取消限制"));
        // the button is as wide as its word and progress image ask: the word stands clear of its edges
        View action = list.recyclerView.getChildAt(0).findViewById(R.id.action_bt);
        View word = action.findViewById(R.id.tv);
        int[] button = new int[2];
        int[] text = new int[2];
        action.getLocationInWindow(button);
        word.getLocationInWindow(text);
        assertTrue(text[0] > button[0] && text[0] + word.getWidth() < button[0] + action.getWidth());
        action.performClick();
        TestBackend.awaitMain(() -> TestSession.texts(list).contains("已恢复"));
        assertTrue(TestSession.texts(list).contains("已恢复"));
        assertTrue(refusal.get("buyerId").isJsonNull());

        RefuseInvitedBuyerActivity reopened = openBuyers(listIntent);
        assertEquals(0, reopened.adapter.getItemCount());
        InvitedSettingActivity settingsAgain = openSettings();
        assertTrue(settingsAgain.settingInfo.getRejectBuyer().isEmpty());
        assertNull(row(settingsAgain, "买家"));
    }

    @Test
    public void timeSlotTicked_reopenedSettingsShowIt_untickRemovesIt() throws Exception {
        InvitedSettingActivity settings = openSettings();
        assertFalse(TestSession.texts(settings).contains("中午12点 - 下午2点"));
        settings.findViewById(R.id.time_view).performClick();
        InviteTimeRejectSettingActivity times = Robolectric.buildActivity(InviteTimeRejectSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        InviteSettingItem noon = times.findViewById(R.id.time1);
        noon.performClick();
        TestBackend.awaitMain(() -> noon.getStatus() == InviteSettingItem.SettingStatus.SELECTED);

        InvitedSettingActivity again = openSettings();
        assertTrue(TestSession.texts(again), TestSession.texts(again).contains("中午12点 - 下午2点|"));
        again.findViewById(R.id.time_view).performClick();
        InviteTimeRejectSettingActivity timesAgain = Robolectric.buildActivity(InviteTimeRejectSettingActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        InviteSettingItem noonAgain = timesAgain.findViewById(R.id.time1);
        assertEquals(InviteSettingItem.SettingStatus.SELECTED, noonAgain.getStatus());
        assertEquals(InviteSettingItem.SettingStatus.NORMAL,
                ((InviteSettingItem) timesAgain.findViewById(R.id.time2)).getStatus());

        noonAgain.performClick();
        TestBackend.awaitMain(() -> noonAgain.getStatus() == InviteSettingItem.SettingStatus.NORMAL);
        assertTrue(openSettings().settingInfo.getRejectTime().isEmpty());
    }
}
