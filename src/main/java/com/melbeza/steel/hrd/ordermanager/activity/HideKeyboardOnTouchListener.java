/*
 * Hides the steelworks search box's soft keyboard whenever the attached view is touched. It
 * returns false so the touch still reaches the view's own handling.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melbeza.steel.im.tracking.SoftInputUtils;

class HideKeyboardOnTouchListener implements View.OnTouchListener {

    final SelectSteelworksActivity activity;

    HideKeyboardOnTouchListener(SelectSteelworksActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        SoftInputUtils.hideKeyboard(activity.searchEditText,
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        return false;
    }
}
