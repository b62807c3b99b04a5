package com.melbeza.steel.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.demandv2.ProductNameLibCache;
import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.react.bundle.BundleUpdater;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Infrastructure: web sign-on, RN bundle install, background executors. */
@RunWith(RobolectricTestRunner.class)
public class InfraJobsTest {
    private Application app;

    /** Robolectric's ShadowWebView does not record postUrl: this one does, and otherwise stays ShadowWebView. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        static String postedUrl;
        static byte[] postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedBody = postData;
        }
    }

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
        PostRecordingWebView.postedUrl = null;
        PostRecordingWebView.postedBody = null;
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    /** An own-domain page opened while logged in is posted to FREEWAP with the login key signed in and the target URL. */
    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void ownDomainPageLoggedIn_postsTokenToFreewap() throws Exception {
        String key = TestSession.login("13800000001", "10001");
        String target = "https://m.mall.example/shop?id=5";
        WebViewActivity.startWebViewActivity(app, target);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertNotNull(start);
        Robolectric.buildActivity(WebViewActivity.class, start).setup();

        assertEquals(ApiEndpoints.FREEWAP_URL, PostRecordingWebView.postedUrl);
        Uri body = Uri.parse("?" + new String(PostRecordingWebView.postedBody, StandardCharsets.UTF_8));
        assertEquals(target, body.getQueryParameter("targetUrl"));
        // the token interleaves the server time's digits with the login key, then the rest of the key
        String token = body.getQueryParameter("token");
        StringBuilder time = new StringBuilder();
        StringBuilder rest = new StringBuilder();
        int n = token.length() - key.length();
        for (int i = 0; i < 2 * n; i += 2) {
            time.append(token.charAt(i));
            rest.append(token.charAt(i + 1));
        }
        rest.append(token.substring(2 * n));
        assertEquals(key, rest.toString());
        assertTrue(time.toString(), time.toString().matches("\\d{13}"));
    }

    /** Logged out, or another host, the page is loaded plainly with no post. */
    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void loggedOutOrOtherHost_loadsPlainly() {
        WebView web = new WebView(app);
        WebViewHelper.loadUrlWithToken(web, "https://m.mall.example/shop");
        assertNull(PostRecordingWebView.postedUrl);
        assertEquals("https://m.mall.example/shop", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The JS bundle and its version file are not in the app's assets, so the start installs nothing and
     * leaves files/bundle empty (a later start tries again); a bundle already installed stays in use.
     */
    @Test
    public void bundleUpdate_withoutAssetBundle_installsNothingAndKeepsInstalledBundle() throws Exception {
        File dir = new File(app.getFilesDir(), "bundle");
        assertTrue("application start made no bundle directory", dir.isDirectory());
        assertEquals(0, dir.list().length);
        assertFalse(new File(app.getFilesDir(), "temp/index.android.bundle.zip").exists());

        File bundle = new File(dir, "index.android.bundle");
        write(bundle, "old bundle");
        write(new File(dir, "bundle_version.json"), "{\"bundle_version\":\"1\"}");
        BundleUpdater.updateBundle(app);
        assertEquals("old bundle", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * A bundle shipped in the assets is installed into files/bundle on the first start, kept while its version
     * stays, and replaced when the shipped version is bumped. The test ships the assets in an asset path of its own.
     */
    @Test
    public void bundleUpdate_installsShippedBundle_replacesOnBumpedVersion() throws Exception {
        File dir = new File(app.getFilesDir(), "bundle");
        File bundle = new File(dir, "index.android.bundle");
        BundleUpdater.updateBundle(shipping("1", "bundle one"));
        assertEquals("bundle one", read(bundle));
        assertEquals("{\"bundle_version\":\"1\"}", read(new File(dir, "bundle_version.json")));

        write(bundle, "bundle in use");
        BundleUpdater.updateBundle(shipping("1", "bundle one"));
        assertEquals("bundle in use", read(bundle));

        BundleUpdater.updateBundle(shipping("2", "bundle two"));
        assertEquals("bundle two", read(bundle));
        assertFalse(new File(app.getFilesDir(), "temp/index.android.bundle.zip").exists());
    }

    /** The application, with assets index.android.bundle.zip and bundle_version.json of the given version. */
    private Context shipping(String version, String js) throws Exception {
        java.io.ByteArrayOutputStream inner = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(inner)) {
            z.putNextEntry(new ZipEntry("index.android.bundle"));
            z.write(js.getBytes(StandardCharsets.UTF_8));
        }
        File apk = File.createTempFile("assets" + version, ".zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
            z.putNextEntry(new ZipEntry("assets/index.android.bundle.zip"));
            z.write(inner.toByteArray());
            z.putNextEntry(new ZipEntry("assets/bundle_version.json"));
            z.write(("{\"bundle_version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        final AssetManager assets = AssetManager.class.newInstance();
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath",
                ReflectionHelpers.ClassParameter.from(String.class, apk.getAbsolutePath()));
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** The product-name library is read from disk on a pool thread, and its callback is posted to the main thread. */
    @Test
    public void productNameLibrary_loadsOffMainThread_deliversOnMain() throws Exception {
        ReflectionHelpers.setStaticField(ProductNameLibCache.class, "instance", null);
        write(new File(app.getFilesDir(), "product_name_lib.json"),
                "[{\"cat3_id\":9,\"cat3_name\":\"型材\",\"nodes\":[{\"pm_id\":901,\"pm_name\":\"工字钢\",\"spec_type\":3}]}]");
        AtomicReference<List<ProductNameLibrary.Category>> got = new AtomicReference<>();
        AtomicReference<Thread> on = new AtomicReference<>();
        ValueCallback<List<ProductNameLibrary.Category>> cb = v -> {
            if (got.get() == null) {
                got.set(v);
                on.set(Thread.currentThread());
            }
        };
        ProductNameLibCache.getInstance(app).getLibrary(cb);
        assertNull("delivered before the pool ran", got.get());
        TestBackend.awaitMain(() -> got.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), on.get());
        assertEquals(1, got.get().size());

        // a task handed to the executor runs on a pool thread
        AtomicReference<Thread> worker = new AtomicReference<>();
        TaskExecutor.getInstance().execute(() -> worker.set(Thread.currentThread()));
        TestBackend.awaitMain(() -> worker.get() != null);
        assertFalse(worker.get() == Looper.getMainLooper().getThread());
    }

    /** After all pools are shut down, the next task gets a fresh pool and runs. */
    @Test
    public void executorAfterShutdownAll_runsTheNextTask() throws Exception {
        TaskExecutor executor = ReflectionHelpers.callConstructor(TaskExecutor.class);
        executor.shutdownAll();
        AtomicReference<Thread> worker = new AtomicReference<>();
        executor.execute(() -> worker.set(Thread.currentThread()));
        TestBackend.waitFor("the task after shutdownAll", () -> worker.get() != null);
    }

    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
