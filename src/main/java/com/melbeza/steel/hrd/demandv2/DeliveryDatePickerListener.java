/*
 * Applies a delivery date choice. The picked date is moved to 23:59:59 of that day and shown as a
 * date only in the receiving time row. It is stored on the form with its time, and the row text
 * gets the primary color.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libview.picker.DatePicker;

import java.util.Date;

class DeliveryDatePickerListener implements DatePicker.OnDateSelectedListener {
  final DemandOrderOtherSettingV2Activity activity;

  DeliveryDatePickerListener(DemandOrderOtherSettingV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(Date date, View v) {
    date.setHours(23);
    date.setMinutes(59);
    date.setSeconds(59);

    activity.receivingTimeSwitch.setRightContent(activity.formatDate(date, "yyyy-MM-dd"));
    activity.form.setExpectedDeliveryDate(activity.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
    activity.receivingTimeSwitch.setRightTvColor(R.color.textColorPrimary);
  }
}
