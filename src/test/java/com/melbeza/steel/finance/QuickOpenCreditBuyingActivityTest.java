package com.melbeza.steel.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The buyer's fast application with documents (nothing in this version starts it: the quota page's audit-fail
 * state that would offer "resubmit" is never shown), started by its intent with a rejected three-in-one licence:
 * the reason shows, the kept licence and fields are restored, and submitting moves on to the ID-card step; a licence
 * picked from the album is uploaded and read as the member's company's: its name and credit code fill the fields.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickOpenCreditBuyingActivityTest {
    private String key;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        key = TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void rejectedLicenceIsRestored_submitSavesItAndOpensIdCardStep() throws Exception {
        JsonObject status = new JsonObject();
        status.addProperty("stage", 701);
        status.addProperty("pageStage", 100);
        status.addProperty("certificateType", 1);
        status.addProperty("rejectDetail", "营业执照不清晰");
        status.addProperty("companyName", "华东钢材贸易有限公司");
        status.addProperty("socialCreditCode", "91310000MA1FL8XQ3K");
        status.addProperty("socialCreditCodeUrl", TestBackend.get().baseUrl() + "/oss/licence/3in1.png");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuickOpenCreditBuyingActivity.class)
                .putExtra(QuickOpenCreditBuyingActivity.CREDIT_BUYING_STATUS_EXTRA,
                        new Gson().fromJson(status, CreditQuotaStatusModel.class));
        QuickOpenCreditBuyingActivity a = Robolectric.buildActivity(QuickOpenCreditBuyingActivity.class, start).setup().get();

        assertTrue(TestSession.texts(a).contains("营业执照不清晰"));
        assertEquals("91310000MA1FL8XQ3K", ((TextView) a.findViewById(R.id.credit_code)).getText().toString());
        TextView submit = a.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();

        TestBackend.awaitMain(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof IdentifyCardFragment);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof IdentifyCardFragment);
        // the legal person's form: the send-code control has its word before any code is sent
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.send_code)).getText().toString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        JsonObject member = TestBackend.get().store().memberOf(key);
        assertEquals("91310000MA1FL8XQ3K", member.get("socialCreditCode").getAsString());
        assertEquals(2, member.get("certificateType").getAsInt());
        assertEquals(200, member.get("stage").getAsInt());
    }

    @Test
    public void pickedLicenceIsUploadedAndRead_itsNameAndCodeFillTheFields() throws Exception {
        JsonObject status = new JsonObject();
        status.addProperty("stage", 701);
        status.addProperty("pageStage", 100);
        status.addProperty("certificateType", 1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuickOpenCreditBuyingActivity.class)
                .putExtra(QuickOpenCreditBuyingActivity.CREDIT_BUYING_STATUS_EXTRA,
                        new Gson().fromJson(status, CreditQuotaStatusModel.class));
        QuickOpenCreditBuyingActivity a = Robolectric.buildActivity(QuickOpenCreditBuyingActivity.class, start).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView submit = a.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());

        a.findViewById(R.id.cert_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from_album).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals("melbeza://photoalbum", pick.intent.getDataString());
        File licence = new File(a.getCacheDir(), "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(licence)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoAlbumHelper.ImageInfo picked = new PhotoAlbumHelper.ImageInfo();
        picked.setPath(licence.getAbsolutePath());
        PhotoSelection.getInstance().addImage(picked);
        Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());

        TestBackend.awaitMain(() -> "解析成功".equals(ToastText.latest()));
        assertEquals("解析成功", ToastText.latest());
        assertEquals(View.VISIBLE, a.findViewById(R.id.remove_btn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.edit_text_container).getVisibility());
        assertEquals("华东钢材贸易有限公司", ((TextView) a.findViewById(R.id.company_name)).getText().toString());
        assertEquals("91310113MA1GL3BC2K", ((TextView) a.findViewById(R.id.credit_code)).getText().toString());
        assertTrue(submit.isEnabled());
    }
}
