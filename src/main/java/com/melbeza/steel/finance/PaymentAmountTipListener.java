/*
 * Shows a toast saying the amount can be entered only after a successful remittance; the click
 * changes no state.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class PaymentAmountTipListener implements View.OnClickListener {

    final BuyerAuthSecondStepFragment fragment;

    PaymentAmountTipListener(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToastOnce(fragment.getActivity(), "汇款成功才可填写金额");
    }
}
