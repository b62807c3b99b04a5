/*
 * Passes every click on the view it is attached to into the filter view's reset method and keeps
 * no state of its own.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {
    final SupplierFilterView filterView;

    FilterResetClickListener(SupplierFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.reset();
    }
}
