/*
 * Retry action on the details error view: a refresh there loads the supplier details again by
 * calling loadSupplierDetails.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.view.ListExceptionView;

class RetryListener implements ListExceptionView.OnRefreshListener {
    final SupplierDetailsActivity supplierDetailsActivity;

    RetryListener(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onRefresh() {
        supplierDetailsActivity.loadSupplierDetails();
    }
}
