/*
 * Button listener for LoginWebViewActivity's notice dialog: confirm posts LoginWebKeyboardRunnable
 * on the activity's handler to run 300 ms later, and cancel does nothing.
 */
package com.melbeza.steel.login;

import com.melbeza.steel.libutils.utils.CommonDialog;

class LoginWebKeyboardListener implements CommonDialog.ButtonListener {
    final LoginWebViewActivity activity;

    LoginWebKeyboardListener(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.handler.postDelayed(new LoginWebKeyboardRunnable(this), 300);
    }

    @Override
    public void onCancel() {

    }
}
