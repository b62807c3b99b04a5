/*
 * Reacts to driver form changes in LogisticsEditActivity. It hides the add-driver button when the
 * driver count reaches the limit, and disables the commit button while the form is empty.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.order.widget.DriverItemForm;

class LogisticsEditPickerListener implements DriverItemForm.DriverItemListener {
    final LogisticsEditActivity activity;

    LogisticsEditPickerListener(LogisticsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        // The limit is 1 driver when orderType is 3 and 10 otherwise; with orderType 3 a count of
        // 1 hides the button, and with other types a count of 10 does.
        int maxDrivers = this.activity.orderType == 3 ? 1 : 10;
        if (count == maxDrivers) {
            this.activity.addDriverView.setVisibility(View.GONE);
        } else {
            this.activity.addDriverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEmptyChanged(boolean empty) {
        if (empty) {
            this.activity.commitButton.setEnabled(false);
        } else {
            this.activity.commitButton.setEnabled(true);
        }
    }
}
