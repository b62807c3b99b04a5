package com.melbeza.steel.libutils.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.DownloadListener;
import com.melbeza.steel.libutils.utils.MediaScanUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** APK download service: bound as the upgrade flow binds it, it fetches the file into the given folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class DownloadServiceTest {

    @Test
    public void boundServiceDownloadsFileAndToastsCompletion() throws Exception {
        byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        String url = TestBackend.storeFile("app/steel-5.10.34.apk", apk);
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        StringBuilder events = new StringBuilder();

        new MediaScanUtils().bindDownloadService(app, url, "portal/message/cache/portal", 0, 0, new DownloadListener() {
            @Override
            public void onStart() {
                events.append("start;");
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onFinish() {
                events.append("finish;");
            }
        });
        File file = new File(Environment.getExternalStorageDirectory(), "portal/message/cache/portal/steel-5.10.34.apk");
        TestBackend.awaitMain(file::exists);

        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("finish;", events.toString());
        assertEquals(app.getString(R.string.completed_download), ToastText.latest());
    }

    @Test
    public void downloadAnsweredWithAnErrorCodeCanBeRetried() throws Exception {
        byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        // not stored yet: the first request is answered 404
        String url = TestBackend.get().baseUrl() + "/oss/app/steel-5.10.35.apk";
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        StringBuilder events = new StringBuilder();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
                events.append("start;");
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onFinish() {
                events.append("finish;");
            }
        };
        MediaScanUtils download = new MediaScanUtils();
        download.bindDownloadService(app, url, "portal/message/cache/portal", 0, 0, listener);
        TestBackend.awaitMain(() -> events.length() > 0);
        assertEquals("start;", events.toString());

        // the user taps the button again once the file is there
        TestBackend.storeFile("app/steel-5.10.35.apk", apk);
        download.bindDownloadService(app, url, "portal/message/cache/portal", 0, 0, listener);
        File file = new File(Environment.getExternalStorageDirectory(), "portal/message/cache/portal/steel-5.10.35.apk");
        TestBackend.awaitMain(file::exists);

        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("start;finish;", events.toString());
    }
}
