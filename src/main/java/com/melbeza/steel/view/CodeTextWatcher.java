package com.melbeza.steel.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed code into the six code boxes, one character each; boxes past the text's
 * length are cleared.
 */
class CodeTextWatcher implements TextWatcher {
    final IdentifyCodeDialog dialog;

    CodeTextWatcher(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < dialog.codeViews.length; i++) {
            dialog.codeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
    }
}
