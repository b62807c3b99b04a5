package com.melbeza.steel.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Date picker, decimal input rule, steel-mill list, area file, map chooser and location. */
@RunWith(RobolectricTestRunner.class)
public class CacheHelpersTest {
    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000002", "10002");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void datePickerOpensOnTheGivenTimeAndConfirmHandsItBackOnTheHour() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker(activity);
        List<Date> picked = new ArrayList<>();
        picker.setOnDateSelectedListener(picked::add);
        picker.show("2030-05-06 10:00");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSession.findText(dialog.getWindow().getDecorView(), activity.getString(R.string.dialog_confirm)).performClick());
        assertEquals(1, picked.size());
        assertEquals("2030-05-06 10:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(picked.get(0)));
    }

    @Test
    public void monthWheelTurnedFromThe31stToFebruaryPicksTheLastDayOfFebruary() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker(activity);
        List<Date> picked = new ArrayList<>();
        picker.setOnDateSelectedListener(picked::add);
        picker.show("2030-01-31 10:00");
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        findWheels(dialog.getWindow().getDecorView(), wheels);
        NumberPicker month = wheels.get(1);
        month.setValue(1);
        Shadows.shadowOf(month).getOnValueChangeListener().onValueChange(month, 0, 1);
        assertTrue(TestSession.findText(dialog.getWindow().getDecorView(), activity.getString(R.string.dialog_confirm)).performClick());
        assertEquals("2030-02-28 10:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(picked.get(0)));
    }

    private static void findWheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findWheels(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    @Test
    public void decimalFilterRefusesAThirdDecimalDigitAndTooLongIntegersWithAHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText price = new EditText(activity);
        price.setFilters(new InputFilter[]{new DecimalInputFilter(activity, 6, 2)});
        price.setText("12.34");
        price.append("5");
        assertEquals("12.34", price.getText().toString());
        String hint = String.format(activity.getString(R.string.alow_interger_decimal_count), 6, 2);
        assertEquals(hint, ToastText.latest());

        price.setText("123456");
        price.append("7");
        assertEquals("123456", price.getText().toString());
        price.append(".5");
        assertEquals("123456.5", price.getText().toString());
    }

    @Test
    public void steelMillListComesFromTheBackend() throws Exception {
        SteelFactoryCache cache = SteelFactoryCache.getInstance(RuntimeEnvironment.getApplication());
        cache.factories = null;
        cache.fetchFactories();
        TestBackend.awaitMain(() -> cache.factories != null);
        assertEquals(Arrays.asList("宝钢", "沙钢", "鞍钢", "首钢", "河钢", "马钢"), cache.getFactories());
    }

    @Test
    public void areaFileLeftByTheDownloadIsReadOnTheNextStart() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AreaDataLoader loader = AreaDataLoader.getInstance(RuntimeEnvironment.getApplication());
        File file = new File(loader.getAreaFilePath("areas.js"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("[[{\"text\":\"浙江省\",\"abbreviated\":\"浙江\",\"value\":\"330000\"}],[[]],[[[]]]]".getBytes(StandardCharsets.UTF_8));
        }
        // the app started again: nothing loaded yet
        loader.areaInfo = new AreaInfo();
        assertEquals("浙江省", loader.getAreaInfo().province.get(0).getText());
    }

    @Test
    public void mapChooserListsInstalledMapAppsAndTheChosenOneOpensTheRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String pkg : new String[]{"com.autonavi.minimap", "com.tencent.map"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(info);
        }
        com.melbeza.steel.hrd.supplier.model.SupplierInfo supplier = new com.google.gson.Gson().fromJson(
                "{\"companyName\":\"北方特钢\",\"latitude\":\"39.1\",\"longitude\":\"117.2\"}",
                com.melbeza.steel.hrd.supplier.model.SupplierInfo.class);
        MapNavigator.showMapChooser(activity, supplier);
        Dialog chooser = ShadowDialog.getLatestDialog();
        String shown = TestSession.texts(chooser.getWindow().getDecorView());
        assertTrue(shown, shown.contains("高德地图") && shown.contains("腾讯地图") && !shown.contains("百度地图"));
        assertTrue(TestSession.findText(chooser.getWindow().getDecorView(), "高德地图").performClick());
        android.content.Intent route = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(route.getDataString(), route.getDataString().startsWith("androidamap://route?")
                && route.getDataString().contains("dlat=39.1&dlon=117.2&dname=") && "北方特钢".equals(route.getData().getQueryParameter("dname")));
    }

    @Test
    public void mapChooserWithoutAMapAppAsksToInstallOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapNavigator.showMapChooser(activity, new com.melbeza.steel.hrd.supplier.model.SupplierInfo());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint != null && hint.isShowing());
        android.widget.TextView title = hint.findViewById(R.id.bottom_dialog_title_tv);
        assertTrue(title.isShown());
        assertEquals("请先安装地图导航App，如高德地图", title.getText().toString());
    }

    @Test
    public void webPagesGetTheLastLocationFix() throws Exception {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(31.23);
        fix.setLongitude(121.5);
        com.amap.api.location.AMapLocationClient.setMockLocation(fix);
        try {
            LocationManager2 locations = LocationManager2.getInstance(RuntimeEnvironment.getApplication());
            TestBackend.awaitMain(() -> locations.getLastLocation() != null);
            assertEquals("121.500000,31.230000",
                    new com.melbeza.steel.common.JsBridge(RuntimeEnvironment.getApplication()).getLocation(""));
        } finally {
            com.amap.api.location.AMapLocationClient.setMockLocation(null);
        }
    }
}
