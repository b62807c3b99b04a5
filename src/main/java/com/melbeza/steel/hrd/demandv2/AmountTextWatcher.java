/*
 * Keeps the amount screen in step with the amount field after each edit. An empty field hides the
 * clear icon and disables and dims the right title button. Any text enables the button, restores
 * its color and shows the clear icon. Non-empty text is then passed, with the unit at the current
 * unit index, to the activity's validate.
 */
package com.melbeza.steel.hrd.demandv2;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AmountTextWatcher implements TextWatcher {
  final DemandOrderAmountActivity activity;

  AmountTextWatcher(DemandOrderAmountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (TextUtils.isEmpty(s.toString())) {
      activity.clearIcon.setVisibility(View.GONE);
      activity.rightTitleText.setEnabled(false);
      // The leading 40 is an alpha byte that dims the same base color used when the button is
      // enabled.
      activity.rightTitleText.setTextColor(Color.parseColor("#40282d3b"));
    } else {
      activity.rightTitleText.setEnabled(true);
      activity.rightTitleText.setTextColor(Color.parseColor("#282d3b"));
      activity.clearIcon.setVisibility(View.VISIBLE);
    }

    if(!TextUtils.isEmpty(s.toString())){
      if(!activity.validate(DemandOrderAmountActivity.UNIT_LIST.get(activity.unitIndex),s.toString())){
        return;
      }
    }
  }
}
