package com.melbeza.steel.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed price into the product being edited and re-checks the confirm button.
 */
class PriceWatcher implements TextWatcher {
    final ProductInfoEditActivity activity;

    PriceWatcher(ProductInfoEditActivity activity) {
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
        activity.productInfo.setPrice(s.toString().trim());
        activity.refreshConfirmButton();
    }
}
