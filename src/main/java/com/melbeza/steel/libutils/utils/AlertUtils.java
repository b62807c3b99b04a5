package com.melbeza.steel.libutils.utils;

/**
 * 提示框按钮回调，与 CommonDialog.ButtonListener 相同
 */
public class AlertUtils {

    public interface ButtonListener extends CommonDialog.ButtonListener {
    }
}
