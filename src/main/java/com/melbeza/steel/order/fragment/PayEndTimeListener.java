package com.melbeza.steel.order.fragment;

import com.melbeza.steel.cache.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores the picked date on the host and shows it in the row with minute precision ("yyyy-MM-dd
 * HH:mm"). The host is either the assure tab or the instant tab.
 */
class PayEndTimeListener implements DatePicker.DatePickListener {

    final AssureTradeFragment host;

    final TimelyTradeFragment tradeFragment;

    PayEndTimeListener(AssureTradeFragment assureTradeFragment) {
        host = assureTradeFragment;
        tradeFragment = null;
    }

    PayEndTimeListener(TimelyTradeFragment tradeFragment) {
        this.host = null;
        this.tradeFragment = tradeFragment;
    }

    /**
     * On the instant tab the picked Date is kept on the fragment for the deadline check and shown
     * to the minute. On submit, the displayed text is sent rather than this Date.
     */
    @Override
    public void onDateSelected(Date date) {
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        if (host != null) {
            host.payEndDate = date;
            host.payEndTimeView.setRightText(dateString);
        } else {
            tradeFragment.payEndTime = date;
            tradeFragment.payEndTimeView.setRightText(dateString);
        }
    }
}
