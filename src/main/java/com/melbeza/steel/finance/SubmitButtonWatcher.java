/*
 * Keeps the activity's submit text button in step with the edit field. Blank or whitespace-only
 * input disables it and greys it out; anything else enables it in blue.
 */
package com.melbeza.steel.finance;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melbeza.steel.R;

class SubmitButtonWatcher implements TextWatcher {
    final NormalCreditOpenEditActivity activity;

    SubmitButtonWatcher(NormalCreditOpenEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means "   " counts as empty while " a " enables the button. Only
        // afterTextChanged acts; the other two callbacks are empty.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.rightText.setEnabled(false);
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.color_c5c5c5));
        } else {
            activity.rightText.setEnabled(true);
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.common_blue));
        }
    }
}
