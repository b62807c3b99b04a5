package com.melbeza.steel.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed quantity into the product being edited and re-checks the confirm button.
 */
class QuantityWatcher implements TextWatcher {
    final ProductInfoEditActivity activity;

    QuantityWatcher(ProductInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.productInfo.setQuantity(s.toString().trim());
        activity.refreshConfirmButton();
    }
}
