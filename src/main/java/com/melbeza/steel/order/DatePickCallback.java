/*
 * Receives the date chosen in the date picker, formats it with the same pattern the picker was
 * given, writes it into the activity's arrival-date text, then re-checks the confirm button.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.cache.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class DatePickCallback implements DatePicker.DatePickListener {
    final LogisticsModeActivity activity;
    final SimpleDateFormat dateFormat;

    DatePickCallback(LogisticsModeActivity activity, SimpleDateFormat dateFormat)
    {
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onDateSelected(Date date)
    {
        String s = dateFormat.format(date);
        activity.lastTimeText.setText(s);
        activity.updateConfirmButton();
    }
}
