package com.melbeza.steel.order.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the typed amount to the page: the discount through onLogisticsChanged, the other fee
 * through onTradeTypeChanged.
 */
class AmountTextWatcher implements TextWatcher {
    final OrderOtherInfoView view;
    final boolean isDiscount;

    AmountTextWatcher(OrderOtherInfoView view, boolean isDiscount) {
        this.view = view;
        this.isDiscount = isDiscount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.listener == null) {
            return;
        }
        if (isDiscount) {
            view.listener.onLogisticsChanged(s.toString());
        } else {
            view.listener.onTradeTypeChanged(s.toString());
        }
    }
}
