package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 与 CallDialog 相同
 */
public class CallPhoneDialog extends CallDialog {

    public CallPhoneDialog(Context context) {
        super(context);
    }
}
