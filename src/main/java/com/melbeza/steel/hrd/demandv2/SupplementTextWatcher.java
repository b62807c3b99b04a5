package com.melbeza.steel.hrd.demandv2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 300 characters the supplement text uses, e.g. "12/300".
 */
class SupplementTextWatcher implements TextWatcher {
    final DemandOrderSupplementActivity activity;

    SupplementTextWatcher(DemandOrderSupplementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.textSizeView.setText(s.length() + "/300");
    }
}
