/*
 * Retry hook for the supplier search error view: when the view asks for a refresh, it hands
 * control back by calling the activity's resetMenu.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.view.ListExceptionView;

class FindSupplierErrorRetryListener implements ListExceptionView.OnRefreshListener {
    final FindSupplierActivity activity;

    FindSupplierErrorRetryListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.resetMenu();
    }
}
