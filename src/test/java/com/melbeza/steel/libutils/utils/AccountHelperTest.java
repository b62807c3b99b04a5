package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Account/session store: the login survives a restart of the process (a new AccountHelper). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class AccountHelperTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(context); // as ImApplication.onCreate does
        restart();
    }

    /** What a new process sees: the singletons built again over the stored preferences. */
    private AccountHelper restart() {
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(PreferenceStore.class, "instances")).clear();
        return AccountHelper.getInstance(context);
    }

    @Test
    public void loginKeyAccountAndRoleSurviveRestart() {
        AccountHelper helper = AccountHelper.getInstance(context);
        AccountHelper.Account account = new AccountHelper.Account("10002");
        account.setNickName("李销售");
        helper.setUserId("10002");
        helper.setLoginKey("key-10002");
        helper.saveAccount(account);
        helper.setBuyerFlag("seller");

        AccountHelper again = restart();
        assertTrue(again.isLoggedIn());
        assertEquals("key-10002", again.getLoginKey());
        assertEquals("李销售", again.getAccount().getNickName());
        assertFalse(again.isBuyer());
    }

    @Test
    public void storedKeyIsIgnoredUntilAnAccountIsSaved() {
        AccountHelper helper = AccountHelper.getInstance(context);
        helper.setUserId("10003");
        helper.setLoginKey("key-10003");

        AccountHelper again = restart();
        assertNull(again.getLoginKey());
        assertFalse(again.isLoggedIn());
    }
}
