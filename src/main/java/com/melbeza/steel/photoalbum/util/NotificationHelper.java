package com.melbeza.steel.photoalbum.util;

import android.content.Context;

/**
 * 通知权限检查，与 PermissionChecker.isNotificationEnabled 相同
 */
public class NotificationHelper {

    public static boolean areNotificationsEnabled(Context context) {
        return PermissionChecker.isNotificationEnabled(context);
    }
}
