package com.melbeza.steel.libutils.common;

import android.content.Context;

/**
 * 与 libutils.utils.ConfirmDialog 相同
 */
public class ConfirmDialog extends com.melbeza.steel.libutils.utils.ConfirmDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
