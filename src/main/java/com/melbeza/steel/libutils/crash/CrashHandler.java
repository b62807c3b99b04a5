/*
 * Uncaught-exception handler that turns a crash into a text report and then, by default, hands the
 * crash on to the handler installed before it. The report joins a timestamp and thread, the top
 * activity from ActivityStack, account fields, getDeviceInfo output and the stack trace. It is
 * appended to crash.log on external storage and sent to Umeng. For an UnsatisfiedLinkError, a
 * second note about the app's lib directory is written and reported the same way. Failures while
 * reporting are logged and never skip the delegation step.
 */
package com.melbeza.steel.libutils.crash;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.NetworkUtils;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 捕获项目未捕获{@link Throwable}，完成异常日志记录
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler defaultHandler;
    public static final String CRASH_FILE_NAME = "crash.log";
    /**
     * The log sits at the external storage path plus /steel/crash/crash.log and is appended to on
     * every crash; nothing here truncates it.
     */
    private static final String CRASH_DIR = "/steel/crash/";
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True unless setPassToDefault(false) is called; when false, only this handler's reporting
     * runs.
     */
    private boolean passToDefault;
    /**
     * 存放应用上下文
     */
    private Context appContext;

    public CrashHandler(Context context) {
        this.passToDefault = true;
        // Captures the handler in place at construction, so this object must be created before it
        // is itself installed as the default.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.appContext = context.getApplicationContext();
    }

    public void setPassToDefault(boolean passToDefault) {
        this.passToDefault = passToDefault;
    }

    public String getAccountInfo(Context context) {
        AccountHelper.Account account = AccountHelper.getInstance(context).getAccount();
        if (account != null) {
            // Formatted as id : company : phone; an empty string when no account is stored.
            return account.getId() + " : " + account.getCompanyName()
                    + " : " + account.getPhone();
        }
        return "";
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        StringBuilder str = new StringBuilder();
        ByteArrayOutputStream baos = null;
        PrintStream printStream = null;
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            // printStackTrace already writes the Caused by sections of the cause chain.
            e.printStackTrace(printStream);
            byte[] data = baos.toByteArray();

            Throwable cause = e.getCause();
            // 循环着把所有的异常信息写入printStream中
            while (cause != null) {
                cause.printStackTrace(printStream);
                cause = cause.getCause();
            }
            // Header line with the time in yyyy-MM-dd HH:mm:ss form, the thread name and the
            // thread id.
            str.append("Exception time:" + TIME_FORMAT.format(new Date()) + " Thread Name:" + t.getName() + " Thread id:" + t.getId() + "\n");

            List<Activity> activities = ActivityStack.getInstance().getActivities();
            if (activities != null && activities.size() > 0) {
                // The last entry of the list is reported as the current page; this is skipped when
                // the list is null or empty.
                Activity activity = activities.get(activities.size() - 1);
                str.append("current pageName: " + activity.getComponentName() + "\n");
            }

            str.append(getAccountInfo(appContext) + "\n");
            str.append(getDeviceInfo(appContext) + "\n");

            // Decoded with the platform default charset.
            str.append(new String(data) + "\n");
            writeCrashLog(str.toString());

            MobclickAgent.reportError(appContext, str.toString());
        } catch (Exception ex) {
            // An exception while building or writing ends the report but not the native-library
            // check or the delegation below.
            SystemUtils.logThrowable(ex);
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e1) {
                SystemUtils.logThrowable(e1);
            }
        }
        StringBuffer sb = new StringBuffer("");
        // Checks only the error itself and its direct cause, not deeper causes.
        if (e instanceof UnsatisfiedLinkError || (e.getCause() != null && e.getCause() instanceof UnsatisfiedLinkError)) {
            // This relies on instance having been set in MelbezaBaseApplication.onCreate.
            ApplicationInfo info = MelbezaBaseApplication.instance.getApplicationInfo();
            if (info != null && !TextUtils.isEmpty(info.dataDir)) {
                // Looks for a lib entry under the app data directory and, through its canonical
                // path, checks whether a link there points at something that exists.
                File f = new File(info.dataDir, "lib");
                if (f.exists()) {
                    try {
                        File canonicalFile = f.getCanonicalFile();
                        if (canonicalFile.exists()) {
                            sb.append("lib is exists,").append("absolute path:").append(f.getAbsolutePath()).append(",").append("canonical path:").append(canonicalFile.getAbsolutePath());
                        } else {
                            sb.append("lib is exists ,").append("absolute path:").append(f.getAbsolutePath()).append(",").append("but canonical path:").append(f.getCanonicalPath()).append(" is not exists!");
                        }
                    } catch (IOException ex) {
                        // An IOException from resolving the path becomes the note itself.
                        sb.append(ex.getMessage()).append("\r\n").append(" try catch block.");
                    }
                } else {
                    sb.append("lib is not exists !");
                }
            }
        }
        // Nothing extra is written when the error is not a link error or the data directory is
        // unknown.
        if (sb.length() > 0) {
            try {
                writeCrashLog(sb.toString() + "\n");
                MobclickAgent.reportError(appContext, sb.toString());
            } catch (Exception ex) {
                SystemUtils.logThrowable(ex);
            }
        }

        if (passToDefault) {
            // Runs last, so the report is already written and sent before the previous handler
            // acts.
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void dumpHprof() {
        // The ssss pattern pads seconds to four digits, so 7 seconds prints as 0007.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ssss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);

        // Dumps only when external storage is mounted; each call writes one file to dump.gc at the
        // storage root, named by the time.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = new File(Environment.getExternalStorageDirectory().getPath() + "/dump.gc/");
            if (!path.exists()) {
                path.mkdirs();
            }
            String fileName = path.getAbsolutePath();
            if (!fileName.endsWith("/")) {
                fileName += "/";
            }
            fileName += str + ".hprof";
            try {
                Debug.dumpHprofData(fileName);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void writeCrashLog(String str) {
        // Skips writing without notice when external storage is not writable.
        if (!FileUtils.isExternalStorageWritable()) {
            return;
        }
        String externalStoragePath = SystemUtils.getExternalStoragePath();
        String crashPath = externalStoragePath + CRASH_DIR + CRASH_FILE_NAME;
        File file = new File(crashPath);
        FileWriter fileWriter = null;
        try {
            if (!file.exists()) {
                // 因为createNewFile操作不会创建目录，因此要先创建父目录
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // Opened in append mode, so each crash adds to the end of the file.
            fileWriter = new FileWriter(file, true);
            fileWriter.write(str);
            fileWriter.flush();
            fileWriter.close();
            fileWriter = null;
        } catch (IOException e) {
            SystemUtils.logThrowable(e);
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError during the write is logged like an I/O failure.
            SystemUtils.logThrowable(e);
        } finally {
            //写入过程出现异常时在此关闭
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    SystemUtils.logThrowable(e);
                }
            }
        }
    }

    /**
     * Builds one comma-separated line; for example, versionName 2.1, versionCode 21, model Pixel
     * and release 13 on Wi-Fi give label2.1,21,labelPixel,label13,Wifi, where each label is a
     * string resource.
     */
    public String getDeviceInfo(Context context) {
        StringBuilder deviceInfo = new StringBuilder();

        try {
            // If the package lookup fails, the version fields are left out and nothing is logged.
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            deviceInfo.append(context.getString(R.string.feedback_type))
                    .append(pi.versionName);
            deviceInfo.append(",");
            deviceInfo.append(pi.versionCode);
            deviceInfo.append(",");
        } catch (Exception e) {
        }
        // Reads the static fields filled in MelbezaBaseApplication.onCreate; before that, their
        // placeholder texts appear.
        deviceInfo.append(context.getString(R.string.feedback_type))
                .append(MelbezaBaseApplication.deviceName);
        deviceInfo.append(",");
        deviceInfo.append(context.getString(R.string.feedback_system))
                .append(MelbezaBaseApplication.hardwareVersion);
        deviceInfo.append(",");

        String netDesc = "";
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context.getApplicationContext());
        if (networkType == NetworkUtils.NetworkType.NOTHING) {
            netDesc = "No network connection";
        } else if (networkType == NetworkUtils.NetworkType.WIFI) {
            netDesc = "Wifi";
        } else {
            // Neither no network nor Wi-Fi, so the APN name describes the mobile link; a null APN
            // gives a fixed fallback text.
            NetworkUtils.NetworkApn apn = NetworkUtils.getApn(context.getApplicationContext());
            if (apn != null) {
                netDesc = apn.name;
            } else {
                netDesc = "UNKNOWEN APN";
            }
        }
        deviceInfo.append(netDesc);
        return deviceInfo.toString();
    }
}
