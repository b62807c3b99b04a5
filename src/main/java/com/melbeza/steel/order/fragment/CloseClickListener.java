/*
 * Records a tracking event and dismisses the confirm-send dialog when its close control is tapped.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class CloseClickListener implements View.OnClickListener {

    final ConfirmSendDialog host;

    CloseClickListener(ConfirmSendDialog confirmSendDialog) {
        host = confirmSendDialog;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("赊销订单-提交发货-关闭-点击");
        host.dismiss();
    }
}
