package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.melbeza.steel.libutils.MelbezaBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The version code that the update check sends, read from a package's version name: major << 24,
 * minor << 16, patch << 8, and with four or more parts the last one added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class SystemUtilsVersionTest {

    private static long codeOf(String versionName) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.versioned";
        info.versionName = versionName;
        shadowOf(context.getPackageManager()).installPackage(info);
        return SystemUtils.getAppVersion("com.example.versioned", context);
    }

    @Test
    public void twoPartVersionNameCountsTheMissingPatchAsZero() {
        assertEquals((5L << 24) + (10 << 16), codeOf("5.10"));
        assertEquals(codeOf("5.10.0"), codeOf("5.10"));
    }
}
