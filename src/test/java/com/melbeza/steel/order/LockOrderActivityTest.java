package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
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

/** Locking an order from the H5 order pages' deep link melbeza://hrd/lockOrder. */
@RunWith(RobolectricTestRunner.class)
public class LockOrderActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void reasonAndAgreementLockTheOrder_over200CharsDisablesCommit() throws Exception {
        TestSession.login("13800000001", "10001");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "LOCK-1");
        order.addProperty("memberId", "10001");
        order.addProperty("sellerId", "10002");
        TestBackend.get().store().keep("orders", order);

        Intent intent = TestSession.route("melbeza://hrd/lockOrder?orderId=LOCK-1&from=order_list");
        assertEquals(LockOrderActivity.class.getName(), intent.getComponent().getClassName());
        LockOrderActivity page = Robolectric.buildActivity(LockOrderActivity.class, intent).setup().get();

        EditText input = page.findViewById(R.id.input_et);
        CheckBox agree = page.findViewById(R.id.check_box);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 201; i++) {
            longText.append('字');
        }
        input.setText(longText);
        agree.setChecked(true);
        assertEquals("201/200", ((TextView) page.findViewById(R.id.input_count)).getText().toString());
        assertFalse(page.findViewById(R.id.commit).isEnabled());

        input.setText("卖家迟迟不发货，申请锁定订单");
        assertTrue(page.findViewById(R.id.commit).isEnabled());
        page.findViewById(R.id.commit).performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("锁定订单成功", ToastText.latest());
        assertTrue(order.get("locked").getAsBoolean());
        assertEquals("卖家迟迟不发货，申请锁定订单", order.get("reason").getAsString());
    }
}
