/*
 * A Runnable for the details-address page that, when run, gets the InputMethodManager from the
 * activity and passes it to SoftInputUtils.toggleKeyboard to toggle the soft keyboard.
 */
package com.melbeza.steel.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class DetailsAddressKeyboardHider implements Runnable {
    final DetailsAddressActivity activity;
    DetailsAddressKeyboardHider(DetailsAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftInputUtils.toggleKeyboard(imm);
    }
}
