/*
 * Application class that loads the native library and publishes itself and its context through
 * static fields. It also installs the crash handler, fills the device and version strings, and
 * prepares the monitor service intent. attachBaseContext sets the context fields before onCreate,
 * and onCreate then sets instance, so code that reads instance, such as CrashHandler, needs
 * onCreate to have run. One optional StateListener receives foreground changes pushed through
 * notifyStateListener.
 */
package com.melbeza.steel.libutils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melbeza.steel.libutils.business.NetworkStateMonitor;
import com.melbeza.steel.libutils.business.MelbezaService;
import com.melbeza.steel.libutils.crash.CrashHandler;
import com.melbeza.steel.libutils.utils.SystemUtils;

public class MelbezaBaseApplication extends Application {

    static {
        try {
            // A missing library is swallowed here, so a later call to initDaemon or
            // getCLanguageString throws UnsatisfiedLinkError instead.
            System.loadLibrary("utility");
        } catch (UnsatisfiedLinkError e) {
            // 本地库不可用时忽略
        }
    }

    public static MelbezaBaseApplication instance;
    /** 应用 Context，在 attachBaseContext 时设置，URL 配置类初始化时要用 */
    public static Context appContext;
    public static Context sAppContext;
    /**
     * Placeholders kept until initDeviceInfo replaces them in onCreate; the crash report reads
     * these fields.
     */
    public static String hardwareVersion = "No hardware version";
    public static String deviceName = "No device name";
    public static String appVersion = "";

    public static String deviceInfo = "";

    private Intent serviceIntent;
    private StateListener stateListener;
    private String getVersionName() {
        PackageManager packageManager = this.getPackageManager();
        String version = "";
        try {
            version = packageManager.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SystemUtils.logThrowable(e);
        }
        return version;
    }

    private void initDeviceInfo() {
        hardwareVersion = Build.VERSION.RELEASE;
        deviceName = Build.MODEL;
        // For example, model "Pixel", release "13" and version "2.1" give "Pixel_13_melbeza_2.1".
        // The version part is empty if the package lookup fails.
        deviceInfo = deviceName + "_" + hardwareVersion + "_melbeza_" + getVersionName();
    }

    /** 初始化服务 */
    private void initMonitorService() {
        // Registers the network monitor under this action string; the intent is only built here,
        // and the service starts when startMonitorService is called after onCreate.
        MelbezaService.register("com.melbeza.statemonitor_action", new NetworkStateMonitor(this));
        serviceIntent = new Intent(this, MelbezaService.class);
    }

    /** 启动服务 */
    public void startMonitorService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
        sAppContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Installed before the rest of the setup so failures in it are handled; the handler
        // captures whatever default handler is in place at this point.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        initDeviceInfo();
        initMonitorService();
    }

    public native void initDaemon();

    public native String getCLanguageString();

    public void setStateListener(StateListener listener) {
        // Replaces any earlier listener; passing null turns notifications off.
        this.stateListener = listener;
    }

    public void notifyStateListener(boolean isForeground) {
        if (stateListener != null) {
            stateListener.onStateChanged(isForeground);
        }
    }
}
