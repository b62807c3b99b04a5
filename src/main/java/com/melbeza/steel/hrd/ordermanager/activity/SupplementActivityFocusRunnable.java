/*
 * Runs as a task that makes the supplement message field editable, gives it input focus and then
 * toggles the soft keyboard through the system input method service.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class SupplementActivityFocusRunnable implements Runnable {
    final SupplementActivity supplementActivity;

    SupplementActivityFocusRunnable(SupplementActivity supplementActivity) {
        this.supplementActivity = supplementActivity;
    }

    @Override
    public void run() {
        // Focusable, enabled and focusable-in-touch-mode are all set before requestFocus, because
        // a view that cannot take focus ignores the request.
        supplementActivity.messageEdit.setFocusable(true);
        supplementActivity.messageEdit.setEnabled(true);
        supplementActivity.messageEdit.setFocusableInTouchMode(true);
        supplementActivity.messageEdit.requestFocus();
        //打开软键盘
        InputMethodManager imm = (InputMethodManager) supplementActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftInputUtils.toggleKeyboard(imm);
    }
}
