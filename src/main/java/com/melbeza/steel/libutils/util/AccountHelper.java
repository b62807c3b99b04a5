package com.melbeza.steel.libutils.util;

import android.content.Context;

/**
 * 当前账号，由 libutils.utils.AccountHelper 实现
 */
public class AccountHelper {
    private final com.melbeza.steel.libutils.utils.AccountHelper helper;

    private AccountHelper(com.melbeza.steel.libutils.utils.AccountHelper helper) {
        this.helper = helper;
    }

    public static AccountHelper getInstance(Context context) {
        return new AccountHelper(com.melbeza.steel.libutils.utils.AccountHelper.getInstance(context));
    }

    public String getUserId() {
        return helper.getUserId();
    }

    public String getToken() {
        return helper.getToken();
    }

    public String getLoginKey() {
        return helper.getLoginKey();
    }
}
