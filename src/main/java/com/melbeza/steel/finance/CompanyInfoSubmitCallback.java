/*
 * Receives the result of submitting legal-representative information for IdentifyCardFragment and
 * closes the dialog passed in with the request. Only a payload of true marks the host activity
 * RESULT_OK, finishes it and shows a confirmation toast; false or null just closes the dialog.
 * Failures close the dialog and then fall back to ResultCallback's own handling.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.app.Dialog;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 提交法人信息
 */
class CompanyInfoSubmitCallback extends ResultCallback<BaseModelIM<Boolean>, Boolean> {

    final IdentifyCardFragment owner;
    final Dialog dialog;

    CompanyInfoSubmitCallback(IdentifyCardFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Boolean data) {
        // Returns without dismissing the dialog when the fragment is detached or when
        // resetTouchState on the host returns true; the host must be a BaseActivity, or the cast
        // throws.
        if (owner.getActivity() == null || ((BaseActivity) owner.getActivity()).resetTouchState()) {
            return;
        }
        if (data != null) {
            if (data) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
                ToastUtils.showToastOnce(owner.getActivity(), "提交法人信息成功");
            }
        }
        DialogUtils.safeDismiss(dialog);
    }

    @Override
    public void onReqFailure(String code, String msg, Boolean data) {
        if (owner.getActivity() == null || ((BaseActivity) owner.getActivity()).resetTouchState()) {
            return;
        }
        DialogUtils.safeDismiss(dialog);
        super.onReqFailure(code, msg, data);
    }

    @Override
    public void onFail(String json, Boolean data) {
        if (owner.getActivity() == null || ((BaseActivity) owner.getActivity()).resetTouchState()) {
            return;
        }
        DialogUtils.safeDismiss(dialog);
        super.onFail(json, data);
    }
}
