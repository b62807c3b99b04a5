package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸换算与软键盘，与 DensityUtils / SystemUtils 相同
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        return SystemUtils.dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return SystemUtils.getStatusBarHeight(context);
    }

    public static boolean hideSoftInput(Context context, View view) {
        return SystemUtils.hideSoftInput(context, view);
    }

    public static void showSoftInput(Context context, View view, int flags) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, flags);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showSoftInput(context, view, 0);
    }

    private static final DensityUtil INSTANCE = new DensityUtil();

    public static DensityUtil getInstance() {
        return INSTANCE;
    }

    /** 图片信息列表转成 JSON 文本 */
    public String joinImageUrls(java.util.List<?> images) {
        return GsonUtils.getPlainGson().toJson(images);
    }

    public static com.google.gson.Gson getGson() {
        return GsonUtils.getPlainGson();
    }

    /** 本应用的版本名；查不到本应用的包信息时抛出 NameNotFoundException */
    public static String getVersionName(Context context) throws android.content.pm.PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
