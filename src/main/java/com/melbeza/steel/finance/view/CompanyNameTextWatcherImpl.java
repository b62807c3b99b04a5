package com.melbeza.steel.finance.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the typed company name to the presenter, which keeps it as the payer name of the form.
 */
class CompanyNameTextWatcherImpl implements TextWatcher {
    final BuyerAuthFirstStepFragment owner;

    CompanyNameTextWatcherImpl(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.presenter != null) {
            owner.presenter.setPayerName(s.toString().trim());
        }
    }
}
