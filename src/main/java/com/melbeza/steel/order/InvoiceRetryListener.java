/*
 * Retry hook for the invoice error view: it reaches the activity through the load callback that
 * created it and reloads the invoice data.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class InvoiceRetryListener implements ListExceptionView.OnRefreshListener {
    final InvoiceLoadCallback activity;

    InvoiceRetryListener(InvoiceLoadCallback invoiceLoadCallback) {
        this.activity = invoiceLoadCallback;
    }

    @Override
    public void onRefresh() {
        this.activity.activity.loadInvoiceData();
    }
}
