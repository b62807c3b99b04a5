/*
 * Passes every click on the view it is attached to into the filter view's confirm method and keeps
 * no state of its own.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class FilterConfirmClickListener implements View.OnClickListener {
    final SupplierFilterView filterView;

    FilterConfirmClickListener(SupplierFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.confirm();
    }
}
