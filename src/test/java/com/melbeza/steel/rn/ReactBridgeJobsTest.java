package com.melbeza.steel.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.react.module.NativeCallModule;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** RN pages' calls into the app's caches and helpers (category order, area data, phone call, buyer card, upgrade), the app's RN view managers and the RN debug list. */
@RunWith(RobolectricTestRunner.class)
public class ReactBridgeJobsTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private NativeCallModule module() {
        Intent page = new Intent(app, ReactPageActivity.class).putExtra(ReactPageActivity.COMPONENT_NAME, "TabMultiSearchPage");
        ReactPageActivity activity = Robolectric.buildActivity(ReactPageActivity.class, page).setup().get();
        return activity.reactInstanceManager.getCurrentReactContext().getNativeModule(NativeCallModule.class);
    }

    private static Object call(NativeCallModule module, String key, JavaOnlyMap params) {
        ReactPageActivityTest.Result result = new ReactPageActivityTest.Result();
        module.callNativeWithPromise(key, params, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result.values.isEmpty() ? null : result.values.get(0);
    }

    @Test
    public void categoryPickedInMultiSearchMovesToTheFrontOfTheHomeTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TestBackend.awaitMain(() -> tabs.getTabCount() == 3);
        assertEquals("板材", String.valueOf(tabs.getTabAt(1).getText()));

        JavaOnlyMap pick = new JavaOnlyMap();
        pick.putString("category", "建材");
        pick.putString("item", "{\"itemId\":\"5\",\"name\":\"线材\"}");
        pick.putBoolean("itemIsProductName", true);
        call(module(), "tabMultiSearchDidSelect", pick);

        TestBackend.awaitMain(() -> "建材".equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals("建材", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("板材", String.valueOf(tabs.getTabAt(2).getText()));
    }

    @Test
    public void addressPickerGetsProvincesCitiesAndDistricts() {
        ReadableMap answer = (ReadableMap) call(module(), "getAreaPickerData", new JavaOnlyMap());
        JsonArray levels = JsonParser.parseString(answer.getString("areaPickerData")).getAsJsonArray();
        assertEquals(3, levels.size());
        assertEquals("上海市", levels.get(0).getAsJsonArray().get(0).getAsJsonObject().get("text").getAsString());
        assertEquals("浦东新区", levels.get(2).getAsJsonArray().get(0).getAsJsonArray().get(0).getAsJsonArray().get(1)
                .getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void callTelAsksThenDials_emptyNumberOnlyToasts() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        NativeCallModule module = module();
        JavaOnlyMap tel = new JavaOnlyMap();
        tel.putString("tel", "02161234567");
        call(module, "callTel", tel);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("02161234567", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        dialog.findViewById(R.id.positive_tv).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_CALL.equals(dial.getAction())) {
            dial = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:02161234567", dial.getDataString());

        tel.putString("tel", "");
        call(module, "callTel", tel);
        assertEquals(app.getString(R.string.no_tel_number), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerNameCardServiceShowsTheBuyersCompanyCard() throws Exception {
        TestSession.login("13800000002", "10002");
        com.google.gson.JsonObject demand = new com.google.gson.JsonObject();
        demand.addProperty("demandId", "D-1");
        demand.addProperty("memberId", "10001");
        TestBackend.get().store().collection("demands").add(demand);
        Intent page = new Intent(app, ReactPageActivity.class).putExtra(ReactPageActivity.COMPONENT_NAME, "QuoteEnquiry");
        ReactPageActivity activity = Robolectric.buildActivity(ReactPageActivity.class, page).setup().get();
        NativeCallModule module = activity.reactInstanceManager.getCurrentReactContext().getNativeModule(NativeCallModule.class);
        JavaOnlyMap param = new JavaOnlyMap();
        param.putString("memberId", "10001");
        param.putString("demandId", "D-1");
        param.putString("source", "quote");
        JavaOnlyMap open = new JavaOnlyMap();
        open.putString("moduleName", "routeToBuyerNameCardService");
        open.putMap("param", param);
        call(module, "openService", open);

        TestBackend.awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag("businesscard") != null);
        androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("businesscard");
        TextView company = card.getDialog().findViewById(R.id.company_name);
        assertEquals("华东钢材贸易有限公司", company.getText().toString());
        assertEquals("85%", ((TextView) card.getDialog().findViewById(R.id.view_probability)).getText().toString());
        assertEquals("1次", ((TextView) card.getDialog().findViewById(R.id.query_price_count)).getText().toString());
    }

    @Test
    public void publishedVersionOffersOptionalUpgradeWithClose_forcedUpgradeHasNoClose() throws Exception {
        com.google.gson.JsonObject version = ((com.google.gson.JsonObject) org.robolectric.util.ReflectionHelpers
                .getField(TestBackend.get().store(), "seed")).getAsJsonObject("version");
        version.addProperty("downloadLink", TestBackend.get().baseUrl() + "/oss/steel.apk");
        version.addProperty("description", "修复已知问题");
        version.addProperty("forceUpgrade", 2);
        try {
            NativeCallModule module = module();
            call(module, "checkVersion", new JavaOnlyMap());
            TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_function_details) != null);
            android.app.Dialog optional = ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题", ((TextView) optional.findViewById(R.id.tv_new_function_details)).getText().toString());
            assertEquals(android.view.View.VISIBLE, optional.findViewById(R.id.iv_close).getVisibility());
            assertTrue(optional.findViewById(R.id.iv_close).isShown());
            optional.findViewById(R.id.iv_close).performClick();
            assertTrue(!optional.isShowing());

            call(module, "forceUpdate", new JavaOnlyMap());
            TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() != optional);
            android.app.Dialog forced = ShadowDialog.getLatestDialog();
            assertTrue(forced.isShowing());
            assertTrue(!forced.findViewById(R.id.iv_close).isShown());
            assertEquals(app.getString(R.string.force_updata_title),
                    ((TextView) forced.findViewById(R.id.tv_must_updata)).getText().toString());
            forced.onBackPressed();
            assertTrue(forced.isShowing());
        } finally {
            version.addProperty("downloadLink", "");
            version.addProperty("forceUpgrade", 0);
        }
    }

    @Test
    public void debugListShowsItsEntriesAndOpensTheGoodsMarketPage() {
        com.melbeza.steel.react.DebugListActivity list = Robolectric.buildActivity(com.melbeza.steel.react.DebugListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.debugRecyclerView);
        assertEquals(8, rows.getAdapter().getItemCount());
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        android.view.View market = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestSession.texts(rows.getChildAt(i)).contains("现货超市")) {
                market = rows.getChildAt(i);
            }
        }
        market.performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ReactFullscreenActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("GoodsSupermarketPage", page.getStringExtra("componentName"));
    }

    @Test
    public void rulerViewManagerBuildsATitledRulerOnThePage() {
        Intent page = new Intent(app, ReactPageActivity.class).putExtra(ReactPageActivity.COMPONENT_NAME, "SteelTools");
        ReactPageActivity activity = Robolectric.buildActivity(ReactPageActivity.class, page).setup().get();
        com.facebook.react.bridge.ReactContext context = activity.reactInstanceManager.getCurrentReactContext();
        com.facebook.react.uimanager.UIManagerModule ui = context.getNativeModule(com.facebook.react.uimanager.UIManagerModule.class);
        List<com.facebook.react.uimanager.ViewManager> managers = org.robolectric.util.ReflectionHelpers.getField(ui, "viewManagers");
        com.melbeza.steel.react.RuleViewManager ruler = null;
        for (com.facebook.react.uimanager.ViewManager m : managers) {
            if ("RuleView".equals(m.getName())) {
                ruler = (com.melbeza.steel.react.RuleViewManager) m;
            }
        }
        android.view.View view = ruler.createView(new com.facebook.react.uimanager.ThemedReactContext(
                (com.facebook.react.bridge.ReactApplicationContext) context, activity));
        assertTrue(view instanceof com.melbeza.steel.view.TitleRuleView);
        ruler.setTitle((com.melbeza.steel.view.TitleRuleView) view, "屏幕格尺");
        assertEquals("屏幕格尺", ((TextView) view.findViewById(R.id.rule_title_tv)).getText().toString());
    }
}
