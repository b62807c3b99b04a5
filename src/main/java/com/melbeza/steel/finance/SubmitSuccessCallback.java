/*
 * Handles a submission result for ApplyIncreaseQuotaFragment. On success it closes the loading
 * dialog, shows a confirmation toast and, when the host is a buyer or seller quota activity,
 * reloads that activity's process data; other hosts get no reload. Failures run the base handling,
 * then close the dialog.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SubmitSuccessCallback extends SimpleResultCallback<Boolean> {

    final ApplyIncreaseQuotaFragment fragment;

    SubmitSuccessCallback(ApplyIncreaseQuotaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The returned Boolean is not inspected; any success is treated as submitted.
     */
    @Override
    public void onSuccess(Boolean finish) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingDialog.dismiss();
        ToastUtils.showToastOnce(fragment.getActivity(), "已提交成功");
        if (fragment.getActivity() != null && fragment.getActivity() instanceof IncreaseBuyerQuotaActivity) {
            ((IncreaseBuyerQuotaActivity)fragment.getActivity()).loadProcessData();
        } else if (fragment.getActivity() != null && fragment.getActivity() instanceof IncreaseSellerQuotaActivity) {
            ((IncreaseSellerQuotaActivity)fragment.getActivity()).loadProcessData();
        }
    }

    @Override
    public void onFail(String json, Boolean finish) {
        // As in onSuccess, the loading dialog is only closed while the activity is alive.
        super.onFail(json, finish);
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingDialog.dismiss();
    }
}
