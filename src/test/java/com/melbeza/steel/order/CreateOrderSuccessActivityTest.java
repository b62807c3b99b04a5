package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.order.model.TradeOrderResult;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The order-created page as the create-order submit callback starts it. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderSuccessActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void creditSaleOrderShowsCreditTitle_contactOpensSellerChat() throws Exception {
        TestSession.login("13800000001", "10001");
        TradeOrderResult result = new TradeOrderResult();
        result.setOrderId("CO-1");
        result.setPayWayType("creditSale");
        result.setPayWay("赊购");
        result.setPickType("卖家配送");
        result.setProductDesc("螺纹钢 等2件商品");
        result.setSumPayment("12000.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderSuccessActivity.class)
                .putExtra("order_success_info", result).putExtra("chat_id", "10002");
        CreateOrderSuccessActivity page = Robolectric.buildActivity(CreateOrderSuccessActivity.class, intent).setup().get();

        assertEquals("赊购订单提交成功", ((TextView) page.findViewById(R.id.alert_title)).getText().toString());
        assertEquals("¥ 12000.00", ((TextView) page.findViewById(R.id.order_price_tv)).getText().toString());
        TestSession.findText(page.getWindow().getDecorView(), "联系卖家").performClick();
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra(ChatActivity.EXTRA_FRIEND_ID));
    }
}
