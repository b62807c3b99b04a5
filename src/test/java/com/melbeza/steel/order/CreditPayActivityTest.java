package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Credit pay from melbeza://hrd/creditpay: the SMS code is asked for at once and pay waits for it. */
@RunWith(RobolectricTestRunner.class)
public class CreditPayActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void openingSendsCodeWithCountdown_payNeedsCodeAndProtocol() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent intent = TestSession.route("melbeza://hrd/creditpay?orderId=CP-1&price=12000.00&from=order_list");
        assertEquals(CreditPayActivity.class.getName(), intent.getComponent().getClassName());
        CreditPayActivity pay = Robolectric.buildActivity(CreditPayActivity.class, intent).setup().get();

        TextView countdown = pay.findViewById(R.id.time_down);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.message_code).getVisibility());
        TestBackend.awaitMain(() -> "验证码已发送".equals(ToastText.latest()));
        assertEquals("验证码已发送", ToastText.latest());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("验证码已发送\\(5\\ds\\)"));
        assertTrue(((TextView) pay.findViewById(R.id.price_pay)).getText().toString().contains("12000.00"));

        View payButton = pay.findViewById(R.id.btn_pay);
        assertFalse(payButton.isClickable());
        ((EditText) pay.findViewById(R.id.input_code)).setText("1234");
        assertFalse(payButton.isClickable());
        ((android.widget.CompoundButton) pay.findViewById(R.id.protocol_rb)).setChecked(true);
        assertTrue(payButton.isClickable());
        ((EditText) pay.findViewById(R.id.input_code)).setText(" ");
        assertFalse(payButton.isClickable());
    }
}
