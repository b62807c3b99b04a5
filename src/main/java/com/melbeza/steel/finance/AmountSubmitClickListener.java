/*
 * Handles the amount submit click in the buyer authentication second step. It reads the fragment's
 * amount field: non-empty text goes to requestVerification, and empty text only shows a toast
 * through showToastOnce.
 */
package com.melbeza.steel.finance;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class AmountSubmitClickListener implements View.OnClickListener {
    final BuyerAuthSecondStepFragment fragment;

    AmountSubmitClickListener(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No numeric check is made here, so any non-empty text, such as "abc", is passed on
        // unchanged.
        String amount = this.fragment.amountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToastOnce(fragment.getActivity(), "请输入合法金额");
        } else {
            this.fragment.requestVerification(amount);
        }
    }
}
