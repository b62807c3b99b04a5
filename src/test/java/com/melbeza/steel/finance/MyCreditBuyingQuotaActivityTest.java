package com.melbeza.steel.finance;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's credit-buying quota page, its states read from the backend's member record. */
@RunWith(RobolectricTestRunner.class)
public class MyCreditBuyingQuotaActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String key = TestBackend.get().store().login("13800000001", "steel123");
        AccountHelper helper = AccountHelper.getInstance(ctx);
        helper.setUserId("10001");
        helper.setLoginKey(key);
        helper.saveAccount(new AccountHelper.Account("10001"));
        member = TestBackend.get().store().memberOf(key);
    }

    @After
    public void tearDown() {
        for (String f : new String[]{"applyType", "currentStatus", "creditTotalQuota", "creditSurplusQuota",
                "creditOccupiedQuota", "blackList", "admittanceStatus", "rejectRemark", "isFastAppling"}) {
            member.remove(f);
        }
    }

    private MyCreditBuyingQuotaActivity open() throws Exception {
        MyCreditBuyingQuotaActivity a = Robolectric.buildActivity(MyCreditBuyingQuotaActivity.class).setup().get();
        TestBackend.awaitMain(() -> a.quotaStatus != null
                || a.findViewById(R.id.fragment_container).getVisibility() == View.GONE);
        TestBackend.awaitMain(() -> false == a.getSupportFragmentManager().getFragments().isEmpty()
                || a.findViewById(R.id.fragment_container).getVisibility() == View.GONE);
        return a;
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void enabledQuotaShowsSurplusTotalAndUsed() throws Exception {
        member.addProperty("applyType", "normal");
        member.addProperty("currentStatus", "enabled");
        member.addProperty("creditTotalQuota", "10000");
        member.addProperty("creditSurplusQuota", "8000");
        member.addProperty("creditOccupiedQuota", "2000");
        MyCreditBuyingQuotaActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_container).getVisibility());
        assertEquals("8000", ((TextView) a.findViewById(R.id.credit_quota_number)).getText().toString());
        assertEquals("10000", ((TextView) a.findViewById(R.id.all_quota_number)).getText().toString());
        assertEquals("2000", ((TextView) a.findViewById(R.id.used_credit_quota_number)).getText().toString());

        // The customer-service button opens the buyers' line for a buyer.
        View service = a.findViewById(R.id.customer_service);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        Intent chat = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(a.getString(R.string.buyers_line), chat.getStringExtra(ChatActivity.EXTRA_DISPLAY_NAME));
    }

    @Test
    public void notAdmittedBuyerGetsRejectDialog_blacklistedGetsTipAndDisabledButton() throws Exception {
        MyCreditBuyingQuotaActivity a = open();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof BuyerCreditOpenWayFragment);
        View button = a.findViewById(R.id.normal_open);
        assertTrue(button.isEnabled());
        button.performClick();
        TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView())
                .contains("不符合准入标准，暂不可申请开通赊购服务"));

        member.addProperty("blackList", true);
        MyCreditBuyingQuotaActivity b = open();
        TextView tip = b.findViewById(R.id.top_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("你的信用不足，暂时无法申请赊购服务", tip.getText().toString());
        assertFalse(b.findViewById(R.id.normal_open).isEnabled());
    }

    @Test
    public void refusedLoginKeyShowsErrorView() throws Exception {
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("no-such-key");
        MyCreditBuyingQuotaActivity a = open();
        TestBackend.awaitMain(() -> a.findViewById(R.id.fragment_container).getVisibility() == View.GONE);
        ListExceptionView error = a.findViewById(R.id.exception_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_container).getVisibility());
    }
    @Test
    public void auditingApplicationShowsStatusWithNoActionButton() throws Exception {
        member.addProperty("applyType", "normal");
        member.addProperty("currentStatus", "auditing");
        MyCreditBuyingQuotaActivity a = open();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof CreditQuotaStatusFragment);
        assertEquals("资料审核中", ((TextView) a.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.error_reason).getVisibility());
    }
    @Test
    public void cancellingFastApplicationClosesDialogAndReloadsPage() throws Exception {
        member.addProperty("isFastAppling", true);
        MyCreditBuyingQuotaActivity a = open();
        assertTrue(a.openDialog.isShowing());
        a.openDialog.findViewById(R.id.buy_credit_cancel).performClick();
        TestBackend.awaitMain(() -> "取消开通成功".equals(ToastText.latest()));
        assertEquals("取消开通成功", ToastText.latest());
        assertFalse(member.get("isFastAppling").getAsBoolean());
        TestBackend.awaitMain(() -> !a.quotaStatus.isFastAppling());
        assertFalse(a.quotaStatus.isFastAppling());
        assertFalse(a.openDialog.isShowing());
    }
    @Test
    public void cancelAnsweredWithoutDataReportsFailure() throws Exception {
        member.addProperty("isFastAppling", true);
        MyCreditBuyingQuotaActivity a = open();
        new CreditCancelCallback(a, a.openDialog, new CancelOpenCallback(new CreditQuotaActionListener(a, null)))
                .onSuccess(null);
        assertEquals("取消开通失败，请联系客服", ToastText.latest());
        assertTrue(a.openDialog.isShowing());
    }
}
