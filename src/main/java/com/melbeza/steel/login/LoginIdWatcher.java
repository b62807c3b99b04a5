package com.melbeza.steel.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed login id as the one the page fills in next time.
 */
class LoginIdWatcher implements TextWatcher {
    final CustomLoginActivity activity;

    LoginIdWatcher(CustomLoginActivity activity) {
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
        activity.saveLoginName();
    }
}
