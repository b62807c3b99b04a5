/*
 * Confirm button of the supplement dialog. It tracks the confirm event, then runs the supplement
 * submit's right-click action through a new SupplementSubmitListener. Cancel does nothing.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class SupplementConfirmListener implements CommonDialog.ButtonListener {
    final DemandOrderSupplementActivity activity;

    SupplementConfirmListener(DemandOrderSupplementActivity demandOrderSupplementActivity) {
        this.activity = demandOrderSupplementActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackSupplementConfirm();
        new SupplementSubmitListener(this.activity).onRightClick();
    }
}
