/*
 * Hides the steel factory screen's search as soon as the user starts dragging the list; settling
 * and idle states are ignored.
 */
package com.melbeza.steel.hrd.demandv2;

import androidx.recyclerview.widget.RecyclerView;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
  final DemandOrderSteelFactoryV2Activity activity;

  ScrollLoadListener(DemandOrderSteelFactoryV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      activity.hideSearch();
    }
  }
}
