package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 拨打电话的底部确认框，由 PhoneUtils 实现
 */
public class CallDialog extends PhoneUtils {

    public CallDialog(Context context) {
        super(context);
    }

    public void show(String phone, String serviceTime, PhoneDialogListener listener) {
        showCallDialog(phone, serviceTime, listener);
    }

    public void showCall(String phone, String serviceTime, PhoneDialogListener listener) {
        showCallDialog(phone, serviceTime, listener);
    }
}
