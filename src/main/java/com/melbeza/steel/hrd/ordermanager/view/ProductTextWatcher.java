/*
 * Text watcher for a quote price field on QuoteProductCardView. After every edit, a non-blank
 * value darkens a marker view. The watcher then reports the price EditText, its new text and the
 * current amount text to the card's moneyChangeListener, if one is set.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ProductTextWatcher implements TextWatcher {
    final QuoteProductCardView productCardView;
    final View colorView;
    final EditText priceEdit;
    final TextView amountText;

    ProductTextWatcher(QuoteProductCardView cardView, View view, EditText editText, TextView textView) {
        this.productCardView = cardView;
        this.colorView = view;
        this.priceEdit = editText;
        this.amountText = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a non-blank value changes the color. Clearing the field or typing only spaces
        // leaves whatever color the view already had.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            colorView.setBackgroundColor(Color.parseColor("#282D3B"));
        }
        if (productCardView.moneyChangeListener != null) {
            // This is called on every change, including an empty one, and amountText is read at
            // that moment. The listener therefore always receives the latest amount next to the
            // new price.
            productCardView.moneyChangeListener.onPriceChanged(priceEdit, s.toString(), amountText.getText().toString());
        }
    }
}
