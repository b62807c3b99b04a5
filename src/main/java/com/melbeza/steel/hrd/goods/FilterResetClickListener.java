/*
 * Click listener that forwards any click to the filter view's reset, whichever view was clicked.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {
    final GoodsPropertyFilterView filterView;

    FilterResetClickListener(GoodsPropertyFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.reset();
    }
}
