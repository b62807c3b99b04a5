/*
 * Keeps the submit button in step with the agreement checkbox. Unchecking always disables it,
 * while checking enables it only when the legal name, ID number and phone inputs are all
 * non-empty.
 */
package com.melbeza.steel.finance;

import android.widget.CompoundButton;

class CreditQuickOpenCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CreditSaleQuickOpenActivity activity;

    CreditQuickOpenCheckListener(CreditSaleQuickOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking the box while any of the three fields is empty leaves the button's current
            // enabled state unchanged.
            if (activity.legalNameInput.getText().length() > 0
                    && activity.idNumberInput.getText().length() > 0
                    && activity.phoneInput.getText().length() > 0) {
                activity.submitButton.setEnabled(true);
            }
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
