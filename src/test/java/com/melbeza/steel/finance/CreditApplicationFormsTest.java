package com.melbeza.steel.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.finance.presenter.OrdinaryOpenPresenterImpl;
import com.melbeza.steel.finance.view.OrdinaryCreditOpenFragment;
import com.melbeza.steel.im.mine.QuickUpLimitStateFragment;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The ordinary credit-service application form, the buyer's quota increase and its legal-person step; the error page's retry. */
@RunWith(RobolectricTestRunner.class)
public class CreditApplicationFormsTest {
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

    private static Intent edited(String content) {
        return new Intent().putExtra("result_content", content);
    }

    @Test
    public void filledFormWithCodeAndProtocolIsSubmittedAndShowsAuditing_shortAddressRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, CreditServiceOrdinaryOpenActivity.class).putExtra("company_name", "上海测试钢铁有限公司");
        CreditServiceOrdinaryOpenActivity a = Robolectric.buildActivity(CreditServiceOrdinaryOpenActivity.class, start).setup().get();
        View commit = a.findViewById(R.id.commit_btn);
        assertFalse(commit.isEnabled());

        // The address editor refuses fewer than 5 characters, then returns the full address.
        a.findViewById(R.id.detail_addr).performClick();
        Intent editIntent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(NormalCreditOpenEditActivity.class.getName(), editIntent.getComponent().getClassName());
        NormalCreditOpenEditActivity editor = Robolectric.buildActivity(NormalCreditOpenEditActivity.class, editIntent).setup().get();
        EditText field = editor.findViewById(R.id.edit_et);
        field.setText("浦东路");
        editor.findViewById(R.id.title_right_text).performClick();
        assertEquals("地址最少输入5位", ToastText.latest());
        assertFalse(editor.isFinishing());
        field.setText("浦东新区世纪大道100号");
        editor.findViewById(R.id.title_right_text).performClick();
        assertTrue(editor.isFinishing());
        Shadows.shadowOf(a).receiveResult(editIntent, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());

        a.findViewById(R.id.contact_name).performClick();
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, edited("张三"));

        // Region: the picker of the area data, confirmed on its first entries.
        a.findViewById(R.id.company_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(TestSession.findText(picker.getWindow().getDecorView(), a.getString(R.string.dialog_confirm)).performClick());

        a.findViewById(R.id.get_sms_bt).performClick();
        assertFalse(a.findViewById(R.id.get_sms_bt).isEnabled());
        ((EditText) a.findViewById(R.id.sms_code)).setText("123456");
        assertFalse(commit.isEnabled());
        a.findViewById(R.id.service_protocol_cb).performClick();
        assertTrue(commit.isEnabled());

        commit.performClick();
        TestBackend.awaitMain(() -> a.getSupportFragmentManager()
                .findFragmentByTag(CreditQuotaStatusFragment.class.getName()) != null);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(CreditQuotaStatusFragment.class.getName()));
        assertEquals("上海测试钢铁有限公司", member.get("companyName").getAsString());
        assertEquals("浦东新区世纪大道100号", member.get("detailedAddress").getAsString());
        assertEquals("张三", member.get("contactPerson").getAsString());
        assertEquals("auditing", member.get("currentStatus").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.customer_service).getVisibility());
    }

    @Test
    public void backWithEnteredDataAsksBeforeLeaving() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, CreditServiceOrdinaryOpenActivity.class);
        CreditServiceOrdinaryOpenActivity a = Robolectric.buildActivity(CreditServiceOrdinaryOpenActivity.class, start).setup().get();
        a.findViewById(R.id.detail_addr).performClick();
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, edited("浦东新区世纪大道100号"));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title_tv);
        assertEquals("信息尚未提交，确定离开？", title.getText().toString());
    }

    @Test
    public void recreatedPageKeepsOneForm() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreditServiceOrdinaryOpenActivity.class);
        ActivityController<CreditServiceOrdinaryOpenActivity> c = Robolectric.buildActivity(CreditServiceOrdinaryOpenActivity.class, start).setup();
        c.recreate();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrdinaryCreditOpenFragment).count());
    }

    @Test
    public void fieldsSetBeforeTheFormAttachesAreKept() throws Exception {
        CreditServiceOrdinaryOpenActivity a = Robolectric.buildActivity(CreditServiceOrdinaryOpenActivity.class).setup().get();
        OrdinaryOpenPresenterImpl p = new OrdinaryOpenPresenterImpl(a.getSupportFragmentManager(), a);
        p.setCompanyName("上海测试钢铁有限公司");
        p.setCaptcha("123456");
        assertEquals("上海测试钢铁有限公司", p.getData().getCompanyName());
        assertEquals("123456", p.getData().getCaptcha());
    }

    /** Opens 提高赊购额度 with the process in the given state and waits for the step it shows. */
    private IncreaseBuyerQuotaActivity openQuotaIncrease(String processStatus, boolean investigated, Class<?> step)
            throws Exception {
        member.addProperty("processStatus", processStatus);
        member.addProperty("investigated", investigated);
        member.addProperty("success", investigated);
        IncreaseBuyerQuotaActivity a = Robolectric.buildActivity(IncreaseBuyerQuotaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncreaseBuyerQuotaActivity.class)).setup().get();
        TestBackend.awaitMain(() -> step.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return a;
    }

    @Test
    public void uninvestigatedApplyAsksForSiteCheck_siteInvestigationIsSubmitted() throws Exception {
        IncreaseBuyerQuotaActivity a = openQuotaIncrease("apply", false, ApplyIncreaseQuotaFragment.class);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ApplyIncreaseQuotaFragment);
        Dialog siteCheck = ShadowDialog.getLatestDialog();
        assertEquals("实地考察未完成，完成后即可直接进行提额操作！",
                ((TextView) siteCheck.findViewById(R.id.title_tv)).getText().toString());
        siteCheck.dismiss();

        // 查看所需材料: a sheet listing the eight materials one under another
        a.findViewById(R.id.materials_list).performClick();
        android.widget.LinearLayout materials = ShadowDialog.getLatestDialog().findViewById(R.id.material_list);
        assertEquals(8, materials.getChildCount());
        assertEquals(android.widget.LinearLayout.VERTICAL, materials.getOrientation());
        ShadowDialog.getLatestDialog().dismiss();

        a.findViewById(R.id.button_scene).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        TestBackend.awaitMain(() -> "已提交成功".equals(ToastText.latest()));
        assertEquals("已提交成功", ToastText.latest());
        assertEquals("2", member.get("amountType").getAsString());
    }

    @Test
    public void investigatedApplyShowsTaxUpload_commitOnlyOnceEachSlotHoldsItsUploadedFile() throws Exception {
        IncreaseBuyerQuotaActivity a = openQuotaIncrease("apply", true, TaxCertificateUploadFragment.class);
        TaxCertificateUploadFragment tax = (TaxCertificateUploadFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        View commit = a.findViewById(R.id.commit);
        assertFalse(commit.isEnabled());
        java.io.File picture = new java.io.File(a.getCacheDir(), "tax.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        int[] slots = {R.id.increase_fee_icon1, R.id.increase_fee_icon2, R.id.increase_fee_icon3, R.id.fee_icon};
        for (int id : slots) {
            tax.uploadFileBySize(a.findViewById(id), picture);
        }
        TestBackend.awaitMain(commit::isEnabled);
        assertTrue(commit.isEnabled());
        for (int id : slots) {
            assertTrue(tax.getUploadedUrl(a.findViewById(id)).contains("/oss/"));
        }
    }

    @Test
    public void refusedMaterialShowsItsReasonAndResubmitOpensTheTaxUpload() throws Exception {
        JsonObject messages = new JsonObject();
        messages.addProperty("tax", "纳税申报表不清晰");
        member.add("messages", messages);
        IncreaseBuyerQuotaActivity a = openQuotaIncrease("materialReject", true, QuickUpLimitStateFragment.class);
        View page = a.findViewById(R.id.fragment_container);
        assertTrue(TestSession.texts(page), TestSession.texts(page).contains("资料驳回"));
        assertTrue(TestSession.texts(page), TestSession.texts(page).contains("失败原因: 纳税申报表不清晰"));
        TextView resubmit = a.findViewById(R.id.reset_commit);
        assertEquals("重新提交", resubmit.getText().toString());
        resubmit.performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TaxCertificateUploadFragment);
    }

    @Test
    public void refusedLoginKeyShowsTheServerMessageInsteadOfTheProcess() throws Exception {
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("no-such-key");
        Context app = RuntimeEnvironment.getApplication();
        IncreaseBuyerQuotaActivity a = Robolectric.buildActivity(IncreaseBuyerQuotaActivity.class,
                new Intent(app, IncreaseBuyerQuotaActivity.class)).setup().get();
        ListExceptionView error = a.findViewById(R.id.exception_view);
        TestBackend.awaitMain(() -> error.findViewById(R.id.rep_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("登录已失效，请重新登录", ((TextView) error.findViewById(R.id.rep_error_tv)).getText().toString());
        assertEquals(null, a.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void storedLegalPersonIsPrefilled_codeAndTickSubmitAndCloseWithOk() throws Exception {
        String files = TestBackend.get().baseUrl() + "/oss/member/10001/";
        member.addProperty("personName", "张三");
        member.addProperty("personId", "11010519491231002X");
        member.addProperty("faceUrl", files + "face.jpg");
        member.addProperty("backUrl", files + "back.jpg");
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, LegalIdentityActivity.class)
                .putExtra(LegalIdentityActivity.START_FROM_KEY, LegalIdentityActivity.START_FROM_QUICK_UP)
                .putExtra(LegalIdentityActivity.LEGAL_ID_KEY, "L-1");
        LegalIdentityActivity a = Robolectric.buildActivity(LegalIdentityActivity.class, start).setup().get();
        assertEquals("提交法人信息", ((com.melbeza.steel.libutils.view.Titlebar) a.findViewById(R.id.title_bar)).getTitle());
        TestBackend.awaitMain(() -> a.findViewById(R.id.message_code) != null);
        assertEquals("张三", ((EditText) a.findViewById(R.id.name)).getText().toString());
        View commit = a.findViewById(R.id.commit);
        ((EditText) a.findViewById(R.id.message_code)).setText("123456");
        ((android.widget.CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        assertTrue(commit.isEnabled());

        member.remove("personName");
        commit.performClick();
        TestBackend.awaitMain(a::isFinishing);
        assertEquals("提交法人信息成功", ToastText.latest());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("张三", member.get("personName").getAsString());
        assertEquals("123456", member.get("captcha").getAsString());
    }

    @Test
    public void quotaPageErrorOffersRetryThatLoadsThePageOnceTheKeyIsAccepted() throws Exception {
        AccountHelper account = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
        String key = account.getLoginKey();
        account.setLoginKey("no-such-key");
        MyCreditBuyingQuotaActivity a = Robolectric.buildActivity(MyCreditBuyingQuotaActivity.class).setup().get();
        ListExceptionView error = a.findViewById(R.id.exception_view);
        TestBackend.awaitMain(() -> a.findViewById(R.id.fragment_container).getVisibility() == View.GONE);
        View retry = error.findViewById(R.id.btn_rep_refresh).isShown()
                ? error.findViewById(R.id.btn_rep_refresh) : error.findViewById(R.id.btn_net_refresh);
        assertTrue(retry.isShown());

        account.setLoginKey(key);
        retry.performClick();
        TestBackend.awaitMain(() -> a.findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE
                && !a.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(View.GONE, error.getVisibility());
        assertFalse(a.getSupportFragmentManager().getFragments().isEmpty());
    }
}
