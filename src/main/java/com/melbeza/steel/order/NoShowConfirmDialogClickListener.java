/*
 * Handles the "do not show again" confirm of the provisions dialog. Like the plain confirm, it
 * tracks the event, dismisses the dialog and saves the order, and it also stores a true flag in
 * preferences.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

class NoShowConfirmDialogClickListener implements View.OnClickListener {
    final TradeOrderCreateActivity activity;
    NoShowConfirmDialogClickListener(TradeOrderCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackNoShowConfirm();
        activity.provisionsDialog.dismiss();
        // The flag key ends with the current user id, so the choice is stored per account; for
        // example, user 42 writes no_show_confirm_dialog_42.
        PreferenceStore.getDefaultInstanceCompat(activity.getApplication())
                .putBoolean("no_show_confirm_dialog_" + AccountHelper.getInstance(activity.getApplication()).getUserId(), true);
        if ("creditSale".equals(activity.tradeType)) {
            activity.saveOrder(true);
        } else {
            activity.saveOrder(false);
        }
    }
}
