package com.melbeza.steel.hrd.my_inquire;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final InquireListSearchActivity activity;

    SearchTextWatcher(InquireListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The close icon shows only while the field holds at least one character.
        if (TextUtils.isEmpty(s)) {
            activity.closeIcon.setVisibility(View.GONE);
        } else {
            activity.closeIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
