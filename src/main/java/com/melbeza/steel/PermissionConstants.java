/*
 * Groups permission-name strings for push messaging under one nested class, each scoped to the
 * application's own package prefix.
 */
package com.melbeza.steel;

public final class PermissionConstants {
    public static final class PushPermission {
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.melbeza.steel.permission.MIPUSH_RECEIVE";

        public static final String C2D_MESSAGE_PERMISSION = "com.melbeza.steel.permission.C2D_MESSAGE";

        public static final String MESSAGE_PERMISSION = "com.melbeza.steel.push.permission.MESSAGE";
    }
}
