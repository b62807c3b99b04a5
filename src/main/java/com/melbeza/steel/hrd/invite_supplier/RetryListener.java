/*
 * Retry handler for the list's error view; a refresh request reloads the suppliers through the
 * owning fragment.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.view.ListExceptionView;

class RetryListener implements ListExceptionView.OnRefreshListener {

    final MySupplierFragment owner;

    RetryListener(MySupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadSuppliers();
    }
}
