/*
 * Keeps the quick-open submit button in step with the ID number field. Clearing the field disables
 * the button; typing enables it only when the name and phone fields are non-empty and the
 * agreement box is checked.
 */
package com.melbeza.steel.finance;

import android.text.Editable;
import android.text.TextWatcher;

class IdNumberTextWatcher implements TextWatcher {
    final CreditSaleQuickOpenActivity activity;

    IdNumberTextWatcher(CreditSaleQuickOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text leaves the button unchanged unless every other condition holds. For
        // example, typing an ID while the phone is blank keeps a disabled button disabled.
        if (s.length() > 0) {
            if (activity.legalNameInput.getText().length() > 0 && activity.phoneInput.getText().length() > 0 && activity.protocolCheckBox.isChecked()) {
                activity.submitButton.setEnabled(true);
            }
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
