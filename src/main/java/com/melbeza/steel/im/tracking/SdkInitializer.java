package com.melbeza.steel.im.tracking;

import android.app.Application;

import com.melbeza.steel.image.cache.FrescoHelper;

/**
 * Start-up of the outside SDKs, called once from ImApplication.onCreate.
 * Analytics reports through UmengTracker; the image cache is Fresco. The ad-conversion, share,
 * account and security SDKs are not part of this build, so their steps set nothing up.
 */
public class SdkInitializer {

    /** Disk cache of the image pipeline, in MB. */
    private static final int IMAGE_DISK_CACHE_MB = 100;

    public static void initUmeng(Application application) {
        UmengTracker.setApplication(application);
    }

    public static void initBaiduAction(Application application) {
        // The ad-conversion SDK is not part of this build.
    }

    public static void initShare(Application application) {
        // Sharing goes through ShareHelper, which needs no set-up.
    }

    public static void initImageCache(Application application) {
        FrescoHelper.initFresco(application, IMAGE_DISK_CACHE_MB);
    }

    public static void initAccountSdk(Application application) {
        // Login runs on the hosted login page (LoginWebViewActivity); no account SDK is set up.
    }

    public static void initSecurity(Application application) {
        // The security SDK is not part of this build.
    }
}
