/*
 * Confirms the amount screen from the title bar's right button. An empty amount is ignored.
 * Otherwise the amount must pass validateAmount, given the current unit and a positive-number
 * check. It and the unit label text then go back as a RESULT_OK result, and the screen finishes.
 */
package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.libutils.view.Titlebar;

class AmountTitlebarListener implements Titlebar.OnRightClickListener {
  final DemandOrderAmountActivity activity;

  AmountTitlebarListener(DemandOrderAmountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    String amount = activity.amountInput.getText().toString();
    if (TextUtils.isEmpty(amount)) {
      return;
    }

    if (!activity.validateAmount(DemandOrderAmountActivity.UNIT_LIST.get(activity.unitIndex), amount, true, new PositiveNumberCheck(this, amount))) {
      return;
    }

    Intent data = new Intent();
    data.putExtra("amount", amount);
    data.putExtra("unit", activity.unitText.getText().toString());
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }
}
