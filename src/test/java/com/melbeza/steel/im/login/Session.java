package com.melbeza.steel.im.login;

import android.app.Activity;
import android.content.Context;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Test set-up for part 2: clears the app's singletons between tests and logs a member in as the login callback does. */
public final class Session {
    private Session() {
    }

    /** In @BeforeClass, before the first application of the sandbox is created. */
    public static void start() throws Exception {
        TestBackend.get();
    }

    /**
     * In @Before: the backend replacement runs and the network layer, which the application may have built before
     * the setting was on, is built again with it.
     */
    public static void reset() throws Exception {
        TestBackend.get();
        ReflectionHelpers.setStaticField(ServiceFactory.class, "instance", null);
    }

    /**
     * In @After: each test gets a fresh application, so the singletons that cache the last one's state (account,
     * IM session, preferences, activity stack) are dropped before the next application starts.
     */
    public static void clear() {
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(IMAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManager.class, "instance", null);
        Map<?, ?> stores = ReflectionHelpers.getStaticField(PreferenceStore.class, "instances");
        stores.clear();
        List<Activity> activities = ReflectionHelpers.getField(ActivityStack.getInstance(), "activities");
        activities.clear();
    }

    /** Logs the member in: login key from the backend, then user id and key stored as AccountLoginCallback does. */
    public static String login(String phone, String memberId) throws Exception {
        String key = TestBackend.get().store().login(phone, "steel123");
        Context app = RuntimeEnvironment.getApplication();
        AccountHelper helper = AccountHelper.getInstance(app);
        helper.setUserId(memberId);
        helper.setLoginKey(key);
        helper.saveAccount(new AccountHelper.Account(memberId));
        return key;
    }
}
