package com.melbeza.steel.libutils.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 与 DialogUtils 相同
 */
public class DialogUtil {

    public static Dialog createLoadingDialog(Context context, String message) {
        return DialogUtils.createLoadingDialog(context, message);
    }

    public static Dialog createProgressDialog(Context context, String message) {
        return DialogUtils.createProgressDialog(context, message);
    }
}
