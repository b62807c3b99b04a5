/*
 * Caps the remarks input at 300 characters and keeps a counter showing the current length out of
 * 300.
 */
package com.melbeza.steel.hrd.demand;

import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class WordLimitTextWatcher implements TextWatcher {

    final RemarksFragment form;

    WordLimitTextWatcher(RemarksFragment _form) {
        form = _form;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence,
                                  int i,
                                  int i1,
                                  int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence,
                              int i,
                              int i1,
                              int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Over the limit, shows the toast once, keeps the first 300 characters and moves the
        // cursor to the end. Pasting text that reaches 320 characters, for example, leaves 300.
        if (editable.length() > 300) {
            ToastUtils.showToastOnce(form.getContext(), form.getContext().getResources().getString(R.string.alert_nomorethan_300_words));
            form.remarksInput.setText(editable.subSequence(0, 300));
            form.remarksInput.setSelection(300);
        }
        // Reads the input's current text rather than the editable, so after a cut the counter
        // shows 300/300.
        form.countdownReminder.setText(String.format("%s/300", form.remarksInput.getText().length()));
    }
}
