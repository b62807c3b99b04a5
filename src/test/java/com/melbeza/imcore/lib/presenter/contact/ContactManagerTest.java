package com.melbeza.imcore.lib.presenter.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.service.DataNetworkManager;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.contact.ContactResult;
import com.melbeza.imcore.lib.network.ISystemCode;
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
        account.getContactManager().registerRelationShipChangeListener(new Recorder(account.getContactManager(), events));
        logIn(account, events);
        TestBackend.awaitMain(() -> !events.isEmpty());

        post("/app/friendApply/add", "13800000003", "memberId=10001&applyText=" + URLEncoder.encode("我是张新人", "UTF-8"));
        TestBackend.awaitMain(() -> events.size() > 1);

        assertEquals("[login ok, 10003 asks: 我是张新人]", events.toString());
    }

    /**
     * 10003 agrees to 10001's request: the listeners hear again once the profile has come, so a tab shows the name
     * and not the id; a friend list sync adds the friend once, and deleting the friend leaves no friend behind.
     */
    @Test
    public void agreedFriendIsNamedForTheListenersAndIsGoneAfterDeletion() throws Exception {
        BackendServer backend = TestBackend.get();
        IMAccount account = start(backend.store().login("13800000001", "steel123"));
        ContactManager contacts = account.getContactManager();
        List<String> events = new CopyOnWriteArrayList<>();
        contacts.registerRelationShipChangeListener(new Recorder(contacts, events));
        logIn(account, events);
        TestBackend.awaitMain(() -> !events.isEmpty());

        post("/app/friendApply/add", "13800000001", "memberId=10003&applyText=hi");
        post("/app/friendApply/handle", "13800000003", "memberId=10001&agree=true");
        TestBackend.awaitMain(() -> events.contains("agreed 10003 as 张新人"));
        assertTrue(contacts.isFriend("10003"));

        List<Object> synced = new CopyOnWriteArrayList<>();
        contacts.getFriendList(new Callback(synced));
        TestBackend.awaitMain(() -> !synced.isEmpty());
        ContactResult[] deleted = new ContactResult[1];
        contacts.deleteContact("10003", result -> deleted[0] = result);
        TestBackend.awaitMain(() -> deleted[0] != null);
        assertEquals(ISystemCode.SYSTEM_OK, deleted[0].getReasonCode());
        assertFalse(contacts.isFriend("10003"));
        assertTrue(events.toString(), events.contains("deleted 10003"));
    }

    private static void logIn(IMAccount account, List<String> events) {
        account.login("10001", AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getLoginKey(),
                new Callback(null) {
                    @Override
                    public void onSuccess(Object... result) {
                        events.add("login ok");
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        events.add("login error " + errCode);
                    }
                });
    }

    /** A form POST to the backend as the member with this phone. */
    private static void post(String path, String phone, String form) throws Exception {
        BackendServer backend = TestBackend.get();
        HttpURLConnection call = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = call.getOutputStream()) {
            out.write(("loginKey=" + backend.store().login(phone, "steel123") + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, call.getResponseCode());
    }

    private static class Callback implements IWxCallback {
        private final List<Object> results;

        Callback(List<Object> results) {
            this.results = results;
        }

        @Override
        public void onSuccess(Object... result) {
            results.add(result);
        }

        @Override
        public void onError(int errCode, String errInfo) {
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    /** Writes down each relation event, an agreement with the name the friend list holds then. */
    private static class Recorder implements ContactManager.IRelationShipChanged {
        private final ContactManager contacts;
        private final List<String> events;

        Recorder(ContactManager contacts, List<String> events) {
            this.contacts = contacts;
            this.events = events;
        }

        @Override
        public void delete(String userId) {
            events.add("deleted " + userId);
        }

        @Override
        public void received(String userId, String message) {
            events.add(userId + " asks: " + message);
        }

        @Override
        public void agreed(String userId) {
            for (Contact friend : contacts.getFriendList()) {
                if (userId.equals(friend.getMemberId())) {
                    events.add("agreed " + userId + " as " + friend.getShowName());
                }
            }
        }

        @Override
        public void deleteFromOther(String userId) {
        }

        @Override
        public void agreedFromOther(String userId) {
        }
    }
}
