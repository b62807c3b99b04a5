/*
 * Smooth scroller that aligns the target item with the top edge of the list (SNAP_TO_START). The
 * search scroll therefore leaves the chosen row at the top rather than just in view.
 */
package com.melbeza.steel.order.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class SnapSmoothScroller extends LinearSmoothScroller {

    final SteelFactoryFragment host;

    SnapSmoothScroller(SteelFactoryFragment steelFactoryFragment, Context context) {
        super(context);
        host = steelFactoryFragment;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
