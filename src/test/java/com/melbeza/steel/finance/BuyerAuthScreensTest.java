package com.melbeza.steel.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.finance.view.AuthSuccessFragment;
import com.melbeza.steel.finance.view.BuyerAuthFirstStepFragment;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** Buyer authentication, opened by its deep link, shows the step the backend's process is in; the bank lookup. */
@RunWith(RobolectricTestRunner.class)
public class BuyerAuthScreensTest {
    private JsonObject member;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        String key = TestSession.login("13800000001", "10001");
        member = TestBackend.get().store().memberOf(key);
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static BuyerAuthActivity open() throws Exception {
        Intent page = TestSession.route("melbeza://hrd/buyerauth?source=1");
        assertEquals(BuyerAuthActivity.class.getName(), page.getComponent().getClassName());
        BuyerAuthActivity a = Robolectric.buildActivity(BuyerAuthActivity.class, page).setup().get();
        TestBackend.awaitMain(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        return a;
    }

    private static Fragment shown(BuyerAuthActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void newProcessShowsTheFirstStep_finishedSuccessShowsTheResult() throws Exception {
        member.addProperty("authBizStatus", "INIT");
        BuyerAuthActivity a = open();
        assertTrue(String.valueOf(shown(a)), shown(a) instanceof BuyerAuthFirstStepFragment);
        assertEquals("核验企业身份", ((Titlebar) a.findViewById(R.id.title)).getTitle());

        member.addProperty("authBizStatus", "FINISH");
        member.addProperty("authResultStatus", "SUCCESS");
        BuyerAuthActivity b = open();
        assertTrue(String.valueOf(shown(b)), shown(b) instanceof AuthSuccessFragment);
        assertEquals("发布询价单", ((TextView) b.findViewById(R.id.create_demand_order)).getText().toString());
        // the fast-open offer shows only when the identity check answers that the buyer may open fast
        assertEquals(View.GONE, b.findViewById(R.id.quick_open_creditbuy).getVisibility());
        member.addProperty("canBeSpeedCreditBuyer", true);
        BuyerAuthActivity c = open();
        TestBackend.awaitMain(() -> c.findViewById(R.id.quick_open_creditbuy).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, c.findViewById(R.id.quick_open_creditbuy).getVisibility());
    }

    @Test
    public void submittedFirstStepIsPaid_wrongAmountIsRefused_reAuthStartsOver_paidAmountFinishesTheVerification() throws Exception {
        member.addProperty("authBizStatus", "INIT");
        BuyerAuthActivity a = open();
        BuyerAuthFormModel form = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(shown(a), "presenter"), "form");
        form.companyName = "华东钢材贸易有限公司";
        form.accountNo = "6222000011112222";
        form.bankNo = "105100000017";
        a.findViewById(R.id.commit_btn).performClick();
        TestBackend.awaitMain(() -> shown(a) instanceof BuyerAuthSecondStepFragment);
        assertEquals("PROCESS", member.get("authBizStatus").getAsString());

        // the platform has remitted: the reopened page asks for the amount, with the paying account and time
        BuyerAuthActivity b = open();
        TestBackend.awaitMain(() -> b.findViewById(R.id.button).getVisibility() == View.VISIBLE);
        assertEquals("确认金额", ((TextView) b.findViewById(R.id.button)).getText().toString());
        assertTrue(((TextView) b.findViewById(R.id.pay_hank)).getText().toString().startsWith("汇款账户：钢材"));
        assertTrue(((TextView) b.findViewById(R.id.pay_time)).getText().toString().startsWith("汇款时间：20"));

        // a wrong amount (code 11) shows the red line and 重新认证, and changes nothing
        ((EditText) b.findViewById(R.id.edit)).setText("1.00");
        b.findViewById(R.id.button).performClick();
        TestBackend.awaitMain(() -> b.findViewById(R.id.verification_error).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) b.findViewById(R.id.verification_error)).getText().toString().contains("金额"));
        assertEquals(View.VISIBLE, b.findViewById(R.id.auth_again).getVisibility());
        assertEquals("PROCESS", member.get("authBizStatus").getAsString());

