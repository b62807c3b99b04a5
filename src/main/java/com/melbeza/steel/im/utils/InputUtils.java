package com.melbeza.steel.im.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 输入法相关
 */
public class InputUtils {

    /**
     * 触摸标题栏时收起输入法；触摸事件照常交给标题栏
     */
    public static void bindHideKeyboard(Titlebar titlebar, final InputMethodManager imm) {
        titlebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }
}
