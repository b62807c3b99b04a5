package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the order search box only while it holds text.
 */
class OrderSearchTextWatcher implements TextWatcher {
    final MyOrderListSearchActivity activity;

    OrderSearchTextWatcher(MyOrderListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.searchCloseButton.setVisibility(View.GONE);
        } else {
            activity.searchCloseButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