        // 重新认证 starts over at step 1; applying again brings a new remittance
        b.findViewById(R.id.auth_again).performClick();
        TestBackend.awaitMain(() -> shown(b) instanceof BuyerAuthFirstStepFragment);
        b.findViewById(R.id.commit_btn).performClick();
        TestBackend.awaitMain(() -> shown(b) instanceof BuyerAuthSecondStepFragment
                && b.findViewById(R.id.button).getVisibility() == View.VISIBLE);

        // the amount paid leads on, and a new visit opens the success page
        ((EditText) b.findViewById(R.id.edit)).setText(member.get("transFund").getAsString());
        b.findViewById(R.id.button).performClick();
        TestBackend.awaitMain(() -> shown(b) instanceof AuthSuccessFragment);
        assertTrue(String.valueOf(shown(b)), shown(b) instanceof AuthSuccessFragment);
        BuyerAuthActivity c = open();
        assertTrue(String.valueOf(shown(c)), shown(c) instanceof AuthSuccessFragment);
    }

    @Test
    public void deepLinkWithoutSourceOpensTheFirstStep() throws Exception {
        member.addProperty("authBizStatus", "INIT");
        Intent page = TestSession.route("melbeza://hrd/buyerauth");
        BuyerAuthActivity a = Robolectric.buildActivity(BuyerAuthActivity.class, page).setup().get();
        TestBackend.awaitMain(() -> shown(a) instanceof BuyerAuthFirstStepFragment);
        assertTrue(String.valueOf(shown(a)), shown(a) instanceof BuyerAuthFirstStepFragment);
    }

    @Test
    public void refusedLoginKeyShowsRetryPage() throws Exception {
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("no-such-key");
        BuyerAuthActivity a = open();
        assertTrue(String.valueOf(shown(a)), shown(a) instanceof ListExceptionFragment);
    }

    @Test
    public void bankNameSearchListsBanksAndTapReturnsIt_unknownNameShowsRedHint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, IdentityBankActivity.class)
                .putExtra(IdentityBankActivity.SUGGEST_BLANK_TYPE_KEY, IdentityBankActivity.TYPE_BLANK)
                .putExtra(IdentityBankActivity.SUGGEST_BLANK_NAME_KEY, "建设");
        IdentityBankActivity a = Robolectric.buildActivity(IdentityBankActivity.class, open).setup().get();
        RecyclerView list = a.findViewById(R.id.search_result_list);
        TestBackend.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<BuyerAuthFormModel> found = ((IdentityBankFragment) a.getSupportFragmentManager().getFragments().get(0))
                .resultAdapter.getItems();
        int position = -1;
        for (int i = 0; i < found.size(); i++) {
            position = "中国建设银行".equals(found.get(i).bankName) ? i : position;
        }
        assertTrue(position >= 0);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View bank = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(TestSession.texts(bank), TestSession.texts(bank).contains("建设"));
        bank.performClick();
        assertTrue(a.isFinishing());
        Intent result = Shadows.shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        BuyerAuthFormModel model = (BuyerAuthFormModel) result.getSerializableExtra(IdentityBankActivity.SUGGEST_BLANK_MODEL_KEY);
        assertEquals("105100000017", model.bankNo);

        IdentityBankActivity b = Robolectric.buildActivity(IdentityBankActivity.class,
                new Intent(app, IdentityBankActivity.class)).setup().get();
        EditText search = ((IdentityBankFragment) b.getSupportFragmentManager().getFragments().get(0)).searchEdit;
        search.setText("不存在的银行");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        TextView hint = b.findViewById(R.id.default_hint);
        assertEquals(b.getString(R.string.identity_bank_nomatch_hint), hint.getText().toString());

        // the bottom row says what it does and opens the search by clearing number
        View bottom = b.findViewById(R.id.bottom_con);
        assertTrue(TestSession.texts(bottom), TestSession.texts(bottom).contains("按电子清算号查询"));
        bottom.performClick();
        b.getSupportFragmentManager().executePendingTransactions();
        assertTrue(b.getSupportFragmentManager().getFragments().get(1) instanceof IdentityBankSubFragment);
    }
}
