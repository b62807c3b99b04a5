/*
 * Static Android helpers for process identity, package and version lookup, top-activity checks,
 * soft-keyboard control, URI-to-file conversion, logging and small value conversions. Process
 * name, app process name, the steel package version name and the main-process verdict are cached
 * in static fields after the first successful lookup, so later calls skip the system queries.
 * isMainProcess builds on getProcessName and getAppProcessName, and delayed keyboard work goes
 * through runOnceOnTimer on a one-shot Timer thread.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统工具。
 *
 */
public class SystemUtils {

    /**
     * Cached name of the current process; it is set only when ActivityManager lists this pid, so
     * the /proc fallback result is never stored here.
     */
    private static String runningProcessName;
    private static String appProcessName;
    /**
     * Holds "" after a failed lookup, which TextUtils.isEmpty treats as not cached, so a missing
     * package is queried again on each call.
     */
    private static String steelVersionName;
    /**
     * Tri-state cache for isMainProcess: -1 means not yet computed, 0 means not the main process,
     * 1 means the main process.
     */
    private static int mainProcessState = -1;

    /**
     * Matches this process's pid against the running app processes and caches the name on a hit;
     * with no ActivityManager it returns "" at once, and with no match it reads
     * /proc/<pid>/cmdline on every call.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(runningProcessName)) {
            return runningProcessName;
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    runningProcessName = process.processName;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(runningProcessName)) {
            return readProcessCmdline();
        } else {
            return runningProcessName;
        }
    }

    /**
     * Sets the hardware-acceleration window flag only if the reflective field lookup found it,
     * since -1 signals failure.
     */
    public static void setHardwareAccelerated(Activity activity) {
        int flag = getHardwareAccelerationFlag();
        if (flag != -1) {
            activity.getWindow().setFlags(flag, flag);
        }
    }

    /**
     * Reads the process name declared in this package's ApplicationInfo; a NameNotFoundException
     * returns "" without caching, so the lookup repeats next time.
     */
    public static String getAppProcessName(Context context) {
        if (!TextUtils.isEmpty(appProcessName)) {
            return appProcessName;
        }
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            appProcessName = appInfo.processName;
            return appProcessName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Joins the version name and code with a dot, e.g. name "2.1" with code 35 gives "2.1.35"; a
     * missing package throws NameNotFoundException to the caller.
     */
    public static String getVersionNameWithCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // 这里可能会为null
        return pi == null ? null : pi.versionName + "." + pi.versionCode;
    }

    public static String getSteelVersionName(Context context) {
        if (!TextUtils.isEmpty(steelVersionName)) {
            return steelVersionName;
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("com.melbeza.steel", 0);
            steelVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            steelVersionName = "";
        }
        return steelVersionName;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // 这里可能会为null
        return pi == null ? null : pi.versionName;
    }

