package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

/**
 * Gson 实例、尺寸换算与版本名
 */
public class JsonUtils {

    public static Gson getInstance() {
        return GsonUtils.getPlainGson();
    }

    public static int dp2px(int dp) {
        return SystemUtils.dpToPx(dp);
    }

    /** 指定包的版本名，查不到时为 "" */
    public static String getVersionName(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 本应用的版本名；查不到本应用的包信息时抛出 NameNotFoundException */
    public static String getVersionName(Context context) throws android.content.pm.PackageManager.NameNotFoundException {
        return DensityUtil.getVersionName(context);
    }
}
