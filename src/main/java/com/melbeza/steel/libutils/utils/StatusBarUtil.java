/*
 * Singleton that sets an immersive status bar on an activity's or dialog's window and chooses
 * light or dark status bar icons. While isSupported returns false, as it does now, both
 * setLightStatusBar methods return at once and getStatusBarHeight returns 0. When enabled,
 * applyLightStatusBar builds system UI flags by API level. From Android 6.0 it also tries vendor
 * icon flags in turn: MIUI by reflection, then Meizu, then, after a short delay, a
 * setStatusBarIconColor method through DarkIconRetryTask.
 */
package com.melbeza.steel.libutils.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类。
 * 设置沉浸式状态栏，并通过反射兼容小米、魅族手机的深色状态栏图标。
 */
public class StatusBarUtil {
    private static final String IMMERSIVE_PREF_KEY = "immersive_before_marshmallow_enable";
    private static StatusBarUtil instance;
    /**
     * ARGB colour: alpha 0x99 (153 of 255) over black, used on 5.x.
     */
    private static final int TRANSLUCENT_COLOR = 0x99000000;
    /**
     * In milliseconds, as Handler.postDelayed expects.
     */
    private static final int RETRY_DELAY = 5;
    /**
     * new Handler() binds to the looper of the thread that builds the singleton. The first
     * getInstance call must therefore come from a thread with a Looper, normally the main thread,
     * and the retry task then runs on that thread.
     */
    private Handler handler = new Handler();

    private StatusBarUtil() {
    }

    // 目前不启用状态栏设置
    public boolean isSupported() {
        // Gate for every public method; while it returns false, nothing changes any window.
        return false;
    }

     // 是否4.4
    @TargetApi(Build.VERSION_CODES.DONUT)
    private boolean isKitKat() {
        // True for API 19 and 20 only.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
    // 是否只能5.0以上， 小于M，大于等于5.0.
    @TargetApi(Build.VERSION_CODES.DONUT)
    private boolean isLollipop() {
        // True for API 21 and 22 only.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
    // 是否6.0以上.
    @TargetApi(Build.VERSION_CODES.DONUT)
    private boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 通过反射设置小米状态栏深色模式，失败时改用魅族的方式。
     */
    private void applyMiuiStatusBar(boolean darkMode, Window window) {
        // Reads the MIUI dark-mode flag by reflection and calls setExtraFlags(value, mask) with
        // that flag as the mask, so only that bit is set or cleared. Any exception, such as the
        // class missing on other systems, moves on to the Meizu path.
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkMode ? darkModeFlag : 0 , darkModeFlag);
        } catch (Exception e){
            applyMeizuStatusBar(darkMode, window);
        }
    }

    private void applyMeizuStatusBar(boolean darkMode, Window window) {
        try{
            WindowManager.LayoutParams params = window.getAttributes();
            // Reads the static flag bit and the per-window meizuFlags field of the attributes,
            // sets or clears the bit, and hands the attributes back so the window applies them.
            // Any failure posts DarkIconRetryTask after RETRY_DELAY.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (darkMode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            window.setAttributes(params);
        } catch (Exception e) {
            // 失败时延迟后改用setStatusBarIconColor设置
            handler.postDelayed(new DarkIconRetryTask(this, darkMode,window), RETRY_DELAY);
        }
    }


    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized StatusBarUtil getInstance() {
        if (instance == null) {
            instance = new StatusBarUtil();
        }

        return instance;
    }

    /**
     * 设置Activity的状态栏，darkMode为true时使用深色状态栏图标。
     */
    public void setLightStatusBar(Activity activity, boolean darkMode) {
        if (!isSupported()) {
            return;
        }
        if (isActivityExcluded(activity)) {
            return;
        }
        Window window = activity.getWindow();
        applyLightStatusBar(window, darkMode);
    }

    /**
     * Dialog也有对应的状态栏修改方法。
     */
    public void setLightStatusBar(Dialog dialog, boolean darkMode) {
        if (!isSupported()) {
            return;
        }
        Window window = dialog.getWindow();
        applyLightStatusBar(window, darkMode);
    }

    // 可针对特殊界面不进行状态栏设置，目前不排除任何界面
    private boolean isActivityExcluded(Activity activity) {
        return false;
    }


    /**
     * 获取当前状态栏的高度
     *
     * @param context 上下文参数
     * @return 获取当前状态栏的高度
     */
    public int getStatusBarHeight(Context context) {
        if (!isSupported()) {
            return 0;
        }
        int result = 0;
        // Looks up the platform dimen by name; an id of 0 means none was found, and 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void applyLightStatusBar(Window window, boolean darkMode) {

        // LAYOUT_FULLSCREEN always lets content draw under the status bar. From 6.0, darkMode adds
        // LIGHT_STATUS_BAR for dark icons; below 6.0, darkMode changes nothing.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (isAtLeastMarshmallow()) {
            flag = darkMode ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Vendor flags are tried only from 6.0, and before the system UI flags are set.
            applyMiuiStatusBar(darkMode, window);
        }
        applySystemUiFlags(window, flag);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applySystemUiFlags(Window window, int flag) {
        // 4.4上只添加FLAG_TRANSLUCENT_STATUS.
        if (isKitKat()) {
            // On 4.4 the flag argument is ignored and only the translucent flag is added.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            View decorView = window.getDecorView();
            // setSystemUiVisibility replaces all earlier flags on the decor view rather than
            // adding to them.
            decorView.setSystemUiVisibility(flag);
            // Translucent status is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, because
            // setStatusBarColor below only takes effect under those flags.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isLollipop()) {
                // 5.x上使用半透明黑色状态栏
                window.setStatusBarColor(TRANSLUCENT_COLOR);
            } else if (isAtLeastMarshmallow()) {
                // 6.0以上使用透明状态栏
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Last fallback: finds a setStatusBarIconColor(int) method by reflection and calls it with
     * black for dark icons and white otherwise. If the window has no such method, the exception is
     * swallowed and nothing changes. Package-private so DarkIconRetryTask can call it.
     */
    void applyStatusBarIconColor(boolean darkMode, Window window) {
        Class<? extends Window> clazz = window.getClass();
        int darkModeFlag = darkMode ? Color.BLACK : Color.WHITE;
        try {
            Method setStatusBarIconColor = clazz.getMethod("setStatusBarIconColor", int.class);
            setStatusBarIconColor.invoke(window, darkModeFlag);
        } catch (Exception e) {
        }
    }
}
