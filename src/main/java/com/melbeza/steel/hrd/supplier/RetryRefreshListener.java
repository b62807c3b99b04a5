/*
 * Retry action for the error view: it hides the error view, then reloads the suppliers, which
 * shows the loading dialog again.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.view.ListExceptionView;

class RetryRefreshListener implements ListExceptionView.OnRefreshListener {

    final SupplierListFragment fragment;
    RetryRefreshListener(SupplierListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.hideErrorView();
        fragment.loadSuppliers();
    }

}
