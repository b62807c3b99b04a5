/*
 * Handles the seller quota status response. Each path returns early if resetTouchState reports
 * true or the activity is finishing, and otherwise dismisses the loading indicator. Success stores
 * the model and shows either a rejection dialog or the process state. A network failure or a
 * request error shows the exception view instead.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.UpQuotaModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SellerQuotaCallback extends SimpleResultCallback<UpQuotaModel> {
    final IncreaseSellerQuotaActivity activity;

    SellerQuotaCallback(IncreaseSellerQuotaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(UpQuotaModel quotaModel) {

        if (activity.resetTouchState()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.loadingHelper != null) {
            activity.loadingHelper.dismiss();
        }
        if (quotaModel != null) {
            // A null model returns here: the previous quotaModel is kept and no dialog or state
            // view is shown.
            activity.quotaModel = quotaModel;
        } else {
            return;
        }

        // The rejection dialog appears only when the result is both unsuccessful and investigated;
        // an unsuccessful result that is not investigated still shows the process state.
        if (!activity.quotaModel.isSuccess() && activity.quotaModel.isInvestigated()) {
            String rejectionMessage = activity.quotaModel.getRejectionMessage();
            activity.showMessageDialog(rejectionMessage);
        } else {
            //进度展示
            activity.showProcessState();
        }
    }

    @Override
    public void onFail(String code, UpQuotaModel data) {
        // The base handler runs before the early exits, so it runs even when the activity is
        // finishing.
        super.onFail(code, data);
        if (activity.resetTouchState()) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        activity.exceptionView.setVisibility(android.view.View.VISIBLE);
        activity.exceptionView.showNetError();
        if (activity.loadingHelper != null) {
            activity.loadingHelper.dismiss();
        }

    }

    @Override
    public void onReqFailure(String code, String msg, UpQuotaModel data) {
        super.onReqFailure(code, msg, data);
        if (activity.resetTouchState()) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        activity.exceptionView.setVisibility(android.view.View.VISIBLE);
        // Shows the server's message, where onFail shows a generic network error.
        activity.exceptionView.showRepErrorMessage(msg);
        if (activity.loadingHelper != null) {
            activity.loadingHelper.dismiss();
        }
    }
}
