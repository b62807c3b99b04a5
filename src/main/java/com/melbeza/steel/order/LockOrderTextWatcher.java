/*
 * After each edit of LockOrderActivity's remark it updates the "n/200" counter and the commit
 * button. The text is read from the activity's EditText rather than from the Editable argument.
 * Over 200 characters the counter takes the warning color. Otherwise it is grey, and commit is
 * enabled only with at least one character and the agreement box checked.
 */
package com.melbeza.steel.order;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;

class LockOrderTextWatcher implements TextWatcher {
    final LockOrderActivity activity;

    LockOrderTextWatcher(LockOrderActivity activity) {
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
        String editable = this.activity.inputEditText.getText().toString();
        int len = editable.length();
        this.activity.inputCountView.setText(len + "/200");
        if (len > 200) {
            int color = this.activity.getResources().getColor(
                    R.color.color_grab_right_title);
            this.activity.inputCountView.setTextColor(color);
        } else {
            String colorHex = "#abadb3";
            this.activity.inputCountView.setTextColor(Color.parseColor(colorHex));
            // Examples: 150 characters with the box checked enables commit and returns; 150
            // unchecked, 0 characters, or 201 all fall through and disable it.
            if (len >= 1 && len <= 200 && this.activity.agreeCheckBox.isChecked()) {
                this.activity.commitView.setEnabled(true);
                return;
            }
        }

        this.activity.commitView.setEnabled(false);
    }
}
