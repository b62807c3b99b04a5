/*
 * Reacts to the insurance agreement checkbox in CreditTradeFragment. The commit button is enabled
 * only when the box is checked and both the credit end time and the auto-pay time have text, and
 * the fragment's tradeModeResult, when present, gets the same checked flag. It reads and writes
 * the fragment's package-private fields directly.
 */
package com.melbeza.steel.order.fragment;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.melbeza.steel.order.model.TradeModeResultInfo;

class CreditAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CreditTradeFragment fragment;

    CreditAgreementCheckListener(CreditTradeFragment mCreditTradeFragment) {
        this.fragment = mCreditTradeFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String creditTime = this.fragment.creditEndTimeItem.getText();
        String payTime = this.fragment.autoPayTimeItem.getText();
        if (isChecked && !TextUtils.isEmpty(creditTime) && !TextUtils.isEmpty(payTime)) {
            this.fragment.commitButton.setEnabled(true);
            if (this.fragment.tradeModeResult != null) {
                this.fragment.tradeModeResult.setChecked(true);
            }
        } else {
            this.fragment.commitButton.setEnabled(false);
            if (this.fragment.tradeModeResult != null) {
                this.fragment.tradeModeResult.setChecked(false);
            }
        }
    }
}
