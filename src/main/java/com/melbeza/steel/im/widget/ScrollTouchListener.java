/*
 * Handles touches on the same view: a press notifies the fragment's listener once, and release or
 * cancel removes pending runnable posts, ending any repeat. Returning false lets the view still
 * detect the long press.
 */
package com.melbeza.steel.im.widget;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final SmileyPanelFragment owner;

    ScrollTouchListener(SmileyPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent != null){
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                owner.notifyListener();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                owner.handler.removeCallbacks(owner.runnable);
            }
        }

        return false;
    }
}
