/*
 * Keeps the protocol text's selected state equal to the checkbox, then calls updateNextState so
 * the registration page re-evaluates its state on every toggle.
 */
package com.melbeza.steel.login;

import android.widget.CompoundButton;

class RegistCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CustomRegistActivity activity;

    RegistCheckedListener(CustomRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.protocolText.setSelected(true);
        } else {
            activity.protocolText.setSelected(false);
        }
        activity.updateNextState();
    }
}
