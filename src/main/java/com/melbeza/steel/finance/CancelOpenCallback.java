/*
 * Reports the outcome of a cancel-open request to the activity reached through holder. Both
 * outcomes hide the loading dialog and show a toast, success also reloads the quota status, and
 * nothing is done once the page is destroyed.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CancelOpenCallback implements CreditApplyHelper.ApplyResultListener {
    final CreditQuotaActionListener holder;

    CancelOpenCallback(CreditQuotaActionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        if (!holder.activity.isPageDestroyed()) {
            holder.activity.loadingHelper.dismiss();
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "取消开通失败，请联系客服");
        }
    }

    @Override
    public void onSuccess() {
        if (!holder.activity.isPageDestroyed()) {
            holder.activity.loadingHelper.dismiss();
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "取消开通成功");
            holder.activity.loadQuotaStatus();
        }
    }
}
