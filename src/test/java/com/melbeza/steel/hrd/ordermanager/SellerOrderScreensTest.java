package com.melbeza.steel.hrd.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.my_inquire.QuotedPriceActivity;
import com.melbeza.steel.hrd.ordermanager.activity.ComplaintActivity;
import com.melbeza.steel.hrd.ordermanager.activity.EditOneLineTextActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GPOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;
import com.melbeza.steel.hrd.ordermanager.activity.AppointedSteelWorkActvitity;
import com.melbeza.steel.hrd.ordermanager.activity.OrderOfferActivityV2;
import com.melbeza.steel.hrd.ordermanager.activity.SelectSteelworksActivity;
import com.melbeza.steel.hrd.ordermanager.activity.SettingOrderNameActivity;
import com.melbeza.steel.hrd.ordermanager.activity.SettingOrderPhoneActivity;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.data.AppConstants;
import com.melbeza.steel.libutils.data.PreferenceStore;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The seller's side of inquiries and orders: order hall, GP hall, demand detail, quote, steel-works
 * picker, complaint, my quoted orders, old detail, small editors, and the branches they rest
 * on. Seller 10002 is logged in; buyer 10001's demand is the input.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerOrderScreensTest {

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

    /**
     * A public demand of buyer 10001 as his demand form keeps it; what the seller who views it may do (open for his
     * quote, his certification, his quotes left) the backend works out per seller.
     */
    static JsonObject demand(String id) {
        return JsonParser.parseString("{\"demandId\": \"" + id + "\", \"memberId\": \"10001\", \"status\": 2,"
                + " \"province\": \"江苏省\", \"city\": \"无锡市\", \"area\": \"锡山区\", \"contactTel\": \"13800000001\","
                + " \"steelMaterialList\": [{\"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"DOFBSkuList\": [{\"spec\": \"18mm\","
                + " \"amount\": \"12\", \"unit\": \"吨\", \"manufactor\": \"沙钢\", \"manufactorList\": [{\"name\": \"沙钢\"}],"
                + " \"noLimited\": true}]}]}")
                .getAsJsonObject();
    }

    /** The seller deep link opens the hall, which lists other members' open demands. */
    @Test
    public void orderHallListsOpenDemands() throws Exception {
        TestBackend.get().store().keep("demands", demand("9101"));
        Intent i = TestSession.route("wuageseller://hrd/buylist");
        assertEquals(GrabOrderHallActivity.class.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(GrabOrderHallActivity.class, i).setup().get();
        TestSession.awaitText(a, "螺纹钢");
    }

    /** The hall comes a page (10 rows) at a time; the next page adds the rest. */
    @Test
    public void orderHallPagesItsRows() throws Exception {
        for (int n = 0; n < 12; n++) {
            TestBackend.get().store().keep("demands", demand("95" + (10 + n)));
        }
        GrabOrderHallActivity a = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        List<?> rows = ReflectionHelpers.getField(a, "orders");
        TestBackend.awaitMain(() -> rows.size() > 0);
        assertEquals(10, rows.size());
        long open = TestBackend.get().store().collection("demands").stream()
                .filter(d -> !"10002".equals(d.get("memberId").getAsString()) && "2".equals(d.get("status").getAsString())).count();
        ReflectionHelpers.callInstanceMethod(a, "requestPage", ReflectionHelpers.ClassParameter.from(int.class, 2));
        TestBackend.awaitMain(() -> rows.size() > 10);
        assertEquals(Math.min(20, open), rows.size());
    }

    /** A refused login key gets the server-error view, not rows. */
    @Test
    public void orderHallWithRefusedKeyShowsError() throws Exception {
        TestBackend.get().store().keep("demands", demand("9102"));
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("refused");
        GrabOrderHallActivity a = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        TestBackend.awaitMain(() -> ToastText.latest() != null && !ToastText.latest().isEmpty());
        assertEquals(a.getString(R.string.server_error_try_again), ToastText.latest());
        assertFalse(TestSession.texts(a).contains("螺纹钢"));
    }

    /** A sort picked in the filter reloads the hall and is kept for the next start. */
    @Test
    public void orderHallKeepsChosenSortAfterRestart() throws Exception {
        GrabOrderHallActivity a = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(a, "applyFilter",
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(String.class, "publishTime"),
                ReflectionHelpers.ClassParameter.from(List.class, null), ReflectionHelpers.ClassParameter.from(String.class, ""),
                ReflectionHelpers.ClassParameter.from(String.class, ""));
        GrabOrderHallActivity again = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam param = ReflectionHelpers.getField(again, "param");
        assertEquals("publishTime", param.getSortFlag());
    }

    /** The GP hall loads the sourcing companies for its filter and the demands; a company chosen lists its own. */
    @Test
    public void gpHallListsDemandsAndCompanies() throws Exception {
        JsonObject baosteel = demand("9103");
        baosteel.addProperty("virtualId", "1");
        TestBackend.get().store().keep("demands", baosteel);
        JsonObject shagang = demand("9107");
        shagang.addProperty("virtualId", "2");
        TestBackend.get().store().keep("demands", shagang);
        Intent i = TestSession.route("wuageseller://hrd/gpbuylist");
        Activity a = Robolectric.buildActivity(GPOrderHallActivity.class, i).setup().get();
        TestSession.awaitText(a, "螺纹钢");
        List<?> companies = ReflectionHelpers.getField(a, "companies");
        TestBackend.awaitMain(() -> companies.size() == 3);
        assertEquals(3, companies.size());
        // the filter's company chosen (宝钢 1, then 沙钢 2): only its demands are listed
        assertCompanyRows(a, "1", "9103");
        assertCompanyRows(a, "2", "9107");
    }

    /** With the company of this id applied in the hall's filter, the demand listed is this one alone. */
    private static void assertCompanyRows(Activity a, String companyId, String demandId) throws Exception {
        com.melbeza.steel.hrd.demand.model.FilterInfo company = new com.melbeza.steel.hrd.demand.model.FilterInfo();
        company.setId(companyId);
        List<com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo> rows = ReflectionHelpers.getField(a, "orders");
        ReflectionHelpers.callInstanceMethod(a, "applyFilter",
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(String.class, null),
                ReflectionHelpers.ClassParameter.from(com.melbeza.steel.hrd.demand.model.FilterInfo.class, company),
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(List.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, ""), ReflectionHelpers.ClassParameter.from(String.class, ""));
        TestBackend.awaitMain(() -> rows.size() == 1 && demandId.equals(rows.get(0).getId()));
        assertEquals(1, rows.size());
        assertEquals(demandId, rows.get(0).getId());
    }

    private GrabOrderDetailActivityV2 openDetail(String id) throws Exception {
        Intent i = TestSession.route("wuageseller://hrd/detail?demandId=" + id);
        GrabOrderDetailActivityV2 a = Robolectric.buildActivity(GrabOrderDetailActivityV2.class, i).setup().get();
        TestSession.awaitText(a, "华东钢材贸易有限公司");
        return a;
    }

    /** A certified seller with quotes left gets the Quote button, which opens the quote form. */
    @Test
    public void detailLetsCertifiedSellerQuote() throws Exception {
        TestBackend.get().store().keep("demands", demand("9104"));
        GrabOrderDetailActivityV2 a = openDetail("9104");
        View quote = a.findViewById(R.id.goto_order);
        assertTrue(quote.isEnabled());
        quote.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(OrderOfferActivityV2.class.getName(), next.getComponent().getClassName());
    }

    /** A seller frozen on a licence-checked demand cannot quote. */
    @Test
    public void detailDisablesQuoteForFrozenSeller() throws Exception {
        JsonObject d = demand("9105");
        d.addProperty("freeze", true);
        d.addProperty("threeLicencesCheck", 1);
        TestBackend.get().store().keep("demands", d);
        GrabOrderDetailActivityV2 a = openDetail("9105");
        assertFalse(a.findViewById(R.id.goto_order).isEnabled());
    }

    /**
     * What a seller may do follows his own stored certification, not his role: a seller whose
     * certification level is still a plain member's gets the disabled Quote button and the "certify first" alert.
     */
    @Test
    public void detailAsksUncertifiedSellerToCertify() throws Exception {
        JsonObject level = TestBackend.get().store()
                .memberOf(AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getLoginKey()).getAsJsonObject("authResultModel");
        level.addProperty("currentLevel", 1);
        try {
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString(AppConstants.localHomePageStatusKey("10002"), "seller");
            TestBackend.get().store().keep("demands", demand("9106"));
            GrabOrderDetailActivityV2 a = openDetail("9106");
            assertFalse(a.findViewById(R.id.goto_order).isEnabled());
            assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("成为认证卖家才可报价"));
        } finally {
            level.addProperty("currentLevel", 2);
        }
    }

    /** A source-501 demand with a protocol asks the seller to accept the protocol first. */
    @Test
    public void detailOfProtocolDemandAsksToAcceptIt() throws Exception {
        JsonObject d = demand("9120");
        d.remove("status");
        d.addProperty("source", 501);
        d.add("purchaseRequirements", JsonParser.parseString("{\"protocolUrl\": \"about:blank\"}"));
        TestBackend.get().store().keep("demands", d);
        openDetail("9120");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.web_view) != null);
    }

    /** An error answer (no such demand) shows the error view instead of a detail. */
    @Test
    public void detailOfUnknownDemandShowsErrorView() throws Exception {
        Intent i = TestSession.route("wuageseller://hrd/detail?demandId=9999");
        GrabOrderDetailActivityV2 a = Robolectric.buildActivity(GrabOrderDetailActivityV2.class, i).setup().get();
        View error = a.findViewById(R.id.error_view);
        // the error view is visible from the start: its network-error state shows only on the answer
        TestBackend.awaitMain(() -> error.findViewById(R.id.net_error).isShown());
        assertTrue(error.findViewById(R.id.net_error).isShown());
        assertFalse(TestSession.texts(a).contains("华东钢材贸易有限公司"));
    }

    private OrderOfferActivityV2 openOffer(JsonObject demand) throws Exception {
        TestBackend.get().store().keep("demands", demand);
        GrabOrderDetailActivityV2 detail = openDetail(demand.get("demandId").getAsString());
        detail.findViewById(R.id.goto_order).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(OrderOfferActivityV2.class, next).setup().get();
    }

    /** The quote form's card of its one SKU. */
    private static ViewGroup skuCard(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.sku_list_ll)).getChildAt(0);
    }

    /** The quote form's row of the given mill for its one SKU. */
    private static View millRow(Activity a, int row) {
        return ((ViewGroup) skuCard(a).findViewById(R.id.factory_quote_ll)).getChildAt(row);
    }

    /**
     * 15 t of one SKU priced at two mills picked for it, then submit: the quote is kept for the demand and the
     * success page opens; the buyer's quote detail totals it as the form does, the lowest mill price × the weight.
     */
    @Test
    public void quoteSubmitsPricedForm() throws Exception {
        JsonObject demand = demand("9108");
        JsonObject sku = sku(demand);
        sku.addProperty("amount", "15");
        sku.addProperty("lowestQuotePrice", "3900"); // another seller's lowest quote, not the amount
        sku.add("manufactorList", JsonParser.parseString("[{\"name\": \"鞍钢\"}, {\"name\": \"沙钢\"}]"));
        OrderOfferActivityV2 a = openOffer(demand);
        assertEquals("×15吨", ((TextView) skuCard(a).findViewById(R.id.amount_tv)).getText().toString());
        priceTwoMills(a);
        List<JsonObject> quotes = TestBackend.get().store().collection("quotes");
        int before = quotes.size();
        a.findViewById(R.id.commit).performClick();
        TestBackend.awaitMain(() -> quotes.size() > before);
        assertEquals(ToastText.latest(), before + 1, quotes.size());
        JsonObject quote = quotes.get(before);
        assertEquals("10002", quote.get("memberId").getAsString());
        assertEquals("10001", quote.get("buyerMemberId").getAsString());
        assertEquals("QuoteSuccess", successPage(a).getStringExtra("componentName"));
        // the buyer's quote detail: ¥3950 × 15 t, where every mill row added up read ¥118950.00
        TestSession.awaitText(buyersQuoteDetail(9108L, quote), "报价总计：|¥59250.00");
    }

    /** The two mills picked for the form's one SKU (the picker's answer), 鞍钢 at 3950 and 沙钢 at 3980. */
    private static void priceTwoMills(OrderOfferActivityV2 a) {
        millRow(a, 0).findViewById(R.id.steel_factory_tv).performClick();
        java.util.ArrayList<SteelWorkInfo> mills = new java.util.ArrayList<>(java.util.Arrays.asList(new SteelWorkInfo("鞍钢"), new SteelWorkInfo("沙钢")));
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(OrderOfferActivityV2.EXTRA_SELECTED_STEEL_WORKS, mills));
        ((EditText) millRow(a, 0).findViewById(R.id.money_et)).setText("3950");
        ((EditText) millRow(a, 1).findViewById(R.id.money_et)).setText("3980");
    }

    /** The success page that the quote form opens once its quote is kept (waited for, so no later route takes it). */
    private static Intent successPage(OrderOfferActivityV2 a) throws Exception {
        TestBackend.awaitMain(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent success = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.melbeza.steel.rn.ReactFullscreenActivity.class.getName(), success.getComponent().getClassName());
        return success;
    }

    /** The demand's one SKU. */
    private static JsonObject sku(JsonObject demand) {
        return demand.getAsJsonArray("steelMaterialList").get(0).getAsJsonObject().getAsJsonArray("DOFBSkuList").get(0).getAsJsonObject();
    }

    /** Buyer 10001 logged in, his QuotedPriceActivity for the seller's quote. */
    private static QuotedPriceActivity buyersQuoteDetail(long demandId, JsonObject quote) throws Exception {
        TestSession.login("13800000001", "10001");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), QuotedPriceActivity.class)
                .putExtra(QuotedPriceActivity.EXTRA_DEMAND_ID, demandId).putExtra(QuotedPriceActivity.EXTRA_MATCH_ID, quote.get("matchId").getAsLong());
        return Robolectric.buildActivity(QuotedPriceActivity.class, detail).setup().get();
    }

    /**
     * With freight: the buyer asks for quotes with freight (含运费, requirement 2), so the form refuses to send
     * without it and sends it as the actual freight; the seller's detail and the buyer's quote detail add it to the
     * goods, 15 t at ¥3950.
     */
    @Test
    public void quoteWithFreightAddsItToTheGoods() throws Exception {
        JsonObject demand = demand("9111");
        demand.addProperty("quoteRequirement", "1,2");
        sku(demand).addProperty("amount", "15");
        OrderOfferActivityV2 a = openOffer(demand);
        ((EditText) millRow(a, 0).findViewById(R.id.money_et)).setText("3950");
        List<JsonObject> quotes = TestBackend.get().store().collection("quotes");
        int before = quotes.size();
        a.findViewById(R.id.commit).performClick();
        assertEquals("请完善必填项", ToastText.latest());
        assertTrue(a.findViewById(R.id.iv_asterisk).isShown());
        ((EditText) a.findViewById(R.id.edit_freight)).setText("600");
        Thread.sleep(300); // the form ignores a tap within 300 ms of the last
        a.findViewById(R.id.commit).performClick();
        TestBackend.awaitMain(() -> quotes.size() > before);
        assertEquals(ToastText.latest(), before + 1, quotes.size());
        successPage(a);
        TestSession.awaitText(openDetail("9111"), "商品总报价：|59250.00|运输费用：|600.00|元|报价总计：|59850.00");
        String buyer = TestSession.awaitText(buyersQuoteDetail(9111L, quotes.get(before)), "报价总计：|¥59850.00");
        assertTrue(buyer, buyer.contains("商品总报价：|¥59250.00") && buyer.contains("运输费用：|¥600.00"));
    }

    /**
     * 修改报价: the seller's detail lists his mill prices under 我的报价; 修改报价 opens the form with them
     * and the freight; a lower 鞍钢 price changes the one quote, and the detail's total follows (3900 × 15 t + 600).
     */
    @Test
    public void changedQuoteKeepsOneQuoteWithNewTotal() throws Exception {
        JsonObject demand = demand("9112");
        demand.addProperty("quoteRequirement", "1,2");
        JsonObject sku = sku(demand);
        sku.addProperty("id", "9112001"); // as the demand form's route numbers it
        sku.addProperty("amount", "15");
        sku.add("manufactorList", JsonParser.parseString("[{\"name\": \"鞍钢\"}, {\"name\": \"沙钢\"}]"));
        OrderOfferActivityV2 a = openOffer(demand);
        priceTwoMills(a);
        ((EditText) a.findViewById(R.id.edit_freight)).setText("600");
        List<JsonObject> quotes = TestBackend.get().store().collection("quotes");
        int before = quotes.size();
        a.findViewById(R.id.commit).performClick();
        successPage(a);
        GrabOrderDetailActivityV2 detail = openDetail("9112");
        String shown = TestSession.awaitText(detail, "我的报价");
        assertTrue(shown, shown.contains("鞍钢|3950.00") && shown.contains("沙钢|3980.00"));
        detail.findViewById(R.id.edit).performClick();
        OrderOfferActivityV2 change = Robolectric.buildActivity(OrderOfferActivityV2.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("600.00", ((EditText) change.findViewById(R.id.edit_freight)).getText().toString());
        for (int row = 0; row < 2; row++) {
            View mill = millRow(change, row);
            assertEquals(row == 0 ? "鞍钢 3950.00" : "沙钢 3980.00", ((TextView) mill.findViewById(R.id.steel_factory_tv)).getText()
                    + " " + ((EditText) mill.findViewById(R.id.money_et)).getText());
        }
        ((EditText) millRow(change, 0).findViewById(R.id.money_et)).setText("3900");
        change.findViewById(R.id.commit).performClick();
        successPage(change);
        assertEquals(before + 1, quotes.size());
        TestSession.awaitText(openDetail("9112"), "报价总计：|59100.00");
    }

    /** 修改报价 with the 沙钢 price cleared sends that quote row, by its id, at 0.00 rather than leaving it out. */
    @Test
    public void changedQuoteSendsClearedMillAtZero() throws Exception {
        String rows = changeClearingSecondMill(demand("9117"), "nowPrice", "", "沙钢|3980.00", R.id.money_et);
        assertTrue(rows, rows.contains("\"id\":\"91192\"") && rows.contains("\"nowPrice\":\"0.00\""));
    }

    /** The same for a supply-demand quote (供需): the cleared 沙钢 row goes out by its id at zero. */
    @Test
    public void changedSupplyQuoteSendsClearedMillAtZero() throws Exception {
        JsonObject demand = demand("9127");
        demand.addProperty("gpDemandId", 7);
        String rows = changeClearingSecondMill(demand, "priceWithFreight",
                ", \"warehouse\": \"一号库\", \"warehouseId\": 1, \"supplyWeight\": 12, \"quoteWeightWay\": 1", "沙钢|含运费价：|3980.00", R.id.money_et_cf);
        assertTrue(rows, rows.contains("\"id\":\"91292\""));
    }

    /**
     * The seller's quote on the demand (id D) kept with rows D+2 then 1 (鞍钢 at 3950) and 2 (沙钢 at 3980), its price
     * under priceKey and the other fields in rowFields; once the detail shows them (shown), 修改报价 from the detail clears 沙钢's price field and sends the
     * change. The quote's rows as kept.
     */
    private String changeClearingSecondMill(JsonObject demand, String priceKey, String rowFields, String shown, int priceField) throws Exception {
        long id = demand.get("demandId").getAsLong();
        sku(demand).addProperty("id", id + "001");
        TestBackend.get().store().keep("demands", demand);
        String row = "{\"id\": \"" + (id + 2) + "%d\", \"steelMateralSkuId\": \"" + id + "001\", \"steelWorks\": \"%s\", \""
                + priceKey + "\": %d" + rowFields + "}";
        JsonObject quote = JsonParser.parseString("{\"matchId\": \"" + (id + 1) + "\", \"demandId\": \"" + id + "\","
                + " \"memberId\": \"10002\", \"buyerMemberId\": \"10001\", \"status\": 1, \"hrdQuotationAggregate\": {\"id\": \"" + (id + 2) + "\"},"
                + " \"hrdQuotations\": [" + String.format(row, 1, "鞍钢", 3950) + ", " + String.format(row, 2, "沙钢", 3980) + "]}").getAsJsonObject();
        TestBackend.get().store().keep("quotes", quote);
        GrabOrderDetailActivityV2 detail = openDetail(String.valueOf(id));
        TestSession.awaitText(detail, shown);
        detail.findViewById(R.id.edit).performClick();
        OrderOfferActivityV2 change = Robolectric.buildActivity(OrderOfferActivityV2.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) millRow(change, 1).findViewById(priceField)).setText("");
        change.findViewById(R.id.commit).performClick();
        successPage(change);
        return quote.get("hrdQuotations").toString();
    }

    /** Without a price the form refuses to send the quote. */
    @Test
    public void quoteWithoutPriceIsNotSent() throws Exception {
        OrderOfferActivityV2 a = openOffer(demand("9107"));
        int before = TestBackend.get().store().collection("quotes").size();
        a.findViewById(R.id.commit).performClick();
        assertEquals("请完善必填项", ToastText.latest());
        assertEquals(before, TestBackend.get().store().collection("quotes").size());
    }

    /** The seller sees the buyer's complaint on his quote (time, type, description) and can ask the service. */
    @Test
    public void complaintShowsTheBuyersComplaint() throws Exception {
        // as the buyer's complaint route keeps it (ComplainQuotationActivity): the reason's number, the time kept
        JsonObject c = JsonParser.parseString("{\"matchId\": \"9201\", \"memberId\": \"10001\", \"sellerMemberId\": \"10002\","
                + " \"createTime\": 1700000000000, \"reasonType\": 1, \"reasonDescription\": \"报价后无货\"}").getAsJsonObject();
        TestBackend.get().store().keep("complaints", c);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra(ComplaintActivity.EXTRA_MATCH_ID, 9201L);
        Activity a = Robolectric.buildActivity(ComplaintActivity.class, i).setup().get();
        TestSession.awaitText(a, "报价后无货");
        assertTrue(TestSession.texts(a).contains("投诉类型：" + a.getString(R.string.complaint_type_bad_quotation)));
        assertTrue(TestSession.texts(a).contains("投诉时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new java.util.Date(1700000000000L))));
        a.findViewById(R.id.connect_service_text).performClick();
        Intent chat = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.melbeza.steel.im.chat.ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** My quoted orders opens on the asked tab and lists the seller's quoted demand. */
    @Test
    public void myQuotedOrdersOpensOnTabAndListsQuotes() throws Exception {
        TestBackend.get().store().keep("demands", demand("9300"));
        JsonObject q = JsonParser.parseString("{\"matchId\": \"9301\", \"demandId\": \"9300\", \"memberId\": \"10002\","
                + " \"buyerMemberId\": \"10001\", \"status\": 1}").getAsJsonObject();
        TestBackend.get().store().keep("quotes", q);
        TestBackend.get().store().keep("complaints", JsonParser.parseString("{\"matchId\": \"9301\", \"memberId\": \"10001\","
                + " \"sellerMemberId\": \"10002\", \"reasonType\": 3}").getAsJsonObject());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderManagerActivity.start(mine, 2);
        Intent i = Shadows.shadowOf(mine).getNextStartedActivity();
        MyOrderManagerActivity a = Robolectric.buildActivity(MyOrderManagerActivity.class, i).setup().get();
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        TestSession.awaitText(a, "螺纹钢");
        // the complaint on his quote: the tip tells the count once
        android.widget.PopupWindow tip = ReflectionHelpers.getField(a, "tipPopup");
        assertTrue(tip.isShowing());
        assertEquals("您有 1 个投诉", ((TextView) tip.getContentView().findViewById(R.id.tip_title)).getText().toString());
    }

    /** A seller without quotes gets the empty view, which counts the demands open in the hall. */
    @Test
    public void myQuotedOrdersEmptyCountsTheHall() throws Exception {
        TestBackend.get().store().keep("demands", demand("9310"));
        TestSession.login("13800000004", "10004");
        Activity a = Robolectric.buildActivity(MyOrderManagerActivity.class).setup().get();
        long open = TestBackend.get().store().collection("demands").stream()
                .filter(d -> !"10004".equals(d.get("memberId").getAsString()) && "2".equals(d.get("status").getAsString())).count();
        TestSession.awaitText(a, "求购大厅有" + open + "个可报价询价单");
    }

    /** The steel-works picker filters by the typed character and returns the picked works. */
    @Test
    public void steelWorksPickerFiltersAndReturnsPick() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectSteelworksActivity.class)
                .putExtra(SelectSteelworksActivity.SETTING_TYPE_EXTRA, SelectSteelworksActivity.SETTING_TYPE_HISTORY)
                .putParcelableArrayListExtra(SelectSteelworksActivity.SELECTED_STEEL_WORKS_EXTRA, new java.util.ArrayList<SteelWorkInfo>());
        SelectSteelworksActivity a = Robolectric.buildActivity(SelectSteelworksActivity.class, i).setup().get();
        List<SteelWorkInfo> all = ReflectionHelpers.getField(a, "candidateSteelWorks");
        TestBackend.awaitMain(() -> !all.isEmpty());
        EditText search = a.findViewById(R.id.search_et);
        search.setText("沙");
        List<SteelWorkInfo> found = ReflectionHelpers.getField(a, "searchResults");
        assertEquals(1, found.size());
        assertEquals("沙钢", found.get(0).getName());
        android.widget.ListView list = a.findViewById(R.id.list_view);
        List<?> shown = ReflectionHelpers.getField(a, "displayList");
        list.performItemClick(null, list.getHeaderViewsCount() + shown.size(), 0);
        a.findViewById(R.id.title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        List<SteelWorkInfo> picked = Shadows.shadowOf(a).getResultIntent().getParcelableArrayListExtra("selected_steel_works");
        assertEquals("沙钢", picked.get(0).getName());
    }

    /** The appointed-mills picker lists the mills under its header, checks the chosen one, and a tap checks another. */
    @Test
    public void appointedMillsPickerChecksTappedMill() throws Exception {
        java.util.ArrayList<SteelWorkInfo> all = new java.util.ArrayList<>();
        all.add(new SteelWorkInfo("沙钢"));
        all.add(new SteelWorkInfo("永钢"));
        java.util.ArrayList<SteelWorkInfo> chosen = new java.util.ArrayList<>();
        chosen.add(new SteelWorkInfo("沙钢"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AppointedSteelWorkActvitity.class)
                .putParcelableArrayListExtra(AppointedSteelWorkActvitity.EXTRA_STEEL_WORKS, all)
                .putParcelableArrayListExtra(AppointedSteelWorkActvitity.EXTRA_SELECTED_STEEL_WORKS, chosen);
        AppointedSteelWorkActvitity a = Robolectric.buildActivity(AppointedSteelWorkActvitity.class, i).setup().get();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View sha = list.getChildAt(1);
        View yong = list.getChildAt(2);
        assertEquals("永钢", ((TextView) yong.findViewById(R.id.factory_tv)).getText().toString());
        assertTrue(sha.findViewById(R.id.check_iv).isShown());
        assertFalse(yong.findViewById(R.id.check_iv).isShown());
        yong.performClick();
        assertTrue(yong.findViewById(R.id.check_iv).isShown());
    }

    /** The appointed-mills picker opened without chosen mills: a tapped mill comes back on confirm. */
    @Test
    public void appointedMillsPickerWithoutChosenMillsReturnsTap() throws Exception {
        java.util.ArrayList<SteelWorkInfo> all = new java.util.ArrayList<>();
        all.add(new SteelWorkInfo("沙钢"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AppointedSteelWorkActvitity.class)
                .putParcelableArrayListExtra(AppointedSteelWorkActvitity.EXTRA_STEEL_WORKS, all);
        AppointedSteelWorkActvitity a = Robolectric.buildActivity(AppointedSteelWorkActvitity.class, i).setup().get();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).performClick();
        a.findViewById(R.id.title_right_text).performClick();
        List<SteelWorkInfo> picked = Shadows.shadowOf(a).getResultIntent().getParcelableArrayListExtra("selected_steel_works");
        assertEquals("沙钢", picked.get(0).getName());
    }

    /** The older seller detail screen loads the same demand. */
    @Test
    public void oldDetailShowsTheDemand() throws Exception {
        TestBackend.get().store().keep("demands", demand("9401"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GrabOrderDetailActivity.class)
                .putExtra(GrabOrderDetailActivity.EXTRA_DEMAND_ID, "9401");
        Activity a = Robolectric.buildActivity(GrabOrderDetailActivity.class, i).setup().get();
        TestSession.awaitText(a, "螺纹钢");
    }

    /** The order-name editor returns the edited name with RESULT_OK. */
    @Test
    public void orderNameEditorReturnsName() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettingOrderNameActivity.class).putExtra("order_name", "旧订单");
        SettingOrderNameActivity a = Robolectric.buildActivity(SettingOrderNameActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.tv_nickname)).setText("三月螺纹钢采购");
        a.findViewById(R.id.title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("三月螺纹钢采购", Shadows.shadowOf(a).getResultIntent().getStringExtra("order_name"));
    }

    /** A prefilled text longer than the editor's limit is cut to it, the screen stays open. */
    @Test
    public void editorsCutLongPrefilledText() throws Exception {
        Intent p = new Intent(RuntimeEnvironment.getApplication(), SettingOrderPhoneActivity.class).putExtra("order_phone", "0510-83251234");
        SettingOrderPhoneActivity phone = Robolectric.buildActivity(SettingOrderPhoneActivity.class, p).setup().get();
        assertEquals("0510-832512", ((EditText) phone.findViewById(R.id.tv_nickname)).getText().toString());
        String name = "江苏沙洲钢铁销售有限公司无锡锡山分公司采购部";
        Intent n = new Intent(RuntimeEnvironment.getApplication(), SettingOrderNameActivity.class).putExtra("order_name", name);
        SettingOrderNameActivity named = Robolectric.buildActivity(SettingOrderNameActivity.class, n).setup().get();
        assertEquals(name.substring(0, 20), ((EditText) named.findViewById(R.id.tv_nickname)).getText().toString());
        Intent o = new Intent(RuntimeEnvironment.getApplication(), EditOneLineTextActivity.class).putExtra("content", name).putExtra("title", "报价人");
        EditOneLineTextActivity line = Robolectric.buildActivity(EditOneLineTextActivity.class, o).setup().get();
        assertEquals(name.substring(0, 20), ((EditText) line.findViewById(R.id.input)).getText().toString());
    }

    /** The phone editor keeps a wrong number with its reminder and returns a right one. */
    @Test
    public void orderPhoneEditorReturnsValidPhone() throws Exception {
        SettingOrderPhoneActivity a = Robolectric.buildActivity(SettingOrderPhoneActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.tv_nickname);
        phone.setText("12345");
        a.findViewById(R.id.title_right_text).performClick();
        assertTrue(a.findViewById(R.id.tv_support).isShown());
        phone.setText("13900000009");
        a.findViewById(R.id.title_right_text).performClick();
        assertEquals("13900000009", Shadows.shadowOf(a).getResultIntent().getStringExtra("order_phone"));
    }

    /** A demand that invites the seller (quoteSource 0) and that nobody has quoted yet shows the invited mark. */
    @Test
    public void detailShowsInvitedMarkBeforeAnyQuote() throws Exception {
        JsonObject demand = demand("9113");
        demand.addProperty("quoteSource", 0);
        TestBackend.get().store().keep("demands", demand);
        assertTrue(openDetail("9113").findViewById(R.id.invited).isShown());
    }

    /** The seller's quote whose first mill row is left unpriced lists its rows, the priced one as the lowest. */
    @Test
    public void detailListsQuoteWithUnpricedFirstMill() throws Exception {
        JsonObject demand = demand("9114");
        sku(demand).addProperty("id", "9114001");
        TestBackend.get().store().keep("demands", demand);
        TestBackend.get().store().keep("quotes", JsonParser.parseString("{\"matchId\": \"9115\", \"demandId\": \"9114\","
                + " \"memberId\": \"10002\", \"buyerMemberId\": \"10001\", \"status\": 1, \"hrdQuotationAggregate\": {\"id\": \"9116\"},"
                + " \"hrdQuotations\": [{\"steelMateralSkuId\": \"9114001\", \"steelWorks\": \"鞍钢\", \"nowPrice\": \"\"},"
                + " {\"steelMateralSkuId\": \"9114001\", \"steelWorks\": \"沙钢\", \"nowPrice\": \"3980\"}]}").getAsJsonObject());
        GrabOrderDetailActivityV2 a = openDetail("9114");
        String shown = TestSession.awaitText(a, "沙钢|3980.00|元/吨");
        assertTrue(shown, shown.contains("鞍钢||元/吨"));
        assertEquals(android.graphics.Color.parseColor("#fe8e32"),
                ((TextView) TestSession.findText(a.getWindow().getDecorView(), "3980.00")).getCurrentTextColor());
    }
}
