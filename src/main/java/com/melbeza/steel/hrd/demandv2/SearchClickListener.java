/*
 * Opens the unit picker on the amount screen. It first hides the soft keyboard from the amount
 * field and passes the currently shown unit text as the selection.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libutils.utils.SystemUtils;

class SearchClickListener implements View.OnClickListener {
  final DemandOrderAmountActivity activity;

  SearchClickListener(DemandOrderAmountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String selected = activity.unitText.getText().toString();

    SystemUtils.hideSoftInput(activity, activity.amountInput);
    activity.showUnitPicker(selected);
  }
}
