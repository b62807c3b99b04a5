package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.SteelFactoryCache;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** Steel mills for a demand row, "no limit" returns the one no-limit entry; a typed pinyin finds its mill. */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderSteelFactoryV2ActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private DemandOrderSteelFactoryV2Activity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DemandOrderSteelFactoryV2Activity.class)
                .putParcelableArrayListExtra(DemandOrderSteelFactoryV2Activity.STEEL_WORK_LIST_EXTRA, new ArrayList<SteelWorkInfo>());
        return Robolectric.buildActivity(DemandOrderSteelFactoryV2Activity.class, i).setup().get();
    }

    @Test
    public void noLimitReturnsOneNoLimitEntry() {
        DemandOrderSteelFactoryV2Activity a = open();
        // 不限 is on the screen, below the title and not under the search box
        TestSession.tapInWindow(a.findViewById(R.id.no_limit));
        a.findViewById(R.id.title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        ArrayList<SteelWorkInfo> result = Shadows.shadowOf(a).getResultIntent()
                .getParcelableArrayListExtra(DemandOrderSteelFactoryV2Activity.STEEL_WORK_LIST_EXTRA);
        assertEquals(1, result.size());
        assertEquals(SteelWorkInfo.NOLIMIT_STEELWORKINFO, result.get(0));
    }

    @Test
    public void searchByPinyinFindsMill() throws Exception {
        SteelFactoryCache cache = SteelFactoryCache.getInstance(RuntimeEnvironment.getApplication());
        cache.fetchFactories();
        TestBackend.waitFor("mills", () -> cache.getFactories() != null);
        DemandOrderSteelFactoryV2Activity a = open();
        TestBackend.waitFor("mill list", () -> a.allFactories != null);
        a.findViewById(R.id.has_requirement).performClick();
        a.searchEditText.setText("sha");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
