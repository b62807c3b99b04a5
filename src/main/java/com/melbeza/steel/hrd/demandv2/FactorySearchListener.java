/*
 * On a submitted search on the steel factory screen, trims the text with trimText and passes it to
 * filterByExactName, skipping empty keywords.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.libutils.view.SearchBar;

class FactorySearchListener implements SearchBar.SearchListener {
  final DemandOrderSteelFactoryV2Activity activity;

  FactorySearchListener(DemandOrderSteelFactoryV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onSearch(CharSequence text) {
    String keyword = DemandOrderSteelFactoryV2Activity.trimText(text);
    if (!TextUtils.isEmpty(keyword)) {
      activity.filterByExactName(keyword);
    }
  }
}
