package com.melbeza.steel.libutils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 网络类型与接入点查询
 */
public class NetworkUtils {

    public enum NetworkType {
        NOTHING, WIFI, MOBILE
    }

    /** 移动网络接入点：name 为接入点名称（extra info），typeName 为子类型名 */
    public static class NetworkApn {
        public String name;
        public String typeName;

        NetworkApn(String name, String typeName) {
            this.name = name;
            this.typeName = typeName;
        }
    }

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NOTHING;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        return NetworkType.MOBILE;
    }

    public static NetworkApn getNetworkApn(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        String name = info.getExtraInfo();
        return new NetworkApn(TextUtils.isEmpty(name) ? info.getSubtypeName() : name, info.getSubtypeName());
    }

    public static NetworkApn getApn(Context context) {
        return getNetworkApn(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NetworkType.NOTHING;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
