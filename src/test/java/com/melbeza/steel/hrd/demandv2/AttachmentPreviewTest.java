package com.melbeza.steel.hrd.demandv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.libutils.net.TestBackend;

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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A PDF attachment of the supplement screen opens in the web preview; delete takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentPreviewTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void pdfOpensInWebPreview_deleteRemovesIt() throws Exception {
        String address = TestBackend.storeFile("member/10001/spec.pdf", "%PDF-1.4 图纸".getBytes(StandardCharsets.UTF_8));
        DemandOrderForm.ImageInfoBean pdf = new DemandOrderForm.ImageInfoBean();
        pdf.setFilePath(address);
        pdf.setKey("member/10001/spec.pdf");
        pdf.setFileType("pdf");
        pdf.setShowFilename("加工图纸.pdf");
        ArrayList<DemandOrderForm.ImageInfoBean> list = new ArrayList<>();
        list.add(pdf);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderSupplementActivity.class)
                .putParcelableArrayListExtra(DemandOrderSupplementActivity.EXTRA_SUPPLEMENT_ATTACH_LIST, list);
        DemandOrderSupplementActivity a = Robolectric.buildActivity(DemandOrderSupplementActivity.class, start).setup().get();
        ViewGroup images = a.findViewById(R.id.images);
        assertEquals(2, images.getChildCount()); // the PDF tile and the add tile

        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DemandAttachWebActivity.class.getName(), opened.intent.getComponent().getClassName());
        DemandAttachWebActivity web = Robolectric.buildActivity(DemandAttachWebActivity.class, opened.intent).setup().get();
        WebView view = web.getWebView();
        TestBackend.awaitMain(() -> address.equals(Shadows.shadowOf(view).getLastLoadedUrl()));
        assertEquals(address, Shadows.shadowOf(view).getLastLoadedUrl());
        assertTrue(TestSession.texts(web), TestSession.texts(web).contains("加工图纸.pdf"));

        web.findViewById(R.id.title_right_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
        Shadows.shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, Shadows.shadowOf(web).getResultIntent());
        assertEquals(1, images.getChildCount()); // only the add tile is left
    }

    /** The quote's attachment from a chat card: previewed by its file key; a key with no file shows the error view. */
    @Test
    public void quotePreviewByKey_missingFileShowsError() throws Exception {
        String address = TestBackend.storeFile("member/10002/quote.xlsx", "报价单".getBytes(StandardCharsets.UTF_8));
        DemandAttachWebActivity kept = openQuotePreview("member/10002/quote.xlsx");
        TestBackend.awaitMain(() -> address.equals(Shadows.shadowOf(kept.getWebView()).getLastLoadedUrl()));
        assertEquals(address, Shadows.shadowOf(kept.getWebView()).getLastLoadedUrl());

        DemandAttachWebActivity missing = openQuotePreview("member/10002/gone.xlsx");
        TestBackend.awaitMain(() -> missing.findViewById(R.id.error_view).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, missing.findViewById(R.id.error_view).getVisibility());
    }

    private static DemandAttachWebActivity openQuotePreview(String key) {
        DemandOrderForm.ImageInfoBean file = new DemandOrderForm.ImageInfoBean();
        file.setKey(key);
        file.setFileType("xlsx");
        file.setShowFilename("报价单.xlsx");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DemandAttachWebActivity.start(caller, file, true);
        Intent i = Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DemandAttachWebActivity.class, i).setup().get();
    }
}
