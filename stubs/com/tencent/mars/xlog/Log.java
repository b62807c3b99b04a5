// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: the logging front of Mars; messages go to the LogImp set, else to
// android.util.Log. A message with arguments is a String.format pattern; a Throwable among the
// arguments is logged with its stack trace.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void logV(String tag, String msg);

        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }


    private static String format(String format, Object... args) {
        String msg = format;
        if (args != null && args.length > 0) {
            Throwable throwable = null;
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    throwable = (Throwable) arg;
                }
            }
            try {
                msg = String.format(format, args);
            } catch (RuntimeException e) {
                msg = format;
            }
            if (throwable != null) {
                msg = msg + "  " + android.util.Log.getStackTraceString(throwable);
            }
        }
        return msg;
    }

    public static void v(String tag, String format, Object... args) {
        String msg = format(format, args);
        if (logImp != null) {
            logImp.logV(tag, msg);
        } else {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String format, Object... args) {
        String msg = format(format, args);
        if (logImp != null) {
            logImp.logD(tag, msg);
        } else {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String format, Object... args) {
        String msg = format(format, args);
        if (logImp != null) {
            logImp.logI(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String format, Object... args) {
        String msg = format(format, args);
        if (logImp != null) {
            logImp.logW(tag, msg);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String format, Object... args) {
        String msg = format(format, args);
        if (logImp != null) {
            logImp.logE(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }
}
