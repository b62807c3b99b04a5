package com.melbeza.steel.order.fragment;

import com.melbeza.steel.cache.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores the picked date on the host and shows it in the row with minute precision ("yyyy-MM-dd
 * HH:mm").
 */
class PayEndTimeListener implements DatePicker.DatePickListener {

    final AssureTradeFragment host;

    PayEndTimeListener(AssureTradeFragment assureTradeFragment) {
        host = assureTradeFragment;
    }

    @Override
    public void onDatePicked(Date date) {
        host.payEndDate = date;
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        host.payEndTimeView.setRightText(dateString);
    }
}
