// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: the native log file appender. Without its native library, opening the
// appender keeps nothing and the messages go to android.util.Log.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_DEBUG = 1;
    public static final int AppednerModeAsync = 0;

    private static boolean consoleLogOpen;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix) {
    }


    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    @Override
    public void logV(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    @Override
    public void logD(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
