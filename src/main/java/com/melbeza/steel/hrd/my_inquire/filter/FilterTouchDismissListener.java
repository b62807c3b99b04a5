/*
 * Closes the filter dialog on any touch of the view it is attached to. Returning false leaves the
 * event unconsumed, so the view's normal touch handling still runs.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchDismissListener implements View.OnTouchListener {
    final InquireFilterDialog holder;
    FilterTouchDismissListener(InquireFilterDialog holder) {
        this.holder = holder;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.dialog.dismiss();
        return false;
    }
}
