package com.melbeza.steel.hrd.my_inquire;

import android.text.Editable;
import android.text.TextWatcher;

// Shows the description length against the limit and re-checks whether submit is allowed
class DescTextWatcher implements TextWatcher {
    final ComplainQuotationActivity activity;

    DescTextWatcher(ComplainQuotationActivity activity) {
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
        activity.charCountView.setText(s.length() + "/" + ComplainQuotationActivity.MAX_DESC_LENGTH);
        activity.updateSubmitState();
    }
}
