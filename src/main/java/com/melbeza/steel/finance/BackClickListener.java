/*
 * Title bar back handler that sends a back tap to the open activity's onBackPressed, so the title
 * bar and the system back key take one path.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.view.Titlebar;

// 标题栏返回点击处理
  class BackClickListener implements Titlebar.OnBackClickListener {
  final CreditServiceOrdinaryOpenActivity activity;

  BackClickListener(final CreditServiceOrdinaryOpenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    this.activity.onBackPressed();
  }

}
