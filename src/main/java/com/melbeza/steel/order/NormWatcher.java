package com.melbeza.steel.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed specification into the product being edited and re-checks the confirm button.
 */
class NormWatcher implements TextWatcher {
    final ProductInfoEditActivity activity;

    NormWatcher(ProductInfoEditActivity activity) {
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
        activity.productInfo.setFormatName(s.toString().trim());
        activity.refreshConfirmButton();
    }
}
