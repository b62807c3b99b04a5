package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.react.module.NativeCallModule;
import com.melbeza.steel.rn.ReactPageActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The quote service bought from an RN page (nativeCallModule "openService"
 * routeToBuyQuoteService, or the pay alert of the quote pages), its payment page (bank transfer, QR codes), the
 * payment proof page, and the quote-success page's native helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServicePayActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    /** An RN page of the app, and a JS call through its nativeCallModule; gives the page. */
    private static ReactPageActivity rnCall(String method, JavaOnlyMap extras) throws Exception {
        Intent link = TestSession.route("melbeza://hrd/openrn?moduleName=MyQuoteEquity&title=报价权益");
        ReactPageActivity host = Robolectric.buildActivity(ReactPageActivity.class, link).setup().get();
        ReactInstanceManager manager = ReflectionHelpers.getField(host, "reactInstanceManager");
        NativeCallModule module = manager.getCurrentReactContext().getNativeModule(NativeCallModule.class);
        module.callNative(method, extras);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The page a request of ServicePayRequest opens from the host, or null when it only tells. */
    private static Intent opened(ReactPageActivity host) throws Exception {
        TestBackend.awaitMain(() -> "您已购买报价服务".equals(ToastText.latest()) || Shadows.shadowOf(host).peekNextStartedActivity() != null);
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    private static Intent buyQuoteService() throws Exception {
        JavaOnlyMap extras = new JavaOnlyMap();
        extras.putString("moduleName", "routeToBuyQuoteService");
        return opened(rnCall("openService", extras));
    }

    private static JsonObject keepServiceOrder(String memberId, int status) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("id", "77");
        order.addProperty("memberId", memberId);
        order.addProperty("orderId", "QS-77");
        order.addProperty("orderPrice", "998.00");
        order.addProperty("remainDays", 3);
        order.addProperty("status", status);
        TestBackend.get().store().keep("servicePayments", order);
        return order;
    }

    @Test
    public void withoutOrderTheRnDetailPageOpensWithThePrice_paidOrderIsToldSo() throws Exception {
        TestSession.login("13800000004", "10004");
        Intent detail = buyQuoteService();
        assertNotNull(detail);
        assertEquals("BuyQuoteDetailPage", detail.getStringExtra("componentName"));
        assertEquals("998.00", detail.getBundleExtra("launchOptions").getString("price"));

        keepServiceOrder("10004", 2);
        assertEquals(null, buyQuoteService());
        assertEquals("您已购买报价服务", ToastText.latest());
    }

    private static int bottomInWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unpaidOrderOpensPayPage_bankCopy_alipayQr_proofSubmitted() throws Exception {
        TestSession.login("13800000002", "10002");
        JsonObject order = keepServiceOrder("10002", 1);
        Intent pay = buyQuoteService();
        assertEquals(OrderServicePayActivity.class.getName(), pay.getComponent().getClassName());

        OrderServicePayActivity page = Robolectric.buildActivity(OrderServicePayActivity.class, pay).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = TestSession.texts(page);
        assertTrue(shown, shown.contains("¥ 998.00") && shown.contains("剩 3 天订单自动取消"));
        page.findViewById(R.id.copy_rl).performClick();
        assertEquals("复制成功", ToastText.latest());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("1001234500000000000"));
        page.findViewById(R.id.ali_pay_ll).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSession.texts(page).contains(page.getString(R.string.open_qr_tip_alipay)));
        // on a 640dp screen the page scrolls down to the QR code's 保存二维码
        TestSession.layOut(page);
        page.findViewById(R.id.content_ll).scrollTo(0, 1280);
        int saveBottom = bottomInWindow(page.findViewById(R.id.save_rl));
        assertTrue(saveBottom <= bottomInWindow(page.findViewById(R.id.container)));
        assertTrue(saveBottom <= bottomInWindow(page.findViewById(R.id.content_ll)));

        // the payment proof page, reached by the bottom button
        page.findViewById(R.id.commit_tv).performClick();
        Intent proof = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayMaterialActivity.class.getName(), proof.getComponent().getClassName());
        OrderPayMaterialActivity material = Robolectric.buildActivity(OrderPayMaterialActivity.class, proof).setup().get();
        TestBackend.awaitMain(() -> material.materialFragment != null && material.materialFragment.getView() != null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        material.findViewById(R.id.commit).performClick();
        assertEquals("请填写后提交", ToastText.latest());
        assertFalse(material.isFinishing());
        ((EditText) material.findViewById(R.id.input_tv)).setText("上海建工集团");
        TestSession.findText(material.getWindow().getDecorView(), "提交").performClick();
        TestBackend.awaitMain(material::isFinishing);
        assertTrue(material.isFinishing());
        Intent success = Shadows.shadowOf(material).getNextStartedActivity();
        assertEquals("BuyQuoteSuccessPage", success.getStringExtra("componentName"));
        assertEquals(77L, success.getBundleExtra("launchOptions").getLong("id"));
        assertEquals("上海建工集团", order.get("payInfoName").getAsString());
    }

    @Test
    public void payPageOpenedWithoutUnpaidOrderShowsPaymentOptions() throws Exception {
        TestSession.login("13800000004", "10004");
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), OrderServicePayActivity.class);
        OrderServicePayActivity page = Robolectric.buildActivity(OrderServicePayActivity.class, pay).setup().get();
        TestBackend.awaitMain(() -> page.payInfo != null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.content_ll).isShown());
        assertTrue(TestSession.texts(page).contains("提交付款截图"));
    }

    @Test
    public void quoteSuccessPage_hiddenBuyerPhoneTold_payAlertImageOpensServicePurchase() throws Exception {
        TestSession.login("13800000003", "10003");
        JavaOnlyMap call = new JavaOnlyMap();
        call.putString("phone", "13800000001");
        call.putString("buyerAccountId", "10001");
        call.putInt("contactDisplay", 0);
        rnCall("quoteSuccessCallPhone", call);
        assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("买家已设置联系电话不可见"));

        JavaOnlyMap alert = new JavaOnlyMap();
        alert.putString("imageURL", "https://img.example/pay_for_quote.png");
        ReactPageActivity host = rnCall("showPayForQuoteAlertVC", alert);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv).performClick();
        Intent detail = opened(host);
        assertEquals("BuyQuoteDetailPage", detail.getStringExtra("componentName"));
        assertTrue(PreferenceStore.getInstance(host.getApplicationContext()).getBoolean("show_fee_order_tip10003", false));
    }
}
