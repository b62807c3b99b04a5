package com.melbeza.steel.order.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Quantity watcher of one invoice row: hands the typed quantity to the row's current listener.
 */
class WebViewClientListener implements TextWatcher {
    final OrderInvoiceItemItemView view;

    WebViewClientListener(OrderInvoiceItemItemView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.textChangedListener != null) {
            view.textChangedListener.onQuantityTextChanged(s.toString());
        }
    }
}
