/*
 * Hides the soft keyboard whenever the attached view is touched on the add-phone-contact screen.
 * Returning false leaves the touch unconsumed, so the view still handles it as usual.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    TouchHideKeyboardListener(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SoftInputUtils.hideKeyboard(v, addPhoneContactActivity.inputMethodManager);
        return false;
    }
}
