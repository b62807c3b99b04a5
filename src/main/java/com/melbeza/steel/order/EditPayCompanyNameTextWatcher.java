/*
 * Watches the company-name field, enables the title bar's right text only while the trimmed input
 * is non-empty, and limits the trimmed input to 50 characters.
 */
package com.melbeza.steel.order;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melbeza.steel.libutils.utils.ToastUtils;

class EditPayCompanyNameTextWatcher implements TextWatcher {
    final EditPayCompanyNameActivity activity;
    EditPayCompanyNameTextWatcher(EditPayCompanyNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString().trim();
        if (TextUtils.isEmpty(input)) {
            activity.rightText.setEnabled(false);
            activity.rightText.setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            activity.rightText.setEnabled(true);
            activity.rightText.setTextColor(Color.parseColor("#316CCB"));
            // Example: 53 trimmed characters show a toast and are cut to the first 50. setText
            // runs this watcher again, which now sees 50 characters and stops. The rewrite also
            // removes leading and trailing spaces from the field, and setSelection puts the cursor
            // at the end.
            if (input.length() > 50) {
                ToastUtils.showToastOnce(activity.getApplication(), "最多可输入50个字");
                input = input.substring(0, 50);
                activity.inputEdit.setText(input);
                activity.inputEdit.setSelection(input.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
