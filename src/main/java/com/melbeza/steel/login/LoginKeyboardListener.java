/*
 * Dialog listener for CustomLoginActivity: confirm posts LoginKeyboardRunnable on the activity's
 * handler to run 300 ms later, and cancel does nothing.
 */
package com.melbeza.steel.login;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class LoginKeyboardListener implements DialogBuilder.DialogListener {
    final CustomLoginActivity activity;

    LoginKeyboardListener(CustomLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.handler.postDelayed(new LoginKeyboardRunnable(this), 300);
    }

    @Override
    public void onCancel() {

    }
}
