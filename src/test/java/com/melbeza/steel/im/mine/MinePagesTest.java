package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.my_inquire.MyInquireActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.login.CustomResetActvity;
import com.melbeza.steel.photoalbum.util.FileCache;
import com.melbeza.steel.rn.ReactFullscreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages the Mine tab reaches: buyer menu, seller menu, customer service, my profile,
 * my QR card, account and security with its legacy reset screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static MineFragment mineTab(MainActivity[] host) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB_INDEX, 4);
        host[0] = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        MineFragment mine = (MineFragment) host[0].getSupportFragmentManager().findFragmentByTag("4");
        assertNotNull("Mine tab not shown", mine);
        return mine;
    }

    private static JsonObject seed(String name) throws Exception {
        JsonObject seed = ReflectionHelpers.getField(TestBackend.get().store(), "seed");
        return seed.getAsJsonObject(name);
    }

    @Test
    public void buyerMenu_addressOpensRnPage_countTabOpensInquiries_serviceOpensServicePage() throws Exception {
        TestSession.login("13800000001", "10001");
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = mineTab(main);
        ViewGroup body = mine.getView().findViewById(R.id.buyer_or_seller_container);
        BuyerMineView buyer = (BuyerMineView) body.getChildAt(0);

        View address = buyer.findViewById(R.id.mine_address_buyer);
        address.performClick();
        Intent rn = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ReactFullscreenActivity.class.getName(), rn.getComponent().getClassName());
        assertEquals("MyAddress", rn.getStringExtra("componentName"));
        assertFalse(PreferenceStore.getDefaultInstanceCompat(app).getBoolean("key_show_mine_address", true));

        buyer.findViewById(R.id.tab2_ll).performClick();
        Intent inquiries = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(MyInquireActivity.class.getName(), inquiries.getComponent().getClassName());
        assertEquals(2, inquiries.getIntExtra(MyInquireActivity.TAB_EXTRA, -1));

        buyer.findViewById(R.id.business_consulting).performClick();
        Intent service = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, service).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/web/message/customerhere"));
    }

    @Test
    public void sellerMenu_receivedEvaluationsOpensRnListAndClearsBadge() throws Exception {
        TestSession.login("13800000002", "10002");
        PreferenceStore.getInstance(app).putString(PrefKeys.localHomePageStatusKey("10002"), "seller");
        PreferenceStore.getDefaultInstanceCompat(app).putBoolean("key_show_evaluate_new", true);
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = mineTab(main);
        ViewGroup body = mine.getView().findViewById(R.id.buyer_or_seller_container);
        SellerIdentityView seller = (SellerIdentityView) body.getChildAt(0);
        View evaluate = seller.findViewById(R.id.received_evaluate);
        assertEquals(View.VISIBLE, evaluate.findViewById(R.id.right_dot).getVisibility());

        evaluate.performClick();
        Intent rn = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ReactFullscreenActivity.class.getName(), rn.getComponent().getClassName());
        assertEquals("ReceivedEvaluateList", rn.getStringExtra("componentName"));
        assertEquals(View.GONE, evaluate.findViewById(R.id.right_dot).getVisibility());
        assertFalse(PreferenceStore.getDefaultInstanceCompat(app).getBoolean("key_show_evaluate_new", true));
    }

    @Test
    public void profileFromHeaderCard_showsPhoneAndNick_nickOpensEditor_qrCardSavesOnePng() throws Exception {
        TestSession.login("13800000001", "10001");
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = mineTab(main);
        mine.getView().findViewById(R.id.mine_cardView).performClick();
        Intent infoIntent = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, infoIntent).setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(info).contains("13800000001"));
        String shown = TestSession.texts(info);
        assertTrue(shown, shown.contains("13800000001") && shown.contains("王采购"));

        info.findViewById(R.id.header_rl).performClick();
        Intent avatar = shadowOf(info).getNextStartedActivity();
        assertEquals("melbeza://previewheader", avatar.getDataString());
        assertEquals("SHOW", avatar.getStringExtra("func"));
        info.findViewById(R.id.nick).performClick();
        assertEquals(SettingNicknameActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.my_code).performClick();
        Intent codeIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(MyBarCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        Robolectric.buildContentProvider(GalleryRows.class).create(MediaStore.AUTHORITY);
        // the save task's background part runs on the test's thread (Robolectric's broadcasts need it)
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyBarCodeActivity code = Robolectric.buildActivity(MyBarCodeActivity.class, codeIntent).setup().get();
        for (int round = 0; round < 2; round++) {
            code.findViewById(R.id.title_right_text).performClick();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull("no QR menu", menu);
            ShadowToast.reset();
            shadowOf(menu).clickOnItem(0); // "save"
            String saved = app.getString(R.string.text_save_succeed);
            TestBackend.awaitMain(() -> ShadowToast.getLatestToast() != null);
            assertEquals(saved, ToastText.latest());
        }
        File[] pngs = FileCache.directory.listFiles((d, n) -> n.startsWith("qrcode") && n.endsWith(".png"));
        assertEquals("older copies are removed", 1, pngs.length);
        assertEquals("the older copy leaves the gallery", 1, GalleryRows.deleted.size());
        assertFalse(GalleryRows.deleted.get(0).equals(pngs[0].getAbsolutePath()));
        assertTrue(pngs[0].length() > 0);
    }

    @Test
    public void buyerWithCategories_settingsFollowedCategoriesListsThem() throws Exception {
        TestSession.login("13800000001", "10001");
        ImDataManager.fetchIdentityAndShape(app); // as the login callback does
        String key = PreferenceKeys.identityShapesKey("10001");
        TestBackend.awaitMain(() -> !PreferenceStore.getDefaultInstanceCompat(app).getString(key, "").isEmpty());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.category_choice_ll).performClick();
        Intent listIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MySelectedCategoryActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("buyer", listIntent.getStringExtra(MySelectedCategoryActivity.IDENTITY_KEY));
        MySelectedCategoryActivity list = Robolectric.buildActivity(MySelectedCategoryActivity.class, listIntent)
                .setup().get();
        TestBackend.awaitMain(() -> TestSession.texts(list).contains("螺纹钢"));
        String shown = TestSession.texts(list);
        assertTrue(shown, shown.contains("板材") && shown.contains("热轧板卷  /  中厚板") && shown.contains("螺纹钢"));
    }

    @Test
    public void memberWithoutCategories_followedCategoriesPageOpensEmpty() throws Exception {
        TestSession.login("13800000003", "10003");
        String key = PreferenceKeys.identityShapesKey("10003");
        Intent start = new Intent(app, MySelectedCategoryActivity.class).putExtra(MySelectedCategoryActivity.IDENTITY_KEY, "buyer");
        MySelectedCategoryActivity list = Robolectric.buildActivity(MySelectedCategoryActivity.class, start).setup().get();
        TestBackend.awaitMain(() -> !PreferenceStore.getDefaultInstanceCompat(app).getString(key, "").isEmpty());
        assertFalse(PreferenceStore.getDefaultInstanceCompat(app).getString(key, "").isEmpty());
        assertFalse(list.isFinishing());
    }

    @Test
    public void settingsLogoutTapIsTrackedWithLoggedInMember() throws Exception {
        TestSession.login("13800000002", "10002");
        UMADplus.registerSuperProperty(app, "memberId", "10002"); // as the login callback does
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLog.clear();
        settings.findViewById(R.id.bt_login_out).performClick();
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMADplus")) {
            tracked |= item.msg.startsWith("track LogoutClick") && item.msg.contains("memberId=10002");
        }
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("UMADplus")), tracked);
    }

    /** The gallery's rows as far as the QR card uses them: it removes the row of each older copy. */
    public static class GalleryRows extends ContentProvider {
        static final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            deleted.clear();
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(args[0]);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void accountSafe_showsPhone_changePasswordOpensHostedResetPage_resetToastsAndCloses() throws Exception {
        TestSession.login("13800000001", "10001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.account_safe_rl).performClick();
        Intent safeIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safeIntent.getComponent().getClassName());
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, safeIntent).setup().get();
        TextView phone = safe.findViewById(R.id.phone_member);
        TestBackend.awaitMain(() -> "13800000001".equals(phone.getText().toString()));
        assertEquals("13800000001", phone.getText().toString());

        safe.findViewById(R.id.change_password_Rl).performClick();
        Intent[] next = new Intent[1];
        TestBackend.awaitMain(() -> (next[0] = shadowOf(safe).getNextStartedActivity()) != null);
        assertNotNull("no reset page", next[0]);
        assertEquals(WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next[0]).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("saasreset") && url.contains("mobile=13800000001"));

        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("nativecallback");
        ((WebViewActivity.NativeCallback) bridge).callNative("reset");
        assertEquals("修改密码成功", ToastText.latest());
        assertTrue(web.isFinishing());
    }

    @Test
    public void accountSafe_oldLoginConfig_opensLegacyResetWithPhoneFilledAndLocked() throws Exception {
        TestSession.login("13800000001", "10001");
        JsonObject config = seed("config");
        config.addProperty("useNewLogin", false);
        try {
            AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
            TextView phone = safe.findViewById(R.id.phone_member);
            TestBackend.awaitMain(() -> "13800000001".equals(phone.getText().toString()));
            safe.findViewById(R.id.change_password_Rl).performClick();
            Intent[] next = new Intent[1];
            TestBackend.awaitMain(() -> (next[0] = shadowOf(safe).getNextStartedActivity()) != null);
            assertNotNull("no reset screen", next[0]);
            assertEquals(CustomResetActvity.class.getName(), next[0].getComponent().getClassName());
            CustomResetActvity reset = Robolectric.buildActivity(CustomResetActvity.class, next[0]).setup().get();
            TestBackend.awaitMain(() -> reset.mobileEditText.getText().length() > 0);
            assertEquals("13800000001", reset.mobileEditText.getText().toString());
            assertFalse(reset.mobileEditText.isEnabled());
            assertEquals(View.GONE, reset.clearView.getVisibility());
            // the phone field is the layout's own box; 获取验证码 reaches the sign-in service stand-in
            assertSame(reset.mobileEditText, reset.findViewById(R.id.mobile_input_box).findViewById(R.id.input));
            reset.findViewById(R.id.send).performClick();
            assertEquals("账号服务暂不可用", ShadowToast.getTextOfLatestToast());
        } finally {
            config.addProperty("useNewLogin", true);
        }
    }
}
