/*
 * Passes each of the five logistic-document events from LogisticInvoiceView unchanged to the
 * adapter's invoiceListener. The listener field is read at the time of each event, so a listener
 * replaced on the adapter receives later events.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.order.widget.LogisticInvoiceView;

class LogisticInvoiceListenerAdapter implements LogisticInvoiceView.InvoiceListener {
    final InvoiceAdapter.LogisticInvoiceViewHolder holder;
    final InvoiceAdapter adapter;

    LogisticInvoiceListenerAdapter(InvoiceAdapter.LogisticInvoiceViewHolder holder, InvoiceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onFileClicked(String url, int position) {
        // The url and position arrive from the view and are passed through unchanged.
        adapter.invoiceListener.onFileClicked(url, position);
    }

    @Override
    public void onFileRenamed(String url, String newName) {
        adapter.invoiceListener.onFileRenamed(url, newName);
    }

    @Override
    public void onAddInvoiceClicked() {
        // Adding a document is handled entirely by the adapter's listener.
        adapter.invoiceListener.onAddInvoiceClicked();
    }

    @Override
    public void onFileRemoved(String url) {
        adapter.invoiceListener.onFileRemoved(url);
    }

    @Override
    public void onFileAdded(String path, String remoteUrl) {
        adapter.invoiceListener.onFileAdded(path, remoteUrl);
    }
}
