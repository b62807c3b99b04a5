package com.melbeza.steel.hrd.supplier;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the supplier list below the location hint header once the header has its height, and
 * stops listening afterwards.
 */
class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    final FindSupplierActivity activity;

    HeaderLayoutChangeListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ((FrameLayout.LayoutParams) activity.supplierList.getLayoutParams()).topMargin = bottom - top;
        activity.supplierList.requestLayout();
        v.removeOnLayoutChangeListener(this);
    }
}
