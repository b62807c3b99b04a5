/*
 * Updates the steel factory screen after each edit of the search field. A trimmed empty keyword
 * hides the results and updates the clear button. Any text hides the selected history and searches
 * factories with it.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SteelFactoryTextWatcher implements TextWatcher {
  final DemandOrderSteelFactoryV2Activity activity;

  SteelFactoryTextWatcher(DemandOrderSteelFactoryV2Activity activity) {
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
    String keyword = DemandOrderSteelFactoryV2Activity.trimText(s);
    if (TextUtils.isEmpty(keyword)) {
      activity.hideResults();
      activity.updateClearVisibility();
    } else {
      activity.selectedHisContainer.setVisibility(View.GONE);
      activity.searchFactories(keyword);
    }
  }
}
