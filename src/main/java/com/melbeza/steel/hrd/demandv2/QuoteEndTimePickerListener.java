/*
 * Applies a quote end time choice from a three-level picker. The first level's text decides
 * between the two fixed durations and a specific date and hour. It marks the end time modified,
 * stores the type on the activity and the form, and shows the choice in the quote-until row.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.Date;

class QuoteEndTimePickerListener implements OptionPicker.OnOptionsSelectListener {
  final DemandOrderOtherSettingV2Activity activity;

  QuoteEndTimePickerListener(DemandOrderOtherSettingV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onOptionsSelect(int options1, int options2, int options3, View v) {
    activity.quoteEndTimeModified = true;
    String choice = activity.quoteEndTimeFirstLevel.get(options1).getPickerViewText();
    // Date and hour are read for every choice, so all three indexes must be valid even for the
    // fixed durations.
    Date date = activity.quoteEndTimeDates.get(options1).get(options2).getDate();
    String hour = activity.quoteEndTimeHours.get(options1).get(options2).get(options3).getText();

    if (choice.equals(activity.quoteEndTime3Days)) {
      activity.quoteUntilSwitch.setRightContent(choice);
      activity.quoteEndTimeType = DemandOrderFieldTypes.EQuoteEndTimeTypeNew.CONTINUE_3_DAYS;
      // A fixed duration clears any specific end time on the form.
      activity.form.setQuoteEndTime(null);
    } else if (choice.equals(activity.quoteEndTime7Days)) {
      activity.quoteUntilSwitch.setRightContent(choice);
      activity.quoteEndTimeType = DemandOrderFieldTypes.EQuoteEndTimeTypeNew.CONTINUE_7_DAYS;
      activity.form.setQuoteEndTime(null);
    } else {
      String endTime = activity.formatDate(date, "yyyy-MM-dd") + " " + hour;
      activity.quoteUntilSwitch.setRightContent(endTime);
      activity.quoteEndTimeType = DemandOrderFieldTypes.EQuoteEndTimeTypeNew.OTHER;
      // The row shows the time to the minute, while the form gets ":00" seconds appended.
      activity.form.setQuoteEndTime(endTime + ":00");
    }

    activity.form.setQuoteEndTimeType(activity.quoteEndTimeType.getType()+"");
  }
}
