/*
 * A Runnable for the edit-pay-day page that, when run, gets the InputMethodManager from the
 * activity and hands it to SoftInputUtils.toggleKeyboard to toggle the soft keyboard.
 */
package com.melbeza.steel.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class EditPayDayKeyboardHider implements Runnable {
    final EditPayDayActivity activity;
    EditPayDayKeyboardHider(EditPayDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftInputUtils.toggleKeyboard(imm);
    }
}
