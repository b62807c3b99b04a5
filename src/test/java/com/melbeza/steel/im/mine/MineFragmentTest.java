package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Mine tab shows the buyer menu; Settings > home-page role > seller
 * hands the choice back to the Mine tab, which shows the seller menu, stores the role and tells the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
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

    @Test
    public void mineShowsMemberAndBuyerMenu_settingsRoleSellerSwitchesToSellerMenu() throws Exception {
        String key = TestSession.login("13800000001", "10001");
        JsonObject member = TestBackend.get().store().memberOf(key);
        try {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra(MainActivity.EXTRA_TAB_INDEX, 4);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
            MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("4");
            assertNotNull("Mine tab not shown", mine);
            ViewGroup body = mine.getView().findViewById(R.id.buyer_or_seller_container);
            assertTrue(body.getChildAt(0) instanceof BuyerMineView);

            // Mine > Settings
            mine.onItemClick();
            Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
            // Settings > home-page role > seller
            settings.findViewById(R.id.change_role_lr).performClick();
            Intent roleIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
            SettingHomePageActivity role = Robolectric.buildActivity(SettingHomePageActivity.class, roleIntent).setup().get();
            role.findViewById(R.id.card_seller).performClick();
            TestBackend.awaitMain(role::isFinishing);
            assertTrue(role.isFinishing());
            Intent roleResult = shadowOf(role).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(role).getResultCode());

            shadowOf(settings).receiveResult(roleIntent, Activity.RESULT_OK, roleResult);
            assertTrue(settings.isFinishing());
            shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());

            assertTrue(body.getChildAt(0) instanceof SellerIdentityView);
            assertEquals("seller", PreferenceStore.getInstance(main).getString(PrefKeys.localHomePageStatusKey("10001"), ""));
            TestBackend.awaitMain(() -> "seller".equals(member.get("homepage").getAsString()));
            assertEquals("seller", member.get("homepage").getAsString());
        } finally {
            member.addProperty("homepage", "buyer");
        }
    }
}
