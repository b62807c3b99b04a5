/*
 * Watches a company-name field for Identify3CertsFragment. Every non-empty change triggers
 * querySellerAudit, and every change, including clearing the field, re-evaluates the submit state.
 */
package com.melbeza.steel.im.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CompanyNameWatcher implements TextWatcher {

    final Identify3CertsFragment fragment;

    CompanyNameWatcher(Identify3CertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text skips the audit query.
        if (!TextUtils.isEmpty(s)) {
            fragment.querySellerAudit();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitState();
    }
}
