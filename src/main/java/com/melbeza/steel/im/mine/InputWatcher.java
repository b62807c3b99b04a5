/*
 * Watches an IdentifyCertFragment text field. Every non-empty change runs the company-name audit
 * check, and every edit, including clearing the field, re-checks the submit button.
 */
package com.melbeza.steel.im.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {
    final IdentifyCertFragment host;

    InputWatcher(IdentifyCertFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            host.checkCompanyNameAudit();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateSubmitButton();
    }
}
