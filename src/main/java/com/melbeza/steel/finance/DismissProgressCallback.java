/*
 * Serves credit apply requests that only need their progress UI cleared. Failure hides the loading
 * dialog, and success also dismisses the activity's openDialog first.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissProgressCallback implements CreditApplyHelper.ApplyResultListener {
    final CreditQuotaActionListener holder;

    DismissProgressCallback(CreditQuotaActionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        holder.activity.loadingHelper.dismiss();
    }

    @Override
    public void onSuccess() {
        DialogUtils.dismiss(holder.activity.openDialog);
        holder.activity.loadingHelper.dismiss();
    }
}
