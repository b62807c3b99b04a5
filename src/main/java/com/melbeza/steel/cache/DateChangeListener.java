/*
 * Relays a time picker selection to the owning DatePicker's listener, first trimming the date to
 * the whole hour.
 */
package com.melbeza.steel.cache;

import android.view.View;

import com.melbeza.steel.libview.picker.TimePicker;

import java.util.Date;

class DateChangeListener implements TimePicker.OnTimeSelectListener {
    final DatePicker owner;

    DateChangeListener(final DatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelected(Date date, View view) {
        // Zeroes the fields in place on the same Date object that the listener then receives.
        date.setMinutes(0);
        date.setSeconds(0);
        if (owner.listener != null) {
            owner.listener.onDateSelected(date);
        }
    }
}
