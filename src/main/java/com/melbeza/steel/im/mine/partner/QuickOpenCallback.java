/*
 * Handles the quick-buy open response; every path dismisses loadingHelper and the sheet. Only a
 * true result goes further: it broadcasts a refresh action locally, then opens
 * MyCreditBuyingQuotaActivity from the stored activity.
 */
package com.melbeza.steel.im.mine.partner;

import android.content.Intent;

import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

class QuickOpenCallback extends SimpleResultCallback<Boolean> {
    final PartnerDialog dialog;

    QuickOpenCallback(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onSuccess(Boolean result) {
        // A null or false result closes the loading indicator and the sheet, then returns early.
        if (result == null || !result) {
            dialog.loadingHelper.dismiss();
            DialogUtils.dismissDialog(dialog);
            return;
        }

        // Sent inside the app through LocalBroadcastManager before the sheet closes, so any
        // receiver registered for this action is notified before the next screen starts.
        Intent refreshDemand = new Intent("melbeza.intent.action_refresh_page");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(dialog.getContext()).sendBroadcast(refreshDemand);

        dialog.loadingHelper.dismiss();
        DialogUtils.dismissDialog(dialog);

        dialog.activity.startActivity(new Intent(dialog.activity, MyCreditBuyingQuotaActivity.class));
    }

    @Override public void onFail(String desc, Boolean result) {
        super.onFail(desc, result);

        dialog.loadingHelper.dismiss();
        DialogUtils.dismissDialog(dialog);
    }
}
