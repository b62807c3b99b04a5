/*
 * Dialog button callbacks for the order detail screen: confirm only logs an analytics event and
 * cancel does nothing. Neither callback uses the stored activity.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class OrderDetailDialogListener implements CommonDialog.ButtonListener {
    final GrabOrderDetailActivityV2 activity;

    OrderDetailDialogListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackOrderDetailDialogConfirm();
    }

    @Override
    public void onCancel() {
    }
}
