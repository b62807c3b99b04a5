package com.melbeza.steel.hrd.demandv2.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the company-name error mark as soon as the text typed becomes a valid name again.
 */
class CompanyNameTextWatcher implements TextWatcher {
    final CompanySupplementFragment fragment;

    CompanyNameTextWatcher(CompanySupplementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.errorShown && fragment.isValidCompanyName(s.toString())) {
            fragment.setErrorState(false);
        }
    }
}
