package com.melbeza.steel.common;

import android.content.Context;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.HttpChannel;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Set-up for the IM and infrastructure screen tests. Each test gets a fresh application, but the app's singletons live
 * for the sandbox: they are dropped after each test, and the network layer (which the app's start may have built
 * before the backend setting was on) is built again before each.
 */
public final class TestSession {
    private TestSession() {
    }

    /** In @BeforeClass: before the sandbox's first application builds the network layer and picks Retrofit's platform. */
    public static void prepare() throws Exception {
        TestBackend.get();
    }

    /** In @Before. */
    public static void start() throws Exception {
        TestBackend.get();
        ReflectionHelpers.setStaticField(ServiceFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(HttpChannel.class, "instance", null);
    }

    /** Logs the member in as the login callback does: id, account row, login key from the backend. */
    public static String login(String phone, String memberId) throws Exception {
        String key = TestBackend.get().store().login(phone, "steel123");
        AccountHelper account = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
        account.setUserId(memberId);
        account.saveAccount(new AccountHelper.Account(memberId));
        account.setLoginKey(key);
        return key;
    }

    /** In @After. */
    public static void clear() {
        Context app = RuntimeEnvironment.getApplication();
        AccountHelper.getInstance(app).setUserId("");
        AccountHelper.getInstance(app).setLoginKey("");
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(IMAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BannerManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        Map<?, ?> stores = ReflectionHelpers.getStaticField(PreferenceStore.class, "instances");
        stores.clear();
    }
}
