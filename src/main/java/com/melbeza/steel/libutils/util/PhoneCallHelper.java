package com.melbeza.steel.libutils.util;

import android.content.Context;

import com.melbeza.steel.libutils.utils.PhoneUtils;

/**
 * 拨打电话确认框，与 PhoneUtils 相同
 */
public class PhoneCallHelper extends PhoneUtils {

    public PhoneCallHelper(Context context) {
        super(context);
    }
}
