/*
 * Handles the reply to a credit-quota form submission started by CreditQuotaBaseFragment. Every
 * outcome dismisses the progress dialog it was given. Success passes the new status to the
 * fragment; failures show a toast.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

class CreditQuotaSubmitCallback extends ResultCallback<BaseModelIM<CreditQuotaStatusModel>, CreditQuotaStatusModel> {
    final CreditQuotaBaseFragment fragment;
    final boolean isThreeInOne;
    final String companyName;
    final Dialog loadingDialog;

    CreditQuotaSubmitCallback(CreditQuotaBaseFragment fragment, boolean isThreeInOne, String companyName, Dialog loadingDialog) {
        this.fragment = fragment;
        this.isThreeInOne = isThreeInOne;
        this.companyName = companyName;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(CreditQuotaStatusModel model) {
        // The result is set only while the fragment is still attached to an activity.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        // The dialog is dismissed after the host has switched views, and the toast appears only if
        // the fragment is still resumed.
        fragment.handleSubmitResult(model, isThreeInOne, companyName);
        DialogUtils.dismissDialog(loadingDialog);
        fragment.showToast(R.string.submit_success);
    }

    @Override
    public void onReqFailure(String errorCode, String msg, CreditQuotaStatusModel data) {
        DialogUtils.dismissDialog(loadingDialog);
        // A server message is shown as is; an empty one falls back to a generic "try again later"
        // text.
        if (TextUtils.isEmpty(msg)) {
            fragment.showToast(R.string.submit_failure_and_try_again_later);
        } else {
            fragment.showToast(msg);
        }
    }

    @Override
    public void onFail(String msg, CreditQuotaStatusModel data) {
        DialogUtils.dismissDialog(loadingDialog);
        // Here the fallback is a network-error text instead.
        if (TextUtils.isEmpty(msg)) {
            fragment.showToast(R.string.network_exception_and_try_again_later);
        } else {
            fragment.showToast(msg);
        }
    }
}
