/*
 * Retry handler for the my-supplier fragment's error view: it hides the empty placeholder and then
 * asks the fragment to reload its list.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.view.ListExceptionView;

class ErrorRetryListener implements ListExceptionView.OnRefreshListener {

    final MySupplierFragment2 activity;

    ErrorRetryListener(MySupplierFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hideEmptyView();
        activity.refresh();
    }
}
