/*
 * Handles the quick limit-raise material request for LegalIdentityActivity. On success it copies
 * the ID-card image URLs and the legal person's id and name into a new CreditQuotaStatusModel
 * stored on the activity. In both success and failure it dismisses the loading dialog and shows
 * the limit-raise fragment.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.finance.model.QuickUpLimitMaterialInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

/**
 * 快速提额材料信息回调。
 */

class MaterialInfoCallback extends ResultCallback<BaseModelIM<QuickUpLimitMaterialInfo>, QuickUpLimitMaterialInfo> {
    final LegalIdentityActivity activity;

    MaterialInfoCallback(LegalIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuickUpLimitMaterialInfo result) {
        // Stops here once the page is destroyed, so neither the dialog nor the fragment is touched
        // afterwards.
        if (activity.isPageDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
        // A null result leaves the activity's existing quotaStatus as it was, yet the fragment is
        // still shown.
        if (result != null) {
            CreditQuotaStatusModel status = new CreditQuotaStatusModel();
            status.setIdCardBackUrl(result.getBackUrl());
            status.setIdCardFaceUrl(result.getFaceUrl());
            status.setLegalPersonId(result.getPersonId());
            status.setLegalPerson(result.getPersonName());
            activity.quotaStatus = status;
        }
        activity.showUpLimitFragment();
    }

    @Override
    public void onFail(String errorMessage, QuickUpLimitMaterialInfo result) {
        if (activity.isPageDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
        activity.showUpLimitFragment();
    }
}
