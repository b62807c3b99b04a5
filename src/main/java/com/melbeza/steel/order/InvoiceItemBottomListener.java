/*
 * Handles the invoice bottom row's see-all toggle: it stores the new state in the adapter's
 * expanded flag and refreshes the whole list, so getItemCount recomputes how many product rows
 * show.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.order.widget.InvoiceItemBottomView;

class InvoiceItemBottomListener implements InvoiceItemBottomView.SeeAllListener {
    final InvoiceAdapter.InvoiceItemBottomViewHolder holder;
    final InvoiceAdapter adapter;

    InvoiceItemBottomListener(InvoiceAdapter.InvoiceItemBottomViewHolder holder, InvoiceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onSeeAllToggled(boolean expanded) {
        adapter.expanded = expanded;
        // A full refresh is needed because the number of rows changes when more than three
        // products exist.
        adapter.notifyDataSetChanged();
    }
}
