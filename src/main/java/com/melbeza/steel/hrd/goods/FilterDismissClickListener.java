/*
 * Click listener that forwards any click to the filter view's refresh, whichever view was clicked.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

class FilterDismissClickListener implements View.OnClickListener {
    final GoodsPropertyFilterView filterView;

    FilterDismissClickListener(GoodsPropertyFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.refresh();
    }
}
