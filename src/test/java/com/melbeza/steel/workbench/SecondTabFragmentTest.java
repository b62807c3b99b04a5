package com.melbeza.steel.workbench;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The workbench tab of MainActivity, its app launchers and the app center. */
@RunWith(RobolectricTestRunner.class)
public class SecondTabFragmentTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        String key = TestBackend.get().store().login("13800000002", "steel123");
        AccountHelper helper = AccountHelper.getInstance(ctx);
        helper.setUserId("10002");
        helper.setLoginKey(key);
        helper.saveAccount(new AccountHelper.Account("10002"));
    }

    private ActivityController<MainActivity> workbench() {
        Intent intent = new Intent(ctx, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_INDEX, 1);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    private static Fragment child(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecondTabFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.second_tab_fragment_container);
            }
        }
        return null;
    }

    @Test
    public void roleSwitchedToSellerReplacesChildOnResume() throws Exception {
        ActivityController<MainActivity> c = workbench();
        Fragment buyer = child(c.get());
        assertTrue(String.valueOf(buyer), !(buyer instanceof SellerTabFragment));
        // the buyer page's shapes load ends (guide or list) before the role switch removes it
        TestBackend.awaitMain(() -> ReflectionHelpers.getField(buyer, "guideView") != null
                || ReflectionHelpers.getField(buyer, "searchFragment") != null);

        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        c.pause().resume();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(child(c.get()) instanceof SellerTabFragment);
    }

    @Test
    public void recreatedWorkbenchShowsOneChildScreen() throws Exception {
        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        ActivityController<MainActivity> c = workbench();
        c.recreate();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SecondTabFragment) {
                assertEquals(1, f.getChildFragmentManager().getFragments().size());
                assertEquals(1, ((android.view.ViewGroup) f.getView().findViewById(R.id.second_tab_fragment_container)).getChildCount());
                return;
            }
        }
        throw new AssertionError("no workbench tab");
    }

    @Test
    public void sellerWorkbenchListsAllAppsAndPostDemandOpensV2Form() {
        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        MainActivity main = workbench().get();
        LinearLayout list = main.findViewById(R.id.workbench_app_list);
        int all = 0;
        for (AppRegistry.GroupEntry g : AppRegistry.getGroups()) {
            all += g.getApps().size();
        }
        assertEquals(all, list.getChildCount());

        list.getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DemandOrderCreateV2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("A2.a383.a283.s57", started.getStringExtra("psa"));
    }

    @Test
    public void appCenterToggleSavesAtOnceAndWorkbenchShowsSavedApps() {
        PreferenceStore.getDefaultInstanceCompat(ctx).putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        AppCenterActivity center = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        RecyclerView rv = center.findViewById(R.id.recycler_view);
        // app rows are as tall as their content: several fit on one screen
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        assertTrue(String.valueOf(rv.getChildCount()), rv.getChildCount() > 4);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        Button add = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_add_remove);
        assertEquals(ctx.getString(R.string.add), add.getText().toString());
        add.performClick();
        assertEquals(ctx.getString(R.string.remove), add.getText().toString());
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(center).getResultCode());

        AppCenterActivity again = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.recycler_view);
        rv2.measure(0, 0);
        rv2.layout(0, 0, 720, 4000);
        Button shown = rv2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_add_remove);
        assertEquals(ctx.getString(R.string.remove), shown.getText().toString());

        LinearLayout list = workbench().get().findViewById(R.id.workbench_app_list);
        assertEquals(1, list.getChildCount());
    }
}
