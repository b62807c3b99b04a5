package com.melbeza.steel.photoalbum.util;

import android.content.Context;

import androidx.core.app.z;

public class PermissionChecker {
    /**
     * A null context returns false without calling into z.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context != null){
            return z.a(context).a();
        }
        return false;
    }
}
