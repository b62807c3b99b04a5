package com.melbeza.steel.hrd.ordermanager.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the freight field of the order form and hands every change to the form's value
 * listener, so the page can recalculate the total.
 */
class ImageCompressor implements TextWatcher {
    final OrderFormView formView;

    ImageCompressor(OrderFormView formView) {
        this.formView = formView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formView.valueListener != null) {
            formView.valueListener.onValueChanged(s.toString());
        }
    }
}
