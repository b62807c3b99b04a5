package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The payment information page from melbeza://hrd/payinfo (bank transfer details, nothing paid). */
@RunWith(RobolectricTestRunner.class)
public class OrderPayInfoActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void payInfoCountsDownAndCopiesBankDetails() throws Exception {
        TestSession.login("13800000001", "10001");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "PI-1");
        order.addProperty("memberId", "10001");
        order.addProperty("sellerId", "10002");
        order.addProperty("confirmedValidTime", System.currentTimeMillis() + 2 * 3600 * 1000L);
        order.addProperty("payBankName", "招商银行");
        order.addProperty("accountBankName", "招商银行天津分行");
        order.addProperty("payAccountName", "北方特钢供应链有限公司");
        order.addProperty("payAccountNo", "6214000011112222");
        order.addProperty("payAmount", "12000.00");
        order.addProperty("payCode", "A1B2");
        TestBackend.get().store().keep("orders", order);

        Intent intent = TestSession.route("melbeza://hrd/payinfo?orderId=PI-1&from=order_list");
        assertEquals(OrderPayInfoActivity.class.getName(), intent.getComponent().getClassName());
        OrderPayInfoActivity page = Robolectric.buildActivity(OrderPayInfoActivity.class, intent).setup().get();
        TextView number = page.findViewById(R.id.order_number);
        TestBackend.awaitMain(() -> number.getText().toString().contains("PI-1"));
        assertEquals(page.getString(R.string.order_code_title) + "PI-1", number.getText().toString());
        TextView countdown = page.findViewById(R.id.pay_time_count_down);
        TestBackend.awaitMain(() -> countdown.getText().toString().startsWith("剩余时间："));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("剩余时间：1小时59分\\d+秒"));

        // the bank details' labels stand off the screen's left edge
        TestSession.layOut(page);
        int[] at = new int[2];
        page.findViewById(R.id.account_bank).findViewById(R.id.pay_item_title).getLocationInWindow(at);
        assertTrue(String.valueOf(at[0]), at[0] > 0);

        page.findViewById(R.id.copy_pay_info).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getText().toString();
        assertTrue(copied, copied.contains("6214000011112222") && copied.contains("12000.00") && copied.contains("A1B2(非必填)"));
        assertEquals(page.getString(R.string.copy_text_success), ToastText.latest());
    }
}
