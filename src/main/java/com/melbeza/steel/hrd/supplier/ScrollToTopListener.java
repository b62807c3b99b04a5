/*
 * Back-to-top click: hides the button, jumps the list to its first item, then sends a synthetic
 * nested scroll so that nested-scrolling parents also move back.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import androidx.core.view.ViewCompat;

class ScrollToTopListener implements View.OnClickListener{
    final FindSupplierActivity activity;

    ScrollToTopListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        activity.supplierList.scrollToPosition(0);

        // The header's on-screen y is passed as the unconsumed vertical distance, so nested scroll
        // parents are offered exactly that amount to scroll.
        int[] tmpIntArray = new int[2];
        activity.headerView.getLocationOnScreen(tmpIntArray);
        activity.supplierList.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        activity.supplierList.dispatchNestedScroll(0, 0, 0, tmpIntArray[1], new int[2]);
        activity.supplierList.stopNestedScroll();
    }
}
