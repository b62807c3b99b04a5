/*
 * Applies the credit quota status response to MyCreditBuyingQuotaActivity. A non-null result is
 * stored in quotaStatus, shown and handled. Null data, a failed call or an error response switches
 * the page to its empty state with an error view.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class CreditQuotaStatusCallback extends SimpleResultCallback<CreditQuotaStatusModel> {
    final MyCreditBuyingQuotaActivity activity;

    CreditQuotaStatusCallback(MyCreditBuyingQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreditQuotaStatusModel data) {
        // Every callback first checks that the page is neither destroyed nor finishing, so no view
        // is touched after that.
        if (!activity.isPageDestroyed() && !activity.isFinishing()) {
            activity.loadingHelper.dismiss();
            if (data != null) {
                activity.quotaStatus = data;
                activity.showContentState();
                activity.handleQuotaStatus(data);
            } else {
                activity.showEmptyState();
                activity.exceptionView.showRepError();
            }
        }
    }

    @Override
    public void onFail(String message, CreditQuotaStatusModel data) {
        if (!activity.isPageDestroyed() && !activity.isFinishing()) {
            // A failed call shows the network error view, while null data and onReqFailure show
            // the response error view.
            super.onFail(message, data);
            activity.loadingHelper.dismiss();
            activity.showEmptyState();
            activity.exceptionView.showNetError();
        }
    }

    @Override
    public void onReqFailure(String errorCode, String message, CreditQuotaStatusModel data) {
        if (!activity.isPageDestroyed() && !activity.isFinishing()) {
            super.onReqFailure(errorCode, message, data);
            activity.loadingHelper.dismiss();
            activity.showEmptyState();
            activity.exceptionView.showRepError();
        }
    }
}
