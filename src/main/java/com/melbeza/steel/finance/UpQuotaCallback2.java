/*
 * Handles the reply to a quota-increase request made by IncreaseBuyerQuotaActivity. Each callback
 * returns early when activity.resetTouchState() is true or the activity is finishing. The two
 * failure callbacks run the base handling before that check.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.UpQuotaModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class UpQuotaCallback2 extends SimpleResultCallback<UpQuotaModel> {

    final IncreaseBuyerQuotaActivity activity;

    UpQuotaCallback2(IncreaseBuyerQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpQuotaModel data) {
        if (activity.resetTouchState() || activity.isFinishing()) {
            return;
        }
        if (activity.loadingHelper != null) {
            activity.loadingHelper.dismiss();
        }
        // With null data, nothing happens after the loader is dismissed.
        if (data != null) {
            activity.quotaModel = data;
            // A success, or a request not yet investigated, shows the process state; only an
            // investigated, unsuccessful request shows the rejection message.
            if (data.isSuccess() || !data.isInvestigated()) {
                activity.showProcessState();
                return;
            }
            String msg = data.getRejectionMessage();
            activity.showMessageDialog(msg);
        }
    }

    @Override
    public void onFail(String msg, UpQuotaModel data) {
        super.onFail(msg, data);
        if (activity.resetTouchState() || activity.isFinishing()) {
            return;
        }
        // A connection failure hides the exception view; only onReqFailure shows it, with the
        // server's message.
        activity.exceptionView.setVisibility(android.view.View.GONE);
        if (activity.loadingHelper != null) {
            activity.loadingHelper.dismiss();
        }
    }

    @Override
    public void onReqFailure(String code, String msg, UpQuotaModel data) {
        super.onReqFailure(code, msg, data);
        if (activity.resetTouchState() || activity.isFinishing()) {
            return;
        }
        activity.exceptionView.setVisibility(android.view.View.VISIBLE);
        activity.exceptionView.showRepErrorMessage(msg);
    }
}
