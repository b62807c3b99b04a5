/*
 * Handles the reply to the quick-open request. A true result closes the given dialog and opens the
 * credit quota screen. A false or null result, or a failed call, only dismisses the loading
 * indicator.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

final class BuyerQuickOpenCallback extends SimpleResultCallback<Boolean> {
    final LoadingDialogHelper loadingHelper;
    final Dialog dialog;
    final Activity activity;

    BuyerQuickOpenCallback(LoadingDialogHelper loadingHelper, Dialog dialog, Activity activity) {
        this.loadingHelper = loadingHelper;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {
        // The null check comes first because unboxing a null Boolean throws.
        if (result != null && result) {
            // The loading helper may be null, so each dismissal is guarded.
            if (loadingHelper != null) {
                loadingHelper.dismiss();
            }

            DialogUtils.closeDialog(dialog);

            Intent intent = new Intent(activity, MyCreditBuyingQuotaActivity.class);
            activity.startActivity(intent);

        } else if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onFail(String msg, Boolean error) {
        super.onFail(msg, error);

        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }
}
