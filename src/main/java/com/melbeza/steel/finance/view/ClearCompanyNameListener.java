/*
 * Clears the company name by asking the view's presenter to set an empty payer name, rather than
 * editing the text field directly.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

class ClearCompanyNameListener implements View.OnClickListener {

    final CompanyNameStateView companyNameView;

    ClearCompanyNameListener(CompanyNameStateView companyNameView) {
        this.companyNameView = companyNameView;
    }

    @Override
    public void onClick(View v) {
        companyNameView.presenter.setPayerName("");
    }
}
