/*
 * Focus listener for price fields that reformats the entered text through PriceFormat when the
 * field loses focus; empty fields are left untouched, and gaining focus changes nothing.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melbeza.steel.areafilter.PriceFormat;

class PriceFormatFocusListener implements View.OnFocusChangeListener {
    final OrderFormView owner;

    PriceFormatFocusListener(OrderFormView owner) {
        this.owner = owner;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // The view is cast to EditText, so this listener must only be attached to EditText fields.
        EditText editText = (EditText) view;
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            String price = editText.getText().toString();
            if (!hasFocus) {
                editText.setText(PriceFormat.format(price));
            }
        }
    }
}
