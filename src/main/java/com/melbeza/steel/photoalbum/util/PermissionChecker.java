package com.melbeza.steel.photoalbum.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class PermissionChecker {
    /**
     * A null context returns false without calling into NotificationManagerCompat.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context != null){
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return false;
    }
}
