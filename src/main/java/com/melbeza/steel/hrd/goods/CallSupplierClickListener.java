/*
 * Click handler for the call button in a GoodsDetailActivity dialog: it records a tracking event,
 * has PhoneCallHelper request call permission for the stored phone number, then dismisses the
 * dialog it was built with.
 */
package com.melbeza.steel.hrd.goods;

import android.app.Dialog;
import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class CallSupplierClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;
  final String phone;
  final Dialog dialog;

  CallSupplierClickListener(GoodsDetailActivity activity, String phone, Dialog dialog) {
    this.activity = activity;
    this.phone = phone;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    UmengTracker.trackEvent("商品详情-立即呼叫-点击");
    PhoneCallHelper.requestCallPermission(activity, phone);
    dialog.dismiss();
  }
}
