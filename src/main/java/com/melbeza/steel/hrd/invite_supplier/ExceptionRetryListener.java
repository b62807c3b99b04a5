/*
 * Retry handler for the error view: it first hides the fragment's exception view, then asks the
 * fragment to load suppliers again.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.view.ListExceptionView;

class ExceptionRetryListener implements ListExceptionView.OnRefreshListener {
    final RecommendSupplierFragment owner;

    ExceptionRetryListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.hideExceptionView();
        owner.loadSuppliers();
    }
}
