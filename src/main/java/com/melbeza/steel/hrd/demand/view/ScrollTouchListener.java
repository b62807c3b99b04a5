/*
 * Touch listener that hides the keyboard whenever an ACTION_MOVE arrives. Returning false leaves
 * the event unconsumed, so the view's own touch handling, such as scrolling, still runs.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final DemandOrderCreateView owner;

    ScrollTouchListener(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            owner.hideKeyboard();
        }
        return false;
    }
}
