package com.melbeza.steel.im.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Registration number and legal representative fields of the three-certificate form: each change
 * re-evaluates the submit button.
 */
class FieldTextWatcher implements TextWatcher {
    final Identify3CertsFragment fragment;

    FieldTextWatcher(Identify3CertsFragment fragment) {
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
        fragment.updateSubmitState();
    }
}
