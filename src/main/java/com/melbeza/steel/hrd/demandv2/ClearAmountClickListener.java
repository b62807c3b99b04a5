/*
 * When the clear button is tapped, empties the amount field and hides its clear icon directly.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class ClearAmountClickListener implements View.OnClickListener {
  final DemandOrderAmountActivity activity;

  ClearAmountClickListener(DemandOrderAmountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.amountInput.setText("");
    activity.clearIcon.setVisibility(View.GONE);
  }
}
