package com.melbeza.steel.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.melbeza.steel.R;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.react.ReactNativeBridge;
import com.melbeza.steel.react.module.NativeCallModule;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** melbeza://hrd/openrn opens an RN page; JS calls reach the app through nativeCallModule's dispatchCall keys. */
@RunWith(RobolectricTestRunner.class)
public class ReactPageActivityTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    /** What JS would get back. */
    static class Result implements Promise {
        final List<Object> values = new ArrayList<>();

        public void resolve(Object value) {
            values.add(value);
        }

        public void reject(String code, String message) {
            values.add("reject " + code);
        }

        public void reject(String code, Throwable throwable) {
            values.add("reject " + code);
        }

        public void reject(String code, String message, Throwable throwable) {
            values.add("reject " + code);
        }

        public void reject(Throwable throwable) {
            values.add("reject");
        }
    }

    private ReadableMap call(NativeCallModule module, String key, JavaOnlyMap params) {
        Result result = new Result();
        module.callNativeWithPromise(key, params, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result.values.isEmpty() ? null : (ReadableMap) result.values.get(0);
    }

    @Test
    public void openrnLinkShowsTitledPageWhoseNativeModuleAnswersJs() {
        AccountHelper account = AccountHelper.getInstance(app);
        account.setUserId("10001");
        account.setLoginKey("key-10001");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melbeza://hrd/openrn?moduleName=MyAddress&title=Address"));
        link.setClass(app, CustomSchemeEntryActivity.class);
        CustomSchemeEntryActivity entry = Robolectric.buildActivity(CustomSchemeEntryActivity.class, link).setup().get();
        Intent page = shadowOf(entry).getNextStartedActivity().getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT);
        assertEquals(ReactPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("MyAddress", page.getStringExtra(ReactPageActivity.COMPONENT_NAME));

        ReactPageActivity activity = Robolectric.buildActivity(ReactPageActivity.class, page).setup().get();
        assertEquals("Address", ((Titlebar) activity.findViewById(R.id.title_bar)).getTitle());
        NativeCallModule module = activity.reactInstanceManager.getCurrentReactContext().getNativeModule(NativeCallModule.class);
        assertNotNull(module);

        ReadableMap info = call(module, "getLoginInfo", new JavaOnlyMap());
        assertEquals("key-10001", info.getString("loginKey"));
        assertEquals("10001", info.getString("memberId"));

        // stored per member: another member does not see it
        JavaOnlyMap item = new JavaOnlyMap();
        item.putString("key", "draft");
        item.putString("value", "Q235");
        assertEquals(null, call(module, "setStorageItem", item));
        JavaOnlyMap key = new JavaOnlyMap();
        key.putString("key", "draft");
        assertEquals("Q235", call(module, "getStorageItem", key).getString("value"));
        account.setUserId("10002");
        assertEquals("", call(module, "getStorageItem", key).getString("value"));

        // emitEvent comes back to the open page, which hands it to JS as nativeEvent
        JavaOnlyMap event = new JavaOnlyMap();
        event.putString("eventName", "addressChanged");
        call(module, "emitEvent", event);
        assertTrue(ShadowLog.getLogsForTag("ReactNative").stream()
                .anyMatch(log -> log.msg.contains("emit[nativeEvent") && log.msg.contains("addressChanged")));
    }

    /** The contacts app: contact 7 is 张三, who has no phone number. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "data1"});
            if (uri.getPath().startsWith("/contacts/")) {
                cursor.addRow(new Object[]{"7", "张三", null});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactWithoutPhoneNumberReachesJsWithItsName() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Intent page = new Intent(app, ReactPageActivity.class).putExtra(ReactPageActivity.COMPONENT_NAME, "MyAddress");
        ReactPageActivity activity = Robolectric.buildActivity(ReactPageActivity.class, page).setup().get();

        activity.onActivityResult(ReactNativeBridge.resultRequestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertTrue(ShadowLog.getLogsForTag("ReactNative").stream()
                .anyMatch(log -> log.msg.contains("onContactResult") && log.msg.contains("张三")));
    }
}
