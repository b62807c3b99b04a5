/*
 * Focus handler for a quote EditText on the GP quote card. A value that parses to zero is cleared,
 * and when focus leaves a field that still holds text, that text goes to the card's
 * formatThreeDecimals.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class GPQuoteFocusListener implements View.OnFocusChangeListener {
    final GPQuoteCardView gpCardView;

    GPQuoteFocusListener(GPQuoteCardView cardView) {
        this.gpCardView = cardView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        try {
            // This check runs on both focus gain and focus loss. Non-numeric text such as "."
            // throws, and the exception is swallowed so the text stays as typed.
            if (Double.parseDouble(editText.getText().toString()) == 0) {
                editText.setText("");
            }
        } catch (Exception e) {
            //ignore the exception
        }
        // The text is read again after a possible clear, so an entry of "0" is left empty and not
        // passed on for formatting.
        String content = editText.getText().toString();
        if (!hasFocus && !TextUtils.isEmpty(content)) {
            gpCardView.formatThreeDecimals(content, editText);
        }
    }
}
