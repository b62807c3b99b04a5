/*
 * Handles the leave-confirmation dialog of OrderPayMaterialActivity. Each button logs its own
 * analytics event. Only confirm finishes the activity; cancel keeps the user on the payment
 * information page.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class PayInfoBackDialogListener implements CommonDialog.ButtonListener {
    final OrderPayMaterialActivity activity;

    PayInfoBackDialogListener(OrderPayMaterialActivity orderPayMaterialActivity) {
        this.activity = orderPayMaterialActivity;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onCancel() {
        UmengTracker.trackEvent("付款信息-返回弹窗-取消-点击");
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onConfirm() {
        UmengTracker.trackEvent("付款信息-返回弹窗-离开-点击");
        this.activity.finish();
    }
}
