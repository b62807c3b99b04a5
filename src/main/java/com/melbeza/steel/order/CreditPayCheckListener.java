/*
 * Mirrors a checkbox change onto the activity's protocol checkbox and then recomputes whether the
 * pay button is enabled.
 */
package com.melbeza.steel.order;

import android.widget.CompoundButton;

class CreditPayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CreditPayActivity activity;

    CreditPayCheckListener(CreditPayActivity creditPayActivity) {
        this.activity = creditPayActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.protocolCheckBox.setChecked(isChecked);
        // Runs after the checkbox update so the button check reads the new state.
        this.activity.updatePayButtonState();
    }
}
