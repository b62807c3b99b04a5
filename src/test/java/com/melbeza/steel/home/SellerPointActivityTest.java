package com.melbeza.steel.home;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The seller guide, opened from its workbench launcher; each tab loads its own page. */
@RunWith(RobolectricTestRunner.class)
public class SellerPointActivityTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    @Test
    public void workbenchRowOpensGuide_eachTabLoadsItsPage() throws Exception {
        TestSession.login("13800000002", "10002");
        PreferenceStore.getDefaultInstanceCompat(RuntimeEnvironment.getApplication())
                .putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB_INDEX, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        LinearLayout apps = main.findViewById(R.id.workbench_app_list);
        String title = main.getString(R.string.seller_point);
        for (int i = 0; i < apps.getChildCount(); i++) {
            TextView t = apps.getChildAt(i).findViewById(R.id.workbench_app_title);
            if (title.contentEquals(t.getText())) {
                apps.getChildAt(i).performClick();
            }
        }
        Intent guideIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SellerPointActivity.class.getName(), guideIntent.getComponent().getClassName());

        SellerPointActivity guide = Robolectric.buildActivity(SellerPointActivity.class, guideIntent).setup().get();
        assertTrue(TestSession.texts(guide.findViewById(R.id.title_bar)).contains("卖家指南"));
        TabLayout tabs = guide.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = guide.findViewById(R.id.pager);
        WebView first = pager.getChildAt(0).findViewById(R.id.web_view);
        assertEquals("https://www.steel-guide.example/mobile1557726312919.shtml", Shadows.shadowOf(first).getLastLoadedUrl());
        tabs.getTabAt(1).select();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView second = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView w = pager.getChildAt(i).findViewById(R.id.web_view);
            if (w != first) {
                second = w;
            }
        }
        assertEquals("https://www.steel-guide.example/mobile1557726499438.shtml", Shadows.shadowOf(second).getLastLoadedUrl());
    }
}
