package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 与 AccountHelper 相同
 */
public class UserSession {

    public static AccountHelper getInstance(Context context) {
        return AccountHelper.getInstance(context);
    }
}
