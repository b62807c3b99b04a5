/*
 * Dialog button handler for the credit quota screen. The primary button shows an in-progress
 * message and submits a credit application for the quota's company. The cancel button shows a
 * different message and has the helper run the speed-open step with the activity's open dialog. In
 * both cases the loader is shown before the request starts, and a callback built around this
 * listener is handed on; neither method hides the loader itself.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.mine.helper.CreditOpenDialog;

class CreditQuotaActionListener implements CreditOpenDialog.DialogListener {
    final MyCreditBuyingQuotaActivity activity;
    final CreditQuotaStatusModel quotaStatus;

    CreditQuotaActionListener(MyCreditBuyingQuotaActivity activity, CreditQuotaStatusModel quotaStatus) {
        this.activity = activity;
        this.quotaStatus = quotaStatus;
    }

    @Override
    public void onPrimaryClick() {
        activity.loadingHelper.show(activity, "开通中");
        // Request code 10001, the true flag and the label are passed unchanged to the helper,
        // which decides what they mean.
        CreditApplyHelper.applyCredit(activity, quotaStatus.getCompanyName(),
                10001, true,
                " 我的赊购额度",
                new DismissProgressCallback(this));
    }

    @Override
    public void onCancelClick() {
        activity.loadingHelper.show(activity, "取消中");
        CreditApplyHelper.startSpeedOpen(activity, activity.openDialog, new CancelOpenCallback(this));
    }
}
