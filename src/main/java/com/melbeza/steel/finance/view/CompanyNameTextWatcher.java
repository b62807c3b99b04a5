/*
 * After every edit, shows the clear icon only for non-empty text in an editable view, then looks
 * up the status stored for the new text and applies it.
 */
package com.melbeza.steel.finance.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CompanyNameTextWatcher implements TextWatcher {
    final CompanyNameStateView companyNameView;

    CompanyNameTextWatcher(CompanyNameStateView companyNameView) {
        this.companyNameView = companyNameView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0 && companyNameView.editable) {
            companyNameView.clearIcon.setVisibility(View.VISIBLE);
        } else {
            companyNameView.clearIcon.setVisibility(View.GONE);
        }

        // Unknown names fall back to status 1. Only the low two bits are applied, so a stored 6 is
        // applied as 2 while the full value stays in status.
        Integer status = companyNameView.statusByName.get(s.toString());
        companyNameView.status = status == null ? 1 : status;
        companyNameView.applyStatus(companyNameView.status & 3);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
