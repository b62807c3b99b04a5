package com.melbeza.steel.libview;

import android.app.Dialog;
import android.content.Context;

/**
 * 无标题、透明背景的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.customDialogStyle);
    }
}
