/*
 * Passes a quantity change from an invoice item view on to two receivers: the adapter's
 * invoiceListener, and the bottom view held in the adapter's bottomViewRef.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.order.widget.InvoiceItemBottomView;
import com.melbeza.steel.order.widget.OrderInvoiceItemView;

class InvoiceItemDismissListener implements OrderInvoiceItemView.QuantityChangedListener{
    final InvoiceAdapter.ProductItemViewHolder holder;
    final InvoiceAdapter activity;
    InvoiceItemDismissListener(InvoiceAdapter.ProductItemViewHolder holder, InvoiceAdapter activity){
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onQuantityChanged() {
        // Both receivers are optional; a missing listener, a missing reference, or an empty
        // reference is skipped without error.
        if(holder.adapter.invoiceListener != null){
            holder.adapter.invoiceListener.onQuantityChanged();
        }
        if(holder.adapter.bottomViewRef != null && holder.adapter.bottomViewRef.get() != null){
            if(holder.adapter.bottomViewRef.get() instanceof InvoiceItemBottomView){
                InvoiceItemBottomView invoiceItemView = holder.adapter.bottomViewRef.get();
                // The bottom view is updated only while it has a parent, so a detached view is
                // left untouched.
                if(invoiceItemView.getParent() != null){
                    invoiceItemView.onQuantityChanged();
                }
            }
        }
    }
}
