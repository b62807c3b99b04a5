/*
 * Recomputes the credit-pay button state whenever the watched text changes. The before and after
 * hooks do nothing.
 */
package com.melbeza.steel.order;

import android.text.Editable;
import android.text.TextWatcher;

class CreditPayTextWatcher implements TextWatcher {
    final CreditPayActivity activity;

    CreditPayTextWatcher(CreditPayActivity creditPayActivity) {
        this.activity = creditPayActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit, including deletions, so clearing the field also re-evaluates the
        // button.
        this.activity.updatePayButtonState();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
