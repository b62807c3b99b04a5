/*
 * Delivers the credit quota status to IdentifyCardFragment: a non-null payload goes to
 * handleStatus, and each handled outcome closes the progress dialog afterwards. Failures close the
 * dialog before the base ResultCallback handling runs.
 */
package com.melbeza.steel.finance;

import android.app.Dialog;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

/**
 * 获取信用额度
 */
class CreditQuotaCallback extends ResultCallback<BaseModelIM<CreditQuotaStatusModel>, CreditQuotaStatusModel> {

    final IdentifyCardFragment owner;
    final Dialog dialog;

    CreditQuotaCallback(IdentifyCardFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(CreditQuotaStatusModel data) {
        // Uses the same guard as the other IdentifyCardFragment callbacks: if the fragment is
        // detached or resetTouchState returns true, the callback ends and leaves the dialog as it
        // is.
        if (owner.getActivity() == null || ((BaseActivity) owner.getActivity()).resetTouchState()) {
            return;
        }
        if (data != null) {
            owner.handleStatus(data);
        }
        // Dismissal comes after handleStatus, so the dialog stays up while the status is applied.
        DialogUtils.safeDismiss(dialog);
    }

    @Override
    public void onReqFailure(String code, String msg, CreditQuotaStatusModel data) {
        if (owner.getActivity() == null || ((BaseActivity) owner.getActivity()).resetTouchState()) {
            return;
        }
        DialogUtils.safeDismiss(dialog);
        super.onReqFailure(code, msg, data);
    }

    @Override
    public void onFail(String json, CreditQuotaStatusModel data) {
        if (owner.getActivity() == null || ((BaseActivity) owner.getActivity()).resetTouchState()) {
            return;
        }
        DialogUtils.safeDismiss(dialog);
        super.onFail(json, data);
    }
}
