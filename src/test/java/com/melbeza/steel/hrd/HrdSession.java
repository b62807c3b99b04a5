package com.melbeza.steel.hrd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.libutils.net.LibNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test set-up for parts 3 and 4: logs a member in as AccountLoginCallback does and reads what a screen shows. */
public final class HrdSession {
    private HrdSession() {
    }

    /** Backend on before the app's first start (Retrofit picks its main-thread platform once). */
    public static void start() throws Exception {
        System.setProperty("steel.backend", TestBackend.get().baseUrl());
    }

    /**
     * The network factory built again against this sandbox's backend: the app's start may build it before a test's
     * set-up runs, and steel.backend is one JVM-wide setting while test classes may run side by side, each sandbox
     * with its own backend.
     */
    public static void rebuildNetwork() throws Exception {
        start();
        ReflectionHelpers.setStaticField(ServiceFactory.class, "instance", null);
        ServiceFactory.create(LibNetService.class);
    }

    /** Drops the IM account (signed in with this test's key) and drops the account singleton, so the next app start begins anew. */
    public static void end() {
        ReflectionHelpers.setStaticField(IMAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(DemandOrderCreateV2Activity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
    }

    public static String login(String phone, String memberId) throws Exception {
        rebuildNetwork();
        String key = TestBackend.get().store().login(phone, "steel123");
        AccountHelper helper = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setUserId(memberId);
        helper.setLoginKey(key);
        AccountHelper.Account account = new AccountHelper.Account(memberId);
        account.setMemberId(memberId);
        account.setPhone(phone);
        helper.saveAccount(account);
        return key;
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

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
