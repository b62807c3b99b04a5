/*
 * Handles a date chosen in the picker: it marks the end time as custom and stores the chosen day.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libview.picker.DatePicker;

import java.util.Date;

class QuoteEndDateSelectListener implements DatePicker.OnDateSelectedListener {

    final DemandOrderMoreInfoFragment fragment;

    QuoteEndDateSelectListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        fragment.quoteEndTimeType = DemandOrderFieldTypes.EQuoteEndTimeType.OHTER;
        // The row shows only the date, set before the time fields of the date object are changed.
        fragment.quoteUntilView.setRightContent(fragment.formatDate(date));

        // Quoting closes at 18:00 on the chosen day
        date.setHours(18);
        date.setMinutes(0);
        date.setSeconds(0);
        // The custom end-time type is written to the form only here, when a date is actually
        // chosen.
        fragment.orderForm.setQuoteEndTimeType(fragment.quoteEndTimeType.getType() + "");
        fragment.orderForm.setQuoteEndTime(fragment.formatDateTime(date));
    }
}
