package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.order.fragment.ConfirmSendDialog;
import com.melbeza.steel.order.widget.AttachImageView;
import com.melbeza.steel.order.widget.TransportHeaderView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery note opened from the H5 order pages' deep link melbeza://hrd/orderinvoice
 * (ship, receive, view), the credit-sale delivery confirmation, the transport editor and the receipt-confirmed page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    /** An order of buyer 10001 with seller 10002 and its delivery note: one product of 10 吨 sent at ¥4000.00. */
    private static JsonObject keepOrder(String orderId, String receive) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("memberId", "10001");
        order.addProperty("sellerId", "10002");
        TestBackend.get().store().keep("orders", order);
        JsonObject invoice = JsonParser.parseString("{\"orderId\":\"" + orderId + "\",\"memberId\":\"10001\",\"sellerId\":\"10002\",\"sendType\":\"push\","
                + "\"orderInfo\":{\"orderNo\":\"" + orderId + "\",\"sellerMemberId\":\"10002\",\"buyerMemberId\":\"10001\","
                + "\"sellerCompanyName\":\"华东钢材贸易有限公司\",\"buyerCompanyName\":\"上海建工\"},"
                + "\"logisticsInfo\":{\"addressList\":[\"上海市浦东新区\"],\"driversInfo\":[]},"
                + "\"productsInfo\":{\"categoryNum\":1,\"products\":[{\"name\":\"螺纹钢\",\"unit\":\"吨\",\"sendQuantity\":\"10\","
                + "\"receiveQuantity\":\"" + receive + "\",\"viewUnitPrice\":400000,\"sourceEntryId\":\"E1\",\"weightType\":1,\"warrantyType\":1,"
                + "\"weightTypeDesc\":{\"text\":\"理计\"},\"warrantyTypeDesc\":{\"text\":\"有质保书\"}}]}}").getAsJsonObject();
        TestBackend.get().store().keep("invoices", invoice);
        return order;
    }

    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.isShown()) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static OrderInvoiceActivity open(String uri) throws Exception {
        Intent intent = TestSession.route(uri);
        assertEquals(OrderInvoiceActivity.class.getName(), intent.getComponent().getClassName());
        OrderInvoiceActivity page = Robolectric.buildActivity(OrderInvoiceActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> page.orderInvoice != null);
        assertNotNull(page.orderInvoice);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static EditText sendQuantity(Activity page) {
        TestSession.layOut(page);
        for (EditText e : find(page.getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
            if (e.getId() == R.id.quantity_tv && e.isFocusable()) {
                return e;
            }
        }
        throw new AssertionError("no editable quantity");
    }

    @Test
    public void sellerShipsTradeOrder_zeroQuantityRefused_driverFromTransportEditorSent() throws Exception {
        TestSession.login("13800000002", "10002");
        JsonObject order = keepOrder("INV-1", "");
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=1&role=2&orderChannel=1&orderId=INV-1&from=order_list");
        assertTrue(TestSession.texts(page).contains("发货单"));

        sendQuantity(page).setText("0");
        page.findViewById(R.id.commit_invoice).performClick();
        assertEquals("发货数量不能为0", ToastText.latest());
        sendQuantity(page).setText("9.5");

        // the transport header opens the transport editor
        find(page.getWindow().getDecorView(), TransportHeaderView.class, new ArrayList<>()).get(0).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LogisticsEditActivity.class.getName(), forResult.intent.getComponent().getClassName());
        LogisticsEditActivity editor = Robolectric.buildActivity(LogisticsEditActivity.class, forResult.intent).setup().get();
        assertFalse(editor.commitButton.isEnabled());
        ((EditText) editor.findViewById(R.id.plate_number)).setText("abc123");
        ((EditText) editor.findViewById(R.id.driver_name)).setText("王师傅");
        editor.onBackPressed();
        assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("运输信息尚未保存，确定要离开吗?"));
        assertFalse(editor.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        editor.commitButton.performClick();
        assertTrue(editor.isFinishing());
        ShadowActivity shadowEditor = Shadows.shadowOf(editor);
        Shadows.shadowOf(page).receiveResult(forResult.intent, shadowEditor.getResultCode(), shadowEditor.getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSession.texts(page).contains("ABC123"));

        page.findViewById(R.id.commit_invoice).performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("发货成功", ToastText.latest());
        assertTrue(order.get("delivered").getAsBoolean());
        String products = order.get("productsInfo").toString();
        assertTrue(products, products.contains("9.5"));
        assertTrue(order.get("logisticsInfo").toString().contains("ABC123"));
    }

    @Test
    public void creditShipmentShowsCoinDeductionAndConfirms() throws Exception {
        TestSession.login("13800000002", "10002");
        JsonObject order = keepOrder("INV-2", "");
        order.addProperty("canDeduct", true);
        order.addProperty("deductUcoinQuota", "20");
        JsonArray contents = new JsonArray();
        JsonObject fee = new JsonObject();
        fee.addProperty("text", "技术服务费");
        fee.addProperty("value", "¥20.00");
        contents.add(fee);
        order.add("contents", contents);
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=1&role=2&orderChannel=3&orderId=INV-2");
        assertTrue(page.findViewById(R.id.money_container).isShown());

        page.findViewById(R.id.commit_invoice).performClick();
        TestBackend.awaitMain(() -> page.getSupportFragmentManager().findFragmentByTag("invoiceorderTips") != null);
        ConfirmSendDialog dialog = (ConfirmSendDialog) page.getSupportFragmentManager().findFragmentByTag("invoiceorderTips");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View content = dialog.getDialog().getWindow().getDecorView();
        String shown = TestSession.texts(content);
        assertTrue(shown, shown.contains("使用 20点币抵扣20元技术服务费"));
        assertTrue(shown.contains("技术服务费"));

        TestSession.findText(content, "确认发货").performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("发货成功", ToastText.latest());
        JsonObject invoice = TestBackend.get().store().collection("invoices").stream()
                .filter(i -> "INV-2".equals(i.get("orderId").getAsString())).findFirst().get();
        assertTrue(invoice.get("useDeduct").getAsBoolean());
        assertEquals("LOGIS_CARRIER", invoice.get("sendType").getAsString());
    }

    @Test
    public void buyerConfirmsReceipt_thenEvaluatesOnReceiptPage() throws Exception {
        TestSession.login("13800000001", "10001");
        JsonObject order = keepOrder("INV-3", "10");
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=2&role=1&orderChannel=1&orderId=INV-3&from=order_detail");
        assertTrue(TestSession.texts(page).contains("确认收货"));

        page.findViewById(R.id.commit_invoice).performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertEquals("确认收货成功", ToastText.latest());
        assertTrue(order.get("received").getAsBoolean());
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ReceiveSuccessActivity.class.getName(), next.getComponent().getClassName());

        // the receipt page's "evaluate" opens the RN evaluation page on this order
        ReceiveSuccessActivity success = Robolectric.buildActivity(ReceiveSuccessActivity.class, next).setup().get();
        TestSession.findText(success.getWindow().getDecorView(), "评价订单").performClick();
        Intent rn = Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals("EvaluationPage", rn.getStringExtra("componentName"));
        Bundle options = rn.getBundleExtra("launchOptions");
        assertEquals("INV-3", options.getString("targetId"));
        assertEquals("10002", options.getString("ownerId"));
    }

    @Test
    public void viewOnlyNoteHasNoCommitBar_creditReceiptOffByMoreThanPointThreePercentRefused() throws Exception {
        TestSession.login("13800000001", "10001");
        keepOrder("INV-4", "10.04");
        OrderInvoiceActivity view = open("melbeza://hrd/orderinvoice?opType=3&role=1&orderChannel=1&orderId=INV-4");
        assertTrue(TestSession.texts(view).contains("发货单信息"));
        assertFalse(view.findViewById(R.id.commit_invoice_container).isShown());

        OrderInvoiceActivity receive = open("melbeza://hrd/orderinvoice?opType=2&role=1&orderChannel=3&orderId=INV-4");
        receive.findViewById(R.id.commit_invoice).performClick();
        assertEquals("您的实际收货总重量不能超过发货总重量的+-0.3%", ToastText.latest());
        assertFalse(receive.isFinishing());
    }

    @Test
    public void shippingAnOrderOfAnotherSellerShowsTheServerRefusal() throws Exception {
        TestSession.login("13800000004", "10004");
        JsonObject order = keepOrder("INV-5", "");
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=1&role=2&orderChannel=1&orderId=INV-5");
        page.findViewById(R.id.commit_invoice).performClick();
        TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() != null
                && TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交失败！"));
        assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交失败！"));
        assertFalse(page.isFinishing());
        assertNull(order.get("delivered"));
    }

    @Test
    public void creditReceiptWithinToleranceAsksSmsCodeThenOpensReceiptPage() throws Exception {
        TestSession.login("13800000001", "10001");
        JsonObject order = keepOrder("INV-6", "10.02");
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=2&role=1&orderChannel=3&orderId=INV-6");
        page.findViewById(R.id.commit_invoice).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        code.findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的验证码", ToastText.latest());
        ((EditText) code.findViewById(R.id.input_et)).setText("520131");
        code.findViewById(R.id.commit).performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertEquals("确认收货成功！", ToastText.latest());
        assertTrue(order.get("received").getAsBoolean());
        assertEquals("10.020", order.get("quantitys").getAsString());
        assertEquals(ReceiveSuccessActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditReceiptOfTwoTonProductsKeepsReceiveQuantitiesEditableAndAsksBeforeLeaving() throws Exception {
        TestSession.login("13800000001", "10001");
        keepOrder("INV-8", "10");
        JsonObject invoice = TestBackend.get().store().collection("invoices").stream()
                .filter(i -> "INV-8".equals(i.get("orderId").getAsString())).findFirst().get();
        JsonArray products = invoice.getAsJsonObject("productsInfo").getAsJsonArray("products");
        JsonObject second = products.get(0).getAsJsonObject().deepCopy();
        second.addProperty("name", "盘螺");
        second.addProperty("sourceEntryId", "E2");
        products.add(second);
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=2&role=1&orderChannel=3&orderId=INV-8");
        TestSession.layOut(page);
        int editable = 0;
        for (EditText e : find(page.getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
            if (e.getId() == R.id.quantity_tv && e.isFocusable()) {
                editable++;
            }
        }
        assertEquals(2, editable);
        page.onBackPressed();
        assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("尚未确认收货，确定要离开吗？"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void creditShipmentWithoutEnoughCoinsShowsRechargeHint() throws Exception {
        TestSession.login("13800000002", "10002");
        JsonObject order = keepOrder("INV-7", "");
        order.addProperty("canDeduct", false);
        order.add("contents", new JsonArray());
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=1&role=2&orderChannel=3&orderId=INV-7");
        page.findViewById(R.id.commit_invoice).performClick();
        TestBackend.awaitMain(() -> page.getSupportFragmentManager().findFragmentByTag("invoiceorderTips") != null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ConfirmSendDialog dialog = (ConfirmSendDialog) page.getSupportFragmentManager().findFragmentByTag("invoiceorderTips");
        View content = dialog.getDialog().getWindow().getDecorView();
        String shown = TestSession.texts(content);
        assertTrue(shown, shown.contains("可用点币不足") && shown.contains("了解充值方法"));
        assertFalse(content.findViewById(R.id.state_dian_coin_deduction).isShown());
    }

    @Test
    public void sellerShipping_sendDocumentShowsAndItsRowsAddSlotOpensTheAlbum() throws Exception {
        TestSession.login("13800000002", "10002");
        keepOrder("INV-9", "");
        TestBackend.get().store().collection("invoices").stream().filter(i -> "INV-9".equals(i.get("orderId").getAsString())).findFirst().get()
                .add("sendInfos", JsonParser.parseString("{\"sendInfo\":[{\"filePath\":\"/sdcard/send1.jpg\"}]}"));
        OrderInvoiceActivity page = open("melbeza://hrd/orderinvoice?opType=1&role=2&orderChannel=1&orderId=INV-9");
        TestSession.layOut(page);
        assertTrue(TestSession.texts(page).contains("发货单据（1）"));
        AttachImageView addSlot = find(page.getWindow().getDecorView(), AttachImageView.class, new ArrayList<>()).get(1);
        TestSession.tapInWindow(addSlot.findViewById(R.id.draweeview));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(36865, album.requestCode);
        assertEquals(4, album.intent.getIntExtra("photo_select_number", 0));
    }
}
