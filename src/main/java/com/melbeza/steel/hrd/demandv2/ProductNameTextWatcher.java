package com.melbeza.steel.hrd.demandv2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Starts a new product-name search whenever the search text changes.
 */
class ProductNameTextWatcher implements TextWatcher {
    final DemandOrderProductNameV2Activity activity;

    ProductNameTextWatcher(DemandOrderProductNameV2Activity activity) {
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
        activity.onKeywordChanged(s.toString());
    }
}
