/*
 * Confirming the leave dialog on TradeModeActivity returns RESULT_OK with two extras and finishes
 * the activity. Cancelling leaves the activity as it is.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.libutils.utils.CommonDialog;

class TradeModeBackCallback implements CommonDialog.ButtonListener {
    final TradeModeActivity activity;

    TradeModeBackCallback(TradeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        // Tells the caller whether the tab change dialog was already shown.
        intent.putExtra("has_show_tab_change_dialog", activity.hasShownTabChangeDialog);
        // Marks that this result comes from a back press.
        intent.putExtra("is_back_press", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
