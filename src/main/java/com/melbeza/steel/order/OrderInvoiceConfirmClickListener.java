/*
 * Asks the adapter's invoiceListener to refresh when the transport header's confirm view is
 * clicked, so that listener must be set before the click arrives.
 */
package com.melbeza.steel.order;

import android.view.View;

class OrderInvoiceConfirmClickListener implements View.OnClickListener {
    final InvoiceAdapter.TransportHeaderViewHolder holder;
    OrderInvoiceConfirmClickListener(InvoiceAdapter.TransportHeaderViewHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.adapter.invoiceListener.refresh();
    }
}
