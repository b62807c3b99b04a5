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
        activity.progressDialog.show(activity, "开通中");
        CreditApplyHelper.applyCredit(activity, quotaStatus.getCompanyName(),
                10001, true,
                " 我的赊购额度",
                new DismissProgressCallback(this));
    }

    @Override
    public void onCancelClick() {
        activity.progressDialog.show(activity, "取消中");
        CreditApplyHelper.startQuickOpen(activity, activity.applyId, new CancelOpenCallback(this));
    }
}
