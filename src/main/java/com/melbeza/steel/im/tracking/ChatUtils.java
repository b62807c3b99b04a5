/*
 * Static helpers for chat screens. They build relative message time labels, append and detect a
 * self/other marker on message text, format byte sizes, convert units, render a TextView into a
 * Drawable and query a few system states. Both time formatters find the start of the current day
 * at a fixed UTC+8 offset through getDayStartMillis. They then pick a day prefix or a date pattern
 * from the distance to that start. Labels and patterns come from lazily filled static fields.
 */
package com.melbeza.steel.im.tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtils {

    public static final String TAG = "IMUtil";
    /**
     * The fixed offset puts day boundaries at midnight UTC+8, whatever the device time zone.
     */
    private static final long BEIJING_OFFSET_MILLIS = 28800000L; // 8 hours in milliseconds
    private static final String dayKeyPattern = "yyyyMMdd";
    private static final String timePattern = "HH:mm";

    private static String fullDatePattern;
    private static String shortDatePattern;
    private static String todayPrefix;
    private static String yesterdayPrefix;

    private static String spareLabelL;
    private static String spareLabelP;
    private static String spareLabelQ;
    private static String spareLabelR;
    private static String spareLabelS;
    private static String spareLabelT;
    private static String spareLabelU;

    /**
     * Markers appended to message text by markSelfFlag, detected by isSelfMessage and removed by
     * stripSelfFlags.
     */
    private static final String SELF_FLAG = "&!@#wxSelfFlag_SELF";
    private static final String OTHER_FLAG = "&!@#wxSelfFlag_OTHER";
    private static String dayBeforeYesterdayPrefix;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The pattern getters run during static initialization. This works because the pattern fields
     * above are declared without initializers, so they are not reset after the getters fill them.
     */
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat(
            getFullDatePattern(),
            Locale.getDefault());
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat(
            getShortDatePattern(),
            Locale.getDefault());
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern, Locale.getDefault());
    private static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    /**
     * Returns "" for a non-positive messageTime.
     */
    public static String formatChatTime(long messageTime, long currentTime) {
        String displayTime = "";
        if (messageTime > 0) {
            long todayDayStartTime = getDayStartMillis(currentTime);
            long diff = todayDayStartTime - messageTime;
            // The window runs from 48 hours before today's start to just under 24 hours after it.
            // Inside it the result is H:mm, prefixed for yesterday or the day before; today has no
            // prefix. For example, a message at 23:30 the previous day gives diff 1800000 and "昨天
            // 23:30".
            if (diff <= 2 * 86400000L && diff > -86400000L) {
                // Hour and minute come from the UTC+8-shifted epoch time. The hour is not
                // zero-padded, so 9:05 rather than 09:05.
                long time = messageTime + BEIJING_OFFSET_MILLIS;
                // 计算小时倍数以0到23
                long hour = (time % 86400000L) / (60 * 60 * 1000);
                // 计算分钟倍数以0到59
                long minute = (time % (60 * 60 * 1000)) / (60 * 1000);
                displayTime = hour + ":";
                if (minute < 10) {
                    displayTime += "0" + minute;
                } else {
                    displayTime += minute;
                }
                if (diff > 0) {
                    if (diff <= 86400000L) {
                        displayTime = getYesterdayPrefix() + displayTime;
                    } else if (diff <= 2 * 86400000L) {
                        displayTime = getDayBeforeYesterdayPrefix() + displayTime;
                    }
                }
            } else {
                // The fields resolve leniently: day 0 of January becomes December 31 of the
                // previous year, at the current GMT time of day. Messages after that instant use
                // fullDateFormat and older ones shortDateFormat, though both getters supply
                // yy/MM/dd.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                if (calendar != null) {
                    calendar.set(Calendar.DAY_OF_MONTH, 0);
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    todayDayStartTime = calendar.getTimeInMillis();
                }

                Date date = new Date(messageTime);
                long yearDiff = todayDayStartTime - messageTime;
                if (yearDiff < 0) {
                    displayTime = fullDateFormat.format(date);
                } else {
                    displayTime = shortDateFormat.format(date);
                }
            }
        }
        return displayTime;
    }

    /**
     * Each lazy getter fills its field on first use, and again whenever it is empty.
     */
    private static String getFullDatePattern() {
        if (TextUtils.isEmpty(fullDatePattern)) {
            fullDatePattern = "yy/MM/dd";
        }
        return fullDatePattern;
    }

    private static String getShortDatePattern() {
        if (TextUtils.isEmpty(shortDatePattern)) {
            shortDatePattern = "yy/MM/dd";
        }
        return shortDatePattern;
    }

    private static String getYesterdayPrefix() {
        if (TextUtils.isEmpty(yesterdayPrefix)) {
            yesterdayPrefix = "昨天" + " ";
        }
        return yesterdayPrefix;
    }

    private static String getTodayPrefix() {
        if (TextUtils.isEmpty(todayPrefix)) {
            todayPrefix = "今天" + " ";
        }
        return todayPrefix;
    }

    private static String getDayBeforeYesterdayPrefix() {
        if (TextUtils.isEmpty(dayBeforeYesterdayPrefix)) {
            dayBeforeYesterdayPrefix = "前天" + " ";
        }
        return dayBeforeYesterdayPrefix;
    }

    /**
     * Like formatChatTime, but today gets the 今天 prefix and times are zero-padded. Messages
     * outside the window show MM-dd HH:mm. The day window uses UTC+8, while the formatters use the
     * device time zone.
     */
    public static String formatMessageTime(long messageTime, long currentTime) {
        String displayTime = "";
        if (messageTime > 0) {
            Date date = new Date(messageTime);
            long todayDayStartTime = getDayStartMillis(currentTime);
            long diff = todayDayStartTime - messageTime;
            if (diff <= 2 * 86400000L && diff > -86400000L) {
                displayTime = timeFormat.format(date);
                if (diff <= 0) {
                    displayTime = getTodayPrefix() + displayTime;
                } else if (diff <= 86400000L) {
                    displayTime = getYesterdayPrefix() + displayTime;
                } else if (diff <= 2 * 86400000L) {
                    displayTime = getDayBeforeYesterdayPrefix() + displayTime;
                }
            } else {
                displayTime = monthDayTimeFormat.format(new Date(messageTime));
            }
        }
        return displayTime;
    }


    /**
     * A new formatter is built on each call rather than sharing a static one.
     */
    private static String formatDayKey(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                dayKeyPattern,
                Locale.getDefault());
        return dateFormat.format(date);
    }


    /**
     * Removes every occurrence of both markers; null or empty input gives "".
     */
    private static String stripSelfFlags(String strText) {
        if (TextUtils.isEmpty(strText)) {
            return "";
        } else {
            return strText.replace(SELF_FLAG, "").replace(OTHER_FLAG, "");
        }
    }

    private static long getDayStartMillis(long time) {
        long realTime = time + BEIJING_OFFSET_MILLIS;
        // Subtracts the hours, minutes and seconds of the shifted time, then removes the offset;
        // sub-second milliseconds are kept. For example, time 1000000 gives realTime 29800000
        // (8h16m40s) and a result of -28800000, which is midnight UTC+8.
        return realTime - (realTime % 86400000L / (60 * 60 * 1000)) * (60 * 60 * 1000) - (realTime % (60 * 60 * 1000) / (60 * 1000)) * (60 * 1000) - (realTime % (60 * 1000) / 1000) * 1000 - BEIJING_OFFSET_MILLIS;
    }

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 14sp at scale
        // 2.75 gives 38.5 + 0.5, which becomes 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * True only when SELF_FLAG appears somewhere in the text; OTHER_FLAG and unmarked text both
     * give false.
     */
    public static boolean isSelfMessage(String text) {

        if (!TextUtils.isEmpty(text) &&
                text.indexOf(SELF_FLAG) != -1) {
            return true;
        }
        return false;
    }

    /**
     * 判断APP是否在前台运行
     */
    public static boolean isAppInForeground(Context pContext) {
        ActivityManager manager = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the package of the most recent task's top activity with this app's package.
        List<ActivityManager.RunningTaskInfo> recentTasks = manager.getRunningTasks(1);
        return !recentTasks.isEmpty() && recentTasks.get(0).topActivity.getPackageName().equals(pContext.getPackageName());
    }

    /**
     * Removes the first (size - maxSize) elements in iteration order; for a 5-element set with
     * maxSize 3, the first 2 go. Elements are collected before removal, so the set is not modified
     * while it is being iterated.
     */
    public static void trimSet(Set set, int maxSize) {
        if (set != null && set.size() > maxSize) {
            int removeCount = set.size() - maxSize;
            Object[] objects = new Object[removeCount];
            int i = 0;
            for (Object t : set) {
                if (i >= removeCount) {
                    break;
                }
                objects[i] = t;
                ++i;
            }
            for (Object object : objects) {
                set.remove(object);
            }
        }
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @SuppressWarnings("all")
    public static long getAvailableStorageBytes(Context pContext) {
        File pathFile = Environment.getDataDirectory();
        StatFs statFs = new StatFs(pathFile.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Free bytes on the data partition, computed as block size times available blocks.
        return blockSize * availableBlocks;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static String extractPhoneNumber(String text) {
        // Finds the first 11-digit number starting 13, 15 or 18, optionally prefixed by 86, with
        // no digit on either side; returns null when there is no match.
        String regEx = "(?<!\\d)(?:(?:1[358]\\d{9})|(?:861[358]\\d{9}))(?!\\d)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * Returns null if printing the trace itself throws.
     */
    public static String stackTraceToString(Throwable tr) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            return sw.toString();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Existing markers are stripped first, so re-marking replaces the marker instead of stacking
     * it; empty input returns "" with no marker.
     */
    public static String markSelfFlag(String contentString, boolean self) {
        if (TextUtils.isEmpty(contentString)) {
            return "";
        }
        String strFormat = stripSelfFlags(contentString);
        if (self) {
            strFormat = strFormat + SELF_FLAG;
        } else {
            strFormat = strFormat + OTHER_FLAG;
        }
        return strFormat;
    }

    public static Bitmap captureViewBitmap(View view, int position) { // position无参与过

        // Measures with UNSPECIFIED so the view takes its natural size, then lays it out at the
        // origin. The drawing cache is copied, so the returned bitmap does not share the cache's
        // pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        Bitmap cache = view.getDrawingCache();
        return cache == null ? null : Bitmap.createBitmap(cache);
    }

    public static Drawable drawTextDrawable(String grabName, String userName, String middleText, TextView textView) {

        int position = middleText.length();

        String strHeleper = new StringBuilder(grabName).append(middleText).append(userName).toString();

        textView.setText(strHeleper);
        // A transparent background leaves only the text in the captured bitmap.
        textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bitmap bitmap = ChatUtils.captureViewBitmap(textView, position);

        return new BitmapDrawable(bitmap);
    }


    public static Drawable drawTextDrawableEllipsized(String grabName, String userName, String middleText, TextView textView, int OffsetValue) {
        String strHelper = "";
        int position = middleText.length();

        strHelper = new StringBuilder(grabName).append(middleText).append(userName).toString();
        textView.setText(strHelper);
        // Limits the rendered width to OffsetValue on one line; longer text is shortened in the
        // middle with an ellipsis.
        textView.setMaxWidth(OffsetValue);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        Bitmap bitmap = ChatUtils.captureViewBitmap(textView, position);
        return new BitmapDrawable(bitmap);
    }

    public static final boolean isAsciiLetter(char x) {

        return (x >= 'a' && x <= 'z') || (x >= 'A' && x <= 'Z');
    }

    /**
     * Rounding mode 0 is ROUND_UP, to two decimals. For example, 1536 bytes gives 0.01 MB, which
     * is not above 1, so the result is 1536/1024 = "1.5K". Exactly 1 MB gives 1.00 and falls
     * through to "1024.0K".
     */
    public static String formatSize(long size) {
        BigDecimal tmp = new BigDecimal(size);
        // 先KM转换
        float kb = tmp.divide(new BigDecimal(1024 * 1024), 2, 0).floatValue();
        if (kb > 1) {
            return kb + "M";
        } else {
            float b = tmp.divide(new BigDecimal(1024), 2, 0).floatValue();
            return b + "K";
        }
    }


    /**
     * Rounding mode 1 is ROUND_DOWN, with m and k decimals; 1572864 bytes with m=1 gives "1.5MB".
     */
    public static String formatSizeWithDigits(long size, int m, int k) {
        BigDecimal tmp = new BigDecimal(size);
        // 先KM转换
        float kb = tmp.divide(new BigDecimal(1024 * 1024), m, 1).floatValue();
        if (kb > 1) {
            return kb + "MB";
        } else {
            float b = tmp.divide(new BigDecimal(1024), k, 1).floatValue();
            return b + "KB";
        }
    }


    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取Activity名称，不包含Activity后缀
     *
     * @param activity
     * @return
     */
    public static String getActivityName(Activity activity) {
        // A suffix "activity" in any case is cut by its 8 characters, so ChatActivity becomes
        // Chat. A null activity gives null.
        String actName = null;
        if (activity != null) {
            actName = activity.getClass().getSimpleName();
            if (actName != null &&
                    actName.toLowerCase().endsWith("activity")) {
                actName = actName.substring(0, actName.length() - 8);
            }
        }
        return actName;
    }

    /**
     * Returns null for an empty url or a missing parameter, otherwise the parameter's decoded
     * value.
     */
    public static String getUrlQueryParam(String url, String param) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            return uri.getQueryParameter(param);
        } else {
            return null;
        }
    }

    public static String getImSourceName(int imsource) {

        // Returns the same name for every imsource value.
        return "WangXin_Chat";
    }

}
