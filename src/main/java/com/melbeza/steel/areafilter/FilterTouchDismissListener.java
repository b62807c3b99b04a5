/*
 * Hides the unit picker on any touch event and returns true, so the touched view's own touch
 * handling does not run.
 */
package com.melbeza.steel.areafilter;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchDismissListener implements View.OnTouchListener {
    // 触摸事件，隐藏单位选择框

    final SelectAreaPopup popup;

    FilterTouchDismissListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.unitLayout.setVisibility(View.GONE);
        return true;
    }
}
