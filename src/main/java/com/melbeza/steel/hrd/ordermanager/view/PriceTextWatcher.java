package com.melbeza.steel.hrd.ordermanager.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Darkens the underline of a price field once it holds a price.
 */
class PriceTextWatcher implements TextWatcher {
    final GPQuoteCardView cardView;
    final View underline;

    PriceTextWatcher(GPQuoteCardView cardView, View underline) {
        this.cardView = cardView;
        this.underline = underline;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            underline.setBackgroundColor(Color.parseColor("#282D3B"));
        }
    }
}
