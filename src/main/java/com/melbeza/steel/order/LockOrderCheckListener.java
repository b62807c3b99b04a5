/*
 * Enables the lock-order commit view only while the box is checked and the input is 10 to 200
 * characters long, inclusive; unchecking or any other length disables it.
 */
package com.melbeza.steel.order;

import android.widget.CompoundButton;

class LockOrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    LockOrderCheckListener(LockOrderActivity activity) { this.activity = activity; }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            String inputText = activity.inputEditText.getText().toString();
            // Length is untrimmed: 9 characters stays disabled, 10 and 200 enable, 201 disables.
            if (inputText.length() >= 10 && inputText.length() <= 200) {
                activity.commitView.setEnabled(true);
                return;
            }
        }
        activity.commitView.setEnabled(false);
    }
    final LockOrderActivity activity;
}
