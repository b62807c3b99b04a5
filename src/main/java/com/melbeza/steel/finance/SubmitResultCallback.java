/*
 * Handles the tax certificate submission result. It returns early when the fragment is detached or
 * resetTouchState reports true. Otherwise it dismisses the loading dialog. A true result shows a
 * success toast and reloads the process data of whichever quota activity hosts the fragment, and a
 * false or null result shows a failure toast.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SubmitResultCallback extends ResultCallback<BaseModelIM<Boolean>, Boolean> {
    final TaxCertificateUploadFragment fragment;

    SubmitResultCallback(TaxCertificateUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean success) {
        // getActivity is checked first because the cast and resetTouchState need a live activity,
        // and the host must extend BaseActivity or the cast throws.
        if (this.fragment.getActivity() == null || ((BaseActivity) this.fragment.getActivity()).resetTouchState()) {
            return;
        }

        DialogUtils.dismissDialog(this.fragment.loadingDialog);
        // A null Boolean counts as failure, so the unboxing never throws.
        if (success != null && success) {
            ToastUtils.showToastOnce(fragment.getActivity(), "提交成功");
            if (this.fragment.getActivity() != null) {
                // Hosts other than the two quota activities get the toast but no reload.
                if (this.fragment.getActivity() instanceof IncreaseBuyerQuotaActivity) {
                    ((IncreaseBuyerQuotaActivity) this.fragment.getActivity()).loadProcessData();
                } else if (this.fragment.getActivity() instanceof IncreaseSellerQuotaActivity) {
                    ((IncreaseSellerQuotaActivity) this.fragment.getActivity()).loadProcessData();
                }
            }
        } else {
            ToastUtils.showToastOnce(this.fragment.getActivity(), "提交失败");
        }
    }

    @Override
    public void onFail(String code, Boolean data) {
        if (this.fragment.getActivity() == null || ((BaseActivity) this.fragment.getActivity()).resetTouchState()) {
            return;
        }

        // The base failure handling is skipped entirely when the fragment is detached or
        // resetTouchState reports true.
        super.onFail(code, data);
        DialogUtils.dismissDialog(this.fragment.loadingDialog);
    }
}
