package com.melbeza.steel.im.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Credit code and legal representative fields: each change re-evaluates the submit button.
 */
class SubmitStateWatcher implements TextWatcher {
    final IdentifyCertFragment host;

    SubmitStateWatcher(IdentifyCertFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateSubmitButton();
    }
}
