/*
 * Handles the create-order request sent from the quote detail screen. Each callback returns early
 * if the activity is finishing or invalid. On success it closes the loading dialog and requests
 * the trade order details. A failure runs the base handling first and then closes the dialog.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class QuotedPriceOrderCallback extends ResultCallback<BaseModelIM<String>, String> {

    final QuotedPriceActivity activity;

    QuotedPriceOrderCallback(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        if (activity.isFinishingOrInvalid()) {
            return;
        }
        activity.dismissLoadingDialog();
        activity.requestTradeOrderDetails();
    }

    @Override
    public void onFail(String statusCode, String reason) {
        if (activity.isFinishingOrInvalid()) {
            return;
        }

        super.onFail(statusCode, reason);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onReqFailure(String statusCode, String reason, String dataBodyError) {
        if (activity.isFinishingOrInvalid()) {
            return;
        }
        activity.dismissLoadingDialog();

        // If the server gives no reason, the dialog just closes and no message appears. Otherwise
        // the reason is shown in a can-not-create-order dialog with one OK button.
        if (!TextUtils.isEmpty(reason)) {
            onFailDailog(activity, activity.getString(R.string.can_not_create_order),
                    reason, activity.getString(R.string.text_ok), null, null);
        }
    }
}
