package com.melbeza.steel.areafilter;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.widget.GridView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;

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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The order-hall filter popup, opened from the filter button of the grab-order hall. */
@RunWith(RobolectricTestRunner.class)
public class SelectAreaPopupTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    private static final String[] PROVINCES = {"上海", "天津", "江苏", "浙江", "山东", "河北"};

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String key = TestBackend.get().store().login("13800000002", "steel123");
        AccountHelper helper = AccountHelper.getInstance(ctx);
        helper.setUserId("10002");
        helper.setLoginKey(key);
        helper.saveAccount(new AccountHelper.Account("10002"));
        // The area file as the area download leaves it: provinces, cities, districts.
        StringBuilder json = new StringBuilder("[[");
        for (int i = 0; i < PROVINCES.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"text\":\"").append(PROVINCES[i]).append("\",\"abbreviated\":\"")
                    .append(PROVINCES[i]).append("\",\"value\":\"").append(310000 + i).append("\"}");
        }
        json.append("],[],[]]");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(AreaDataLoader.getInstance(ctx).getAreaFilePath("areas.js"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        // and as the download's callback hands it to the loader (AreaDownloadCallback), so the bundled asset is not read
        AreaDataLoader loader = AreaDataLoader.getInstance(ctx);
        ReflectionHelpers.setField(loader, "areaInfo", ReflectionHelpers.callStaticMethod(AreaDataLoader.class, "parseAreaFileFrom",
                ReflectionHelpers.ClassParameter.from(AreaDataLoader.class, loader), ReflectionHelpers.ClassParameter.from(File.class, file)));
    }

    @Test
    public void sixthAreaRefused_confirmAppliesFiveToHall_resetClears() throws Exception {
        GrabOrderHallActivity hall = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        hall.findViewById(R.id.filter_view).performClick();
        SelectAreaPopup popup = ReflectionHelpers.getField(hall, "popup");
        assertTrue(popup.dialog.isShowing());
        assertEquals(PROVINCES.length, popup.areaList.size());
        // the sort tabs carry their names
        TestSession.findText(popup.dialog.getWindow().getDecorView(), "最新发布").performClick();
        assertEquals("publishTime", popup.sortType);

        GridView grid = popup.dialog.findViewById(R.id.hot_city_body);
        for (int i = 0; i < 5; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals(5, popup.selectedAreaCount);
        assertFalse(popup.currentLocationText.isSelected());
        grid.performItemClick(null, 5, 5);
        assertEquals("最多选择5个地区", ToastText.latest());
        assertFalse(popup.areaList.get(5).isSelected());

        popup.dialog.findViewById(R.id.ok_ll).performClick();
        assertFalse(popup.dialog.isShowing());
        OrderQueryParam param = ReflectionHelpers.getField(hall, "param");
        assertEquals("上海,天津,江苏,浙江,山东", param.getProvince());

        hall.findViewById(R.id.filter_view).performClick();
        popup.dialog.findViewById(R.id.reset).performClick();
        assertEquals(0, popup.selectedAreaCount);
        popup.dialog.findViewById(R.id.ok_ll).performClick();
        assertEquals("", ReflectionHelpers.<OrderQueryParam>getField(hall, "param").getProvince());
    }
}
