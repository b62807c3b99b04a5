package com.melbeza.steel.finance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button whenever the company name or the credit code changes.
 */
class FormTextWatcher implements TextWatcher {
    final Submit3in1CertFragment fragment;

    FormTextWatcher(Submit3in1CertFragment fragment) {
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
        fragment.updateSubmitButton();
    }
}
