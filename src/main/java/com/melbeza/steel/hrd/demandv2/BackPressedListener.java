/*
 * Routes the title bar's back button on the supplement screen to the activity's own onBackPressed,
 * so both back paths behave alike.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

class BackPressedListener implements Titlebar.OnBackClickListener {
  final DemandOrderSupplementActivity activity;

  BackPressedListener(DemandOrderSupplementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.onBackPressed();
  }
}
