package com.melbeza.steel.order;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.view.TradeModeItemView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The assure-trade mode page and its day-count editor (auto receipt day, at most 99). */
@RunWith(RobolectricTestRunner.class)
public class TradeModeActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void autoReceiveDayOver99Or0RefusedAnd7ShownOnTradeMode() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TradeModeActivity.class)
                .putExtra(TradeModeActivity.TOTAL_PRODUCTS_PRICE, 5000d)
                .putExtra(TradeModeActivity.BUYER_INFO, new TradeOrderModel.BuyerFinInfoBean())
                .putExtra(TradeModeActivity.SELLER_INFO, new TradeOrderModel.SellerFinInfoBean());
        TradeModeActivity mode = Robolectric.buildActivity(TradeModeActivity.class, start).setup().get();
        // the tabs and rows carry their names
        String shown = TestSession.texts(mode);
        assertTrue(shown, shown.contains("担保交易") && shown.contains("即时到账") && shown.contains("自动确认收货"));
        mode.findViewById(R.id.auto_pay_time).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(mode).getNextStartedActivityForResult();
        assertEquals(EditPayDayActivity.class.getName(), forResult.intent.getComponent().getClassName());

        EditPayDayActivity editor = Robolectric.buildActivity(EditPayDayActivity.class, forResult.intent).setup().get();
        EditText input = editor.findViewById(R.id.input_et);
        input.setText("100");
        assertEquals("不能超过99天", ToastText.latest());
        assertFalse(editor.confirmView.isEnabled());
        input.setText("0");
        editor.confirmView.performClick();
        assertEquals("日期不能小于1", ToastText.latest());
        assertFalse(editor.isFinishing());
        input.setText("7");
        editor.confirmView.performClick();
        assertTrue(editor.isFinishing());
        ShadowActivity shadowEditor = Shadows.shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadowEditor.getResultCode());

        Shadows.shadowOf(mode).receiveResult(forResult.intent, shadowEditor.getResultCode(), shadowEditor.getResultIntent());
        TradeModeItemView row = mode.findViewById(R.id.auto_pay_time);
        assertEquals("发货后第7天", row.getText());
    }
    @Test
    public void payCompanyNameWarnsOnPersonalName_cutsAt50_validNameShownOnTradeMode() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TradeModeActivity.class)
                .putExtra(TradeModeActivity.TOTAL_PRODUCTS_PRICE, 5000d)
                .putExtra(TradeModeActivity.BUYER_INFO, new TradeOrderModel.BuyerFinInfoBean())
                .putExtra(TradeModeActivity.SELLER_INFO, new TradeOrderModel.SellerFinInfoBean());
        TradeModeActivity mode = Robolectric.buildActivity(TradeModeActivity.class, start).setup().get();
        mode.findViewById(R.id.pay_company).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(mode).getNextStartedActivityForResult();
        EditPayCompanyNameActivity editor = Robolectric.buildActivity(EditPayCompanyNameActivity.class, forResult.intent).setup().get();

        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 51; i++) {
            tooLong.append('钢');
        }
        editor.inputEdit.setText(tooLong);
        assertEquals("最多可输入50个字", ToastText.latest());
        assertEquals(50, editor.inputEdit.getText().length());

        editor.inputEdit.setText("张三个人");
        editor.rightText.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("填写的内容可能有误"));
        assertFalse(editor.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        editor.inputEdit.setText("华东钢材贸易有限公司");
        editor.rightText.performClick();
        assertTrue(editor.isFinishing());
        ShadowActivity shadowEditor = Shadows.shadowOf(editor);
        Shadows.shadowOf(mode).receiveResult(forResult.intent, shadowEditor.getResultCode(), shadowEditor.getResultIntent());
        assertEquals("华东钢材贸易有限公司", ((TradeModeItemView) mode.findViewById(R.id.pay_company)).getText());
    }
}
