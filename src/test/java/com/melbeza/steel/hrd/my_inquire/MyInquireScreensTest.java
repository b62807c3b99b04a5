package com.melbeza.steel.hrd.my_inquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.my_inquire.model.OfflineDealCommitModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The buyer's side screens around a quote: complaints, bills, supplier search, help. */
@RunWith(RobolectricTestRunner.class)
public class MyInquireScreensTest {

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
    public void complainAboutQuote_thenWithdrawIt() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P46");
        long match = MyInquireFlowTest.quote(demand);
        ComplainQuotationActivity a = Robolectric.buildActivity(ComplainQuotationActivity.class,
                new Intent().putExtra("match_id", match)).setup().get();
        View submit = a.findViewById(R.id.submit_btn);
        ((RadioButton) a.findViewById(R.id.complaint_type_no_goods)).setChecked(true);
        ((EditText) a.findViewById(R.id.desc_edit)).setText("报价后说没有货了");
        assertFalse(submit.isEnabled()); // 8 characters: too short
        ((EditText) a.findViewById(R.id.desc_edit)).setText("报价后说没有货了，请核实");
        assertTrue(submit.isEnabled());
        submit.performClick();
        TestBackend.awaitMain(a::isFinishing);
        assertEquals("投诉成功", ToastText.latest());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        List<JsonObject> complaints = TestBackend.get().store().collection("complaints");
        JsonObject stored = complaints.get(complaints.size() - 1);
        assertEquals(String.valueOf(match), stored.get("matchId").getAsString());
        assertEquals("3", stored.get("reasonType").getAsString());

        // The complaint shown, withdrawn after the confirm
        ComplaintReasonActivity r = Robolectric.buildActivity(ComplaintReasonActivity.class, new Intent()
                .putExtra(ComplaintReasonActivity.EXTRA_COMPLAINT_ID, stored.get("id").getAsLong())
                .putExtra(ComplaintReasonActivity.EXTRA_COMPLAINT_TYPE, a.getString(R.string.complaint_type_no_goods))
                .putExtra(ComplaintReasonActivity.EXTRA_COMPLAINT_DESC, "报价后说没有货了，请核实")).setup().get();
        String shown = TestSession.texts(r);
        assertTrue(shown, shown.contains("报价后无货") && shown.contains("报价后说没有货了，请核实"));
        r.findViewById(R.id.quash_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        TestBackend.awaitMain(r::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(r).getResultCode());
        assertFalse(complaints.contains(stored));
    }

