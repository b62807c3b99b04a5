/*
 * Records each toggle of the coin-deduction checkbox together with its new state. It mirrors that
 * state into the dialog's deductEnabled flag, which ConfirmClickListener copies into the request
 * on submit.
 */
package com.melbeza.steel.order.fragment;

import android.widget.CompoundButton;

import com.melbeza.steel.im.tracking.UmengTracker;

class DianCoinCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ConfirmSendDialog host;

    DianCoinCheckListener(ConfirmSendDialog confirmSendDialog) {
        host = confirmSendDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UmengTracker.trackEventWithParams("赊销订单-提交发货-点币抵扣-点击", new DianCoinParams(this, isChecked));
        if (isChecked) {
            host.deductEnabled = true;
        } else {
            host.deductEnabled = false;
        }
    }
}
