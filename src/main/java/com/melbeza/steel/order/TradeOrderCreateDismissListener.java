/*
 * Click handler that logs an analytics event and dismisses the activity's provisionsDialog. The
 * dialog is used without a null check, so this listener must only be attached once
 * provisionsDialog exists.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class TradeOrderCreateDismissListener implements View.OnClickListener {
    final TradeOrderCreateActivity activity;

    TradeOrderCreateDismissListener(TradeOrderCreateActivity tradeOrderCreateActivity) {
        this.activity = tradeOrderCreateActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UmengTracker.trackProvisionsDialogClose();
        this.activity.provisionsDialog.dismiss();
    }
}
