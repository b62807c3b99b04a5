/*
 * Dismisses the owning filter dialog on any touch that reaches the view this listener is attached
 * to.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    final OrderListFilterDialog owner;

    DismissTouchListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.dialog.dismiss();
        // Returns false so the touch is not consumed and the view still handles it.
        return false;
    }
}
