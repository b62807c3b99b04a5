/*
 * Reacts to wheel changes in the quote end time picker by moving the hour column when the first
 * column is at index 2.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.hrd.demand.model.PickerInfo;
import com.melbeza.steel.libview.pickerview.view.WheelView;

import java.util.List;

class TimePickerChangeListener implements WheelView.OnItemSelectedListener {
  final DemandOrderOtherSettingV2Activity activity;

  TimePickerChangeListener(DemandOrderOtherSettingV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int opt1, int opt2) {
    // Other first-column indexes leave the hour selection alone.
    if (opt1 == 2) {
      // Preselect the "18:00" entry, falling back to the last one
      List<PickerInfo.PickerDataBean> list = activity.quoteEndTimeHours.get(opt1).get(opt2);
      // If no entry reads "18:00" the last entry is chosen; an empty hour list would leave pos at
      // -1.
      int pos = list.size() - 1;

      for (int i = 0; i < list.size(); i++) {
        if (TextUtils.equals("18:00", list.get(i).getPickerViewText())) {
          pos = i;
          break;
        }
      }

      activity.quoteEndPicker.setSelectOptions(opt1,opt2,pos);
    }
  }
}
