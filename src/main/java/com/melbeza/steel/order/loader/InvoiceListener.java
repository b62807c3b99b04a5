/*
 * Combines the invoice and quantity-change callbacks of two order widgets with showing a list of
 * invoice strings and a refresh request.
 */
package com.melbeza.steel.order.loader;

import com.melbeza.steel.order.widget.LogisticInvoiceView;
import com.melbeza.steel.order.widget.OrderInvoiceItemView;

import java.util.List;

public interface InvoiceListener extends LogisticInvoiceView.InvoiceListener,OrderInvoiceItemView.QuantityChangedListener {
    public void showInvoiceList(List<String> list);
    public void refresh();
}
