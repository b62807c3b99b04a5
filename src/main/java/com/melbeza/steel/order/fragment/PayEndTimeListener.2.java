package com.melbeza.steel.order.fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.melbeza.steel.cache.DatePicker;

class PayEndTimeListener implements DatePicker.DatePickListener {

    final TimelyTradeFragment tradeFragment;

    PayEndTimeListener(TimelyTradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    /**
     * Keeps the picked Date on the fragment for the deadline check and shows it to the minute. On
     * submit, the displayed text is sent rather than this Date.
     */
    @Override
    public void onDatePicked(Date calendar) {
        tradeFragment.payEndTime = calendar;
        String dateFormat = "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String dateStr = format.format(calendar);
        tradeFragment.payEndTimeView.setRightText(dateStr);
    }
}