    @Test
    public void complaintDescription_cutAt500Characters() throws Exception {
        ComplainQuotationActivity a = Robolectric.buildActivity(ComplainQuotationActivity.class,
                new Intent().putExtra("match_id", 1L)).setup().get();
        EditText desc = a.findViewById(R.id.desc_edit);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            text.append('字');
        }
        desc.setText(text);
        assertEquals(500, desc.getText().length());
        assertEquals("最多输入500个字", ToastText.latest());
    }

    /** The buyer's offline deal bill as the bill upload screen commits it. */
    static void commitOfflineDeal(long demand) throws Exception {
        OfflineDealCommitModel model = new OfflineDealCommitModel();
        model.setDemandId(demand);
        model.setSellerId("10002");
        model.setCreatorRole("buyer");
        List<OfflineDealCommitModel.AttachesBean> attaches = new ArrayList<>();
        for (String key : new String[]{"member/10001/bill1.jpg", "member/10001/bill2.jpg"}) {
            OfflineDealCommitModel.AttachesBean bean = new OfflineDealCommitModel.AttachesBean();
            bean.getAttachUrl().setKey(key);
            bean.getAttachUrl().setFileType("jpg");
            attaches.add(bean);
        }
        model.setAttaches(attaches);
        String key = AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getLoginKey();
        assertTrue(ServiceFactory.create(ImNetService.class).commitOrderBillOffLine(ApiEndpoints.OFFLINE_DEAL_SAVE_URL,
                key, new com.google.gson.Gson().toJson(model)).execute().body().isSuccess());
    }

    @Test
    public void billsOfMatch_offlineRowOpensItsDocument_withThumbnails() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P48");
        long match = MyInquireFlowTest.quote(demand);
        commitOfflineDeal(demand);
        OrderBillActivity bills = Robolectric.buildActivity(OrderBillActivity.class, new Intent()
                .putExtra(OrderBillActivity.EXTRA_ROLE_TYPE, "buyer")
                .putExtra(OrderBillActivity.EXTRA_DEMAND_ID, String.valueOf(demand))
                .putExtra(OrderBillActivity.EXTRA_SELLER_ID, "10002")
                .putExtra(OrderBillActivity.EXTRA_MATCH_ID, String.valueOf(match))
                .putExtra(OrderBillActivity.EXTRA_SELLER_COMPANY_NAME, "北方特钢供应链有限公司")).setup().get();
        TestSession.awaitText(bills, "北方特钢供应链有限公司");
        ListView list = bills.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String billTime = ((android.widget.TextView) row.findViewById(R.id.create_time)).getText().toString();
        assertTrue(billTime, billTime.matches("\\d{4}-\\d{2}-\\d{2}.*"));
        row.findViewById(R.id.off_line_order_ll).performClick();
        Intent next = Shadows.shadowOf(bills).getNextStartedActivity();
        assertEquals(OfflineDocumentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(demand), next.getStringExtra("demand_id"));

        // The document: status, submitter, thumbnails; a thumbnail opens the pager
        OfflineDocumentActivity doc = Robolectric.buildActivity(OfflineDocumentActivity.class, next).setup().get();
        String shown = TestSession.awaitText(doc, "13800000001");
        assertTrue(shown, shown.contains(doc.getString(R.string.authing)));
        String time = ((android.widget.TextView) doc.findViewById(R.id.commit_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2}.*"));
        GridView grid = doc.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(PreAndDownloadImagePagerActivity.class.getName(),
                Shadows.shadowOf(doc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineDocument_secondIntentShowsTheOtherDocument() throws Exception {
        long first = MyInquireFlowTest.postDemand("螺纹钢P411");
        commitOfflineDeal(first);
        List<JsonObject> deals = TestBackend.get().store().collection("offlineDeals");
        deals.get(deals.size() - 1).addProperty("status", -1);
        deals.get(deals.size() - 1).addProperty("auditorMsg", "单据不清晰");
        long second = MyInquireFlowTest.postDemand("螺纹钢P412");
        commitOfflineDeal(second);
        deals.get(deals.size() - 1).addProperty("status", 2);
        Intent open = new Intent().putExtra(OfflineDocumentActivity.EXTRA_SELLER_ID, "10002");
        org.robolectric.android.controller.ActivityController<OfflineDocumentActivity> doc = Robolectric.buildActivity(
                OfflineDocumentActivity.class, new Intent(open).putExtra(OfflineDocumentActivity.EXTRA_DEMAND_ID, String.valueOf(first))).setup();
        TestSession.awaitText(doc.get(), "单据不清晰");
        doc.newIntent(new Intent(open).putExtra(OfflineDocumentActivity.EXTRA_DEMAND_ID, String.valueOf(second)));
        String shown = TestSession.awaitText(doc.get(), doc.get().getString(R.string.auth_complete));
        assertFalse(shown, shown.contains("单据不清晰"));
    }

    @Test
    public void offlineDocument_failedAuditOffersResubmit() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P413");
        commitOfflineDeal(demand);
        List<JsonObject> deals = TestBackend.get().store().collection("offlineDeals");
        deals.get(deals.size() - 1).addProperty("status", -1);
        OfflineDocumentActivity doc = Robolectric.buildActivity(OfflineDocumentActivity.class, new Intent()
                .putExtra(OfflineDocumentActivity.EXTRA_DEMAND_ID, String.valueOf(demand))
                .putExtra(OfflineDocumentActivity.EXTRA_SELLER_ID, "10002")).setup().get();
        TestSession.awaitText(doc, doc.getString(R.string.auth_fail));
        TestSession.tapInWindow(doc.findViewById(R.id.commit_agin));
        assertEquals(OrderBillCommitActivity.class.getName(),
                Shadows.shadowOf(doc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadOfflineBill_twoPicturesFromTheAlbum_successScreen() throws Exception {
        long demand = MyInquireFlowTest.postDemand("螺纹钢P410");
        MyInquireFlowTest.quote(demand);
        OrderBillCommitActivity a = Robolectric.buildActivity(OrderBillCommitActivity.class, new Intent()
                .putExtra(OrderBillCommitActivity.EXTRA_DEMAND_ID, String.valueOf(demand))
                .putExtra(OrderBillCommitActivity.EXTRA_SELLER_ID, "10002")
                .putExtra(OrderBillCommitActivity.EXTRA_ROLE_TYPE, "buyer")
                .putExtra(OrderBillCommitActivity.EXTRA_AGGREGATE_ID, "0")).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = a.findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img).performClick();
        TestSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.select_from_album)).performClick();
        Intent album = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("melbeza://photoalbum", album.getDataString());
        // two pictures chosen in the album
        for (int n = 1; n <= 2; n++) {
            java.io.File f = new java.io.File(a.getCacheDir(), "bill" + n + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper.ImageInfo info =
                    new com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper.ImageInfo();
            info.setPath(f.getPath());
            com.melbeza.steel.photoalbum.presenter.PhotoSelection.getInstance().addImage(info);
        }
        Shadows.shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent());
        assertTrue(a.findViewById(R.id.commit_bt).isEnabled());
        // leaving now asks first
        a.onBackPressed();
        assertTrue(MyInquireFlowTest.dialogTexts(), MyInquireFlowTest.dialogTexts().contains("交易单据尚未提交，确定要离开吗？"));
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.choose1_icon).performClick();
        a.findViewById(R.id.commit_bt).performClick();
        TestBackend.awaitMain(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent success = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ToastText.latest(), OrderCommitSuccessActivity.class.getName(), success.getComponent().getClassName());
        // the success page: a tap on 查看单据 opens the bill just sent, in place of this page
        OrderCommitSuccessActivity done = Robolectric.buildActivity(OrderCommitSuccessActivity.class, success).setup().get();
        TestSession.tapInWindow(done.findViewById(R.id.check_bill_info));
        Intent bill = Shadows.shadowOf(done).getNextStartedActivity();
        assertEquals(OfflineDocumentActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(String.valueOf(demand), bill.getStringExtra(OrderCommitSuccessActivity.EXTRA_DEMAND_ID));
        assertEquals("10002", bill.getStringExtra(OrderCommitSuccessActivity.EXTRA_SELLER_ID));
        assertTrue(done.isFinishing());
        List<JsonObject> deals = TestBackend.get().store().collection("offlineDeals");
        JsonObject deal = deals.get(deals.size() - 1);
        assertEquals(String.valueOf(demand), deal.get("demandId").getAsString());
        assertEquals(2, deal.getAsJsonArray("attaches").size());
        // each picture went to the object store first: its key is in the bill
        assertTrue(deal.toString(), deal.getAsJsonArray("attaches").get(1).getAsJsonObject()
                .getAsJsonObject("attachUrl").get("key").getAsString().startsWith("member/10001/"));
    }

    @Test
    public void recommendedSupplierSearch_filtersByName_emptyWhenNone_cancelHandsInvitedBack() throws Exception {
        List<SupplierInfo> suppliers = new com.google.gson.Gson().fromJson("["
                + "{\"supplierBasicInfoVo\":{\"sellerMemberId\":\"10002\",\"company_name\":\"北方特钢供应链有限公司\",\"business_area\":\"天津市东丽区\"}},"
                + "{\"supplierBasicInfoVo\":{\"sellerMemberId\":\"10004\",\"company_name\":\"江苏沙洲钢铁销售有限公司\",\"business_area\":\"江苏省无锡市\"}}]",
                new TypeToken<List<SupplierInfo>>() { }.getType());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RecommendInquireSearchActivity.class)
                .putExtra(RecommendInquireSearchActivity.INQUIRE_ID_KEY, 1L)
                .putParcelableArrayListExtra(RecommendInquireSearchActivity.SELECTED_SUPPLIERS_KEY, new ArrayList<Parcelable>())
                .putParcelableArrayListExtra(RecommendInquireSearchActivity.RECOMMEND_SUPPLIERS_KEY, new ArrayList<Parcelable>(suppliers));
        RecommendInquireSearchActivity a = Robolectric.buildActivity(RecommendInquireSearchActivity.class, start).setup().get();
        EditText edit = a.findViewById(R.id.edit_text);
        edit.setText("沙洲");
        String shown = TestSession.awaitText(a, "江苏沙洲钢铁销售有限公司");
        assertFalse(shown, shown.contains("北方特钢供应链有限公司"));
        // invite the one found; back, the caller gets it
        com.melbeza.steel.hrd.invite_supplier.SupplierView row = supplierRow(a.getWindow().getDecorView());
        row.getInviteButton().performClick();
        TestSession.awaitText(a, a.getString(R.string.has_been_invited));
        edit.setText("无此商家");
        TestSession.awaitText(a, "抱歉，没有找到您搜索的商家");
        // 取消 closes the search and hands the invited one back
        TestSession.tapInWindow(a.findViewById(R.id.cancel));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        ArrayList<SupplierInfo> chosen = Shadows.shadowOf(a).getResultIntent()
                .getParcelableArrayListExtra(RecommendInquireSearchActivity.SELECTED_SUPPLIERS_KEY);
        assertEquals(1, chosen.size());
        assertEquals("江苏沙洲钢铁销售有限公司", chosen.get(0).getCompanyName());
    }

    private static com.melbeza.steel.hrd.invite_supplier.SupplierView supplierRow(View v) {
        if (v instanceof com.melbeza.steel.hrd.invite_supplier.SupplierView && v.isShown()) {
            return (com.melbeza.steel.hrd.invite_supplier.SupplierView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            com.melbeza.steel.hrd.invite_supplier.SupplierView found = supplierRow(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void networkDown_errorViewOffersTheHelpPage() throws Exception {
        String backend = System.getProperty("steel.backend");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("steel.backend", "http://127.0.0.1:" + closed);
        try {
            TestSession.start();
            MyInquireActivity a = MyInquireFlowTest.openList();
            TestSession.awaitText(a, "查看解决方法");
            View details = null;
            for (View v : a.getWindow().getDecorView().getTouchables()) {
                if (v.getId() == R.id.btn_net_details && v.isShown()) {
                    details = v;
                }
            }
            details.performClick();
            Intent next = Shadows.shadowOf(a).getNextStartedActivity();
            assertEquals(NetErrorSolveActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(NetErrorSolveActivity.class, next).setup();
        } finally {
            System.setProperty("steel.backend", backend);
            TestSession.start();
        }
    }
}
