package com.melbeza.steel.libutils.util;

import android.content.Context;

/**
 * 与 libutils.utils.AccountHelper 相同
 */
public class AccountManager {

    public static com.melbeza.steel.libutils.utils.AccountHelper getInstance(Context context) {
        return com.melbeza.steel.libutils.utils.AccountHelper.getInstance(context);
    }
}
