/*
 * Ends the status request started by the quick-open screen. Every outcome first dismisses the
 * loading dialog. Success then hands the model to the screen, and the two kinds of failure show
 * its error view in different modes.
 */
package com.melbeza.steel.finance;

import android.app.Dialog;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

class CreditStatusCallback extends SimpleResultCallback<CreditQuotaStatusModel> {
    final QuickOpenCreditBuyingActivity activity;
    final Dialog dialog;

    CreditStatusCallback(QuickOpenCreditBuyingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onSuccess(CreditQuotaStatusModel result) {
        DialogUtils.dismissLoading(dialog);
        // handleCreditStatus reads the stage from the model, so this path needs a non-null result.
        activity.handleCreditStatus(result);
    }

    @Override
    public void onFail(String msg, CreditQuotaStatusModel error) {
        // Passing false selects the network-error view; onReqFailure passes true for the
        // request-error view.
        DialogUtils.dismissLoading(dialog);
        activity.showErrorView(false);
    }

    @Override
    public void onReqFailure(String errMsg, String errTip, CreditQuotaStatusModel error) {
        DialogUtils.dismissLoading(dialog);
        activity.showErrorView(true);
    }
}
