package com.melbeza.imcore.lib.presenter.contact;

import static org.junit.Assert.assertEquals;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.service.DataNetworkManager;
import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.ImServer;
import com.tencent.mars.stn.StnLogic;

/** Contacts engine: a friend request made over HTTP reaches the logged-in member as packet 20 and its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ContactManagerTest {
    private static ImServer imServer;

    /** A fresh IMAccount (a new process) after what the app has done before the IM login. */
    private static IMAccount start(String loginKey) throws Exception {
        if (imServer == null) {
            imServer = ImServer.start(TestBackend.get().store(), 0);
        }
        System.setProperty("steel.im.address", imServer.address());
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setUserId("10001");
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey(loginKey);
        IMAccount.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(IMAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(DataNetworkManager.class, "sDataNetworkManager",
                ReflectionHelpers.callConstructor(DataNetworkManager.class));
        StnLogic.reset(); // the long link dies with its process
        return IMAccount.getInstance();
    }

    @org.junit.AfterClass
    public static void stopServer() {
        if (imServer != null) {
            imServer.stop();
            imServer = null;
        }
    }

    @After
    public void tearDown() {
        IMAccount.getInstance().logout(null);
        ReflectionHelpers.setStaticField(IMAccount.class, "instance", null);
    }

    @Test
    public void friendRequestOverHttpReachesContactListenersThroughThePush() throws Exception {
        BackendServer backend = TestBackend.get();
        IMAccount account = start(backend.store().login("13800000001", "steel123"));
        List<String> events = new CopyOnWriteArrayList<>();
        account.getContactManager().registerRelationShipChangeListener(new ContactManager.IRelationShipChanged() {
            @Override
            public void delete(String userId) {
            }

            @Override
            public void received(String userId, String message) {
                events.add(userId + " asks: " + message);
            }

            @Override
            public void agreed(String userId) {
            }

            @Override
            public void deleteFromOther(String userId) {
            }

            @Override
            public void agreedFromOther(String userId) {
            }
        });
        account.login("10001", AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getLoginKey(), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                events.add("login ok");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                events.add("login error " + errCode);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        TestBackend.awaitMain(() -> !events.isEmpty());

        HttpURLConnection apply = (HttpURLConnection) new URL(backend.baseUrl() + "/app/friendApply/add").openConnection();
        apply.setDoOutput(true);
        apply.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = apply.getOutputStream()) {
            out.write(("loginKey=" + backend.store().login("13800000003", "steel123") + "&memberId=10001&applyText="
                    + URLEncoder.encode("我是张新人", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, apply.getResponseCode());
        TestBackend.awaitMain(() -> events.size() > 1);

        assertEquals("[login ok, 10003 asks: 我是张新人]", events.toString());
    }
}
