/*
 * Hides the soft keyboard once the user drags on the attached view while a text field has focus
 * and the keyboard is up.
 */
package com.melbeza.steel.finance.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melbeza.steel.libutils.utils.SystemUtils;

class KeyboardDismissTouchListener implements View.OnTouchListener {
    final BuyerAuthFirstStepFragment owner;

    KeyboardDismissTouchListener(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View focus = owner.rootView.findFocus();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE &&
                focus instanceof EditText && owner.layoutListener.isKeyboardShown()) {
            SystemUtils.hideSoftInput(owner.getContext(), focus);
        }
        // Returning false leaves the event unconsumed, so the view underneath still scrolls or
        // handles the touch.
        return false;
    }
}
