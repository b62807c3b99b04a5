package com.melbeza.steel.libutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.finance.NormalCreditOpenEditActivity;
import com.melbeza.steel.libutils.provider.MelbezaSPProvider;
import com.melbeza.steel.libutils.utils.OssUploader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What every screen inherits (swipe right to go back, fixed font scale), the cross-process prefs provider and the OSS upload helper. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {
    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static NormalCreditOpenEditActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NormalCreditOpenEditActivity.class)
                .putExtra(NormalCreditOpenEditActivity.TITLE_KEY, "联系人姓名")
                .putExtra(NormalCreditOpenEditActivity.EDIT_TYPE_KEY, 2);
        return Robolectric.buildActivity(NormalCreditOpenEditActivity.class, intent).setup().get();
    }

    /** A left-to-right drag over 300 px, a move every 20 ms over the given time, the finger lifting with the last one. */
    private static void drag(BaseActivity a, long millis) {
        long t = SystemClock.uptimeMillis();
        int steps = (int) (millis / 20);
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 400, 0));
        for (int i = 1; i <= steps; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 20 + 300f * i / steps, 400, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * steps, MotionEvent.ACTION_UP, 320, 400, 0));
    }

    @Test
    public void fastRightSwipeClosesTheScreen_slowDragDoesNot() {
        NormalCreditOpenEditActivity slow = open();
        assertFalse(slow.isFinishing());
        drag(slow, 3000);
        assertFalse(slow.isFinishing());

        NormalCreditOpenEditActivity fast = open();
        // Robolectric's pooled VelocityTracker keeps the samples of the slow drag; taking it out of
        // the pool gives the second screen a fresh one, as a device would.
        android.view.VelocityTracker.obtain();
        drag(fast, 100);
        assertTrue(fast.isFinishing());
    }

    @Test
    public void largestSystemFontLeavesScreenTextScaleAtOne() {
        NormalCreditOpenEditActivity a = open();
        Configuration large = new Configuration(a.getResources().getConfiguration());
        large.fontScale = 1.3f;
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(large, null);
        a.getBaseContext().getResources().updateConfiguration(large, null);
        assertEquals(1.0f, a.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void prefsWrittenThroughTheProviderAreReadBackByKeyAndInFull() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri prefs = MelbezaSPProvider.buildUri("steel_shared", new Bundle());
        ContentValues values = new ContentValues();
        values.put("release_type", "dev");
        values.put("launch_count", 3);
        assertEquals(1, resolver.update(prefs, values, null, null));

        Uri one = prefs.buildUpon().appendQueryParameter(MelbezaSPProvider.PARAM_DATATYPE, MelbezaSPProvider.TYPE_INT)
                .appendQueryParameter(MelbezaSPProvider.PARAM_KEY, "launch_count")
                .appendQueryParameter(MelbezaSPProvider.PARAM_DEF_VALUE, "0").build();
        try (Cursor c = resolver.query(one, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(1));
        }
        Uri all = prefs.buildUpon().appendQueryParameter(MelbezaSPProvider.PARAM_SEARCH_ALL, "1").build();
        try (Cursor c = resolver.query(all, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        assertEquals("dev", RuntimeEnvironment.getApplication().getSharedPreferences("steel_shared", Context.MODE_PRIVATE)
                .getString("release_type", null));
    }

    @Test
    public void fileUploadedWithTheBackendsTokenLandsInItsObjectStore() throws Exception {
        TestSession.start();
        String key = TestSession.login("13800000001", "10001");
        com.google.gson.JsonObject token = com.google.gson.JsonParser.parseString(get(com.melbeza.steel.libutils.net.TestBackend.get().baseUrl() + "/app/getosstoken?loginKey=" + key))
                .getAsJsonObject().getAsJsonObject("data");
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        java.nio.file.Files.write(photo.toPath(), "PNGDATA".getBytes("UTF-8"));
        String objectKey = token.get("folder").getAsString() + "/chat.png";
        OssUploader uploader = OssUploader.init(RuntimeEnvironment.getApplication(), token.get("endpoint").getAsString(),
                token.get("accessKeyId").getAsString(), token.get("accessKeySecret").getAsString(),
                token.get("securityToken").getAsString());
        java.util.List<String> result = new java.util.ArrayList<>();
        uploader.uploadWithCallback(token.get("bucketName").getAsString(), objectKey, photo.getPath(), new OssUploader.UploadCallback() {
            public void onSuccess(String url) {
                result.add(url);
            }

            public void onFailure() {
                result.add("failed");
            }
        });
        com.melbeza.steel.libutils.net.TestBackend.awaitMain(() -> !result.isEmpty());
        assertTrue(result.toString(), result.get(0).endsWith("/" + objectKey));
        assertEquals("PNGDATA", get(com.melbeza.steel.libutils.net.TestBackend.get().baseUrl() + "/oss/" + objectKey));
    }

    private static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
