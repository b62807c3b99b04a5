/*
 * Retry handler: each click calls refresh on the activity's supplier list, whichever view was
 * clicked.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

class FindSupplierRetryClickListener implements View.OnClickListener {
    /**
     * Activity reference
     */
    final FindSupplierActivity activity;

    FindSupplierRetryClickListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.supplierList.refresh();
    }
}
