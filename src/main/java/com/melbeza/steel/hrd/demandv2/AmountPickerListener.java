/*
 * Applies a unit picker choice: the first-column index picks the text from the activity's shared
 * unit list, is saved as its unit index, and that text is shown.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

class AmountPickerListener implements OptionPicker.OnOptionsSelectListener {
  final DemandOrderAmountActivity activity;

  AmountPickerListener(DemandOrderAmountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOptionsSelect(int options1, int option2, int options3, View v) {
    String text = DemandOrderAmountActivity.UNIT_LIST.get(options1);
    activity.unitIndex = options1;
    activity.unitText.setText(text);
  }
}
