/*
 * Focus handler for a price EditText on the GP quote card. A value that parses to zero is cleared,
 * and when focus leaves a field that still holds text, that text goes to the card's
 * formatTwoDecimals.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class GPPriceFocusListener implements View.OnFocusChangeListener {
    final GPQuoteCardView gpCardView;

    GPPriceFocusListener(GPQuoteCardView cardView) {
        this.gpCardView = cardView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        try {
            // This runs both when focus is gained and when it is lost. Text that is not a number,
            // such as "-" or "1.2.3", throws and is left unchanged.
            if (Double.parseDouble(editText.getText().toString()) == 0) {
                editText.setText("");
            }
        } catch (Exception e) {
            //ignore the exception
        }
        // The text is read again after the clear, so "0.00" ends up empty and skips formatting.
        String content = editText.getText().toString();
        if (!hasFocus && !TextUtils.isEmpty(content)) {
            gpCardView.formatTwoDecimals(content, editText);
        }
    }
}
