/*
 * Returns true for every touch, so the view it is attached to takes all touch events itself.
 */
package com.melbeza.steel.hrd.goods;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final SearchGoodsListFragment fragment;

    ConsumeTouchListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
