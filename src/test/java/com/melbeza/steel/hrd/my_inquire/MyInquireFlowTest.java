package com.melbeza.steel.hrd.my_inquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.ordermanager.model.HrdCommitParam;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemandMatching;
import com.melbeza.steel.hrd.ordermanager.model.HrdQuotation;
import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The buyer's side: list, search, detail with quotes, cancel, quote detail. */
@RunWith(RobolectricTestRunner.class)
public class MyInquireFlowTest {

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

    /** The buyer posts an inquiry through the app's form; gives its id. */
    static long postDemand(String product) throws Exception {
        DemandOrderForm form = DemandFormHelper.createForm("", product, "HRB400", "沙钢", "吨");
        DemandOrderForm.DemandOrderFormBean.DOFBSkuBean sku = form.getDemandOrderFormList().get(0).getDOFBSkuList().get(0);
        sku.setSpec("18mm");
        sku.setAmount("12");
        form.setProvince("江苏省");
        form.setCity("无锡市");
        form.setArea("锡山区");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderCreateV2Activity.class)
                .putExtra(DemandFormHelper.DEMAND_ORDER_FORM_DATA, form);
        DemandOrderCreateV2Activity a = Robolectric.buildActivity(DemandOrderCreateV2Activity.class, start).setup().get();
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        int before = demands.size();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.commit_rfq).performClick();
        TestBackend.awaitMain(() -> demands.size() > before);
        assertTrue(ToastText.latest(), demands.size() > before);
        // 1.9 s after the answer the form opens the inquiry's detail and closes: let it, so that start is no later screen's
        TestBackend.awaitMain(a::isFinishing);
        Shadows.shadowOf(a).clearNextStartedActivities();
        return demands.get(demands.size() - 1).get("demandId").getAsLong();
    }

    /** Seller 10002 quotes 3950/t from 沙钢, no freight, as the quote screen submits it (HrdCommitParam); the buyer is back. */
    static long quote(long demandId) throws Exception {
        TestSession.login("13800000002", "10002");
        HrdCommitParam p = new HrdCommitParam();
        p.hrdDemandMatching = new HrdDemandMatching();
        p.hrdDemandMatching.demandId = String.valueOf(demandId);
        p.hrdDemandMatching.contacts = "李销售";
        p.hrdDemandMatching.telephone = "13800000002";
        p.hrdQuotationAggregate = new OrderExtraInfo();
        p.hrdQuotationAggregate.demandId = String.valueOf(demandId);
        p.hrdQuotationAggregate.referenceFreight = ""; // 参考运费 left empty, as the quote form sends it
        HrdQuotation row = new HrdQuotation();
        row.demandId = String.valueOf(demandId);
        row.steelWorks = "沙钢";
        row.nowPrice = "3950";
        row.amount = 12;
        p.hrdQuotations = new ArrayList<>();
        p.hrdQuotations.add(row);
        p.platForm = "andriod";
        String key = AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getLoginKey();
        assertTrue(ServiceFactory.create(ImNetService.class).commitHrdOrder(ApiEndpoints.DEMAND_QUOTATION_SUBMIT_URL,
                key, GsonUtils.getPlainGson().toJson(p)).execute().body().isSuccess());
        TestSession.login("13800000001", "10001");
        List<JsonObject> quotes = TestBackend.get().store().collection("quotes");
        return quotes.get(quotes.size() - 1).get("matchId").getAsLong();
    }

    static InquireInfoAndQuoteActivity openDetail(long demandId, String click) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InquireInfoAndQuoteActivity.class)
                .putExtra("demand_id", demandId).putExtra("extra_click_handle", click);
        InquireInfoAndQuoteActivity a = Robolectric.buildActivity(InquireInfoAndQuoteActivity.class, i).setup().get();
        // the error view is visible from the start; its states show a text only once an answer failed
        TestBackend.awaitMain(() -> a.priceInfo != null || !TestSession.texts(a.errorView).isEmpty());
        return a;
    }

    /** The list on its first tab, once it shows the row of this product; the row. */
    static View row(MyInquireActivity a, String product) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = shownList(a.getWindow().getDecorView());
        TestBackend.awaitMain(() -> list.getAdapter().getItemCount() > 2);
        // the newest inquiry comes last: scrolled to as the buyer does
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View row = rowIn(list, product);
            if (row != null) {
                return row;
            }
        }
        throw new AssertionError(TestSession.texts(a));
    }

    private static androidx.recyclerview.widget.RecyclerView shownList(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) {
            return (androidx.recyclerview.widget.RecyclerView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = shownList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View rowIn(View v, String product) {
        if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && TestSession.texts(v).contains(product)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = rowIn(((android.view.ViewGroup) v).getChildAt(i), product);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static MyInquireActivity openList() {
        return Robolectric.buildActivity(MyInquireActivity.class,
                new Intent().putExtra(MyInquireActivity.TAB_EXTRA, 0)).setup().get();
    }

    /** From the list row's "more" sheet, "取消询价单" as the buyer does: the detail opens with the reason dialog. */
    static InquireInfoAndQuoteActivity cancelFromList(String product) throws Exception {
        MyInquireActivity list = openList();
        View row = row(list, product);
        com.melbeza.steel.libutils.data.PreferenceStore prefs =
                com.melbeza.steel.libutils.data.PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        TestBackend.awaitMain(() -> !prefs.getString("inquireRepealReason", "").isEmpty());
        row.findViewById(R.id.button_more).performClick();
        TestSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消询价单").performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        InquireInfoAndQuoteActivity a = Robolectric.buildActivity(InquireInfoAndQuoteActivity.class, next).setup().get();
        TestBackend.awaitMain(() -> a.priceInfo != null);
        return a;
    }

    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : TestSession.texts(d.getWindow().getDecorView());
    }

    @Test
    public void myInquiries_postedDemandIsToQuoteWithItsActions() throws Exception {
        postDemand("盘螺P41");
        MyInquireActivity a = openList();
        View row = row(a, "盘螺P41");
        String shown = TestSession.texts(row);
        assertTrue(shown, shown.contains(a.getString(R.string.to_quote)));
        assertTrue(shown, shown.contains("邀请供应商|") && shown.contains("修改询价单|") && shown.contains("分享|"));
        // no quote yet: the "more" sheet offers one more and cancelling
        row.findViewById(R.id.button_more).performClick();
        String sheet = dialogTexts();
        assertTrue(sheet, sheet.contains("再发一单") && sheet.contains("取消询价单") && !sheet.contains("截止报价"));
    }

    @Test
    public void search_keywordListsOnlyMatchingInquiries_noneShowsEmptyView() throws Exception {
        postDemand("螺纹钢P42");
        postDemand("热轧板卷P42");
        InquireListSearchActivity a = Robolectric.buildActivity(InquireListSearchActivity.class).setup().get();
        a.searchEdit.setText("热轧板");
        a.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertFalse(TestSession.awaitText(a, "热轧板卷P42").contains("螺纹钢P42"));
        a.searchEdit.setText("角钢");
        a.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        TestSession.awaitText(a, a.getString(R.string.no_related_inquire));
    }

    @Test
    public void searchByDateRange_pickerHasDaysOnly_asksForTheEnd() throws Exception {
        InquireListSearchActivity a = Robolectric.buildActivity(InquireListSearchActivity.class).setup().get();
        a.findViewById(R.id.search_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.TextView start = picker.findViewById(R.id.time_start);
        assertTrue(start.getText().toString(), start.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        // Year, month and day wheels only
        android.view.ViewGroup wheels = picker.findViewById(R.id.timepicker);
        int shown = 0;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            shown += wheels.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, shown);
        // no end chosen yet: the range is incomplete
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择完整的时间范围", ToastText.latest());
        assertTrue(picker.isShowing());
    }

    @Test
    public void detailWithQuote_offersCloseQuotation_quoteRowOpensQuoteDetail() throws Exception {
        long id = postDemand("螺纹钢");
        long match = quote(id);
        InquireInfoAndQuoteActivity a = openDetail(id, null);
        // the quote rows follow the header: scrolled to as the buyer does
        androidx.recyclerview.widget.RecyclerView quotes = a.findViewById(R.id.inquire_recyclerView);
        quotes.scrollToPosition(1);
        TestSession.awaitText(a, "北方特钢供应链有限公司");
        assertTrue(TestSession.texts(a), TestSession.texts(a).contains("截止报价"));
        View unread = a.findViewById(R.id.quote_unread_icon);
        a.findViewById(R.id.rl_quote_item).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(QuotedPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("demand_Id", 0));
        assertEquals(match, next.getLongExtra("match_id", 0));
        assertEquals(View.GONE, unread.getVisibility());
        // close quotation, confirmed: the inquiry goes to trade (3) and the detail reloads without it
        a.findViewById(R.id.title_bar_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        TestBackend.awaitMain(() -> a.priceInfo.getPurchaseBaseInfo().getStatus() == 3);
        String shown = TestSession.awaitText(a, "再发一单");
        assertFalse(shown, shown.contains("截止报价"));
    }

    @Test
    public void quoteDetail_showsSellerFactoryPriceAndTotal() throws Exception {
        long id = postDemand("螺纹钢");
        long match = quote(id);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuotedPriceActivity.class)
                .putExtra("demand_Id", id).putExtra("match_id", match);
        QuotedPriceActivity a = Robolectric.buildActivity(QuotedPriceActivity.class, i).setup().get();
        TestSession.awaitText(a, "北方特钢供应链有限公司");
        String shown = TestSession.texts(a);
        assertTrue(shown, shown.contains("沙钢") && shown.contains("3950"));
        assertTrue(shown, shown.contains("47,400") || shown.contains("47400"));
        assertTrue(shown, shown.contains("李销售"));
        // the seller's phone: confirmed, the call starts
        a.findViewById(R.id.quote_person_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        Intent call = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void cancelInquiry_reasonChosen_detailShowsItCancelled() throws Exception {
        long id = postDemand("螺纹钢P44");
        InquireInfoAndQuoteActivity a = cancelFromList("螺纹钢P44");
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(), dialogTexts().contains("需求已取消"));
        assertEquals("确定", ((TextView) reasons.findViewById(R.id.ok)).getText().toString());
        ListView list = reasons.findViewById(R.id.list_view);
        Shadows.shadowOf(list).performItemClick(1);
        reasons.findViewById(R.id.ok).performClick();
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        JsonObject mine = demands.get(demands.size() - 1);
        assertEquals(id, mine.get("demandId").getAsLong());
        TestBackend.awaitMain(() -> "7".equals(mine.get("status").getAsString()));
        // the detail reloads: no longer to quote, so "one more" instead of modify / close quotation
        TestBackend.awaitMain(() -> a.priceInfo.getPurchaseBaseInfo().getStatus() == 7);
        String shown = TestSession.texts(a);
        assertTrue(shown, shown.contains("再发一单"));
        assertFalse(shown, shown.contains("修改询价单"));
    }

    @Test
    public void cancelInquiry_noReasonChosen_asksForOneAndKeepsIt() throws Exception {
        postDemand("螺纹钢P4x");
        cancelFromList("螺纹钢P4x");
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.ok).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.choise), ToastText.latest());
        assertTrue(reasons.isShowing());
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        assertEquals("2", demands.get(demands.size() - 1).get("status").getAsString());
    }

    @Test
    public void detailOfUnknownInquiry_showsTheServersMessage() throws Exception {
        InquireInfoAndQuoteActivity a = openDetail(987654321L, null);
        TestSession.awaitText(a, "记录不存在");
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
    }

    @Test
    public void detailFromLinkWithoutDemandId_closes() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InquireInfoAndQuoteActivity.class)
                .setData(android.net.Uri.parse("melbeza://inquire/detail?from=push"));
        InquireInfoAndQuoteActivity a = Robolectric.buildActivity(InquireInfoAndQuoteActivity.class, i).setup().get();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedLoginKey_listShowsTheServerError() throws Exception {
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("expired-key");
        MyInquireActivity a = Robolectric.buildActivity(MyInquireActivity.class,
                new Intent().putExtra(MyInquireActivity.TAB_EXTRA, 0)).setup().get();
        TestBackend.awaitMain(() -> a.findViewById(R.id.rep_error) != null
                && a.findViewById(R.id.rep_error).isShown());
        assertNotNull(a.findViewById(R.id.rep_error));
    }
}
