/*
 * Thin static wrappers that hide, show or toggle the soft keyboard through a caller-supplied
 * InputMethodManager. Hiding uses the view's window token, so it only takes effect while the view
 * is attached to a window.
 */
package com.melbeza.steel.im.tracking;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {

    public static void hideKeyboard(EditText editText, InputMethodManager imm) {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText, InputMethodManager imm) {
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(View editText, InputMethodManager imm){
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void toggleKeyboard(InputMethodManager imm) {
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
