/*
 * Reports HTTP failures through ApmLogger with device and app details attached. The static block
 * captures Build fields once at class load, and init fills in the app version and network access
 * once. Each report method returns early through shouldSkip, which holds until init has run, while
 * reporting is disabled, and when there is no network. Otherwise it builds a fresh map, adds the
 * common fields, and passes it on with source "http".
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melbeza.steel.libutils.net.NetManager;

import java.util.HashMap;

public class StatsReporter {

    private static final String TYPE_HTTP = "http";

    private static final String KEY_URL = "url";
    private static final String KEY_RESPONSE_CODE = "responseCode";
    private static final String KEY_MSG = "msg";
    private static final String KEY_CODE = "code";
    public static final String KEY_APP_VERSION_NAME = "app_version_name";
    public static final String KEY_APP_VERSION_CODE = "app_version_code";
    public static final String KEY_NETWORK_TYPE = "network_type";

    /**
     * Written last in init, after netManager, and volatile, so a thread that sees true also sees
     * netManager set.
     */
    private static volatile boolean initialized;
    private static NetManager netManager;
    private static final HashMap<String, String> deviceInfo = new HashMap<>();
    /**
     * Checked on every report; setDisabled can switch reporting off or back on at any time.
     */
    private static boolean disabled = false;
    /**
     * The versions stay empty strings if the package lookup fails.
     */
    private static String appVersionName = "";
    private static String appVersionCode = "";


    static {
        deviceInfo.put("BOARD", Build.BOARD);
        deviceInfo.put("BOOTLOADER", Build.BOOTLOADER);
        deviceInfo.put("BRAND", Build.BRAND);
        deviceInfo.put("CPU_ABI", Build.CPU_ABI);
        deviceInfo.put("CPU_ABI2", Build.CPU_ABI2);
        deviceInfo.put("DEVICE", Build.DEVICE);
        deviceInfo.put("DISPLAY", Build.DISPLAY);
        deviceInfo.put("FINGERPRINT", Build.FINGERPRINT);
        deviceInfo.put("HARDWARE", Build.HARDWARE);
        deviceInfo.put("HOST", Build.HOST);
        deviceInfo.put("ID", Build.ID);
        deviceInfo.put("MANUFACTURER", Build.MANUFACTURER);
        deviceInfo.put("MODEL", Build.MODEL);
        deviceInfo.put("PRODUCT", Build.PRODUCT);
        deviceInfo.put("RADIO", Build.getRadioVersion());
        deviceInfo.put("SERIAL", Build.SERIAL);
        deviceInfo.put("TYPE", Build.TYPE);
        deviceInfo.put("VERSION_RELEASE", Build.VERSION.RELEASE);
        deviceInfo.put("VERSION_SDK_INT", Integer.toString(Build.VERSION.SDK_INT));
    }

    /**
     * Idempotent: later calls return at once. A NameNotFoundException is only printed and still
     * marks the reporter initialized.
     */
    public synchronized static void init(Context context) {
        if (initialized) {
            return;
        }
        NetManager.init(context);
        netManager = NetManager.getInstance();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo pkgInfo;
        try {
            pkgInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersionName = pkgInfo.versionName;
            appVersionCode = Integer.toString(pkgInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        initialized = true;




    }

    /**
     * Added after the caller's own keys, so any clashing key takes the common value; the network
     * type is read fresh for each report.
     */
    private static void addCommonParams(HashMap<String, String> params) {
        params.putAll(deviceInfo);
        params.put(KEY_APP_VERSION_NAME, appVersionName);
        params.put(KEY_APP_VERSION_CODE, appVersionCode);
        params.put(KEY_NETWORK_TYPE, netManager.getNetworkType().toString());
    }

    public static void setDisabled(boolean disabled) {
        StatsReporter.disabled = disabled;
    }

    /**
     * ApmLogger then adds topic and source last, so those two always keep the values passed here.
     */
    private static void reportWithParams(HashMap<String, String> params, String topic, String source) {
        //追加通用参数
        addCommonParams(params);
        //上报
        ApmLogger.reportLog(topic, source, params);
    }


    private static boolean shouldSkip() {
        // Short-circuit order matters: until initialized is true, netManager may be null, so
        // initialized is tested first.
        return !initialized || disabled || !netManager.isNetworkConnected();
    }

    //http接口上报逻辑

    public static void reportHttpFail(String url, int httpCode, String httpErrorMsg) {
        if (shouldSkip()) {
            return;
        }
        //组装参数
        HashMap<String, String> params = new HashMap<>();
        // For example, a 404 is stored as responseCode "404" under topic http_fail.
        params.put(KEY_URL, url);
        params.put(KEY_RESPONSE_CODE, String.valueOf(httpCode));
        params.put(KEY_MSG, httpErrorMsg);
        //发送
        reportWithParams(params, "http_fail", TYPE_HTTP);
    }

    public static void reportHttpException(String url, Throwable e) {
        if (shouldSkip()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_URL, url);
        // A null exception message is stored as a null value, which the value rewrite in ApmLogger
        // skips.
        params.put(KEY_MSG, e.getMessage());
        reportWithParams(params, "http_exception", TYPE_HTTP);
    }


    public static void reportBusinessFail(String url, String errCode, String errMsg) {
        if (shouldSkip()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_URL, url);
        // Business failures carry the errCode string under code rather than responseCode.
        params.put(KEY_CODE, errCode);
        params.put(KEY_MSG, errMsg);
        reportWithParams(params, "http_business_fail", TYPE_HTTP);
    }


}
