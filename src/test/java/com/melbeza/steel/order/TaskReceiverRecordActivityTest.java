package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The quote-rights tasks from melbeza://hrd/quoteequity, and the received records from melbeza://hrd/quoteequityhistory. */
@RunWith(RobolectricTestRunner.class)
public class TaskReceiverRecordActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    private static void keepRecord(String memberId, String title, String count, boolean expired) throws Exception {
        JsonObject task = new JsonObject();
        task.addProperty("memberId", memberId);
        task.addProperty("title", title);
        task.addProperty("functionTypeCount", count);
        task.addProperty("expiredDate", "2027-01-01");
        task.addProperty("gmtPullTarget", "2026-12-01");
        task.addProperty("expired", expired);
        TestBackend.get().store().keep("obtainedTasks", task);
    }

    private static TaskReceiverRecordActivity open() throws Exception {
        Intent intent = TestSession.route("melbeza://hrd/quoteequityhistory");
        assertEquals(TaskReceiverRecordActivity.class.getName(), intent.getComponent().getClassName());
        TaskReceiverRecordActivity page = Robolectric.buildActivity(TaskReceiverRecordActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        String empty = page.getString(R.string.no_received_award);
        TestBackend.awaitMain(() -> page.adapter.getItemCount() > 0
                || TestSession.texts(page.findViewById(R.id.exception_view)).contains(empty));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return page;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void recordsShowCountsAndExpiredRowsGrey_noRecordsShowsEmptyText() throws Exception {
        TestSession.login("13800000004", "10004");
        keepRecord("10004", "完成首次报价", "3", false);
        keepRecord("10004", "完成卖家认证", "5", true);
        TaskReceiverRecordActivity page = open();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(2, page.adapter.getItemCount());
        String shown = TestSession.texts(list);
        assertTrue(shown, shown.contains("3次") && shown.contains("5次"));
        int grey = page.getResources().getColor(R.color.task_color_gray);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title == null) {
                continue; // the list's refresh header and load-more footer
            }
            rows++;
            boolean expired = "完成卖家认证".contentEquals(title.getText());
            assertEquals(title.getText().toString(), expired, title.getCurrentTextColor() == grey);
            // the count's number is drawn at 24dp, in pixels of this screen
            CharSequence count = ((TextView) list.getChildAt(i).findViewById(R.id.number)).getText();
            android.text.style.AbsoluteSizeSpan size = ((android.text.Spanned) count).getSpans(0, 1, android.text.style.AbsoluteSizeSpan.class)[0];
            assertEquals(Math.round(24 * page.getResources().getDisplayMetrics().density), size.getSize());
        }
        assertEquals(2, rows);

        TestSession.clear();
        TestSession.login("13800000003", "10003");
        TaskReceiverRecordActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.exception_view).getVisibility());
        assertTrue(TestSession.texts(empty.findViewById(R.id.exception_view))
                .contains(empty.getString(R.string.no_received_award)));
    }

    private static View taskButton(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i).findViewById(R.id.btn);
            }
        }
        throw new AssertionError("no task " + title + " in " + list.getChildCount() + ": " + TestSession.texts(list));
    }

    @Test
    public void taskReceivedShowsAwardAndIsKept_partnerTaskAsksNonPartnerToUpgrade() throws Exception {
        TestSession.login("13800000004", "10004");
        Intent intent = TestSession.route("melbeza://hrd/quoteequity");
        assertEquals(QuotationTaskActivity.class.getName(), intent.getComponent().getClassName());
        QuotationTaskActivity page = Robolectric.buildActivity(QuotationTaskActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> page.adapter.getItemCount() > 0);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(3, page.adapter.getItemCount());
        // the title bar's records button opens the records page
        TestSession.findText(page.findViewById(R.id.title_bar), page.getString(R.string.task_receive_records)).performClick();
        assertEquals(TaskReceiverRecordActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        taskButton(list, "拍档专享报价奖励").performClick();
        String upgrade = TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(upgrade, upgrade.contains("升级成为拍档，即可领取报价奖励"));
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(TestBackend.get().store().collection("obtainedTasks").stream().anyMatch(t -> t.has("taskId") && "30003".equals(t.get("taskId").getAsString())));

        taskButton(list, "完成首次报价").performClick();
        String award = page.getResources().getString(R.string.receive_award_success_title_format, 3);
        TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(award));
        String shownAward = TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // a fresh award holds until its expiry date and doesn't read as expired
        assertTrue(shownAward, shownAward.contains(award) && shownAward.contains("有效期至2027-12-31") && !shownAward.contains("已过期"));
        assertTrue(TestBackend.get().store().collection("obtainedTasks").stream()
                .anyMatch(t -> t.has("taskId") && "30001".equals(t.get("taskId").getAsString()) && "10004".equals(t.get("memberId").getAsString())));
        // the receipt record shows the task's award count, validity and the day it was received
        String records = TestSession.texts(open().findViewById(R.id.recycler_view));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(records, records.contains("3次") && records.contains("有效期至2027-12-31") && records.contains(today));
    }
}
