/*
 * Focus handler for the price field on QuoteProductCardView. It reports each focus change to
 * moneyChangeListener and warns through a toast when a price is entered before steel works are
 * chosen. When focus leaves a non-empty field, it formats the value through the card. When focus
 * enters a field, it clears a zero value.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.libutils.utils.ToastUtils;

class QuotePriceFocusListener implements View.OnFocusChangeListener {
    final QuoteProductCardView productCardView;
    final TextView priceHintText;

    QuotePriceFocusListener(QuoteProductCardView cardView, TextView hintTextView) {
        this.productCardView = cardView;
        this.priceHintText = hintTextView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The mode change is reported before any early return, so the listener hears every focus
        // change, even on an empty field.
        if (productCardView.moneyChangeListener != null) {
            productCardView.moneyChangeListener.onModeChanged(hasFocus);
        }
        EditText editText = (EditText) v;
        // An empty hint text is what shows that no steel works have been chosen yet. The toast
        // appears only when focus is gained.
        if (hasFocus && TextUtils.isEmpty(priceHintText.getText().toString())) {
            ToastUtils.showToastOnce(productCardView.getContext(), "先选钢厂，再填价格");
        }
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        String content = editText.getText().toString();
        // On focus loss any non-empty text is formatted, including "0", because the zero-clear
        // below runs only when focus is gained.
        if (!hasFocus) {
            if (!hasFocus) {
                productCardView.formatPrice(content, editText);
            }
        } else {
            // Non-numeric text throws inside valueOf and is ignored. A value such as "0.0" is
            // emptied so the user can type a fresh price.
            try {
                if (Double.valueOf(content).doubleValue() == 0) {
                    editText.setText("");
                }
            } catch (Exception ex) {
                //ignore the exception
            }
        }
    }
}
