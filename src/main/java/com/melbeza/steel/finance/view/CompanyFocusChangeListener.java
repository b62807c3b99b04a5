/*
 * Handles the company name field's blur and focus. On blur it refreshes the name state, restores a
 * pending failure reason and hides the clear icon. For a non-empty name, it then submits the name
 * through presenter.submitPaymentAmount with an AccountQueryCallback that updates the account
 * form. On focus with text present, it shows the clear icon.
 */
package com.melbeza.steel.finance.view;

import android.text.TextUtils;
import android.view.View;

class CompanyFocusChangeListener implements View.OnFocusChangeListener {
    final BuyerAuthFirstStepFragment owner;

    CompanyFocusChangeListener(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.mCompanyNameStateView.refreshStatus();
            if (owner.mHasPendingTips && owner.mFailReason.getVisibility() == View.GONE) {
                owner.mFailReason.setVisibility(View.VISIBLE);
            }
            owner.mCompanyNameStateView.getClearIcon().setVisibility(View.GONE);
            // 公司名称为空或者状态为2时不匹配账号
            if (TextUtils.isEmpty(owner.mCompanyNameStateView.getCompanyEt().getText())
                    || owner.mCompanyNameStateView.getStatus() == 2) {
                return;
            }
            owner.presenter.submitPaymentAmount(owner.mCompanyNameEt.getText().toString(), new AccountQueryCallback(this));
        } else if (!TextUtils.isEmpty(owner.mCompanyNameEt.getText())) {
            owner.mCompanyNameStateView.getClearIcon().setVisibility(View.VISIBLE);
        }
    }
}
