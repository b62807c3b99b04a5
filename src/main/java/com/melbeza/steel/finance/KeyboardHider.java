/*
 * Runnable that passes the activity's input method manager to SoftInputUtils.toggleKeyboard, so
 * the call can be posted and run later for that activity.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class KeyboardHider implements Runnable {
    final NormalCreditOpenEditActivity activity;

    KeyboardHider(NormalCreditOpenEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoftInputUtils.toggleKeyboard((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
    }
}
