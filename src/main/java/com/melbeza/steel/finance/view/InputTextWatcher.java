/*
 * Feeds the captcha field into the fragment's presenter. onTextChanged passes the whole current
 * text on every edit, so the presenter always holds the latest value; the other two callbacks do
 * nothing.
 */
package com.melbeza.steel.finance.view;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final OrdinaryCreditOpenFragment owner;

    InputTextWatcher(OrdinaryCreditOpenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.presenter.setCaptcha(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
