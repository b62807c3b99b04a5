/*
 * Keeps the delete icon of the GP steel-work search box in step with its text: on each change the
 * icon is hidden while the text is empty and shown otherwise. The before and after hooks do
 * nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SelectGPSteelWorkActivity activity;

    SearchTextWatcher(SelectGPSteelWorkActivity binding) {
        activity = binding;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.deleteIcon.setVisibility(View.GONE);
        } else {
            activity.deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }
}
