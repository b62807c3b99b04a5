/*
 * Reformats a price EditText through PriceFormat.format once it loses focus, so the typed amount
 * is normalised when the user moves on.
 */
package com.melbeza.steel.order.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melbeza.steel.areafilter.PriceFormat;

class FocusFormatListener implements View.OnFocusChangeListener {
    final OrderOtherInfoView owner;

    FocusFormatListener(OrderOtherInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText v = (EditText) view;
        // Empty text returns early, so a cleared field stays blank; gaining focus never changes
        // the text.
        if (TextUtils.isEmpty(v.getText().toString())) {
            return;
        }
        String text = v.getText().toString();
        if (!hasFocus) {
            v.setText(PriceFormat.format(text));
        }
    }
}
