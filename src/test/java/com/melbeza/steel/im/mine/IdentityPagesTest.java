package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CheckBox;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.mine.helper.IdentityChecker;
import com.melbeza.steel.im.mine.helper.PurchaseHelper;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Identity and partner pages: the identity router into certification, the partner purchase sheet,
 * the partner order status and payment, its status fragment and the authorization letter
 * upload, the quick credit-limit materials.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityPagesTest {
    private Application app;
    private JsonObject member;
    private JsonObject before;

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (member != null) {
            // the member's record as it was
            for (String field : new ArrayList<>(member.keySet())) {
                member.remove(field);
            }
            for (Map.Entry<String, JsonElement> e : before.entrySet()) {
                member.add(e.getKey(), e.getValue());
            }
        }
        TestSession.clear();
    }

    /** Logs in and keeps the account as the login callback does from the member's profile. */
    private Activity loginAs(String phone, String memberId, String homePage) throws Exception {
        String key = TestSession.login(phone, memberId);
        member = TestBackend.get().store().memberOf(key);
        before = member.deepCopy();
        AccountHelper.getInstance(app).saveAccount(new Gson().fromJson(member, AccountHelper.Account.class));
        PreferenceStore.getInstance(app).putString(PrefKeys.localHomePageStatusKey(memberId), homePage);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static Intent next(Activity host) throws InterruptedException {
        Intent[] found = new Intent[1];
        TestBackend.awaitMain(() -> (found[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull("no page opened", found[0]);
        return found[0];
    }

    @Test
    public void uncertifiedSeller_identityCheckOpensCertificationForm_companyFromServer_submitLockedWhileEmpty() throws Exception {
        Activity host = loginAs("13800000002", "10002", "seller");
        // what the finance page's "enterprise certification" button does
        new IdentityChecker(host).checkIdentity();
        Intent form = next(host);
        assertEquals(IdentifyActivity.class.getName(), form.getComponent().getClassName());

        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class, form).setup().get();
        TestBackend.awaitMain(() -> identify.findViewById(R.id.btn_submit) != null && "北方特钢供应链有限公司".equals(
                ((TextView) identify.findViewById(R.id.company_name)).getText().toString()));
        assertEquals("北方特钢供应链有限公司",
                ((TextView) identify.findViewById(R.id.company_name)).getText().toString());
        // no licence image, credit code or legal person yet: submitting is not offered
        assertFalse(identify.findViewById(R.id.btn_submit).isEnabled());

        // the licence picked: its reading fills the form from the member's stored company, the submit goes through
        member.addProperty("socialCreditCode", "91120110MA05K7XX1X");
        member.addProperty("ceoNameCn", "李四");
        IdentifyCertFragment form1 = (IdentifyCertFragment) identify.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        new BooleanResultCallback(form1).onSuccess(null); // a seller check answered without data
        assertEquals(View.GONE, form1.companyAccountLayout.getVisibility());
        File licence = new File(app.getCacheDir(), "licence.png");
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(licence));
        form1.onFileSelected(licence);
        TestBackend.awaitMain(() -> identify.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("李四", ((TextView) identify.findViewById(R.id.legal_representative_name)).getText().toString());
        identify.findViewById(R.id.btn_submit).performClick();
        Intent status = next(identify);
        assertEquals(IdentifyStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(form1.licensePath, member.get("socialCreditCodeImg").getAsString());
    }

    @Test
    public void rejectedSeller_identityCheckOpensStatusWithReason() throws Exception {
        Activity host = loginAs("13800000002", "10002", "seller");
        JsonObject auth = member.getAsJsonObject("authResultModel");
        auth.addProperty("authSellerStatus", "-1");
        auth.addProperty("authErrorReason", "营业执照照片模糊");
        try {
            new IdentityChecker(host).checkIdentity();
            Intent status = next(host);
            assertEquals(IdentifyStatusActivity.class.getName(), status.getComponent().getClassName());
            assertEquals(1, status.getIntExtra("status", -1));
            assertEquals("营业执照照片模糊", status.getStringExtra("com.melbeza.steel.extra.ERROR_REASON"));
        } finally {
            auth.remove("authSellerStatus");
            auth.remove("authErrorReason");
        }
    }

    @Test
    public void partnerOrder_untickedAgreementBlocksSubmit_submitOpensStatusWithAmountAndBank() throws Exception {
        Activity host = loginAs("13800000001", "10001", "buyer");
        member.addProperty("bizStatus", "order");
        member.addProperty("price", 12800);
        member.addProperty("totalFairAmount", 12800);
        member.addProperty("totalFairAmountNew", 12800);
        member.add("partnerOrdOrderItem", JsonParser.parseString("{\"authorizationReason\":\"\",\"gmtVoucherReceive\":0}"));

        PurchaseHelper.onPurchaseClick(host, 15, null);
        TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.commit_btn) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(TestSession.texts(sheet.getWindow().getDecorView()).contains("12,800"));
        CheckBox agreement = sheet.findViewById(R.id.service_protocol_cb);
        TextView submit = sheet.findViewById(R.id.commit_btn);
        agreement.setChecked(false);
        assertFalse(submit.isEnabled());
        agreement.setChecked(true);
        assertTrue(submit.isEnabled());
        submit.performClick();

        Intent statusIntent = next(host);
        assertEquals(SteelPartnerStatusActivity.class.getName(), statusIntent.getComponent().getClassName());
        assertEquals("payment", member.get("bizStatus").getAsString());
        SteelPartnerStatusActivity status = Robolectric.buildActivity(SteelPartnerStatusActivity.class, statusIntent)
                .setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(status).contains("中国工商银行上海浦东支行"));
        String shown = TestSession.texts(status);
        assertTrue(shown, shown.contains("中国工商银行上海浦东支行") && shown.contains("1001 2345 6789 0012 345"));
        assertTrue(shown, shown.contains("12,800"));
    }

    @Test
    public void authLetterFailed_statusShowsReason_reuploadOpensLetterUpload() throws Exception {
        loginAs("13800000001", "10001", "buyer");
        member.addProperty("bizStatus", "authorizationFail");
        member.add("partnerOrdOrderItem", JsonParser.parseString(
                "{\"authorizationReason\":\"授权书未加盖公章\",\"gmtVoucherReceive\":0}"));
        SteelPartnerStatusActivity status = Robolectric.buildActivity(SteelPartnerStatusActivity.class).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(status).contains("授权书未加盖公章"));
        assertTrue(TestSession.texts(status), TestSession.texts(status).contains("授权书未加盖公章"));
        // read from the top: the failure mark, its title, the reason, then the button that mends it
        int[] tops = {R.id.status_img, R.id.status_title, R.id.status_content, R.id.status_btn};
        for (int i = 1; i < tops.length; i++) {
            assertTrue(status.findViewById(tops[i - 1]).getBottom() <= status.findViewById(tops[i]).getTop());
        }

        status.findViewById(R.id.status_btn).performClick();
        assertEquals(SubmitPartnerCertificateActivity.class.getName(),
                shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingPartnerOrder_purchaseRefusedWithoutRequest() throws Exception {
        Activity host = loginAs("13800000002", "10002", "seller");
        IdentityInfo identity = new Gson().fromJson(
                "{\"authResultModel\":{\"steelPartner\":false,\"steelPartnerStatus\":\"payment\"}}", IdentityInfo.class);
        PurchaseHelper.onPurchaseClick(host, 21, identity);
        assertEquals("已提交钢铁拍档订单，不可重复购买", ToastText.latest());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void letterUpload_pickImageUploadsAndShowsIt_submitStoresLetterAndCloses() throws Exception {
        loginAs("13800000001", "10001", "buyer");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SubmitPartnerCertificateActivity page = Robolectric.buildActivity(SubmitPartnerCertificateActivity.class)
                .setup().get();
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());

        page.findViewById(R.id.add_btn).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.pick_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("album not opened", pick);
        assertEquals("melbeza://photoalbum", pick.intent.getDataString());

        // the album hands back one picture
        File letter = new File(app.getCacheDir(), "letter.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(letter)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoAlbumHelper.ImageInfo picked = new PhotoAlbumHelper.ImageInfo();
        picked.setPath(letter.getAbsolutePath());
        PhotoSelection.getInstance().addImage(picked);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());

        TestBackend.awaitMain(() -> page.imageUrl != null && !page.imageUrl.isEmpty());
        assertTrue("not uploaded", page.imageUrl != null && !page.imageUrl.isEmpty());
        assertTrue(page.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.remove_btn).getVisibility());

        page.findViewById(R.id.btn_submit).performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(page.imageUrl, member.getAsJsonObject("letter").get("url").getAsString());

        // reopened, the page shows the letter handed in
        SubmitPartnerCertificateActivity again = Robolectric.buildActivity(SubmitPartnerCertificateActivity.class)
                .setup().get();
        TestBackend.awaitMain(() -> again.imageUrl != null && !again.imageUrl.isEmpty());
        assertEquals(page.imageUrl, again.imageUrl);
        assertTrue(again.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void quickLimitMaterials_submitLockedUntilAllDone_declarationOpensLetterUpload() throws Exception {
        loginAs("13800000001", "10001", "buyer");
        member.addProperty("companyAuthStatus", "pass");
        member.addProperty("declarationStatus", "init");
        member.addProperty("personAuthStatus", "ing");
        // as the finance "raise my quota" page opens it
        ApplayMaterialActivityLayout page = Robolectric.buildActivity(ApplayMaterialActivityLayout.class).setup().get();
        TestBackend.awaitMain(() -> page.materialInfo != null);
        TextView commit = page.findViewById(R.id.commit);
        assertFalse("a material still to do", commit.isEnabled());

        page.findViewById(R.id.declare).performClick();
        ShadowActivity.IntentForResult letter = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SubmitPartnerCertificateActivity.class.getName(), letter.intent.getComponent().getClassName());
        member.addProperty("declarationStatus", "ing"); // the letter was handed in
        shadowOf(page).receiveResult(letter.intent, Activity.RESULT_OK, new Intent());
        TestBackend.awaitMain(commit::isEnabled);
        assertTrue(commit.isEnabled());

        commit.performClick();
        TestBackend.awaitMain(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("提交申请资料成功", ToastText.latest());
    }
}
