package com.melbeza.steel.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.im.login.IdentityChoiceActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web login page hands the login key to the app through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebViewActivityTest {
    private Application app;

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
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

    private static String callBridge(LoginWebViewActivity activity, String param) {
        WebView web = activity.findViewById(R.id.web_view);
        LoginWebViewActivity.JsBridge bridge = (LoginWebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("nativecallback");
        assertNotNull("bridge nativecallback not registered", bridge);
        return bridge.callNative("startLogin", param);
    }

    @Test
    public void startLoginStoresKeyAndMember_thenMemberWithoutRoleGoesToRoleChoice() throws Exception {
        LoginWebViewActivity activity = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        String key = TestBackend.get().store().login("13800000003", "steel123");
        callBridge(activity, "{\"loginKey\":\"" + key + "\"}");
        AccountHelper account = AccountHelper.getInstance(app);
        assertEquals(key, account.getLoginKey());
        Intent[] next = new Intent[1];
        TestBackend.awaitMain(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no screen after login", next[0]);
        assertEquals("10003", account.getUserId());
        assertTrue(account.isLoggedIn());
        assertEquals(IdentityChoiceActivity.class.getName(), next[0].getComponent().getClassName());
        // the identity fetched after login is cached per member
        assertFalse(PreferenceStore.getDefaultInstanceCompat(app).getString(PreferenceKeys.identityShapesKey("10003"), "").isEmpty());
    }

    @Test
    public void refusedKeyToastsLoginFail_missingKeyToastsAndStoresNothing() throws Exception {
        LoginWebViewActivity activity = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        String keyBefore = AccountHelper.getInstance(app).getLoginKey();
        callBridge(activity, "{}");
        assertEquals("loginKey获取失败", ToastText.latest());
        assertEquals(keyBefore, AccountHelper.getInstance(app).getLoginKey());

        String memberBefore = AccountHelper.getInstance(app).getUserId();
        callBridge(activity, "{\"loginKey\":\"no-such-key\"}");
        TestBackend.awaitMain(() -> app.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(memberBefore, AccountHelper.getInstance(app).getUserId());
    }
}
