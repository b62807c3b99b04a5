package com.melbeza.steel.libutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.melbeza.steel.libutils.crash.CrashHandler;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** App base/bootstrap: the base application starts without libutility.so and sets up the process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class MelbezaBaseApplicationTest {

    @Test
    public void startSetsDeviceInfoAndCrashHandler() {
        assertSame(RuntimeEnvironment.getApplication(), MelbezaBaseApplication.instance);
        assertEquals(Build.MODEL + "_" + Build.VERSION.RELEASE + "_melbeza_5.10.33", MelbezaBaseApplication.deviceInfo);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void crashIsWrittenToCrashLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        handler.setPassToDefault(false);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom-crash"));

        File log = new File(Environment.getExternalStorageDirectory(), "steel/crash/" + CrashHandler.CRASH_FILE_NAME);
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("boom-crash"));
    }
}
