package com.melbeza.steel.libutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils {

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean hideKeyboard(Context context, View view) {
        return SystemUtils.hideSoftInput(context, view);
    }

    public static boolean hideSoftInput(View view) {
        return SystemUtils.hideSoftInput(view.getContext(), view);
    }

    /** 触摸 view 时收起软键盘 */
    @SuppressLint("ClickableViewAccessibility")
    public static void hideOnTouch(final Context context, final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(context, view);
                }
                return false;
            }
        });
    }
}
