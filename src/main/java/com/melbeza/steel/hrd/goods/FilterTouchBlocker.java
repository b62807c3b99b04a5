/*
 * Touch listener whose onTouch returns true for every event, consuming it so the attached view's
 * own touch handling does not run.
 */
package com.melbeza.steel.hrd.goods;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchBlocker implements View.OnTouchListener {
    final GoodsPropertyFilterView filterView;

    FilterTouchBlocker(GoodsPropertyFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
