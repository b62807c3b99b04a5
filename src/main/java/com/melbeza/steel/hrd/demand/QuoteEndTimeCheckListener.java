/*
 * Handles the choice in the quote end-time dialog. A choice of three or seven days updates the row
 * text, closes the dialog and writes the type into the form. A choice of "other time" closes the
 * dialog and opens the date picker 300 ms later.
 */
package com.melbeza.steel.hrd.demand;

import android.widget.RadioGroup;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.utils.MainHandler;

class QuoteEndTimeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final DemandOrderMoreInfoFragment fragment;

    QuoteEndTimeCheckListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup parent, int checkedId) {
        switch (checkedId) {
            case R.id._3_days:
                fragment.quoteEndTimeType = DemandOrderFieldTypes.EQuoteEndTimeType.CONTINUE_3_DAYS;
                fragment.quoteUntilView.setRightContent(fragment.quoteEndTimeType.toString());
                fragment.dialog.dismiss();
                fragment.quoteUntilView.setRightContent(fragment.quoteEndTimeType.toString());
                fragment.orderForm.setQuoteEndTimeType(fragment.quoteEndTimeType.getType() + "");
                break;
            case R.id._7_days:
                fragment.quoteEndTimeType = DemandOrderFieldTypes.EQuoteEndTimeType.CONTINUE_7_DAYS;
                fragment.quoteUntilView.setRightContent(fragment.quoteEndTimeType.toString());
                fragment.dialog.dismiss();
                fragment.quoteUntilView.setRightContent(fragment.quoteEndTimeType.toString());
                fragment.orderForm.setQuoteEndTimeType(fragment.quoteEndTimeType.getType() + "");
                break;
            // No type is written here; QuoteEndDateSelectListener writes it once a date is picked.
            case R.id.other_time:
                fragment.dialog.dismiss();
                // The picker is posted to the main handler with a delay, so it opens after the
                // dialog has been dismissed.
                MainHandler.getInstance().postDelayed(new ShowTimePickerTask(this), 300);
                fragment.pickingOtherTime = false;
                break;
        }
    }
}
