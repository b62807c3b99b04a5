package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderResult;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.List;

/**
 * Creating a trade order from the deep link melbeza://hrd/createOrder, with its goods-list
 * editor and product editor, the logistics page (region picker, detailed address) and the supplementary clauses page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class TradeOrderCreateActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @Before
    public void resetThrottle() {
        ReflectionHelpers.setStaticField(TradeOrderCreateActivity.class, "lastClickTime", 0L);
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    /** The order context the seller's goods offer builds: 10 吨 at 4000 and 2 吨 at 3500, warranty and weight given or not. */
    private static void keepContext(String offer, int chosen) throws Exception {
        String product = "\"viewUnit\":\"吨\",\"factoryName\":\"沙钢\",\"warrantyType\":" + chosen + ",\"weightType\":" + chosen;
        JsonObject context = JsonParser.parseString("{\"offerIds\":\"" + offer + ":" + offer + "\",\"memberId\":\"10002\","
                + "\"payway\":\"assure\",\"accountInfo\":{\"sellerCompanyName\":\"华东钢材贸易有限公司\",\"buyerCompanyName\":\"上海建工\",\"sellerMemberId\":\"10002\"},"
                + "\"buyerFinInfo\":{},\"sellerFinInfo\":{},\"orderProductInfo\":{\"productList\":["
                + "{\"id\":1,\"productName\":\"螺纹钢\",\"materialName\":\"HRB400\",\"formatName\":\"Φ20\",\"quantity\":\"10\",\"price\":\"4000\"," + product + "},"
                + "{\"id\":2,\"productName\":\"盘螺\",\"materialName\":\"HRB400E\",\"formatName\":\"Φ8\",\"quantity\":\"2\",\"price\":\"3500\"," + product + "}]}}")
                .getAsJsonObject();
        TestBackend.get().store().keep("quotes", context);
    }

    private static TradeOrderCreateActivity open(String offer) throws Exception {
        Intent intent = TestSession.route("melbeza://hrd/createOrder?orderType=1&offerIdGoods=" + offer + "&memberId=10002&imId=im10002");
        assertEquals(TradeOrderCreateActivity.class.getName(), intent.getComponent().getClassName());
        TradeOrderCreateActivity page = Robolectric.buildActivity(TradeOrderCreateActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> page.orderModel != null);
        assertNotNull(page.orderModel);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The submit button takes one tap each half second. */
    private static void submit(TradeOrderCreateActivity page) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.commit_order_btn).performClick();
    }

    private static String total(TradeOrderCreateActivity page) {
        return ((TextView) page.findViewById(R.id.order_total_price)).getText().toString();
    }

    private static String dialogTexts() {
        return TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static TextView textIn(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textIn(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static Intent result(Activity from, ShadowActivity.IntentForResult forResult, Activity to) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        Shadows.shadowOf(to).receiveResult(forResult.intent, shadow.getResultCode(), shadow.getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shadow.getResultIntent();
    }

    @Test
    public void buyerCreatesOrder_logisticsAndClausesChosen_successPageOpens() throws Exception {
        TestSession.login("13800000001", "10001");
        keepContext("G1", 1);
        TradeOrderCreateActivity page = open("G1");
        assertTrue(TestSession.texts(page).contains("螺纹钢"));
        assertTrue(total(page), total(page).endsWith("47,000.00") || total(page).endsWith("47000.00"));

        submit(page);
        assertEquals("请选择交易方式", ToastText.latest());

        // the trade mode page (tested on its own) answers with the assure mode
        page.findViewById(R.id.trade_type_tv).performClick();
        ShadowActivity.IntentForResult tradeMode = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(TradeModeActivity.class.getName(), tradeMode.intent.getComponent().getClassName());
        TradeModeResultInfo assure = new TradeModeResultInfo();
        assure.setTradeType("assure");
        assure.setTradeTypeString("担保交易");
        assure.setAutoPayTime("发货后第7天");
        assure.setPayCompanyName("上海建工");
        Shadows.shadowOf(page).receiveResult(tradeMode.intent, Activity.RESULT_OK, new Intent().putExtra("trade_type_result", assure));
        submit(page);
        assertEquals("请选择物流方式", ToastText.latest());

        // seller transit, a region from the picker, a detailed address (over 50 characters refused)
        page.findViewById(R.id.translate_type_tv).performClick();
        ShadowActivity.IntentForResult logistics = Shadows.shadowOf(page).getNextStartedActivityForResult();
        LogisticsModeActivity mode = Robolectric.buildActivity(LogisticsModeActivity.class, logistics.intent).setup().get();
        // the back key asks before leaving, and the page stays open while it asks
        mode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains(mode.getString(R.string.logistics_back_hint_dialog)));
        assertFalse(mode.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        mode.findViewById(R.id.seller_logistics).performClick();
        mode.findViewById(R.id.receiving_space).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        textIn(picker.getWindow().getDecorView(), mode.getString(R.string.dialog_confirm)).performClick();
        String region = ((TextView) mode.findViewById(R.id.receiving_space)).getText().toString();
        assertFalse(region, region.trim().isEmpty() || region.contains(mode.getString(R.string.please_choose)));

        mode.findViewById(R.id.detailed_address).performClick();
        ShadowActivity.IntentForResult address = Shadows.shadowOf(mode).getNextStartedActivityForResult();
        DetailsAddressActivity editor = Robolectric.buildActivity(DetailsAddressActivity.class, address.intent).setup().get();
        EditText input = editor.findViewById(R.id.details_address_edit);
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 51; i++) {
            tooLong.append('路');
        }
        input.setText(tooLong);
        assertEquals(editor.getString(R.string.details_address_max_length), ToastText.latest());
        input.setText("张江路88号3号仓库");
        editor.findViewById(R.id.title_right_text).performClick();
        assertTrue(editor.isFinishing());
        result(editor, address, mode);
        TestSession.findText(mode.getWindow().getDecorView(), mode.getString(R.string.of_btn_confirm)).performClick();
        assertTrue(mode.isFinishing());
        result(mode, logistics, page);
        String shown = TestSession.texts(page);
        assertTrue(shown, shown.contains("收货地址：") && shown.contains("张江路88号3号仓库") && shown.contains(region.split(" ")[0]));

        // the clauses page hands back what its web page submits through the "nativecallback" bridge
        page.findViewById(R.id.supplementary_terms_text).performClick();
        ShadowActivity.IntentForResult clauses = Shadows.shadowOf(page).getNextStartedActivityForResult();
        AdditionalProvisionsWebViewActivity web = Robolectric.buildActivity(AdditionalProvisionsWebViewActivity.class, clauses.intent).setup().get();
        web.new JsBridge().callNative("submitData", "{\"clause\":\"货到验收后付款\"}");
        assertTrue(web.isFinishing());
        result(web, clauses, page);

        submit(page);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        TestSession.findText(confirm.getWindow().getDecorView(), "提交").performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        Intent success = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(CreateOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        // the success page's amount is the saved order's total (10 × 4000 + 2 × 3500)
        assertEquals(47000d, Double.parseDouble(((TradeOrderResult) success.getSerializableExtra("order_success_info")).getSumPayment()), 0.001);
        List<JsonObject> orders = TestBackend.get().store().collection("orders");
        JsonObject saved = orders.get(orders.size() - 1);
        assertEquals("assure", saved.get("payway").getAsString());
        assertTrue(saved.get("additionalProvisions").toString().contains("货到验收后付款"));
        assertTrue(saved.get("receiveAddrs").toString().contains("张江路88号3号仓库"));
    }

    @Test
    public void productWithoutWarranty_refused_goodsEditorDeletesOneAndRecomputesTotal() throws Exception {
        TestSession.login("13800000001", "10001");
        keepContext("G2", -1);
        TradeOrderCreateActivity page = open("G2");
        submit(page);
        assertEquals("请选择质保书", ToastText.latest());

        // the supplier header's "edit" opens the goods list editor
        page.findViewById(R.id.edit_btn).performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GoodsInfoModifyActivity.class.getName(), edit.intent.getComponent().getClassName());
        GoodsInfoModifyActivity goods = Robolectric.buildActivity(GoodsInfoModifyActivity.class, edit.intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        goods.findViewById(R.id.goods_delete).performClick();
        assertTrue(dialogTexts().contains(goods.getString(R.string.make_sure_delete)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String left = ((TextView) goods.findViewById(R.id.total_price_tv)).getText().toString();
        assertTrue(left, left.endsWith("7,000.00") || left.endsWith("7000.00"));
        assertFalse(goods.findViewById(R.id.goods_delete).isShown());
        assertFalse(TestSession.texts(goods).contains("螺纹钢"));
        // the back key on the changed list asks before leaving, and the page stays open while it asks
        goods.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        goods.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains(goods.getString(R.string.logistics_back_hint_dialog)));
        assertFalse(goods.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // the row's "edit" opens the product editor; a price past 8 integer digits or under 10 元/吨 is refused
        goods.findViewById(R.id.goods_edit).performClick();
        ShadowActivity.IntentForResult product = Shadows.shadowOf(goods).getNextStartedActivityForResult();
        ProductInfoEditActivity editor = Robolectric.buildActivity(ProductInfoEditActivity.class, product.intent).setup().get();
        for (int row : new int[]{R.id.weight_type, R.id.warranty_book}) {
            editor.findViewById(row).performClick();
            textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        }
        EditText price = editor.findViewById(R.id.single_price);
        View confirm = editor.findViewById(R.id.confirm);
        price.setText("123456789");
        assertFalse(confirm.isEnabled());
        price.setText("9");
        assertFalse(confirm.isEnabled());
        price.setText("3800");
        assertTrue(confirm.isEnabled());
        // the name page opens over the editor with its own 确定, which takes a typed name
        editor.findViewById(R.id.product_name).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.product_name_et)).setText("螺纹钢二级");
        View namePage = editor.getSupportFragmentManager().findFragmentByTag("2131232513").getView();
        TestSession.findText(namePage, editor.getString(R.string.of_btn_confirm)).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("螺纹钢二级", ((TextView) editor.findViewById(R.id.product_name)).getText().toString());
        confirm.performClick();
        assertTrue(editor.isFinishing());
        result(editor, product, goods);
        String edited = ((TextView) goods.findViewById(R.id.total_price_tv)).getText().toString();
        assertTrue(edited, edited.endsWith("7,600.00") || edited.endsWith("7600.00"));

        goods.findViewById(R.id.button).performClick();
        assertTrue(goods.isFinishing());
        result(goods, edit, page);
        assertEquals(1, page.orderModel.getOrderProductInfo().getProductList().size());
        assertTrue(total(page), total(page).endsWith("7,600.00") || total(page).endsWith("7600.00"));
    }

    @Test
    public void rowPickersClosedWithoutChoice_turnTheirOwnArrowBackDown() throws Exception {
        TestSession.login("13800000001", "10001");
        keepContext("G4", 1);
        TradeOrderCreateActivity page = open("G4");
        for (int id : new int[]{R.id.log_weight_style, R.id.warranty_book}) {
            TextView field = page.findViewById(id);
            field.performClick();
            ShadowDialog.getLatestDialog().dismiss();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.drawable.arrow_down_black, Shadows.shadowOf(field.getCompoundDrawables()[2]).getCreatedFromResId());
        }
    }

    @Test
    public void refusedLoginKeyShowsTheServerMessageInsteadOfTheOrder() throws Exception {
        TestSession.login("13800000001", "10001");
        keepContext("G3", 1);
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("refused");
        Intent intent = TestSession.route("melbeza://hrd/createOrder?orderType=1&offerIdGoods=G3&memberId=10002");
        TradeOrderCreateActivity page = Robolectric.buildActivity(TradeOrderCreateActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> page.exceptionView != null && page.exceptionView.isShown());
        assertTrue(page.exceptionView.isShown());
        assertTrue(TestSession.texts(page), TestSession.texts(page).contains("登录已失效，请重新登录"));
        assertFalse(page.findViewById(R.id.bottm_bar).isShown());
        assertEquals(null, page.orderModel);
    }
}
