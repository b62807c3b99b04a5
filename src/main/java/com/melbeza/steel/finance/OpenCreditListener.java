/*
 * Dismisses the fragment's loading dialog when the credit application either fails or succeeds. It
 * relies on startIdentityVerify having created that dialog first.
 */
package com.melbeza.steel.finance;

/**
 * 开通授信结果回调。
 */

class OpenCreditListener implements CreditApplyHelper.ApplyResultListener {
    final BuyerCreditOpenWayFragment fragment;

    OpenCreditListener(BuyerCreditOpenWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        fragment.loadingDialog.dismiss();
    }
}