    /**
     * Once computed, the answer is fixed for the life of the process, including a false caused by
     * an empty process name.
     */
    public static boolean isMainProcess(Context context) {
        if (SystemUtils.mainProcessState >= 0){
            return SystemUtils.mainProcessState == 1;
        }
        String processName = SystemUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            SystemUtils.mainProcessState = 0;
            return false;
        }
        String appProcessName = SystemUtils.getAppProcessName(context);
        String packageName = context.getPackageName();
        // The process counts as main when its name equals either the manifest process name or the
        // package name, so a package with a custom main process name still matches.
        boolean mainProcess = processName.equals(appProcessName) ||  processName.equals(packageName);
        if (mainProcess) {
            SystemUtils.mainProcessState = 1;
        } else{
            SystemUtils.mainProcessState = 0;
        }
        return mainProcess;
    }

    /**
     * True if either the top activity's class name or its package starts with the steel prefix, so
     * a steel activity hosted in another package also counts.
     */
    public static boolean isSteelActivityOnTop(Context context) {
        ComponentName topActivityComponent = getTopActivityComponent(context);
        if (topActivityComponent != null) {
            String activity = topActivityComponent.getClassName();
            String packageName = topActivityComponent.getPackageName();

            return
                    (activity != null && activity.startsWith("com.melbeza.steel"))
                            || (packageName != null && packageName.startsWith("com.melbeza.steel"));
        }
        return false;
    }

    /**
     * Asks for the single front task; any failure, such as a missing ActivityManager or an empty
     * task list, is swallowed and yields null.
     */
    public static ComponentName getTopActivityComponent(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            return am.getRunningTasks(1).get(0).topActivity;
        } catch (Exception e) {
        }
        return null;
    }


    public static void logDebugMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            LogUtils.logDebug("melbeza", message.toString());
        }
    }

    public static String getTopActivityClassName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            return am.getRunningTasks(1).get(0).topActivity.getClassName();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED by reflection; getInt ignores its
     * argument for a static field, and any lookup or access failure is logged and returns -1.
     */
    private static int getHardwareAccelerationFlag() {
        try {
            Class<WindowManager.LayoutParams> clazz = WindowManager.LayoutParams.class;
            Field field = clazz.getField("FLAG_HARDWARE_ACCELERATED");
            int flag = field.getInt(WindowManager.LayoutParams.class);
            return flag;
        } catch (IllegalArgumentException e) {
            logDebugMessage( e.getMessage());
        } catch (IllegalAccessException e) {
            logDebugMessage(e.getMessage());
        } catch (SecurityException e) {
            logDebugMessage(e.getMessage());
        } catch (NoSuchFieldException e) {
            logDebugMessage(e.getMessage());
        }

        return -1;
    }

    /**
     * Builds the name from bytes of the cmdline file, stopping at the first NUL (the argument
     * separator) or at end of stream, so only the first argument is returned; any failure yields
     * "".
     */
    private static String readProcessCmdline() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + android.os.Process.myPid() + "/cmdline")));

            StringBuilder processName = new StringBuilder();
            int c;
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static void logInfoMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            LogUtils.logInfo("melbeza", message.toString());
        }
    }

    public static int dpToPx(int dp) {
        return DeviceInfo.dpToPx(dp);
    }

    public static int pxToDp(int px) {
        return DeviceInfo.dpToPx(px);
    }

    public static float pxToDpFloat(float dpValue) {
        return DeviceInfo.dpToPxFloat(dpValue);
    }

    public static float dpToPxFloat(float dp) {
        return DeviceInfo.dpToPxFloat(dp);
    }

    /**
     * Changes the caller's intent in place by restricting it to the steel package, then sends it
     * as an ordered broadcast with no receiver permission.
     */
    public static void sendBroadcastToSteel(Context context, Intent intent) {
        intent.setPackage("com.melbeza.steel");
        context.sendOrderedBroadcast(intent, null);
    }

    public static String getFilePathFromUri(String uri, Context context) {
        File file = uriToFile(uri, context);
        return file != null ? file.getAbsolutePath() : null;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void logThrowable(Throwable t) {
        if (t != null) {
            LogUtils.logDebug("melbeza", "", t);
        }
    }

    /**
     * Handles three cases: a content URI is resolved through its DATA column, a file URI uses its
     * path, and any other string is taken as a plain filesystem path.
     */
    public static File uriToFile(String uri, Context context) {
        // uri -> file
        Uri contentUri = Uri.parse(uri);
        File file;
        if (contentUri != null && contentUri.getScheme() != null && contentUri.getScheme().equals("content")) {
            String[] filePathColumns = {MediaStore.MediaColumns.DATA};
            Cursor c = context.getContentResolver().query(contentUri, filePathColumns, null, null, null);
            if (c == null) {
                return null;
            }
            int columnIndex;
            try {
                // Closes the cursor before rethrowing so a provider without a DATA column does not
                // leak it.
                columnIndex = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            } catch (IllegalArgumentException e) {
                c.close();
                throw e;
            }
            // An empty result returns null, as does an empty stored path; a stored path that does
            // not exist is replaced by its last segment, giving a path relative to the working
            // directory.
            if (c.moveToFirst()) {
                String imagePath = c.getString(columnIndex);
                c.close();
                if (TextUtils.isEmpty(imagePath)) {
                    return null;
                }
                file = new File(imagePath);
                if (!file.exists()) {
                    // fall back to the last path segment of the stored path
                    file = new File(Uri.parse(imagePath).getLastPathSegment());
                }
            } else {
                c.close();
                file = null;
            }
        } else if (contentUri != null && contentUri.getScheme() != null && contentUri.getScheme().equals("file")) {
            file = new File(contentUri.getPath());
        } else {
            file = new File(uri);
        }
        return file;
    }

    /**
     * 获取外接存储的路径
     * 当存储卡未挂载时返回null
     * @return path(String), null if sdcard is unavailable
     */
    public static String getExternalStoragePath() {
        // Returns null unless the state is exactly MEDIA_MOUNTED, so read-only media also gives
        // null.
        File file = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = Environment.getExternalStorageDirectory();
        }
        return file != null ? file.toString() : null;
    }

    /**
     * 回到手机桌面。
     */
    public static void goToHome(Activity activity) {
        // Starts the launcher as a new task; if no home activity can be started, the caller's task
        // is moved to the back instead.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(intent);
        } catch (Exception ex) {
            activity.moveTaskToBack(true);
        }
    }

    public static long getVersionCodeOfPackage(String packageName, Context context) {
        long versionCode = Integer.MAX_VALUE;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;

            if (!TextUtils.isEmpty(versionName)) {
                String[] split = versionName.split("\\.");

                int length = split.length;
                if (length < 4) { // fewer than 4 parts; a missing minor or patch part counts as 0
                    versionCode = (long) (Integer.valueOf(split[0]) << 24) +
                            (length > 1 ? Integer.valueOf(split[1]) << 16 : 0) +
                            (length > 2 ? Integer.valueOf(split[2]) << 8 : 0);
                } else { // 4 or more parts, the last one is added
                    versionCode = (long) (Integer.valueOf(split[0]) << 24) +
                            (Integer.valueOf(split[1]) << 16) +
                            (Integer.valueOf(split[2]) << 8) +
                            (Integer.valueOf(split[length - 1]));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Deprecated
    public static void scheduleViewTask(Context context, View view) {
        // Runs the keyboard task once after 300 ms on a timer thread.
        runOnceOnTimer(new ShowSoftInputTask(context, view), 300);
    }

    /**
     * Runs task once on a new Timer thread after delay ms; the timer and its thread end after it.
     */
    private static void runOnceOnTimer(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Cancelling in finally ends the timer thread even when the task throws, so
                    // each call leaves no thread behind.
                    timer.cancel();
                }
            }
        }, delay);
    }

    /**
     * 判断是否都是中文字符。
     *
     */
    public static boolean isChineseOnly(String characters) {
        // An empty string passes the loop untouched and returns true; only null returns false.
        if (characters == null) {
            return false;
        }
        char[] charArray = characters.toCharArray();
        for (char c : charArray) {
            if (!isChineseCharacter(c)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isChineseCharacter(char c) {
        // Checks the range 0x4E00 to 0x9FBF inclusive, so characters outside it, including
        // supplementary-plane ones stored as surrogate pairs, fail.
        return (c >= 0x4E00) && (c <= 0x9FBF);
    }

    /**
     * Returns an explicit copy of the intent only when exactly one service matches; zero or
     * several matches give null, and the caller's intent is left unchanged.
     */
    public static Intent resolveServiceIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        Intent resolvedIntent = new Intent(intent);
        resolvedIntent.setComponent(component);
        return resolvedIntent;
    }

    /**
     * 延迟显示输入法（InputMethodManager.showSoftInput）。
     *
     */
    public static void showSoftInputDelayed(Context context, View view, long delay) {
        // A positive delay shows the keyboard later on the timer thread; zero or a negative delay
        // calls showSoftInput at once on the caller's thread.
        if (delay > 0) {
            runOnceOnTimer(new ShowSoftInputTaskCopy(context, view), delay);
        } else {
            InputMethodManager keyboard = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(view, 0);
        }
    }

    public static boolean hideSoftInput(Context context, View view) {
        InputMethodManager keyboard = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns the result of hideSoftInputFromWindow for the view's window token.
        return keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 检查是否有Intent匹配的Activity存在。Query the system for Activities that handle the
     * Intent.
     *
     */
    public static boolean hasActivityForIntent(Context context, Intent intent, int flags) {
        PackageManager pm = context.getPackageManager();
        // The caller's flags are passed straight through to queryIntentActivities and shape which
        // activities match.
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, flags);
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return false;
    }

    /**
     * Appends to {@code target} each element of {@code elementsToAdd} that {@code target}
     * did not contain before the call.
     */
    public static <E> void addAllIfAbsent(List<E> target, List<? extends E> elementsToAdd) {
        if (elementsToAdd == null || elementsToAdd.isEmpty()) {
            return;
        }
        // The set is a snapshot of target taken before any additions, so duplicates inside
        // elementsToAdd are all appended, e.g. target [a] with [b, b] becomes [a, b, b].
        Set<E> destSet = new HashSet<E>(target);
        for (E e : elementsToAdd) {
            if (!destSet.contains(e)) {
                target.add(e);
            }
        }
    }

    /**
     * @return {@code true} if the arguments are equal to each other
     * and {@code false} otherwise.
     * @see Object#equals(Object)
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static @Nullable String emptyToNull(String string) {
        return TextUtils.isEmpty(string) ? null : string;
    }


    public static String formatDecimal(double decimal) {
        // Always prints two decimals and at least one integer digit, with no grouping, and rounds
        // half up, e.g. 0.125 gives "0.13" and 1.5 gives "1.50"; the decimal separator follows the
        // default locale.
        DecimalFormat format = new DecimalFormat("######0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(decimal);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    /** 已安装包的版本号（versionCode） */
    public static long getAppVersion(String packageName, Context context) {
        // Returns the packed value from getVersionCodeOfPackage, not the package's declared
        // versionCode.
        return getVersionCodeOfPackage(packageName, context);
    }

    public static int getAppBuild() {
        // Returns the compile-time VERSION_CODE constant from BuildConfig rather than querying
        // PackageManager.
        return com.melbeza.steel.BuildConfig.VERSION_CODE;
    }

    public static boolean hideKeyboard(Activity activity, View view) {
        return hideSoftInput(activity, view);
    }
}
