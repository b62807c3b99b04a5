package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The web authorization page and the two screens its result opens (phone conflict, no phone bound). */
@RunWith(RobolectricTestRunner.class)
public class AliLoginActivityTest {
    private Application app;
    private final List<Intent> handedBack = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
        // what the login screen (CustomLoginActivity's LoginActionReceiver) hears
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handedBack.add(intent);
            }
        }, new IntentFilter("auth_for_login"));
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void authorizationRedirectConsumed_errorPageReloadedOnceWithToast() {
        AliLoginActivity page = Robolectric.buildActivity(AliLoginActivity.class).setup().get();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/get1688RedirectUrl?view=mobile"));
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        // the redirect back to the app is never loaded; without a code nothing is exchanged
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://" + page.callbackUrl + "?code="));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "http://" + page.callbackUrl + "?state=1"));
        assertEquals(0, page.backPressCount);

        String error = "https://err.steelmarket.example/error?url=" + page.callbackUrl;
        assertTrue(client.shouldOverrideUrlLoading(page.webView, error));
        assertEquals("登录失败，请重试", ToastText.latest());
        assertFalse("only one automatic reload", client.shouldOverrideUrlLoading(page.webView, error));
        assertEquals(1, page.backPressCount);
    }

    @Test
    public void noPhoneBound_bindHandsTheCodeBackForRegistration_andClosesTheLoginPage() {
        AliLoginActivity login = Robolectric.buildActivity(AliLoginActivity.class).setup().get();
        // as AliLoginCallback starts it for an authorized account with no phone (code 20000)
        login.startActivityForResult(new Intent("melbeza.login.authorizenophone").putExtra("loginKey", "auth-20000"), 5);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthorizeNoPhoneActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        AuthorizeNoPhoneActivity page = Robolectric.buildActivity(AuthorizeNoPhoneActivity.class, new Intent(started)).setup().get();

        page.findViewById(R.id.bind_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handedBack.size());
        assertEquals("auth-20000", handedBack.get(0).getStringExtra("1688_auth_code"));
        assertEquals("regist", handedBack.get(0).getStringExtra("login_or_regist"));
        assertTrue(page.isFinishing());
        assertEquals(2, shadowOf(page).getResultCode());

        shadowOf(login).receiveResult(started, 2, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneConflict_showsTheMobile_loginHandsTheCodeBackForLogin() {
        Intent intent = new Intent("melbeza.login.authorizefial").putExtra("loginKey", "auth-20001")
                .putExtra("mobile", "13800000009");
        assertEquals(AuthorizeFailActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AuthorizeFailActivity page = Robolectric.buildActivity(AuthorizeFailActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.login_conflit, "13800000009"),
                ((TextView) page.findViewById(R.id.conflit_message)).getText().toString());

        page.findViewById(R.id.login_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handedBack.size());
        assertEquals("auth-20001", handedBack.get(0).getStringExtra("1688_auth_code"));
        assertNull(handedBack.get(0).getStringExtra("login_or_regist"));
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
