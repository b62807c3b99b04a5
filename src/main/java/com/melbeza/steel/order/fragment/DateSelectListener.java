/*
 * Receives the date picked in CreditTradeFragment's picker, stores it as the fragment's endDate
 * for the past-date check in submitResult, shows it as "yyyy-MM-dd HH:mm" and re-evaluates the
 * commit button.
 */
package com.melbeza.steel.order.fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.melbeza.steel.cache.DatePicker;

class DateSelectListener implements DatePicker.DatePickListener {

    final CreditTradeFragment fragment;

    DateSelectListener(CreditTradeFragment creditTradeFragment) {
        this.fragment = creditTradeFragment;
    }

    @Override
    public void onDateSelected(Date date) {
        this.fragment.endDate = date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String text = format.format(date);
        this.fragment.creditEndTimeItem.setRightText(text);
        this.fragment.updateCommitState();
    }
}
