package com.melbeza.steel.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Test set-up for parts 5 and 6. The application is created before @Before, so clear() runs in @BeforeClass and
 * @After: backend override set before ServiceFactory is first used, and no login left over in the singletons.
 */
public final class OrderSession {
    private OrderSession() {
    }

    public static void clear() throws Exception {
        TestBackend.get();
        IMAccount im = ReflectionHelpers.getStaticField(IMAccount.class, "instance");
        if (im != null) {
            im.getSession().logout();
        }
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(PreferenceStore.class, "instances")).clear();
    }

    /** Logs the member in as AccountLoginCallback does; returns the login key. */
    public static String login(String phone, String memberId) throws Exception {
        String key = TestBackend.get().store().login(phone, "steel123");
        Context app = RuntimeEnvironment.getApplication();
        AccountHelper helper = AccountHelper.getInstance(app);
        helper.setUserId(memberId);
        helper.setLoginKey(key);
        AccountHelper.Account account = new AccountHelper.Account(memberId);
        helper.saveAccount(account);
        return key;
    }

    /** Opens a deep link as the app does (CustomSchemeEntryActivity); gives the page started over MainActivity. */
    public static Intent route(String uri) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, CustomSchemeEntryActivity.class);
        CustomSchemeEntryActivity entry = Robolectric.buildActivity(CustomSchemeEntryActivity.class, intent).setup().get();
        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        if (next != null && next.hasExtra(MainActivity.EXTRA_JUMPING_INTENT)) {
            return next.getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT);
        }
        return next;
    }

    /** Every text shown in the view tree, joined with '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
