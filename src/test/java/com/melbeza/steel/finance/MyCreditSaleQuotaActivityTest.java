package com.melbeza.steel.finance;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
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
import org.robolectric.Shadows;

/** The seller's credit-sale quota page and its one-click open. */
@RunWith(RobolectricTestRunner.class)
public class MyCreditSaleQuotaActivityTest {
    private static final String[] FIELDS = {"admittanceStatus", "threeCardAuth", "mybankOpen",
            "canBeSpeedCreditSeller", "legalPerson", "personId", "personName", "phoneNo"};
    private JsonObject member;

    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        for (String f : FIELDS) {
            member.remove(f);
        }
        TestSession.clear();
    }

    @Test
    public void openableSellerGetsBothButtons_quickOpenSubmitsLegalPerson() throws Exception {
        member = TestBackend.get().store().memberOf(TestSession.login("13800000002", "10002"));
        member.addProperty("admittanceStatus", true);
        member.addProperty("threeCardAuth", true);
        member.addProperty("mybankOpen", true);
        member.addProperty("canBeSpeedCreditSeller", true);
        member.addProperty("legalPerson", "李四");

        MyCreditSaleQuotaActivity quota = Robolectric.buildActivity(MyCreditSaleQuotaActivity.class).setup().get();
        TestBackend.awaitMain(() -> quota.findViewById(R.id.button_fast) != null);
        assertEquals(View.VISIBLE, quota.findViewById(R.id.fast_open_container).getVisibility());
        assertEquals("申请普通开通", ((TextView) quota.findViewById(R.id.button)).getText().toString());
        assertTrue(quota.findViewById(R.id.button_fast).isEnabled());

        quota.findViewById(R.id.button_fast).performClick();
        Intent intent = Shadows.shadowOf(quota).getNextStartedActivity();
        assertEquals(CreditSaleQuickOpenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("北方特钢供应链有限公司", intent.getStringExtra("company_name"));

        CreditSaleQuickOpenActivity open = Robolectric.buildActivity(CreditSaleQuickOpenActivity.class, intent).setup().get();
        assertEquals("北方特钢供应链有限公司", ((TextView) open.findViewById(R.id.company_name)).getText().toString());
        assertEquals("李四", open.legalNameInput.getText().toString());
        open.idNumberInput.setText("110101199003077777");
        ((CheckBox) open.findViewById(R.id.service_protocol_cb)).setChecked(true);
        open.phoneInput.setText("13900000002");
        assertTrue(open.submitButton.isEnabled());
        open.submitButton.performClick();
        TestBackend.awaitMain(open::isFinishing);
        assertEquals("开通成功", ToastText.latest());
        assertEquals("110101199003077777", member.get("personId").getAsString());
        assertEquals("13900000002", member.get("phoneNo").getAsString());
    }
    @Test
    public void notAdmittedSellerSeesBothButtonsGreyedWithTheirWords() throws Exception {
        member = TestBackend.get().store().memberOf(TestSession.login("13800000002", "10002"));
        MyCreditSaleQuotaActivity quota = Robolectric.buildActivity(MyCreditSaleQuotaActivity.class).setup().get();
        TestBackend.awaitMain(() -> quota.findViewById(R.id.button_fast) != null);
        TextView fast = quota.findViewById(R.id.button_fast);
        assertEquals(View.VISIBLE, fast.getVisibility());
        assertEquals("极速开通", fast.getText().toString());
        assertTrue(!fast.isEnabled());
        // the code turns the disabled button's words white, so its background must be grey then
        int fill = ((GradientDrawable) fast.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(Integer.toHexString(fill), fill != fast.getCurrentTextColor());
    }
}
