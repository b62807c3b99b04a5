/*
 * Dialog button listener for the open activity: confirming records a tracking event and then
 * finishes the activity, while cancelling does nothing and leaves it open.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class CreditServiceCancelListener implements CommonDialog.ButtonListener {

  final CreditServiceOrdinaryOpenActivity activity;

  CreditServiceCancelListener(final CreditServiceOrdinaryOpenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onConfirm() {
    UmengTracker.trackEvent("发布询价单-取消-点击");
    this.activity.finish();
  }

}
