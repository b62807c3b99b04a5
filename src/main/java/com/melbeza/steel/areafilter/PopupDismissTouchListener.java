/*
 * On any touch, closes the popup's dialog and stops the rotation, then returns false so the
 * touched view still handles the event.
 */
package com.melbeza.steel.areafilter;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
    final SelectAreaPopup popup;

    PopupDismissTouchListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        popup.dialog.dismiss();
        popup.stopRotate();
        return false;
    }
}
