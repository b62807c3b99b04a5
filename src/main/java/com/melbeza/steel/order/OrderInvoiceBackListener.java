/*
 * Forwards the title bar's back-button click to the invoice activity's onBackPressed, so both back
 * paths behave the same.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class OrderInvoiceBackListener implements Titlebar.OnBackClickListener {
    final OrderInvoiceActivity activity;

    OrderInvoiceBackListener(OrderInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }
}
