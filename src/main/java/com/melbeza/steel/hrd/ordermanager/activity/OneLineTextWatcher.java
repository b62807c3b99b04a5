/*
 * Keeps the one-line edit screen's controls in step with the input after each change: a field that
 * is empty after trimming hides the clear button and disables the right title action in grey,
 * while any text shows the button, enables the action in blue, and caps the text at 20 characters.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class OneLineTextWatcher implements TextWatcher {

    final EditOneLineTextActivity activity;


    OneLineTextWatcher(EditOneLineTextActivity context) {
        activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence str, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence str, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString().trim();
        if (TextUtils.isEmpty(input)) {
            this.activity.clearView.setVisibility(View.GONE);
            this.activity.rightText.setEnabled(false);
            this.activity.rightText.setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            this.activity.clearView.setVisibility(View.VISIBLE);
            this.activity.rightText.setEnabled(true);
            this.activity.rightText.setTextColor(Color.parseColor("#316CCB"));
            // Longer text is cut to its first 20 characters and the cursor moved to the end;
            // setText runs this watcher again, and that pass sees 20 characters and stops. For
            // example, 25 characters become 20 with one toast.
            if (input.length() > 20) {
                ToastUtils.showToastOnce(this.activity.getApplication(), "最多可输入20个字");
                // The cut copy comes from the trimmed text, so leading and trailing spaces are
                // removed as well.
                String sub = input.substring(0, 20);
                this.activity.inputEdit.setText(sub);
                this.activity.inputEdit.setSelection(sub.length());
            }
        }
    }
}
