/*
 * Returns true for every touch, marking it handled, so the touched view's own touch handling,
 * clicks included, never runs.
 */
package com.melbeza.steel.areafilter;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final SelectAreaPopup popup;

    ConsumeTouchListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
