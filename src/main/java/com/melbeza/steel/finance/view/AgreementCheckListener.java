/*
 * Copies the agreement checkbox state into QuickOpenCreditBuyView.agreed, which
 * QuickOpenClickListener checks before starting the quick-open request.
 */
package com.melbeza.steel.finance.view;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QuickOpenCreditBuyView creditBuyView;

    AgreementCheckListener(QuickOpenCreditBuyView view) {
        creditBuyView = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        creditBuyView.agreed = isChecked;
    }
}
