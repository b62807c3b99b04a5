/*
 * When the form model has an account number, a tap passes that number to presenter.showToast,
 * moves the cursor to the end of the bank account field, hides the keyboard and records a tracking
 * event. Otherwise the tap does nothing.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.SystemUtils;

class FillAccountClickListener implements View.OnClickListener {
    final BuyerAuthFirstStepFragment owner;

    FillAccountClickListener(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.hasAccountNo()) {
            owner.presenter.showToast(owner.mFormModel.accountNo);
            owner.mBankAccountEt.setSelection(owner.mBankAccountEt.getText().length());
            SystemUtils.hideSoftInput(owner.getContext(), owner.mBankAccountEt);
            UmengTracker.trackEvent("升级为认证买家-使用-点击");
        }
    }
}
