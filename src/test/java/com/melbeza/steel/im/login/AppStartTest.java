package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbeza.imcore.ConnectState;
import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.mine.tools.RuleActivity;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.UpgradeDialog;
import com.melbeza.steel.utils.model.ConfigModel;
import com.melbeza.steel.login.LoginWebViewActivity;

import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.im.file.DownloadFileActivity;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import backend.ImServer;

/**
 * The start of the app: a start with a stored login logs into IM at once, splash ad, update check,
 * IM login after the web login, main tabs, ruler link; and the attachment opener
 * that order and inquiry pages share.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static JsonObject seed(String name) throws Exception {
        JsonObject seed = ReflectionHelpers.getField(TestBackend.get().store(), "seed");
        return seed.getAsJsonObject(name);
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] found = new Intent[1];
        TestBackend.awaitMain(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && !android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void splashConfigured_launchShowsSplash_skipGoesToMain_tapHttpAdOpensMainThenPage() throws Exception {
        TestSession.login("13800000001", "10001");
        PreferenceStore.getDefaultInstanceCompat(app).putBoolean("is_agree_agreement", true);
        PreferenceStore.getDefaultInstanceCompat(app).putString(PreferenceKeys.identityShapesKey("10001"),
                "{\"type\":\"buyer\"}");
        JsonObject config = seed("config");
        JsonObject splash = new JsonObject();
        splash.addProperty("imgUrl", "https://img.steel.example/splash.png");
        splash.addProperty("linkUrl", "https://page.steel.example/ad.html");
        config.getAsJsonArray("splashScreen").add(splash);
        try {
            ConfigManager.getInstance(app).refreshConfig();
            TestBackend.awaitMain(() -> !ConfigManager.getInstance(app).getSplashImgUrl().isEmpty());
            // the config with its splash is kept for the next start
            String cache = ReflectionHelpers.callInstanceMethod(ConfigManager.getInstance(app), "getConfigCachePath");
            TestBackend.awaitMain(() -> new File(cache).length() > 0);
            ConfigModel kept = (ConfigModel) FileUtils.readObject(cache);
            assertEquals("https://img.steel.example/splash.png", kept.getSplashScreen().get(0).getImgUrl());
            ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
            launch.get().continueStartup();
            Intent splashIntent = nextStarted();
            assertNotNull(splashIntent);
            assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

            SplashActivity first = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue("the ad has no room", first.findViewById(R.id.simpleDraweeView).getHeight() > 100);
            first.findViewById(R.id.skip_btn).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(first).getNextStartedActivity().getComponent().getClassName());
            assertTrue(first.isFinishing());

            SplashActivity second = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
            second.findViewById(R.id.simpleDraweeView).performClick();
            // the main screen first, the page over it (the shadow hands the latest start first)
            Intent page = shadowOf(second).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(second).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.toUri(0), page.toUri(0).contains("page.steel.example"));
            assertTrue(second.isFinishing());
        } finally {
            config.add("splashScreen", new JsonArray());
        }
    }

    @Test
    public void loginPageChecksVersion_newerVersionWithLinkShowsUpgradeDialog() throws Exception {
        JsonObject version = seed("version");
        version.addProperty("versionNumber", 2700);
        version.addProperty("versionName", "5.11.0");
        version.addProperty("description", "修复若干问题");
        version.addProperty("downloadLink", "https://dl.steel.example/steel.apk");
        version.addProperty("forceUpgrade", 2); // optional update
        try {
            Robolectric.buildActivity(LoginWebViewActivity.class).setup();
            TestBackend.awaitMain(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_new_function_details) != null;
            });
            Dialog upgrade = ShadowDialog.getLatestDialog();
            assertNotNull("no upgrade dialog", upgrade);
            assertEquals("修复若干问题",
                    ((TextView) upgrade.findViewById(R.id.tv_new_function_details)).getText().toString());
            // downloaded: 点击安装 hands the saved package to the installer through the file provider
            TextView update = upgrade.findViewById(R.id.tv_updata);
            ((UpgradeDialog) shadowOf(update).getOnClickListener()).showInstallReady();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            update.performClick();
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("content://com.melbeza.steel.fileprovider/portal_cache/message/cache/portal/steel.apk",
                    install.getDataString());
        } finally {
            version.addProperty("versionNumber", 2655);
            version.addProperty("versionName", "5.10.33");
            version.addProperty("description", "当前已是最新版本");
            version.addProperty("downloadLink", "");
            version.addProperty("forceUpgrade", 0);
        }
    }

    @Test
    public void webLoginAlsoLogsTheMemberIntoIm() throws Exception {
        ImServer im = ImServer.start(TestBackend.get().store(), 0);
        try {
            LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
            String key = TestBackend.get().store().login("13800000002", "steel123");
            WebView web = page.findViewById(R.id.web_view);
            LoginWebViewActivity.JsBridge bridge =
                    (LoginWebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("nativecallback");
            assertEquals(ConnectState.NOT_CONNECTED, IMAccount.getInstance().getConnectState());
            bridge.callNative("startLogin", "{\"loginKey\":\"" + key + "\"}");
            TestBackend.awaitMain(() -> IMAccount.getInstance().getConnectState() == ConnectState.CONNECTED);
            assertEquals(ConnectState.CONNECTED, IMAccount.getInstance().getConnectState());
        } finally {
            im.stop();
            System.clearProperty("steel.im.address");
        }
    }

    @Test
    public void processStartWithStoredLoginLogsIntoImWithoutLoggingInAgain() throws Exception {
        ImServer im = ImServer.start(TestBackend.get().store(), 0);
        try {
            TestSession.login("13800000002", "10002"); // logged in on an earlier run
            assertEquals(ConnectState.NOT_CONNECTED, IMAccount.getInstance().getConnectState());
            app.onCreate(); // the process starts again
            TestBackend.awaitMain(() -> IMAccount.getInstance().getConnectState() == ConnectState.CONNECTED);
            assertEquals(ConnectState.CONNECTED, IMAccount.getInstance().getConnectState());
        } finally {
            im.stop();
            System.clearProperty("steel.im.address");
        }
    }

    @Test
    public void mainActivity_startsJumpingPageOverIt_andNewIntentSelectsTab() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent sub = new Intent(app, RuleActivity.class);
        MainActivity.launchMainActivity(app, sub);
        Intent mainIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = controller.get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("jumping intent not started", started);
        assertEquals(RuleActivity.class.getName(), started.getComponent().getClassName());
        assertNull(main.getIntent().getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT));

        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_INDEX, 3));
        ShadowLooper.idleMainLooper();
        assertEquals(3, main.getCurrentTab());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("3"));
    }

    @Test
    public void openRulerLinkOpensRuler() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent ruler = TestSession.route("melbeza://hrd/openRuler");
        assertNotNull(ruler);
        assertEquals(RuleActivity.class.getName(), ruler.getComponent().getClassName());
        RuleActivity page = Robolectric.buildActivity(RuleActivity.class, ruler).setup().get();
        assertTrue(TestSession.texts(page), TestSession.texts(page).contains("屏幕格尺"));
    }

    private static HrdNewAttachInfo attachment(String key, String type, long size) {
        HrdNewAttachInfo a = new HrdNewAttachInfo();
        a.key = key;
        a.fileType = type;
        a.showFilename = key + "." + type;
        a.filePath = "https://files.steel.example/" + key + "." + type;
        a.fileSize = size;
        return a;
    }

    @Test
    public void orderAttachments_pdfOpensOnlinePreview_imageOpensPagerOnImages_zipOpensDownload() throws Exception {
        TestSession.login("13800000001", "10001");
        List<HrdNewAttachInfo> files = Arrays.asList(attachment("contract", "pdf", 10),
                attachment("a", "jpg", 10), attachment("b", "png", 10), attachment("drawings", "zip", 250));

        // the page of an order or inquiry that lists the attachments
        Activity page = Robolectric.buildActivity(RuleActivity.class).setup().get();
        AttachmentOpener.openAttachment(false, page, files, 0);
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(WebViewActivity.ACTION_FILE_PREVIEW, preview.getAction());
        assertEquals("https://files.steel.example/contract.pdf", preview.getStringExtra(WebViewActivity.EXTRA_URL));

        AttachmentOpener.openAttachment(false, page, files, 2);
        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(PreAndDownloadImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Arrays.asList("https://files.steel.example/a.jpg", "https://files.steel.example/b.png"),
                pager.getStringArrayListExtra("iamge_urls"));
        assertEquals(1, pager.getIntExtra("current_position", -1));

        AttachmentOpener.openAttachment(true, page, files, 3);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadFileActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(250 * 1024L, download.getLongExtra("file_size", 0));
    }
}
