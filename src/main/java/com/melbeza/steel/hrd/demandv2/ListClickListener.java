/*
 * Shows the steel factory screen's search when the view is tapped.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class ListClickListener implements View.OnClickListener {
  final DemandOrderSteelFactoryV2Activity activity;

  ListClickListener(DemandOrderSteelFactoryV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showSearch();
  }
}
