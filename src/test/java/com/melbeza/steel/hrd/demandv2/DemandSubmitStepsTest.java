package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.view.AiRecommendDialogFragment;
import com.melbeza.steel.hrd.demandv2.view.CompanySupplementFragment;
import com.melbeza.steel.libutils.ToastText;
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

import java.time.Duration;
import java.util.List;

/** Steps of posting an inquiry: the company name step and the AI remark suggestion. */
@RunWith(RobolectricTestRunner.class)
public class DemandSubmitStepsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static DemandOrderCreateV2Activity open(String productName, String material) {
        DemandOrderForm form = DemandFormHelper.createForm("", productName, material, "沙钢", "吨");
        DemandOrderForm.DemandOrderFormBean.DOFBSkuBean sku = form.getDemandOrderFormList().get(0).getDOFBSkuList().get(0);
        sku.setSpec("18mm");
        sku.setAmount("12");
        form.setProvince("江苏省");
        form.setCity("无锡市");
        form.setArea("锡山区");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderCreateV2Activity.class)
                .putExtra(DemandFormHelper.DEMAND_ORDER_FORM_DATA, form);
        return Robolectric.buildActivity(DemandOrderCreateV2Activity.class, start).setup().get();
    }

    @Test
    public void memberWithoutCompany_nameStepRefusesDigits_thenDemandIsSent() throws Exception {
        TestSession.login("13800000003", "10003");
        DemandOrderCreateV2Activity a = open("螺纹钢", "HRB400");
        List<JsonObject> demands = TestBackend.get().store().collection("demands");
        int before = demands.size();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.commit_rfq).performClick();
        TestBackend.awaitMain(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CompanySupplementFragment);
        Fragment step = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        EditText company = step.getView().findViewById(R.id.company_name_et);
        company.setText("12345");
        step.getView().findViewById(R.id.complete).performClick();
        assertEquals("请正确填写企业全称，仅支持2~128个字", ToastText.latest());
        assertEquals(before, demands.size());

        company.setText("无锡新材料有限公司");
        ((TextView) step.getView().findViewById(R.id.phone_number_tv)).setText("13800000003");
        ((CheckBox) step.getView().findViewById(R.id.service_protocol_cb)).setChecked(true);
        step.getView().findViewById(R.id.complete).performClick();
        TestBackend.awaitMain(() -> demands.size() == before + 1);
        assertEquals("无锡新材料有限公司", demands.get(before).get("companyName").getAsString());
        assertEquals("10003", demands.get(before).get("memberId").getAsString());
    }

    @Test
    public void pickedProductWithSuggestion_dialogPrefills_completeSavesRemark() throws Exception {
        TestSession.login("13800000001", "10001");
        DemandOrderCreateV2Activity a = open("", "HRB400");
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_NAME", "螺纹钢").putExtra("PRODUCT_ID", 4L));
        TestBackend.awaitMain(() -> a.getFragmentManager().findFragmentByTag("supplementAiRecommend") != null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ((AiRecommendDialogFragment) a.getFragmentManager()
                .findFragmentByTag("supplementAiRecommend")).getDialog();
        assertEquals("建议您填写螺纹钢定尺长度", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        EditText content = dialog.findViewById(R.id.content);
        assertEquals("螺纹钢定尺长度: ", content.getText().toString());
        content.append("9米");
        dialog.findViewById(R.id.complete_btn).performClick();
        assertTrue(a.presenter.getForm().getRemarks(), a.presenter.getForm().getRemarks().startsWith("螺纹钢定尺长度: 9米"));
    }

    /** A configured after-save page opens on its own path, with the demand id added to its query. */
    @Test
    public void configuredSavePage_opensOnItsWholePath() throws Exception {
        TestSession.login("13800000001", "10001");
        JsonObject page = ((JsonObject) org.robolectric.util.ReflectionHelpers.getField(TestBackend.get().store(), "seed"))
                .getAsJsonObject("systemBanner").getAsJsonObject("demandsave");
        page.addProperty("actionUrl", "https://page.steel.example/demand/saved?from=app");
        try {
            com.melbeza.steel.cache.BannerManager banners = com.melbeza.steel.cache.BannerManager.getInstance(RuntimeEnvironment.getApplication());
            banners.requestBanner();
            TestBackend.awaitMain(() -> banners.getBannerConfig() != null && banners.getBannerConfig().getDemandsave() != null
                    && !android.text.TextUtils.isEmpty(banners.getBannerConfig().getDemandsave().getActionUrl()));
            DemandOrderCreateV2Activity a = open("螺纹钢", "HRB400");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            a.findViewById(R.id.commit_rfq).performClick();
            TestBackend.awaitMain(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
            String url = Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("url");
            assertTrue(url, url.startsWith("https://page.steel.example/demand/saved?"));
            assertTrue(url, url.contains("demandId="));
        } finally {
            page.addProperty("actionUrl", "");
        }
    }
}
